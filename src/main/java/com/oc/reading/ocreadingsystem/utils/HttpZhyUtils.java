/*
 * Decides from a JSON reply body whether a request succeeded. An errorCode of "0" passes; any
 * other code shows its errorMessage through RequestUtils.showToast; a body that is not JSON is
 * toasted whole with an empty code.
 */
package com.oc.reading.ocreadingsystem.utils;

import android.content.Context;

import com.oc.reading.ocreadingsystem.request.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查 OkHttpUtils 请求返回的 errorCode
 */
public class HttpZhyUtils {

    /**
     * errorCode 为 "0" 时返回 true，否则提示 errorMessage
     */
    public static boolean checkCode(Context context, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // optString gives an empty string when errorCode is missing, so a reply without that
            // field counts as a failure.
            if ("0".equals(json.optString("errorCode"))) {
                return true;
            }
            RequestUtils.showToast(context, json.optString("errorMessage"), json.optString("errorCode"));
        } catch (JSONException e) {
            RequestUtils.showToast(context, body, "");
        }
        return false;
    }
}
