/*
 * Binds MandarinMoreActivity's title text, back image, RecyclerView and SmartRefreshLayout fields
 * to views looked up by id in a source view, and sends clicks on the iv_left view to the
 * activity's onViewClicked through a DebouncingOnClickListener. The one-argument constructor uses
 * the window's decor view as the source, and unbind nulls every field and detaches the listener;
 * unbind may run only once.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MandarinMoreActivity_ViewBinding implements Unbinder {
    private MandarinMoreActivity target;

    /**
     * Kept so that unbind removes the click listener from the same view instance it was set on.
     */
    private View view2131230893;

    @UiThread
    public MandarinMoreActivity_ViewBinding(MandarinMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MandarinMoreActivity_ViewBinding(final MandarinMoreActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Fetched as a plain View first because this one instance is both cast into the ivLeft
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
        target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MandarinMoreActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here before it touches
        // the view field, which is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.rvAll = null;
        target.ptrsv = null;

        view2131230893.setOnClickListener(null);
        view2131230893 = null;
    }
}
