/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served): runs a built request on
 * OkHttpManager's OkHttpClient and delivers the answer on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.oc.reading.ocreadingsystem.request.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike the library's execute, this makes no onBefore, onAfter or progress calls, and the id
     * passed back is always 0.
     */
    public void execute(final StringCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkHttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    handler.post(() -> callback.onResponse(body, 0));
                } catch (IOException e) {
                    handler.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
