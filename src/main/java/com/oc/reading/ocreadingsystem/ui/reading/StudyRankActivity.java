/*
 * Shows the user's own study-ranking card and a paged list of friends' rankings, each with a like
 * toggle. onCreate binds views, sets up the adapter over the shared list, and fires two
 * independent requests. getMyStudy fills myStudyRankBean and the top card, while getRank appends a
 * page of ten friends and advances currentPage. Pull-down clears the list and refetches both from
 * page 1, and pull-up fetches the next page. Likes from the card (position -1) or from a list row
 * go through addUserOperation and dealAdd, which keep the card and the user's own row showing the
 * same like state and count.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.oc.reading.ocreadingsystem.bean.FriendsStudyRankBean;
import com.oc.reading.ocreadingsystem.bean.MyStudyRankBean;
import com.oc.reading.ocreadingsystem.bean.UserLikeBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.StudyRankAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class StudyRankActivity extends BaseActivity implements StudyRankAdapter.OnStudyRankClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;//顶部的名字
    @BindView(R.id.tv_mine)
    TextView tvMine;//排名
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.ptrsv)
    PullToRefreshScrollView ptrsv;
    @BindView(R.id.my_study_rank)
    LinearLayout myStudyRank;
    /**
     * Next page to request, starting at 1. Only dealRank advances it, and only when a non-empty
     * page arrives, so a failed or empty response leaves the same page to be asked for again.
     */
    private int currentPage = 1;
    private StudyRankAdapter adapter;
    private MyStudyRankBean myStudyRankBean;
    /**
     * Last friends-ranking response, which pull-up uses to decide whether another page exists. It
     * stays null until the first page loads, so pulling up before then shows the no-more toast.
     */
    private FriendsStudyRankBean rankBean;
    /**
     * Backing list shared with the adapter by reference. Rows are appended or cleared in place and
     * the adapter is then notified, so this list must not be replaced with a new one.
     */
    private List<FriendsStudyRankBean.PageResultsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_rank);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
        // The two requests do not wait on each other. Only the like actions need myStudyRankBean,
        // which getMyStudy fills.
        getRank();
        getMyStudy();
    }

    private void initView() {
        tvTitle.setText(R.string.title_study_rank);
        // The title bar's rank icon and text stay hidden on this screen. tvMine starts hidden and
        // is shown only once dealMyStudy receives a ranking above 0.
        ivRank.setVisibility(View.GONE);
        tvRank.setVisibility(View.GONE);
        tvMine.setVisibility(View.GONE);
        adapter = new StudyRankAdapter(this, list, this);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(adapter);
        // BOTH enables pull-down (full reload) and pull-up (next page), and both are delivered to
        // this activity through OnRefreshListener2.
        ptrsv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.changeRefreshText(this,ptrsv);
        ptrsv.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_zan:
                // Liking your own card needs the user id from the card response, so the tap is
                // ignored until getMyStudy has returned a result. The value -1 marks the card
                // rather than a list row.
                if (myStudyRankBean != null && myStudyRankBean.getResult() != null) {
                    addUserOperation(-1);
                }
                break;
        }
    }

    private void getMyStudy() {
        OkHttpManager.getInstance().getRequest(StudyRankActivity.this, "http://api.example:8090/v1.0/ktnw/study/getMyStudyRanking", new LoadCallBack<String>(StudyRankActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, String info) {
                MyLog.e("--StudyRank--"+info);
                dealMyStudy(info);
            }

            @Override
            protected void onDefeated(Call call, String message, String code) {

            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }

    /**
     * A null result hides the whole card. Otherwise the avatar, name, rank, like count, study time
     * and like icon are all filled from the same result object.
     */
    private void dealMyStudy(String info) {
        myStudyRankBean = GsonBean.getInstance(MyStudyRankBean.class, info);
        //没有排名
        if (myStudyRankBean.getResult() == null) {
            myStudyRank.setVisibility(View.GONE);
        } else {
            GlideUtils.setRadiusImage(this, myStudyRankBean.getResult().getFriendsImage(), 5, ivAvatar);
            tvName.setText(myStudyRankBean.getResult().getFirendsName());
            // A ranking of 0 or below leaves tvMine in its current state, so only positive
            // positions are shown; for example, 3 is rendered as 第3名.
            if (myStudyRankBean.getResult().getRanking() > 0) {
                tvMine.setVisibility(View.VISIBLE);
                tvMine.setText("第"+myStudyRankBean.getResult().getRanking()+"名");
            }
            tvZan.setText(String.valueOf(myStudyRankBean.getResult().getLikeNum()));
            // getTimeLength is divided by 60 to give minutes; for example, 7200 is shown as
            // 今天学习了120分钟.
            String studyTime=String.valueOf(Math.abs(myStudyRankBean.getResult().getTimeLength()/60));
            if (studyTime.length()>3){
                studyTime=studyTime.substring(0,3);
            }
            tvTime.setText("今天学习了"+studyTime+"分钟");

            // likeStatus 0 shows grey text with the outline icon. Any other value shows the
            // selected icon in the dark colour, matching what dealMyLike later sets.
            if (myStudyRankBean.getResult().getLikeStatus() == 0) {
                tvZan.setTextColor(getResources().getColor(R.color.colorRemark));
                Drawable drawable = getResources().getDrawable(R.mipmap.play_btn_like_nor);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                tvZan.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                Drawable drawable = getResources().getDrawable(R.mipmap.play_btn_like_sel);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }

    private void getRank() {
        // Page size is fixed at 10, and currentPage picks which page to fetch; pull-down resets it
        // to 1.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", "10");
       OkHttpManager.getInstance().postRequest(StudyRankActivity.this, "http://api.example:8090/v1.0/ktnw/study/listMyFriendsStudyRanking", params, new LoadCallBack<String>(StudyRankActivity.this) {
            @Override
            protected void onSuccess(Call call, Response response, String info) {
                MyLog.e("-StudyFriendRank-?"+info);
                // Every outcome ends the pull-to-refresh spinner, including errors, so the widget
                // never stays in its refreshing state.
                ptrsv.onRefreshComplete();
                dealRank(info);
            }

            @Override
            protected void onDefeated(Call call, String message, String code) {
                ptrsv.onRefreshComplete();
                showToast(message);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
                ptrsv.onRefreshComplete();
            }
        });
    }

    /**
     * An empty or null page changes nothing: the list keeps its rows and currentPage is not
     * advanced.
     */
    private void dealRank(String info) {
        rankBean = GsonBean.getInstance(FriendsStudyRankBean.class, info);
        if (rankBean.getResult().getPageResults() != null && rankBean.getResult().getPageResults().size() > 0){
            Log.e("進入？？？？？？？？", "++++++++++");
            // Pages are appended, so page 2 rows follow page 1. Adapter positions therefore equal
            // list indices, which onLikeClick relies on.
            list.addAll(rankBean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        // The list is emptied and the page reset before the new requests go out, so the first
        // response refills from page 1 instead of appending after the old rows.
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage=1;
        getMyStudy();
        getRank();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        // Another page is requested only while a response exists and currentPage does not exceed
        // getTotalCount(). Otherwise the spinner is stopped here, because no request will stop it.
        if (rankBean != null && currentPage <= rankBean.getResult().getTotalCount()) {
            getRank();
        } else {
            showToast(R.string.tips_no_next);
            ptrsv.onRefreshComplete();
        }
    }

    @Override
    public void onLikeClick(int position) {
        // position is the adapter row index, which matches list because the adapter was built over
        // this same list.
        addUserOperation(position);
    }

    private void addUserOperation(final int position) {
        Map<String, String> params = new HashMap<>();
        // -1 targets the user's own card using its userId; any other value targets the friend at
        // that list index.
        if (position == -1) {
            params.put("byUserId", String.valueOf(myStudyRankBean.getResult().getUserId()));
        } else {
            params.put("byUserId", String.valueOf(list.get(position).getFriendsId()));
        }
        params.put("type", "1");
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/user/saveUserOperation", params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String info) {
                MyLog.e("--------zan--->"+info);
                dealAdd(info,position);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
            }
        });
    }

    /**
     * The same request toggles the like. A response carrying noticeInfo is handled as a new like
     * and one without it as a removed like, and the count moves by one either way.
     */
    private void dealAdd(String info,int position) {
        UserLikeBean likeBean=GsonBean.getInstance(UserLikeBean.class,info);
        UserLikeBean.NoticeInfoBean noticeInfo = likeBean.getNoticeInfo();
        if (noticeInfo != null) {//点赞成功
            if (position==-1){//点赞自己
                dealMyLike(1,myStudyRankBean.getResult().getLikeNum()+1,R.mipmap.play_btn_like_sel,R.color.colorPrimaryDark);
                // The user may also appear in the friends list. That row gets the card's new count
                // rather than its own count plus one, so both show the same number; for example,
                // the card goes from 4 to 5 and the matching row is set to 5.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFriendsId()==myStudyRankBean.getResult().getUserId()){
                        dealListLike(i,1,myStudyRankBean.getResult().getLikeNum());
                    }
                }
            }else{//点赞List
                // For a list row, the row's own count moves by one. If that row is the user and the
                // card has loaded, it is updated too, so the two stay in step.
                dealListLike(position,1,list.get(position).getLikeNum()+1);
                if (myStudyRankBean != null && myStudyRankBean.getResult() != null
                        && list.get(position).getFriendsId()==myStudyRankBean.getResult().getUserId()){//List中包含自己
                    dealMyLike(1,myStudyRankBean.getResult().getLikeNum()+1,R.mipmap.play_btn_like_sel,R.color.colorPrimaryDark);
                }
            }
        } else {//取消点赞
            if (position==-1){
                dealMyLike(0,myStudyRankBean.getResult().getLikeNum()-1,R.mipmap.play_btn_like_nor,R.color.colorRemark);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFriendsId()==myStudyRankBean.getResult().getUserId()) {
                        dealListLike(i,0,myStudyRankBean.getResult().getLikeNum());
                    }
                }
            }else{
                dealListLike(position,0,list.get(position).getLikeNum()-1);
                if (myStudyRankBean != null && myStudyRankBean.getResult() != null
                        && list.get(position).getFriendsId()==myStudyRankBean.getResult().getUserId()){//List中包含自己
                    dealMyLike(0,myStudyRankBean.getResult().getLikeNum()-1,R.mipmap.play_btn_like_nor,R.color.colorRemark);
                }
            }
        }
    }

    /**
     * Updates the card's colour, icon, stored status and stored count together. The text is read
     * back from the bean, so it always shows the value that later toggles will add to or subtract
     * from.
     */
    private void dealMyLike(int like,int num,int mipmap,int color){
        tvZan.setTextColor(getResources().getColor(color));
        Drawable drawable = getResources().getDrawable(mipmap);
        tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        myStudyRankBean.getResult().setLikeStatus(like);
        myStudyRankBean.getResult().setLikeNum(num);
        tvZan.setText(String.valueOf(myStudyRankBean.getResult().getLikeNum()));
    }

    /**
     * Only the row's model is changed in place; notifyDataSetChanged then redraws every row from
     * the list.
     */
    private void dealListLike(int position,int like,int num){
        list.get(position).setLikeStatus(like);
        list.get(position).setLikeNum(num);
        adapter.notifyDataSetChanged();
    }
}
