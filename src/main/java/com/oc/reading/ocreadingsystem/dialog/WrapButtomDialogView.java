/*
 * Subclass of ButtomDialogView that only changes the window width to WRAP_CONTENT. The constructor
 * sets it before onCreate reads it when the dialog is first shown.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部弹出的对话框，宽高都随内容（如选择照片）
 */
public class WrapButtomDialogView extends ButtomDialogView {

    public WrapButtomDialogView(@NonNull Context context, View content, boolean isCancelable, boolean isBackCancelable) {
        super(context, content, isCancelable, isBackCancelable);
        width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
