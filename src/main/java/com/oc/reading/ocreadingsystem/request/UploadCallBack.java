/*
 * Subtype of LoadCallBack for uploads; its constructor just hands the context on to LoadCallBack.
 */
package com.oc.reading.ocreadingsystem.request;

import android.content.Context;

/**
 * 上传文件的请求回调
 */
public abstract class UploadCallBack<T> extends LoadCallBack<T> {

    public UploadCallBack(Context context) {
        super(context);
    }
}
