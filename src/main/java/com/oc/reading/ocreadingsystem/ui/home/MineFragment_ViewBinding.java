/*
 * Connects a MineFragment to the views of its layout. For each view, the constructor looks it up
 * by id in the given root and stores it in the fragment's matching field. For fifteen of those
 * views it also installs a debounced click listener that forwards to the fragment's single
 * onViewClicked, and it keeps a private reference to each of them. unbind nulls all twenty-nine
 * fields, removes the fifteen listeners, and throws if it is called a second time.
 */
package com.oc.reading.ocreadingsystem.ui.home;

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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One private reference for each clickable view, fifteen in all, used only by unbind to detach
   * listeners. Each is the same object as the fragment field of the same name without the View
   * suffix.
   */
  private View ivAvatarView;
  private View ivEditView;
  private View tvFansView;
  private View tvFollowView;
  private View llScanView;
  private View tvRightView;
  private View ivWritingView;
  private View ivDynamicView;
  private View tvCollectView;
  private View tvRecordingView;
  private View tvTrackView;
  private View llCodeView;
  private View ivDynamicSelView;
  private View ivWritingSelView;
  private View tvForwordView;

  /**
   * There is no constructor taking just the fragment, so the caller must pass a root that holds
   * every id below. A missing id, or a view of the wrong type, makes the lookup fail and the
   * binding is not built.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views first and then cast, so the same object both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // Every listener in this class calls the same onViewClicked, so the fragment has to tell the
    // fifteen sources apart by the clicked view's id. The debouncing drops a click that follows
    // another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler, such as tvName, are found and cast in one step and get no stored
    // reference here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The EditText is bound as a field only; this binding attaches no click or text listener to
    // it.
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLeftTop = Utils.findRequiredViewAsType(source, R.id.iv_left_top, "field 'ivLeftTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    // The R.id.ll_scan view is cast to TextView, so the layout must hold a TextView or a subclass
    // at that id, not a layout container.
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", TextView.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWriting = Utils.findRequiredViewAsType(source, R.id.tv_writing, "field 'tvWriting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_writing, "field 'ivWriting' and method 'onViewClicked'");
    target.ivWriting = Utils.castView(view, R.id.iv_writing, "field 'ivWriting'", ImageView.class);
    ivWritingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic' and method 'onViewClicked'");
    target.ivDynamic = Utils.castView(view, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    ivDynamicView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_recording, "field 'tvRecording' and method 'onViewClicked'");
    target.tvRecording = Utils.castView(view, R.id.tv_recording, "field 'tvRecording'", TextView.class);
    tvRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track, "field 'tvTrack' and method 'onViewClicked'");
    target.tvTrack = Utils.castView(view, R.id.tv_track, "field 'tvTrack'", TextView.class);
    tvTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    // Unlike ll_scan, R.id.ll_code is cast to LinearLayout, so its view in the layout must be a
    // LinearLayout.
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llFragment is stored without a listener.
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic_sel, "field 'ivDynamicSel' and method 'onViewClicked'");
    target.ivDynamicSel = Utils.castView(view, R.id.iv_dynamic_sel, "field 'ivDynamicSel'", ImageView.class);
    ivDynamicSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_writing_sel, "field 'ivWritingSel' and method 'onViewClicked'");
    target.ivWritingSel = Utils.castView(view, R.id.iv_writing_sel, "field 'ivWritingSel'", ImageView.class);
    ivWritingSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four empty-state views, the RecyclerView and the SmartRefreshLayout are bound as fields
    // only, with no click handling here.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_data_title, "field 'tvNoDataTitle'", TextView.class);
    target.tv_no_data_suggest = Utils.findRequiredViewAsType(source, R.id.tv_no_data_suggest, "field 'tv_no_data_suggest'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
    // The last clickable view, bound after the list views; it brings the count of listeners to
    // fifteen.
    view = Utils.findRequiredView(source, R.id.tv_forword, "field 'tvForword' and method 'onViewClicked'");
    target.tvForword = Utils.castView(view, R.id.tv_forword, "field 'tvForword'", TextView.class);
    tvForwordView = view;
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
    MineFragment target = this.target;
    // The first unbind nulls target, so any later call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, and only after that are the listeners
    // detached.
    target.ivAvatar = null;
    target.tvName = null;
    target.etExplain = null;
    target.ivEdit = null;
    target.tvClass = null;
    target.ivTeacher = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.ivLeftTop = null;
    target.llScan = null;
    target.tvRight = null;
    target.tvWriting = null;
    target.ivWriting = null;
    target.tvDynamic = null;
    target.ivDynamic = null;
    target.tvCollect = null;
    target.tvRecording = null;
    target.tvTrack = null;
    target.llCode = null;
    target.llFragment = null;
    target.ivDynamicSel = null;
    target.ivWritingSel = null;
    target.ll_no_data = null;
    target.ivNoData = null;
    target.tvNoDataTitle = null;
    target.tv_no_data_suggest = null;
    target.recycleView = null;
    target.ptrsv = null;
    target.tvForword = null;

    // Removing each listener drops the handler's captured reference to the fragment, so the views
    // no longer keep it reachable through their click handlers.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivWritingView.setOnClickListener(null);
    ivWritingView = null;
    ivDynamicView.setOnClickListener(null);
    ivDynamicView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvRecordingView.setOnClickListener(null);
    tvRecordingView = null;
    tvTrackView.setOnClickListener(null);
    tvTrackView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    ivDynamicSelView.setOnClickListener(null);
    ivDynamicSelView = null;
    ivWritingSelView.setOnClickListener(null);
    ivWritingSelView = null;
    tvForwordView.setOnClickListener(null);
    // After this the binding holds neither views nor a target and cannot be reused; attaching
    // again needs a new binding built from a fresh root.
    tvForwordView = null;
  }
}
