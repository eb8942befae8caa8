/*
 * Binds SuggestReportActivity's title and input fields, and sends debounced clicks on the back and
 * commit views to its onViewClicked along with the clicked view. The one-argument constructor
 * searches from the window's decor view. unbind clears both fields and both listeners, and it
 * throws if called twice.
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

public class SuggestReportActivity_ViewBinding implements Unbinder {
  private SuggestReportActivity target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view7f0800d8;

  /**
   * The commit view, kept for the same reason.
   */
  private View view7f0801e2;

  @UiThread
  public SuggestReportActivity_ViewBinding(SuggestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestReportActivity_ViewBinding(final SuggestReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The back and commit views have no fields in the activity, so they are stored only here.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same handler, which branches on the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f0801e2 = view;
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
    SuggestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;

    // Removing the listeners stops the views from referencing the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
  }
}
