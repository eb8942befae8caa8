/*
 * Binds DoHomeworkTextActivity's six display fields and sends clicks on the back button and the
 * start button to its single onViewClicked(View) method. The activity's decor view is the root
 * unless another root is given. Each lookup throws if the id is absent or the view has a different
 * type. unbind clears the fields and detaches both listeners, and it throws if called a second
 * time.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class DoHomeworkTextActivity_ViewBinding implements Unbinder {
  private DoHomeworkTextActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View ivLeftView;

  private View tvStartView;

  @UiThread
  public DoHomeworkTextActivity_ViewBinding(DoHomeworkTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoHomeworkTextActivity_ViewBinding(final DoHomeworkTextActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivIamge = Utils.findRequiredViewAsType(source, R.id.iv_iamge, "field 'ivIamge'", ImageView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    // Uses the same handler as the back button; the debouncing listener filters rapid repeat taps
    // on either button.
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
    DoHomeworkTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvArticleTitle = null;
    target.tvAuthor = null;
    target.ivIamge = null;
    target.tvArticleContent = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
