/*
 * Connects a ClassActivity to its layout. The constructor finds the title text, the class
 * RecyclerView and the SmartRefreshLayout by id and stores them in the activity's fields. It then
 * makes iv_left call onViewClicked. unbind undoes all of this and may run only once for each
 * binding.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassActivity_ViewBinding implements Unbinder {
  private ClassActivity target;

  private View view7f0800ad;

  @UiThread
  public ClassActivity_ViewBinding(ClassActivity target) {
    // This form searches the window's decor view, so it finds the views only after setContentView
    // has put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassActivity_ViewBinding(final ClassActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    // The activity has no field for iv_left, so the binding keeps it here to remove its listener
    // in unbind.
    view7f0800ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvClass = null;
    target.ptrsv = null;

    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
