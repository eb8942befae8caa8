/*
 * Connects a RecordTestActivity to its layout. Each constructor looks up views by id under a root
 * view and assigns them to the activity's fields. Clicks on the record area, the commit text and
 * the left icon all go to the one onViewClicked handler. unbind undoes this once, nulling the
 * fields and removing the listeners.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class RecordTestActivity_ViewBinding implements Unbinder {
  private RecordTestActivity target;

  /**
   * These are the views that got click listeners, kept so unbind can detach them. This includes
   * iv_left, which has no field on the activity.
   */
  private View rlRecordView;
  private View tvCommitView;
  private View ivLeftView;

  @UiThread
  public RecordTestActivity_ViewBinding(RecordTestActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content view; call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordTestActivity_ViewBinding(final RecordTestActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    rlRecordView = view;
    // Each listener is a DebouncingOnClickListener, so a second click arriving before the first is
    // dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llToast = Utils.findRequiredViewAsType(source, R.id.ll_toast, "field 'llToast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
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
    RecordTestActivity target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.rlRecord = null;
    target.tvTime = null;
    target.tvCommit = null;
    target.tvScore = null;
    target.llToast = null;

    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
