/*
 * Shows the current user's fans in a pull-to-refresh list loaded ten per page, and lets each row
 * follow or unfollow that fan. A row tap records its position in currentIndex and calls the
 * inherited addFollow or deleteFollow. setResult then writes the returned flag into that row and
 * sets isChange. On destroy, a changeFanFollow message is posted on the default EventBus if any
 * follow state changed. Tapping the search field opens SearchActivity, and its clear button shows
 * only while it holds text.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.oc.reading.ocreadingsystem.ui.adapter.FansAdapter;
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

import org.greenrobot.eventbus.EventBus;

public class MyFansActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_follow)
    RecyclerView rvFollow;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_no_data_title)
    TextView tvNoDataTitle;
    @BindView(R.id.tv_no_data_suggest)
    TextView tvNoDataSuggest;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.sv_follow)
    SmartRefreshLayout svFollow;
    /**
     * Collects every loaded page. A refresh clears it before asking for page 1 again.
     */
    private List<MyFansBean.PageResultsBean> list = new ArrayList<>();
    private FansAdapter adapter;
    /**
     * Next page to request. It grows only after a non-empty page is appended.
     */
    private int currentPage = 1;//页数
    private MyFansBean bean;
    /**
     * Starts at -1 and is set just before each follow or unfollow call, so setResult knows which
     * row to update. setResult therefore needs a row tap to have set it first.
     */
    private int currentIndex = -1;//点击的哪一个position
    /**
     * Set to true by setResult. onDestroy uses it to decide whether to post the changeFanFollow
     * message.
     */
    private boolean isChange = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        getFans();
    }

    private void initView() {
        tvTitle.setText(R.string.title_fans);
        tvNoDataSuggest.setText("还没有人关注你");
        tvNoDataTitle.setVisibility(View.GONE);
        svFollow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before the request lets the first
                // response repopulate from scratch. The spinner closes after a fixed 1000 ms, not
                // when the response arrives.
                currentPage = 1;//页数
                list.clear();
                adapter.notifyDataSetChanged();
                getFans();
                refreshLayout.finishRefresh(1000);
            }
        });
        svFollow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currentPage already points at the next page. With totalPage 2, a load happens
                // while currentPage is 2 and stops once it reaches 3. Before the first response,
                // bean is null and only the toast shows.
                if(bean != null && bean.getResult().getTotalPage() >= currentPage)
                    getFans();
                else
                    showToast(R.string.tips_no_next);
                refreshLayout.finishLoadMore(500);
            }
        });
        // tv_added on a row unfollows that fan and tv_follow follows them. fansId is sent as a
        // string, and null is passed as the second argument.
        adapter = new FansAdapter(this, list, new FansAdapter.OnFansClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_added:
                        currentIndex = position;
                        deleteFollow(String.valueOf(list.get(position).getFansId()), null);
                        break;
                    case R.id.tv_follow:
                        currentIndex = position;
                        addFollow(String.valueOf(list.get(position).getFansId()), null);
                        break;
                }
            }
        });
        rvFollow.setLayoutManager(new LinearLayoutManager(this));
        rvFollow.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
        // Returning false leaves the editor action to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return  false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isChange){
            EvenBusMsgBean msgBean = new EvenBusMsgBean();
            msgBean.setFromDo("changeFanFollow");
            EventBus.getDefault().post(msgBean);
        }

    }

    @Override
    protected void setResult(String msg, int flag) {
        super.setResult(msg, flag);
        isChange = true;
        // flag becomes the row's follow state, and the whole list is redrawn rather than the
        // single item.
        list.get(currentIndex).setIsFollow(flag);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取粉丝
     */
    private void getFans() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        // Example: the second page is requested with currentPage=2, pageSize=10 and userId=0.
        map.put("userId", "0");
        OkHttpManager.getInstance().postRequest(this, "http://api.reading-app.example:8090/v1.0/ktnw/follow/listMyFans", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("myfans---->" + result);
                dealResult(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                super.onDefeated(call, msg, code);
            }

            @Override
            protected void onEror(Call call, int status, Exception e) {

            }
        });
    }

    private void dealResult(String result) {
        bean = GsonBean.getInstance(MyFansBean.class, result);
        // An empty first page hides the refresh layout and shows the no-data view. An empty later
        // page leaves the screen as it is.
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


    @OnClick({R.id.iv_left,R.id.et_search, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Tapping the field opens SearchActivity instead of filtering this list in place.
            case R.id.et_search:
                startActivity(new Intent(MyFansActivity.this, SearchActivity.class));
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the delete button's visibility follows the text; typing never filters or reloads
        // the list.
        if (etSearch.getText().toString().length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }
}
