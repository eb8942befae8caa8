/*
 * Connects ClassNoticeActivity's annotated fields and its back-button handler to views found under
 * a root view, and undoes this in unbind. The one-argument constructor uses the activity's decor
 * view as that root. Each lookup throws if the id is missing or the view has a different type.
 * unbind may run only once; a second call throws.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;

public class ClassNoticeActivity_ViewBinding implements Unbinder {
  private ClassNoticeActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View ivLeftView;

  @UiThread
  public ClassNoticeActivity_ViewBinding(ClassNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassNoticeActivity_ViewBinding(final ClassNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before they reach
    // onViewClicked, which limits double taps on the back button.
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
    ClassNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.tvTitle = null;
    target.rvNotice = null;
    target.ptrsv = null;
    target.llNoData = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
