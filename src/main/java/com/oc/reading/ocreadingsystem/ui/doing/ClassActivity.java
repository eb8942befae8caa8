/*
 * Lists the members of one class in a five-column grid, fetching 20 at a time from the server by
 * class id. Pull to refresh clears the list and starts again at page 1; load-more fetches the
 * current page. Each successful reply sets the title to the total count and appends the page's
 * students. page advances only when a page has entries, so an empty page leaves it unchanged and,
 * past the first page, shows the tips_no_next message.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ClassStudentsListBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.ClassAdapter;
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
 * 班级成员
 */
public class ClassActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_class)
    RecyclerView rvClass;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    /**
     * From the launching intent's classId extra, which IntentUtils sets for a scanned class code.
     */
    private String classId;
    private ClassAdapter adapter;
    /**
     * Passed to ClassAdapter; every change here is followed by notifyDataSetChanged.
     */
    private List<ClassStudentsListBean.PageResultsBean> list = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and rises by one per non-empty reply.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_members);
        ButterKnife.bind(this);
        classId = getIntent().getStringExtra("classId");
        ActivityManager.getInstance().addActivity(this);
        initView();
        getStudents();
    }

    private void initView() {
        tvTitle.setText("班级成员");
        adapter = new ClassAdapter(this, list);
        rvClass.setLayoutManager(new GridLayoutManager(this, 5));
        rvClass.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before fetching, so the reply replaces the list instead of adding to it.
                list.clear();
                page = 1;
                getStudents();
                // The spinner closes after a fixed 1 s delay, not when the request finishes;
                // load-more uses 0.5 s.
                refreshLayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getStudents();
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void getStudents() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "20");
        map.put("classId", classId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/class/listClassStudent", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                MyLog.e("--ClassActivity-?" + body);
                dealStudents(body);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    private void dealStudents(String result) {
        ClassStudentsListBean bean = GsonBean.getInstance(ClassStudentsListBean.class, result);
        // A total of 35, for example, gives 班级成员(35).
        tvTitle.setText("班级成员(" + bean.getResult().getTotalCount() + ")");
        // With a null or empty page nothing is appended and page stays; on the first page nothing
        // is shown.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            // Advanced only after a non-empty page, so the next load-more asks for the following
            // page.
            page++;
        } else if (page > 1) {
            showToast(R.string.tips_no_next);
        }
    }

    /**
     * The left icon closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
