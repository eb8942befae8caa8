package com.oc.reading.ocreadingsystem.request;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调（主线程）：onSuccess 成功（errorCode 为 "0"，result 为整个返回的 json），
 * onDefeated 服务器返回失败（先是给用户看的 errorMessage，后是 errorCode），onEror 网络或 http 错误
 */
public abstract class LoadCallBack<T> {

    private Context context;

    public LoadCallBack(Context context) {
        this.context = context;
    }

    protected void onSuccess(Call call, Response response, T result) {
    }

    protected abstract void onEror(Call call, int code, Exception e);

    protected void onDefeated(Call call, String msg, String code) {
        RequestUtils.showToast(context, msg, code);
    }
}
