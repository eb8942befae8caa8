/*
 * Wires the story player screen to its layout. Twenty views are looked up by id into
 * StoryPlayActivity's fields, and thirteen of them also get a debounced click listener. Every
 * listener calls the same target.onViewClicked(View) with the tapped view, so the activity tells
 * the buttons apart by the view it receives. The clickable views are also kept in this object's
 * own fields, so that unbind can detach their listeners after it nulls the activity's references.
 * Binding must happen on the UI thread once the layout is in place, and unbind may run only once.
 */
package com.oc.reading.ocreadingsystem.ui.player;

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

public class StoryPlayActivity_ViewBinding implements Unbinder {
  private StoryPlayActivity target;

  /**
   * There is one field per clickable view, kept only so that unbind can remove its listener. Views
   * without a click handler, such as seekbar or tvTitle, need no entry here.
   */
  private View ivLeftView;
  private View ivCoverView;
  private View ivCollectView;
  private View ivNextView;
  private View ivPlayView;
  private View ivRefreshView;
  private View ivLastView;
  private View ivShareView;
  private View ivSaveView;
  private View ivCatalogView;
  private View ivChoiceMusicView;
  private View tvReadView;
  private View ivAnalysisView;

  @UiThread
  public StoryPlayActivity_ViewBinding(StoryPlayActivity target) {
    // Defaults the search root to the window's decor view, which holds the content set by
    // setContentView. Binding before that fails on the first required view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryPlayActivity_ViewBinding(final StoryPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks the type. A layout change that drops or retypes a view therefore breaks here, not
    // later as a null in the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Repeat taps that arrive before the current one has been handled are dropped. p0 is the
    // tapped view, passed on so that the single handler can tell which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views: type-checked and bound to fields, but given no listener.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    // ivCover and ivCollect both show content and take taps, so they go through the same find,
    // cast and listen sequence as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress views seekbar and tvPastTime, and tvTime further down, get no click listener
    // from this binding.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvPastTime = Utils.findRequiredViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_catalog, "field 'ivCatalog' and method 'onViewClicked'");
    target.ivCatalog = Utils.castView(view, R.id.iv_catalog, "field 'ivCatalog'", ImageView.class);
    ivCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choice_music, "field 'ivChoiceMusic' and method 'onViewClicked'");
    target.ivChoiceMusic = Utils.castView(view, R.id.iv_choice_music, "field 'ivChoiceMusic'", ImageView.class);
    ivChoiceMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight is bound for display only, unlike ivLeft, which also takes taps.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // tvRead is the only TextView among the thirteen clickable views. castView checks that type
    // rather than ImageView.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_analysis, "field 'ivAnalysis' and method 'onViewClicked'");
    target.ivAnalysis = Utils.castView(view, R.id.iv_analysis, "field 'ivAnalysis'", ImageView.class);
    ivAnalysisView = view;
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
    // Copies target to a local and clears the field first, so a repeated call reaches the check
    // and throws instead of nulling the fields twice.
    StoryPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object
    // outlives its layout. After this the activity must not touch them.
    target.ivLeft = null;
    target.tvRight = null;
    target.llTop = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.seekbar = null;
    target.tvPastTime = null;
    target.ivNext = null;
    target.ivPlay = null;
    target.ivRefresh = null;
    target.tvTime = null;
    target.ivLast = null;
    target.ivShare = null;
    target.ivSave = null;
    target.ivCatalog = null;
    target.ivChoiceMusic = null;
    target.ivRight = null;
    target.tvRead = null;
    target.ivAnalysis = null;

    // Each anonymous listener captured the target, so removing it from its view breaks that link.
    // The stored view references are then dropped as well.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivCatalogView.setOnClickListener(null);
    ivCatalogView = null;
    ivChoiceMusicView.setOnClickListener(null);
    ivChoiceMusicView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    ivAnalysisView.setOnClickListener(null);
    ivAnalysisView = null;
  }
}
