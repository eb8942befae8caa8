/*
 * Wires the fragment's rvArticle field to the R.id.rv_article view when bound, and sets it to null
 * on unbind. findRequiredViewAsType throws if the view is missing or has another type. A second
 * unbind throws IllegalStateException, because the first unbind clears the target.
 */
package com.oc.reading.ocreadingsystem.ui.doing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class ArticleChoiceFragment_ViewBinding implements Unbinder {
  private ArticleChoiceFragment target;

  @UiThread
  public ArticleChoiceFragment_ViewBinding(ArticleChoiceFragment target, View source) {
    this.target = target;

    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticle = null;
  }
}
