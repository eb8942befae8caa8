/*
 * Shows a short toast; IntentUtils and ShareUtls use it for their messages.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    public static void toastInfor(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
