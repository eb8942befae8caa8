/*
 * Logs in with a phone number and password. onViewClicked checks the input and posts it to the
 * login endpoint. dealResult then parses the reply, saves the returned profile and token in shared
 * preferences, sends a login broadcast and opens MainActivity. The phone box is prefilled from the
 * stored "mobile" value, which each successful login rewrites.
 */
package com.oc.reading.ocreadingsystem.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录：手机号 + 密码，保存用户信息后进入首页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        etPhone.setText(SharedPreferencesUtils.getSharedPreferences(this, "mobile"));
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        // Final so the callback can pass the number on to dealResult.
        final String mobile = etPhone.getText().toString().trim();
        // Not trimmed, so spaces count as part of the password.
        String password = etPassword.getText().toString();
        // Both fields must be non-empty; a phone entry of only spaces fails after trimming.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            showToast("请输入手机号和密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/user/login", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("登录===" + result);
                dealResult(result, mobile);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                // A reply that arrives but has no result object goes through onSuccess and is
                // rejected in dealResult instead.
                showToast("网络连接失败");
            }
        });
    }

    /**
     * A reply counts as a login only if it parses as JSON with a "result" object; otherwise a
     * failure toast appears and the screen stays open.
     */
    private void dealResult(String json, String mobile) {
        try {
            JSONObject result = new JSONObject(json).getJSONObject("result");
            // optString returns an empty string for absent keys, so missing fields are stored
            // rather than failing the login.
            SharedPreferencesUtils.saveSharedPreferences(this, "identity", result.optString("identity"));
            SharedPreferencesUtils.saveSharedPreferences(this, "accessToken", result.optString("accessToken"));
            SharedPreferencesUtils.saveSharedPreferences(this, "name", result.optString("name"));
            SharedPreferencesUtils.saveSharedPreferences(this, "signature", result.optString("signature"));
            SharedPreferencesUtils.saveSharedPreferences(this, "headImage", result.optString("headImage"));
            SharedPreferencesUtils.saveSharedPreferences(this, "className", result.optString("className"));
            // Falls back to the typed number when the reply lacks "mobile", so the prefill still
            // works next time.
            SharedPreferencesUtils.saveSharedPreferences(this, "mobile", result.optString("mobile", mobile));
            // optInt yields 0 when "userId" is missing or not numeric.
            SharedPreferencesUtils.saveSharedPreferences(this, "userId", result.optInt("userId"));
            // Only the parsing at the top of the try can throw, so once it succeeds every key,
            // including this flag, is written.
            SharedPreferencesUtils.saveSharedPreferences(this, "isLogin", true);
        } catch (JSONException e) {
            showToast("登录失败");
            return;
        }
        // The broadcast goes out before MainActivity starts, so receivers that are already
        // registered can react to the login.
        sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.login"));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so Back from MainActivity does not return to it.
        finish();
    }
}
