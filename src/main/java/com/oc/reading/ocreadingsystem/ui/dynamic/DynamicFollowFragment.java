/*
 * Shows a paged feed of dynamics from followed users above a one-item card for the user's own
 * latest dynamic, plus a button that starts recording. onActivityCreated sets up the list and the
 * pull-to-refresh listeners, then sends two POST requests. The feed response is appended to the
 * shared row list and to a parallel PlayerBean list, both handed to the adapter. The own-dynamic
 * response either fills the card views or swaps them for the empty-state layout. Pull-to-refresh,
 * login refresh and becoming visible again all restart from page 1 through refreshList, and both
 * requests send the same currentPage field.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.DynamicFollowListBean;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.MyDynamicBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;
import com.oc.reading.ocreadingsystem.ui.player.PlayDynamicActivity;
import com.oc.reading.ocreadingsystem.utils.HttpZhyUtils;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DynamicFollowFragment extends BaseFragment {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_forward)
    TextView tvForward;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_my_dynamic)
    LinearLayout llMyDynamic;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.tv_recoding)
    TextView tvRecoding;
    /**
     * Supplied by the host through setCallback. onViewClicked calls it with no null check, so it
     * must be set before tv_recoding can be tapped.
     */
    private OnRecordingClickCallback callback;
    Unbinder unbinder;
    private Context context;
    private FollowWritingAdapter adapter;
    /**
     * The same instance is given to the adapter in initView, so it is cleared and appended in
     * place and the adapter is then notified; it is never replaced.
     */
    private List<FollowResultBean> list = new ArrayList<>();
    /**
     * The next feed page to request, starting at 1. dealResult increments it only after appending
     * a non-empty page, so after two non-empty pages it is 3.
     */
    private int currentPage = 1;
    /**
     * The last parsed feed response, or null until one arrives. Load-more reads its total page
     * count.
     */
    private DynamicFollowListBean listBean;
    /**
     * Holds one PlayerBean per feed row, in the same order as list, for the adapter's playback.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    private ArrayList<PlayerBean> playerMyBeans = new ArrayList<>();
    /**
     * The last own-dynamic response. The card click reads its first item.
     */
    private MyDynamicBean myDynamicBean;

    public static DynamicFollowFragment newInstance() {
        Log.e("生成这个----关注", "+++++");
        Bundle args = new Bundle();
        DynamicFollowFragment fragment = new DynamicFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here. Inflation, both requests, checkCode, and broadcast registration and
        // unregistration all use this context.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic_follow, null, false);
        // Assigns the @BindView fields and the click routing to onViewClicked. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because the response handlers call the adapter and refresh
        // layout that it sets up.
        initView();
        getList();
        getMyList();
        registerBroadcast();
    }

    private void initView() {
        rvFollow.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new FollowWritingAdapter(context, list);
        rvFollow.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
                // Ends the refresh animation after 1000 ms, whether or not the requests have
                // returned yet.
                refreshlayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, if totalPage is 3 and currentPage is 3, page 3 is fetched; once it
                // is appended, currentPage becomes 4 and the toast shows instead. Before the first
                // response listBean is null, so the toast shows.
                if (listBean != null && listBean.getResult().getTotalPage() >= currentPage) {
                    getList();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshlayout.finishLoadMore(500);
            }
        });

    }

    @Override
    protected void loginRefresh() {
        // Calls the base behaviour first, then reloads both sections. Both requests read the
        // accessToken from SharedPreferences on every call, so they pick up the current token.
        super.loginRefresh();
        refreshList();
    }

    /** Reloads both lists from page 1, telling the adapter at once that the old rows are gone. */
    private void refreshList() {
        currentPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
        getMyList();
    }

    /**
     *  推荐关注数据
     */
    private void getList() {
        // Posts the current page with a page size of 10. The result arrives asynchronously in the
        // callback, not on return.
        OkHttpUtils.post().url("http://api.reading.example:8090/v1.0/ktnw/dynamic/listFollowDynamic")
                .addHeader("accessToken", SharedPreferencesUtils.getSharedPreferences(context, "accessToken"))
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // onDestroyView nulls the bound fields, so a response that arrives after the view
                // is gone is dropped here.
                if (ptrsv == null) {
                    return;
                }
                Log.e("请求推荐关注列表", response);
                // The whole refresh layout is hidden when checkCode rejects the response, and
                // shown again on the next accepted one.
                if (HttpZhyUtils.checkCode(context, response)) {
                    ptrsv.setVisibility(View.VISIBLE);
                    dealResult(response);
                }else{
                    ptrsv.setVisibility(View.GONE);
                }
            }
        });


    }

    private void dealResult(String json) {
        listBean = GsonBean.getInstance(DynamicFollowListBean.class, json);
        if (currentPage == 1) {
            // Only playerBeans is reset here, on page 1. list is already cleared by refreshList
            // before the request is sent, and later pages append to both lists.
            playerBeans.clear();
        }
        // An empty page leaves currentPage unchanged, so the next load-more asks for the same page
        // again.
        if (listBean.getResult().getPageResults()!= null && listBean.getResult().getPageResults().size() > 0) {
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
            // The same playerBeans instance is passed each time, so the adapter always sees the
            // accumulated list.
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
            currentPage++;
        }else{
            if(currentPage==1){
                if(list.size()==0){
                }
            }
        }
    }

    /**
     * 生成我的动态模块数据
     */
    private void getMyList() {
        // Posts with a page size of 1 and the fixed userId and day values shown. Only the first
        // returned item is ever used, and currentPage comes from the shared feed field.
        OkHttpUtils.post().url("http://api.reading.example:8090/v1.0/ktnw/dynamic/listMyDynamic")
                .addHeader("accessToken", SharedPreferencesUtils.getSharedPreferences(context, "accessToken"))
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", "1")
                .addParams("userId","0")
                .addParams("day","3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // This is the same destroyed-view guard as in getList, checked on a field this
                // handler touches.
                if (llNoData == null) {
                    return;
                }
                // On a rejected response, the card and the llMine section are hidden and the
                // empty-state layout is shown instead.
                if (HttpZhyUtils.checkCode(context, response)) {
                    dealMyResult(response);
                }else{
                    llNoData.setVisibility(View.VISIBLE);
                    llMyDynamic.setVisibility(View.GONE);
                    llMine.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs when the fragment is toggled with show/hide rather than recreated. Each time
        // it becomes visible, both sections reload from page 1.
        if(!hidden){
            refreshList();
        }
    }

    /**
     * Fills the card only from item 0 and puts a label in front of each count. The cover is loaded
     * through GlideUtils with a corner radius of 5.
     */
    private void dealMyResult(String json) {
        MyLog.e("---getMyList---------------->"+json);
        myDynamicBean = GsonBean.getInstance(MyDynamicBean.class, json);
        if (myDynamicBean.getResult().getPageResults()!= null && myDynamicBean.getResult().getPageResults().size() > 0) {
            // This is the only place the card becomes visible, and only when there is at least one
            // item, so the get(0) calls in onViewClicked have an item to read.
            llMyDynamic.setVisibility(View.VISIBLE);
            llMine.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

            tvComment.setText("评论："+myDynamicBean.getResult().getPageResults().get(0).getCommentNum());
            tvZan.setText("点赞："+myDynamicBean.getResult().getPageResults().get(0).getLikeNum());
            tvForward.setText("转发："+myDynamicBean.getResult().getPageResults().get(0).getZfNum());
            tvCount.setText(myDynamicBean.getResult().getPageResults().get(0).getListenNum()+"次");
            tvLong.setText("时长"+ Utils.getAudioLength(myDynamicBean.getResult().getPageResults().get(0).getTimeLength()));
            tvScore.setText(String.valueOf(myDynamicBean.getResult().getPageResults().get(0).getTotalGrade()));
            tvTitle.setText(myDynamicBean.getResult().getPageResults().get(0).getTitle());
            GlideUtils.setRadiusImage(context,myDynamicBean.getResult().getPageResults().get(0).getImageUrl(),5,ivCover);
        }else{
            llNoData.setVisibility(View.VISIBLE);
            llMyDynamic.setVisibility(View.GONE);
            llMine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the response callbacks check before touching the UI.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_my_dynamic,R.id.tv_recoding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_dynamic:
                Intent intent =  new Intent(context, PlayDynamicActivity.class);
                // Sends the record id with type 1 to the player activity.
                intent.putExtra("id",myDynamicBean.getResult().getPageResults().get(0).getRecordId());
                intent.putExtra("type",1);
                playerMyBeans.clear();
                PlayerBean playerBean = new PlayerBean();
                playerBean.setPlaying(true);
                playerBean.setArticleId(myDynamicBean.getResult().getPageResults().get(0).getRecordId());
                playerBean.setUrl(myDynamicBean.getResult().getPageResults().get(0).getAudioUrl());
                playerBean.setTitle(myDynamicBean.getResult().getPageResults().get(0).getTitle());
                playerBean.setIamgeUrl(myDynamicBean.getResult().getPageResults().get(0).getImageUrl());
                playerBean.setAudioLength(myDynamicBean.getResult().getPageResults().get(0).getTimeLength());
                playerMyBeans.add(playerBean);
                // The global play queue is replaced with this single item at index 0 before
                // startActivity, so the player opens on it.
                ApkConfig.playIndex =0;
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerMyBeans);
                startActivity(intent);
                break;
            case R.id.tv_recoding:
                callback.onClick();
                break;
        }
    }

    public void setCallback(OnRecordingClickCallback callback) {
        this.callback = callback;
    }

    public interface OnRecordingClickCallback {
        void onClick();
    }
    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // Registered on the activity context and removed in onDestroy, not onDestroyView, so the
        // receiver stays registered while the view is recreated.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        context.registerReceiver(broadcastReceiver, filter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(intent.getAction())) {
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast, using the same context and receiver instance.
        context.unregisterReceiver(broadcastReceiver);
    }

}
