/*
 * Binds DynamicFollowFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's field, and routes clicks on the card and the recording view
 * to onViewClicked. unbind reverses this by nulling the fields and detaching both listeners, and
 * it may be called only once.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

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

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFollowFragment_ViewBinding implements Unbinder {
  private DynamicFollowFragment target;

  /**
   * These two clickable views are kept so unbind can remove their listeners.
   */
  private View llMyDynamicView;
  private View tvRecodingView;

  @UiThread
  public DynamicFollowFragment_ViewBinding(final DynamicFollowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The lookup and cast are separate steps so the same View can be both stored in the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_my_dynamic, "field 'llMyDynamic' and method 'onViewClicked'");
    target.llMyDynamic = Utils.castView(view, R.id.ll_my_dynamic, "field 'llMyDynamic'", LinearLayout.class);
    llMyDynamicView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recoding, "field 'tvRecoding' and method 'onViewClicked'");
    target.tvRecoding = Utils.castView(view, R.id.tv_recoding, "field 'tvRecoding'", TextView.class);
    tvRecodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFollowFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's asynchronous response handlers detect that
    // the view is gone.
    target.ivCover = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvLong = null;
    target.tvZan = null;
    target.tvForward = null;
    target.tvComment = null;
    target.tvScore = null;
    target.llMyDynamic = null;
    target.llNoData = null;
    target.rvFollow = null;
    target.ptrsv = null;
    target.llMine = null;
    target.tvRecoding = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    llMyDynamicView.setOnClickListener(null);
    llMyDynamicView = null;
    tvRecodingView.setOnClickListener(null);
    tvRecodingView = null;
  }
}
