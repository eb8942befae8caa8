/*
 * Connects SystemDetailActivity's four text fields and its back-icon click to views found in a
 * source view, and undoes that in unbind. The constructor fills the fields and installs a
 * debounced listener that calls onViewClicked. unbind nulls the fields and detaches the listener,
 * and it may be called only once.
 */
package com.oc.reading.ocreadingsystem.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class SystemDetailActivity_ViewBinding implements Unbinder {
  private SystemDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view2131230893;

  @UiThread
  public SystemDetailActivity_ViewBinding(SystemDetailActivity target) {
    // Uses the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemDetailActivity_ViewBinding(final SystemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires its id to be present in the source and of the stated type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230893 = view;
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
    SystemDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNotice = null;
    target.tvDate = null;
    target.tvContent = null;

    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
