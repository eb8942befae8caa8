/*
 * Wires a MessageNewsFragment's message list, refresh container and empty-state layout to views
 * found under a given root, and releases them on unbind. The constructor looks up each view by id
 * and throws if one is absent or of the wrong class. unbind clears the same three fields.
 */
package com.oc.reading.ocreadingsystem.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageNewsFragment_ViewBinding implements Unbinder {
  private MessageNewsFragment target;

  @UiThread
  public MessageNewsFragment_ViewBinding(MessageNewsFragment target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNewsFragment target = this.target;
    // A second unbind finds target already null and fails here, so each binding may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.ptrsv = null;
    target.llNoData = null;
  }
}
