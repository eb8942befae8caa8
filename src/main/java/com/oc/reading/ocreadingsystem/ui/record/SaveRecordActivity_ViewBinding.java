/*
 * Connects a SaveRecordActivity to its layout. From a root view it fills fifteen view fields on
 * the activity, among them a seek bar and a RecyclerView. Clicks on the left icon and on the
 * reset, replay, submit, save and music texts all go to the single onViewClicked, which tells them
 * apart by the view passed in. unbind reverses all of it and may run only once.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class SaveRecordActivity_ViewBinding implements Unbinder {
  private SaveRecordActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener; each is set in
   * the constructor and cleared in unbind.
   */
  private View ivLeftView;
  private View tvResetView;
  private View tvReplayView;
  private View tvSubmitView;
  private View tvSaveView;
  private View tvMusicView;

  @UiThread
  public SaveRecordActivity_ViewBinding(SaveRecordActivity target) {
    // Searches from the window decor view, so the layout must already be set on the activity when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveRecordActivity_ViewBinding(final SaveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found with findRequiredView and then cast separately, because the same
    // View object is needed both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The listener forwards the clicked view, so onViewClicked must switch on its id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not the expected class,
    // naming the field in the message.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.tvPastTime = Utils.findRequiredViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replay, "field 'tvReplay' and method 'onViewClicked'");
    target.tvReplay = Utils.castView(view, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    tvReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onViewClicked'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", TextView.class);
    tvMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvContent is bound last, after all listeners; each lookup is independent of the others, so
    // their order does not affect the result.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveRecordActivity target = this.target;
    // Clearing this.target before nulling the fields means a second call hits this check and
    // throws rather than dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llTop = null;
    target.tvPastTime = null;
    target.seekbar = null;
    target.tvTime = null;
    target.rvContent = null;
    target.tvReset = null;
    target.tvReplay = null;
    target.tvSubmit = null;
    target.tvSave = null;
    target.tvMusic = null;
    target.tvContent = null;

    // Listener removal uses the saved views rather than the activity's fields, which were just
    // nulled above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvReplayView.setOnClickListener(null);
    tvReplayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvMusicView.setOnClickListener(null);
    tvMusicView = null;
  }
}
