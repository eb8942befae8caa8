/*
 * Connects PlayerContentActivity to its layout. The constructor puts rv_content into the
 * activity's field and sends taps on iv_left to onViewClicked, and unbind undoes both. The binding
 * keeps the target and the tapped view so that unbind can clear them. It must be built on the UI
 * thread after the layout is set.
 */
package com.oc.reading.ocreadingsystem.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class PlayerContentActivity_ViewBinding implements Unbinder {
  private PlayerContentActivity target;

  private View viewLeft;

  @UiThread
  public PlayerContentActivity_ViewBinding(PlayerContentActivity target) {
    // With no root given, views are searched from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerContentActivity_ViewBinding(final PlayerContentActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewLeft = view;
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
    PlayerContentActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
