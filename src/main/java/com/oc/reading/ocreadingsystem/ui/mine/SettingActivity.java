/*
 * 设置界面 hub that opens the about, account, message, privacy and feedback screens and shows the app
 * version. Signing out clears the stored login flag, opens the login screen, broadcasts a logout
 * action and closes this screen. A receiver registered in onCreate and removed in onDestroy closes
 * this screen when feedback reports success.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.user.LoginActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_wifi)
    Switch switchWifi;
    @BindView(R.id.app_version_name)
    TextView app_version_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        // Registers only after the views are bound and set up. Its unregister in onDestroy must
        // stay paired with it.
        registerBroadcast();
    }

    //意见反馈成功之后,关闭此界面
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action string checked in onReceive.
        intentFilter.addAction("com.oc.reading.ocreadingsystem.report_suggest_success");
        registerReceiver(broadcastReceiver, intentFilter);
    }


    private void initView() {
        tvTitle.setText(R.string.title_setting);

        switchWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        app_version_name.setText("" + Utils.getAppVersionName(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the receiver would outlive the activity and keep a reference to it.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * As a field initializer this runs during construction, so the receiver already exists when
     * onCreate registers it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, and the check repeats it before finishing.
            if ("com.oc.reading.ocreadingsystem.report_suggest_success".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @OnClick({R.id.iv_left, R.id.ll_about, R.id.ll_account, R.id.ll_message,
            R.id.ll_privacy, R.id.ll_tips, R.id.ll_suggest, R.id.tv_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_about://关于
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.ll_account://账号
                startActivity(new Intent(SettingActivity.this, AccountSettingActivity.class));
                break;
            case R.id.ll_message://消息
                startActivity(new Intent(SettingActivity.this, MessageSettingActivity.class));
                break;
            case R.id.ll_privacy://隐私
                startActivity(new Intent(SettingActivity.this, PrivacySettingActivity.class));
                break;
            case R.id.ll_suggest://意见反馈
                startActivity(new Intent(SettingActivity.this, SuggestReportActivity.class));
                break;

            case R.id.tv_sign_out://退出登录
                // Sets isLogin to false before launching LoginActivity. It sends the login_out
                // broadcast for any receivers listening elsewhere, then finishes.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                SharedPreferencesUtils.saveSharedPreferences(SettingActivity.this, "isLogin", false);
                startActivity(intent);
                sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.login_out"));
                finish();
                break;
        }
    }
}
