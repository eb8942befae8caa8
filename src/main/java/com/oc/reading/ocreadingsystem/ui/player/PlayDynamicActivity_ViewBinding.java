/*
 * Sets up PlayDynamicActivity's player screen. It looks up the controls, cover, seek bar, author
 * details and action labels under the given root, assigns them to the activity's fields, and sends
 * debounced clicks on fourteen views to a single onViewClicked that receives the clicked view. Ten
 * of the clickable views are also fields; the catalog, next, last and refresh buttons are looked
 * up only for their listeners. Each clickable view is kept in its own field so unbind can detach
 * every listener, and unbind throws if the bindings were already cleared.
 */
package com.oc.reading.ocreadingsystem.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class PlayDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeat call.
   */
  private PlayDynamicActivity target;

  /**
   * One field per clickable view, in binding order. Each must be non-null when unbind runs,
   * because unbind dereferences all fourteen.
   */
  private View ivLeftView;
  private View ivPlayView;
  private View ivCoverView;
  private View fourBtnLLView;
  private View tvFollowView;
  private View tvCollectView;
  private View tvZanView;
  private View tvForwardView;
  private View tvCommentView;
  private View tvReadView;
  private View ivCatalogView;
  private View ivNextView;
  private View ivLastView;
  private View ivRefreshView;

  @UiThread
  public PlayDynamicActivity_ViewBinding(PlayDynamicActivity target) {
    // The decor view covers the whole window, so any view in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDynamicActivity_ViewBinding(final PlayDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when no view has this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and fails with the field name if it is not.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method, and the activity tells the controls apart by the
        // view's id.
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
    // Title, seek bar and elapsed-time views are plain fields, with no click handling bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seek bar is bound without any listener at this point.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvPastTime = Utils.findRequiredViewAsType(source, R.id.tv_past_time, "field 'tvPastTime'", TextView.class);
    // The container is bound both as a LinearLayout field and as a click target.
    view = Utils.findRequiredView(source, R.id.four_btn_LL, "field 'fourBtnLL' and method 'onViewClicked'");
    target.fourBtnLL = Utils.castView(view, R.id.four_btn_LL, "field 'fourBtnLL'", LinearLayout.class);
    fourBtnLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Avatar, name, class, time and fan-count views are display-only fields.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // The tvFollow through tvComment labels each act as both a field and a click target, so the
    // activity updates text and receives clicks through the same view.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward, "field 'tvForward' and method 'onViewClicked'");
    target.tvForward = Utils.castView(view, R.id.tv_forward, "field 'tvForward'", TextView.class);
    tvForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSendMessage is display-only here; no listener is bound to it.
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    // tvRead is the last view that is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks. The activity has no fields for them, so these
    // stored references are the only way to detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_catalog, "method 'onViewClicked'");
    ivCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the fourteen listeners.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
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
    PlayDynamicActivity target = this.target;
    // Calling unbind twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as cleared even if a later step fails.
    this.target = null;

    // Nulls all nineteen view fields so the activity holds no views after unbind.
    target.ivLeft = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.ivCover = null;
    target.seekbar = null;
    target.tvPastTime = null;
    target.fourBtnLL = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvClass = null;
    target.tvTime = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvCollect = null;
    target.tvZan = null;
    target.tvForward = null;
    target.tvComment = null;
    target.tvSendMessage = null;
    target.tvRead = null;

    // Each listener is an anonymous class that holds the activity, so it is removed before the
    // stored view is dropped. Within each pair the field must be read before it is nulled.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    fourBtnLLView.setOnClickListener(null);
    fourBtnLLView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvForwardView.setOnClickListener(null);
    tvForwardView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    // The four click-only views are released the same way.
    ivCatalogView.setOnClickListener(null);
    ivCatalogView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
