/*
 * Binds only PoetryActivity's back view: iv_left is routed to onViewClicked, and no view fields
 * are set on the activity. unbind detaches that listener and throws if called twice.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class PoetryActivity_ViewBinding implements Unbinder {
  private PoetryActivity target;

  private View viewLeft;

  @UiThread
  public PoetryActivity_ViewBinding(PoetryActivity target) {
    // The decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoetryActivity_ViewBinding(final PoetryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // Kept so unbind can remove the listener.
    viewLeft = view;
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
    PoetryActivity target = this.target;
    // After the first unbind, target is null and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
