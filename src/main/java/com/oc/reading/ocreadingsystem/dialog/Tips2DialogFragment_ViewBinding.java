/*
 * Binds Tips2DialogFragment's title, body and button views and routes the button's clicks to
 * onViewClicked. unbind clears them once and detaches the listener.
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

public class Tips2DialogFragment_ViewBinding implements Unbinder {
  private Tips2DialogFragment target;

  private View tvAgainView;

  @UiThread
  public Tips2DialogFragment_ViewBinding(final Tips2DialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the layout lacks this id or the view is
    // not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    // Rapid repeated taps are suppressed, so the listener is not notified twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tips2DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvAgain = null;
    target.tvTitle = null;

    // Removing the listener frees the view's reference back to the fragment.
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
  }
}
