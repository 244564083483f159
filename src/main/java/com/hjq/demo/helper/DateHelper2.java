/*
 * Static calendar helpers that turn dates or year-month pairs into epoch milliseconds, Dates or
 * display strings, using the default Calendar and time zone. Day and month offsets are formatted
 * and reparsed, which drops the milliseconds. Month and day bounds are built as "yyyy-M-d" strings
 * with a fixed time appended, then parsed back through TimeUtils. Week bounds step whole weeks
 * from January 1 and snap to the Monday or Sunday of a Monday-first week.
 */
package com.hjq.demo.helper;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper2 {

    /**
     * For example, 7 becomes "07", while 10 and 123 are returned unchanged.
     */
    public static String padTwoDigits(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    public static long addDays(Date d, int n) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cd = Calendar.getInstance();
        cd.setTime(d);
        // Setting DATE past the month's length relies on the lenient calendar to roll over. For
        // example, day 30 of a 31-day month plus 5 lands on day 4 of the next month; the format
        // and parse below then drop the milliseconds.
        cd.set(Calendar.DATE, cd.get(Calendar.DATE) + n);
        Date d1 = null;
        try {
            d1 = sdf1.parse(sdf1.format(cd.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeUtils.date2Millis(d1);
    }

    public static long subtractDays(Date d, int n) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cd = Calendar.getInstance();
        cd.setTime(d);
        // This rolls over the same way in reverse: day 3 minus 5 lands two days before the last
        // day of the previous month.
        cd.set(Calendar.DATE, cd.get(Calendar.DATE) - n);
        Date d1 = null;
        try {
            d1 = sdf1.parse(sdf1.format(cd.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeUtils.date2Millis(d1);
    }

    public static Date getWeekStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // The week number is lowered by one, and getWeekStart then steps week - 1 weeks from
        // January 1. For example, a date in week 10 gives week 9, then January 1 plus 56 days,
        // then that week's Monday.
        int week = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        return getWeekStart(year, week);
    }

    /**
     * 获得某月的开始时间
     */
    public static long getMonthStartTimestamp(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // month is 1-based and is converted to Calendar's 0-based field. Formatting only the date
        // part and parsing it back gives midnight at the start of day 1.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, c.getMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        String firstDayOfMonth = format.format(c.getTime());
        return TimeUtils.string2Millis(firstDayOfMonth, "yyyy-M-d");
    }

    /**
     * 获取某年度的某个星期的日期（周一日期）
     */
    public static Date getWeekStart(int year, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar cc = (Calendar) calendar.clone();
        // For week 1, January 1 itself is kept, so its Monday may fall in the previous December.
        // The returned Date carries the current time of day, because the calendar starts from now.
        cc.add(Calendar.DATE, (week - 1) * 7);
        return getMondayOfWeek(cc.getTime());
    }

    public static Date getMondayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, a Sunday belongs to the week that began six days earlier,
        // so it maps back to that Monday rather than forward.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // 设为本周第一天（周一）
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    public static Date getWeekEndDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR) - 1;
        return getWeekEnd(year, week);
    }

    /**
     * 获取某月的结束时间
     */
    public static long getMonthEndTimestamp(int year, int month) {
        Calendar c = Calendar.getInstance();
        // The day is reset to 1 before year and month change, so the fields stay valid when
        // getActualMaximum resolves them. Otherwise, today's day 31 with month 4 would roll into
        // the following month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        // The result is the start of the last second of the last day (23:59:59.000), not the final
        // millisecond.
        String lastDayOfMonth = format.format(c.getTime()) + " 23:59:59";
        return TimeUtils.string2Millis(lastDayOfMonth, "yyyy-M-d HH:mm:ss");
    }

    /**
     * 获取某年度的某个星期的日期（周日日期）
     */
    public static Date getWeekEnd(int year, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar cc = (Calendar) calendar.clone();
        cc.add(Calendar.DATE, (week - 1) * 7);
        return getSundayOfWeek(cc.getTime());
    }

    public static Date getSundayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // 设为本周最后一天（周日）
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        return calendar.getTime();
    }

    public static long addMonths(Date d, int n) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar cd = Calendar.getInstance();
        cd.setTime(d);
        // Unlike addDays, add clamps an overflowing day: day 31 plus one month into a 30-day month
        // gives day 30.
        cd.add(Calendar.MONTH, n);
        Date d1 = null;
        try {
            d1 = sdf1.parse(sdf1.format(cd.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeUtils.date2Millis(d1);
    }

    public static int getMonthsBetween(Date startDate, Date endDate) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        startCalendar.setTime(startDate);
        endCalendar.setTime(endDate);

        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH);
        int endMonth = endCalendar.get(Calendar.MONTH);
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        // Differences are taken as start minus end, and only the magnitude is returned. For
        // example, start on day 15 of month index 5 and end on day 10 of month index 2 in the same
        // year: yearDiff stays 0, monthDiff is 5 + 12 - 2 = 15, 15 % 12 = 3, so the result is 3.
        int yearDiff = startYear - endYear;

        if (startMonth < endMonth || (startMonth == endMonth && startDay < endDay)) {
            yearDiff--;
        }

        int monthDiff = startMonth + 12 - endMonth;
        if (startDay < endDay) {
            monthDiff--;
        }

        // 只有月份部分取模，年份差按 12 个月计入
        return Math.abs(yearDiff * 12 + monthDiff % 12);
    }

    public static String getDateStringOffset(int day) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
        Date d = new Date();
        Calendar cd = Calendar.getInstance();
        cd.setTime(d);
        // A negative day moves backward. The result is the shifted local date as "yyyy/MM/dd",
        // with no time part.
        cd.set(Calendar.DATE, cd.get(Calendar.DATE) + day);
        Date d1 = null;
        try {
            d1 = sdf1.parse(sdf1.format(cd.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf1.format(d1);
    }

    /**
     * 获取今日结束时间
     */
    public static long getTodayEndTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 0);
        calendar.add(Calendar.MINUTE, 0);
        calendar.add(Calendar.SECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        // Appending 23:59:59 to today's local date gives the last whole second of today; the start
        // variant below appends 00:00:00 for local midnight.
        String lastDayOfMonth = format.format(calendar.getTime()) + " 23:59:59";
        return TimeUtils.string2Millis(lastDayOfMonth, "yyyy-M-d HH:mm:ss");
    }

    /**
     * 获取今日开始时间
     */
    public static long getTodayStartTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 0);
        calendar.add(Calendar.MINUTE, 0);
        calendar.add(Calendar.SECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        String lastDayOfMonth = format.format(calendar.getTime()) + " 00:00:00";
        return TimeUtils.string2Millis(lastDayOfMonth, "yyyy-M-d HH:mm:ss");
    }

    /**
     * 获取某天是星期几
     */
    public static String getWeekdayName(long date) {
        Date d = new Date(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        String result = "";
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is always one of the seven constants, so exactly one branch adds a Chinese
        // short weekday label and the result is never empty.
        if (day == Calendar.SUNDAY) {
            result += "周日";
        }
        if (day == Calendar.MONDAY) {
            result += "周一";
        }
        if (day == Calendar.TUESDAY) {
            result += "周二";
        }
        if (day == Calendar.WEDNESDAY) {
            result += "周三";
        }
        if (day == Calendar.THURSDAY) {
            result += "周四";
        }
        if (day == Calendar.FRIDAY) {
            result += "周五";
        }
        if (day == Calendar.SATURDAY) {
            result += "周六";
        }
        return result;
    }

    /**
     * 获取昨日结束时间
     */
    public static long getYesterdayEndTimestamp() {
        Calendar calendar = Calendar.getInstance();
        // add crosses month and year boundaries, so on the first day of a month this gives the
        // previous month's last day.
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.HOUR, 0);
        calendar.add(Calendar.MINUTE, 0);
        calendar.add(Calendar.SECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        String lastDayOfMonth = format.format(calendar.getTime()) + " 23:59:59";
        return TimeUtils.string2Millis(lastDayOfMonth, "yyyy-M-d HH:mm:ss");
    }

    /**
     * 获取昨日开始时间
     */
    public static long getYesterdayStartTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.HOUR, 0);
        calendar.add(Calendar.MINUTE, 0);
        calendar.add(Calendar.SECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        String lastDayOfMonth = format.format(calendar.getTime()) + " 00:00:00";
        return TimeUtils.string2Millis(lastDayOfMonth, "yyyy-M-d HH:mm:ss");
    }


    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Fields are read in the default time zone, so two instants a millisecond apart across
        // local midnight count as different days.
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDay = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return isSameDay;
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // The year must match as well, so the same month in different years is not counted as the
        // same.
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth;
    }

}
