/*
 * Lets the user set a new password after a verification step. Phone, code and captchaId arrive as
 * intent extras. The two password fields must be non-empty and match before a reset request is
 * posted with all four values. On success a toast is shown and the screen closes. On a reported
 * failure the server's message is shown and the screen stays open.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码：验证码已在上一步发送
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    /**
     * phone, code and captchaId are filled from the intent in onCreate and sent unchanged in the
     * reset request; this screen never edits them.
     */
    private String phone;
    private String code;
    private String captchaId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        captchaId = getIntent().getStringExtra("captchaId");
        ActivityManager.getInstance().addActivity(this);
        tvTitle.setText(R.string.title_change_password);
    }

    private void changePassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captchaId", captchaId);
        map.put("code", code);
        // The new password is read from etPassword at send time. etPasswordAgain serves only the
        // match check.
        map.put("password", etPassword.getText().toString());
        // onSuccess finishes the activity after its toast. onDefeated shows errorMsg with a
        // different icon and leaves the form open for another try.
        OkHttpManager.getInstance().postRequest(this, "http://www.app.example:8090/v1.0/ktnw/user/resetPwd", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----修改密码---->" + result);
                showImageToast("修改密码成功", R.mipmap.common_tips_icon);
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

    @OnClick({R.id.iv_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                // Only the first field is tested for emptiness. An empty second field then fails
                // the equality test, so "abc" against nothing shows the mismatch toast.
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入新密码");
                } else if (!password.equals(etPasswordAgain.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    changePassword();
                }
                break;
        }
    }
}
