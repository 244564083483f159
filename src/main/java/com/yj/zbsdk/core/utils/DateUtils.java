package com.yj.zbsdk.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the SDK shows them. Times from the server are "yyyy-MM-dd HH:mm:ss"
 * strings or unix times in seconds.
 */
public final class DateUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public enum FormatType {
        /** Duration as HH:mm:ss, e.g. 3723 s is "01:02:03". */
        HHmmss,
        /** Duration as dd天HH:mm:ss. */
        dd天HHmmss,
        /** Date as MM月dd日HH点. */
        MM月dd日HH点
    }

    private DateUtils() {
    }

    /** Formats a duration given in whole seconds. */
    public static String getNumberTime(String seconds, FormatType type) {
        long total = Long.parseLong(seconds.trim());
        long days = total / 86400;
        long hours = type == FormatType.dd天HHmmss ? total % 86400 / 3600 : total / 3600;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", hours, total % 3600 / 60, total % 60);
        return type == FormatType.dd天HHmmss ? String.format(Locale.US, "%02d天%s", days, hms) : hms;
    }

    /** Formats a unix time in seconds. */
    public static String getTime(Long time, FormatType type) {
        String pattern = type == FormatType.MM月dd日HH点 ? "MM月dd日HH点" : "HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
    }

    /** Seconds from the earlier time to the later one, or -1 when either does not parse. */
    public static int getTimesSeconds(String later, String earlier) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA);
            return (int) ((format.parse(later).getTime() - format.parse(earlier).getTime()) / 1000);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** Re-formats a server time with pattern; a time that does not parse is returned as it is. */
    public static String formatToString(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
