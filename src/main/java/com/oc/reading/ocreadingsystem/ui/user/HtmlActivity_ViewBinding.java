/*
 * Attaches HtmlActivity's title text and WebView to its fields and makes the back image call its
 * no-argument onViewClicked. unbind undoes both and detaches the listener, because the listener
 * holds the activity.
 */
package com.oc.reading.ocreadingsystem.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  private View viewLeft;

  @UiThread
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // Must run after setContentView, since every lookup searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    // The back image has no field in the activity; only its click is bound, and viewLeft keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wvContent = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
