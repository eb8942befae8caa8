/*
 * Shows a progress dialog with a spinning icon and a percentage label. The views are found and the
 * spin is started in onCreate, which Dialog runs on the first show. setProgress then rewrites the
 * label.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.tools.MyLog;

public class UploadDialog extends Dialog {
    private TextView tvProgress;
    private ImageView ivProgress;
    private Context context;

    public UploadDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_save, null));
        initView();
    }

    private void initView() {
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        ivProgress = (ImageView) findViewById(R.id.iv_progress);
        rotateYAnimation();


    }

    /**
     * Call only after the dialog is shown: tvProgress is assigned in initView, so before that it
     * is null. Example: 42 displays "42%".
     */
    public void setProgress(int progress) {
        MyLog.e("------>" + progress);
        tvProgress.setText(progress + "%");
    }

    private void rotateYAnimation() {
        // endless spin of the progress icon around its centre
        RotateAnimation animation = new RotateAnimation(0, 360 * 10000,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // 3,600,000 degrees over 20,000,000 ms is 0.18 degrees per ms, one full turn every two
        // seconds. The linear interpolator keeps that speed constant. Since the end angle is a
        // multiple of 360, a restart shows no jump.
        animation.setDuration(20000000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE); //animation repeat times
        animation.setRepeatMode(Animation.RESTART); //animation repeat method: RESTART or REVERSE
        ivProgress.startAnimation(animation);

    }

}
