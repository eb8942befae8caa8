/*
 * A vertical list layout manager that refuses vertical scrolling, so an enclosing scroll view
 * moves the rows instead.
 */
package com.oc.reading.ocreadingsystem.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在ScrollView中的列表，自身不滑动
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
