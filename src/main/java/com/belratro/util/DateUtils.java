/*
 * Converts epoch milliseconds to text and text to dates with SimpleDateFormat, using the default
 * locale and time zone.
 */
package com.belratro.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 将毫秒时间格式化到指定的pattern格式字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long date, String pattern) {
        // A new formatter per call avoids sharing one SimpleDateFormat across threads, which it
        // does not support.
        return new SimpleDateFormat(pattern).format(new Date(date));
    }

    /**
     * parse字符串到日期型，失败返回NULL
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String text, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = dateFormat.parse(text);
        } catch (ParseException e) {
            // Unparseable text gives null, but an invalid pattern still throws
            // IllegalArgumentException from the constructor.
            date = null;
        }
        return date;
    }

}
