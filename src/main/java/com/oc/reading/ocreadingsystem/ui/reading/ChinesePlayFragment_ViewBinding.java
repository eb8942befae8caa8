/*
 * Binds ChinesePlayFragment's rv_content list to its field from the fragment's view, and clears it
 * on unbind. There are no click handlers, so no views are kept here.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class ChinesePlayFragment_ViewBinding implements Unbinder {
  private ChinesePlayFragment target;

  /**
   * There is no constructor that takes only the target. Callers must pass a view that contains
   * rv_content, such as the fragment's inflated root.
   */
  @UiThread
  public ChinesePlayFragment_ViewBinding(ChinesePlayFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinesePlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
