/*
 * Shows two switches that control whether dynamics and works are public. Their starting state is
 * read from local preferences, and every toggle is written straight back. initView sets the
 * checked state before attaching the listener, so loading the stored values does not trigger a
 * save. The back button just finishes the activity.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 隐私设置：动态、作品是否公开，存在本地
 */
public class PrivacySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_dynamic)
    Switch switchDynamic;
    @BindView(R.id.switch_writing)
    Switch switchWriting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("隐私设置");
        // Only the exact string "true" turns a switch on; a missing or different value leaves it
        // off.
        switchDynamic.setChecked("true".equals(SharedPreferencesUtils.getSharedPreferences(this, "privacyDynamic")));
        switchWriting.setChecked("true".equals(SharedPreferencesUtils.getSharedPreferences(this, "privacyWriting")));
        // Attached after setChecked so the initial state is not saved back.
        switchDynamic.setOnCheckedChangeListener(this);
        switchWriting.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // One listener serves both switches and tells them apart by view id.
        switch (compoundButton.getId()) {
            case R.id.switch_dynamic:
                // Saved under the same key that initView reads.
                SharedPreferencesUtils.saveSharedPreferences(this, "privacyDynamic", isChecked);
                break;
            case R.id.switch_writing:
                SharedPreferencesUtils.saveSharedPreferences(this, "privacyWriting", isChecked);
                break;
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
