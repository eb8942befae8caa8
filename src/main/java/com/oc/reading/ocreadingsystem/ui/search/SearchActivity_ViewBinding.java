/*
 * Binds SearchActivity's eight view fields and sends clicks on the back image and the search text
 * to onViewClicked; unbind clears both. Only the two clickable views are kept, because their
 * listeners capture the activity and must be detached. Binding must follow setContentView, since
 * every lookup is required and throws if an id is missing.
 */
package com.oc.reading.ocreadingsystem.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oc.reading.ocreadingsystem.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewLeft;

  private View viewSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // This form searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearchPanel = Utils.findRequiredViewAsType(source, R.id.ll_search_panel, "field 'llSearchPanel'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // vp is public in the activity but is bound exactly like the package-private fields.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // These two views have no field in the activity; they exist only to receive clicks, and the
    // activity's switch tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewLeft = view;
    // ButterKnife's debouncing listener swallows rapid repeat clicks, so a double tap does not run
    // search or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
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
    SearchActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llSearchPanel = null;
    target.llHot = null;
    target.rvHot = null;
    target.rvKey = null;
    target.rvHistory = null;
    target.tab = null;
    target.vp = null;

    // Detaching each listener releases the activity reference its anonymous class holds.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
