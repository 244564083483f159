/*
 * Drives the normal book as a guest, starting each test from firstRunToHome(true), and checks the
 * local table and the home and bill screens. Records are made through RecordSteps.openAdd(home,
 * n): as the shown signs prove, 0 leads to expenses ("-") and 1 to incomes ("+"). stored() reads
 * back every local row. The tests cover refused saves, the home month totals, the bill list by
 * month, a recurring record and the rows the worker adds for it, and editing or deleting a record
 * from its detail screen.
 */
package com.hjq.demo.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import java.util.List;

/** Recording as a guest (no login): everything is kept in the local database, unsynced. */
@RunWith(AppRunner.class)
public class GuestRecordsTest extends RecordsDriver {

    /**
     * Loads all local rows without a filter, so each size asserted here counts the whole table.
     */
    private static List<MainNormalSectionItem> stored() {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll();
    }

    /** "+" -> category list -> keypad -> save; the records show on home and in the bill list. */
    @Test
    public void guestRecordsExpenseAndIncome() {
        HomeActivity home = firstRunToHome(true);

        Activity add = RecordSteps.openAdd(home, 0);
        RecordSteps.clickRow(RecordSteps.list(R.id.rv), "早餐");
        // The toast count is taken before saving with no amount. The form must stay open, and no
        // row may be written.
        int toasts = ShadowToast.shownToastCount();
        RecordSteps.keys(R.id.btnSave);
        assertEquals("saving without an amount is refused with a toast", toasts + 1, ShadowToast.shownToastCount());
        assertFalse(add.isFinishing());
        assertTrue(stored().isEmpty());
        RecordSteps.amount("12.5");
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);
        assertTrue(add.isFinishing());

        RecordSteps.record(RecordSteps.openAdd(home, 1), "工资", "3000", "十二月");

        List<MainNormalSectionItem> rows = stored();
        assertEquals(2, rows.size());
        // Guest rows are expected to have isSync 0 and userId 0.
        for (MainNormalSectionItem row : rows) {
            assertEquals(0, row.getIsSync());
            assertEquals(0, row.getUserId());
        }
        List<String> shown = RecordSteps.rows(home.findViewById(R.id.rv_fragment_main_list_normal));
        assertTrue(shown.toString(), shown.containsAll(List.of("早餐", "-12.50", "工资", "+3000.00")));
        // The part-one amount is income minus expense: 3000 − 12.50 = 2987.50.
        assertEquals("2987.50", ((android.widget.TextView) home.findViewById(R.id.tv_fragment_main_part_one_amount)).getText().toString());

        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        List<String> billTexts = RecordSteps.rows(bills.findViewById(R.id.rv));
        assertTrue(billTexts.toString(), billTexts.containsAll(List.of("早餐", "工资")));
        // The bill list must put 12.50 under its expense label and 3000.00 under its income label.
        assertTrue(billTexts.toString(), RecordSteps.labelled(billTexts, "支出：", "12.50") && RecordSteps.labelled(billTexts, "收入：", "3000.00"));
    }

    /**
     * The record's time opens the time screen; a daily repeat from three days ago is saved, and the
     * cycle worker adds the occurrences up to now. A start more than a year back is refused.
     */
    @Test
    public void guestSetsARecurringRecord() {
        HomeActivity home = firstRunToHome(true);
        Activity add = RecordSteps.openAdd(home, 0);
        RecordSteps.clickRow(RecordSteps.list(R.id.rv), "公交地铁");
        RecordSteps.amount("2");
        RecordSteps.keys(R.id.tv_fragment_category_list_date);
        Activity time = follow();
        // The switch on the time screen turns repeating on. A start two years back must be
        // refused: the screen stays open and a dialog names the one-year limit.
        click(time, R.id.sb_time_select);
        Calendar when = Calendar.getInstance();
        when.add(Calendar.YEAR, -2);
        RecordSteps.turnWheels(time, when);
        click(time, R.id.tv_confirm);
        assertFalse("a repeat from two years back is refused", time.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("周期记账不能选择一年前的时间"));
        // The refusal dialog is dismissed so that the next confirm works on the time screen again.
        ShadowDialog.getLatestDialog().dismiss();

        when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, -3);
        // The start is three days and one extra minute back, so the third daily occurrence is not
        // later than the current time.
        when.add(Calendar.MINUTE, -1);
        RecordSteps.turnWheels(time, when);
        click(time, R.id.tv_confirm);
        assertTrue(time.isFinishing());
        RecordSteps.returnResult(add, time);
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);
        assertTrue(add.isFinishing());

        // Four rows are awaited: the one saved plus three added by the worker. The isCycle values
        // must sum to 1, so exactly one row is the repeat template.
        assertTrue("the worker adds three daily occurrences", waitFor(() -> stored().size() == 4));
        int templates = 0;
        for (MainNormalSectionItem row : stored()) {
            templates += row.getIsCycle();
            // The amount is compared as typed, "2", not as two-decimal text.
            assertEquals("2", row.getAmount());
        }
        assertEquals(1, templates);
    }

    /** A home row opens the record; editing changes its amount, deleting removes it. */
    @Test
    public void guestEditsAndDeletesARecord() {
        HomeActivity home = firstRunToHome(true);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "25", null);
        RecordSteps.record(RecordSteps.openAdd(home, 1), "奖金", "500", null);
        View list = home.findViewById(R.id.rv_fragment_main_list_normal);

        RecordSteps.clickRow((androidx.recyclerview.widget.RecyclerView) list, "午餐");
        Activity detail = follow();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("午餐", "25.00")));
        click(detail, R.id.tv_bottom_right);
        Activity edit = follow();
        // Five delete presses empty the amount field, as the refused save right after them shows.
        RecordSteps.keys(R.id.btnDelete, R.id.btnDelete, R.id.btnDelete, R.id.btnDelete, R.id.btnDelete);
        RecordSteps.pause();
        int toasts = ShadowToast.shownToastCount();
        RecordSteps.keys(R.id.btnSave);
        assertEquals("an emptied amount is refused", toasts + 1, ShadowToast.shownToastCount());
        RecordSteps.amount("30");
        RecordSteps.pause();
        RecordSteps.keys(R.id.btnSave);
        assertTrue(edit.isFinishing());
        RecordSteps.returnResult(detail, edit);
        assertTrue(detail.isFinishing());
        List<String> rows = RecordSteps.rows(list);
        // The home list must show the new amount -30.00 and no longer the old -25.00, while the
        // table still holds two rows.
        assertTrue(rows.toString(), rows.contains("-30.00") && !rows.contains("-25.00"));
        assertEquals(2, stored().size());

        RecordSteps.clickRow((androidx.recyclerview.widget.RecyclerView) list, "奖金");
        Activity second = follow();
        click(second, R.id.tv_bottom_left);
        // Delete is confirmed through the latest dialog. The detail then closes, and one row is
        // left.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(300);
        assertTrue(second.isFinishing());
        rows = RecordSteps.rows(list);
        assertFalse(rows.toString(), rows.contains("奖金"));
        assertEquals(1, stored().size());
    }

    /** Home of a normal book sums the current month only and lists its records by day. */
    @Test
    public void guestHomeShowsTheMonth() {
        HomeActivity home = firstRunToHome(true);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "8", null);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "公交地铁", "3.5", null);
        RecordSteps.record(RecordSteps.openAdd(home, 1), "工资", "100", null);
        // A lunch dated last month is recorded; it must not change this month's totals or rows.
        RecordSteps.recordOn(RecordSteps.openAdd(home, 0), "午餐", "40", RecordSteps.lastMonth());
        assertEquals(4, stored().size());

        // This month's expenses are 8 + 3.5 = 11.50 and its income is 100.00. The part-one amount
        // is 100 − 11.50 = 88.50.
        assertEquals("88.50", text(home, R.id.tv_fragment_main_part_one_amount));
        assertEquals("11.50", text(home, R.id.tv_fragment_main_part_one_second_amount));
        assertEquals("100.00", text(home, R.id.tv_fragment_main_part_two_second_amount));
        List<String> rows = RecordSteps.rows(home.findViewById(R.id.rv_fragment_main_list_normal));
        assertTrue(rows.toString(), rows.containsAll(List.of("早餐", "公交地铁", "工资")));
        assertTrue(rows.toString(), RecordSteps.labelled(rows, "支出：", "11.50") && RecordSteps.labelled(rows, "收入：", "100.00"));
        assertFalse("last month's record stays off this month's page", rows.contains("午餐"));
    }

    /** The bill list shows this month, and the month picker brings up another month. */
    @Test
    public void guestBrowsesBillsByMonth() {
        HomeActivity home = firstRunToHome(true);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "6", null);
        Calendar before = RecordSteps.lastMonth();
        RecordSteps.recordOn(RecordSteps.openAdd(home, 0), "午餐", "40", before);
        RecordSteps.recordOn(RecordSteps.openAdd(home, 1), "奖金", "300", before);

        click(home, R.id.ll_fragment_main_more_detail);
        Activity bills = follow();
        List<String> rows = RecordSteps.rows(bills.findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.contains("早餐") && !rows.contains("午餐"));

        click(bills, R.id.tv_fragment_record_detail_title);
        // When last month lies in the previous year (a run in January), the picker first steps
        // back a year with iv_left.
        if (before.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
            RecordSteps.keys(R.id.iv_left);
        }
        // Calendar.MONTH counts from 0, hence the + 1 in the "N月" row label: for example, 11 picks
        // "12月".
        RecordSteps.clickRow(RecordSteps.list(R.id.rv), (before.get(Calendar.MONTH) + 1) + "月");
        rows = RecordSteps.rows(bills.findViewById(R.id.rv));
        assertTrue(rows.toString(), rows.containsAll(List.of("午餐", "-40.00", "奖金", "+300.00")) && !rows.contains("早餐"));
        // The title must read year-month with a zero-padded month, for example "2023-04".
        assertEquals(String.format("%d-%02d", before.get(Calendar.YEAR), before.get(Calendar.MONTH) + 1),
                text(bills, R.id.tv_fragment_record_detail_title));
    }

    private static String text(Activity activity, int id) {
        // Casts the found view to TextView; an id that points at any other view type would throw
        // ClassCastException.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
