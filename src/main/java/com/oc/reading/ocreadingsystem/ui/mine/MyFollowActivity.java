/*
 * Shows the user's follow list in pages of ten, with pull-to-refresh and load-more, and lets a row
 * be unfollowed. getFollow posts the current page. dealResult appends the results and advances
 * currentPage. An unfollow tap records currentIndex and calls deleteFollow. When setResult is
 * called, the row at currentIndex is removed. If any row was removed, a changeFanFollow event is
 * posted on EventBus when the screen is destroyed.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.EvenBusMsgBean;
import com.oc.reading.ocreadingsystem.bean.MyFansBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.sv_follow)
    SmartRefreshLayout svFollow;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Backing list shared with FollowAdapter. It is changed in place, and the adapter is told to
     * redraw after each change.
     */
    private List<MyFansBean.PageResultsBean> list = new ArrayList<>();
    private FollowAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a page with results arrives.
     */
    private int currentPage = 1;
    /**
     * Last parsed response. Load-more reads its total page count from it, and it is null until the
     * first response arrives.
     */
    private MyFansBean bean;
    /**
     * Position of the row being unfollowed. It is set on tap, read in setResult, and is -1 before
     * any tap.
     */
    private int currentIndex = -1;
    /**
     * Set in setResult, so onDestroy posts the change event only if a row was removed.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        getFollow();
    }

    private void initView() {
        tvTitle.setText("我的关注");
        svFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before the request, so the first page
                // replaces the rows instead of appending. The spinner stops after 1000 ms whether
                // or not the response has arrived.
                currentPage = 1;
                list.clear();
                getFollow();
                refreshLayout.finishRefresh(1000);
            }
        });
        svFollow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page while currentPage does not exceed the total. With totalPage
                // 3, pages 1 to 3 are fetched. The next pull then shows the no-more toast because
                // currentPage has reached 4.
                if (bean != null && bean.getResult().getTotalPage() >= currentPage)
                    getFollow();
                else
                    showToast(R.string.tips_no_next);
                refreshLayout.finishLoadMore(500);
            }
        });
        adapter = new FollowAdapter(this, list, new FollowAdapter.OnFansClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    // Both buttons are handled the same way: the row's followId is sent for
                    // deletion and its position is remembered for setResult.
                    case R.id.tv_cancle_follow://取消关注
                    case R.id.tv_follow://互相关注
                        currentIndex = position;
                        deleteFollow(String.valueOf(list.get(position).getFollowId()), null);
                        break;
                }
            }
        });
        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        rvFollow.setAdapter(adapter);
    }

    @Override
    protected void setResult(String msg, int flag) {
        super.setResult(msg, flag);
        isChange = true;
        //已取消关注的人移出列表
        list.remove(currentIndex);
        adapter.notifyDataSetChanged();
        // When the last row is removed, the empty-state layout replaces the refresh container.
        if (list.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            svFollow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting on destroy sends listeners one event however many rows were removed.
        if (isChange) {
            EvenBusMsgBean msgBean = new EvenBusMsgBean();
            msgBean.setFromDo("changeFanFollow");
            EventBus.getDefault().post(msgBean);
        }
    }

    /**
     * 获取关注列表
     */
    private void getFollow() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("userId", "0");
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-app.example:8090/v1.0/ktnw/follow/listMyFollow", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("myfollow---->" + result);
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int status, Exception e) {

            }
        });
    }

    private void dealResult(String result) {
        bean = GsonBean.getInstance(MyFansBean.class, result);
        // An empty or null page leaves currentPage unchanged. Only on page 1 does it switch to the
        // empty state, so an empty later page keeps the rows already shown.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (currentPage == 1) {
                llNoData.setVisibility(View.GONE);
                svFollow.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        } else {
            if (currentPage == 1) {
                llNoData.setVisibility(View.VISIBLE);
                svFollow.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
