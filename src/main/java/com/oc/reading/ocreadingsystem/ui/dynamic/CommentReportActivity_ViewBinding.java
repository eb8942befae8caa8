/*
 * Connects a CommentReportActivity to its layout. The constructor looks up the title text, the
 * report list and the commit text by id and stores them in the activity's fields. It sends clicks
 * on the commit text and on the R.id.iv_left view to the activity's single onViewClicked. unbind
 * reverses this by clearing the fields and both listeners, and it can succeed only once per
 * binding.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class CommentReportActivity_ViewBinding implements Unbinder {
  private CommentReportActivity target;

  /**
   * Holds the R.id.tv_commit view so unbind can detach its listener; the activity's own tvCommit
   * field is cleared separately.
   */
  private View view7f0801e2;

  /**
   * The R.id.iv_left view has no field in the activity, so this is the only reference unbind can
   * use to remove its listener.
   */
  private View view7f0800ad;

  @UiThread
  public CommentReportActivity_ViewBinding(CommentReportActivity target) {
    // Searches the whole window, so the activity's layout must already be set; a required id that
    // is missing makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReportActivity_ViewBinding(final CommentReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0801e2 = view;
    // Both handlers call the same onViewClicked, so the activity has to tell commit and back apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800ad = view;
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
    CommentReportActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvReport = null;
    target.tvCommit = null;

    view7f0801e2.setOnClickListener(null);
    view7f0801e2 = null;
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
