/*
 * Wires the views of a RecordHomeworkFragment layout into the fragment's fields and sends clicks
 * on four of them to the fragment's onViewClicked, then undoes both in unbind. The constructor
 * looks up each view by id under the given root view and casts it to the field's type. The four
 * clickable views are also kept in fields of this object, so unbind can still detach their
 * listeners after it has nulled the fragment's references. unbind may succeed only once.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class RecordHomeworkFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private RecordHomeworkFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the fragment's
   * own fields have been nulled.
   */
  private View view7f090130;

  private View view7f090158;

  private View view7f090125;

  private View view7f090119;

  @UiThread
  public RecordHomeworkFragment_ViewBinding(final RecordHomeworkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field description in its message, when the id is missing
    // under source or the view has the wrong type, so a layout mismatch fails while binding rather
    // than later as a null field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etArticleTitle = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'etArticleTitle'", EditText.class);
    target.etAuthor = Utils.findRequiredViewAsType(source, R.id.et_author, "field 'etAuthor'", EditText.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field, and that same object gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_iamge, "field 'ivIamge' and method 'onViewClicked'");
    target.ivIamge = Utils.castView(view, R.id.iv_iamge, "field 'ivIamge'", ImageView.class);
    view7f090158 = view;
    // All four listeners call the same onViewClicked with the clicked view, so the fragment must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view7f090119 = view;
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
    RecordHomeworkFragment target = this.target;
    // A second unbind throws instead of nulling the fields again, because target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.etArticleTitle = null;
    target.etAuthor = null;
    target.ivIamge = null;
    target.tvNext = null;
    target.llFirst = null;
    target.etContent = null;
    target.llContent = null;
    target.tvLast = null;
    target.llImage = null;
    target.ivCover = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captured the fragment as target.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
