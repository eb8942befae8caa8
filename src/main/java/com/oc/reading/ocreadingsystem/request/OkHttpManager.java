/*
 * Lazy singleton around one OkHttpClient. getRequest puts params in the query string, postRequest
 * sends a form body, and postUploadSingleImage sends a multipart body. All three go through send,
 * which adds the stored accessToken header, enqueues the call and posts the outcome to the main
 * thread. deliver then splits the outcome into onEror for transport, HTTP or parse failures,
 * onSuccess when errorCode is "0", and onDefeated for any other code.
 */
package com.oc.reading.ocreadingsystem.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理：一个 OkHttpClient，回调在主线程。
 * 系统属性 api.host 设置时，所有主机名都解析到该地址（端口不变）。
 */
public class OkHttpManager {

    private static OkHttpManager instance;
    private final OkHttpClient client;

    private OkHttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read once when the singleton is built, so setting the property later has no effect on
        // the client.
        final String host = System.getProperty("api.host");
        if (!TextUtils.isEmpty(host)) {
            // Every lookup ignores the requested hostname and returns the addresses of host. If
            // that lookup throws UnknownHostException, the call fails through onFailure.
            builder.dns(hostname -> Arrays.asList(InetAddress.getAllByName(host)));
        }
        client = builder.build();
    }

    /**
     * Synchronized, so concurrent first calls still build a single client.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void getRequest(Context context, String url, LoadCallBack<String> callBack) {
        getRequest(context, url, null, callBack);
    }

    public void getRequest(Context context, String url, Map<String, String> params, LoadCallBack<String> callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. Query values are
        // percent-encoded by the builder.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(context, new Request.Builder().url(urlBuilder.build()), callBack);
    }

    public void postRequest(Context context, String url, Map<String, String> params, LoadCallBack<String> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // params must not be null here, unlike in getRequest. A null value is sent as "".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(context, new Request.Builder().url(url).post(body.build()), callBack);
    }

    /**
     * 上传一张图片（表单名 formName）和表单参数，上传时显示 RequestDialog
     */
    public void postUploadSingleImage(Context context, String url, File file, String formName, Map<String, String> params, LoadCallBack<String> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(formName, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // Shown before enqueueing. Both callback paths hide it on the main thread before the
        // LoadCallBack runs.
        RequestDialog.showRequestDialog(context);
        send(context, new Request.Builder().url(url).post(body.build()), callBack);
    }

    private void send(Context context, Request.Builder request, final LoadCallBack<String> callBack) {
        // A user with no stored token sends an empty accessToken header, because the preferences
        // return "" for a missing key.
        request.header("accessToken", SharedPreferencesUtils.getSharedPreferences(context, "accessToken"));
        // OkHttp runs these callbacks on its own worker threads, so everything is posted to the
        // main looper before reaching the LoadCallBack.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> {
                    RequestDialog.hideRequestDialog();
                    // Transport failures such as timeouts or DNS errors have no HTTP status, so
                    // they are reported with code -1.
                    callBack.onEror(call, -1, e);
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body = null;
                Exception error = null;
                try {
                    // The body is read here on the worker thread because string() does blocking
                    // I/O and can only be consumed once.
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                }
                final String result = body;
                final Exception exception = error;
                handler.post(() -> {
                    RequestDialog.hideRequestDialog();
                    deliver(call, response, result, exception, callBack);
                });
            }
        });
    }

    /**
     * 服务器返回 {"errorCode":"0","errorMessage":"...","result":...}，errorCode 为 "0" 时成功
     */
    private void deliver(Call call, Response response, String body, Exception exception, LoadCallBack<String> callBack) {
        // An HTTP 500, for example, reaches onEror with code 500 and an IOException carrying the
        // status message.
        if (exception != null || !response.isSuccessful()) {
            callBack.onEror(call, response.code(), exception != null ? exception : new IOException(response.message()));
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // optString turns both the JSON string "0" and the number 0 into "0", so either form
            // counts as success.
            String code = json.optString("errorCode");
            if ("0".equals(code)) {
                callBack.onSuccess(call, response, body);
            } else {
                callBack.onDefeated(call, json.optString("errorMessage"), code);
            }
        } catch (org.json.JSONException e) {
            // A 200 response whose body is not JSON is reported through onEror with code 200.
            callBack.onEror(call, response.code(), e);
        }
    }
}
