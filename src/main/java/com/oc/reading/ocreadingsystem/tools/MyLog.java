/*
 * Thin wrappers over android.util.Log with a fixed or caller-given tag; String.valueOf turns a
 * null message into the text "null", so Log never receives null.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLog {

    private static final String TAG = "OcReading";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
