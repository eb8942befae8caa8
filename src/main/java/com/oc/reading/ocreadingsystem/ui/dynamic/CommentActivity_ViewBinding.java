/*
 * Wires CommentActivity to its layout. Ten views go into the activity's fields. Four views,
 * tv_user, tv_sort, iv_left and ll_cover, send their taps to the same onViewClicked(View), each
 * through a DebouncingOnClickListener. unbind nulls every field, detaches all four listeners and
 * refuses a second call.
 */
package com.oc.reading.ocreadingsystem.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View tvUserView;
  private View tvSortView;
  private View ivLeftView;
  private View llCoverView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the decor view, so it works only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_user is both a field and a click source. It is found once as a View, cast to TextView for
    // the field and kept in tvUserView for unbind. castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the tapped view, so the single onViewClicked(View) can tell which
        // of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_sort follows the same pattern as tv_user: one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // iv_left and ll_cover only trigger the handler. The binding keeps them, but the activity gets
    // no field for them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover, "method 'onViewClicked'");
    llCoverView = view;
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
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here because target was cleared by the first.
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvUser = null;
    target.tvTitle = null;
    target.ptrsv = null;
    target.llNoData = null;
    target.tvCount = null;
    target.tvSort = null;
    target.etContent = null;
    target.rvComment = null;

    // Removes all four listeners, so none of them can call into the activity after unbind.
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llCoverView.setOnClickListener(null);
    llCoverView = null;
  }
}
