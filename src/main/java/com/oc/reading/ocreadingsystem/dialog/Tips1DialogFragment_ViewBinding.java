/*
 * Binds Tips1DialogFragment's message view and both buttons from its layout and routes both button
 * clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class Tips1DialogFragment_ViewBinding implements Unbinder {
  private Tips1DialogFragment target;

  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public Tips1DialogFragment_ViewBinding(final Tips1DialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view id is tv_cancle while the field is tvLeft; the description string names both fields
    // for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_cancle, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debouncing suppresses rapid repeated taps, so one press dismisses and notifies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_sure, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    Tips1DialogFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Detaching the listeners drops the views' references back to the fragment.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
