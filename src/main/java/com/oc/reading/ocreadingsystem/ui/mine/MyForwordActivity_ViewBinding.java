/*
 * Binds MyForwordActivity's title, list, refresh layout and empty-state views from its layout, and
 * sends debounced clicks on iv_left to onViewClicked. The one-argument constructor searches from
 * the window's decor view. unbind clears the fields and the listener, and it throws if called a
 * second time.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyForwordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MyForwordActivity target;

  /**
   * Keeps the iv_left view so unbind can detach its click listener.
   */
  private View view7f0800d8;

  @UiThread
  public MyForwordActivity_ViewBinding(MyForwordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyForwordActivity_ViewBinding(final MyForwordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvForword = Utils.findRequiredViewAsType(source, R.id.rv_forword, "field 'rvForword'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // iv_left has no field in the activity, so the view is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800d8 = view;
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
    MyForwordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvForword = null;
    target.ptrsv = null;
    target.llNoData = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
