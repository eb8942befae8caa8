/*
 * Connects ChineseDetailActivity's annotated fields to views found by id under a root view, wires
 * the back button click to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set when it runs.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.oc.reading.ocreadingsystem.R;

public class ChineseDetailActivity_ViewBinding implements Unbinder {
  private ChineseDetailActivity target;

  private View view7f0800ad;

  @UiThread
  public ChineseDetailActivity_ViewBinding(ChineseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseDetailActivity_ViewBinding(final ChineseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'tvMaterialTitle'", TextView.class);
    target.tvStudying = Utils.findRequiredViewAsType(source, R.id.tv_studying, "field 'tvStudying'", TextView.class);
    target.rvText = Utils.findRequiredViewAsType(source, R.id.rv_text, "field 'rvText'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f0800ad = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseDetailActivity target = this.target;
    // unbind may run only once; the cleared target marks a second call, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvMaterialTitle = null;
    target.tvStudying = null;
    target.rvText = null;
    target.tvTitle = null;
    target.llTop = null;
    target.svDetail = null;
    target.ivLeft = null;
    target.llLabel = null;

    // Removing the listener stops the held view from keeping a reference to the activity through
    // the click callback.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
  }
}
