/*
 * Wires a DoHomeworkWritingActivity to its layout. The title and content TextViews and the content
 * RecyclerView go into the activity's fields, and iv_left is routed to onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat taps. unbind clears the fields, detaches
 * the listener and refuses a second call.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class DoHomeworkWritingActivity_ViewBinding implements Unbinder {
  private DoHomeworkWritingActivity target;

  private View ivLeftView;

  @UiThread
  public DoHomeworkWritingActivity_ViewBinding(DoHomeworkWritingActivity target) {
    // Looks in the decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoHomeworkWritingActivity_ViewBinding(final DoHomeworkWritingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the named type, so a layout change fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoHomeworkWritingActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rvContent = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
