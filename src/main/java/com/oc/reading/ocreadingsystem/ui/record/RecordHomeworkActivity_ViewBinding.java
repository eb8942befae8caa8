/*
 * Binds the views of a RecordHomeworkActivity to its fields and sends clicks on ten of them to the
 * activity's single onViewClicked method, then undoes both in unbind. The constructor finds each
 * view by id under a root view and casts it to the field's type. For each clickable view it also
 * keeps the view in a private field, so unbind can detach the listener even after the activity's
 * own field is cleared. Binding needs the activity's layout to be in place already, because a
 * missing required id makes the lookup throw. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class RecordHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is held until unbind, and null here marks the bindings as
   * cleared.
   */
  private RecordHomeworkActivity target;

  /**
   * These views are kept apart from the activity's fields so unbind can still reach them to remove
   * their listeners.
   */
  private View tvRightClickView;
  private View tvReplayClickView;
  private View tvCommitClickView;
  private View tvSaveClickView;
  private View tvSubmitClickView;
  private View ivLeftClickView;
  private View tvResetClickView;
  private View tvGetScoreClickView;
  private View tvFinishedClickView;
  private View tvMusicClickView;

  @UiThread
  public RecordHomeworkActivity_ViewBinding(RecordHomeworkActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordHomeworkActivity_ViewBinding(final RecordHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an error naming
    // this field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found as a plain View first and then cast, so one reference serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.tvPastTime = Utils.findRequiredViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_replay, "field 'tvReplay' and method 'onViewClicked'");
    target.tvReplay = Utils.castView(view, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    tvReplayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight and llTop are bound but get no click listener.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_score, "field 'tvGetScore' and method 'onViewClicked'");
    target.tvGetScore = Utils.castView(view, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
    tvGetScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'onViewClicked'");
    target.tvFinished = Utils.castView(view, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    tvFinishedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onViewClicked'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", TextView.class);
    tvMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordHomeworkActivity target = this.target;
    // Stops a second unbind from running on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind throws at once.
    this.target = null;

    // Dropping these references lets the view tree be freed once the activity is gone.
    target.tvTitle = null;
    target.tvRight = null;
    target.tvPastTime = null;
    target.tvTime = null;
    target.seekbar = null;
    target.tvReplay = null;
    target.tvCommit = null;
    target.tvSave = null;
    target.tvSubmit = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llTop = null;
    target.tvReset = null;
    target.tvGetScore = null;
    target.tvFinished = null;
    target.tvMusic = null;
    target.tvContent = null;

    // Each listener's anonymous class captures the target; removing it breaks the link from the
    // view back to the activity.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    tvReplayClickView.setOnClickListener(null);
    tvReplayClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvGetScoreClickView.setOnClickListener(null);
    tvGetScoreClickView = null;
    tvFinishedClickView.setOnClickListener(null);
    tvFinishedClickView = null;
    tvMusicClickView.setOnClickListener(null);
    tvMusicClickView = null;
  }
}
