/*
 * Shows a two-column paged grid of content items for one category and refreshes it from a paged
 * POST request. currentPage and sort drive each request, and dealResult appends a returned page to
 * the adapter's list and moves currentPage forward. Pull-to-refresh and the sort toggle both reset
 * to page 1 and clear the list and the adapter's player list before fetching again. Load-more
 * fetches the next page unless the last response shows it is past the total. Tapping an item opens
 * the player with that item's id and the workId this activity was started with.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.AllContentBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.StoryResultBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.StoryAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.ui.search.SearchActivity;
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

public class StoryActivity extends BaseActivity implements StoryAdapter.OnStudyDeleteCallback {


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_story)
    RecyclerView rvStory;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Backing list shared with the adapter: dealResult appends to it, refresh and sort clear it,
     * and onItemClick positions index into it.
     */
    private List<StoryResultBean> list = new ArrayList<>();
    private StoryAdapter adapter;
    /**
     * Replaced in onCreate by the "category" extra, which falls back to 20000 when absent.
     */
    private int category = 1;
    /**
     * A value of 1 shows one fixed title; any other value shows the story title resource.
     */
    private int type = 1;
    /**
     * Most recently parsed response; null until the first success. Load-more reads its total page
     * count.
     */
    private AllContentBean bean;
    /**
     * Next page to request; starts at 1 and is incremented only after a non-empty page has been
     * appended.
     */
    private int currentPage = 1;
    /**
     * Toggled between "1" and "0" by the sort button and sent unchanged as the sort parameter.
     */
    private String sort = "1";
    /**
     * Reused for each page: cleared and refilled by dealResult and then passed to the adapter.
     */
    private ArrayList<PlayerBean> storyPlayBeans=new ArrayList<>();
    private String workId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        ButterKnife.bind(this);
        // The extras are read before initView and getList, because the title depends on type and
        // the request sends category.
        category = this.getIntent().getIntExtra("category", 20000);
        type = this.getIntent().getIntExtra("type", 1);
        workId = this.getIntent().getStringExtra("workId");
        ActivityManager.getInstance().addActivity(this);
        initView();
        getList();

    }

    private void initView() {
        if (type == 1) {
            tvTitle.setText("散文");
        } else {
            tvTitle.setText(R.string.title_story);
        }
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.titlebar_icon_search);
        adapter = new StoryAdapter(this, list);
        adapter.setCallback(this);
        rvStory.setLayoutManager(new GridLayoutManager(this, 2));
        rvStory.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and both lists before fetching keeps page 1 from being
                // appended after the old results.
                currentPage = 1;
                adapter.clearPlayerList();
                list.clear();
                getList();
                // The indicator closes after a fixed delay, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
            }
        });


        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with a total of 3 pages, after page 3 loads currentPage is 4, and 3 < 4
                // shows the toast; after page 2 it is 3, so page 3 is fetched. Before any
                // response, bean is null and the toast shows.
                if (bean == null || bean.getResult().getTotalPage() < currentPage) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @OnClick({R.id.iv_right, R.id.iv_sort, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(StoryActivity.this, SearchActivity.class));
                break;
            case R.id.iv_sort:
                // Any value other than "1" becomes "1".
                if (sort.equals("1")) {
                    sort = "0";
                } else {
                    sort = "1";
                }
                // Same reset as pull-to-refresh, so the re-sorted results start again from page 1.
                adapter.clearPlayerList();
                list.clear();
                currentPage = 1;
                getList();
                break;
        }
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(category));
        map.put("sort", sort);
        map.put("currentPage", String.valueOf(currentPage));
        // Page size is fixed at 10. currentPage is not advanced here; only dealResult advances it.
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(StoryActivity.this, "http://api.example:8090/v1.0/ktnw/content/getContentList", map, new LoadCallBack<String>(StoryActivity.this) {
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }

            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("--->" + json);
                dealResult(json);
            }
        });
    }

    private void dealResult(String json) {
        // The parsed bean is kept in the field so that load-more can check the total page count.
        bean = GsonBean.getInstance(AllContentBean.class, json);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            // The no-data view is hidden only on the first page; later pages leave the visibility
            // as it already is.
            if (currentPage == 1) {
                llNoData.setVisibility(View.GONE);
                ptrsv.setVisibility(View.VISIBLE);
            }
            // Player entries are rebuilt from this page's results only, one PlayerBean per result,
            // copying audio, author, image, title and id.
            storyPlayBeans.clear();
            for (StoryResultBean result : bean.getResult().getPageResults()) {
                PlayerBean playerBean=new PlayerBean();
                playerBean.setAudioLength(result.getAudioLength());
                playerBean.setAuthor(result.getAuthor());
                playerBean.setIamgeUrl(result.getImageUrl());
                playerBean.setTitle(result.getName());
                playerBean.setUrl(result.getAudioUrl());
                playerBean.setArticleId(result.getId());
                storyPlayBeans.add(playerBean);
            }

            adapter.setPlayerBeans(storyPlayBeans);
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            // Advanced after the results are appended, so the next load-more requests the
            // following page.
            currentPage++;

        }else{
            // An empty later page changes nothing: the list and currentPage stay as they were.
            if(currentPage==1){
                llNoData.setVisibility(View.VISIBLE);
                ptrsv.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, StoryPlayActivity.class);
        // The id is sent as a string; workId is forwarded as received and is null if the starting
        // intent lacked it.
        intent.putExtra("id", String.valueOf(list.get(position).getId()));
        intent.putExtra("workId",workId);
        startActivity(intent);
    }

    @Override
    public void onDelete(int position) {

    }
}
