/*
 * Connects PoetryFragment's annotated view fields to views in its inflated layout and routes
 * clicks on the sort icon to onViewClicked. unbind undoes both, and it may run only once per
 * binding.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;

public class PoetryFragment_ViewBinding implements Unbinder {
  private PoetryFragment target;

  private View ivSort;

  @UiThread
  public PoetryFragment_ViewBinding(final PoetryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The error message names
    // the field it was meant for.
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlPoetry = Utils.findRequiredViewAsType(source, R.id.rl_poetry, "field 'rlPoetry'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onViewClicked'");
    ivSort = view;
    // The debounced listener drops a repeat tap that comes before the first has been handled, so
    // one quick double tap reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoetryFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollection = null;
    target.ptrsv = null;
    target.llNoData = null;
    target.rlPoetry = null;

    // Removing the listener keeps the sort view from holding a reference to the fragment after
    // unbinding.
    ivSort.setOnClickListener(null);
    ivSort = null;
  }
}
