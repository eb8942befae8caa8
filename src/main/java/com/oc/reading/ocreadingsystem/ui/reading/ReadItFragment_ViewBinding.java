/*
 * Binds ReadItFragment's views from an inflated layout. The constructor looks up each required
 * view by id and writes it into the matching fragment field. For eight clickable views it also
 * installs a debouncing click listener that forwards the clicked view to target.onViewClicked.
 * Those eight views are kept in this binding's own fields, so unbind can detach their listeners
 * after the fragment's fields are cleared. The constructor must run on the UI thread once the
 * layout exists, and unbind may be called only once, since a second call throws.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ReadItFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound, held until unbind. A null here marks the bindings as already
     * cleared.
     */
    private ReadItFragment target;

    /**
     * Separate references to the clickable views. unbind nulls the fragment's own fields first, so
     * these are what still let it remove the listeners afterwards.
     */
    private View tvRecordingView;
    private View tvShareView;
    private View tvRankView;
    private View llMaterialView;
    private View llCourseView;
    private View tvMoreProseView;
    private View tvMorePoetryView;
    private View tvMoreStoryView;

    @UiThread
    public ReadItFragment_ViewBinding(final ReadItFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // from source. findRequiredViewAsType also fails when the view is not of the given class.
        // A layout change that drops or retypes a view therefore fails here at bind time, not
        // later as a null or a bad cast.
        target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
        target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
        target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
        // Reused for every clickable view: it is fetched once as a plain View, cast into the typed
        // fragment field, and kept in the matching *View field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_recording, "field 'tvRecording' and method 'onViewClicked'");
        target.tvRecording = Utils.castView(view, R.id.tv_recording, "field 'tvRecording'", TextView.class);
        tvRecordingView = view;
        // All eight clickable views route to the same onViewClicked, which has to tell them apart
        // by the view's id. The debouncing listener drops further clicks until it re-enables
        // itself on a later main-thread pass, so a burst of taps does not fire the handler
        // repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
        target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
        target.rvProse = Utils.findRequiredViewAsType(source, R.id.rv_prose, "field 'rvProse'", RecyclerView.class);
        target.rvPoetry = Utils.findRequiredViewAsType(source, R.id.rv_poetry, "field 'rvPoetry'", RecyclerView.class);
        target.rvStory = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rvStory'", RecyclerView.class);
        target.rlProse = Utils.findRequiredViewAsType(source, R.id.rl_prose, "field 'rlProse'", RelativeLayout.class);
        target.rlPoetry = Utils.findRequiredViewAsType(source, R.id.rl_poetry, "field 'rlPoetry'", RelativeLayout.class);
        target.rlStory = Utils.findRequiredViewAsType(source, R.id.rl_story, "field 'rlStory'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rlTopBg'", RelativeLayout.class);
        target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Same pattern as the recording view: one lookup serves both the typed field and the
        // listener, and the raw view is kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onViewClicked'");
        target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
        tvRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_material, "field 'llMaterial' and method 'onViewClicked'");
        target.llMaterial = Utils.castView(view, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
        llMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
        target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        llCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProse = Utils.findRequiredViewAsType(source, R.id.tv_prose, "field 'tvProse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_prose, "field 'tvMoreProse' and method 'onViewClicked'");
        target.tvMoreProse = Utils.castView(view, R.id.tv_more_prose, "field 'tvMoreProse'", TextView.class);
        tvMoreProseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPoetry = Utils.findRequiredViewAsType(source, R.id.tv_poetry, "field 'tvPoetry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_poetry, "field 'tvMorePoetry' and method 'onViewClicked'");
        target.tvMorePoetry = Utils.castView(view, R.id.tv_more_poetry, "field 'tvMorePoetry'", TextView.class);
        tvMorePoetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStory = Utils.findRequiredViewAsType(source, R.id.tv_story, "field 'tvStory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_story, "field 'tvMoreStory' and method 'onViewClicked'");
        target.tvMoreStory = Utils.castView(view, R.id.tv_more_story, "field 'tvMoreStory'", TextView.class);
        tvMoreStoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent of the others, so their order only affects which missing view
        // is reported first.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Clears every reference this binding set up, so that afterwards neither the fragment fields
     * nor this object hold any of the layout's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target before anything else makes a second call fail
        // at the check below, instead of touching fields that are already null.
        ReadItFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, fragment code that reads these fields gets null, so it must not run
        // once the fragment has been unbound.
        target.tvNumber1 = null;
        target.tvNumber2 = null;
        target.tvNumber3 = null;
        target.tvRecording = null;
        target.tvStudyTime = null;
        target.rvRank = null;
        target.rvProse = null;
        target.rvPoetry = null;
        target.rvStory = null;
        target.rlProse = null;
        target.rlPoetry = null;
        target.rlStory = null;
        target.banner = null;
        target.rlTopBg = null;
        target.llDay = null;
        target.tvTime = null;
        target.tvShare = null;
        target.ivClock = null;
        target.tvRank = null;
        target.llMaterial = null;
        target.llCourse = null;
        target.tvProse = null;
        target.tvMoreProse = null;
        target.tvPoetry = null;
        target.tvMorePoetry = null;
        target.tvStory = null;
        target.tvMoreStory = null;
        target.refreshLayout = null;

        // The anonymous listeners capture target. Leaving them attached would keep the fragment
        // reachable from its views, so each listener is removed before the view reference is
        // dropped.
        tvRecordingView.setOnClickListener(null);
        tvRecordingView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvRankView.setOnClickListener(null);
        tvRankView = null;
        llMaterialView.setOnClickListener(null);
        llMaterialView = null;
        llCourseView.setOnClickListener(null);
        llCourseView = null;
        tvMoreProseView.setOnClickListener(null);
        tvMoreProseView = null;
        tvMorePoetryView.setOnClickListener(null);
        tvMorePoetryView = null;
        tvMoreStoryView.setOnClickListener(null);
        tvMoreStoryView = null;
    }
}
