/*
 * Robolectric tests of the calendar screen for a normal cash book: one test saves records to the
 * local database before login, the other puts them in the shared backend store for a logged-in
 * account. Each test seeds pay and income records on today and on one other day of the current
 * month, then opens the calendar from the home screen. It checks which days the CalendarView
 * marks, read through its private mSchemeDatesMap keyed as key() builds them, and what the day
 * list shows after taps. The server test also moves to last month through the month picker.
 */
package com.hjq.demo.calendar;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.Map;

@RunWith(AppRunner.class)
public class CalendarJobsTest extends AppDriver {

    /**
     * Builds a cash record and saves it locally; recordType 2 is the type CalendarSteps.cashRecord
     * also uses for cash records. The year, month, day and date strings are all formatted from the
     * same millis, so the record falls on the day whose mark the test expects.
     */
    static void localRecord(long when, String type, String amount, String category) {
        MainNormalSectionItem item = new MainNormalSectionItem();
        item.setEventDate(when);
        item.setLastUpdateTime(when);
        item.setCategoryType(type);
        item.setCategoryCodeName(category);
        item.setAmount(amount);
        item.setRecordType(2);
        item.setState(1);
        item.setIsSelf(1);
        item.setYear(TimeUtils.millis2String(when, "yyyy"));
        item.setMonth(TimeUtils.millis2String(when, "MM"));
        item.setDay(TimeUtils.millis2String(when, "dd"));
        item.setDate(TimeUtils.millis2String(when, "yyyy-MM-dd"));
        item.setDayOfWeek(DateHelper2.getWeekdayName(when));
        RecordDbHelper.saveRecord(item);
    }

    @Test
    public void calendarOfNormalBook() {
        HomeActivity home = firstRunToHome(true);
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        // Calendar.MONTH is zero-based, so 1 is added to match key() and tapDay, which both take
        // months 1 to 12.
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, today = c.get(Calendar.DAY_OF_MONTH);
        // Picks a second day of the month that is never today: day 1 when today is later, day 2
        // when today is the 1st, so exactly two days get marks.
        int otherDay = today == 1 ? 2 : 1;
        c.set(Calendar.DAY_OF_MONTH, otherDay);
        long other = c.getTimeInMillis();
        localRecord(now, "pay", "12.50", "餐饮");
        localRecord(now, "income", "100", "工资");
        localRecord(other, "pay", "8", "交通");
        click(home, R.id.iv_fragment_main_calendar);
        Activity calendar = follow();
        CalendarSteps.quiet();
        CalendarView cv = calendar.findViewById(R.id.calendarView);
        RecyclerView rv = calendar.findViewById(R.id.rv_calendar);
        Map<String, ?> marks = ReflectionHelpers.getField(cv, "mSchemeDatesMap");
        // Both sides are TreeSets, so the order of the map's keys does not matter.
        assertEquals(new TreeSet<>(Arrays.asList(key(y, m, otherDay), key(y, m, today))), new TreeSet<>(marks.keySet()));
        // today: a header with the day's pay and income, then both records
        List<String> shown = CalendarSteps.listTexts(rv);
        // Index 0 is the day's header line; the income stored as "100" is shown as "100.00", so
        // totals are printed with two decimals.
        assertEquals(Arrays.asList("支出：", "12.50", "收入：", "100.00"), shown.subList(1, 5));
        assertTrue(shown.toString(), shown.contains("餐饮") && shown.contains("-12.50") && shown.contains("工资") && shown.contains("+100.00"));

        CalendarSteps.tapDay(cv, y, m, otherDay);
        shown = CalendarSteps.listTexts(rv);
        assertTrue(shown.toString(), shown.get(0).startsWith(TimeUtils.millis2String(other, "yyyy-MM-dd")));
        assertTrue(shown.toString(), shown.contains("交通") && shown.contains("-8.00") && !shown.contains("餐饮"));

        // a day without records: nothing listed, the marks stay
        CalendarSteps.tapDay(cv, y, m, today == 28 ? 27 : 28);
        // Day 28, or 27 when today is the 28th; neither can be today or otherDay (1 or 2), so this
        // day has no records.
        CalendarSteps.assertSoon(Collections.emptyList(), () -> CalendarSteps.listTexts(rv));
        // Selecting an empty day leaves the month's two marks in place.
        assertEquals(2, ((Map<?, ?>) ReflectionHelpers.getField(cv, "mSchemeDatesMap")).size());
    }

    /** Logged in, the calendar reads the book's records from the server: marks, one day's records and totals. */
    @Test
    public void calendarOfNormalBookOnServer() {
        // The nanoTime suffix gives each run a fresh account name in the shared backend store.
        String account = "cal" + System.nanoTime();
        createAccount(account, "secret1");
        HomeActivity home = loginToHome(account, "secret1");
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, today = c.get(Calendar.DAY_OF_MONTH);
        int otherDay = today == 1 ? 2 : 1;
        CalendarSteps.cashRecord(account, c.getTimeInMillis(), "pay", "12.5", "餐饮");
        // One minute earlier than the pay record, so today's two server records have distinct
        // times.
        CalendarSteps.cashRecord(account, c.getTimeInMillis() - 60_000, "income", "100", "工资");
        c.set(Calendar.DAY_OF_MONTH, otherDay);
        CalendarSteps.cashRecord(account, c.getTimeInMillis(), "pay", "8", "交通");
        // Day 1 is set before going back a month, so the record lands on the first of last month,
        // the only day the marks check after the month pick expects; in January, add also rolls
        // the year back.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        CalendarSteps.cashRecord(account, c.getTimeInMillis(), "pay", "99", "上月");
        // Read after the add, so in January this gives the previous year and month 12.
        int lastMonthYear = c.get(Calendar.YEAR), lastMonth = c.get(Calendar.MONTH) + 1;

        click(home, R.id.iv_fragment_main_calendar);
        Activity calendar = follow();
        CalendarSteps.quiet();
        CalendarView cv = calendar.findViewById(R.id.calendarView);
        RecyclerView rv = calendar.findViewById(R.id.rv_calendar);
        // Server records arrive asynchronously, so the test waits for the first marks before
        // comparing them.
        waitFor(() -> !CalendarSteps.marks(cv).isEmpty());
        assertEquals(new TreeSet<>(Arrays.asList(key(y, m, otherDay), key(y, m, today))), CalendarSteps.marks(cv));
        List<String> shown = CalendarSteps.listWhen(rv, l -> l.contains("工资"));
        assertEquals(Arrays.asList("支出：", "12.50", "收入：", "100.00"), shown.subList(1, 5));
        assertTrue(shown.toString(), shown.contains("餐饮") && shown.contains("工资"));
        CalendarSteps.tapDay(cv, y, m, otherDay);
        shown = CalendarSteps.listWhen(rv, l -> l.contains("交通"));
        assertTrue(shown.toString(), shown.contains("交通") && !shown.contains("餐饮"));

        // the month picker: last month, its first day
        CalendarSteps.tap(calendar, R.id.tv_calendar_title);
        CalendarSteps.pickMonth(lastMonthYear, lastMonth);
        // After the pick, the current month's marks are replaced by last month's single mark on
        // day 1.
        CalendarSteps.assertSoon(Collections.singleton(key(lastMonthYear, lastMonth, 1)), () -> CalendarSteps.marks(cv));
        assertTrue(CalendarSteps.listTexts(rv).contains("上月"));
        // The title is year and zero-padded month, e.g. month 3 shows as y + "-03".
        assertEquals(String.format("%d-%02d", lastMonthYear, lastMonth), ((TextView) calendar.findViewById(R.id.tv_calendar_title)).getText().toString());
    }

    /**
     * Zero-pads month and day to match the CalendarView's map keys, e.g. key(y, 3, 7) gives y
     * followed by "0307".
     */
    static String key(int y, int m, int d) {
        return String.format("%d%02d%02d", y, m, d);
    }
}
