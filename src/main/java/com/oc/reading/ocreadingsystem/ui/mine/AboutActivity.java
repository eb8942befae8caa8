/*
 * Shows an About screen with a fixed title and a version line read from the app's version name
 * when the screen is created. The back icon closes it.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because tvTitle and tvVersion are looked up in
        // the layout just set. They are used straight after.
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        tvTitle.setText("关于我们");
        tvVersion.setText("版本号：" + Utils.getAppVersionName(this));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
