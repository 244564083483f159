/*
 * Computes the first and last days of months and quarters with java.util.Calendar. Two quarter
 * schemes exist. getQuarterStart/End map quarter 1 to October–December of the previous year, 2 to
 * January–March, 3 to April–June and 4 to July–September, while getQuarterStartDate/EndDate use
 * calendar quarters. The *Of(Date) variants take the year and calendar quarter from a date through
 * getQuarter and pass them to the matching scheme. Results keep the current time of day, because
 * only year, month and day are set.
 */
package com.hjq.demo.helper;

import java.util.Calendar;
import java.util.Date;

public class DateHelper {
    public static Date getQuarterStart(Integer year, Integer quarter) {
        Calendar cal = Calendar.getInstance();
        // A quarter outside 1–4 falls back to the current month, giving the first day of the
        // current month in the given year.
        int month = new Integer(0);
        if (quarter == 1) {// 第一季度
            month = 9;
            year = year - 1;// 上一年的10月。
        } else if (quarter == 2) {// 第2季度
            month = 0;
        } else if (quarter == 3) {// 第3季度
            month = 3;
        } else if (quarter == 4) {// 第4季度
            month = 6;
        } else {
            month = cal.get(Calendar.MONTH);
        }

        return getMonthStart(year, month);
    }

    public static Date getQuarterStartOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int y = cal.get(cal.YEAR);
        // Example: a date in May gives quarter 2, which this scheme turns into January 1 of the
        // same year.
        int q = getQuarter(date);
        return getQuarterStart(y, q);
    }

    public static Date getMonthStart(Integer year, Integer month) {
        Calendar cal = Calendar.getInstance();
        if (year == null) {
            year = cal.get(Calendar.YEAR);
        }
        if (month == null) {
            month = cal.get(Calendar.MONTH);
        }

        // Calendar months are zero-based, so month 0 is January and 11 is December.
        cal.set(year, month, 1);
        return cal.getTime();
    }


    public static Date getQuarterStartDate(Integer year, Integer quarter) {
        Calendar cal = Calendar.getInstance();
        int month = new Integer(0);
        if (quarter == 1) {// 第一季度
            month = 0;
        } else if (quarter == 2) {// 第2季度
            month = 3;
        } else if (quarter == 3) {// 第3季度
            month = 6;
        } else if (quarter == 4) {// 第4季度
            month = 9;
        } else {
            month = cal.get(Calendar.MONTH);
        }
        return getMonthStart(year, month);
    }

    public static Date getQuarterStartDateOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int y = cal.get(cal.YEAR);
        int q = getQuarter(date);
        return getQuarterStartDate(y, q);
    }


    public static Date getQuarterEnd(Integer year, Integer quarter) {
        Calendar cal = Calendar.getInstance();
        int month = new Integer(0);
        if (quarter == 1) {// 第一季度
            month = 11;
            year = year - 1;// 上一年的12月。
        } else if (quarter == 2) {// 第2季度
            month = 2;
        } else if (quarter == 3) {// 第3季度
            month = 5;
        } else if (quarter == 4) {// 第4季度
            month = 8;
        } else {
            month = cal.get(Calendar.MONTH);
        }

        return getMonthEnd(year, month);
    }

    public static Date getQuarterEndOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int y = cal.get(cal.YEAR);
        int q = getQuarter(date);
        return getQuarterEnd(y, q);
    }

    public static Date getMonthEnd(Integer year, Integer month) {
        Calendar cal = Calendar.getInstance();
        if (year == null) {
            year = cal.get(Calendar.YEAR);
        }
        if (month == null) {
            month = cal.get(Calendar.MONTH);
        }

        cal.set(year, month, 1);
        // Rolling DATE back one from day 1 wraps to the last day of the same month without
        // changing the month, e.g. February 1 of a leap year becomes February 29.
        cal.roll(Calendar.DATE, -1);
        return cal.getTime();
    }

    public static Date getQuarterEndDate(Integer year, Integer quarter) {
        Calendar cal = Calendar.getInstance();
        int month = new Integer(0);
        if (quarter == 1) {// 第一季度
            month = 2;
        } else if (quarter == 2) {// 第2季度
            month = 5;
        } else if (quarter == 3) {// 第3季度
            month = 8;
        } else if (quarter == 4) {// 第4季度
            month = 11;
        } else {
            month = cal.get(Calendar.MONTH);
        }
        return getMonthEnd(year, month);
    }

    public static Date getQuarterEndDateOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int y = cal.get(cal.YEAR);
        int q = getQuarter(date);
        return getQuarterEndDate(y, q);
    }

    /**
     * Divides the zero-based month by 3 and adds one: March (2) gives 1, April (3) gives 2 and
     * December (11) gives 4.
     */
    public static int getQuarter(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mm = cal.get(cal.MONTH);
        return mm / 3 + 1;
    }


}
