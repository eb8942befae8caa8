/*
 * Popup that builds a vertical list of text rows from the given strings. Tapping a row closes the
 * popup and then reports that row's index to the callback registered through setClick. With no
 * callback set, a tap only closes the popup.
 */
package com.oc.reading.ocreadingsystem.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 评论的选项弹窗（排序方式、回复/举报），点一项后关闭并回调其位置
 */
public class CommentTipsPopwin extends PopupWindow {
    private CommentTipsCallBack callBack;

    public CommentTipsPopwin(Context context, int width, int height, List<String> list) {
        super(width, height);
        // 12 dp converted to pixels for this screen's density. Rows get that much padding above
        // and below and twice that (24 dp) on the left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < list.size(); i++) {
            // A per-iteration final copy lets each click listener report its own row index. For a
            // list of ["A","B"], taps report 0 and 1.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(list.get(i));
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes before the callback runs, so a callback that opens another
                    // popup does not stack it on this one.
                    dismiss();
                    if (callBack != null) {
                        callBack.onItemClick(view, position);
                    }
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable lets the popup take key events such as back while it is open.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setClick(CommentTipsCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CommentTipsCallBack {
        void onItemClick(View view, int position);
    }
}
