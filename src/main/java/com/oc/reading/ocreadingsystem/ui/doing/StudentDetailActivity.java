/*
 * Shows another user's personal space: a profile header, a follow button, and two tabbed fragments
 * (dynamics and writings) inside a pull-to-refresh scroll view. onCreate reads the user id and
 * role from the intent, builds the views and fragments, installs the scroll-driven top-bar fade,
 * then requests the profile. The profile response fills the header, the adapter's user info and
 * the dynamic fragment. The follow button acts on the loaded profile's isFollow value, and
 * setResult writes a new follow state back and restyles the button. Refresh and load-more gestures
 * go to the dynamic fragment, while a paged list helper appends results to the shared lists behind
 * the adapter.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.FollowResultBean;
import com.oc.reading.ocreadingsystem.bean.MyDynamicBean;
import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.bean.StudentBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.request.RequestUtils;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.FollowWritingAdapter;
import com.oc.reading.ocreadingsystem.ui.mine.MyDynamicFragment;
import com.oc.reading.ocreadingsystem.ui.mine.MyWritingFragment;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.oc.reading.ocreadingsystem.utils.MyScrollerView;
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
 * 学生个人空间
 */

public class StudentDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left_top)
    ImageView ivLeftTop;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.myScrollerView)
    MyScrollerView myScrollerView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_add_follow)
    TextView tvAddFollow;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.iv_dynamic_sel)
    ImageView ivDynamicSel;
    @BindView(R.id.iv_writing)
    ImageView ivWriting;
    @BindView(R.id.tv_writing)
    TextView tvWriting;
    @BindView(R.id.iv_writing_sel)
    ImageView ivWritingSel;
    @BindView(R.id.ll_fragment)
    LinearLayout llFragment;
    @BindView(R.id.sv_detail)
    SmartRefreshLayout svDetail;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //空白页
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    //空白界面的控件
    @BindView(R.id.ll_scan)
    TextView ll_scan;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Both fragments live in ll_fragment at the same time; tab clicks only show and hide them, so
     * each keeps its own state.
     */
    private MyDynamicFragment dynamicFragment;
    private MyWritingFragment writingFragment;
    /**
     * True while the dynamics tab is shown; set by the tab clicks.
     */
    private boolean isDynamic = true;
    /**
     * Top-bar opacity, from 0 (hidden) to 255 (opaque), derived from the scroll offset in
     * changeTop.
     */
    private int mAlpha;
    /**
     * Back-icon drawable of the top bar that iconColorFilter tints; changeTop assigns it before
     * the first tint is applied.
     */
    private Drawable leftIcon;

    /**
     * Profile from getUserInfo; it stays null until the response is parsed, which is why the
     * follow click returns early before then.
     */
    private StudentBean bean;
    private String studentId;
    //1为学生用户 2为老师用户
    private int type = 1;

    private FollowWritingAdapter adapter;
    /**
     * Next page to request, starting at 1; dealListResult advances it after each non-empty page
     * and uses page == 1 to decide whether to show the blank view.
     */
    private int page = 1;
    private MyDynamicBean beanList;
    /**
     * Items shown by the adapter; pages are appended and never cleared in this class.
     */
    private List<FollowResultBean> list = new ArrayList<>();
    /**
     * One playback entry per list item, in the same order, handed to the adapter alongside list.
     */
    private List<PlayerBean> playerBeans = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        ButterKnife.bind(this);
        studentId = getIntent().getStringExtra("studentId");
        // Defaults to 1 (student) when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        ActivityManager.getInstance().addActivity(this);
        // initView must run before getDetail, because dealResult uses the adapter and
        // dynamicFragment that initView creates; changeTop must also precede any tint, since it
        // stores the icon that iconColorFilter changes.
        initView();
        changeTop();
        getDetail();
    }

    private void initView() {
        llTop.setVisibility(View.GONE);
        // Signature field is shown read-only.
        etExplain.setFocusable(false);
        ivLeftTop.setVisibility(View.VISIBLE);
        ll_scan.setVisibility(View.GONE);
        adapter = new FollowWritingAdapter(this, list);
        if (type == 2) {
            ivTeacher.setVisibility(View.VISIBLE);
        }
        dynamicFragment = MyDynamicFragment.newInstance(studentId);
        writingFragment = MyWritingFragment.newInstance(studentId);
        // Both fragments are added in one transaction, then a second transaction shows dynamics
        // and hides writings, so the dynamics tab appears first, matching isDynamic = true.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ll_fragment, dynamicFragment)
                .add(R.id.ll_fragment, writingFragment)
                .commit();
        getSupportFragmentManager().beginTransaction()
                .show(dynamicFragment)
                .hide(writingFragment)
                .commit();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Pull-down and load-more always go to the dynamic fragment, whichever tab is showing; the
        // header and footer close after a fixed delay (1000 ms and 500 ms) rather than when new
        // data arrives.
        svDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dynamicFragment.refreshList();
                refreshlayout.finishRefresh(1000);
            }
        });
        svDetail.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                dynamicFragment.loadList();
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    @OnClick({R.id.iv_dynamic, R.id.iv_dynamic_sel, R.id.tv_add_follow,
            R.id.iv_writing, R.id.iv_writing_sel, R.id.iv_left, R.id.iv_left_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dynamic:
            case R.id.iv_dynamic_sel:
                // The selected tab gets white text and its indicator; the other tab gets the dark
                // colour, and its indicator is hidden but still takes up space (INVISIBLE).
                isDynamic = true;
                getSupportFragmentManager().beginTransaction()
                        .show(dynamicFragment)
                        .hide(writingFragment)
                        .commit();
                tvDynamic.setTextColor(getResources().getColor(R.color.colorWhite));
                tvWriting.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ivDynamicSel.setVisibility(View.VISIBLE);
                ivWritingSel.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_writing:
            case R.id.iv_writing_sel:
                isDynamic = false;
                getSupportFragmentManager().beginTransaction()
                        .hide(dynamicFragment)
                        .show(writingFragment)
                        .commit();
                tvWriting.setTextColor(getResources().getColor(R.color.colorWhite));
                tvDynamic.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ivDynamicSel.setVisibility(View.INVISIBLE);
                ivWritingSel.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_add_follow:
                // -1: own profile, 1: already followed; nothing until the profile is loaded
                if (bean == null) {
                    return;
                }
                // Followed users (1) are unfollowed, any value other than -1 or 1 triggers a
                // follow, and the own profile only disables the button.
                if (bean.getResult().getIsFollow() == -1) {
                    tvAddFollow.setEnabled(false);
                } else if (bean.getResult().getIsFollow() == 1) {
                    deleteFollow(studentId, null);
                } else {
                    addFollow(studentId, null);
                }
                break;
            case R.id.iv_left:
            case R.id.iv_left_top:
                finish();
                break;
        }
    }

    /**
     * 获取动态表
     */
    private void getList() {
        // Requests the current page, 10 items per page, for this user; day is always sent as 10.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("day", "10");
        map.put("userId", studentId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/dynamic/listMyDynamic", map
                , new LoadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String json) {
                        MyLog.e("---------GET_MY_DYNAMIC>" + json);
                        dealListResult(json);
                    }

                    @Override
                    protected void onDefeated(Call call, String msg, String code) {
                        // A server-side failure shows its message and code as a toast; transport
                        // errors reaching onEror are ignored.
                        RequestUtils.showToast(StudentDetailActivity.this, msg, code);
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                    }
                });
    }

    /**
     * 处理列表数据
     *
     * @param json
     */
    private void dealListResult(String json) {
        beanList = GsonBean.getInstance(MyDynamicBean.class, json);
        // A missing or empty page shows the blank view only on page 1; on later pages nothing
        // changes and the loaded items stay.
        if (beanList.getResult().getPageResults() != null &&
                beanList.getResult().getPageResults().size() > 0) {
            if (page == 1) {
                ll_no_data.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
            }
            list.addAll(beanList.getResult().getPageResults());
            // The page number moves on only after a non-empty page, so a repeated call after an
            // empty page asks for the same page again.
            page++;

            // Each item becomes a PlayerBean with length 0, userName as author and recordId as
            // articleId, which keeps playerBeans index-aligned with list.
            for (FollowResultBean bean : beanList.getResult().getPageResults()) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAudioLength(0L);
                playerBean.setAuthor(bean.getUserName());
                playerBean.setIamgeUrl(bean.getImageUrl());
                playerBean.setTitle(bean.getTitle());
                playerBean.setUrl(bean.getAudioUrl());
                playerBean.setArticleId(bean.getRecordId());
                playerBeans.add(playerBean);
            }

            adapter.setPlayerBeans(playerBeans);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setResult(String content, int type) {
        super.setResult(content, type);
        // Stores the new follow state on the loaded profile so the next click acts on it; 0
        // restyles the button as not followed, 1 as followed, and any other value leaves the
        // button unchanged.
        bean.getResult().setIsFollow(type);
        switch (type) {
            case 0:
                tvAddFollow.setText(R.string.add_follow);
                tvAddFollow.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvAddFollow.setBackgroundResource(R.drawable.bg_btn_yellow_white);
                break;
            case 1:
                tvAddFollow.setText("已关注");
                tvAddFollow.setTextColor(getResources().getColor(R.color.colorWhite));
                tvAddFollow.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
                break;
            default:
                break;
        }
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", studentId);
        OkHttpManager.getInstance().postRequest(this, "http://api.reading.example:8090/v1.0/ktnw/user/getUserInfo", map
                , new LoadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String json) {
                        MyLog.e("空间资料getDetails" + json);
                        dealResult(json);
                    }

                    @Override
                    protected void onEror(Call call, int statusCode, Exception e) {
                    }
                });
    }

    private void dealResult(String json) {
        // Parses the profile, draws the avatar as a circle, and passes the whole bean to the
        // dynamic fragment before filling the text fields.
        bean = GsonBean.getInstance(StudentBean.class, json);
        GlideUtils.setCircleImage(this, bean.getResult().getHeadImage(), ivAvatar);
        dynamicFragment.setContent(bean);
        tvName.setText(bean.getResult().getName());
        tvClass.setText(bean.getResult().getClassName());
        updataName(bean);
        etExplain.setText(bean.getResult().getSignature());
        tvFans.setText("粉丝 " + bean.getResult().getFansCount());
        tvFollow.setText("关注 " + bean.getResult().getFollowCount());
        // Only 1 gets the followed style; 0 and -1 (own profile) both show the add-follow look.
        if (bean.getResult().getIsFollow() == 1) {
            tvAddFollow.setText("已关注");
            tvAddFollow.setTextColor(getResources().getColor(R.color.colorWhite));
            tvAddFollow.setBackgroundResource(R.drawable.bg_dark_gary_radius_big);
        } else {
            tvAddFollow.setText(R.string.add_follow);
            tvAddFollow.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvAddFollow.setBackgroundResource(R.drawable.bg_btn_yellow_white);
        }
    }

    private void updataName(StudentBean bean) {
        // The adapter receives the user's name, class and avatar to show on its rows, then
        // redraws.
        adapter.setUser(bean.getResult().getName()
                , bean.getResult().getClassName(), bean.getResult().getHeadImage());
        adapter.notifyDataSetChanged();
    }

    //滑动渐变色
    private void changeTop() {
        // Starts fully transparent: background alpha 0 and a transparent tint on the back icon.
        setViewBackgroundAlpha(llTop, 0);
        leftIcon = ivLeft.getDrawable();
        //默认为全透明色
        iconColorFilter(Color.parseColor("#00ffffff"));
        svDetail.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The fade ends at the fans label's y position within its parent, read again on
                // every scroll so it reflects the laid-out position.
                final int maxHeight = (int) tvFans.getY();
                // A new listener is set on myScrollerView on each scroll change; it stores mAlpha,
                // and the code below applies whatever mAlpha holds at that moment.
                myScrollerView.setScrolListener(new MyScrollerView.OnScrollListener() {
                    @Override
                    public void onScroll(int scrollY) {
                        // scrollY是滚动可视区域距离顶端的距离，maxHeight代表的是消失区域距离顶端的距离
                        // scrollY/maxHeight 从0到1  在乘以255  mAlpha可以从0到255
                        if (scrollY <= 50) {
                            mAlpha = 0;
                        } else if (scrollY > maxHeight){
                            mAlpha = 255;
                        }else {
                            mAlpha = (scrollY-50)*255/(maxHeight-50);
                        }
                    }
                });
                //可根据滑动的位置来动态改变view的显示状态
                if (mAlpha > 0) {
                    llTop.setVisibility(View.VISIBLE);
                } else {
                    llTop.setVisibility(View.GONE);
                }
                //logo的颜色应随着滚动距离下渐变,255是不透明,0是透明
                if (mAlpha <= 0) {
                    setViewBackgroundAlpha(llTop, 0);
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    iconColorFilter(Color.parseColor("#00ffffff"));
                } else if (mAlpha >= 255) {
                    setViewBackgroundAlpha(llTop, 255);
                    tvTitle.setTextColor(ContextCompat.getColor(StudentDetailActivity.this, R.color.colorTopTitle));
                    iconColorFilter(ContextCompat.getColor(StudentDetailActivity.this, R.color.colorTopTitle));
                } else {
                    setViewBackgroundAlpha(llTop, mAlpha);
                    // Title and icon fade from transparent white toward opaque dark; at mAlpha 127
                    // the colour is argb(127, 128, 128, 128).
                    tvTitle.setTextColor(Color.argb(mAlpha, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
                    iconColorFilter(Color.argb(mAlpha, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
                }
            }
        });
    }

    /**
     * 为icon设置滤镜
     *
     * @param color
     */
    private void iconColorFilter(int color) {
        // SRC_ATOP paints the colour over the icon's opaque pixels only, so the icon keeps its
        // shape.
        PorterDuffColorFilter mPorterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        leftIcon.setColorFilter(mPorterDuffColorFilter);
    }

    /**
     * 改变背景的透明度
     *
     * @param v
     * @param alpha
     */
    public void setViewBackgroundAlpha(View v, int alpha) {
        if (v == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views sharing the same background resource; a null view or a null background makes
        // this a no-op.
        Drawable drawable = v.getBackground();
        if (drawable != null) {
            drawable.mutate().setAlpha(alpha);
        }
    }
}
