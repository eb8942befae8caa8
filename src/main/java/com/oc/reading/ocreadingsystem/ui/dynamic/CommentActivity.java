/*
 * Shows one record's cover, title and author above a paged list of comments that can be sorted.
 * The user can post a comment, reply to or report a comment, like or unlike it, or open its reply
 * thread. getComment posts the next page number, a page size of 10, recordId and the sort order to
 * the list endpoint. dealList then parses the response into bean, appends that page to list and
 * advances currentPage. Every full reload (resume, pull to refresh, sort change, successful post)
 * clears list (telling the adapter), drops any reply target and resets currentPage to 1 before
 * calling getComment. replyIndex decides whether the keyboard's send action creates a new comment
 * or a reply. None of the failure callbacks do anything.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.oc.reading.ocreadingsystem.tools.DateUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.CommentAdapter;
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

/**
 * Implements the adapter's callback so that taps inside a comment row come back through
 * onItemClick with the row's position.
 */
public class CommentActivity extends BaseActivity implements CommentAdapter.CommentCallback {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ptrsv)
    SmartRefreshLayout ptrsv;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    private CommentAdapter adapter;
    /**
     * The same instance is passed to the adapter at construction and later to setList. Pages are
     * appended to it, and reloads clear it in place.
     */
    private List<CommentBean.PageResultsBean> list = new ArrayList<>();
    private CommentTipsPopwin sortTipsPop;
    private List<String> sortTips = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1. It advances only after a non-empty page
     * arrives.
     */
    private int currentPage = 1;
    /**
     * The last parsed list response. It stays null until the first load succeeds, and onLoadMore
     * checks for that.
     */
    private CommentBean bean;
    /**
     * The default is always overwritten in onCreate by the intent extra, which is null if the
     * caller did not supply it.
     */
    private String recordId = "02";
    /**
     * Sort code sent to the server: 0 after choosing time order, 2 after choosing heat order. Its
     * starting value of 0 matches time order.
     */
    private int order = 0;
    /**
     * -1 means the send key posts a new comment. Any other value is the list position of the
     * comment being replied to; every reload of the list resets it to -1.
     */
    private int replyIndex = -1;//回复位置下标
    private int temporaryPosition = -1;
    private CommentBean.PageResultsBean resultBean = new CommentBean.PageResultsBean();
    private String imageUrl, title, author;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Extras are read before initView because initView shows title, author and imageUrl.
        recordId = getIntent().getStringExtra("recordId");
        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");
        author = getIntent().getStringExtra("author");
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen becomes visible again, for example after the
        // reply thread or report screen closes. The list must be cleared first because dealList
        // appends.
        reloadComments();
    }

    private void initView() {
        tvTitle.setText(R.string.title_comment);
        tvName.setText(title);
        tvUser.setText(author);
        GlideUtils.setRadiusImage(this, imageUrl, 5, ivCover);
        adapter = new CommentAdapter(this, list, this);
        rvComment.setLayoutManager(new MyLinearLayoutManager(this));
        rvComment.setAdapter(adapter);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Over 140 characters, only a toast is shown and nothing is sent. length() counts
                // UTF-16 units, so 140 Chinese characters pass and 141 are rejected.
                if (actionId == EditorInfo.IME_ACTION_SEND) {//点击了键盘中的 "发送" 键
                    if (etContent.getText().toString().length() > 140) {
                        showToast("评论不能超过140个字");
                    } else {
                        if (replyIndex == -1) {
                            sendComment();
                        } else {
                            // sendReplyComment reads the row at replyIndex synchronously.
                            // replyIndex is reset right after the request is issued, so the next
                            // send becomes a new comment whether or not the reply succeeds.
                            sendReplyComment(replyIndex);
                            replyIndex = -1;
                        }
                    }
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {//点击了键盘中的 "完成" 键
                    // Pressing Done drops any pending reply target without sending.
                    replyIndex = -1;
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        ptrsv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadComments();
                // Ends the refresh animation after a fixed 1000 ms, independent of when
                // getComment's response arrives.
                refreshlayout.finishRefresh(1000);

            }
        });
        ptrsv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // currentPage already names the next page, so this allows loading while it has not
                // passed totalPage. Example: totalPage 3 and pages 1–2 loaded gives currentPage 3,
                // so page 3 loads. After that currentPage is 4 and the toast shows. A null bean
                // also shows the toast.
                if (bean != null && bean.getResult().getTotalPage() >= currentPage) {
                    getComment();
                } else {
                    showToast(R.string.tips_no_next);
                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.ll_cover, R.id.tv_sort, R.id.tv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back arrow closes the screen. ll_cover matches a case that does nothing, and
                // tv_user matches no case.
                finish();
                break;
            case R.id.ll_cover:
                break;
            case R.id.tv_sort:
                showSortTips();
                break;
        }
    }

    //排序方式
    private void showSortTips() {
        // A new popup is built on each tap. The callback matches the chosen label text against
        // sortTips, so the labels added here and the strings compared below must stay identical.
        sortTips.clear();
        sortTips.add("按热度排序");
        sortTips.add("按时间排序");
        sortTipsPop = new CommentTipsPopwin(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, sortTips);
        sortTipsPop.setClick(new CommentTipsPopwin.CommentTipsCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (sortTips.get(position).equals("按热度排序")) {
                    tvSort.setText("按热度");
                    order = 2;
                } else if (sortTips.get(position).equals("按时间排序")) {
                    order = 0;
                    tvSort.setText("按时间");
                }
                // Either choice restarts from page 1 with an empty list, so pages fetched under
                // the old order are never mixed with the new one.
                reloadComments();
            }
        });
        sortTipsPop.showAsDropDown(tvSort);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Dispatches by the id of the tapped child view. ll_comment opens the reply/report menu,
        // tv_zan toggles the like, and tv_more opens the reply thread.
        switch (view.getId()) {
            case R.id.ll_comment:
                showSortTips(view, position);
                break;
            case R.id.tv_zan:
                clickPostLike(position);
                break;
            case R.id.tv_more:
                Intent intent = new Intent(CommentActivity.this, ReplyCommentActivity.class);
                // The thread screen receives the comment's own content, head image, class name and
                // formatted creation time, plus this record's author.
                intent.putExtra("firstReplyId", "0");
                intent.putExtra("commentId", String.valueOf(list.get(position).getId()));
                intent.putExtra("title", list.get(position).getContent());
                intent.putExtra("imageUrl", list.get(position).getHeadImage());
                intent.putExtra("author", author);
                intent.putExtra("className", list.get(position).getClassName());
                intent.putExtra("commentData", DateUtils.getDateFromLong(list.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
                startActivity(intent);
                break;
        }

    }

    //点赞或取消点赞
    private void clickPostLike(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", String.valueOf(list.get(position).getId()));
        // The same request with type "1" is sent for both like and unlike. The local toggle below
        // decides the direction from isLike when the response arrives.
        map.put("type", "1");
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/saveCommentOperation", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String content) {
                MyLog.e("----点赞返回结果---->" + content);
                // Example: isLike 0 with likeNum 5 becomes isLike 1 with likeNum 6; isLike 1 with
                // likeNum 6 goes back to 0 and 5.
                if (list.get(position).getIsLike() == 0) {
                    list.get(position).setIsLike(1);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() + 1);
                } else {
                    list.get(position).setIsLike(0);
                    list.get(position).setLikeNum(list.get(position).getLikeNum() - 1);
                }
                // Hands the same list back to the adapter so the changed like count and state are
                // redrawn.
                adapter.setList(list);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
            }
        });
    }

    private void showSortTips(View view, int position) {
        sortTips.clear();
        sortTips.add("回复");
        sortTips.add("举报");
        // replyIndex is set as soon as the menu opens. It stays set if the menu is dismissed,
        // until a send, Done, Report, or a reload of the list clears it.
        replyIndex = position;
        sortTipsPop = new CommentTipsPopwin(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, sortTips);
        sortTipsPop.setClick(new CommentTipsPopwin.CommentTipsCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                if (sortTips.get(position).equals("回复")) {
                    // Reply only opens the keyboard on etContent. The reply itself is sent later
                    // by the send action, which uses replyIndex.
                    Utils.showSoftInputFromWindow(CommentActivity.this, etContent);
                } else if (sortTips.get(position).equals("举报")) {
                    Intent intent = new Intent(CommentActivity.this, CommentReportActivity.class);
                    // Uses replyIndex rather than the callback's own position parameter, which is
                    // the menu item's index (0 or 1), not the row.
                    intent.putExtra("commentId", String.valueOf(list.get(replyIndex).getId()));
                    startActivity(intent);
                    replyIndex = -1;
                }
            }
        });
        // The menu is shifted 300 px right of the row and 100 px up from its usual spot below the
        // anchor.
        sortTipsPop.showAsDropDown(view, 300, -100);
    }


    /**
     * Reloads from page 1. The list is emptied first, as dealList appends, and the adapter told;
     * a pending reply target goes with its row.
     */
    private void reloadComments() {
        list.clear();
        adapter.notifyDataSetChanged();
        replyIndex = -1;
        currentPage = 1;
        getComment();
    }

    private void getComment() {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        // Page size is fixed at 10, and currentPage counts pages of this size.
        map.put("pageSize", "10");
        map.put("recordId", recordId);
        map.put("order", String.valueOf(order));
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/listComment", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String content) {
                MyLog.e("----获取评论列表---->" + content);
                dealList(content);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
            }
        });
    }

    private void dealList(String result) {
        bean = GsonBean.getInstance(CommentBean.class, result);
        // A non-empty page updates the total count, reveals the list on page 1, appends the rows
        // and advances the page. An empty page 1 shows the no-data view instead. An empty later
        // page changes nothing, not even currentPage.
        if (bean.getResult().getPageResults() != null && bean.getResult().getPageResults().size() > 0) {
            tvCount.setText("全部评论（" + bean.getResult().getTotalCount() + "）");
            if (currentPage == 1) {
                llNoData.setVisibility(View.GONE);
                rvComment.setVisibility(View.VISIBLE);
            }
            list.addAll(bean.getResult().getPageResults());
            // Redraws the whole list rather than only the inserted range.
            adapter.notifyDataSetChanged();
            currentPage++;
        } else {
            if (currentPage == 1) {
                llNoData.setVisibility(View.VISIBLE);
                rvComment.setVisibility(View.GONE);
            }
        }
    }

    private void sendComment() {
        Map<String, String> map = new HashMap<>();
        map.put("content", etContent.getText().toString());
        map.put("recordId", recordId);
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/createComment", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String content) {
                MyLog.e("----->" + content);
                // After posting, the list reloads from page 1 so the new comment appears in the
                // current sort order. The input is cleared only on success, so text survives a
                // failed send.
                etContent.setText("");
                reloadComments();
                showImageToast("评论成功!", R.mipmap.common_tips_icon);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
            }
        });
    }

    private void sendReplyComment(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("content", etContent.getText().toString());
        // The reply targets the comment at the given list position. firstReplyId and parentId are
        // both sent as "0".
        map.put("commentId", String.valueOf(list.get(position).getId()));
        map.put("firstReplyId", "0");
        map.put("parentId", "0");
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/comment/createCommentReply", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String content) {
                MyLog.e("----->" + content);
                // Same refresh as after a new comment: clear the input, reload from page 1 and
                // confirm with a toast.
                etContent.setText("");
                reloadComments();
                showImageToast("评论成功!", R.mipmap.common_tips_icon);
            }

            @Override
            protected void onDefeated(Call call, String msg, String code) {
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
            }
        });
    }
}
