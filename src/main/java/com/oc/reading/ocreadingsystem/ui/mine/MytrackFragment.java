/*
 * Lists a user's collected or listened-to works in pages of ten, with pull-to-refresh, load-more
 * and a multi-select delete mode. The type argument picks the request type: 1 maps to "2" and any
 * other value maps to "4". dealList appends each reply to list, which the adapter shares, and to a
 * parallel playerBeans list, and page advances only when a page has rows. Selection lives in each
 * FollowResultBean's checked flag together with deleteList. The host turns delete mode on and off
 * through setContent, and confirming the dialog sends the selected ids, then resets paging and
 * reloads from page 1.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Context;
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
import com.oc.reading.ocreadingsystem.bean.MyDynamicBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MyCollectionDynamicAdapter;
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
 * 作品：收藏的作品(type 1)、听过的作品(type 2)
 */
public class MytrackFragment extends BaseFragment implements TipsDialogClickListener {
    @BindView(R.id.rv_track)
    RecyclerView rvTrack;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.tv_selector_all)
    TextView tvSelectorAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    Unbinder unbinder;
    private Context context;
    /**
     * Defaults to 1 and is replaced by the value in the arguments.
     */
    private int type = 1;
    private List<FollowResultBean> list = new ArrayList<>();
    /**
     * Items currently checked for deletion; these are the same objects that are held in list.
     */
    private List<FollowResultBean> deleteList = new ArrayList<>();
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    /**
     * Whether select-all is on; it flips each time the select-all label is tapped.
     */
    private boolean isAll = false;
    /**
     * The next page to request. It starts at 1 and goes up only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * The last parsed reply; load-more reads it to decide whether more pages exist.
     */
    private MyDynamicBean listBean;
    private MyCollectionDynamicAdapter adapter;
    private Tips1DialogFragment dialog;

    public static MytrackFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MytrackFragment fragment = new MytrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // A missing "type" key gives 1; a missing arguments bundle would throw.
        type = getArguments().getInt("type", 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_my_track, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getList();
    }

    private void initView() {
        adapter = new MyCollectionDynamicAdapter(context, list, new MyCollectionDynamicAdapter.OnCollectionCallBack() {
            @Override
            public void onCollectionClick(View v, int position) {
                // Tapping a row toggles that row's selection.
                choiceItem(position);
            }
        });
        rvTrack.setLayoutManager(new LinearLayoutManager(context));
        rvTrack.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears both lists and the selection before the request, so the new page
                // 1 replaces the old rows instead of duplicating them.
                list.clear();
                playerBeans.clear();
                page = 1;
                clearNum();
                getList();
                // The refresh spinner stops after 1000 ms, whenever the request returns.
                refreshLayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More is loaded only while the last reply had a page list and totalPage is at
                // least page. For example, with totalPage 3, after three pages page is 4 and 3 < 4
                // shows the no-more toast. Before the first reply listBean is null, so the toast
                // shows.
                if (listBean == null || listBean.getResult().getPageResults() == null || listBean.getResult().getTotalPage() < page) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                // The load-more spinner stops after 500 ms, whichever branch ran.
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void choiceItem(int position) {
        // The flag is read before it is flipped, so deleteList and the flag change together.
        boolean checked = list.get(position).isChecked();
        if (checked) {
            // Removes the same object that was added when the row was checked.
            deleteList.remove(list.get(position));
        } else {
            deleteList.add(list.get(position));
        }
        list.get(position).setChecked(!checked);
        adapter.notifyDataSetChanged();
        showDeleteNum();
    }

    /**
     * With n items selected the label reads "删除（n）" in the delete color; with none it reads plain
     * "删除" in the remark color.
     */
    private void showDeleteNum() {
        if (deleteList.size() > 0) {
            tvDelete.setText("删除（" + deleteList.size() + "）");
            tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
        } else {
            tvDelete.setText("删除");
            tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
        }
    }

    //作品操作列表：收藏 type 2，足迹 type 4
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        // UI type 1 (collected) is sent as 2; any other type is sent as 4.
        map.put("type", type == 1 ? "2" : "4");
        // The user id comes from the locally stored "identity" preference.
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(context, "identity"));
        OkHttpManager.getInstance().postRequest(context, "http://api.example:8090/v1.0/ktnw/record/listOperation", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("MytrackFragment===" + result);
                dealList(result);
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {

            }
        });
    }

    private void dealList(String result) {
        // If the view was destroyed before the reply arrived, unbind has nulled the fields and the
        // reply is dropped.
        if (llNoData == null) {
            return;
        }
        // Stored even when the page is empty, so load-more sees the latest totalPage.
        listBean = GsonBean.getInstance(MyDynamicBean.class, result);
        if (listBean.getResult().getPageResults() != null && listBean.getResult().getPageResults().size() > 0) {
            // Only the first page switches visibility. A later page never hides a list already
            // shown, and an empty later page changes nothing.
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                rvTrack.setVisibility(View.VISIBLE);
            }
            list.addAll(listBean.getResult().getPageResults());
            // page advances only after rows arrive, so an empty or failed load retries the same
            // page.
            page++;
            for (FollowResultBean bean : listBean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(0L);
                playerBean.setAuthor(bean.getUserName());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getTitle());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(String.valueOf(bean.getId()));
                playerBeans.add(playerBean);
            }
            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rvTrack.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_selector_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selector_all:
                // Cleared first, so select-all refills deleteList with every row and deselect-all
                // leaves it empty.
                deleteList.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Every row takes the opposite of the current isAll. For example, when isAll
                    // is false each row is checked and added to deleteList.
                    list.get(i).setChecked(!isAll);
                    if (!isAll) {
                        deleteList.add(list.get(i));
                    }
                }
                // The label is set from the old isAll before it flips: turning select-all on shows
                // "取消全选", turning it off shows "全选".
                tvSelectorAll.setText(isAll ? "全选" : "取消全选");
                isAll = !isAll;
                adapter.notifyDataSetChanged();
                showDeleteNum();
                break;
            case R.id.tv_delete:
                // The dialog opens only when something is selected; deleteRecord relies on this
                // because it reads the first element.
                if (deleteList.size() > 0) {
                    dialog = Tips1DialogFragment.getInstance();
                    dialog.setContentText("确定删除这" + deleteList.size() + "项吗？");
                    dialog.setOnTipsClick(this);
                    dialog.show(getChildFragmentManager(), "tips");
                }
                break;
        }
    }

    @Override
    public void setContent(Object content) {
        super.setContent(content);
        // The content must be a Boolean; any other type fails the cast.
        boolean isDelete = (boolean) content;
        // Delete mode turns on only when the list has rows. Otherwise the bar is hidden and the
        // adapter leaves delete mode.
        if (isDelete && list.size() != 0) {
            llDelete.setVisibility(View.VISIBLE);
            adapter.setDelete(true);
        } else {
            llDelete.setVisibility(View.GONE);
            adapter.setDelete(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTipsLeftClick() {

    }

    @Override
    public void onTipsRightClick() {
        // The right button confirms the deletion; the left one does nothing.
        deleteRecord();
    }

    private void deleteRecord() {
        // Builds a comma-separated id string; e.g. ids 5, 8 and 13 give "5,8,13".
        String ids = String.valueOf(deleteList.get(0).getId());
        for (int i = 1; i < deleteList.size(); i++) {
            ids = ids + "," + deleteList.get(i).getId();
        }
        Map<String, String> map = new HashMap<>();
        map.put("idArr", ids);
        OkHttpManager.getInstance().postRequest(context, "http://api.example:8090/v1.0/ktnw/record/deleteOperation", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("============>" + result);
                // After the server deletes, page is reset and both lists are cleared before
                // getList, so the reloaded first page replaces the old rows.
                page = 1;
                list.clear();
                playerBeans.clear();
                clearNum();
                getList();
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {

            }
        });
    }

    /**
     * Resets select-all state, the selection and the delete label together; used on refresh and
     * after a delete.
     */
    private void clearNum() {
        isAll = false;
        deleteList.clear();
        tvSelectorAll.setText("全选");
        showDeleteNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
