/*
 * Shows the account and security screen. The stored mobile number is shown each time the screen
 * resumes. Tapping the phone or password row opens SendCodeActivity with a type and a number. Type
 * 1 is sent with the number currently shown in tvPhone, type 2 with the stored mobile, and the
 * back icon closes the screen.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

/**
 * 账号与安全
 */
public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        tvTitle.setText("账号与安全");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //修改手机号后回到这里显示新号码
        tvPhone.setText(SharedPreferencesUtils.getSharedPreferences(this, "mobile"));
    }

    @OnClick({R.id.iv_left, R.id.ll_phone, R.id.ll_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_phone://修改手机号：验证码发到输入的新号码
                // If tvPhone shows no text, a toast is shown and no screen opens.
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    showToast("请输入新手机号");
                    break;
                }
                startSendCode(1, tvPhone.getText().toString());
                break;
            case R.id.ll_password://修改密码
                startSendCode(2, SharedPreferencesUtils.getSharedPreferences(this, "mobile"));
                break;
        }
    }

    /**
     * Opens SendCodeActivity with the int extra "type" and the String extra "phone". No result is
     * awaited, so a changed number only appears here through the re-read in onResume.
     */
    private void startSendCode(int type, String phone) {
        Intent intent = new Intent(this, SendCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
