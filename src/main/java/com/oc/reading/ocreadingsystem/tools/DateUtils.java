/*
 * Formats millisecond values, either as a zero-padded minutes:seconds span or as a date string
 * from a caller-given SimpleDateFormat pattern.
 */
package com.oc.reading.ocreadingsystem.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 毫秒转为 分:秒，如 65000 -> 01:05
     */
    public static String getMinute(long time) {
        // Integer division drops the part below one second, and minutes are not wrapped into
        // hours, so 3,725,000 ms gives 62:05.
        long second = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }

    /**
     * 时间戳(毫秒)按格式转为日期
     */
    public static String getDateFromLong(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
