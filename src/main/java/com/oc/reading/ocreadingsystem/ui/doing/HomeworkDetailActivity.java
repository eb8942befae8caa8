/*
 * Shows one homework assignment with its requirement, cover and score, a list of the user's
 * attempts, and the attempt already submitted. From here the user can submit an attempt, redo the
 * work, replay a recording or open the grading. onCreate reads workId and type from the Intent,
 * then sends three independent requests: getDetail fills the header into bean, getRecord fills the
 * attempt list shared with MyHomeworkAdapter, and getCommitWork loads the latest submitted record
 * into myRecord. Click handlers and adapter callbacks read bean and myRecord, so they act on
 * whichever responses have already arrived. A successful submit clears the list and reloads all
 * three, and a commit-success broadcast closes the screen.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.HomeworkDetailBean;
import com.oc.reading.ocreadingsystem.bean.HomeworkRecordBean;
import com.oc.reading.ocreadingsystem.bean.SingleRecordBean;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.ToastUtils;
import com.oc.reading.ocreadingsystem.ui.adapter.MyHomeworkAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 作业详情
 */

public class HomeworkDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_red_score)
    TextView tvRedScore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.rv_test)
    RecyclerView rvTest;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.ll_my_commit)
    LinearLayout llMyCommit;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_test)
    LinearLayout llTest;

    /**
     * Homework id from the Intent extra "workId"; every request is keyed by it.
     */
    private String workId;

    /**
     * Parsed getDetail response; stays null until that request answers, which loginRefresh and
     * the tv_right click check.
     */
    private HomeworkDetailBean bean;
    /**
     * Created on the first showTipsDialog call and reused on later calls.
     */
    private Tips1DialogFragment dialogFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);
        workId = getIntent().getStringExtra("workId");
        Log.e("作业详情ID。。1",workId+"+++");
        // Defaults to 2 when the extra is absent. initView branches on type == 1 and dealResult on
        // type == 2, and the value is also handed to the adapter.
        type=getIntent().getIntExtra("type", 2);

        ActivityManager.getInstance().addActivity(this);
        // initView must run before the requests start, because their callbacks use the adapter and
        // the bound views it sets up.
        initView();
        // Paired with unregisterReceiver in onDestroy.
        registerBroadcast();
        // These three requests run in parallel and their responses may arrive in any order.
        getDetail();
        getRecord();
        getCommitWork();
    }

    /**
     * The adapter holds this same list instance, so code adds to or clears list and then notifies
     * the adapter instead of replacing it.
     */
    private MyHomeworkAdapter adapter;
    private List<HomeworkRecordBean.PageResultsBean> list=new ArrayList<>();

    /**
     * Last parsed getRecord response.
     */
    private HomeworkRecordBean recordBean;

    /**
     * Requests the first page of up to 10 attempt records for workId and hands the body to
     * dealRecord.
     */
    private void getRecord() {
        Map<String, String> map=new HashMap<>();
        map.put("workId",workId);
        map.put("currentPage","1");
        map.put("pageSize","10");

        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0//ktnw/work/listWorkUserRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("getRecord----------?"+result);

                dealRecord(result);
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {

            }
        });


    }

    /**
     * Appends to list rather than replacing it, so a refetch must clear list first, as dealCommit
     * does. It assumes getResult() is non-null.
     */
    private void dealRecord(String json) {
        recordBean = GsonBean.getInstance(HomeworkRecordBean.class, json);
        if (recordBean.getResult().getPageResults()!=null&&recordBean.getResult().getPageResults().size()>0) {
            list.addAll(recordBean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            llTest.setVisibility(View.VISIBLE);
        }else{
            // With no records the section is hidden, even when initView showed it for type 1.
            llTest.setVisibility(View.GONE);
        }
    }

    /**
     * The default here is overwritten in onCreate before initView reads it.
     */
    private int type = 2;

    /**
     * After a login refresh only the detail is refetched, and only if it never loaded. The two
     * record lists are not reloaded here.
     */
    @Override
    protected void loginRefresh() {
        super.loginRefresh();
        if (bean == null) {
            getDetail();
        }
    }

    /**
     * Sets the starting visibility before any response arrives, then wires the RecyclerView to the
     * shared list and the adapter callbacks.
     */
    private void initView() {
        llScore.setVisibility(View.GONE);
        tvLook.setVisibility(View.VISIBLE);
        llMyCommit.setVisibility(View.GONE);
        tvTitle.setText(R.string.title_homework_detail);
        tvRight.setText("重做作业");


        if (type==1) {
            tvRight.setVisibility(View.VISIBLE);

        llTest.setVisibility(View.VISIBLE);
        }else {
            llTest.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }

        rvTest.setLayoutManager(new LinearLayoutManager(this));
        // onCommitClick submits directly when no submitted record exists. It asks for confirmation
        // only when the tapped score is strictly higher than the last submitted totalGrade,
        // otherwise it refuses. For example, last 80 with a tap of 85 opens the dialog, while a
        // tap of 80 shows the toast.
        adapter = new MyHomeworkAdapter(this, list, type, new MyHomeworkAdapter.OnHomeworkRecordCallBack() {
            @Override
            public void onCommitClick(int position,double score) {
                // A null myRecord means getCommitWork has not answered yet, and that case, like a
                // page without results, is treated like having no submission.
                if (myRecord==null||myRecord.getResult().getPageResults()==null||myRecord.getResult().getPageResults().size()==0) {
                    commitWork(position);
                }else if (myRecord.getResult().getPageResults().get(0).getTotalGrade()<score) {
                    //提交覆盖上次作业
                    showTipsDialog(position);
                }else{
                    //不能提交
                    ToastUtils.toastInfor(HomeworkDetailActivity.this,"分数低于上次，不能提交");
                }
            }

            @Override
            public void onCoverClick(int position) {
                // Maps the row position to its recordId and fetches that record before opening the
                // player.
                getSingleRecord(list.get(position).getRecordId());

            }
        });
        rvTest.setAdapter(adapter);
    }



    //提交作业
    private void commitWork(int position  ) {

        Map<String, String> map=new HashMap<>();
        map.put("id",list.get(position).getRecordId());

        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0//ktnw/work/submitWorkUserRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---->"+result);
                dealCommit(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {

            }
        });
    }

    /**
     * The response body is not inspected. The list is cleared (and the adapter told) so the
     * following getRecord does not append duplicates, then detail, attempts and submission are all
     * reloaded.
     */
    private void dealCommit(String json) {
        list.clear();
        adapter.notifyDataSetChanged();
        getDetail();
        getRecord();
        getCommitWork();
    }


    /**
     * Latest submitted record. Because pageSize is 1, index 0 of its page results is that
     * submission.
     */
    private  HomeworkRecordBean myRecord;

    /**
     * Requests the single most recent submitted record for workId and hands the body to dealWork.
     */
    private void getCommitWork() {
        Map<String, String> map=new HashMap<>();
        map.put("workId",workId);
        map.put("currentPage","1");
        map.put("pageSize","1");
        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0//ktnw/work/listSubmitWorkRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("getCommitWork----?"+result);

                dealWork(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {

            }
        });

    }

    /**
     * Writes the submission's title, score and cover into the same views dealResult fills, so
     * whichever response is handled last decides what they show.
     */
    private void dealWork(String json) {
        myRecord = GsonBean.getInstance(HomeworkRecordBean.class, json);
        if (myRecord.getResult().getPageResults()!=null&&myRecord.getResult().getPageResults().size()>0) {
            llMyCommit.setVisibility(View.VISIBLE);
            tvArticleTitle.setText(myRecord.getResult().getPageResults().get(0).getTitle());
            tvRedScore.setText(String.valueOf(myRecord.getResult().getPageResults().get(0).getTotalGrade()));
            tvScore.setText("得分："+myRecord.getResult().getPageResults().get(0).getTotalGrade());
            GlideUtils.setRadiusImage(this, myRecord.getResult().getPageResults().get(0).getImageUrl(), 5,ivCover);

            //已批改
            if (myRecord.getResult().getPageResults().get(0).isComment()) {
                tvScore.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                tvLook.setVisibility(View.VISIBLE);

                llScore.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    //获取详情
    private void getDetail() {

        // workId goes straight into the query string of a GET request.
        String url = "http://www.reading.example:8090/v1.0//ktnw/work/getWork?workId=" + workId;
        OkHttpManager.getInstance().getRequest(this, url, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--getDetail->?" + result);
                dealResult(result);
            }

            @Override
            protected void onDefeated(Call call, String message, String code) {
                // Server-side refusals are shown as a toast, while transport errors are ignored.
                showToast(message);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {

            }
        });

    }

    /**
     * Fills the requirement, title, creation time and cover from the detail.
     */
    private void dealResult(String json) {
        bean = GsonBean.getInstance(HomeworkDetailBean.class, json);
        tvArticleTitle.setText(bean.getResult().getContentTitle());
        tvContent.setText(bean.getResult().getRequire());
        tvDate.setText(DateUtils.getDateFromLong(bean.getResult().getCreateTime(),"yyyy-MM-dd HH:mm"));
        // Type 2 shows the plain score line and the grading link. Any other type shows the average
        // grade in the red-score block and hides score, link and date.
        if (type == 2) {
            tvScore.setVisibility(View.VISIBLE);
            tvRedScore.setVisibility(View.GONE);
            llScore.setVisibility(View.GONE);
            tvLook.setVisibility(View.VISIBLE);
        }else{
            tvRedScore.setText(String.valueOf(bean.getResult().getAvgGrade()));
            llScore.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
            tvLook.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        }

        GlideUtils.setRadiusImage(this, bean.getResult().getImageUrl(), 5, ivCover);
        // Requests the submission again so its values are written after the detail's into the
        // shared views.
        getCommitWork();
    }


    @OnClick({R.id.tv_right, R.id.iv_cover,R.id.tv_look,R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_cover:
                // only once a submitted record is loaded
                if (myRecord != null && myRecord.getResult().getPageResults() != null
                        && myRecord.getResult().getPageResults().size() > 0) {
                    // Passes the submitted record's recordId as "id" with type 3. dealSingleRecord
                    // instead passes the record's content id as "id" and the record id as
                    // "recordId".
                    Intent coverIntent = new Intent(this, StoryPlayActivity.class);
                    coverIntent.putExtra("id", String.valueOf(myRecord.getResult().getPageResults().get(0).getRecordId()));
                    coverIntent.putExtra("workId", String.valueOf(myRecord.getResult().getPageResults().get(0).getWorkId()));
                    coverIntent.putExtra("type", 3);
                    startActivity(coverIntent);
                }

                break;
            case R.id.tv_right:

                Intent intent;
                // Does nothing until getDetail has answered, since bean is read here. Detail type 4
                // opens the read screen and every other type opens the text screen, and the type is
                // forwarded as "tag".
                if (bean == null) {
                    return;
                }
                if (bean.getResult().getType() == 4) {

                    intent = new Intent(this, DoHomeworkReadActivity.class);
                } else {
                    intent = new Intent(this, DoHomeworkTextActivity.class);
                }
                intent.putExtra("workId", workId);
                intent.putExtra("tag", bean.getResult().getType());
                Log.e("作业详情ID。。2",workId+"+++");
                startActivity(intent);
                break;
            case R.id.tv_look:
                //查看批改
                if (myRecord==null||myRecord.getResult().getPageResults()==null||myRecord.getResult().getPageResults().size()<=0) {

                }else{
                    // Passes the submission's totalGrade as "score" and its recordId to the
                    // grading screen.
                    Intent commentIntent = new Intent(this, HomeworkCommentActivity.class);
                    commentIntent.putExtra("score", myRecord.getResult().getPageResults().get(0).getTotalGrade());
                    commentIntent.putExtra("recordId", myRecord.getResult().getPageResults().get(0).getRecordId());
                    startActivity(commentIntent);
                }

                break;
        }
    }


    /**
     * Fetches one record by id with a GET request and opens the player from its content via
     * dealSingleRecord.
     */
    private void getSingleRecord(String id) {

        Map<String, String> map=new HashMap<>();
        map.put("recordId",id);

        OkHttpManager.getInstance().getRequest(this, "http://www.reading.example:8090/v1.0/ktnw/record/getRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-->"+result);
                dealSingleRecord(result,id);
            }

            @Override
            protected void onDefeated(Call call, String message, String code) {
                showToast(message);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception exception) {

            }
        });

    }

    /**
     * Assumes the response has a result. The local recordBean shadows the field of the same name.
     */
    private void dealSingleRecord(String json,String recordId) {
      SingleRecordBean recordBean  = GsonBean.getInstance(SingleRecordBean.class, json);
        Intent coverIntent = new Intent(this, StoryPlayActivity.class);
        coverIntent.putExtra("id", String.valueOf(recordBean.getResult().getContentId()));
        coverIntent.putExtra("recordId", recordId);
        coverIntent.putExtra("type", 3);
        startActivity(coverIntent);
    }

    /**
     * Builds the dialog only once and sets its listener on each call, so the right button submits
     * the row just chosen. The left button only closes the dialog.
     */
    private void showTipsDialog(final int position) {
        if (dialogFragment==null) {
            dialogFragment = Tips1DialogFragment.getInstance();
            dialogFragment.setContentText("提交当前作业会覆盖之前的作业，\n确认提交吗？");
        }
            dialogFragment.setOnTipsClick(new TipsDialogClickListener() {
                @Override
                public void onTipsRightClick() {
                    commitWork(position);
                }

                @Override
                public void onTipsLeftClick() {

                }
            });

        dialogFragment.show(getSupportFragmentManager(), "tips");
    }






    /**
     * Listens for the commit-success action so that finishing a homework elsewhere also closes
     * this screen.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again although the filter holds only this one action.
            if ("com.oc.reading.ocreadingsystem.commit_homwework_success".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so it does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
    }




}
