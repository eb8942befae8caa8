/*
 * Runs a paged user search and shows the results in a pull-to-refresh list where each row has a
 * follow toggle. setContent takes the query, resets paging and calls getUser, which posts the page
 * number, page size and name. dealResult parses the reply, appends its rows to the shared list the
 * adapter draws, and advances page. Pull-down restarts from page 1, and pull-up fetches the next
 * page only while the last reply's total page count is at least page. Tapping a row opens the
 * student detail screen; tapping its follow control records followIndex and calls addFollow or
 * deleteFollow, and setResult later flips that row's follow flag. The adapter is created in
 * initView during onActivityCreated, so setContent needs that step to have run first.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.content.Context;
import android.content.Intent;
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
import com.oc.reading.ocreadingsystem.bean.SearchUserBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.SearchUserAdapter;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchUserFragment extends BaseFragment implements SearchUserAdapter.OnUserCallBack, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    Unbinder unbinder;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    private View view;
    private SearchUserAdapter adapter;
    /**
     * Holds every loaded row in page order; the adapter is built over this same instance, so it is
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<SearchUserBean.PageResultsBean> list = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it grows only after a page that returned rows, so once
     * pages 1 and 2 have loaded it is 3.
     */
    private int page = 1;//分页
    /**
     * Last parsed reply, kept so pull-up can compare its total page count with page; it stays null
     * until the first successful reply.
     */
    private SearchUserBean bean;
    private String search;
    /**
     * Row whose follow state is waiting on setResult; -1 means no toggle is pending.
     */
    private int followIndex = -1;
    /**
     * Set by each new search so that an empty reply shows the no-data view; dealResult clears it
     * in that case.
     */
    private boolean isRefresh = false;

    public static SearchUserFragment newInstance() {
        Bundle args = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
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
        // The returned Unbinder is released in onDestroyView, after which the bound view fields
        // are null, which the request callbacks check for.
        unbinder = ButterKnife.bind(this, view);
        MyLog.e("-------GET_SEARCH_USER---->onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        adapter = new SearchUserAdapter(context, list, this);
        rvSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSearch.setAdapter(adapter);
        ptrsv.setOnRefreshListener(this);
        // BOTH turns on pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh, on the same view.
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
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
        // content must be the query text, because the cast throws for any other type.
        search = (String) content;
        MyLog.e("-------GET_SEARCH_USER---->" + search);
        isRefresh = true;
        page = 1;
        // Clearing and notifying before the request removes the old results from screen before the
        // new page arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        getUser();
    }

    @Override
    public void onItemClick(View view, int index) {
        switch (view.getId()) {
            case R.id.ll_item:
                Intent intent = new Intent(context, StudentDetailActivity.class);
                // The row id is passed as a string extra named studentId.
                intent.putExtra("studentId", String.valueOf(list.get(index).getId()));
                startActivity(intent);
                break;
            case R.id.tv_add:
                followIndex = index;
                // An isFollow of 0 means not yet followed, so the tap follows; any other value
                // unfollows.
                if (list.get(index).getIsFollow() == 0) {
                    addFollow(String.valueOf(list.get(index).getId()), null);
                } else {
                    deleteFollow(String.valueOf(list.get(index).getId()), null);
                }
                break;
        }
    }

    @Override
    protected void setResult(Object object) {
        super.setResult(object);
        // object must be a non-null Boolean because it is unboxed here. The flag flips only when
        // the result is true and a row was recorded, and followIndex is then reset so a later
        // result cannot flip the same row again.
        if ((boolean) object && followIndex > -1) {
            if (list.get(followIndex).getIsFollow() == 0) {
                list.get(followIndex).setIsFollow(1);
            } else {
                list.get(followIndex).setIsFollow(0);
            }
            adapter.notifyDataSetChanged();
            followIndex = -1;
        }
    }

    private void getUser() {
        Map<String, String> params = new HashMap<>();
        // Asks for the page held in page, ten rows per page, filtered by the name in search; each
        // callback closes the refresh indicator whether the call succeeds or fails.
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("name", search);
        OkHttpManager.getInstance().postRequest(context, "http://www.app-server.example:8090/v1.0//ktnw/search/searchUserList", params, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-------GET_SEARCH_USER---->" + result);
                // The view may have been unbound while the request ran, in which case ptrsv is
                // null and the reply is dropped.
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

    /**
     * On a page with rows, the list takes the place of the no-data view if it is page 1, the rows
     * are appended, and page advances. On an empty page, the no-data view appears after a new
     * search or when nothing has loaded; otherwise the rows already shown stay.
     */
    private void dealResult(String result) {
        bean = GsonBean.getInstance(SearchUserBean.class, result);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                ptrsv.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            page++;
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
        // Pull-down runs the current query again from page 1 with an emptied list.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getUser();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // With a total page count of 3, after two pages page is 3 and 3 >= 3 loads the last page.
        // After that page is 4, so the toast shows and the indicator is closed here, because no
        // request will close it.
        if (bean != null && bean.getResult().getTotalPage() >= page) {
            getUser();
        } else {
            showToast(R.string.tips_no_next);
            ptrsv.onRefreshComplete();
        }
    }

}
