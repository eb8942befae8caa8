/*
 * Shows recommended dynamics as a paged two-column grid. After the view is bound, initView
 * attaches the adapter to the shared list and sets the refresh and load-more listeners, and
 * getList posts the current page through OkHttpManager. Only the success callback acts: dealResult
 * appends the rows and matching PlayerBeans to the adapter and advances the page. An empty first
 * page replaces the grid with the empty-state layout.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.DynamicFollowListBean;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.DynamicRecommendAdapter;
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

public class DynamicRecommendFragment extends BaseFragment {
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    Unbinder unbinder;
    private Context context;
    private DynamicRecommendAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and appended in place and the adapter
     * is notified after each change.
     */
    private List<FollowResultBean> list = new ArrayList<>();
    /**
     * The next page to request. It advances only after a non-empty page is appended, so an empty
     * page is requested again on the next load-more.
     */
    private int currentPage = 1;
    /**
     * Null until the first successful response. Load-more compares its total page count with
     * currentPage.
     */
    private DynamicFollowListBean listBean;
    /**
     * Holds one PlayerBean per grid item, in the same order as list, with audio length always 0.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();

    public static DynamicRecommendFragment newInstance() {
        Log.e("生成这个----推荐", "+++++");
        Bundle args = new Bundle();
        DynamicRecommendFragment fragment = new DynamicRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic_recommend, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getList();
    }

    private void initView() {
        adapter = new DynamicRecommendAdapter(context, list);
        // A two-span grid, so items fill left to right, two per row.
        rvRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        rvRecommend.setAdapter(adapter);

        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh clears both lists and resets the page before fetching page 1 again. The
                // adapter is notified immediately, so it never shows rows that are no longer in
                // list.
                list.clear();
                adapter.notifyDataSetChanged();
                playerBeans.clear();
                currentPage = 1;
                getList();
                // The refresh animation stops after 1000 ms, regardless of when the response
                // arrives.
                refreshlayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 2, page 2 is fetched while currentPage is 2; after
                // it is appended, currentPage becomes 3 and the toast shows instead.
                if (listBean != null && listBean.getResult().getTotalPage() >= currentPage) {
                    getList();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Posts the page number and a page size of 10 as form parameters. The UI changes only in
     * onSuccess; the failure and error callbacks change nothing.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(context, "http://api.reading.example:8090/v1.0/ktnw/dynamic/listRecommendDynamic", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("--推荐动态列表-->" + json);
                dealResult(json);
            }

            @Override
            protected void onDefeated(Call call, String errorMsg, String errorCode) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
            }
        });


    }

    private void dealResult(String json) {
        // The view may have been unbound before the response arrived. onDestroyView nulls ptrsv,
        // so that case stops here.
        if (ptrsv == null) {
            return;
        }
        listBean = GsonBean.getInstance(DynamicFollowListBean.class, json);
        // A non-empty page shows the grid, hides the empty state, appends the rows and their
        // PlayerBeans, and advances the page.
        if (listBean.getResult().getPageResults()!= null && listBean.getResult().getPageResults().size() > 0) {
            ptrsv.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            list.addAll(listBean.getResult().getPageResults());
            for (FollowResultBean bean : listBean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(0L);
                playerBean.setAuthor(bean.getUserName());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getTitle());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getRecordId());
                playerBeans.add(playerBean);
            }
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
            currentPage++;
        }else{
            // The empty state appears only when page 1 comes back empty and nothing has been
            // accumulated. An empty later page leaves the grid as it is.
            if(currentPage==1){
                if(list.size()==0){
                    ptrsv.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
