/*
 * Shows a paged list of notices for one class, taken from the "classId" extra, in a RecyclerView
 * inside a pull-to-refresh scroll view. onCreate binds the views, builds the adapter over the list
 * field and requests page 1. getNotice posts the current page number, and dealNotice appends that
 * page's rows and moves currentPage forward. Pulling down clears the list and starts again from
 * page 1. Pulling up asks for the next page only while currentPage has not passed the total page
 * count from the last response. Every network outcome ends the refresh animation.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ClassNoticBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.ClassNoticeAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级通知页面
 */
public class ClassNoticeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Read once in onCreate, then sent with every page request and handed to the adapter.
     */
    private String classId;
    private ClassNoticeAdapter adapter;
    /**
     * Holds the rows from every loaded page. It is the list handed to the adapter, so it is
     * changed in place and never replaced.
     */
    private List<ClassNoticBean.ResultBean.PageResultsBean>list=new ArrayList<>();
    /**
     * 1-based number of the next page to request. It rises only when a page brings back at least
     * one row.
     */
    private int currentPage=1;
    /**
     * Last parsed response, kept so onPullUpToRefresh can compare currentPage with its total page
     * count. It stays null until the first success.
     */
    private ClassNoticBean bean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_notice);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // Read before initView and getNotice, because both use it.
        classId=getIntent().getStringExtra("classId");
        ActivityManager.getInstance().addActivity(this);
        initView();
        getNotice();
    }

    private void initView() {
        tvTitle.setText(R.string.title_class_notice);
        adapter=new ClassNoticeAdapter(this,list);
        adapter.setClassId(classId);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(adapter);
        // BOTH turns on the pull-down (reload) and pull-up (next page) gestures, which reach the
        // two callbacks at the end of the class.
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrsv.setOnRefreshListener(this);
        Utils.changeRefreshText(this,ptrsv);

    }

    /**
     * 获取班级通知列表
     *
     */
    private void getNotice() {
        Map<String, String> map = new HashMap<>();
        // With pageSize fixed at 10, currentPage 2 asks for the second block of ten notices.
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("classId",classId);
        map.put("category","0");
        String url = "http://api.example:8090/v1.0/ktnw/notice/listClassNotice";
        OkHttpManager.getInstance().postRequest(this, url, map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("getNotice--?" + json);
                // Parsing runs before onRefreshComplete, so the new rows are in place when the
                // refresh header closes.
                dealNotice(json);
                ptrsv.onRefreshComplete();
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                MyLog.e("getNotice--?" + msg + code);
                showToast(msg);
                ptrsv.onRefreshComplete();
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
               // Here only the refresh animation is stopped; no message is shown.
               ptrsv.onRefreshComplete();
            }
        });
    }


    private void dealNotice(String json) {
        bean=GsonBean.getInstance(ClassNoticBean.class,json);
        // On a null or empty page nothing is appended and currentPage stays the same, so the next
        // pull-up requests that same page again.
        if(bean.getResult().getPageResults()!=null&&bean.getResult().getPageResults().size()>0) {
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        }
        // True only when nothing has ever loaded, because currentPage stays at 1 until a page with
        // rows arrives. An empty later page leaves the loaded rows visible.
        if(currentPage==1&&list.size()==0){
            llNoData.setVisibility(View.VISIBLE);
            ptrsv.setVisibility(View.GONE);
        }else {
            llNoData.setVisibility(View.GONE);
            ptrsv.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Clearing before the request and resetting to 1 makes the reloaded first page replace the
        // old rows instead of being added after them; the adapter is told at once, so a failed or
        // empty reload shows no rows that are gone.
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage=1;
        getNotice();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Example: after pages 1 and 2 load, currentPage is 3. With totalPage 3 one more request
        // is sent; with totalPage 2 the no-next-page tip is shown. Before any success, bean is
        // null and the tip is shown.
        if(bean!=null&&currentPage<=bean.getResult().getTotalPage()) {
            getNotice();
        }else{
            showToast(R.string.tips_no_next);
            // No request runs on this path, so without this call the pull-up footer would stay in
            // its refreshing state.
            ptrsv.onRefreshComplete();
        }
    }
}
