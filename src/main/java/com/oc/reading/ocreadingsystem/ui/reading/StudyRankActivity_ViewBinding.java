/*
 * Binds the rank screen's views into StudyRankActivity's fields and routes clicks on the like text
 * and the back icon to its onViewClicked. The constructor runs once and fills every field from the
 * given root view, and unbind later reverses that work. Between the two calls the binding keeps
 * the target and the two clickable views, so unbind can remove their listeners.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;

public class StudyRankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private StudyRankActivity target;

  /**
   * Kept only so unbind can detach its click listener; ivLeftView is kept for the same reason.
   */
  private View tvZanView;
  private View ivLeftView;

  @UiThread
  public StudyRankActivity_ViewBinding(StudyRankActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; call it only after setContentView, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRankActivity_ViewBinding(final StudyRankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    // tv_zan is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.myStudyRank = Utils.findRequiredViewAsType(source, R.id.my_study_rank, "field 'myStudyRank'", LinearLayout.class);
    // iv_left has no field in the activity; only its click listener is bound.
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
    StudyRankActivity target = this.target;
    // A second call to unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.ivRank = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvMine = null;
    target.tvZan = null;
    target.rvRank = null;
    target.ptrsv = null;
    target.tvTime = null;
    target.myStudyRank = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
