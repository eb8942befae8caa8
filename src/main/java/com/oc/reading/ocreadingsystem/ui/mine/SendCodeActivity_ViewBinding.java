/*
 * Connects a SendCodeActivity to its views. It fills the title, phone, input, countdown and next
 * fields by id. It sends clicks on the countdown label, the next button and the back icon to one
 * onViewClicked(View). unbind clears the fields, detaches all three listeners, and throws if
 * called twice.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class SendCodeActivity_ViewBinding implements Unbinder {
  private SendCodeActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners.
   */
  private View view7f0801d2;

  private View view7f080220;

  private View view7f0800d8;

  @UiThread
  public SendCodeActivity_ViewBinding(SendCodeActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCodeActivity_ViewBinding(final SendCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // One lookup serves both the field and the click hook. castView then confirms the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_sconds, "field 'tvSconds' and method 'onViewClicked'");
    target.tvSconds = Utils.castView(view, R.id.tv_sconds, "field 'tvSconds'", TextView.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f080220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCodeActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvSconds = null;
    target.tvNext = null;

    // Detaching each listener drops the anonymous classes' references back to the activity.
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
    view7f080220.setOnClickListener(null);
    view7f080220 = null;
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
