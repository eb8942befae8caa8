/*
 * Connects a ChoiceMusicFragment to its inflated layout: the constructor looks up six views under
 * the given root by resource ID and stores them in the fragment's fields, and unbind later clears
 * them so the fragment holds no views after teardown.
 */
package com.oc.reading.ocreadingsystem.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceMusicFragment_ViewBinding implements Unbinder {
    private ChoiceMusicFragment target;

    @UiThread
    public ChoiceMusicFragment_ViewBinding(ChoiceMusicFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the ID is absent from the layout
        // or the view has another type, so a layout change shows up here at bind time.
        target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
        target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", SmartRefreshLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.tvNoDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_data_title, "field 'tvNoDataTitle'", TextView.class);
        target.tvNoDataSuggest = Utils.findRequiredViewAsType(source, R.id.tv_no_data_suggest, "field 'tvNoDataSuggest'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceMusicFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call fails instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMusic = null;
        target.ptrsv = null;
        target.ivNoData = null;
        target.tvNoDataTitle = null;
        target.tvNoDataSuggest = null;
        target.llNoData = null;
    }
}
