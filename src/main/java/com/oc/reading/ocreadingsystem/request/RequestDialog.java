/*
 * Keeps one shared request-progress dialog in a static field. Showing a new dialog first dismisses
 * the old one, hiding dismisses it, and destroying drops the reference.
 */
package com.oc.reading.ocreadingsystem.request;

import android.app.ProgressDialog;
import android.content.Context;

import com.oc.reading.ocreadingsystem.R;

public class RequestDialog {

    public static ProgressDialog _dialog;

    /**
     * 请求服务器显示的对话框
     */
    public static void showRequestDialog(Context context) {
        try {
            // Dismisses any earlier dialog so request dialogs never stack.
            hideRequestDialog();
            _dialog = new ProgressDialog(context,R.style.dialog);
            _dialog.show();

            // Called after show so this layout replaces the one ProgressDialog builds while
            // showing.
            _dialog.setContentView(R.layout.volley_progress_dialog);

            _dialog.setCanceledOnTouchOutside(false);
            // The back key can cancel the dialog, but touching outside it cannot.
            _dialog.setCancelable(true);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏对话框
     */
    public static void hideRequestDialog() {
        try {
            if (null != _dialog) {
                _dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public static void destroyRequestDialog() {
        try {
            if (null != _dialog) {
                // Only clears the reference without dismissing, so call hideRequestDialog first if
                // the dialog may still be showing.
                _dialog = null;
            }
        } catch (Exception e) {
        }
    }
}
