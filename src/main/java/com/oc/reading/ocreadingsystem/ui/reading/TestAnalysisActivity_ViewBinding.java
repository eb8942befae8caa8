/*
 * Binds TestAnalysisActivity's title, score caption, play icon and length text to its fields, and
 * routes clicks on the play, back and list icons to its onViewClicked through debouncing
 * listeners. unbind clears those fields, detaches the three listeners and marks the binding as
 * released, so it can run only once.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class TestAnalysisActivity_ViewBinding implements Unbinder {
  private TestAnalysisActivity target;

  private View ivPlayView;
  private View ivLeftView;
  private View ivListView;

  @UiThread
  public TestAnalysisActivity_ViewBinding(TestAnalysisActivity target) {
    // Uses the window's decor view as the root, so call it only after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAnalysisActivity_ViewBinding(final TestAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // iv_play is both a field and a click target, so it is found once, cast for the field and kept
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    // iv_left and iv_list have no fields in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list, "method 'onViewClicked'");
    ivListView = view;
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
    TestAnalysisActivity target = this.target;
    // A repeated unbind throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivPlay = null;
    target.tvLong = null;

    // Removing each listener drops the reference to the activity that the anonymous class
    // captured.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivListView.setOnClickListener(null);
    ivListView = null;
  }
}
