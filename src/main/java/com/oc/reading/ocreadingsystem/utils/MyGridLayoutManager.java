/*
 * A grid layout manager that refuses vertical scrolling, so a RecyclerView nested inside a
 * scrolling parent leaves the scrolling to that parent.
 */
package com.oc.reading.ocreadingsystem.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在ScrollView中的网格列表，自身不滑动
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
