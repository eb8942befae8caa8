/*
 * Runs the search screen: while text is being edited it shows server key suggestions, or, when the
 * box is empty, hot searches and locally stored history. Every route into a search (tapping a hot
 * item, a suggestion or a history item, or the search button) ends in search(). That method stores
 * the key in Realm history, hides the panel and hands the key to all four result fragments. The
 * realm field is set up by initRealm, which must run before showHistory. The lists are shared by
 * reference with their adapters, so each change to a list is followed by a notify call.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.SearchHistoryBean;
import com.oc.reading.ocreadingsystem.bean.SearchHotBean;
import com.oc.reading.ocreadingsystem.bean.SearchKeyBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.DynamicViewpagerAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.SearchAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.SearchHotAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索：输入时给出关键字提示，没输入时显示搜索历史（存在 Realm）和热门搜索；搜索后四页（综合、阅读、录音、用户）都收到关键字
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search_panel)
    LinearLayout llSearchPanel;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    /**
     * Filled only by getHot; the hot adapter reads this same list.
     */
    private List<SearchHotBean.ResultBean> hotList = new ArrayList<>();
    private List<SearchKeyBean.ResultBean> keyList = new ArrayList<>();
    /**
     * Uses the suggestion item type so history can be shown by the same SearchAdapter as
     * suggestions.
     */
    private List<SearchKeyBean.ResultBean> historyList = new ArrayList<>();
    private SearchHotAdapter hotAdapter;
    private SearchAdapter keyAdapter;
    /**
     * Index order must match titles: comprehensive, read, recording, user.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // Adapters are created in initView before getHot runs, because the hot response notifies
        // hotAdapter.
        initView();
        getHot();
    }

    private void initView() {
        // The callback reads hotList at the tapped position, so the list must still match what the
        // adapter shows.
        hotAdapter = new SearchHotAdapter(this, hotList, new SearchHotAdapter.HotCallback() {
            @Override
            public void onHotClick(View view, int position) {
                search(hotList.get(position).getName());
            }
        });
        rvHot.setLayoutManager(new LinearLayoutManager(this));
        rvHot.setAdapter(hotAdapter);
        keyAdapter = new SearchAdapter(this, keyList, new SearchAdapter.SearchCallback() {
            @Override
            public void onSearchClick(View view, int position) {
                search(keyList.get(position).getName());
            }
        });
        rvKey.setLayoutManager(new LinearLayoutManager(this));
        rvKey.setAdapter(keyAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(new SearchAdapter(this, historyList, new SearchAdapter.SearchCallback() {
            @Override
            public void onSearchClick(View view, int position) {
                search(historyList.get(position).getName());
            }
        }));
        // initRealm must come before showHistory, which queries realm.
        initRealm();
        showHistory();

        titles.add("综合");
        titles.add("阅读");
        titles.add("录音");
        titles.add("用户");
        fragments.add(SearchComprehensiveFragment.newInstance());
        fragments.add(SearchReadFragment.newInstance());
        fragments.add(SearchWritingFragment.newInstance());
        fragments.add(SearchUserFragment.newInstance());
        //四页都先建好，搜索时每页都能收到关键字
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new DynamicViewpagerAdapter(getSupportFragmentManager(), fragments, titles));
        tab.setupWithViewPager(vp);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including the one search() makes through setText, reopens the panel;
                // search() closes it again afterwards.
                llSearchPanel.setVisibility(View.VISIBLE);
                // Trimmed, so a box holding only spaces counts as empty and shows hot searches
                // instead of requesting suggestions.
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    rvKey.setVisibility(View.GONE);
                    llHot.setVisibility(View.VISIBLE);
                } else {
                    // Each non-empty change issues its own request, and the suggestion list shows
                    // whichever response arrives.
                    getKey(key);
                }
            }
        });
    }

    /**
     * Single entry point for running a search; an empty key shows a toast and changes nothing.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            showToast("请输入搜索内容");
            return;
        }
        saveHistory(key);
        // setText fires the text watcher, which shows the panel and requests suggestions, so
        // hiding the panel has to come after this line.
        etSearch.setText(key);
        // Puts the cursor after the last character; a key of length 4 puts it at index 4.
        etSearch.setSelection(key.length());
        llSearchPanel.setVisibility(View.GONE);
        for (BaseFragment fragment : fragments) {
            fragment.setContent(key);
        }
        // Returns to the first tab, comprehensive, after each search.
        vp.setCurrentItem(0);
    }

    /**
     * 搜索历史，新的在前
     */
    private void showHistory() {
        // The list is rebuilt from scratch, so repeated calls do not duplicate entries.
        historyList.clear();
        for (SearchHistoryBean bean : realm.where(SearchHistoryBean.class).findAll()) {
            SearchKeyBean.ResultBean item = new SearchKeyBean.ResultBean();
            item.setName(bean.getHistory());
            // Inserting at index 0 reverses the query order: stored A, B, C become C, B, A.
            historyList.add(0, item);
        }
        // The history adapter is not kept in a field, so it is reached through the RecyclerView.
        rvHistory.getAdapter().notifyDataSetChanged();
    }

    private void saveHistory(String key) {
        // Scans every stored entry; an exact, case-sensitive match returns without writing, so
        // each key is stored once and keeps its old position.
        for (SearchHistoryBean bean : realm.where(SearchHistoryBean.class).findAll()) {
            if (key.equals(bean.getHistory())) {
                return;
            }
        }
        // Realm writes need an open transaction; createObject adds the row and setHistory fills it
        // inside it.
        realm.beginTransaction();
        realm.createObject(SearchHistoryBean.class).setHistory(key);
        realm.commitTransaction();
        // Refreshes the list so the new key appears at the top of the history.
        showHistory();
    }

    /**
     * 热门搜索
     */
    private void getHot() {
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/search/listHotSearch", new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("热门搜索--->" + result);
                SearchHotBean bean = GsonBean.getInstance(SearchHotBean.class, result);
                // A null result keeps the previous hot list, and an error does the same because
                // onEror is empty.
                if (bean.getResult() != null) {
                    hotList.clear();
                    hotList.addAll(bean.getResult());
                    hotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 关键字提示
     */
    private void getKey(String key) {
        Map<String, String> map = new HashMap<>();
        map.put("name", key);
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/search/listSearchKey", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                SearchKeyBean bean = GsonBean.getInstance(SearchKeyBean.class, result);
                // The list is cleared before the null check, so a response with no result empties
                // the suggestions instead of keeping old ones.
                keyList.clear();
                if (bean.getResult() != null) {
                    keyList.addAll(bean.getResult());
                }
                keyAdapter.notifyDataSetChanged();
                // The view switches from hot searches to suggestions only once a response arrives,
                // so hot searches stay visible until then.
                llHot.setVisibility(View.GONE);
                rvKey.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_search})
    public void onViewClicked(View view) {
        // The search button trims the text the same way the watcher does.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                search(etSearch.getText().toString().trim());
                break;
        }
    }
}
