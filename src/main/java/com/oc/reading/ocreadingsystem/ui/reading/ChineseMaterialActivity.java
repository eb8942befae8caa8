/*
 * Shows a paged two-column grid of courses fetched ten at a time. getList sends the current page
 * number, and dealResult appends the results and moves currentPage forward only when the page was
 * non-empty, so currentPage always names the next page to ask for. Pull-to-refresh clears the list
 * and restarts from page 1; load-more asks for the next page only while it does not exceed the
 * reported total page count. An empty first page swaps the grid for a no-data view, and the same
 * broadcast actions as the detail page close it.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ChineseCourseBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.ChineseMaterialAdapter;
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

public class ChineseMaterialActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_story)
    RecyclerView rvStory;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    private ChineseMaterialAdapter adapter;
    /**
     * Shared with the adapter, so it is appended to and cleared in place.
     */
    private List<ChineseCourseBean.PageResultsBean> list=new ArrayList<>();
    /**
     * Last parsed response; null until the first success, which load-more checks before reading
     * the total page count.
     */
    private ChineseCourseBean bean;
    /**
     * 1-based number of the next page to request.
     */
    private int currentPage=1;
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)
                    ||"com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)
                    ||"com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)){
                finish();
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_material);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        getList();
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        tvTitle.setText(R.string.title_chinese_material);
        adapter = new ChineseMaterialAdapter(this, list);
        rvStory.setLayoutManager(new GridLayoutManager(this,2));
        rvStory.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied at once, and the adapter is told so before the response.
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage=1;
                getList();
                // The indicator closes after a fixed delay, not when the request finishes.
                refreshLayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with a total of 3 pages, after page 3 loads currentPage is 4, so 3 >= 4
                // fails and the tip is shown.
                if (bean != null && bean.getResult().getTotalPage() >= currentPage) {
                    getList();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void getList() {
        final String url="http://api.example:8090/v1.0/ktnw/content/listOrdinaryCourse";
        Map<String,String> map=new HashMap<>();
        map.put("currentPage",String.valueOf(currentPage));
        map.put("pageSize","10");
        OkHttpManager.getInstance().postRequest(this, url, map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---?"+result);
                dealResult(result);
            }

            // Failures leave the list and currentPage unchanged, so a later load-more asks for the
            // same page again.
            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
            }
        });
    }
    private void dealResult(String json){
        bean = GsonBean.getInstance(ChineseCourseBean.class,json);
        // Assumes the parsed result itself is non-null; a null or empty page list counts as no
        // data.
        if(bean.getResult().getPageResults()!=null&&bean.getResult().getPageResults().size()>0){
            // Only the first page toggles visibility, since later pages add to a grid that is
            // already shown.
            if(currentPage==1){
                ptrsv.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        }else{
            // An empty later page changes nothing on screen, and currentPage stays where it was.
            if(currentPage==1){
                ptrsv.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
