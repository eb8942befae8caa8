/*
 * Shows study records in two sections, today's and earlier ones, each filled page by page from a
 * server into a list that backs a two-column grid adapter. Loading always starts with today's
 * records and moves on to earlier ones only once today's pages run out or come back empty, so both
 * the grid lists and the shared playlist hold today's items first. A manage mode lets the user
 * tick items from either section into one shared delete list and confirm in a dialog. The ids are
 * then sent to the server, after which everything is reset and reloaded from page one. Pull down
 * restarts the load; pull up fetches the next page of whichever section still has one.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.StoryResultBean;
import com.oc.reading.ocreadingsystem.bean.StudyRecordBean;
import com.oc.reading.ocreadingsystem.config.ApkConfig;
import com.oc.reading.ocreadingsystem.dialog.Tips1DialogFragment;
import com.oc.reading.ocreadingsystem.dialog.TipsDialogClickListener;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.StoryAdapter;
import com.oc.reading.ocreadingsystem.ui.player.StoryPlayActivity;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.oc.reading.ocreadingsystem.utils.MyGridLayoutManager;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *   我的--学习记录
 */
public class MyStudyRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView>, TipsDialogClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_today_peotry)
    RecyclerView rvTodayPeotry;
    @BindView(R.id.rv_today_story)
    RecyclerView rvTodayStory;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.rv_earlier_peotry)
    RecyclerView rvEarlierPeotry;
    @BindView(R.id.rv_earlier_story)
    RecyclerView rvEarlierStory;
    @BindView(R.id.ll_earlier)
    LinearLayout llEarlier;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.tv_selector_all)
    TextView tvSelectorAll;


    /**
     * One adapter per section; both are bound in initView and use the same callback logic, but
     * each indexes into its own list.
     */
    private StoryAdapter todayStoryAdapter;
    private StoryAdapter earlierStoryAdapter;

    /**
     * Backing lists are handed to the adapters by reference, so they are changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<StoryResultBean> todayStoryList = new ArrayList<>();
    private List<StoryResultBean> earlierStoryList = new ArrayList<>();
    /**
     * Items ticked for deletion from both sections together. Entries are matched by getId when
     * unticked, and the list's size drives the delete button label and the confirm text.
     */
    private List<StoryResultBean> deleteList = new ArrayList<>();

    private Tips1DialogFragment dialog;

    /**
     * Next page to request for each section. Each starts at 1, is bumped only after a non-empty
     * page is added, and is reset to 1 on pull-down or after a delete.
     */
    private int todayCurrentPage = 1;
    private int earlierCurrentPage = 1;

    /**
     * Last parsed reply of each section, kept so onPullUpToRefresh can compare its total page
     * count with the next page number; null until the first reply arrives.
     */
    private StudyRecordBean todayBean;
    private StudyRecordBean earlierBean;

    //全选
    private boolean isAll = false;

    //音乐
    private List<PlayerBean> playerBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_study_record);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // initView must run before getStudy, since the load callbacks write into the adapters and
        // the refresh view that it sets up.
        initView();
        getStudy();
    }

    private void initView() {
        tvTitle.setText(R.string.title_study_record);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("管理");

        todayStoryAdapter = new StoryAdapter(this, todayStoryList);
        earlierStoryAdapter = new StoryAdapter(this, earlierStoryList);

        // Same handlers as the earlier section below, differing only in which list is used and in
        // the play index offset.
        todayStoryAdapter.setCallback(new StoryAdapter.OnStudyDeleteCallback() {
            @Override
            public void onDelete(int position) {
                // Tapping an item in manage mode flips its checked flag and mirrors that in
                // deleteList: ticking appends the bean, and unticking removes the first entry with
                // the same id.
                boolean isCheck = !todayStoryList.get(position).isChecked();
                todayStoryList.get(position).setChecked(isCheck);
                todayStoryAdapter.notifyDataSetChanged();
                //添加删除的数据
                if (!isCheck) {
                    for (int index = 0; index < deleteList.size(); index++) {
                        if (deleteList.get(index).getId().equals(todayStoryList.get(position).getId())) {
                            deleteList.remove(index);
                            break;
                        }
                    }
                } else {
                    deleteList.add(todayStoryList.get(position));
                }
                // The delete label shows the count, e.g. three ticked items give "删除（3）" in the
                // delete colour; at zero it returns to the plain grey label.
                if (deleteList.size() > 0) {
                    tvDelete.setText("删除（" + deleteList.size() + "）");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
                } else {
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
                }
            }

            // Opens the player for the tapped record and publishes the whole playlist through the
            // static ApkConfig fields. addAll copies the entries, so a later refresh that clears
            // playerBeans here leaves ApkConfig.playerBeans intact.
            @Override
            public void onItemClick(int playIndex) {
                Intent intent = new Intent(MyStudyRecordActivity.this, StoryPlayActivity.class);
                intent.putExtra("id", String.valueOf(todayStoryList.get(playIndex).getContentId()));
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerBeans);
                // Today's items are the first entries of playerBeans, so the grid position is also
                // the playlist index.
                ApkConfig.playIndex = playIndex;
                startActivity(intent);
            }
        });
        earlierStoryAdapter.setCallback(new StoryAdapter.OnStudyDeleteCallback() {
            @Override
            public void onDelete(int position) {
                boolean isCheck = !earlierStoryList.get(position).isChecked();
                earlierStoryList.get(position).setChecked(isCheck);
                earlierStoryAdapter.notifyDataSetChanged();
                //添加删除的数据
                if (!isCheck) {
                    for (int index = 0; index < deleteList.size(); index++) {
                        if (deleteList.get(index).getId().equals(earlierStoryList.get(position).getId())) {
                            deleteList.remove(index);
                            break;
                        }
                    }
                } else {
                    deleteList.add(earlierStoryList.get(position));
                }
                if (deleteList.size() > 0) {
                    tvDelete.setText("删除（" + deleteList.size() + "）");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
                } else {
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
                }
            }

            @Override
            public void onItemClick(int playIndex) {
                Intent intent = new Intent(MyStudyRecordActivity.this, StoryPlayActivity.class);
                intent.putExtra("id", String.valueOf(earlierStoryList.get(playIndex).getContentId()));
                ApkConfig.playerBeans.clear();
                ApkConfig.playerBeans.addAll(playerBeans);
                //播放列表中今天的记录排在前面
                if (todayStoryList != null) {
                    ApkConfig.playIndex = playIndex + todayStoryList.size();
                } else {
                    ApkConfig.playIndex = playIndex;
                }
                startActivity(intent);
            }
        });

        rvEarlierPeotry.setLayoutManager(new MyLinearLayoutManager(this));
        rvTodayPeotry.setLayoutManager(new MyLinearLayoutManager(this));

        // Story grids use two columns; the poetry lists only get a layout manager and no adapter
        // here.
        rvEarlierStory.setLayoutManager(new MyGridLayoutManager(this, 2));
        rvTodayStory.setLayoutManager(new MyGridLayoutManager(this, 2));
        rvEarlierStory.setAdapter(earlierStoryAdapter);
        rvTodayStory.setAdapter(todayStoryAdapter);

        // BOTH enables pull-down (reload from page 1) and pull-up (next page), handled by the
        // OnRefreshListener2 methods below.
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrsv.setOnRefreshListener(this);
        Utils.changeRefreshText(this, ptrsv);

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_selector_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The right-hand button's text doubles as the mode flag. "取消" means manage mode is
                // on, so a tap turns it off, hides the delete bar and tells both adapters to leave
                // delete mode.
                if ("取消".equals(tvRight.getText().toString())) {
                    llDelete.setVisibility(View.GONE);
                    tvRight.setText("管理");
                    todayStoryAdapter.setDelete(false);
                    earlierStoryAdapter.setDelete(false);
                    todayStoryAdapter.notifyDataSetChanged();
                    earlierStoryAdapter.notifyDataSetChanged();
                } else {
                    llDelete.setVisibility(View.VISIBLE);
                    tvRight.setText("取消");
                    todayStoryAdapter.setDelete(true);
                    earlierStoryAdapter.setDelete(true);
                    todayStoryAdapter.notifyDataSetChanged();
                    earlierStoryAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_selector_all:
                // Select all rebuilds deleteList from every loaded item in both sections after
                // clearing it, so items already ticked are not added twice. Deselect clears the
                // list and unticks everything.
                if (!isAll) {
                    deleteList.clear();
                    for (StoryResultBean bean : todayStoryList) {
                        bean.setChecked(true);
                        deleteList.add(bean);
                    }
                    for (StoryResultBean bean : earlierStoryList) {
                        bean.setChecked(true);
                        deleteList.add(bean);
                    }
                    tvSelectorAll.setText("取消全选");
                    tvDelete.setText("删除（" + deleteList.size() + "）");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorDelete));
                } else {
                    deleteList.clear();
                    for (StoryResultBean bean : todayStoryList) {
                        bean.setChecked(false);
                    }
                    for (StoryResultBean bean : earlierStoryList) {
                        bean.setChecked(false);
                    }
                    tvSelectorAll.setText("全选");
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
                }
                todayStoryAdapter.notifyDataSetChanged();
                earlierStoryAdapter.notifyDataSetChanged();
                // isAll is flipped only here and reset only in clearNum.
                isAll = !isAll;
                break;
            case R.id.tv_delete:
                // The dialog, and so the delete request, is reached only with at least one ticked
                // item.
                if (deleteList.size() > 0) {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Resets the selection flag and labels; callers clear the item lists themselves, so checked
     * flags are dropped along with the beans.
     */
    private void clearNum() {
        isAll = false;
        deleteList.clear();
        tvSelectorAll.setText("全选");
        tvDelete.setText("删除");
        tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
    }

    /**
     * Requests page todayCurrentPage of today's records, 10 per page. Every outcome ends the
     * refresh animation, and only success goes on to dealStudy.
     */
    private void getStudy() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(todayCurrentPage));
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0/ktnw/study/listTodayStudyRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--?" + result);
                ptrsv.onRefreshComplete();
                dealStudy(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String resultCode) {
                showToast(msg);
                ptrsv.onRefreshComplete();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                ptrsv.onRefreshComplete();
            }
        });
    }

    /**
     * Appends a page of today's records to the list and playlist, and decides whether to start
     * loading earlier records.
     */
    private void dealStudy(String json) {
        todayBean = GsonBean.getInstance(StudyRecordBean.class, json);
        // An empty or unparsable reply means today has no more items. The section is hidden if it
        // was the first page, and loading moves on to earlier records.
        if (todayBean == null || todayBean.getResult().getPageResults().size() <= 0) {
            if (todayCurrentPage == 1)
                llToday.setVisibility(View.GONE);
            getEarlierList();
        } else {
            if (todayCurrentPage == 1)
                llToday.setVisibility(View.VISIBLE);
            // Items are appended to todayStoryList and playerBeans in the same order, keeping grid
            // positions and playlist indices in step.
            todayStoryList.addAll(todayBean.getResult().getPageResults());
            todayStoryAdapter.notifyDataSetChanged();

            for (StoryResultBean recordBean : todayBean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(recordBean.getTimeLength());
                playerBean.setAuthor(recordBean.getAuthor());
                playerBean.setIamgeUrl(recordBean.getImageUrl());
                playerBean.setTitle(recordBean.getName());
                playerBean.setUrl(recordBean.getAudioUrl());
                playerBean.setArticleId(String.valueOf(recordBean.getContentId()));
                playerBeans.add(playerBean);
            }
            // When this was the last page (e.g. total 2, page 2), earlier records start loading;
            // otherwise they wait until pull-ups exhaust today's pages.
            if (todayBean.getResult().getTotalPage() == todayCurrentPage)
                getEarlierList();
            // Incremented after the check above, so that check compares the page just loaded.
            todayCurrentPage++;
        }
    }

    /**
     * Same as dealStudy for the earlier section, but without chaining further. An empty reply
     * leaves the page number unchanged.
     */
    private void dealEarlier(String json) {
        earlierBean = GsonBean.getInstance(StudyRecordBean.class, json);
        if (earlierBean == null || earlierBean.getResult().getPageResults().size() <= 0) {
            if (earlierCurrentPage == 1)
                llEarlier.setVisibility(View.GONE);
        } else {
            if (earlierCurrentPage == 1)
                llEarlier.setVisibility(View.VISIBLE);
            earlierStoryList.addAll(earlierBean.getResult().getPageResults());
            earlierStoryAdapter.notifyDataSetChanged();
            for (StoryResultBean bean : earlierBean.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(bean.getTimeLength());
                playerBean.setAuthor(bean.getAuthor());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getName());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(String.valueOf(bean.getContentId()));
                playerBeans.add(playerBean);
            }

            earlierCurrentPage++;
        }
    }

    /**
     * Requests page earlierCurrentPage of earlier records, 10 per page; the reply is handled like
     * getStudy's but parsed by dealEarlier.
     */
    private void getEarlierList() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(earlierCurrentPage));
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0/ktnw/study/listBeforeStudyRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-历史学习记录---?" + result);
                dealEarlier(result);
                ptrsv.onRefreshComplete();
            }

            @Override
            protected void onDefeated(Call call, String msg, String resultCode) {
                showToast(msg);
                ptrsv.onRefreshComplete();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                ptrsv.onRefreshComplete();
            }
        });
    }

    /**
     * Asks for confirmation with the ticked count; this activity is the dialog's listener, so the
     * right button leads to delete().
     */
    private void showDialog() {
        dialog = Tips1DialogFragment.getInstance();
        dialog.setContentText("确定删除这" + deleteList.size() + "项吗？");
        dialog.setOnTipsClick(this);
        dialog.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Sends the ids of all ticked items as one comma-separated string.
     */
    private void delete() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < deleteList.size(); i++) {
            builder.append(deleteList.get(i).getId());
            builder.append(",");
        }
        Map<String, String> map = new HashMap<>();
        // The trailing comma is cut off, so ids 3 and 7 give "3,7". This needs a non-empty
        // deleteList, which onViewClicked ensures before showing the dialog.
        map.put("recordIdArr", builder.toString().substring(0, builder.toString().length() - 1));
        OkHttpManager.getInstance().postRequest(this, "http://www.reading.example:8090/v1.0/ktnw/study/deleteStudyRecord", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                dealDelete(result);
            }

            @Override
            protected void onDefeated(Call call, String msg, String resultCode) {
                showToast(msg);
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * The reply body is not inspected. Any successful response resets labels, lists, playlist,
     * page numbers and selection, then reloads from today's first page.
     */
    private void dealDelete(String json) {
        tvDelete.setText("删除");
        tvDelete.setTextColor(getResources().getColor(R.color.colorRemark));
        todayStoryList.clear();
        earlierStoryList.clear();
        playerBeans.clear();
        todayCurrentPage = 1;
        earlierCurrentPage = 1;
        clearNum();
        getStudy();
    }

    /**
     * Full reload: the lists, playlist and page state are cleared before getStudy, which refills
     * today's records first and then earlier ones.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        todayStoryList.clear();
        earlierStoryList.clear();
        playerBeans.clear();
        todayCurrentPage = 1;
        earlierCurrentPage = 1;
        clearNum();
        getStudy();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Page numbers point at the next page, so totalPage >= currentPage means one remains: with
        // a total of 3 and page 3 next, today's third page is fetched. Today is always finished
        // before earlier pages are requested.
        if (todayBean != null && todayBean.getResult().getTotalPage() >= todayCurrentPage) {
            getStudy();
        } else if (earlierBean != null && earlierBean.getResult().getTotalPage() >= earlierCurrentPage) {
            getEarlierList();
        } else {
            // Nothing is left in either section and no request will close the indicator, so it is
            // closed here.
            showToast(R.string.tips_no_next);
            ptrsv.onRefreshComplete();
        }
    }

    @Override
    public void onTipsLeftClick() {

    }

    /**
     * Confirm button of the delete dialog; the cancel handler above does nothing.
     */
    @Override
    public void onTipsRightClick() {
        delete();
    }
}
