/*
 * Builds the Mandarin course screen: a header with the first training item's cover, title and
 * studying label, and below it a list of course categories, each holding its first page of
 * courses. onCreate sends a header request and a category request; once the categories arrive, one
 * course request per category is sent, and each result is written back into that category's entry
 * in categoryBean. The adapter is created only when the response for the last category index is
 * handled. A scroll listener fades the top bar in as the page scrolls, and a broadcast receiver
 * closes the screen when any of three success actions is sent.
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

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.base.BaseActivity;
import com.oc.reading.ocreadingsystem.bean.MandarinCategoryBean;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseBean;
import com.oc.reading.ocreadingsystem.bean.MandarinCourseDetailBean;
import com.oc.reading.ocreadingsystem.request.GsonBean;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.oc.reading.ocreadingsystem.tools.GlideUtils;
import com.oc.reading.ocreadingsystem.tools.MyLog;
import com.oc.reading.ocreadingsystem.ui.adapter.MandarinCategoryAdapter;
import com.oc.reading.ocreadingsystem.utils.ActivityManager;
import com.oc.reading.ocreadingsystem.utils.MyLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//普通话课程
public class MandarinCourseActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.tv_studying)
    TextView tvStudying;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.sv_detail)
    ScrollView svDetail;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Current top-bar opacity, 0 to 255, recomputed on every scroll change.
     */
    private int mAlpha;
    /**
     * The back icon's drawable, captured in changeTop; iconColorFilter tints it, so it must be set
     * before any tint is applied.
     */
    private Drawable leftIcon;
    private MandarinCategoryAdapter adapter;
    /**
     * Category response; getCourse reads category ids from it and dealCourse stores each
     * category's course list into it, so it must be assigned before any course request is sent.
     */
    private MandarinCategoryBean categoryBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandarin_course);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);

        // initView hides the top bar first, then changeTop makes it transparent and starts
        // watching scrolls, so the bar stays hidden until the user scrolls past the fade start.
        initView();
        changeTop();
        getDetail();
        getCategory();
        registerBroadcast();
    }

    /**
     * Listens for the same three actions that onReceive checks; registered here in onCreate and
     * unregistered in onDestroy, so the receiver lives for the activity's whole life.
     */
    private void registerBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.oc.reading.ocreadingsystem.send_dynamic_success");
        filter.addAction("com.oc.reading.ocreadingsystem.mandarin_test_success");
        filter.addAction("com.oc.reading.ocreadingsystem.commit_homwework_success");
        registerReceiver(broadcastReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Any of the three registered actions closes this screen; other actions are ignored.
            if("com.oc.reading.ocreadingsystem.send_dynamic_success".equals(action) ||
                    "com.oc.reading.ocreadingsystem.mandarin_test_success".equals(action) ||
                    "com.oc.reading.ocreadingsystem.commit_homwework_success".equals(action)){
                //finish该界面
                finish();
            }
        }
    };


    private void getCategory(){
        OkHttpManager.getInstance().getRequest(this, "http://api.example:8090/v1.0/ktnw/category/getPTHCourseCategory",
                new LoadCallBack<String>(this) {
                    @Override
                    protected void onSuccess(Call call, Response response, String result) {
                        MyLog.e(">>>>>>"+result);
                        dealCategory(result);
                    }

                    @Override
                    protected void onEror(Call call, int code, Exception e) {

                    }
                });
    }

    private void dealCategory(String result){
        // Only when the result list is non-null is one course request sent per category, in index
        // order; a null list sends none, and the adapter is then never created.
        categoryBean = GsonBean.getInstance(MandarinCategoryBean.class,result);
        if (categoryBean.getResult() != null){
            //接口调完了 才可以设置adapter
            for (int i = 0 ;i< categoryBean.getResult().size();i++){
                getCourse(i);
            }

        }
    }


    private void initView() {
        tvTitle.setText(R.string.title_mandarin_course);
        llTop.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * position is final so the callback can tell which category the response belongs to; each
     * request asks for page 1 with 5 courses for that category's id.
     */
    private void getCourse(final int position){
        Map<String,String> map = new HashMap<>();
        map.put("currentPage","1");
        map.put("pageSize","5");
        map.put("categoryId",String.valueOf(categoryBean.getResult().get(position).getId()));

        OkHttpManager.getInstance().postRequest(this,"http://api.example:8090/v1.0/ktnw/content/listMandarinTrainingCourse",
                map,new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("---?"+result);
                dealCourse(result,position);
            }

            @Override
            protected void onDefeated(Call call, String errorMessage, String errorCode) {

            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }

    private void dealCourse(String result,int position){
        MandarinCourseBean bean = GsonBean.getInstance(MandarinCourseBean.class,result);
        // Stores the page results on the category at position, so the adapter later sees the
        // courses nested inside their category.
        categoryBean.getResult().get(position).setList(bean.getResult().getPageResults());
        // The list is shown when the response for the last index is handled, e.g. with 4
        // categories, when position 3 arrives; responses for other indexes only fill in their own
        // category, and one that arrives after the list is shown redraws its row.
        if (position == categoryBean.getResult().size() -1){
            //如果接口调完了 显示列表
            adapter = new MandarinCategoryAdapter(this,categoryBean.getResult());
            rvCourse.setLayoutManager(new MyLinearLayoutManager(this));
            rvCourse.setAdapter(adapter);

        } else if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 获取数据详情
     */
    private void getDetail() {
        // Asks for a single item (page 1, size 1); dealDetail shows that one item in the header.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "1");
        OkHttpManager.getInstance().postRequest(this, "http://api.example:8090/v1.0/ktnw/content/listMandarinTraining", map, new LoadCallBack<String>(this) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("----getdetail:"+result);

                dealDetail(result);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {

            }
        });
    }

    private void dealDetail(String result) {
        MandarinCourseDetailBean bean = GsonBean.getInstance(MandarinCourseDetailBean.class, result);
        tvMaterialTitle.setText(bean.getResult().getPageResults().get(0).getName());
        GlideUtils.setImage(this, bean.getResult().getPageResults().get(0).getImageUrl(), ivCover);
        // isStudy 0 hides the studying label; any other value shows it.
        if (bean.getResult().getPageResults().get(0).getIsStudy() == 0) {
            tvStudying.setVisibility(View.GONE);
        } else {
            tvStudying.setVisibility(View.VISIBLE);
        }
    }

    private void changeTop(){
        // Before the first scroll, the bar's background is fully transparent and the back icon is
        // tinted with a fully transparent color.
        setViewBackgroundAlpha(llTop,0);
        leftIcon = ivLeft.getDrawable();
        iconColorFilter(Color.parseColor("#00ffffff"));
        svDetail.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                //50是开始渐变的距离
                int currentViewTop = (int) llLabel.getY();
                // Worked example: with the label bar at y 250, scrollY 50 gives 0, scrollY 150
                // gives (150 - 50) * 255 / 200 = 127, and any scroll past 250 gives 255. The
                // middle branch runs only when 50 < scrollY <= currentViewTop, so its divisor is
                // always positive.
                if (svDetail.getScrollY() <= 50) {
                    ///开始出现的位置
                    mAlpha = 0;
                } else if (svDetail.getScrollY() > currentViewTop) {
                    //滚动超过标签栏位置，变为纯色
                    mAlpha = 255;
                } else {
                    //正在行驶距离中，不断改变透明度
                    mAlpha = (svDetail.getScrollY() - 50) * 255 / (currentViewTop - 50);

                }
                //显示和隐藏顶部栏
                if (mAlpha > 0) {
                    // The bar is shown only while mAlpha is above 0; at the top of the page it is
                    // GONE.
                    llTop.setVisibility(View.VISIBLE);
                } else {
                    llTop.setVisibility(View.GONE);

                }

                if (mAlpha <= 0) {
                    setViewBackgroundAlpha(llTop, 0);
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    iconColorFilter(Color.parseColor("#00ffffff"));

                } else if (mAlpha >= 255) {
                    setViewBackgroundAlpha(llTop, 255);
                    // At full opacity the title and icon switch to the colorTopTitle resource
                    // instead of the computed grey.
                    tvTitle.setTextColor(ContextCompat.getColor(MandarinCourseActivity.this, R.color.colorTopTitle));
                    iconColorFilter(ContextCompat.getColor(MandarinCourseActivity.this, R.color.colorTopTitle));

                } else {
                    setViewBackgroundAlpha(llTop, mAlpha);
                    // Between the two ends, title and icon go from transparent white toward
                    // darker, more opaque grey as alpha rises; at mAlpha 127 the color is
                    // argb(127, 128, 128, 128).
                    tvTitle.setTextColor(Color.argb(mAlpha, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
                    iconColorFilter(Color.argb(mAlpha, 255 - mAlpha, 255 - mAlpha, 255 - mAlpha));

                }
            }
        });

    }

    /**
     * 设置背景图片的颜色渐变
     *
     * @param view
     * @param alpha
     */
    public void setViewBackgroundAlpha(View view, int alpha) {
        if (view == null)
            return;
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so changing its alpha does not change
            // other views that share the same background resource.
            background.mutate().setAlpha(alpha);
        }

    }

    /**
     * 取图片左侧的左上角ImageView的drawable来改变颜色
     *
     * @param color
     */
    private void iconColorFilter(int color) {
        // SRC_ATOP paints the color over the icon's visible pixels while keeping the icon's own
        // shape and transparency.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        leftIcon.setColorFilter(porterDuffColorFilter);

    }
}
