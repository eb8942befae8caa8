/*
 * Shows a result dialog for a numeric score. A caller creates it with getInstance, passes the
 * score text with setScore and a TipsDialogClickListener with setOnTipsClick, and then shows it.
 * When the view is created, ButterKnife fills the view fields, and dealView picks a background, a
 * star count and a message from the score and prints the score text. onResume runs dealView again,
 * so a score set after the view exists appears on the next resume. The close icon and the again
 * button both dismiss the dialog and then report to the listener as a left or right click.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;

public class ScoreTipsDialogFragment extends DialogFragment {
    Unbinder unbinder;
    View view;
    /**
     * Receives the two button clicks; it is held only in this field, so it is null until
     * setOnTipsClick is called.
     */
    private TipsDialogClickListener listener;
    /**
     * Score as text, parsed in dealView; a null or empty value leaves every score view as the
     * layout defines it.
     */
    private String score;
    private String content;
    private String right;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_start1)
    ImageView ivStart1;
    @BindView(R.id.iv_start2)
    ImageView ivStart2;
    @BindView(R.id.iv_start3)
    ImageView ivStart3;
    @BindView(R.id.iv_start4)
    ImageView ivStart4;
    @BindView(R.id.iv_start5)
    ImageView ivStart5;
    /**
     * Creates the dialog with an empty arguments bundle. Score, texts and listener are set
     * afterwards through setters into plain fields, not into the bundle, so an instance the system
     * recreates starts with all of them null.
     */
    public static ScoreTipsDialogFragment getInstance() {
        ScoreTipsDialogFragment mTipsDialogFragment = new ScoreTipsDialogFragment();
        Bundle args = new Bundle();
        mTipsDialogFragment.setArguments(args);
        return mTipsDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content view is set, which
        // DialogFragment does after this method returns. The transparent window background lets
        // the layout's own background show without the default dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so the root's XML layout parameters are not resolved against a
        // container.
        view=inflater.inflate(R.layout.dialog_score,null);
        // Binding has to come before dealView, which writes to the bound views; the returned
        // Unbinder is released in onDestroyView.
        unbinder=ButterKnife.bind(this, view);
        Log.e("执行Fragment？？？AAA","+++++++");
        // 提示内容
        dealView();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Both handlers dismiss first and only then call the listener, so the listener runs with the
     * dismissal already requested.
     */
    @OnClick({R.id.iv_close, R.id.tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                if (listener != null) {//重建（如旋转屏幕）后的对话框没有监听
                    listener.onTipsLeftClick();
                }
                break;
            case R.id.tv_again:
                dismiss();
                if (listener != null) {
                    listener.onTipsRightClick();
                }
                break;
        }
    }

    /**
     * Thresholds, traced: "59.9" is below 60, giving the green background and one white star. "72"
     * falls in 60 to below 85, giving blue and three stars. "85" fails both tests and takes the
     * yellow branch with all five stars. Stars not set here keep the image from the layout.
     */
    private void dealView() {
        Log.e("执行dealView？？？","+++++++");
        if (!TextUtils.isEmpty(score)) {

            // Double.valueOf throws NumberFormatException when the text is not a number, so a
            // non-empty score must be numeric.
            double all =Double.valueOf(score);
            if (all<60) {
                rlScore.setBackgroundResource(R.mipmap.record_score_bg_green);
                ivStart1.setImageResource(R.mipmap.record_score_icon_star_white);
                tvContent.setText("少年，不要气馁，反复练习，努力突破！");
            } else if(all<85&&all>=60){
                rlScore.setBackgroundResource(R.mipmap.record_score_bg_blue);
                ivStart1.setImageResource(R.mipmap.record_score_icon_star_white);
                ivStart2.setImageResource(R.mipmap.record_score_icon_star_white);
                ivStart3.setImageResource(R.mipmap.record_score_icon_star_white);
                tvContent.setText("同学，加油！多录几次会更好哦！");
            }else {
                rlScore.setBackgroundResource(R.mipmap.record_score_bg_yellow);
                tvContent.setText("大神，请收下我们的膝盖，快去上传求围观吧！");
                ivStart1.setImageResource(R.mipmap.record_score_icon_star_white);
                ivStart2.setImageResource(R.mipmap.record_score_icon_star_white);
                ivStart3.setImageResource(R.mipmap.record_score_icon_star_white);
                ivStart4.setImageResource(R.mipmap.record_score_icon_star_white);
                ivStart5.setImageResource(R.mipmap.record_score_icon_star_white);
            }
            // Only the first five characters are shown: "92.456789" is displayed as "92.45", while
            // "100" stays whole. This cuts characters and does not round.
            if (score.length()>5) {
                tvScore.setText(score.substring(0,5));
            } else {
                tvScore.setText(score);
            }
        }
    }

    /**
     * Only stores the value; it reaches the views on the next dealView call, from onCreateView or
     * onResume.
     */
    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("执行Fragment？？？BBB","+++++++");

        dealView();
    }

    public void setContentText(String text) {
        this.content = text;
    }

    public void setRightText(String text) {
        this.right = text;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Must be set before a click to be notified; with no listener, a click only dismisses the
     * dialog.
     */
    public void setOnTipsClick(TipsDialogClickListener listener) {
        this.listener = listener;
    }

}
