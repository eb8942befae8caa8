/*
 * Static helpers over one private SharedPreferences file. Booleans and Integers are stored with
 * their own types and every other value is stored as text. Reads go through getAll, so any stored
 * value comes back as a string and the int getter parses that string.
 */
package com.oc.reading.ocreadingsystem.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存用户信息（identity, accessToken, name, signature, isLogin, userId ...）
 */
public class SharedPreferencesUtils {

    /**
     * Every key lives in the one file named "user", so keys from different callers share one
     * namespace.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void saveSharedPreferences(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // A Long such as 5L, or any other non-Boolean and non-Integer value, is stored through
            // String.valueOf as the text "5".
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply makes the change visible in memory at once and writes it to disk in the
        // background.
        editor.apply();
    }

    /**
     * 取出的值都转成字符串，没有时为 ""
     */
    public static String getSharedPreferences(Context context, String key) {
        Object value = preferences(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 存成 int 或数字字符串都可以取
     */
    public static int getSharedPreferencesInt(Context context, String key) {
        String value = getSharedPreferences(context, key);
        // A missing key gives 0, and stored text that is not an integer makes parseInt throw
        // NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
