/*
 * Lists works the user has forwarded, ten per page, with pull-to-refresh and load-more. getList
 * posts an operation-record query with type 3. dealList parses the response, appends the items to
 * the adapter's list and builds a matching PlayerBean for each, which the adapter receives through
 * setPlayerBeans. page and both lists are shared by the refresh, load-more and response paths.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.MyDynamicBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;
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

/**
 * 我的转发
 */
public class MyForwordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_forword)
    RecyclerView rvForword;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * list and playerBeans grow together, one PlayerBean per item in the same order, so index i in
     * one matches index i in the other.
     */
    private List<FollowResultBean> list = new ArrayList<>();
    private List<PlayerBean> playerBeans = new ArrayList<>();
    private FollowWritingAdapter adapter;
    private MyDynamicBean bean;
    /**
     * Next page to request. It advances only when a page with results arrives.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forword);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        getList();
    }

    private void initView() {
        tvTitle.setText("我的转发");
        adapter = new FollowWritingAdapter(this, list);
        rvForword.setLayoutManager(new LinearLayoutManager(this));
        rvForword.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are cleared together so they stay aligned before page 1 is fetched
                // again. The spinner stops after 1000 ms regardless of the response.
                list.clear();
                playerBeans.clear();
                page = 1;
                getList();
                refreshLayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 2, requests go out while page is 1 or 2. Once page reaches 3, the
                // no-more toast appears instead.
                if (bean != null && bean.getResult().getTotalPage() >= page) {
                    getList();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    //转发过的作品：作品操作记录 type 3
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("type", "3");
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-server.example:8090/v1.0/ktnw/record/listOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("我的转发===" + result);
                dealList(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    private void dealList(String result) {
        bean = GsonBean.getInstance(MyDynamicBean.class, result);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                ptrsv.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            page++;
            for (FollowResultBean item : bean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                // Each entry copies author, image, title and audio URL from its item; audio length
                // is set to 0 for every entry.
                playerBean.setAudioLength(0L);
                playerBean.setAuthor(item.getUserName());
                playerBean.setIamgeUrl(item.getImageUrl());
                playerBean.setTitle(item.getTitle());
                playerBean.setUrl(item.getAudioUrl());
                // Uses recordId when it has text, otherwise the item's numeric id as a string. An
                // item with a null recordId and id 42 gets articleId "42".
                playerBean.setArticleId(TextUtils.isEmpty(item.getRecordId()) ? String.valueOf(item.getId()) : item.getRecordId());
                playerBeans.add(playerBean);
            }
            // The whole accumulated playerBeans list is handed over again on each page, not just
            // the new entries.
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        } else {
            // A page with no results changes visibility only on page 1; on later pages the rows
            // already shown stay.
            if (page == 1) {
                llNoData.setVisibility(View.VISIBLE);
                ptrsv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
