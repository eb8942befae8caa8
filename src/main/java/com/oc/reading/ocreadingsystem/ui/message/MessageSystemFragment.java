/*
 * Lists category "2" messages page by page, like the notice list, but it also reloads from the
 * first page when loginRefresh fires. The layout is inflated and bound in onCreateView with the
 * activity context saved in onCreate. onActivityCreated then attaches the adapter and listeners
 * and asks for page 1. getList posts the page number, page size and category, and its success path
 * runs dealMessage, which appends rows, moves currentPage on and toggles the empty view. Refresh,
 * load-more and loginRefresh all work through the shared currentPage, list and messageBean fields.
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
import com.oc.reading.ocreadingsystem.ui.adapter.MessageSystemAdapter;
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

public class MessageSystemFragment extends BaseFragment {
    /**
     * Set in onCreateView so that onDestroyView can unbind the views.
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
    private MessageSystemAdapter adapter;
    /**
     * Next page to fetch, starting at 1. It is increased only in dealMessage, after rows arrive.
     */
    private int currentPage = 1;
    /**
     * Null until a response is parsed. Load-more compares currentPage with this response's total
     * page count.
     */
    private MessageBean messageBean;

    public static MessageSystemFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageSystemFragment fragment = new MessageSystemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView inflates with this context, so it must be set before the view is built.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_message_news, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getList();
    }

    @Override
    protected void loginRefresh() {
        // Called through the base class. It drops the current rows and restarts paging, so the
        // list is fetched again from page 1.
        super.loginRefresh();
        refreshList();
    }

    /** Drops the rows (telling the adapter) and fetches the list again from page 1. */
    private void refreshList() {
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        getList();
    }

    private void initView() {
        adapter = new MessageSystemAdapter(context, list);
        rvMessage.setLayoutManager(new MyLinearLayoutManager(context));
        rvMessage.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        rvMessage.setAdapter(adapter);

        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and resetting first means the reply to this request becomes the whole
                // list. finishRefresh closes the header after 1000 ms regardless of the network
                // reply.
                refreshList();
                refreshlayout.finishRefresh(1000);
            }
        });

        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 2 and two pages loaded, currentPage is 3, and 3 > 2
                // shows the no-more toast instead of sending a request. With no response yet,
                // messageBean is null and the toast is shown as well.
                if (messageBean == null||(currentPage>messageBean.getResult().getTotalPage())) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                // The footer closes after 500 ms in both branches, whether or not a request was
                // sent.
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        // Category "2" selects the message list. The notice list sends "1" with the same page size
        // of 10.
        map.put("category", "2");
        OkHttpManager.getInstance().postRequest(context, "http://www.server.example:8090/v1.0/ktnw/notice/listUserNotice", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("----============消息类=================-?" + json);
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
        // Rows are appended to what is already shown. An empty later page leaves the list as it
        // is, while an empty first page hides the list and shows the no-data layout.
        if (messageBean.getResult().getPageResults() != null && messageBean.getResult().getPageResults().size() > 0) {
            rvMessage.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            list.addAll(messageBean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        }else if(currentPage==1){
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
