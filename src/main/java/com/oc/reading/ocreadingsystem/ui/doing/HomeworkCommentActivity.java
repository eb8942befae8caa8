/*
 * Shows a teacher's marking of one homework record. onCreate reads the record id and score from
 * the launching intent, shows the score straight away, then asks the server for the comments on
 * that record. The reply goes to dealResult, which shows either a not-yet-marked note or every
 * comment as its author, time and text. The back view only closes the screen.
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
import com.oc.reading.ocreadingsystem.bean.CommentBean;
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
 * 查看批改
 */
public class HomeworkCommentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String recordId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_comment);
        ButterKnife.bind(this);
        // score and recordId are put with the record bean's own number types
        recordId = String.valueOf(getIntent().getExtras().get("recordId"));
        ActivityManager.getInstance().addActivity(this);
        tvTitle.setText("查看批改");
        // The score is shown as passed in, without waiting for the request; string concatenation
        // prints a missing extra as "null".
        tvScore.setText("得分：" + getIntent().getExtras().get("score"));
        getComment();
    }

    private void getComment() {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        // A GET that carries only recordId. Only onSuccess changes the content. A server-side
        // failure shows its message, and a transport error is silently dropped.
        OkHttpManager.getInstance().getRequest(this, "http://www.reading.example:8090/v1.0/ktnw/work/getWorkComment", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("getWorkComment--?" + json);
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

    //老师的批语，每条：批改人  时间  内容
    private void dealResult(String json) {
        CommentBean bean = GsonBean.getInstance(CommentBean.class, json);
        // A missing result, a missing list and an empty list are all treated as not yet marked.
        if (bean.getResult() == null || bean.getResult().getPageResults() == null || bean.getResult().getPageResults().size() == 0) {
            tvContent.setText("老师还没有批改");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (CommentBean.PageResultsBean comment : bean.getResult().getPageResults()) {
            // Each comment adds a block of the form "name  time\ncontent\n\n", with the time as
            // yyyy-MM-dd HH:mm. For two comments, the trim on the next step removes only the last
            // "\n\n", leaving one blank line between the blocks.
            builder.append(comment.getName()).append("  ")
                    .append(DateUtils.getDateFromLong(comment.getCreateTime(), "yyyy-MM-dd HH:mm")).append("\n")
                    .append(comment.getContent()).append("\n\n");
        }
        tvContent.setText(builder.toString().trim());
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
