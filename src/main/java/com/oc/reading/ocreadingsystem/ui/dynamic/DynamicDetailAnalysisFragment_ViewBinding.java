/*
 * Binds the R.id.tv_content TextView into the fragment's tvContent field and clears it on unbind,
 * with no click handlers. Because target is nulled on the first unbind, a second call throws.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class DynamicDetailAnalysisFragment_ViewBinding implements Unbinder {
  private DynamicDetailAnalysisFragment target;

  @UiThread
  public DynamicDetailAnalysisFragment_ViewBinding(DynamicDetailAnalysisFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With this null, the fragment's own null check skips showing text until the view is bound
    // again.
    target.tvContent = null;
  }
}
