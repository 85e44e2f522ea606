/*
 * Tests the local time of day against a half-open window measured in minutes.
 */
package com.zalrodor.dealj.utils;

import java.util.Calendar;

public class TimeUtil {

    //当前时间是否在 [begin, end) 内；24:00 表示一天结束
    public static boolean getCurrentTime(int beginHour, int beginMinute, int endHour, int endMinute) {
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        // 9:30 to 15:00 is 570 to 900, so 9:30 to 14:59 pass. A window that crosses midnight never
        // passes.
        return now >= beginHour * 60 + beginMinute && now < endHour * 60 + endMinute;
    }
}
