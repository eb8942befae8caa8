/*
 * Shows a combined search preview with three sections (reading content, recordings and users),
 * each capped at five results. setContent takes the query text and fires three independent POST
 * requests. Each response handler refills its section's backing list, notifies the adapter built
 * in iniView, and shows or hides the section and its "more" link. The adapters keep the same list
 * objects, so the lists are only cleared and refilled, never reassigned. A follow tap on a user
 * row stores the row in followIndex, and setResult later flips that row's follow flag when it is
 * called with the outcome.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseFragment;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.SearchReadBean;
import com.oc.reading.ocreadingsystem.bean.SearchUserBean;
import com.oc.reading.ocreadingsystem.bean.SearchWritingBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.SearchReadAdapter;
import com.oc.reading.ocreadingsystem.ui.adapter.SearchUserAdapter;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchComprehensiveFragment extends BaseFragment {

    @BindView(R.id.rv_read)
    RecyclerView rvRead;
    @BindView(R.id.rv_writing)
    RecyclerView rvWriting;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    /**
     * Holds the binding made in onCreateView; unbinding it in onDestroyView sets every bound view
     * field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.ll_writing)
    LinearLayout llWriting;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_more_read)
    TextView tvMoreRead;
    @BindView(R.id.tv_more_writing)
    TextView tvMoreWriting;
    @BindView(R.id.tv_more_user)
    TextView tvMoreUser;
    /**
     * 录音
     */
    private FollowWritingAdapter writingAdapter;
    /**
     * Backs writingAdapter; dealWriting replaces its contents on each non-empty response.
     */
    private List<FollowResultBean> writingList = new ArrayList<>();
    /**
     * 阅读
     */
    private SearchReadAdapter readAdapter;
    private List<SearchReadBean.PageResultsBean> readList = new ArrayList<>();
    /**
     * 用户
     */
    private SearchUserAdapter userAdapter;
    private List<SearchUserBean.PageResultsBean> userList = new ArrayList<>();
    private Context context;
    private String search;
    /**
     * Position of the user row whose follow or unfollow request is pending, or -1 when there is
     * none; setResult only toggles a row while this is set.
     */
    private int followIndex = -1;

    /**
     * The arguments bundle is left empty; the search text arrives later through setContent
     * instead.
     */
    public static SearchComprehensiveFragment newInstance() {
        Bundle args = new Bundle();
        SearchComprehensiveFragment fragment = new SearchComprehensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is captured once here and used for inflation, adapters, intents and
        // requests; onViewClicked also casts it to SearchActivity.
        context = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_search_comprehensive, null, false);
        // Fills the @BindView fields and wires the three "more" links to onViewClicked.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapters are built here, after onCreateView has bound the RecyclerViews, so later search
        // responses find them in place.
        iniView();
    }

    private void iniView() {
        writingAdapter = new FollowWritingAdapter(context, writingList);
        rvWriting.setLayoutManager(new LinearLayoutManager(context));
        rvWriting.setAdapter(writingAdapter);

        readAdapter = new SearchReadAdapter(context, readList, new SearchReadAdapter.OnReadCallback() {
            @Override
            public void onItemClick(View view, final int playIndex) {
                switch (view.getId()) {
                    case R.id.tv_read:
                        // The item id goes in as a String extra, and the row position goes in as
                        // the int extra "playIndex".
                        Intent intent = new Intent(context, StoryPlayActivity.class);
                        intent.putExtra("id", String.valueOf(readList.get(playIndex).getId()));
                        intent.putExtra("playIndex", playIndex);
                        startActivity(intent);
                        break;
                }
            }
        });
        rvRead.setLayoutManager(new LinearLayoutManager(context));
        rvRead.setAdapter(readAdapter);

        userAdapter = new SearchUserAdapter(context, userList, new SearchUserAdapter.OnUserCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add:
                        // The row is recorded before the request so setResult knows which entry to
                        // flip; an isFollow of 0 sends addFollow, and any other value sends
                        // deleteFollow.
                        followIndex = position;
                        if (userList.get(position).getIsFollow() == 0) {
                            addFollow(String.valueOf(userList.get(position).getId()), null);
                        } else {
                            deleteFollow(String.valueOf(userList.get(position).getId()), null);
                        }
                        break;
                    case R.id.ll_item:
                        // A tap on the whole row opens the student detail screen, keyed by the
                        // user's id as a String.
                        Intent intent = new Intent(context, StudentDetailActivity.class);
                        intent.putExtra("studentId", String.valueOf(userList.get(position).getId()));
                        startActivity(intent);
                        break;
                }
            }

        });
        rvUser.setLayoutManager(new LinearLayoutManager(context));
        rvUser.setAdapter(userAdapter);
    }

    @Override
    protected void setResult(Object result) {
        super.setResult(result);
        // result is cast straight to boolean, so it must be a Boolean. Example: row 2 has isFollow
        // 0, so a tap sets followIndex to 2 and calls addFollow; setResult(true) then sets row 2
        // to 1, redraws the list and resets followIndex to -1 so a later result cannot flip it
        // again. A false result leaves the row and followIndex unchanged.
        if ((boolean) result && followIndex > -1) {//可以刷新列表
            if (userList.get(followIndex).getIsFollow() == 0) {
                userList.get(followIndex).setIsFollow(1);
            } else {
                userList.get(followIndex).setIsFollow(0);
            }
            userAdapter.notifyDataSetChanged();
            followIndex = -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the request callbacks check so they can
        // drop late responses.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_more_writing, R.id.tv_more_user, R.id.tv_more_read})
    public void onViewClicked(View view) {
        // Each "more" link switches the host SearchActivity's ViewPager to its own tab: 1 for
        // reading, 2 for recordings, 3 for users. This requires the host activity to be a
        // SearchActivity.
        switch (view.getId()) {
            case R.id.tv_more_writing://更多录音
                ((SearchActivity) context).vp.setCurrentItem(2);
                break;
            case R.id.tv_more_user://更多用户
                ((SearchActivity) context).vp.setCurrentItem(3);
                break;
            case R.id.tv_more_read://更多阅读
                ((SearchActivity) context).vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void setContent(Object content) {
        super.setContent(content);
        // content is cast to String. The three requests run independently, and their responses may
        // arrive in any order; each one only touches its own section.
        search = (String) content;
        getUser();
        getWriting();
        getRead();
    }

    /**
     * 用户
     */
    private void getUser() {
        // Requests page 1 with a page size of 5. The handlers use the same 5 to decide whether to
        // show "more".
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(1));
        map.put("pageSize", "5");
        map.put("name", search);
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0//ktnw/search/searchUserList", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String responseData) {
                // llUser is null once the view has been unbound, so a response that arrives after
                // the view is destroyed is dropped instead of touching views.
                if (llUser == null) {
                    return;
                }
                dealResult(responseData);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 处理用户返回
     */
    private void dealResult(String responseData) {
        SearchUserBean bean = GsonBean.getInstance(SearchUserBean.class, responseData);
        // Example: 5 users returned means the rows are replaced and the "more" link is shown,
        // since a full page suggests there are more; 3 users returned hides the link. An empty or
        // missing list hides the whole section, and userList keeps its previous rows.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            userList.clear();
            llUser.setVisibility(View.VISIBLE);
            userList.addAll(bean.getResult().getPageResults());
            userAdapter.notifyDataSetChanged();
            if (userList.size() >= 5) {
                tvMoreUser.setVisibility(View.VISIBLE);
            } else {
                tvMoreUser.setVisibility(View.GONE);
            }
        } else {
            llUser.setVisibility(View.GONE);
        }
    }

    /**
     * 阅读
     */
    private void getRead() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(1));
        map.put("pageSize", "5");
        map.put("name", search);
        MyLog.e("--->" + map);
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0//ktnw/search/searchContentList", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String responseData) {
                // Same late-response guard as getUser, using the reading section's container.
                if (llRead == null) {
                    return;
                }
                dealRead(responseData);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 处理阅读返回
     */
    private void dealRead(String responseData) {
        SearchReadBean bean = GsonBean.getInstance(SearchReadBean.class, responseData);
        // Same rules as dealResult: a full page of 5 shows "more", fewer hides it, and none hides
        // the reading section.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            readList.clear();
            llRead.setVisibility(View.VISIBLE);
            readList.addAll(bean.getResult().getPageResults());
            readAdapter.notifyDataSetChanged();
            if (readList.size() >= 5) {
                tvMoreRead.setVisibility(View.VISIBLE);
            } else {
                tvMoreRead.setVisibility(View.GONE);
            }
        } else {
            llRead.setVisibility(View.GONE);
        }
    }

    /**
     * 获取录音
     */
    private void getWriting() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(1));
        map.put("pageSize", "5");
        map.put("name", search);
        OkHttpManager.getInstance().postRequest(context, "http://www.reading-app.example:8090/v1.0//ktnw/search/searchRecordList", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String responseData) {
                // Same late-response guard as getUser, using the recordings section's container.
                if (llWriting == null) {
                    return;
                }
                dealWriting(responseData);
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 处理录音返回
     */
    private void dealWriting(String responseData) {
        SearchWritingBean bean = GsonBean.getInstance(SearchWritingBean.class, responseData);
        // The recordings section follows the same rules: 5 results show "more", 1 to 4 hide it,
        // and none hides the section.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            writingList.clear();
            llWriting.setVisibility(View.VISIBLE);
            writingList.addAll(bean.getResult().getPageResults());
            writingAdapter.notifyDataSetChanged();
            if (writingList.size() >= 5) {
                tvMoreWriting.setVisibility(View.VISIBLE);
            } else {
                tvMoreWriting.setVisibility(View.GONE);
            }
        } else {
            llWriting.setVisibility(View.GONE);
        }
    }
}
