/*
 * Shows the homework list as a paged RecyclerView with pull-to-refresh. The list field is shared
 * with HomeworkAdapter: dealHomework appends each page from getList to it and notifies the
 * adapter, and currentPage advances only when a non-empty page arrives. Pull-down and becoming
 * visible again both go through refreshList, which restarts at page 1. Pull-up loads the next page
 * until the server's totalPage has been passed. Views are bound in onCreateView and released in
 * onDestroyView, and loading starts in onActivityCreated, once the views exist.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.HomeWorkListBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.HomeworkAdapter;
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

/**
 * @desc 作业列表（班级页的"作业"小标签）
 */
public class HomeworkFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_homework)
    RecyclerView rvHomework;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll,
     * never replaced.
     */
    private List<HomeWorkListBean.PageResultsBean> list = new ArrayList<>();
    private HomeworkAdapter adapter;
    /**
     * The 1-based number of the next page to fetch, always one more than the last page that
     * returned rows.
     */
    private int currentPage = 1;
    /**
     * The last parsed reply. It is null until the first reply arrives, and load-more reads
     * totalPage from it.
     */
    private HomeWorkListBean homeworkBean;

    public static HomeworkFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeworkFragment fragment = new HomeworkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity serves as the context for inflating, for the adapter and for the
        // requests.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_homework, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView must run first, because the callback of getList calls
        // adapter.notifyDataSetChanged.
        getList();
    }

    private void initView() {
        adapter = new HomeworkAdapter(context, list);
        rvHomework.setLayoutManager(new LinearLayoutManager(context));
        rvHomework.setAdapter(adapter);

        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshList();
                // The indicator closes after 1000 ms without waiting for the request to finish.
                refreshlayout.finishRefresh(1000);
            }
        });

        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // This shows the no-next-page tip when no reply has come yet or every page is
                // loaded. With totalPage 3, after pages 1 to 3 currentPage is 4, and 4 > 3 shows
                // the tip.
                if (homeworkBean == null || (currentPage > homeworkBean.getResult().getTotalPage())) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                // Closes the load-more indicator after 500 ms in both branches.
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        // The page number and a page size of 10 go as form fields of a POST.
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(context, "http://www.reading.example:8090/v1.0/ktnw/work/listWork", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("---作业列表---------------?" + json);
                dealHomework(json);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void onDefeated(Call call, String message, String code) {
                showToast(message);
            }
        });
    }

    private void dealHomework(String json) {
        homeworkBean = GsonBean.getInstance(HomeWorkListBean.class, json);
        // A non-empty page is appended and counted. An empty later page changes nothing, so the
        // rows already shown stay.
        if (homeworkBean.getResult().getPageResults() != null && homeworkBean.getResult().getPageResults().size() > 0) {
            rvHomework.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            list.addAll(homeworkBean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        } else if (currentPage == 1) {
            rvHomework.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every time the fragment is shown again, the list reloads from page 1.
        if (!hidden) {
            refreshList();
        }
    }

    /** Reloads from page 1; the adapter is told at once, so a refused reload shows no rows that are gone. */
    private void refreshList() {
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the fragment keeps no views after its view is
        // destroyed.
        unbinder.unbind();
    }
}
