/*
 * Shows one class notice. onCreate reads the notice and class ids from the intent and starts
 * getDetail, which POSTs both ids. On success, dealResult copies the title, sender, send time and
 * body into the screen's TextViews. A server failure shows its message, a transport error does
 * nothing, and the back view closes the screen.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级通知详情
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String noticeId;
    private String classId;

    /**
     * notice/getClassNotice 返回的通知
     */
    static class NoticeBean {
        Result result;

        static class Result {
            String title;
            String senderName;
            long sendTime;
            String content;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        // Both ids are read as string extras and sent unchanged as form fields.
        noticeId = getIntent().getStringExtra("noticeId");
        classId = getIntent().getStringExtra("classId");
        ActivityManager.getInstance().addActivity(this);
        tvTitle.setText("通知详情");
        getDetail();
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        map.put("classId", classId);
        // Only onSuccess fills the screen. Until then the TextViews keep their layout text.
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/notice/getClassNotice", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("getClassNotice--?" + json);
                dealResult(json);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }

    private void dealResult(String json) {
        NoticeBean bean = GsonBean.getInstance(NoticeBean.class, json);
        // dealResult expects result to be present, and every field of it goes straight into a
        // TextView.
        tvNotice.setText(bean.result.title);
        tvName.setText(bean.result.senderName);
        // The long send time is shown as yyyy-MM-dd HH:mm.
        tvDate.setText(DateUtils.getDateFromLong(bean.result.sendTime, "yyyy-MM-dd HH:mm"));
        tvContent.setText(bean.result.content);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
