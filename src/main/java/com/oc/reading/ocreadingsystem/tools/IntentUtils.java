/*
 * Routes a scanned code string to a screen. An http or https string opens HtmlActivity with that
 * url. JSON with type 1 or 2 opens StudentDetailActivity or ClassActivity with its id. Any other
 * string, including invalid JSON or an unknown type, ends in a toast showing the raw text.
 */
package com.oc.reading.ocreadingsystem.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oc.reading.ocreadingsystem.ui.doing.ClassActivity;
import com.oc.reading.ocreadingsystem.ui.doing.StudentDetailActivity;
import com.oc.reading.ocreadingsystem.ui.user.HtmlActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码结果跳转
 * 二维码内容与 common/getQrCode 的参数一致：{"type":"1","id":"用户id"} 为个人码，{"type":"2","id":"班级id"} 为班级码；
 * 网址用网页打开
 */
public class IntentUtils {

    public static void jumpToActivity(Context context, String scanResult) {
        // Empty or null input returns silently, without a toast.
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("url", scanResult);
            context.startActivity(intent);
            return;
        }
        try {
            JSONObject json = new JSONObject(scanResult);
            // A missing type matches neither branch and reaches the toast; a missing id is still
            // passed on as whatever optString gives.
            String type = json.optString("type");
            String id = json.optString("id");
            if ("1".equals(type)) {
                Intent intent = new Intent(context, StudentDetailActivity.class);
                intent.putExtra("studentId", id);
                context.startActivity(intent);
                return;
            } else if ("2".equals(type)) {
                Intent intent = new Intent(context, ClassActivity.class);
                intent.putExtra("classId", id);
                context.startActivity(intent);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached both after a JSON parse error and after valid JSON with an unhandled type.
        ToastUtils.toastInfor(context, "无法识别的二维码：" + scanResult);
    }
}
