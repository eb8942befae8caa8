/*
 * Finds every view the student detail screen uses under one root view, stores each in the
 * activity's matching field, and sends clicks on seven of those views to the activity's single
 * onViewClicked handler. All binding happens in the constructor. unbind undoes it by nulling the
 * activity's fields and removing the listeners from the seven views kept in private fields. The
 * lookups are required ones, so a missing id or an element of the wrong class throws during
 * construction instead of leaving a null field. unbind works only once, because it clears target
 * first and throws if target is already null.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.utils.MyScrollerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentDetailActivity_ViewBinding implements Unbinder {
  private StudentDetailActivity target;

  /**
   * Only the views that get a click listener are kept, so that unbind can detach those listeners
   * later. Views bound only to fields need no such handle.
   */
  private View dynamicClickView;
  private View writingClickView;
  private View dynamicSelClickView;
  private View writingSelClickView;
  private View addFollowClickView;
  private View leftClickView;
  private View leftTopClickView;

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    // Searches from the window's decor view, so any id in the activity's content hierarchy is
    // found. The content view must already be set, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    // target is stored before any lookup because unbind relies on it being non-null as the sign
    // that bindings are still live.
    this.target = target;

    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    View view;
    // The description string only feeds the error message, naming both the field and the handler
    // that depend on this id. The view is looked up once, then cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic' and method 'onViewClicked'");
    target.ivDynamic = Utils.castView(view, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    dynamicClickView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been
    // processed, so one quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views forward to this same method, so the activity must tell them
        // apart by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_writing, "field 'ivWriting' and method 'onViewClicked'");
    target.ivWriting = Utils.castView(view, R.id.iv_writing, "field 'ivWriting'", ImageView.class);
    writingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dynamic_sel, "field 'ivDynamicSel' and method 'onViewClicked'");
    target.ivDynamicSel = Utils.castView(view, R.id.iv_dynamic_sel, "field 'ivDynamicSel'", ImageView.class);
    dynamicSelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_writing_sel, "field 'ivWritingSel' and method 'onViewClicked'");
    target.ivWritingSel = Utils.castView(view, R.id.iv_writing_sel, "field 'ivWritingSel'", ImageView.class);
    writingSelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWriting = Utils.findRequiredViewAsType(source, R.id.tv_writing, "field 'tvWriting'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "field 'tvAddFollow' and method 'onViewClicked'");
    target.tvAddFollow = Utils.castView(view, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
    addFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", LinearLayout.class);
    // svDetail is bound as a SmartRefreshLayout, so the element with this id must be that class or
    // a subclass.
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", SmartRefreshLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top, "field 'ivLeftTop' and method 'onViewClicked'");
    target.ivLeftTop = Utils.castView(view, R.id.iv_left_top, "field 'ivLeftTop'", ImageView.class);
    leftTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // ll_scan is bound as a TextView, so the element with this id must be a TextView or a
    // subclass, whatever the name suggests.
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", TextView.class);
    target.myScrollerView = Utils.findRequiredViewAsType(source, R.id.myScrollerView, "field 'myScrollerView'", MyScrollerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before anything is cleared, so a second
    // unbind call reaches the null check and throws instead of repeating the work.
    StudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendMessage = null;
    target.ivDynamic = null;
    target.ivWriting = null;
    target.ivDynamicSel = null;
    target.tvDynamic = null;
    target.ivWritingSel = null;
    target.tvWriting = null;
    target.ivAvatar = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvClass = null;
    target.etExplain = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvAddFollow = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.llTop = null;
    target.llFragment = null;
    target.svDetail = null;
    target.ivRight = null;
    target.ivTeacher = null;
    target.ivLeftTop = null;
    target.recycleView = null;
    target.ll_no_data = null;
    target.ll_scan = null;
    target.myScrollerView = null;

    // Each anonymous listener holds the final target parameter. Removing the listeners from the
    // kept views stops those views from reaching the activity after unbinding.
    dynamicClickView.setOnClickListener(null);
    dynamicClickView = null;
    writingClickView.setOnClickListener(null);
    writingClickView = null;
    dynamicSelClickView.setOnClickListener(null);
    dynamicSelClickView = null;
    writingSelClickView.setOnClickListener(null);
    writingSelClickView = null;
    addFollowClickView.setOnClickListener(null);
    addFollowClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    leftTopClickView.setOnClickListener(null);
    leftTopClickView = null;
  }
}
