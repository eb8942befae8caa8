/*
 * Shows the user's test records as a paged list inside a pull-to-refresh scroll view. onCreate
 * binds the views, sets up the list and refresh modes, then requests the first page; each response
 * is parsed and appended to a shared list that the adapter displays. currentPage holds the next
 * page to request: it advances only when a page brings records, pull-down clears the list and
 * restarts at page 1, and pull-up asks for more only while the server's total page count is not
 * yet passed. The pull indicator is stopped on every response path.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.AllTestRecordBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.TestRecordAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TestRecordsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    private AllTestRecordBean bean;
    private TestRecordAdapter adapter;
    /**
     * The adapter is given this same list instance, so it must be changed in place (addAll, clear)
     * and each change followed by notifyDataSetChanged.
     */
    private List<AllTestRecordBean.PageResultsBean> list = new ArrayList<>();
    /**
     * Number of the next page to fetch, starting at 1.
     */
    private int currentPage = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_records);
        // Binding must follow setContentView, since views are looked up in the inflated layout;
        // initView then relies on the bound fields and must come after it.
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        getList();
    }

    /**
     * 初始化RecyclerView
     */
    private void initView() {
        tvTitle.setText(R.string.title_test_records);
        adapter = new TestRecordAdapter(this, list);
        rvRecords.setLayoutManager(new MyLinearLayoutManager(this));
        rvRecords.setAdapter(adapter);
        //初始化下拉刷新
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        // BOTH lets the user pull down to reload and pull up to load the next page, which is why
        // both listener methods below are implemented.
        ptrsv.setOnRefreshListener(this);
        Utils.changeRefreshText(this, ptrsv);
    }

    /**
     * 获取测试记录列表
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        // Ten records per page.
        map.put("pageSize", "10");
        map.put("userId","0");
        OkHttpManager.getInstance().postRequest(this, "http://www.service.example:8090/v1.0/ktnw/record/listMyTest", map,
                new LoadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String data) {
                        MyLog.e("---测试记录--" + data);
                        ptrsv.onRefreshComplete();
                        // The indicator is stopped before parsing, so it ends even if handling the
                        // data goes wrong.
                        dealResult(data);
                    }

                    @Override
                    protected void onDefeated(Call call, String msg, String code) {
                        ptrsv.onRefreshComplete();
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                        MyLog.e("onError 测试记录+" + e.toString());
                        ptrsv.onRefreshComplete();
                    }
                });

    }

    /**
     * json 解析
     */
    private void dealResult(String data) {
        MyLog.e("====>" + data);
        bean = GsonBean.getInstance(AllTestRecordBean.class, data);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            // Advances only when records arrived, so an empty page leaves currentPage on the same
            // number for the next pull-up; for example, after pages 1 and 2 have loaded it is 3.
            currentPage++;
        }

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        list.clear();
        adapter.notifyDataSetChanged();
        // Clearing the list and resetting to page 1 makes the next response replace the old
        // content instead of appending after it.
        currentPage = 1;
        getList();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // bean stays null until the first response has been parsed. Example: with 3 pages in
        // total, after pages 1 to 3 have loaded currentPage is 4, so 3 >= 4 fails and the toast is
        // shown instead of a request.
        if (bean != null && bean.getResult().getTotalPage() >= currentPage) {
            getList();
        } else {
            showToast(R.string.tips_no_next);
            // The pull gesture started the refresh indicator, so it must be stopped here as well
            // when no request is made.
            ptrsv.onRefreshComplete();
        }
    }
}
