/*
 * Binds MyDynamicFragment's writing list and empty-state layout from a given root view, and nulls
 * both on unbind. There are no click bindings, so unbind only clears fields. Both ids must exist
 * under source or construction throws.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class MyDynamicFragment_ViewBinding implements Unbinder {
  private MyDynamicFragment target;

  @UiThread
  public MyDynamicFragment_ViewBinding(MyDynamicFragment target, View source) {
    this.target = target;

    target.rvWriting = Utils.findRequiredViewAsType(source, R.id.rv_writing, "field 'rvWriting'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicFragment target = this.target;
    // Guards against a second unbind, which would otherwise run against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWriting = null;
    target.llNoData = null;
  }
}
