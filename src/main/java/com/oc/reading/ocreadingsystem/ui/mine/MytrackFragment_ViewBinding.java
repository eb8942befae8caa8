/*
 * Finds MytrackFragment's list, refresh layout, select-all and delete labels, delete bar and
 * empty-state view under the given root. Debounced clicks on the two labels go to its
 * onViewClicked along with the clicked view, and the fragment tells them apart by id. unbind
 * clears all six fields and both listeners, and it throws if called again.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MytrackFragment_ViewBinding implements Unbinder {
  private MytrackFragment target;

  /**
   * Kept so unbind can remove the select-all listener.
   */
  private View view2131231281;

  /**
   * Kept so unbind can remove the delete listener.
   */
  private View view2131231210;

  @UiThread
  public MytrackFragment_ViewBinding(final MytrackFragment target, View source) {
    this.target = target;

    View view;
    target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rv_track, "field 'rvTrack'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    // One lookup serves both uses: the view is cast for the field and kept as a plain View for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_selector_all, "field 'tvSelectorAll' and method 'onViewClicked'");
    target.tvSelectorAll = Utils.castView(view, R.id.tv_selector_all, "field 'tvSelectorAll'", TextView.class);
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MytrackFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrack = null;
    target.ptrsv = null;
    target.tvSelectorAll = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.llNoData = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold the
    // fragment.
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
  }
}
