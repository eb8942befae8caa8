/*
 * Shows the user's paged list of recordings, lets them select several in a manage mode and delete
 * them in one request, and opens a single recording for playback or publishing. getList requests
 * the current page, and dealResult appends the results to list and to a parallel playerBeans
 * queue, then advances page. Refresh and a finished delete both reset page to 1 and empty both lists
 * before reloading. Selection is tracked twice, in each item's checked flag and in deleteList, and
 * onViewClicked, onItemClick and clearNum keep both in step with the delete button label. A
 * receiver registered in onCreate and removed in onDestroy closes the screen when a publish
 * succeeds.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.MyRecordBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MyRecordsAdapter;
import com.oc.reading.ocreadingsystem.ui.dynamic.PublishDynamicActivity;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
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

public class MyRecordsActivity extends BaseActivity implements TipsDialogClickListener, MyRecordsAdapter.RecordCallBack {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_selector_all)
    TextView tvSelectorAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    /**
     * The adapter is built on this same list instance, so changing it and then calling
     * notifyDataSetChanged is how new or removed rows reach the screen.
     */
    private List<MyRecordBean.PageResultsBean> list = new ArrayList<>();
    private MyRecordsAdapter adapter;
    /**
     * Next page to request, starting at 1. It is incremented only when a response contains items,
     * so an empty page leaves it unchanged and the next load-more asks for that page again.
     */
    private int page = 1;
    /**
     * True while select-all is in effect. It flips after every select-all tap and is reset by
     * clearNum.
     */
    private boolean isAll = false;
    /**
     * Items marked for deletion, in the order they were chosen. Its size drives the count in the
     * delete label and in the confirmation text.
     */
    private List<MyRecordBean.PageResultsBean> deleteList = new ArrayList<>();
    /**
     * Last parsed page response, or null before the first success; load-more compares its total
     * page count against page.
     */
    private MyRecordBean bean;
    private Tips1DialogFragment dialog;
    /**
     * Play queue filled in step with list, one entry per record in the same order, so a row
     * position in list is also the index into this queue when a cover is tapped.
     */
    private List<PlayerBean> playerBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_records);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        getList();
        registerBroadcast();
    }

    /**
     * Only the publish-success action finishes the screen; any other action the filter admits is
     * received and ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)) {
                finish();
            }
        }
    };

    /**
     * Registered once in onCreate and unregistered in onDestroy, so each registration has exactly
     * one matching unregister.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");

        registerReceiver(broadcastReceiver,filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }



    /**
     * Refresh empties list, resets paging and the selection labels, and reloads page 1. The
     * refresh indicator closes after 1000 ms whether or not the request has finished.
     */
    private void initView() {
        tvTitle.setText(R.string.title_my_records);
        tvRight.setText("管理");
        tvRight.setVisibility(View.VISIBLE);
        adapter = new MyRecordsAdapter(this, list,this);
        rvRecords.setAdapter(adapter);
        rvRecords.setLayoutManager(new MyLinearLayoutManager(this));
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
                // Example: after pages 1 and 2 load, page is 3; a total page count of 3 gives 3 >=
                // 3 and page 3 is requested, while a count of 2 shows the no-more tip. Before any
                // response bean is null, so the tip is shown.
                if (bean != null && bean.getResult().getTotalPage() >= page) {
                    getList();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Manage mode is switched on the right button's current text rather than on a flag, so the
     * label, the delete bar's visibility and the adapter's delete flag must always change
     * together.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_selector_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                if ("取消".equals(tvRight.getText().toString())) {
                    llDelete.setVisibility(View.GONE);
                    tvRight.setText("管理");
                    adapter.setDelete(false);
                } else {
                    llDelete.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                    adapter.setDelete(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_selector_all:
                // deleteList is cleared and then rebuilt from every loaded item, so repeated taps
                // never leave duplicates. With 12 loaded rows the button reads 删除（12）. The other
                // branch unchecks every row and empties the selection.
                if (!isAll) {
                    deleteList.clear();
                    for(int i = 0; i < list.size(); i++){
                        list.get(i).setChecked(true);
                        deleteList.add(list.get(i));
                    }
                    tvSelectorAll.setText("取消全选");
                    tvDelete.setText("删除（" + deleteList.size() + "）");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
                } else {
                    deleteList.clear();
                    for(int i = 0; i < list.size(); i++){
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
                // The dialog opens only when something is selected, which also guarantees that
                // deleteRecord finds at least one entry at index 0.
                if (deleteList.size() > 0) {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Resets only the select-all flag, deleteList and the button labels, not the items' checked
     * flags; both callers also clear list, so no checked rows remain.
     */
    private void clearNum() {
        isAll = false;
        deleteList.clear();
        tvSelectorAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
    }

    /**
     * Confirming the dialog reaches onTipsRightClick and then deleteRecord; the left button does
     * nothing.
     */
    private void showDialog() {
        dialog = Tips1DialogFragment.getInstance();
        dialog.setContentText("确定删除这" + deleteList.size() + "项吗？");
        dialog.setOnTipsClick(this);
        dialog.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Posts the current page with a fixed page size of 10 and userId "0". A successful response
     * goes to dealResult; the failure and error callbacks are empty, so page and list stay as they
     * were.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("userId", "0");
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/record/listMyRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----->" + result);
                dealResult(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {

            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }

    /**
     * For a non-empty page it shows the list (on page 1 only), appends the rows, advances page and
     * adds one play-queue entry per row with zero length and an empty author. An empty first page
     * shows the no-data view, and an empty later page changes nothing.
     */
    private void dealResult(String result) {
        bean = GsonBean.getInstance(MyRecordBean.class, result);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                rvRecords.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            page++;
            for (MyRecordBean.PageResultsBean record : bean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(0L);
                playerBean.setAuthor("");
                playerBean.setIamgeUrl(record.getImageUrl());
                playerBean.setTitle(record.getTitle());
                playerBean.setUrl(record.getAudioUrl());
                playerBean.setArticleId(record.getId());
                playerBeans.add(playerBean);
            }
        } else {
            if (page == 1) {
                rvRecords.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Dispatches on which child view of the row was clicked.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_choice:
                // Unchecking removes only the first deleteList entry whose id matches the row.
                // Checking appends the row, so deleteList keeps pace with the checked flags only
                // as long as each toggle goes through here.
                boolean isChoice = list.get(position).isChecked();
                if(isChoice){
                    list.get(position).setChecked(false);
                    for(int i = 0;i < deleteList.size(); i++){
                        if(list.get(position).getId().equals(deleteList.get(i).getId())){
                            deleteList.remove(i);
                            break;
                        }
                    }
                }
                else{
                    deleteList.add(list.get(position));
                }
                list.get(position).setChecked(!isChoice);
                adapter.notifyDataSetChanged();
                if(deleteList.size() > 0){
                    tvDelete.setText("删除（" + deleteList.size() + "）");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
                }
                else{
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
                }
                break;
            // Replaces the shared ApkConfig play queue with this screen's queue and sets the start
            // index to the tapped position before launching the player with type 4.
            case R.id.iv_cover:
                Intent intent = new Intent(MyRecordsActivity.this, StoryPlayActivity.class);
                intent.putExtra("id", String.valueOf(list.get(position).getId()));
                intent.putExtra("type", 4);
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerBeans);
                ApkConfig.playIndex = position;
                startActivity(intent);
                break;
            // Passes the row's title, image and id to the publish screen; a later publish-success
            // broadcast then closes this screen.
            case R.id.tv_commit:
                Intent intent1 = new Intent(this,PublishDynamicActivity.class);
                intent1.putExtra("title",list.get(position).getTitle());
                intent1.putExtra("imageUrl",list.get(position).getImageUrl());
                intent1.putExtra("recordId",list.get(position).getId());
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onTipsLeftClick() {

    }

    @Override
    public void onTipsRightClick() {
        deleteRecord();
    }

    /**
     * Joins the selected ids with commas, so ids a, b and c become "a,b,c", and sends them as
     * recordIdArr in a GET request. Only a successful response leads to dealDelete; errors are
     * ignored and the selection stays.
     */
    private void deleteRecord() {
        Map<String, String> map = new HashMap<>();
        String ids = deleteList.get(0).getId();
        for(int i = 1; i < deleteList.size(); i++){
            ids = ids + "," +deleteList.get(i).getId();
        }
        map.put("recordIdArr", ids);
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/record/deleteRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                dealDelete(result);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }


    /**
     * Reloads from page 1 and leaves manage mode. getList only starts the request, so the
     * selection reset and label changes below run before the new rows arrive.
     */
    private void dealDelete(String result) {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        playerBeans.clear();
        getList();
        clearNum();
        llDelete.setVisibility(View.GONE);
        tvRight.setText("管理");
        adapter.setDelete(false);
    }
}
