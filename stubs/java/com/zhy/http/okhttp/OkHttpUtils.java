/*
 * Stand-in for okhttputils (com.zhy:okhttputils, not served): only the members the app calls,
 * sending through OkHttpManager's OkHttpClient (so its api.host setting applies).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
