/*
 * Shows the replies under one comment. It reads the thread ids and the book details from the
 * launching Intent, fills a header, and loads pages of replies from a server into a RecyclerView.
 * getComment posts the current page, sort order and ids, and dealList parses the response, appends
 * it to the shared list and advances currentPage. Refresh, a sort change and a successful send
 * each clear the list and reset the page to 1 before fetching again. Reply rows call back into
 * onItemClick, which can open the report screen, like a reply, or open another instance of this
 * screen for a nested reply.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.CommentBean;
import com.oc.reading.ocreadingsystem.dialog.CommentTipsPopwin;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.ReplyCommentAdapter;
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
 * 评论
 */

public class ReplyCommentActivity extends BaseActivity implements ReplyCommentAdapter.CommentCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Shared backing list handed to ReplyCommentAdapter. dealList only ever appends to it, and
     * every page-1 reload clears it first and tells the adapter, so the adapter and the list stay
     * in step.
     */
    private List<CommentBean.PageResultsBean> list = new ArrayList<>();
    private List<String> sortTips = new ArrayList<>();
    private CommentTipsPopwin sortTipsPop;
    private ReplyCommentAdapter adapter;
    /**
     * Next page to request. It starts at 1 and dealList advances it only after a non-empty page
     * arrives, so an empty result leaves it unchanged.
     */
    private int currentPage = 1;
    /**
     * The value "0" marks a top-level thread; onItemClick checks for it when choosing which id to
     * pass to a nested screen.
     */
    private String firstReplyId = "0";
    private String commentId = "";
    /**
     * Sent as the order request parameter, so changing it only takes effect on the next getComment
     * call.
     */
    private int order = 0;//0-按时间；2-按热度   默认时间排序

    /**
     * Last parsed page response. Load-more reads its total page count to decide whether to request
     * again, and it stays null until the first response is parsed.
     */
    private CommentBean bean;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;         //无数据
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private String title;
    private String author;
    private String className;
    private String imageUrl;
    private String commentData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // These reads overwrite the field defaults, and getStringExtra returns null for any extra
        // the caller did not supply.
        firstReplyId = getIntent().getStringExtra("firstReplyId");
        commentId = getIntent().getStringExtra("commentId");
        className = getIntent().getStringExtra("className");
        commentData = getIntent().getStringExtra("commentData");
        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");
        author = getIntent().getStringExtra("author");

        ActivityManager.getInstance().addActivity(this);
        initView();
        // initView must run before this, because the response callback uses the adapter and the
        // bound views that initView sets up.
        getComment();
    }

    private void initView() {
        tvTitle.setText(R.string.title_comment);
        tvUser.setText(title);
        tvName.setText(author);
        tvClass.setText(className);
        GlideUtils.setRadiusImage(this, imageUrl, 5, ivCover);

        // The activity is passed both as context and as the CommentCallback, so row clicks come
        // back to onItemClick.
        adapter = new ReplyCommentAdapter(this, list, this);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(adapter);

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts a comment. Text longer than 200 characters
                // is rejected with a toast and nothing is sent, and -1 makes sendComment reply to
                // this screen's own commentId. Returning false leaves the key event to its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (etContent.getText().toString().length() > 200) {
                        showToast("评论不能超过200个字");
                    } else {
                        sendComment(-1);
                    }
                }
                return false;
            }
        });

        ptrsv.setOnRefreshListener(new OnRefreshListener() {//刷新操作
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and resetting the page first makes page 1 replace the rows
                // instead of appending to them. The spinner closes after a fixed 1000 ms, whenever
                // the request actually finishes.
                reloadComments();
                refreshlayout.finishRefresh(1000);
            }
        });

        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
                // Example: with totalPage 3, loading pages 1 to 3 leaves currentPage at 4, so 3 >=
                // 4 fails and the no-more toast shows. Before any response, bean is null and
                // nothing is fetched.
                if (bean != null && bean.getResult().getTotalPage() >= currentPage)
                    getComment();
                else
                    showToast(R.string.tips_no_next);
                refreshlayout.finishLoadMore(500);
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.ll_cover,R.id.tv_sort, R.id.iv_expression})
    public void onViewClicked(View view) {
        // ll_cover broadcasts a close action before finishing, so any receiver registered for that
        // action can close its own screen as well.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_sort:
                showSortTips();
                break;
            case R.id.ll_cover:
                sendBroadcast(new Intent("com.oc.reading.ocreadingsystem.close_all_comment"));
                finish();
                break;
        }
    }

    //排序
    private void showSortTips() {
        // The popup is rebuilt each time it opens. Choosing the heat option sets order 2 and the
        // time option sets order 0, and either choice then reloads from page 1.
        sortTips.clear();
        sortTips.add("按热度排序");
        sortTips.add("按时间排序");
        sortTipsPop = new CommentTipsPopwin(this,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, sortTips);
        sortTipsPop.setClick(new CommentTipsPopwin.CommentTipsCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (sortTips.get(position).equals("按热度排序")){
                    tvSort.setText("按热度");
                    order = 2;
                }else if (sortTips.get(position).equals("按时间排序")){
                    order = 0;
                    tvSort.setText("按时间");
                }
                // The reset runs for either option, so picking the order already in use still
                // reloads the list.
                reloadComments();
            }
        });
        sortTipsPop.showAsDropDown(tvSort);
    }

    //回复评论-更多
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_comment:
                showSortTips(view, position);
                break;
            case R.id.tv_more://更多
                // Example: at top level (firstReplyId "0", commentId "12"), tapping more on reply
                // 34 opens a screen with firstReplyId "12" and commentId "34". Deeper screens pass
                // their own firstReplyId down unchanged.
                Intent intent = new Intent(ReplyCommentActivity.this,ReplyCommentActivity.class);
                if(firstReplyId.equals("0")){
                    intent.putExtra("firstReplyId",commentId);
                }else
                    intent.putExtra("firstReplyId",firstReplyId);
                intent.putExtra("commentId",String.valueOf(list.get(position).getId()));
                intent.putExtra("title",title);
                intent.putExtra("imageUrl",imageUrl);
                intent.putExtra("author",author);
                startActivity(intent);
                break;
            case R.id.tv_zan:
                clickPostLike(position);
                break;
        }
    }

    /**
     * Posts a like operation of type "1" for the reply at position. On success the row is toggled:
     * an unliked row becomes liked and its count goes up by one, and a liked row becomes unliked
     * and its count goes down by one. The adapter is then refreshed, and the failure callbacks
     * leave the row as it was.
     */
    private void clickPostLike(final int position){
        Map<String,String> map = new HashMap<>();
        map.put("replyId",String.valueOf(list.get(position).getId()));
        map.put("type","1");
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/saveReplyOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----点赞返回结果---->"+result);
                if(list.get(position).getIsLike()==0){
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum()+1);
                }else{
                    list.get(position).setIsLike(0);
                    list.get(position).setLikeNum(list.get(position).getLikeNum()-1);
                }
                adapter.setList(list);
            }

            @Override
            protected void onDefeated(Call call, String result, String msg) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

    /**
     * Row-level popup. Its only item is the report option, which opens CommentReportActivity.
     * showAsDropDown places it 300 px right of and 100 px above the tapped row.
     */
    private void showSortTips(View view, final int position) {
        sortTips.clear();
        sortTips.add("举报");
        sortTipsPop = new CommentTipsPopwin(this,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, sortTips);
        sortTipsPop.setClick(new CommentTipsPopwin.CommentTipsCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (sortTips.get(position).equals("回复")) {
                    Utils.showSoftInputFromWindow(ReplyCommentActivity.this, etContent);
                    sendComment(position);
                } else if (sortTips.get(position).equals("举报")) {
                    Intent intent = new Intent(ReplyCommentActivity.this, CommentReportActivity.class);
                    startActivity(intent);
                }
            }
        });

        sortTipsPop.showAsDropDown(view, 300, -100);
    }


    /**
     * Reloads from page 1. The list is emptied first, as dealList appends, and the adapter told.
     */
    private void reloadComments() {
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        getComment();
    }

    /**
     * Requests one page of 10 replies for commentId under firstReplyId, sorted by the current
     * order. A success goes to dealList; the failure callbacks do nothing, so the list and
     * currentPage stay as they were.
     */
    private void getComment() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", "10");
        map.put("commentId", commentId);
        map.put("firstReplyId", firstReplyId);
        map.put("order", String.valueOf(order));
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/listCommentReply", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("-------->" + result);
                dealList(result);
            }

            @Override
            protected void onDefeated(Call call, String result, String msg) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }


    /**
     * Example: on page 1 with 10 results, the empty view is hidden, 10 rows are appended and
     * currentPage becomes 2. On page 1 with no results, the empty view replaces the list; a later
     * empty page changes nothing. The count header updates only when rows come back.
     */
    private void dealList(String json) {
        bean = GsonBean.getInstance(CommentBean.class, json);
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            tvCount.setText("全部评论（" + bean.getResult().getTotalCount() + "）");
            if (currentPage == 1) {
                llNoData.setVisibility(View.GONE);
                rvComment.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            adapter.notifyDataSetChanged();
            currentPage++;
        } else {
            if (currentPage == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rvComment.setVisibility(View.GONE);
            }
        }

    }

    //回复评论
    private void sendComment(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("content", etContent.getText().toString());
        // commentId names the reply being answered, where -1 means this screen's own comment.
        // parentId always carries this screen's commentId.
        map.put("firstReplyId", firstReplyId);
        if (position == -1)
            map.put("commentId",commentId);
        else
            map.put("commentId", String.valueOf(list.get(position).getId()));
        map.put("parentId", commentId);
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/createCommentReply", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----->" + result);
                // After a successful post the thread reloads from page 1, so the new reply appears
                // in the server's order, and the input is emptied.
                etContent.setText("");
                reloadComments();
                showImageToast("评论成功!",R.mipmap.common_tips_icon);
            }

            @Override
            protected void onDefeated(Call call, String result, String msg) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {

            }
        });
    }

}
