/*
 * Connects ClassFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's field, and for six of them attaches a listener that forwards
 * clicks to onViewClicked. unbind reverses this, nulling the fields and detaching listeners, and
 * may run only once per binding.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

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
import com.youth.banner.Banner;

public class ClassFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ClassFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the fragment fields are
   * nulled.
   */
  private View viewTeacherAvatar;

  private View viewCode;

  private View viewNotice;

  private View viewMore;

  private View viewMessage;

  private View viewFollow;

  @UiThread
  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar' and method 'onViewClicked'");
    target.ivTeacherAvatar = Utils.castView(view, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", ImageView.class);
    viewTeacherAvatar = view;
    // The debouncing listener drops repeated clicks that arrive while one is still being handled,
    // then calls the fragment's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and need no saved reference.
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.tvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'tvTeacherPhone'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    viewNotice = view;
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
    ClassFragment target = this.target;
    // A second call throws instead of silently doing nothing, since target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what lets its pending request callbacks notice the view is
    // gone and skip their UI updates.
    target.ivTeacherAvatar = null;
    target.tvTeacherName = null;
    target.tvClassTitle = null;
    target.rvClass = null;
    target.tvTeacherPhone = null;
    target.banner = null;
    target.tvClass = null;
    target.tvClassCode = null;
    target.tvFollow = null;
    target.tvMessage = null;
    target.tvMore = null;
    target.llCode = null;
    target.llNotice = null;

    // Removing each listener stops the views from holding a reference back to the fragment.
    viewTeacherAvatar.setOnClickListener(null);
    viewTeacherAvatar = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
  }
}
