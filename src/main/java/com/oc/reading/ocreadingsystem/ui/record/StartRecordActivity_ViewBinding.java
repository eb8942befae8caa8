/*
 * Wires StartRecordActivity's views to its fields and routes clicks on three of them to its single
 * onViewClicked handler; unbind reverses this. The one-argument constructor searches the
 * activity's window decor view, so it must run after the layout is set. The three clickable views
 * are also kept in fields, so that unbind can detach their listeners, each of which captures the
 * activity.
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

public class StartRecordActivity_ViewBinding implements Unbinder {
  private StartRecordActivity target;

  private View ivInView;
  private View ivLeftView;
  private View tvContentView;

  @UiThread
  public StartRecordActivity_ViewBinding(StartRecordActivity target) {
    // Every id below must exist in the activity's current content view, or the required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartRecordActivity_ViewBinding(final StartRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is missing or the
    // view has a different type.
    view = Utils.findRequiredView(source, R.id.iv_in, "field 'ivIn' and method 'onViewClicked'");
    target.ivIn = Utils.castView(view, R.id.iv_in, "field 'ivIn'", ImageView.class);
    ivInView = view;
    // All three clickable views share one handler, which has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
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
    StartRecordActivity target = this.target;
    // A second unbind call fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIn = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvLabel = null;
    target.tvContent = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer references it.
    ivInView.setOnClickListener(null);
    ivInView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
  }
}
