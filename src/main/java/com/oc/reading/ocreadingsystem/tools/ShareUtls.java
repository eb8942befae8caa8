/*
 * Shows a two-item dialog for sharing one piece of content. The first item sends text through the
 * system share chooser; the second copies a string to the clipboard and confirms with a toast.
 * With a UMWeb, the shared text is its title, description and url on three lines, and the copied
 * text is the url; without one, both are the plain text argument. kind sets the dialog title and
 * is logged together with id.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享面板：交给系统分享，或复制链接
 */
public class ShareUtls {

    /**
     * @param image 分享图片(未用，调用处为null)
     * @param text  分享文字，无链接时分享它
     * @param web   分享链接
     * @param title 复制项的名称，如"链接"
     * @param id    分享内容的id
     * @param kind  分享内容的类别，如"动态"、"范文"、"学习时间"
     */
    public static void showShareBroad(final Context context, UMImage image, String text, final UMWeb web,
                                      final String title, String id, String kind) {
        MyLog.e("分享" + kind + "--->" + id);
        // For example, title A, description B and url u give "A\nB\nu".
        final String content = web != null ? web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl() : text;
        final String copy = web != null ? web.getUrl() : text;
        new AlertDialog.Builder(context)
                .setTitle("分享" + kind)
                .setItems(new String[]{"分享到...", "复制" + title}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index: 0 is the share entry and 1 the copy entry.
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            if (web != null) {
                                // A subject is added only for links; plain text shares carry just
                                // EXTRA_TEXT.
                                intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                            }
                            intent.putExtra(Intent.EXTRA_TEXT, content);
                            // createChooser shows the app picker every time instead of a
                            // remembered default.
                            context.startActivity(Intent.createChooser(intent, "分享到"));
                        } else {
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // title serves as both the clip label and the word in the toast.
                            cm.setPrimaryClip(ClipData.newPlainText(title, copy));
                            ToastUtils.toastInfor(context, "已复制" + title);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
