/*
 * Connects ScoreTipsDialogFragment's @BindView fields and its onViewClicked handler to the views
 * of a given layout, and undoes that in unbind. The constructor looks up ten views by id. The
 * again text and the close icon each get a click listener that forwards to onViewClicked, and
 * those two views are also kept here so unbind can remove the listeners. After unbind the target
 * reference is cleared, so the object cannot be used again.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class ScoreTipsDialogFragment_ViewBinding implements Unbinder {
  private ScoreTipsDialogFragment target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View tvAgainView;
  private View ivCloseView;

  @UiThread
  public ScoreTipsDialogFragment_ViewBinding(final ScoreTipsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so the layout must contain every bound id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not dismiss
    // and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start1, "field 'ivStart1'", ImageView.class);
    target.ivStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start2, "field 'ivStart2'", ImageView.class);
    target.ivStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start3, "field 'ivStart3'", ImageView.class);
    target.ivStart4 = Utils.findRequiredViewAsType(source, R.id.iv_start4, "field 'ivStart4'", ImageView.class);
    target.ivStart5 = Utils.findRequiredViewAsType(source, R.id.iv_start5, "field 'ivStart5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreTipsDialogFragment target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvAgain = null;
    target.tvScore = null;
    target.rlScore = null;
    target.ivClose = null;
    target.ivStart1 = null;
    target.ivStart2 = null;
    target.ivStart3 = null;
    target.ivStart4 = null;
    target.ivStart5 = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, back to
    // the fragment.
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
