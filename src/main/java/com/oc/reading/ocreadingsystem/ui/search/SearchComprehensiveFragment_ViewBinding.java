/*
 * Binds SearchComprehensiveFragment's annotated fields to views in its inflated layout and sends
 * clicks on the three "more" links to onViewClicked. The constructor looks up each id and fails if
 * a required view is missing or has the wrong type. unbind undoes each step so the fragment drops
 * its view references.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class SearchComprehensiveFragment_ViewBinding implements Unbinder {
  private SearchComprehensiveFragment target;

  /**
   * Keeps the tv_more_read view so unbind can detach its listener; view2131231247 and
   * view2131231246 do the same for tv_more_writing and tv_more_user.
   */
  private View view2131231244;

  private View view2131231247;

  private View view2131231246;

  @UiThread
  public SearchComprehensiveFragment_ViewBinding(final SearchComprehensiveFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvRead = Utils.findRequiredViewAsType(source, R.id.rv_read, "field 'rvRead'", RecyclerView.class);
    target.rvWriting = Utils.findRequiredViewAsType(source, R.id.rv_writing, "field 'rvWriting'", RecyclerView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.llRead = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    target.llWriting = Utils.findRequiredViewAsType(source, R.id.ll_writing, "field 'llWriting'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_read, "field 'tvMoreRead' and method 'onViewClicked'");
    target.tvMoreRead = Utils.castView(view, R.id.tv_more_read, "field 'tvMoreRead'", TextView.class);
    view2131231244 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so one
    // tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_writing, "field 'tvMoreWriting' and method 'onViewClicked'");
    target.tvMoreWriting = Utils.castView(view, R.id.tv_more_writing, "field 'tvMoreWriting'", TextView.class);
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_user, "field 'tvMoreUser' and method 'onViewClicked'");
    target.tvMoreUser = Utils.castView(view, R.id.tv_more_user, "field 'tvMoreUser'", TextView.class);
    view2131231246 = view;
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
    SearchComprehensiveFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws; the fragment calls unbind
    // once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's network callbacks detect a destroyed view
    // and skip updating it.
    target.rvRead = null;
    target.rvWriting = null;
    target.rvUser = null;
    target.llRead = null;
    target.llWriting = null;
    target.llUser = null;
    target.tvMoreRead = null;
    target.tvMoreWriting = null;
    target.tvMoreUser = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks.
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
  }
}
