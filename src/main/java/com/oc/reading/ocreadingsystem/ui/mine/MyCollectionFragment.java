/*
 * Lists the user's records of one type page by page from a POST endpoint, with pull to refresh and
 * load more, and lets the user pick records and delete them after a confirmation dialog. getList
 * posts the current page, dealList appends the parsed page to list and to a parallel playerBeans
 * list, and the adapter redraws from list. Selection state is split between each bean's checked
 * flag and deleteList, and clearNum, choiceCollection and onViewClicked keep the delete label's
 * count in step with deleteList. A confirmed delete sends the selected ids, then dealDelete wipes
 * all state and reloads from the first page.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.oc.reading.ocreadingsystem.bean.ContentListBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MyCollectionAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;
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

public class MyCollectionFragment extends BaseFragment implements TipsDialogClickListener {
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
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
     * Tab type taken from the arguments and mapped in getList to the request's type parameter;
     * defaults to 1.
     */
    private int type = 1;
    private List<ContentListBean.PageResultsBean> list = new ArrayList<>();
    private boolean isAll = false;
    private List<ContentListBean.PageResultsBean> deleteList = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Last parsed response, read by load more for the total page count; null until the first
     * response arrives.
     */
    private ContentListBean listBean;
    private MyCollectionAdapter adapter;
    private boolean isDelete = false;
    /**
     * Kept index-aligned with list, because both are filled in the same order from the same page
     * and cleared together, so a row position also picks its player entry.
     */
    private ArrayList<PlayerBean> playerBeans = new ArrayList<>();
    private String workId;
    private Tips1DialogFragment dialog;

    /**
     * Stores the arguments that onCreate reads back; creating the fragment any other way leaves
     * getArguments null, and onCreate would throw.
     */
    public static MyCollectionFragment newInstance(int type, String workId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("workId", workId);
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        type = getArguments().getInt("type", 1);
        workId = getArguments().getString("workId");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragemnt_my_collection, null, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before getList so the adapter exists by the time dealList calls
        // notifyDataSetChanged.
        initView();
        getList();
    }

    private void initView() {
        adapter = new MyCollectionAdapter(context, list, new MyCollectionAdapter.OnCollectionCallBack() {
            @Override
            public void onCollectionClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_choice:
                        choiceCollection(position);
                        break;
                    case R.id.tv_read:
                        // Opening a row copies the whole playerBeans list into ApkConfig and sets
                        // playIndex to the row position, which points at the same item only
                        // because playerBeans mirrors list.
                        Intent intent = new Intent(context, StoryPlayActivity.class);
                        intent.putExtra("id", list.get(position).getContentId());
                        intent.putExtra("workId", workId);
                        ApkConfig.playIndex = position;
                        ApkConfig.playerBeans.clear();
                        ApkConfig.playerBeans.addAll(playerBeans);
                        startActivity(intent);
                        break;
                }
            }
        });
        rvCollection.setLayoutManager(new MyLinearLayoutManager(context));
        rvCollection.setAdapter(adapter);
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over: both lists, the page counter and the selection are reset
                // before page 1 is fetched again. finishRefresh(1000) closes the indicator after a
                // fixed delay whether or not the request has returned.
                list.clear();
                adapter.notifyDataSetChanged();
                playerBeans.clear();
                page = 1;
                clearNum();
                getList();
                refreshLayout.finishRefresh(1000);
            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more stops when there is no response yet, no result list, or page has
                // passed the total. Example: with totalPage 2, after page 1 arrives page is 2 and
                // 2 < 2 is false, so page 2 is fetched; after that page is 3 and 2 < 3 is true, so
                // only the no-next toast shows.
                if (listBean == null || listBean.getResult().getPageResults() == null || listBean.getResult().getTotalPage() < page) {
                    showToast(R.string.tips_no_next);
                } else {
                    getList();
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    //选择收藏
    private void choiceCollection(int position) {
        // Toggles one row: a checked row is unchecked and the first deleteList entry with the same
        // id is removed, while an unchecked row is appended. The label then shows the count, so
        // two selected rows give 2 in parentheses in the delete colour, and zero restores the
        // plain label in the remark colour.
        boolean checked = list.get(position).isChecked();
        if (checked) {
            list.get(position).setChecked(false);
            for (int i = 0; i < deleteList.size(); i++) {
                if (list.get(position).getId().equals(deleteList.get(i).getId())) {
                    deleteList.remove(i);
                    break;
                }
            }
        } else {
            deleteList.add(list.get(position));

        }
        list.get(position).setChecked(!checked);
        adapter.notifyDataSetChanged();
        if (deleteList.size() > 0) {
            tvDelete.setText("删除（" + deleteList.size() + "）");
            tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
        } else {
            tvDelete.setText("删除");
            tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取列表
    private void getList() {
        // Requests ten items for the current page. A type of 1, 2 or 3 sends type 2, 4 or 3
        // respectively, and any other value sends no type parameter; userId comes from the stored
        // identity preference.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        if (type == 1) {
            map.put("type", "2");
        } else if (type == 2) {
            map.put("type", "4");
        } else if (type == 3) {
            map.put("type", "3");
        }
        map.put("userId", SharedPreferencesUtils.getSharedPreferences(context, "identity"));
        OkHttpManager.getInstance().postRequest(context, "http://api.example:8090/v1.0/ktnw/content/listOperation", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                dealList(result);
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {

            }
        });
    }

    //处理收藏列表
    private void dealList(String result) {
        // Returns when the views are already unbound, since unbind nulls llNoData in onDestroyView
        // and a response can arrive after the view is gone.
        if (llNoData == null) {
            return;
        }
        listBean = GsonBean.getInstance(ContentListBean.class, result);
        // A non-empty page is appended and page advances. An empty or missing result switches to
        // the no-data view only on the first page, so an empty later page leaves the list as it
        // is.
        if (listBean.getResult().getPageResults() != null && listBean.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                llNoData.setVisibility(View.GONE);
                rvCollection.setVisibility(View.VISIBLE);
            }
            list.addAll(listBean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            page++;
            // Builds one PlayerBean per result, in the same order as the rows just appended, with
            // audio length 0 and an empty author.
            for (ContentListBean.PageResultsBean bean : listBean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(0);
                playerBean.setAuthor("");
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getContentId());
                playerBean.setArticleId(bean.getContentId());
                playerBeans.add(playerBean);
            }
        } else {
            if (page == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rvCollection.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_selector_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selector_all:
                // Select all marks every row loaded so far and rebuilds deleteList from list, so
                // pages not yet loaded are not included; the second press clears both. isAll flips
                // only after the branch that used its old value.
                if (!isAll) {
                    deleteList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(true);
                        deleteList.add(list.get(i));
                    }
                    tvSelectorAll.setText("取消全选");
                    tvDelete.setText("删除（" + deleteList.size() + "）");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
                } else {
                    deleteList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    tvSelectorAll.setText("全选");
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
                }
                adapter.notifyDataSetChanged();
                isAll = !isAll;
                break;
            case R.id.tv_delete:
                // The dialog is shown only with at least one selection, which deleteRecord depends
                // on when it reads deleteList.get(0).
                if (deleteList.size() > 0) {
                    showDialog();
                }
                break;
        }
    }

    @Override
    public void setContent(Object content) {
        super.setContent(content);
        // content must be a Boolean, or the cast throws. The delete bar and the adapter's delete
        // mode turn on only when delete mode is requested and at least one row is loaded.
        isDelete = (boolean) content;
        if (isDelete && list.size() != 0) {
            llDelete.setVisibility(View.VISIBLE);
            adapter.setDelete(true);
            adapter.notifyDataSetChanged();
        } else {
            llDelete.setVisibility(View.GONE);
            adapter.setDelete(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void showDialog() {
        dialog = Tips1DialogFragment.getInstance();
        dialog.setContentText("确定删除这"+deleteList.size()+"项吗？");
        dialog.setOnTipsClick(this);
        dialog.show(getChildFragmentManager(), "tips");
    }

    @Override
    public void onTipsLeftClick() {

    }

    @Override
    public void onTipsRightClick() {
        deleteRecord();
    }
    private void deleteRecord() {
        Map<String, String> map = new HashMap<>();

        // Joins the selected ids with commas, so ids 5, 8 and 9 become 5,8,9 in idArr.
        String ids = deleteList.get(0).getId();
        for (int i = 1; i < deleteList.size(); i++) {
            ids = ids + "," + deleteList.get(i).getId();
        }
        map.put("idArr", ids);
        OkHttpManager.getInstance().postRequest(context, "http://api.example:8090/v1.0/ktnw/content/deleteOperation", map, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("============>" + result);
                dealDelete(result);
            }

            @Override
            protected void onEror(Call call, int errorNo, Exception e) {

            }

        });
    }

    /**
     * The response body is not inspected; any successful reply clears the list, player entries and
     * selection and reloads from page 1. The tvDelete check skips all of this once the view has
     * been unbound.
     */
    private void dealDelete(String result) {
        if (tvDelete == null) {
            return;
        }
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        playerBeans.clear();
        deleteList.clear();
        clearNum();
        tvDelete.setText("删除");
        tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
        getList();
    }

    /**
     * Resets the selection state and both labels but leaves each row's checked flag alone, so
     * callers clear list before calling it.
     */
    private void clearNum() {
        isAll = false;
        deleteList.clear();
        tvSelectorAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
    }
}
