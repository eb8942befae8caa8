/*
 * Binds twelve MandarinTestActivity view fields to views found by id in a source view. Clicks on
 * iv_left, iv_play, tv_start and iv_catalog go to the activity's onViewClicked(View) through
 * DebouncingOnClickListener, and the clicked view is passed along so the activity can switch on
 * its id. The one-argument constructor uses the window's decor view as the source. unbind undoes
 * all of this once: it clears the target, nulls each field and removes each listener.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class MandarinTestActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs, and a null here is how a repeated unbind is detected.
     */
    private MandarinTestActivity target;

    /**
     * One field per clickable view, holding the exact instance that received a listener, so unbind
     * can detach it even after the activity's own fields are nulled.
     */
    private View view2131230893;
    private View view2131230903;
    private View view2131231287;
    private View view2131230872;

    @UiThread
    public MandarinTestActivity_ViewBinding(MandarinTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Butter Knife's findRequiredView and findRequiredViewAsType throw, naming the field in the
     * message, when an id is missing or has the wrong type. A layout that lacks any of these views
     * therefore fails at bind time.
     */
    @UiThread
    public MandarinTestActivity_ViewBinding(final MandarinTestActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each clickable view is found untyped first and then cast into its field. The same
        // instance then gets the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view2131230903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        view2131231287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_catalog, "field 'ivCatalog' and method 'onViewClicked'");
        target.ivCatalog = Utils.castView(view, R.id.iv_catalog, "field 'ivCatalog'", ImageView.class);
        view2131230872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPastTime = Utils.findRequiredViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MandarinTestActivity target = this.target;
        // A second unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llTop = null;
        target.ivPlay = null;
        target.tvLong = null;
        target.tvStart = null;
        target.seekbar = null;
        target.ivCatalog = null;
        target.tvPastTime = null;
        target.rvContent = null;

        // Listeners can be removed after the activity fields are nulled because this step uses the
        // stored view references, not those fields.
        view2131230893.setOnClickListener(null);
        view2131230893 = null;
        view2131230903.setOnClickListener(null);
        view2131230903 = null;
        view2131231287.setOnClickListener(null);
        view2131231287 = null;
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
    }
}
