/*
 * Shows paged search results for reading content, with pull-to-refresh in both directions.
 * setContent or a pull-down resets to page 1 and clears the rows. getRead then posts the query for
 * the current page, and dealResult appends that page, builds one matching PlayerBean per item and
 * advances page. A pull-up loads the next page only while the last response's totalPage allows it.
 * Tapping an item's read button copies the PlayerBean list and the tapped position into ApkConfig
 * before opening the player, so list and playerBeans must stay index-aligned.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.SearchReadBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.SearchReadAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchReadFragment extends BaseFragment implements SearchReadAdapter.OnReadCallback, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    Unbinder unbinder;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    private View view;
    private SearchReadAdapter adapter;
    private List<SearchReadBean.PageResultsBean> list = new ArrayList<>();
    /**
     * Next page number to request; it starts at 1 and advances only after a non-empty page has
     * been appended.
     */
    private int page = 1;
    private String search = "";
    /**
     * Set by setContent so the first empty response for a new query shows the no-data view; it is
     * cleared when that happens.
     */
    private boolean isRefresh = false;
    /**
     * Last parsed response; onPullUpToRefresh reads its totalPage.
     */
    private SearchReadBean bean;
    //给详情界面传递list
    private ArrayList<PlayerBean> playerBeans=new ArrayList<>();

    public static SearchReadFragment newInstance() {
        Bundle args = new Bundle();
        SearchReadFragment fragment = new SearchReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_search_writing, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        adapter = new SearchReadAdapter(context, list, SearchReadFragment.this);
        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSearch.setAdapter(adapter);
        // BOTH enables pull-down, which reloads, and pull-up, which fetches the next page; they
        // are handled by onPullDownToRefresh and onPullUpToRefresh.
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrsv.setOnRefreshListener(this);
        Utils.changeRefreshText(context, ptrsv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setContent(Object content) {
        super.setContent(content);
        search = (String) content;
        Log.e("进入这个SearchRead", search);
        // The adapter is notified here, so initView must already have run. Resetting page, rows
        // and playerBeans together keeps them aligned for the new query.
        isRefresh = true;
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        playerBeans.clear();
        getRead();
    }

    private void getRead() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        // Ten items per page, against the five-item preview on the combined tab.
        map.put("pageSize", "10");
        map.put("name", search);
        MyLog.e("--->" + map);
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0//ktnw/search/searchContentList", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String responseData) {
                MyLog.e("-------GET_SEARCH_READ---->" + responseData);
                // ptrsv is null after unbind, so a response that arrives once the view is gone is
                // dropped. Otherwise the pull indicator is ended before the results are processed.
                if (ptrsv == null) {
                    return;
                }
                ptrsv.onRefreshComplete();
                dealResult(responseData);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                // Both failure paths end the refresh indicator so a failed load does not leave the
                // spinner running; rows and page stay unchanged.
                if (ptrsv != null)
                    ptrsv.onRefreshComplete();
            }

            @Override
            protected void onDefeated(Call call, String msg, String errorCode) {
                if (ptrsv != null)
                    ptrsv.onRefreshComplete();
            }
        });
    }

    private void dealResult(String responseData) {
        bean = GsonBean.getInstance(SearchReadBean.class, responseData);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            // Example: after setContent, page 1 returns 10 items, so the no-data view is hidden,
            // list and playerBeans each hold 10, and page becomes 2 for the next pull-up.
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                ptrsv.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            for (SearchReadBean.PageResultsBean item:bean.getResult().getPageResults()) {
                PlayerBean playerBean=new PlayerBean();

                playerBean.setArticleId(String.valueOf(item.getId()));
                playerBean.setTitle(item.getName());
                playerBean.setAuthor(item.getAuthor());
                playerBean.setIamgeUrl(item.getImageUrl());
                playerBean.setUrl("");
                playerBean.setAudioLength(item.getTimeLength());
                playerBeans.add(playerBean);
            }
            page++;
        } else {
            // An empty result for a fresh query shows the no-data view. Otherwise the no-data view
            // appears only while still on page 1, such as a pull-down that finds nothing; an empty
            // later page keeps the rows already shown.
            if (isRefresh) {
                isRefresh = false;
                llNoData.setVisibility(View.VISIBLE);
                ptrsv.setVisibility(View.GONE);
            } else {
                if (page == 1) {
                    llNoData.setVisibility(View.VISIBLE);
                    ptrsv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Same reset as setContent except that isRefresh is left alone; the page == 1 check in
        // dealResult still covers an empty reload.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        playerBeans.clear();
        getRead();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // page already points one past the last loaded page, so totalPage >= page means another
        // page exists. Example: with totalPage 2, two loads leave page at 3, so the tips_no_next
        // toast is shown and the indicator ends. It also stops when no response has arrived yet
        // and bean is null.
        if (bean != null && bean.getResult().getTotalPage() >= page) {
            getRead();
        } else {
            showToast(R.string.tips_no_next);
            ptrsv.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(View view, final int playIndex) {
        switch (view.getId()) {
            case R.id.tv_read:
                Intent intent = new Intent(context, StoryPlayActivity.class);
                intent.putExtra("id", String.valueOf(list.get(playIndex).getId()));
                // Publishes the tapped position and the full result list through ApkConfig's
                // static fields, replacing their earlier contents; the position is valid for
                // playerBeans because both lists are built in the same order.
                ApkConfig.playIndex = playIndex;
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerBeans);
                startActivity(intent);
                break;
        }
    }
}
