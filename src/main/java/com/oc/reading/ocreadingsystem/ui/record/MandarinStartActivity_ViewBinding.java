/*
 * Binds MandarinStartActivity to its layout. Four views are looked up and stored in the activity's
 * fields, and taps on iv_in and iv_left are routed to onViewClicked. unbind clears the fields and
 * removes both click listeners so they no longer hold the activity.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class MandarinStartActivity_ViewBinding implements Unbinder {
    private MandarinStartActivity target;

    private View ivInView;
    private View ivLeftView;

    @UiThread
    public MandarinStartActivity_ViewBinding(MandarinStartActivity target) {
        // For an activity the lookup root is its window's decor view, so the content view must
        // already be set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MandarinStartActivity_ViewBinding(final MandarinStartActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // iv_in serves as both a field and a click source, so it is found once and then cast; the
        // description names both uses in the failure message.
        view = Utils.findRequiredView(source, R.id.iv_in, "field 'ivIn' and method 'onViewClicked'");
        target.ivIn = Utils.castView(view, R.id.iv_in, "field 'ivIn'", ImageView.class);
        ivInView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        // iv_left has no field; its view is kept only so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MandarinStartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivIn = null;
        target.tvContent = null;
        target.tvLabel = null;

        ivInView.setOnClickListener(null);
        ivInView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
