/*
 * Shows one type of selectable background music, loaded ten items per request. The list field is
 * shared with ChoiceMusicAdapter: dealResult appends to it and notifies the adapter,
 * pull-to-refresh clears it and restarts at page 1, and load-more asks for the next page until
 * totalPage is passed. The empty-state views replace the list only when the first page has no
 * items. Arguments come from newInstance.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.ChoiceMusicBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.ChoiceMusicAdapter;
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
 * 背景音乐列表，type 1 热门，0 推荐（同 ChoiceMusicAdapter 的 type）
 */
public class ChoiceMusicFragment extends BaseFragment {
    @BindView(R.id.rv_music)
    RecyclerView rvMusic;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data_title)
    TextView tvNoDataTitle;
    @BindView(R.id.tv_no_data_suggest)
    TextView tvNoDataSuggest;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder unbinder;
    private Context context;
    private int type;
    //正在使用的那首在本页的位置，-1 为没有
    private int choicePosition;
    private List<ChoiceMusicBean.PageResultsBean> list = new ArrayList<>();
    private ChoiceMusicAdapter adapter;
    /**
     * Holds the last parsed response. It is null until the first reply, and load-more treats null
     * as nothing more to load.
     */
    private ChoiceMusicBean bean;
    /**
     * The page the next request asks for. It starts at 1 and advances only after a non-empty page.
     */
    private int currentPage = 1;

    public static ChoiceMusicFragment newInstance(int type, int choicePosition) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("choicePosition", choicePosition);
        ChoiceMusicFragment fragment = new ChoiceMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        type = getArguments().getInt("type");
        choicePosition = getArguments().getInt("choicePosition", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_choice_music, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and listeners must exist before the first request, since dealResult uses
        // them when the reply arrives.
        initView();
        getList();
    }

    private void initView() {
        // The adapter shares this list instance, so later addAll and clear calls appear after
        // notifyDataSetChanged without a new adapter.
        adapter = new ChoiceMusicAdapter(context, list, null, type);
        rvMusic.setLayoutManager(new LinearLayoutManager(context));
        rvMusic.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and empties the list before requesting, so the reply
                // rebuilds it from scratch. The spinner closes after one second whether or not the
                // reply has come.
                currentPage = 1;
                list.clear();
                getList();
                refreshLayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPage 3: after pages 1, 2 and 3 load, currentPage is 4, and 3 <
                // 4 shows the no-more toast. After page 2 it is 3, so page 3 is still requested.
                if (bean == null || bean.getResult().getTotalPage() < currentPage) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(context, "http://api.example:8090/v1.0/ktnw/music/listMusic", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("音乐列表--->" + result);
                dealResult(result);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    private void dealResult(String result) {
        bean = GsonBean.getInstance(ChoiceMusicBean.class, result);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            // Only the first page toggles the empty state, so later pages never hide a list that
            // already shows items.
            if (currentPage == 1) {
                llNoData.setVisibility(View.GONE);
                ptrsv.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            // choicePosition indexes the accumulated list, so it gets marked once enough pages
            // have loaded. For example, position 12 is set when page 2 brings the list to 20
            // items.
            if (choicePosition >= 0 && choicePosition < list.size()) {
                list.get(choicePosition).setChoice(true);
            }
            adapter.notifyDataSetChanged();
            // Advancing only here means an empty page leaves currentPage unchanged, so the same
            // page is asked for again next time.
            currentPage++;
        } else {
            if (currentPage == 1) {
                llNoData.setVisibility(View.VISIBLE);
                ptrsv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view goes away. The fragment itself may
        // bind again in a later onCreateView.
        unbinder.unbind();
    }
}
