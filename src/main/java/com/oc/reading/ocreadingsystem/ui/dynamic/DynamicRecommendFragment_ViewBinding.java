/*
 * Attaches three views from the given root to a DynamicRecommendFragment: the recommendation
 * RecyclerView, the no-data LinearLayout and the SmartRefreshLayout stored as ptrsv. Every lookup
 * is required, so the binding fails to build if any of these ids is missing from the layout or
 * holds a view of another type. unbind nulls the three fields and throws if it is called again.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicRecommendFragment_ViewBinding implements Unbinder {
  private DynamicRecommendFragment target;

  @UiThread
  public DynamicRecommendFragment_ViewBinding(DynamicRecommendFragment target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above depends on this reset to catch a repeated unbind.
    this.target = null;

    target.rvRecommend = null;
    target.llNoData = null;
    target.ptrsv = null;
  }
}
