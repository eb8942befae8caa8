/*
 * Static helpers for screen metrics and dp conversion, pull-to-refresh and TabLayout styling,
 * version lookup, string trimming and score formatting, compound drawables, the soft keyboard, and
 * a study-time upload. It also holds one static ObjectAnimator for a spinning cover. initAnimation
 * creates it, and start, pause and resume act on it only while it exists. clearAnimation ends it
 * and drops the reference, so initAnimation must run again before the next start. Because the
 * field is static, a later initAnimation replaces the earlier animator for every caller.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.oc.reading.ocreadingsystem.request.LoadCallBack;
import com.oc.reading.ocreadingsystem.request.OkHttpManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 常用工具
 * 旋转动画相关成员为静态，既可 Utils.xxx 调用，也可在实例上调用
 */
public class Utils {

    /**
     * 封面旋转动画
     */
    public static ObjectAnimator animator;

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, so
        // 5 px rather than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 下拉刷新、上拉加载的中文提示
     */
    public static void changeRefreshText(Context context, PullToRefreshBase<?> ptr) {
        // (true, false) targets the header shown when pulling from the start; (false, true)
        // targets the footer at the end.
        ILoadingLayout start = ptr.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开刷新");
        ILoadingLayout end = ptr.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开加载更多");
    }

    /**
     * 设置TabLayout下划线长度(左右缩进，单位dp)
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The cast requires the first child of the TabLayout to be a LinearLayout that holds the
        // tab views.
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int left = dip2px(tabs.getContext(), leftDip);
        int right = dip2px(tabs.getContext(), rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, and the margins make each tab view,
            // and the indicator that follows its width, narrower by left + right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 版本名
     */
    public static String getAppVersionName(Context context) {
        try {
            // Returns an empty string if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 去掉首尾空白(含全角空格和换行)
     */
    public static String trim(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
    }

    /**
     * 分数保留一位小数，整数不带小数点
     */
    public static String doubleToString(double num) {
        // DecimalFormat rounds half-even by default, so 3.0 gives "3" and 3.25 gives "3.2".
        return new DecimalFormat("0.#").format(num);
    }

    /**
     * 上传学习时长(秒)
     */
    public static void uploadRecordTime(Context context, String seconds, String contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("timeLength", seconds);
        // A null contentId is replaced so the map never holds a null value.
        params.put("contentId", contentId == null ? "" : contentId);
        // Fire and forget: success and failure are only logged.
        OkHttpManager.getInstance().postRequest(context, "http://api.reading-server.example:8090/v1.0/ktnw/study/createStudyRecord", params, new LoadCallBack<String>(context) {
            @Override
            protected void onSuccess(Call call, Response response, String result) {
                MyLog.e("上传学习时长--->" + result);
            }

            @Override
            protected void onEror(Call call, int code, Exception e) {
                MyLog.e("上传学习时长失败--->" + code);
            }
        });
    }

    /**
     * 设置TextView上方图标
     */
    public static void setTopDrawable(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws nothing without bounds, so the bounds take the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 设置TextView右侧图标
     */
    public static void setRightDrawable(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 音频时长(毫秒)转 分:秒
     */
    public static String getAudioLength(long time) {
        // Delegates to DateUtils.getMinute, so 65000 ms gives 01:05.
        return DateUtils.getMinute(time);
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The view is made focusable first, because requestFocus does nothing on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request that the system may ignore.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 旋转动画(补间动画，低版本用)
     */
    public static void rotateAnimation(Context context, ImageView imageView) {
        // Pivots at the view's centre, with one linear turn every 10 s, repeating without end.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(10000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotate);
    }

    /**
     * 初始化封面旋转动画(可暂停)
     */
    public static void initAnimation(Context context, ImageView imageView) {
        // Animates the view's rotation property, so pause and resume continue from the current
        // angle.
        animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * start begins from 0°; resume continues a paused run.
     */
    public static void startAnimation() {
        if (animator != null) {
            animator.start();
        }
    }

    public static void resumeAnimation() {
        if (animator != null) {
            animator.resume();
        }
    }

    public static void pauseAnimation() {
        if (animator != null) {
            animator.pause();
        }
    }

    public static void clearAnimation() {
        if (animator != null) {
            // end jumps to the final value before the reference is cleared; later start, pause and
            // resume calls do nothing until initAnimation runs again.
            animator.end();
            animator = null;
        }
    }
}
