/*
 * Binds the R.id.iv_cover ImageView into the fragment's ivCover field and sets it back to null on
 * unbind. Because a repeat unbind throws, each binding object can be cleared only once.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class DynamicDetailCoverFragment_ViewBinding implements Unbinder {
  private DynamicDetailCoverFragment target;

  @UiThread
  public DynamicDetailCoverFragment_ViewBinding(DynamicDetailCoverFragment target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as spent for the check above.
    this.target = null;

    target.ivCover = null;
  }
}
