/*
 * Lets the user report one comment. initView builds one unchecked CommentReportBean per fixed
 * reason and shows them through CommentReportAdapter. The adapter's callback stores the chosen
 * position in checkedIndex and recolours the commit button. A tap on commit sends the report only
 * once a reason is chosen, posting the comment id, type "2" and the reason text. Success shows a
 * toast and closes the screen; a server failure shows its message and the screen stays open.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.CommentReportBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.CommentReportAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报评论
 */
public class CommentReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private String commentId;
    /**
     * These reasons fill list in this order, so checkedIndex points into both arrays alike.
     */
    private String[] reasons = {"垃圾广告", "色情低俗", "人身攻击", "违法信息", "其他"};
    private List<CommentReportBean> list = new ArrayList<>();
    /**
     * -1 means nothing is chosen. Commit is refused until the adapter reports a position of 0 or
     * more.
     */
    private int checkedIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_report);
        ButterKnife.bind(this);
        commentId = getIntent().getStringExtra("commentId");
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("举报");
        for (String reason : reasons) {
            CommentReportBean bean = new CommentReportBean();
            bean.setContent(reason);
            bean.setChecked(false);
            list.add(bean);
        }
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(new CommentReportAdapter(this, list, new CommentReportAdapter.OnCheckedReportCallBack() {
            @Override
            public void onChecked(int position) {
                checkedIndex = position;
                // A position of 0 or more highlights the button; a negative one means no choice
                // and greys it again.
                if (position >= 0) {
                    tvCommit.setBackgroundResource(R.drawable.bg_dark_yellow_radius);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                }
            }
        }));
    }

    //提交举报
    private void commitReport() {
        Map<String, String> map = new HashMap<>();
        // A missing comment id is sent as an empty string.
        map.put("commentId", commentId == null ? "" : commentId);
        map.put("type", "2");
        // The reason text itself is sent, not its index; onViewClicked calls this only when
        // checkedIndex is 0 or more.
        map.put("content", list.get(checkedIndex).getContent());
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/saveCommentOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----举报返回结果---->" + result);
                showImageToast("举报成功", R.mipmap.common_tips_icon);
                // The screen closes only after the server accepts the report.
                finish();
            }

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
                // Without a chosen reason no request is made; only a prompt is shown.
                if (checkedIndex < 0) {
                    showToast("请选择举报原因");
                } else {
                    commitReport();
                }
                break;
        }
    }
}
