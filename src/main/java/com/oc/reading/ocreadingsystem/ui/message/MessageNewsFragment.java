/*
 * Shows a paged list of category "1" notices and grows it as the user pulls to refresh or scrolls
 * to load more. onCreate saves the host activity as the context, onCreateView inflates the layout
 * and binds the views, and onActivityCreated wires up the list and refresh listeners before it
 * requests the first page. Every request goes through getList, whose success callback hands the
 * JSON to dealMessage. That method appends rows, advances currentPage and switches between the
 * list and the empty-state view. The refresh, load-more and response paths all share the
 * currentPage and messageBean fields.
 */
package com.oc.reading.ocreadingsystem.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.oc.reading.ocreadingsystem.bean.MessageBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MessageNewsAdapter;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;
import com.oc.reading.ocreadingsystem.utils.SwipeItemLayout;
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
 * @desc 通知类列表
 */

public class MessageNewsFragment extends BaseFragment {
    /**
     * Set in onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Context context;
    private List<MessageBean.PageResultsBean> list = new ArrayList<>();
    private MessageNewsAdapter adapter;
    /**
     * One-based number of the next page to request. It advances only after a non-empty page
     * arrives, so a failed or empty response leaves it unchanged.
     */
    private int currentPage = 1;
    /**
     * Last parsed response, null until the first success. Load-more reads its total page count to
     * decide whether another page exists.
     */
    private MessageBean messageBean;

    public static MessageNewsFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageNewsFragment fragment = new MessageNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreateView inflates with this context, so this must run first.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_message_news, container, false);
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
        adapter = new MessageNewsAdapter(context, list);
        rvMessage.setLayoutManager(new MyLinearLayoutManager(context));
        rvMessage.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        rvMessage.setAdapter(adapter);

        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Rows are dropped and the page is reset before the request, so the response
                // rebuilds the list from page 1. The spinner closes after 1000 ms whether or not
                // the reply has come back.
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
                refreshlayout.finishRefresh(1000);
            }
        });

        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with a total of 3 pages, three successful loads leave currentPage at 4,
                // and 4 > 3 shows the no-more toast. Before any response, messageBean is null and
                // the same toast appears.
                if (messageBean == null || (currentPage > messageBean.getResult().getTotalPage())) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                // The footer closes after 500 ms in both branches, independent of the request.
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Requests pages of 10 rows. Category "1" separates this list from the message list, which
        // sends "2".
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("category", "1");
        OkHttpManager.getInstance().postRequest(context, "http://www.server.example:8090/v1.0/ktnw/notice/listUserNotice", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("---通知类---------------?" + json);
                dealMessage(json);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }

            @Override
            protected void onDefeated(Call call, String message, String detail) {
                // gone with the views: no screen to show the server's word on
                if (rvMessage == null) {
                    return;
                }
                showToast(message);
            }
        });
    }

    private void dealMessage(String json) {
        if (rvMessage == null) {
            return;
        }
        messageBean = GsonBean.getInstance(MessageBean.class, json);
        // A non-empty page is appended to the rows already shown. An empty page after the first
        // keeps the existing rows, and only an empty first page swaps in the no-data view.
        if (messageBean.getResult().getPageResults() != null && messageBean.getResult().getPageResults().size() > 0) {
            rvMessage.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            list.addAll(messageBean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        }else if (currentPage == 1) {
            rvMessage.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
