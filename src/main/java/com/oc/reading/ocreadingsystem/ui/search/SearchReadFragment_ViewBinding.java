/*
 * Looks up the results list, the pull-to-refresh scroll container and the empty-state layout in a
 * SearchReadFragment's inflated view and stores them in its fields; unbind nulls them. No click
 * handlers are wired, so there is nothing else to detach.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SearchReadFragment_ViewBinding implements Unbinder {
  private SearchReadFragment target;

  @UiThread
  public SearchReadFragment_ViewBinding(SearchReadFragment target, View source) {
    this.target = target;

    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReadFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearch = null;
    target.ptrsv = null;
    target.llNoData = null;
  }
}
