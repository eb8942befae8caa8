/*
 * 发送验证码 screen that sends a verification code to the number passed in the intent, then either
 * changes the phone number or continues to a password reset. A tap on tv_sconds sends a GET
 * request. On success the response is kept in codeBean and a 60 s countdown starts. isSend blocks
 * further sends until the request fails or the countdown finishes. The type extra sets the request
 * URL, the labels and what tv_next does. tv_next does nothing until a code has been received and
 * some text has been typed.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.CodeBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发送验证码
 */
public class SendCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sconds)
    TextView tvSconds;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Parsed response of the last successful send. Its captcha id goes into both the change-phone
     * request and the reset-password intent.
     */
    private CodeBean codeBean;

    /**
     * Number from the "phone" extra. It is shown in tvPhone and sent as the mobile parameter.
     */
    private String phone;

    /**
     * 1 means change phone number. Any other value means reset password.
     */
    private int type = 1;
    /**
     * True from the start of a send until it fails or the countdown ends. While true, taps on
     * tv_sconds are ignored, so only one request or countdown runs at a time.
     */
    private boolean isSend = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_code);
        ButterKnife.bind(this);
        // Falls back to 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    /**
     * The number travels as the mobile query parameter appended to the URL. Success stores the
     * response and starts the countdown. A reported failure resets the button and shows the server
     * message.
     */
    private void sendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        String url;
        if (type == 1) {
            url = "http://www.app.example:8090/v1.0/ktnw/user/getUpdateMobileCode";
        } else {
            url = "http://www.app.example:8090/v1.0/ktnw/user/getResetPwdCode";
            //getUpdateMobileCode修改手机号       getResetPwdCode修改密码url拼接mobile
        }
        OkHttpManager.getInstance().getRequest(SendCodeActivity.this, url + "?mobile=" + phone, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("------------------------>" + result);
                dealCode(result);
                tvSconds.setBackgroundResource(R.drawable.bg_send_code_pressed);
                tvSconds.setTextColor(getResources().getColor(R.color.colorLoginForget));
                // Holds this text until the first onTick replaces it with the remaining seconds.
                tvSconds.setText("    60s    ");
                startTimer();
            }

            @Override
            protected void onDefeated(Call call, String errorMsg, String errorCode) {
                // Clears the guard so the user can tap again at once.
                isSend = false;
                tvSconds.setBackgroundResource(R.drawable.bg_yellow_radius);
                tvSconds.setText(R.string.login_send_code_again);
                showImageToast(errorMsg, R.mipmap.common_tips_icon03);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Only the guard is reset here. The button keeps its current look and text.
                isSend = false;

            }
        });
    }


    //保存手机验证码数据
    private void dealCode(String result) {
        // Overwrites any earlier response, so after a resend the newer captcha id is the one used.
        codeBean = GsonBean.getInstance(CodeBean.class, result);
    }

    //修改手机号
    private void changePhone() {
        // Needs codeBean set, which onViewClicked checks before calling this. Posts the number,
        // the last captcha id and the typed code.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchaId", codeBean.getResult().getCaptchaId());
        map.put("code", etPhone.getText().toString());
        OkHttpManager.getInstance().postRequest(SendCodeActivity.this, "http://www.app.example:8090/v1.0/ktnw/user/updateMobile", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                showImageToast("修改手机成功", R.mipmap.common_tips_icon);
                // Saves the new number under "mobile" before closing.
                SharedPreferencesUtils.saveSharedPreferences(SendCodeActivity.this, "mobile", phone);
                finish();
            }

            @Override
            protected void onDefeated(Call call, String errorMsg, String errorCode) {
                showImageToast(errorMsg, R.mipmap.common_tips_icon03);

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    private void initView() {
        tvPhone.setText(phone);
        // Type 1 labels the button 提交 (submit); other types label it 下一步 (next).
        if (type == 1) {
            tvTitle.setText(R.string.title_change_phone);//修改手机号
            tvNext.setText("提交");
        } else {
            tvNext.setText("下一步");
            tvTitle.setText(R.string.title_change_password);//修改密码
        }
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background reflects whether text is present. The button stays
                // clickable, and onViewClicked checks for empty text again.
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    tvNext.setBackgroundResource(R.drawable.bg_dark_yellow_radius);
                } else {
                    tvNext.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                }
            }
        });
    }


    @OnClick({R.id.iv_left, R.id.tv_sconds, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_sconds:
                // Example: for two quick taps before the response arrives, the first sets isSend
                // and sends, and the second is ignored.
                if (!isSend) {
                    isSend = true;
                    sendCode();
                }
                break;
            case R.id.tv_next:
                // No code has been received yet, so there is no captcha id to pass on.
                if (codeBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                    if (type == 1) {
                        changePhone();
                    } else {
                        // The code is not checked on this screen. The number, the typed code and
                        // the captcha id go to ChangePasswordActivity, and this screen closes.
                        Intent intent = new Intent(SendCodeActivity.this, ChangePasswordActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", etPhone.getText().toString());
                        intent.putExtra("captchaId", codeBean.getResult().getCaptchaId());
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    //调用定时器
    private MyCountDownTimer timer;

    private void startTimer() {
        // Reuses an existing timer, and start() begins the full 60 s again.
        if (timer == null) {
            timer = new MyCountDownTimer(60000, 1000);
        }
        timer.start();
    }

    /**
     * Stops and drops the timer, so the next startTimer builds a fresh one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 45300 ms left shows "45s".
            tvSconds.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Re-enables sending and restores the resend label and background.
            isSend = false;
            cancelTimer();
            tvSconds.setBackgroundResource(R.drawable.bg_yellow_radius);
            tvSconds.setText(R.string.login_send_code_again);
        }
    }

}
