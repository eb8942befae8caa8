/*
 * Gson helpers: one parses a JSON string into an instance of a given class, the other serializes a
 * GsonBean to JSON.
 */
package com.oc.reading.ocreadingsystem.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonBean {

    public static <T> T getInstance(Class<T> classOfT, String json) {
        // Null or empty input returns null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .disableHtmlEscaping().create();
        T instance = gson.fromJson(json, classOfT);
        return instance;
    }

    public static String toJson(GsonBean instance){
        Gson gson = new Gson();
        return gson.toJson(instance);
    }
}
