/*
 * Shows a paged list of Mandarin training courses for one category, whose id and title come from
 * the launching intent. getCourse fetches pages of 10, and dealCourse appends them, builds a
 * matching PlayerBean for each item and hands the whole PlayerBean list to the adapter.
 * currentPage always names the next page to fetch: pull-to-refresh resets it to 1 after clearing
 * the list, and each non-empty page advances it. Like the course screen, it closes itself when any
 * of three success broadcasts arrives.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MandarinMoreAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MandarinMoreActivity extends BaseActivity {

    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MandarinMoreAdapter adapter;
    /**
     * Passed to the adapter in initView; dealCourse appends each page to it and then notifies the
     * adapter.
     */
    private List<MandarinCourseBean.PageResultsBean> list = new ArrayList<>();
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    private int currentPage = 1;
    private String title;
    /**
     * Latest page response; load-more reads its total page count, and it stays null until the
     * first page arrives.
     */
    private MandarinCourseBean bean;
    private int categoryId;
    /**
     * One PlayerBean per loaded course, in list order, handed to the adapter through setPlayBeans.
     */
    private ArrayList<PlayerBean> playBeans = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindarin_more);
        ButterKnife.bind(this);

        // 500100 is used when the intent carries no categoryId extra.
        categoryId = getIntent().getIntExtra("categoryId",500100);
        title = getIntent().getStringExtra("title");
        ActivityManager.getInstance().addActivity(this);

        initView();
        getCourse();
        registerBroadcast();
    }

    private void registerBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        filter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action) ||
                    "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action) ||
                    "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)){
                //finish该界面
                finish();
            }
        }
    };

    private void initView() {
        tvTitle.setText(title);
        adapter = new MandarinMoreAdapter(this,list);
        rvAll.setLayoutManager(new LinearLayoutManager(this));
        rvAll.setAdapter(adapter);

        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes the first page replace the old list (and its
                // player entries) instead of being appended to it.
                list.clear();
                adapter.notifyDataSetChanged();
                playBeans.clear();
                currentPage = 1;
                getCourse();
                // Ends the refresh animation after 1000 ms, whether or not the request has
                // returned by then.
                refreshlayout.finishRefresh(1000);
            }
        });

        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fetches more only while currentPage is within totalPage; e.g. with totalPage 3,
                // once page 3 has loaded currentPage is 4 and the toast is shown instead. Before
                // any response bean is null, and the toast is shown as well.
                if (bean != null && bean.getResult().getTotalPage() >= currentPage) {
                    getCourse();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    private void getCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("categoryId",String.valueOf(categoryId));
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/content/listMandarinTrainingCourse", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("查看列表的id" + result);
                dealCourse(result);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }

            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {

            }
        });
    }

    private void dealCourse(String result) {
        bean = GsonBean.getInstance(MandarinCourseBean.class, result);
        // A null or empty page changes nothing, so currentPage never moves past the last page that
        // had data.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;

            //赋值
            for (MandarinCourseBean.PageResultsBean bean : bean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getTimeLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(String.valueOf(bean.getId()));
                playBeans.add(playerBean);
            }
            adapter.setPlayBeans(playBeans);

        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
