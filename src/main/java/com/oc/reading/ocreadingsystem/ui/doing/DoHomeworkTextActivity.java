/*
 * Loads one homework's details by the "workId" extra with a GET request, then fills the
 * requirement text, article title, author, content and a banner image from the response. The
 * parsed response is kept in bean. The start button does nothing until bean is set; after that it
 * opens StartRecordActivity with fields chosen by the "tag" extra. A receiver registered in
 * onCreate and removed in onDestroy closes this screen when the homework-commit success broadcast
 * arrives.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.record.StartRecordActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 作业详情
 */
public class DoHomeworkTextActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.iv_iamge)
    ImageView ivIamge;
    @BindView(R.id.tv_article_content)
    TextView tvArticleContent;
    private String id;
    /**
     * From the "tag" extra, 0 when absent. It decides which article field onViewClicked passes on.
     */
    private int tag;
    private String titleT;
    /**
     * Null until dealResult runs; the start button depends on it.
     */
    private HomeworkDetailBean bean;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_homewoork_text);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("workId");
        // id is joined into a string, so a missing extra logs "null+++" instead of throwing.
        Log.e("作业详情ID。。3",id+"+++");
        tag = getIntent().getIntExtra("tag", 0);
        ActivityManager.getInstance().addActivity(this);
        initView();
        registerBroadcast();
        getDetail();

    }

    private void initView() {
        tvTitle.setText(R.string.title_do_homework);
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }


    @OnClick({R.id.iv_left, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_start:
                // details not loaded yet
                if (bean == null) {
                    break;
                }
                Intent intent=new Intent(this, StartRecordActivity.class);
                intent.putExtra("type",4);
                // tag 1 passes the content id, tag 2 or 3 passes the content title, and any other
                // value, including the default 0, passes neither. The extras after this branch are
                // added in every case.
                if(1==tag){
                    intent.putExtra("id", bean.getResult().getContentId());
                }else if(3==tag||2==tag) {
                    intent.putExtra("readContentTitle",bean.getResult().getContentTitle());
                }
                intent.putExtra("tag",tag);
                // readContent and workId come from the parsed response, not from this activity's
                // extras.
                intent.putExtra("readContent",bean.getResult().getReadContent());
                intent.putExtra("workId",bean.getResult().getId());
                Log.e("作业详情ID。。4",bean.getResult().getId()+"+++");
                startActivity(intent);
                break;
        }
    }



    /**
     * 获取作业详情
     *
     */
    private void getDetail() {
        // The homework id goes into the query string, and a null id is sent as the text "null".
        String url = "http://api.example:8090/v1.0//ktnw/work/getWork?workId=" + id;
        OkHttpManager.getInstance().getRequest(this, url, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("doHomeWorkText获取作业详情———" + json);
                dealResult(json);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                // Only failures reported through onDefeated show a message; onEror errors are only
                // logged.
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
                MyLog.e("doHomeWorkText————onEror——" + e);
            }
        });
    }

    private void dealResult(String json) {
        // bean is assigned before the views are filled, so tv_start works as soon as parsing
        // succeeds.
        bean = GsonBean.getInstance(HomeworkDetailBean .class, json);
        tvContent.setText(bean.getResult().getRequire());
        tvArticleTitle.setText(bean.getResult().getContentTitle());
        tvArticleContent.setText(bean.getResult().getReadContent());
        tvAuthor.setText(bean.getResult().getAuthor());
        // Banner width is the screen width minus 60dp, and height is width times 90/300 with
        // integer division. Example: a 1080px screen where 60dp is 180px gives a 900 by 270 pixel
        // box.
        int width=Utils.getScreenWidth(this)-Utils.dip2px(this,60);
        int height=width*90/300;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
        // Margins are 15dp on the left and 10dp on top, with none on the right or bottom.
        params.setMargins(Utils.dip2px(this,15),Utils.dip2px(this,10),0,0);
        ivIamge.setLayoutParams(params);
        GlideUtils.setRadiusImage(this,bean.getResult().getImageUrl(),5,ivIamge);
    }

}
