/*
 * Connects MandarinCourseActivity's view fields to views found by id under a root view, and wires
 * iv_left's click to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind reverses the work: it clears every field and the click listener, and it can
 * run only once.
 */
package com.oc.reading.ocreadingsystem.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class MandarinCourseActivity_ViewBinding implements Unbinder {
  private MandarinCourseActivity target;

  private View view2131230893;

  @UiThread
  public MandarinCourseActivity_ViewBinding(MandarinCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MandarinCourseActivity_ViewBinding(final MandarinCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'tvMaterialTitle'", TextView.class);
    target.tvStudying = Utils.findRequiredViewAsType(source, R.id.tv_studying, "field 'tvStudying'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.svDetail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'svDetail'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The iv_left view is kept so unbind can remove its listener later.
    view2131230893 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MandarinCourseActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvMaterialTitle = null;
    target.tvStudying = null;
    target.tvTitle = null;
    target.llTop = null;
    target.svDetail = null;
    target.ivLeft = null;
    target.llLabel = null;
    target.rvCourse = null;
    target.ivRight = null;
    target.tvRight = null;

    // Detaching the listener stops a late click from calling into the activity after the fields
    // are cleared.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
