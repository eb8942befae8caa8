/*
 * Connects a SettingActivity to its views. It fills the title, version label and wifi switch
 * fields by id. It attaches eight click listeners, for the back icon, the account, privacy,
 * message, tips, suggest and about rows, and sign-out, all calling onViewClicked(View). Each
 * clickable view is kept in its own field so unbind can detach it. unbind nulls the activity
 * fields and the listeners and rejects a second call.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clickable view. Each is set in the constructor and nulled in unbind, so the two
   * lists must change together.
   */
  private View view7f0800d8;

  private View view7f08021c;

  private View view7f080221;

  private View view7f0801fd;

  private View view7f0801f9;

  private View view7f0801fb;

  private View view7f08021f;

  private View view7f0801d6;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, which needs the content view set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // These three views are only stored. A missing id fails the lookup with a message naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.app_version_name = Utils.findRequiredViewAsType(source, R.id.app_version_name, "field 'app_version_name'", TextView.class);
    target.switchWifi = Utils.findRequiredViewAsType(source, R.id.switch_wifi, "field 'switchWifi'", Switch.class);
    // Clickable views need no field on the activity, only a listener here.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0800d8 = view;
    // Each listener is debounced separately. Every one passes the clicked view, so onViewClicked
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    view7f08021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
    view7f080221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view7f0801fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_tips gets a listener like the other rows. Whether a tap does anything depends on the
    // cases in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_tips, "method 'onViewClicked'");
    view7f0801f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "method 'onViewClicked'");
    view7f0801fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view7f08021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onViewClicked'");
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the old views.
    target.tvTitle = null;
    target.app_version_name = null;
    target.switchWifi = null;

    // Every listener set in the constructor is removed in the same way, which drops the references
    // the anonymous classes hold to the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f08021c.setOnClickListener(null);
    view7f08021c = null;
    view7f080221.setOnClickListener(null);
    view7f080221 = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f0801f9.setOnClickListener(null);
    view7f0801f9 = null;
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;
    view7f08021f.setOnClickListener(null);
    view7f08021f = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
  }
}
