/*
 * Collects free-text feedback and posts it to the server. The commit button checks that the
 * trimmed input is not empty before commitSuggest sends it. On success the activity shows a toast,
 * broadcasts a success action and finishes. If the server rejects it, the returned message is
 * shown and the page stays open.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Intent;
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
 * 意见反馈
 */
public class SuggestReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_report);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        tvTitle.setText("意见反馈");
    }

    private void commitSuggest() {
        Map<String, String> map = new HashMap<>();
        // Sent untrimmed; trimming is used only for the empty check.
        map.put("content", etContent.getText().toString());
        OkHttpManager.getInstance().postRequest(this, "http://www.reading-app.example:8090/v1.0/ktnw/user/createSuggest", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----意见反馈---->" + result);
                showImageToast("提交成功，感谢你的反馈", R.mipmap.common_tips_icon);
                //设置界面收到后也关闭
                sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.report_suggest_success"));
                // Finishes only after the toast and the broadcast have gone out.
                finish();
            }

            // onDefeated receives the server's message and code. The message is shown with the
            // alternate icon, and the page stays open for another try.
            @Override
            protected void onDefeated(Call call, String msg, String code) {
                showImageToast(msg, R.mipmap.common_tips_icon03);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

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
                // Input made only of whitespace counts as empty and shows a prompt instead of
                // sending.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请输入反馈内容");
                } else {
                    commitSuggest();
                }
                break;
        }
    }
}
