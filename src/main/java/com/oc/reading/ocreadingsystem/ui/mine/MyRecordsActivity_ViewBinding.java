/*
 * Connects MyRecordsActivity's view fields and click handlers to views found under a root view,
 * and unbind undoes this. Each required lookup names the field or method it serves, which is the
 * text reported if the view is missing or has the wrong type. The four clickable views are kept in
 * fields so unbind can detach their listeners, and every one routes to the single onViewClicked,
 * which tells them apart by view id. DebouncingOnClickListener wraps each handler.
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

public class MyRecordsActivity_ViewBinding implements Unbinder {
  private MyRecordsActivity target;

  private View view2131230893;

  private View view2131231276;

  private View view2131231281;

  private View view2131231210;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before
   * binding.
   */
  @UiThread
  public MyRecordsActivity_ViewBinding(MyRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views that are both a field and a click target are looked up once with findRequiredView, then
   * cast into the field, so both uses share one lookup.
   */
  @UiThread
  public MyRecordsActivity_ViewBinding(final MyRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_selector_all, "field 'tvSelectorAll' and method 'onViewClicked'");
    target.tvSelectorAll = Utils.castView(view, R.id.tv_selector_all, "field 'tvSelectorAll'", TextView.class);
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The back button is bound only for clicks and has no field on the activity, so its view is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws rather than touching views that were already
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.rvRecords = null;
    target.ptrsv = null;
    target.llNoData = null;
    target.tvSelectorAll = null;
    target.tvDelete = null;
    target.llDelete = null;

    // Listeners are removed here because the activity's fields are already null and no longer
    // reach these views.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
