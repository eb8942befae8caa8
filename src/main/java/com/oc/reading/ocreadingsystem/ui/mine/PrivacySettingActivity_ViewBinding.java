/*
 * Wires a PrivacySettingActivity to its layout. The constructor finds the title text and the two
 * switches by id, stores them in the activity's fields, and routes clicks on the back icon to
 * onViewClicked. unbind undoes both steps and may run only once.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  /**
   * Keeps the iv_left view so unbind can detach its listener.
   */
  private View view7f0800d8;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchDynamic = Utils.findRequiredViewAsType(source, R.id.switch_dynamic, "field 'switchDynamic'", Switch.class);
    target.switchWriting = Utils.findRequiredViewAsType(source, R.id.switch_writing, "field 'switchWriting'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800d8 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-arms, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchDynamic = null;
    target.switchWriting = null;

    // Detaching the listener drops the anonymous class's reference back to the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
