/*
 * Formats the current time in the device's time zone on a 24-hour clock.
 */
package net.ixvazo.boss.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {

    /**
     * 当前时间, 如 2014-05-20 08:30:00
     */
    public static String getDateTime() {
        // A new formatter per call, since one SimpleDateFormat must not be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
