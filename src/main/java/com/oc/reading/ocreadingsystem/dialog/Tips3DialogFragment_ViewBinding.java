/*
 * Binds Tips3DialogFragment's message and button views and sends button clicks to onViewClicked.
 * unbind clears them again, and it may run only once.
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

public class Tips3DialogFragment_ViewBinding implements Unbinder {
  private Tips3DialogFragment target;

  private View tvLeftView;

  @UiThread
  public Tips3DialogFragment_ViewBinding(final Tips3DialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Fails with IllegalStateException, naming the field and method, if the layout lacks
    // tv_cancle.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_cancle, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Suppresses rapid repeated taps, so one press dismisses and notifies once.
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
    Tips3DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvLeft = null;

    // Detaching the listener drops the view's reference back to the fragment.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
