/*
 * Wires AnalysisRecordActivity to its layout. Thirteen views are bound to the activity's fields,
 * and five of them (ivLeft, tvCompose, ivPlay, tvRestart, ivCatalog) also get a debounced listener
 * that calls onViewClicked(View) with the tapped view. Those five are kept in this object so that
 * unbind can detach their listeners after it nulls the activity's fields. Binding must run on the
 * UI thread once the layout exists, and unbind may run only once.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class AnalysisRecordActivity_ViewBinding implements Unbinder {
  private AnalysisRecordActivity target;

  /**
   * Only views that carry a listener are kept here. Display views such as tvTitle, seekbar or
   * rvAnalysis need no entry, since unbind just nulls their activity fields.
   */
  private View ivLeftView;
  private View tvComposeView;
  private View ivPlayView;
  private View tvRestartView;
  private View ivCatalogView;

  @UiThread
  public AnalysisRecordActivity_ViewBinding(AnalysisRecordActivity target) {
    // Searches from the decor view, so setContentView must have been called before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisRecordActivity_ViewBinding(final AnalysisRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with a message naming the field, instead of
    // showing up later as a null in the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // All five listeners forward to one handler, which tells the buttons apart by the view passed
    // as p0. Rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compose, "field 'tvCompose' and method 'onViewClicked'");
    target.tvCompose = Utils.castView(view, R.id.tv_compose, "field 'tvCompose'", TextView.class);
    tvComposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, tvRight and rvAnalysis are display views: type-checked and bound, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rvAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_analysis, "field 'rvAnalysis'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tvRestart' and method 'onViewClicked'");
    target.tvRestart = Utils.castView(view, R.id.tv_restart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llTop, tvLong and ivRight are bound for display only, as is tvPastTime below.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_catalog, "field 'ivCatalog' and method 'onViewClicked'");
    target.ivCatalog = Utils.castView(view, R.id.iv_catalog, "field 'ivCatalog'", ImageView.class);
    ivCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPastTime = Utils.findRequiredViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before any field, so a second unbind hits this check and throws.
    AnalysisRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCompose = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvAnalysis = null;
    target.ivPlay = null;
    target.seekbar = null;
    target.tvRestart = null;
    target.llTop = null;
    target.tvLong = null;
    target.ivRight = null;
    target.ivCatalog = null;
    target.tvPastTime = null;

    // Removing each listener drops the anonymous class's captured reference to the activity. The
    // stored view is then released.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvComposeView.setOnClickListener(null);
    tvComposeView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    ivCatalogView.setOnClickListener(null);
    ivCatalogView = null;
  }
}
