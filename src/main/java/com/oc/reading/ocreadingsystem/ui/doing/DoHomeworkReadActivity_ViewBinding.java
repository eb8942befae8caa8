/*
 * Wires DoHomeworkReadActivity's title, tab and pager fields and its back-button click to views
 * found under a root view, which by default is the activity's decor view. A lookup throws if a
 * view is missing or has the wrong type. unbind sets those fields to null and removes the click
 * listener; it may be called only once.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class DoHomeworkReadActivity_ViewBinding implements Unbinder {
  private DoHomeworkReadActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View ivLeftView;

  @UiThread
  public DoHomeworkReadActivity_ViewBinding(DoHomeworkReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoHomeworkReadActivity_ViewBinding(final DoHomeworkReadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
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
    DoHomeworkReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind call throws.
    this.target = null;

    target.tvTitle = null;
    target.tab = null;
    target.vp = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
