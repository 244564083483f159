/*
 * Tests the calendar screen of a brush book. Records are written straight to the backend with
 * CalendarSteps before the screen is opened from the home page. Each test checks the marked days
 * (keys of the form yyyyMMdd), the day's list and its totals, and what each filter toggle does to
 * both. It then switches to the month view, grouped by platform for tasks and by asset account for
 * withdrawals.
 */
package com.hjq.demo.calendar;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

@RunWith(AppRunner.class)
public class BrushCalendarJobsTest extends AppDriver {

    /**
     * Formats a day as year, two-digit month and two-digit day, with one added to the month
     * because Calendar.MONTH counts from 0. March's index 2 therefore becomes 03. The result is
     * compared with CalendarSteps.marks.
     */
    private static String key(Calendar c) {
        return String.format("%d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The task calendar of a brush book, by day (marks, platforms, settled filters) and by platform. */
    @Test
    public void taskReconciliationCalendar() {
        String account = "wzcal" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        // The other day is the 1st, or the 2nd when today is the 1st. It always differs from today
        // while staying in the month on screen.
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        // Only today's 淘宝 record has its principal back, so the principal-back filter keeps just
        // that one.
        CalendarSteps.taskRecord(account, today.getTimeInMillis(), "TB", "淘宝", "100", "5.5").addProperty("isClearPrincipal", 1);
        CalendarSteps.taskRecord(account, today.getTimeInMillis() - 60_000, "JD", "京东", "80", "3");
        CalendarSteps.taskRecord(account, other.getTimeInMillis(), "TB", "淘宝", "60", "2");

        click(home, R.id.iv_fragment_main_calendar_alpha);
        Activity screen = follow();
        CalendarSteps.quiet();
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        RecyclerView day = screen.findViewById(R.id.rv_calendar_day);
        waitFor(() -> !CalendarSteps.marks(calendar).isEmpty());
        CalendarSteps.assertSoon(new TreeSet<>(Arrays.asList(key(today), key(other))), () -> CalendarSteps.marks(calendar));
        List<String> shown = CalendarSteps.listWhen(day, l -> l.contains("京东"));
        // Today's totals: principal 100 + 80 = 180.00 and commission 5.5 + 3 = 8.50. Entry 0 of
        // the list comes before them.
        assertEquals(Arrays.asList("本金：", "180.00", "佣金：", "8.50"), shown.subList(1, 5));
        assertTrue(shown.toString(), shown.contains("淘宝") && shown.contains("京东"));

        // only records whose principal came back
        CalendarSteps.tap(screen, R.id.ll_calendar_check_day_principal_back);
        shown = CalendarSteps.listWhen(day, l -> !l.contains("京东"));
        assertTrue(shown.toString(), shown.contains("淘宝") && !shown.contains("京东"));
        // With the filter on, only today keeps a mark, because the other day's 淘宝 record has no
        // principal back. The second tap turns the filter off again.
        CalendarSteps.assertSoon(Collections.singleton(key(today)), () -> CalendarSteps.marks(calendar));
        CalendarSteps.tap(screen, R.id.ll_calendar_check_day_principal_back);

        CalendarSteps.tapDay(calendar, other.get(Calendar.YEAR), other.get(Calendar.MONTH) + 1, other.get(Calendar.DAY_OF_MONTH));
        shown = CalendarSteps.listWhen(day, l -> l.contains("60.00"));
        assertTrue(shown.toString(), shown.contains("60.00") && !shown.contains("京东"));
        // a day without records lists nothing
        CalendarSteps.tapDay(calendar, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH) == 28 ? 27 : 28);
        CalendarSteps.assertSoon(Collections.emptyList(), () -> CalendarSteps.listTexts(day));

        // by platform: 淘宝 over two days, then 京东
        CalendarSteps.tap(screen, R.id.iv_calendar_switch);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_month).getVisibility());
        shown = CalendarSteps.listWhen(screen.findViewById(R.id.rv_calendar_month), l -> l.contains("京东"));
        assertEquals("淘宝", shown.get(0));
        // The 淘宝 group sums both days: principal 100 + 60 = 160.00 and commission 5.5 + 2 = 7.50.
        assertTrue(shown.toString(), shown.subList(0, 6).containsAll(Arrays.asList("160.00", "7.50")));
        assertTrue(shown.toString(), shown.contains("京东"));
    }

    /** The withdraw calendar of a brush book, by day (marks, received filter) and by asset account. */
    @Test
    public void withdrawCalendar() {
        String account = "txcal" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        // Going by the totals checked below, status 1 is counted as 未到账 and 2 as 已到账. Ids 901 and
        // 902 pair with 支付宝 and 微信.
        CalendarSteps.withdrawRecord(account, today.getTimeInMillis(), "淘宝", "50", 1, 901, "支付宝");
        CalendarSteps.withdrawRecord(account, today.getTimeInMillis() - 60_000, "京东", "30", 2, 902, "微信");
        CalendarSteps.withdrawRecord(account, other.getTimeInMillis(), "淘宝", "20", 2, 901, "支付宝");

        click(home, R.id.tv_main_tab_tx);
        click(home, R.id.iv_fragment_main_calendar_alpha);
        Activity screen = follow();
        CalendarSteps.quiet();
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        RecyclerView day = screen.findViewById(R.id.rv_calendar_day);
        waitFor(() -> !CalendarSteps.marks(calendar).isEmpty());
        CalendarSteps.assertSoon(new TreeSet<>(Arrays.asList(key(today), key(other))), () -> CalendarSteps.marks(calendar));
        List<String> shown = CalendarSteps.listWhen(day, l -> l.contains("提现到微信") && l.contains("提现到支付宝"));
        // Today's totals: 50.00 not yet received from 淘宝, and 30.00 received from 京东.
        assertEquals(Arrays.asList("未到账：", "50.00", "已到账：", "30.00"), shown.subList(1, 5));
        assertTrue(shown.toString(), shown.contains("提现到支付宝") && shown.contains("提现到微信"));

        // only what was received: 京东 today, and the other day stays marked
        CalendarSteps.tap(screen, R.id.rb_calendar_check_tx_day_status_yes);
        shown = CalendarSteps.listWhen(day, l -> !l.contains("提现到支付宝"));
        assertTrue(shown.toString(), shown.contains("提现到微信") && !shown.contains("提现到支付宝"));
        // The other day's 20 was received, so both days stay marked under the received filter.
        // Under the not-received filter only today, with its 50, is marked.
        CalendarSteps.assertSoon(new TreeSet<>(Arrays.asList(key(today), key(other))), () -> CalendarSteps.marks(calendar));
        CalendarSteps.tap(screen, R.id.rb_calendar_check_tx_day_status_no);
        CalendarSteps.assertSoon(Collections.singleton(key(today)), () -> CalendarSteps.marks(calendar));
        CalendarSteps.tap(screen, R.id.rb_calendar_check_tx_day_status_all);

        CalendarSteps.tapDay(calendar, other.get(Calendar.YEAR), other.get(Calendar.MONTH) + 1, other.get(Calendar.DAY_OF_MONTH));
        shown = CalendarSteps.listWhen(day, l -> l.contains("20.00"));
        assertTrue(shown.toString(), shown.contains("20.00") && !shown.contains("50.00"));

        // by asset account
        CalendarSteps.tap(screen, R.id.iv_calendar_switch);
        shown = CalendarSteps.listWhen(screen.findViewById(R.id.rv_calendar_month), l -> l.contains("微信"));
        int alipay = shown.indexOf("支付宝"), wechat = shown.indexOf("微信");
        assertTrue(shown.toString(), alipay >= 0 && wechat > alipay);
        // 支付宝 sums both days: 50.00 not received today and 20.00 received on the other day. 微信 is
        // listed after it.
        assertEquals(Arrays.asList("未到账", "50.00", "已到账", "20.00"), shown.subList(alipay + 1, alipay + 5));
    }
}
