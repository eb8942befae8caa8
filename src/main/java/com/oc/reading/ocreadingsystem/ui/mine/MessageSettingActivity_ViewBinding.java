/*
 * Connects MessageSettingActivity's annotated fields and its onViewClicked handler to views in a
 * layout. The constructor looks up each id in the source view, stores the typed view into the
 * matching field and attaches click listeners that forward to onViewClicked. unbind reverses this,
 * so the activity no longer holds the views or receives clicks, and each instance can be unbound
 * only once.
 */
package com.oc.reading.ocreadingsystem.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private MessageSettingActivity target;

  /**
   * The three clickable views are kept in these fields only so unbind can detach their listeners;
   * the back arrow has no field on the activity at all.
   */
  private View view2131230869;

  private View view2131230893;

  private View view2131230901;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // With only an activity given, the decor view of its window is the search root, so any view in
    // the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws an exception naming the description text when the id is absent, so a
    // layout missing any of these views stops binding at that point.
    view = Utils.findRequiredView(source, R.id.iv_all_message, "field 'ivAllMessage' and method 'onViewClicked'");
    target.ivAllMessage = Utils.castView(view, R.id.iv_all_message, "field 'ivAllMessage'", ImageView.class);
    view2131230869 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handed back to the main thread, which keeps near-simultaneous taps from running
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_part, "field 'ivPart' and method 'onViewClicked'");
    target.ivPart = Utils.castView(view, R.id.iv_part, "field 'ivPart'", ImageView.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchAllMessage = Utils.findRequiredViewAsType(source, R.id.switch_all_message, "field 'switchAllMessage'", Switch.class);
    target.switchZan = Utils.findRequiredViewAsType(source, R.id.switch_zan, "field 'switchZan'", Switch.class);
    target.switchComment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'switchComment'", Switch.class);
    target.switchForword = Utils.findRequiredViewAsType(source, R.id.switch_forword, "field 'switchForword'", Switch.class);
    target.switchCollect = Utils.findRequiredViewAsType(source, R.id.switch_collect, "field 'switchCollect'", Switch.class);
    target.switchListen = Utils.findRequiredViewAsType(source, R.id.switch_listen, "field 'switchListen'", Switch.class);
    target.switchSystem = Utils.findRequiredViewAsType(source, R.id.switch_system, "field 'switchSystem'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131230893 = view;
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
    MessageSettingActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAllMessage = null;
    target.ivPart = null;
    target.switchAllMessage = null;
    target.switchZan = null;
    target.switchComment = null;
    target.switchForword = null;
    target.switchCollect = null;
    target.switchListen = null;
    target.switchSystem = null;

    // Listeners are removed so the views stop holding anonymous classes that reference the
    // activity.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
