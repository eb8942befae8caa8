/*
 * Shows the given message from a server reply in a short toast on the given context.
 */
package com.oc.reading.ocreadingsystem.request;

import android.content.Context;
import android.widget.Toast;

public class RequestUtils {

    /**
     * 提示服务器返回的失败信息
     */
    public static void showToast(Context context, String msg, String code) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
