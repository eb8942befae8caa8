/*
 * Binds ChoiceMusicActivity's tab bar and pager to its fields, and sends taps on iv_left, which
 * has no field of its own, to the no-argument onViewClicked. The tapped view is kept only so that
 * unbind can remove its listener. unbind also nulls tab and vp, and it may run only once.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class ChoiceMusicActivity_ViewBinding implements Unbinder {
  private ChoiceMusicActivity target;

  private View viewLeft;

  @UiThread
  public ChoiceMusicActivity_ViewBinding(ChoiceMusicActivity target) {
    // Looks up views from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceMusicActivity_ViewBinding(final ChoiceMusicActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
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
    ChoiceMusicActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
