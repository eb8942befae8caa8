/*
 * Shows one notice in full. The id passed as the "messageId" intent extra is posted as noticeId,
 * and the parsed reply fills the title, notice, content and date views. onCreate binds the views
 * before getDetail runs, because the response callback writes into them. The back icon closes the
 * screen.
 */
package com.oc.reading.ocreadingsystem.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.MessageDetailBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SystemDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_detail);
        ButterKnife.bind(this);
        // Read before getDetail, which sends it as the noticeId parameter.
        id=getIntent().getStringExtra("messageId");
        // Registers this screen with the shared ActivityManager instance.
        ActivityManager.getInstance().addActivity(this);
        initView();
        getDetail();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", id);
        OkHttpManager.getInstance().postRequest(this, "http://www.server.example:8090/v1.0/ktnw/notice/getUserNotice", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                dealResult(json);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }

            @Override
            protected void onDefeated(Call call, String message, String detail) {
                showToast(message);
            }
        });
    }

    private void dealResult(String json) {
        MessageDetailBean bean = GsonBean.getInstance(MessageDetailBean.class, json);
            tvTitle.setText(bean.getResult().getTitle());
        // The title is shown in both the heading and the notice view.
        tvNotice.setText(bean.getResult().getTitle());
        tvContent.setText( bean.getResult().getContent());
        // sendTime is formatted through DateUtils.getDateFromLong with a pattern that puts two
        // spaces between the date and the time.
        tvDate.setText(DateUtils.getDateFromLong(bean.getResult().getSendTime(),"yyyy-MM-dd  HH:mm:ss"));
    }

    private void initView() {

    }
}
