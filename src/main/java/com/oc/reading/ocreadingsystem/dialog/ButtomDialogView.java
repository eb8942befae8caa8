/*
 * Dialog that shows a caller-built view anchored to the bottom of the screen on a white, untitled
 * window. The constructor only stores the settings, and onCreate applies them when the dialog is
 * first shown. Subclasses can change the protected width before that happens.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的对话框，宽度占满屏幕，高度随内容
 * isCancelable: 点击外部可关闭；isBackCancelable: 返回键可关闭
 */
public class ButtomDialogView extends Dialog {
    private View content;
    private boolean isCancelable;
    private boolean isBackCancelable;
    /**
     * onCreate reads this, so a subclass must set it in its constructor to take effect.
     * WrapButtomDialogView does this.
     */
    protected int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public ButtomDialogView(@NonNull Context context, View content, boolean isCancelable, boolean isBackCancelable) {
        super(context);
        this.content = content;
        this.isCancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        // setCancelable controls the back key and setCanceledOnTouchOutside controls taps outside
        // the window, which is why the two flags are crossed here.
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
