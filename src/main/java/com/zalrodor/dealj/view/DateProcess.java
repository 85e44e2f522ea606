/*
 * Gives today's first and last second as "yyyy-MM-dd HH:mm:ss" strings, in the default time zone.
 */
package com.zalrodor.dealj.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 今天的起止时间 "yyyy-MM-dd HH:mm:ss"
public class DateProcess {

    public String getDefaultTodayFromTime() {
        return today() + " 00:00:00";
    }

    public String getDefaultTodayToTime() {
        return today() + " 23:59:59";
    }

    private static String today() {
        // A fresh formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
