/*
 * Connects MyStudyRecordActivity to its layout: ButterKnife.bind(activity) creates this binder. It
 * looks up each annotated view by id under the window's decor view, casts it, stores it into the
 * activity's fields, and wires the four clickable views to onViewClicked through debouncing
 * listeners. unbind() reverses this by nulling every field and listener, and may be called only
 * once.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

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

public class MyStudyRecordActivity_ViewBinding implements Unbinder {
  private MyStudyRecordActivity target;

  private View tvRightView;
  private View tvDeleteView;
  private View tvSelectorAllView;
  private View ivLeftView;

  @UiThread
  public MyStudyRecordActivity_ViewBinding(MyStudyRecordActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyRecordActivity_ViewBinding(final MyStudyRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* fails with an error naming the field when the id is absent from the layout, so
    // every bound view must exist.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and kept in
    // a member so unbind can remove their listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTodayPeotry = Utils.findRequiredViewAsType(source, R.id.rv_today_peotry, "field 'rvTodayPeotry'", RecyclerView.class);
    target.rvTodayStory = Utils.findRequiredViewAsType(source, R.id.rv_today_story, "field 'rvTodayStory'", RecyclerView.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.rvEarlierPeotry = Utils.findRequiredViewAsType(source, R.id.rv_earlier_peotry, "field 'rvEarlierPeotry'", RecyclerView.class);
    target.rvEarlierStory = Utils.findRequiredViewAsType(source, R.id.rv_earlier_story, "field 'rvEarlierStory'", RecyclerView.class);
    target.llEarlier = Utils.findRequiredViewAsType(source, R.id.ll_earlier, "field 'llEarlier'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_selector_all, "field 'tvSelectorAll' and method 'onViewClicked'");
    target.tvSelectorAll = Utils.castView(view, R.id.tv_selector_all, "field 'tvSelectorAll'", TextView.class);
    tvSelectorAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left is only a click target, with no matching field in the activity.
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
    MyStudyRecordActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.rvTodayPeotry = null;
    target.rvTodayStory = null;
    target.llToday = null;
    target.rvEarlierPeotry = null;
    target.rvEarlierStory = null;
    target.llEarlier = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.ptrsv = null;
    target.tvSelectorAll = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSelectorAllView.setOnClickListener(null);
    tvSelectorAllView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
