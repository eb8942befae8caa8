/*
 * Shows a paged list of content items for one category, fetched by HTTP POST, with pull-down
 * refresh and pull-up load-more. The host passes the category id through setContent, which
 * requests the first page. dealResult parses each response, appends its items to the list the
 * adapter shares, and advances currentPage. Pull-down refresh and the sort toggle both reset to
 * page 1, clear the list and the adapter's player entries, and request again. Pull-up asks for
 * another page only while the last response's total page count is at least currentPage.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.AllContentBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.StoryResultBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.PoetryAdapter;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives both pull-down and pull-up callbacks from the scroll view, because initView sets mode
 * BOTH.
 */
public class PoetryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    private Context context;
    Unbinder unbinder;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.rl_poetry)
    RelativeLayout rlPoetry;
    private PoetryAdapter adapter;
    /**
     * The adapter is given this same list instance, so appending here and calling
     * notifyDataSetChanged is what updates the display.
     */
    private List<StoryResultBean> list = new ArrayList<>();
    private int type = 1;
    private String workId;
    /**
     * This is the 1-based page requested next. It goes up only after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Holds either "1" or "0". onViewClicked flips it, and it is sent as the sort parameter.
     */
    private String sort = "1";
    /**
     * Holds the last parsed response, which onPullUpToRefresh reads for the total page count. It
     * is null until the first successful load.
     */
    private AllContentBean bean;
    private int category;
    /**
     * Rebuilt on every non-empty page, so it holds only the entries of the latest page.
     */
    private ArrayList<PlayerBean> poetryPlayBeans = new ArrayList<>();

    public static PoetryFragment newInstance(int type, String workId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("workId", workId);
        PoetryFragment fragment = new PoetryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        type = getArguments().getInt("type", 1);
        // The default is the current workId field, which is still null here, so a missing argument
        // leaves workId null.
        workId = getArguments().getString("workId", workId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_poetry, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        adapter = new PoetryAdapter(context, list);
        rvCollection.setLayoutManager(new MyLinearLayoutManager(context));
        rvCollection.setAdapter(adapter);
        adapter.setWorkId(workId);
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrsv.setOnRefreshListener(this);
        Utils.changeRefreshText(context, ptrsv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setContent(Object listDatas) {
        super.setContent(listDatas);
        // listDatas must be a boxed Integer. Any other type fails this cast with a
        // ClassCastException.
        category = (int) listDatas;
        getList();
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", String.valueOf(category));
        map.put("sort", sort);
        map.put("currentPage", String.valueOf(currentPage));
        // The page size is fixed at 10 items per request.
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(context, "http://api.readingservice.example:8090/v1.0/ktnw/content/getContentList", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String json) {
                MyLog.e("--->" + json);
                // A response can arrive after onDestroyView has nulled the bound views. Returning
                // here avoids touching a destroyed layout.
                if (ptrsv == null) {
                    return;
                }
                // The refresh indicator is closed before parsing, so it stops spinning whatever
                // the parse outcome.
                ptrsv.onRefreshComplete();
                dealResult(json);
            }

            @Override
            protected void onEror(Call call, int errorId, Exception e) {
                if (ptrsv == null) {
                    return;
                }
                ptrsv.onRefreshComplete();
            }
        });
    }

    private void dealResult(String json) {
        bean = GsonBean.getInstance(AllContentBean.class, json);

        // A null or empty page on page 1 shows the no-data view. On later pages the list and
        // currentPage are left unchanged.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (currentPage == 1) {
                llNoData.setVisibility(View.GONE);
                rlPoetry.setVisibility(View.VISIBLE);
            }
            // Cleared before rebuilding so entries from the previous page are not carried over.
            poetryPlayBeans.clear();
            for (StoryResultBean resultBean : bean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(resultBean.getAudioLength());
                playerBean.setAuthor(resultBean.getAuthor());
                playerBean.setIamgeUrl(resultBean.getImageUrl());
                playerBean.setTitle(resultBean.getName());
                playerBean.setUrl(resultBean.getAudioUrl());
                playerBean.setArticleId(resultBean.getId());
                poetryPlayBeans.add(playerBean);
            }
            adapter.setPlayerBeans(poetryPlayBeans);
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            // For example, after page 1 loads, currentPage becomes 2, so the next pull-up requests
            // page 2.
            currentPage++;
        } else {
            if (currentPage == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rlPoetry.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A refresh restarts at page 1 and empties the shown data before the new request, so the
        // fresh first page is not appended to old items.
        currentPage = 1;
        adapter.clearPlayerList();
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // For example, with totalPage 3, once pages 1 to 3 have loaded currentPage is 4. Since 3
        // >= 4 fails, the toast is shown instead of a request.
        if (bean != null && bean.getResult().getTotalPage() >= currentPage) {
            getList();
        } else {
            // No request is made on this branch, so the pull indicator has to be closed here.
            ptrsv.onRefreshComplete();
            showToast(R.string.tips_no_next);
        }
    }

    @OnClick(R.id.iv_sort)
    public void onViewClicked() {
        // Flips between "1" and "0", then reloads from page 1 with the list cleared, just as a
        // pull-down refresh does.
        if ("1".equals(sort)) {
            sort = "0";
        } else {
            sort = "1";

        }
        currentPage = 1;
        adapter.clearPlayerList();
        list.clear();
        adapter.notifyDataSetChanged();
        getList();
    }
}
