/*
 * Robolectric tests of the clock-in card screen for a brush-book account logged in through
 * CalendarSteps.loginBrushToHome. Each test seeds task records straight into the shared backend
 * store, then opens the clock-in screen from the home title. Custom items are added and deleted on
 * the settings screen, reached through the clock-in title bar's right view, by way of the input
 * and message dialogs. UI text is checked against the server's clockItems and clockCards tables,
 * read through server.store. Picking a period tab and then tapping tv_create_clock rebuilds the
 * card; the tests check its date range, its task count and its summed commission.
 */
package com.hjq.demo.calendar;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(AppRunner.class)
public class ClockInJobsTest extends AppDriver {

    /** Types into the shown input dialog and confirms it. */
    private static void input(String text) {
        // Takes the most recently shown dialog, so input must be called right after the tap that
        // opens the input dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_input_message)).setText(text);
        CalendarSteps.tap(dialog.findViewById(R.id.tv_input_confirm));
    }

    /** Custom clock-in items are added (a name is needed) and deleted on the server; the card lists them. */
    @Test
    public void customClockInItems() {
        // A unique account name keeps this test's server rows apart from other runs.
        String account = "clockset" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        click(home, R.id.iv_fragment_main_title_left_alpha);
        MyActivity clock = follow();
        CalendarSteps.quiet();
        // The title bar's right view opens the settings screen; follow() then picks up the started
        // activity.
        clock.getTitleBar().getRightView().performClick();
        MyActivity settings = follow();
        CalendarSteps.quiet();
        RecyclerView items = settings.findViewById(R.id.rv_clock_in_setting);

        CalendarSteps.tap(settings, R.id.iv_setting_clock_in_add);
        // An empty name is rejected with a toast, and nothing reaches the server, which the next
        // assertion checks.
        input("");
        CalendarSteps.assertToast("名称不能为空");
        assertTrue(clockItems(account).isEmpty());
        CalendarSteps.tap(settings, R.id.iv_setting_clock_in_add);
        input("好评返现");
        CalendarSteps.assertToast("添加成功");
        CalendarSteps.tap(settings, R.id.iv_setting_clock_in_add);
        input("邀请人数");
        // Each item row shows its name and a 删除 label, so two items give four texts in the order
        // they were added.
        CalendarSteps.assertSoon(Arrays.asList("好评返现", "删除", "邀请人数", "删除"), () -> CalendarSteps.listTexts(items));
        CalendarSteps.assertSoon(Arrays.asList("好评返现", "邀请人数"), () -> clockItems(account));
        // the card asks the server again and gets a field per item
        CalendarSteps.assertSoon(Arrays.asList("好评返现：", "邀请人数："), () -> CalendarSteps.listTexts(clock.findViewById(R.id.rv_clock_in)));

        // the share count row follows the switch
        View times = clock.findViewById(R.id.ll_clock_in_times);
        // The current visibility is recorded rather than assumed; the switch on the settings
        // screen must flip it on the clock-in screen, which stays alive underneath.
        boolean shown = times.getVisibility() == View.VISIBLE;
        CalendarSteps.tap(settings, R.id.sw_clock_count);
        assertEquals(!shown, times.getVisibility() == View.VISIBLE);

        // Taps the delete icon of the first row, then confirms in the message dialog it opens.
        CalendarSteps.tapItem(items, 0, R.id.iv_item_clock_setting_delete);
        CalendarSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        CalendarSteps.assertToast("删除成功");
        CalendarSteps.assertSoon(Arrays.asList("邀请人数"), () -> clockItems(account));
        CalendarSteps.assertSoon(Arrays.asList("邀请人数："), () -> CalendarSteps.listTexts(clock.findViewById(R.id.rv_clock_in)));
        // the last one goes too: the list empties
        CalendarSteps.tapItem(items, 0, R.id.iv_item_clock_setting_delete);
        CalendarSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        // Deleting the last item empties both the settings list and the user's clockItems rows.
        CalendarSteps.assertSoon(Collections.emptyList(), () -> CalendarSteps.listTexts(items));
        assertTrue(clockItems(account).isEmpty());
    }

    /** The clock-in card sums a period's task records; it is edited and shared, the server counts shares. */
    @Test
    public void clockInCardAndShare() {
        String account = "clockin" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        Calendar day = Calendar.getInstance();
        // Hour 10 keeps the records away from midnight, so yesterday plus one minute stays on the
        // same day.
        day.set(Calendar.HOUR_OF_DAY, 10);
        long today = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = day.getTimeInMillis();
        // Yesterday gets two tasks with commissions 5.5 and 3, today one with 2; the card totals
        // commission, not principal (100 + 80).
        CalendarSteps.taskRecord(account, yesterday, "TB", "淘宝", "100", "5.5");
        CalendarSteps.taskRecord(account, yesterday + 60_000, "JD", "京东", "80", "3");
        CalendarSteps.taskRecord(account, today, "TB", "淘宝", "50", "2");

        click(home, R.id.iv_fragment_main_title_left_alpha);
        MyActivity clock = follow();
        CalendarSteps.quiet();
        clock.getTitleBar().getRightView().performClick();
        MyActivity settings = follow();
        CalendarSteps.quiet();
        CalendarSteps.tap(settings, R.id.iv_setting_clock_in_add);
        // Adds one custom item, so the card later has one input field at position 0.
        input("好评");
        // Finishing settings returns to the clock-in screen, which reloads its fields.
        settings.finish();
        CalendarSteps.quiet();

        // yesterday's card
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(yesterday), text(clock, R.id.tv_clock_in_card_date));
        // The default card is yesterday's: the person is prefilled with the account name, the
        // count is 2 and the income is 5.5 + 3 = 8.5.
        assertEquals(account, text(clock, R.id.et_clock_in_card_person));
        assertEquals("2", text(clock, R.id.et_clock_in_card_count));
        assertEquals("8.5", text(clock, R.id.et_clock_in_card_income));
        // today's
        CalendarSteps.tap(clock, R.id.tv_clock_in_time_second);
        CalendarSteps.tap(clock, R.id.tv_create_clock);
        assertEquals("1", text(clock, R.id.et_clock_in_card_count));
        assertEquals("2", text(clock, R.id.et_clock_in_card_income));

        // sharing needs the name
        ((EditText) clock.findViewById(R.id.et_clock_in_card_person)).setText("");
        // With an empty person, the share is refused with a toast and no share count is stored.
        CalendarSteps.tap(clock, R.id.tv_clock_in_share);
        CalendarSteps.assertToast("请输入打卡人信息");
        JsonObject card = server.store.table("clockCards").first(c -> c.get("userId").getAsLong() == userId(account));
        assertTrue(card == null || !card.has("shareTimes"));

        ((EditText) clock.findViewById(R.id.et_clock_in_card_person)).setText("小王");
        RecyclerView fields = clock.findViewById(R.id.rv_clock_in);
        ((EditText) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_item_clock_in_input)).setText("3");
        // A valid share stores the name on the user's clockCards row and sets shareTimes to 1.
        CalendarSteps.tap(clock, R.id.tv_clock_in_share);
        card = server.store.table("clockCards").first(c -> c.get("userId").getAsLong() == userId(account));
        assertEquals("小王", card.get("name").getAsString());
        assertEquals(1, card.get("shareTimes").getAsInt());
        // a new card keeps the name and the field, and counts the share
        CalendarSteps.tap(clock, R.id.tv_create_clock);
        assertEquals("小王", text(clock, R.id.et_clock_in_card_person));
        assertEquals("1", text(clock, R.id.tv_clock_in_times));
        assertEquals("3", ((EditText) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_item_clock_in_input)).getText().toString());

        // a custom period needs its start
        CalendarSteps.tap(clock, R.id.tv_clock_in_other);
        // The custom-period tab with no start chosen only toasts when creating.
        CalendarSteps.tap(clock, R.id.tv_create_clock);
        CalendarSteps.assertToast("请选择开始时间");
    }

    /** The period tabs ask for the period they name: last/this week (from Monday), last month. */
    @Test
    public void cardPeriods() {
        String account = "clockp" + System.nanoTime();
        HomeActivity home = CalendarSteps.loginBrushToHome(account);
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.HOUR_OF_DAY, 12);
        // Steps back to Monday: DAY_OF_WEEK is 1 for Sunday, giving (1+5)%7 = 6 days back; Monday
        // 2 gives 0; Saturday 7 gives 5. Noon keeps the day shifts clear of midnight.
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar lastWeek = (Calendar) monday.clone();
        // Last week's two records have commissions 2 and 4, so its card should show count 2 and
        // income 6; the second one is an hour later on the same Monday.
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        CalendarSteps.taskRecord(account, monday.getTimeInMillis(), "TB", "淘宝", "10", "1");
        CalendarSteps.taskRecord(account, lastWeek.getTimeInMillis(), "TB", "淘宝", "10", "2");
        CalendarSteps.taskRecord(account, lastWeek.getTimeInMillis() + 3_600_000, "JD", "京东", "10", "4");
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");

        click(home, R.id.iv_fragment_main_title_left_alpha);
        MyActivity clock = follow();
        CalendarSteps.quiet();
        // The week tab's default choice is last week, as the date-range assertion below shows.
        CalendarSteps.tap(clock, R.id.tv_clock_in_week);
        CalendarSteps.tap(clock, R.id.tv_create_clock);
        // Last week's range runs from Monday to Monday + 6 (Sunday), shown as two yyyy.MM.dd dates
        // joined by "-".
        Calendar sunday = (Calendar) lastWeek.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(day.format(lastWeek.getTime()) + "-" + day.format(sunday.getTime()), text(clock, R.id.tv_clock_in_card_date));
        assertEquals("2", text(clock, R.id.et_clock_in_card_count));
        assertEquals("6", text(clock, R.id.et_clock_in_card_income));

        // This week holds only Monday's record, so the count is 1; the end date of the range is
        // not checked.
        CalendarSteps.tap(clock, R.id.tv_clock_in_time_second);
        CalendarSteps.tap(clock, R.id.tv_create_clock);
        assertTrue(text(clock, R.id.tv_clock_in_card_date).startsWith(day.format(monday.getTime()) + "-"));
        assertEquals("1", text(clock, R.id.et_clock_in_card_count));

        CalendarSteps.tap(clock, R.id.tv_clock_in_month);
        CalendarSteps.tap(clock, R.id.tv_create_clock);
        // Day 1 is set before going back a month, giving the first day of last month, where the
        // month card's range must start.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, -1);
        assertTrue(text(clock, R.id.tv_clock_in_card_date).startsWith(day.format(first.getTime()) + "-"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long userId(String account) {
        return CalendarSteps.user(account).get("id").getAsLong();
    }

    /** The names of the user's clock-in items on the server. */
    private static List<String> clockItems(String account) {
        // Looks up the user row by account, then collects the names of that user's clockItems rows
        // in table order; no rows gives an empty list.
        long userId = server.store.table("users").first(u -> account.equals(CalendarSteps.str(u, "account"))).get("id").getAsLong();
        List<String> names = new ArrayList<>();
        for (JsonObject item : server.store.table("clockItems").find(i -> i.get("userId").getAsLong() == userId)) {
            names.add(item.get("name").getAsString());
        }
        return names;
    }
}
