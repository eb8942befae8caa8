/*
 * Binds MyFansActivity's title, fan list, search box, clear icon, empty-state views and refresh
 * container. The search box and the clear icon are both fields and click targets. Each is found
 * once, cast to its widget class for the field, and given a debounced listener that calls
 * onViewClicked(View). The back icon is a click target only. unbind clears every field and removes
 * the three listeners.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners. For the
   * search box and the clear icon, they are the same objects stored in etSearch and ivDelete.
   */
  private View etSearchView;
  private View ivDeleteView;
  private View ivLeftView;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    // One lookup serves both the field and the listener. The description names both uses, so a
    // missing et_search id is reported against each.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four empty-state views and the refresh layout are fields only; no click handling is
    // attached to them.
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_data_title, "field 'tvNoDataTitle'", TextView.class);
    target.tvNoDataSuggest = Utils.findRequiredViewAsType(source, R.id.tv_no_data_suggest, "field 'tvNoDataSuggest'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.svFollow = Utils.findRequiredViewAsType(source, R.id.sv_follow, "field 'svFollow'", SmartRefreshLayout.class);
    // The back icon has no field on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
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
    MyFansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvFollow = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.tvNoDataTitle = null;
    target.tvNoDataSuggest = null;
    target.ivNoData = null;
    target.llNoData = null;
    target.svFollow = null;

    // Each stored view loses its listener before its reference is dropped.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
