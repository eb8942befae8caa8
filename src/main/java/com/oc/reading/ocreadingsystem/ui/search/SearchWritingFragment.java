/*
 * Runs a paged search for entries that carry a title, author, image and audio length, and shows
 * them in a pull-to-refresh list while building a matching playback list. setContent takes the
 * query, clears both lists and calls getWriting, which posts the page number, page size and name.
 * dealResult appends the returned rows to list and one PlayerBean per row to playerBeans, then
 * hands playerBeans to the adapter. Pull-down restarts from page 1, and pull-up asks for the next
 * page only while the last reply's total page count is at least page. The adapter is created in
 * initView during onActivityCreated, so setContent needs that step to have run first.
 */
package com.oc.reading.ocreadingsystem.ui.search;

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
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.SearchWritingBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchWritingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    Unbinder unbinder;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    private View view;
    private FollowWritingAdapter adapter;
    /**
     * Last parsed reply; pull-up reads its total page count, and it stays null until a reply
     * arrives.
     */
    private SearchWritingBean bean;
    private String search;
    /**
     * Marks a new search so that an empty reply shows the no-data view; dealResult clears it in
     * that case.
     */
    private boolean isRefresh = false;
    /**
     * Rows the adapter draws, in page order; it is the same instance passed to the adapter, so it
     * is edited in place.
     */
    private List<FollowResultBean> list = new ArrayList<>();
    /**
     * Next page to request, counted from 1 and advanced only after a page that returned rows.
     */
    private int page = 1;//分页
    /**
     * Kept parallel to list: each row appended there gets one entry here in the same order, and
     * both are cleared together, so an index into one matches the other.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>(); //播放列表

    public static SearchWritingFragment newInstance() {
        Bundle args = new Bundle();
        SearchWritingFragment fragment = new SearchWritingFragment();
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
        view = LayoutInflater.from(context).inflate(R.layout.fragment_search_writing, null, false);
        // Unbinding in onDestroyView nulls the bound views, which is why the request callbacks
        // test ptrsv.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        adapter = new FollowWritingAdapter(context, list);
        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSearch.setAdapter(adapter);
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
        // content is cast to String, so it must be the query text or null.
        search = (String) content;
        isRefresh = true;
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        // playerBeans is cleared together with list so the two stay the same length once the new
        // results arrive.
        playerBeans.clear();
        getWriting();
    }

    private void getWriting() {
        Map<String, String> params = new HashMap<>();
        // Ten rows per page, filtered by the name in search; each callback closes the refresh
        // indicator whether the call succeeds or fails.
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("name", search);
        OkHttpManager.getInstance().postRequest(context, "http://www.app-server.example:8090/v1.0//ktnw/search/searchRecordList", params, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-------GET_SEARCH_WRITING---->" + result);
                // A null ptrsv means the view was torn down while the request ran, so the reply is
                // ignored.
                if (ptrsv == null) {
                    return;
                }
                ptrsv.onRefreshComplete();
                dealResult(result);
            }

            @Override
            protected void onDefeated(Call call, String message, String code) {
                if (ptrsv != null) {
                    ptrsv.onRefreshComplete();
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                if (ptrsv != null) {
                    ptrsv.onRefreshComplete();
                }
            }
        });
    }

    private void dealResult(String result) {
        bean = GsonBean.getInstance(SearchWritingBean.class, result);
        // Only a page with rows changes the lists; on page 1 it also puts the list in place of the
        // no-data view.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                ptrsv.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            page++;
            // Each row becomes a playback entry holding its id as a string, its title, author
            // name, image and audio length.
            for (FollowResultBean item : bean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setArticleId(String.valueOf(item.getId()));
                playerBean.setTitle(item.getTitle());
                playerBean.setAuthor(item.getUserName());
                playerBean.setIamgeUrl(item.getImageUrl());
                playerBean.setUrl("");
                playerBean.setAudioLength(item.getTimeLength());
                playerBeans.add(playerBean);
            }
            // The whole accumulated playlist is passed each time, not just the rows of this page.
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        } else if (isRefresh) {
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        playerBeans.clear();
        getWriting();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // With a total page count of 2, after page 1 loads page is 2 and 2 >= 2 fetches it. After
        // that page is 3, so the toast shows and the indicator is closed here, because no request
        // will close it.
        if (bean != null && bean.getResult().getTotalPage() >= page) {
            getWriting();
        } else {
            showToast(R.string.tips_no_next);
            ptrsv.onRefreshComplete();
        }
    }

}
