/*
 * Shows one book's detail page: a cover image and title from the book request, then course lists
 * grouped by category, fetched one category at a time and appended as sections to a RecyclerView.
 * The book id and study flag come from the launching Intent and feed every request. The category
 * request must succeed before any list request, because getList reads the category at
 * categoryIndex from categoryBean. After each list arrives, dealList may chain the next category,
 * and pull-up asks for the next one by hand. A scroll listener fades the top bar in as the page
 * scrolls, and a broadcast receiver closes the page when certain success actions arrive.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.ChineseCourseCategoryBean;
import com.oc.reading.ocreadingsystem.bean.ChineseDetailAllBean;
import com.oc.reading.ocreadingsystem.bean.ChineseDetailBean;
import com.oc.reading.ocreadingsystem.bean.ChineseDetailListBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.tools.Utils;
import com.oc.reading.ocreadingsystem.ui.adapter.ChineseDetailListAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pull-down restarts the category sequence and pull-up advances it; both gestures reach this class
 * because the scroll view's mode is set to BOTH.
 */
public class ChineseDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.tv_studying)
    TextView tvStudying;
    @BindView(R.id.rv_text)
    RecyclerView rvText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.sv_detail)
    PullToRefreshScrollView svDetail;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    private ChineseDetailListAdapter adapter;
    /**
     * Sections shown by the adapter, one per loaded category, in load order; the adapter holds
     * this same list, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<ChineseDetailAllBean> textList=new ArrayList<>();
    /**
     * Top bar opacity from 0 (hidden) to 255 (opaque), recomputed on every scroll change.
     */
    private int mAlpha;
    /**
     * Defaults to 1 when the Intent has no value; only 0 hides the studying label.
     */
    private int isStudy=1;
    private Drawable leftIcon;
    /**
     * Position in categoryBean's result list of the category whose courses are requested next or
     * were just received.
     */
    private int categoryIndex=0;
    private String id;

    private ChineseDetailBean bean;
    private ChineseCourseCategoryBean categoryBean;
    /**
     * Closes this page when any of the three success actions is broadcast while it is alive.
     */
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action)
                    ||"com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action)
                    ||"com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)){
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        isStudy = getIntent().getIntExtra("isStudy", 1);
        ActivityManager.getInstance().addActivity(this);
        // initView and changeTop both need the views bound above; the two requests then run at the
        // same time, and each of their callbacks ends the refresh indicator.
        initView();
        changeTop();
        getDetail();
        getCategory();
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        intentFilter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        tvTitle.setText(R.string.title_chinese_detail);
        llTop.setVisibility(View.GONE);
        int screenWidth = Utils.getScreenWidth(this);
        // Cover height keeps a 360:200 ratio to the screen width, e.g. a 1080 px wide screen gives
        // a 600 px tall cover.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth * 200 / 360);
        ivCover.setLayoutParams(params);
        adapter=new ChineseDetailListAdapter(this,textList);
        adapter.setBookId(id);
        rvText.setLayoutManager(new LinearLayoutManager(this));
        rvText.setAdapter(adapter);
        svDetail.setOnRefreshListener(this);
        svDetail.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.changeRefreshText(this,svDetail);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void getDetail() {
        final String url="http://api.example:8090/v1.0/ktnw/content/getBook";
        Map<String,String> map=new HashMap<>();
        map.put("bookId",id);
        OkHttpManager.getInstance().getRequest(this, url, map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("==========>"+result);
                // Every outcome of each request ends the refresh indicator, so a failed request
                // does not leave it spinning.
                svDetail.onRefreshComplete();
                dealDetail(result);
            }

            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {
                super.onDefeated(call, errorMessage, errorCode);
                svDetail.onRefreshComplete();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                svDetail.onRefreshComplete();
            }
        });
    }
    private void dealDetail(String json){
        bean= GsonBean.getInstance(ChineseDetailBean.class,json);
        GlideUtils.setImage(this,bean.getResult().getDetailImageUrl(),ivCover);
        // Assumes the parsed bean has a non-null result and name; line breaks in the name are
        // removed so the title shows on one line.
        tvMaterialTitle.setText(bean.getResult().getName().replaceAll("\n",""));
        if(isStudy==0){
            tvStudying.setVisibility(View.GONE);
        }else{
            tvStudying.setVisibility(View.VISIBLE);
        }
    }
    private void getCategory() {
        final String url="http://api.example:8090/v1.0/ktnw/category/getCourseCategory";
        Map<String,String> params=new HashMap<>();
        params.put("bookId", id);
        OkHttpManager.getInstance().getRequest(this, url, params, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("--->"+result);
                svDetail.onRefreshComplete();
                dealCategory(result);
            }

            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {
                super.onDefeated(call, errorMessage, errorCode);
                svDetail.onRefreshComplete();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                svDetail.onRefreshComplete();
            }
        });
    }
    private void dealCategory(String json){
        categoryBean  = GsonBean.getInstance(ChineseCourseCategoryBean.class,json);
        // Lists are only requested when categories came back; otherwise (none or an empty list)
        // the page shows just the book header.
        if(categoryBean.getResult()!=null&&categoryBean.getResult().size()>0) {
            getList();
        }
    }

    private void getList() {
        final String url="http://api.example:8090/v1.0/ktnw/content/listBookCourse";
        Map<String,String> map=new HashMap<>();
        map.put("currentPage","1");
        map.put("pageSize","100");
        map.put("bookId", id);
        // The category id at categoryIndex picks which section is fetched, with up to 100 courses
        // taken in a single page.
        map.put("categoryId",String.valueOf(categoryBean.getResult().get(categoryIndex).getId()));
        // The reply belongs to this index and category list, whatever a pull has changed meanwhile.
        final int index=categoryIndex;
        final ChineseCourseCategoryBean categories=categoryBean;
        OkHttpManager.getInstance().postRequest(this, url, map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e(String.valueOf(categories.getResult().get(index).getId())+"-------->"+result);
                svDetail.onRefreshComplete();
                // A list that a pull-down has dropped since is not shown.
                if(categories!=categoryBean){
                    return;
                }
                dealList(result,index);
            }

            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {
                super.onDefeated(call, errorMessage, errorCode);
                svDetail.onRefreshComplete();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                svDetail.onRefreshComplete();
            }
        });
    }

    private void dealList(String json,int index){
        ChineseDetailAllBean allBean=new ChineseDetailAllBean();
        // The section title is the nickname of the category at the index used for the request.
        allBean.setTitle(categoryBean.getResult().get(index).getNickName());
        ChineseDetailListBean listBean=GsonBean.getInstance(ChineseDetailListBean.class,json);
        allBean.setList(listBean.getResult().getPageResults());
        textList.add(allBean);
        adapter.notifyDataSetChanged();
        // Even indices chain one more request, so categories load in pairs: index 0 loads, becomes
        // 1 and loads, and 1 is odd so the chain stops; pull-up then moves to 2, which chains to
        // 3. The size check ends the chain at the last category.
        if(categoryIndex % 2 ==0){
            categoryIndex++;
            if(categoryIndex < categoryBean.getResult().size()) {
                getList();
            }
        }
    }
    /**
     * 随滚动距离改变顶部栏透明度
     */
    private void changeTop() {
        // Starts the bar fully transparent and tints the back icon transparent white, so nothing
        // shows over the cover before scrolling.
        setViewBackgroundAlpha(llTop,0);
        leftIcon = ivLeft.getDrawable();
        iconColorFilter(Color.parseColor("#00ffffff"));
        svDetail.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // llLabel's Y position is the scroll distance at which the bar becomes fully
                // opaque.
                int currentViewTop=(int)llLabel.getY();
                MyLog.e(svDetail.getScrollY()+"----------->"+currentViewTop);
                // Alpha is 0 up to 50 px of scroll, 255 past currentViewTop, and linear in between;
                // the middle branch only runs when 50 < scrollY <= currentViewTop, so
                // currentViewTop - 50 is positive there. E.g. currentViewTop = 450 and scrollY =
                // 250 give 200 * 255 / 400 = 127.
                if(svDetail.getRefreshableView().getScrollY()<=50){
                    mAlpha = 0;
                }else if (svDetail.getRefreshableView().getScrollY() > currentViewTop) {//前面占位高度
                    mAlpha = 255;
                } else {
                    mAlpha = ((svDetail.getRefreshableView().getScrollY() - 50) * 255 / (currentViewTop-50));
                }
                if (mAlpha > 0) {
                    llTop.setVisibility(View.VISIBLE);
                } else {
                    llTop.setVisibility(View.GONE);
                }
                // In the fade range the title and icon move from white toward dark gray as alpha
                // rises, e.g. mAlpha 127 gives argb(127, 128, 128, 128); at full opacity they
                // switch to colorTopTitle.
                if (mAlpha <= 0) {
                    setViewBackgroundAlpha(llTop, 0);
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    iconColorFilter(Color.parseColor("#00ffffff"));
                } else if (mAlpha >= 255) {
                    setViewBackgroundAlpha(llTop, 255);
                    tvTitle.setTextColor(ContextCompat.getColor(ChineseDetailActivity.this, R.color.colorTopTitle));
                    iconColorFilter(ContextCompat.getColor(ChineseDetailActivity.this,R.color.colorTopTitle));
                } else {
                    setViewBackgroundAlpha(llTop, mAlpha);
                    tvTitle.setTextColor(Color.argb(mAlpha, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
                    iconColorFilter(Color.argb(mAlpha, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
                }
            }
        });
    }
    private void iconColorFilter(int color) {
        // SRC_ATOP keeps the icon's shape and replaces its colour with the given one, alpha
        // included.
        PorterDuffColorFilter sLeftColor = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        leftIcon.setColorFilter(sLeftColor);
    }
    public void setViewBackgroundAlpha(View view, int alpha) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other users of the same background resource.
            background.mutate().setAlpha(alpha);
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resets to the first category and drops old sections and categories (replies still out
        // for them are not shown), then re-requests categories, which restarts the list chain; the
        // book header is not fetched again.
        categoryIndex=0;
        textList.clear();
        adapter.notifyDataSetChanged();
        categoryBean=null;
        getCategory();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Without a loaded category list there is nothing to advance to, so the indicator is
        // closed with a tip.
        if(categoryBean!=null&&categoryBean.getResult()!=null){
            categoryIndex++;
            // Past the last category the index stays incremented, so each further pull-up raises
            // it again and shows the tip.
            if(categoryIndex>=categoryBean.getResult().size()){
                showToast(R.string.tips_no_next);
                svDetail.onRefreshComplete();
                return;
            }
            getList();
        }else{
            showToast(R.string.tips_no_next);
            svDetail.onRefreshComplete();
        }
    }
}
