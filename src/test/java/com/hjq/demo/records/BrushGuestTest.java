/*
 * Drives a guest's brush book on Robolectric and checks the results in both the local database and
 * the screens. Each test starts from firstRunToHome(false) and walks the UI with click, follow and
 * RecordSteps helpers. openWithdrawal is the shared route to a platform's withdrawal form, and
 * saveWithdrawal builds on it to set up records. After each flow the tests read the stored rows
 * through stored() and read the home withdraw list or its period totals. They expect amounts as
 * two-decimal strings, status 2 for the "yes" radio and 1 for "no", record type 3, and isSync 0.
 */
package com.hjq.demo.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The brush ("网赚") book of a guest: withdrawals kept in the local database, the book's home in withdraw mode. */
@RunWith(AppRunner.class)
public class BrushGuestTest extends RecordsDriver {

    /**
     * Loads every row with no filter, so the sizes asserted in the tests count all records in the
     * local table, not only the ones that test saved.
     */
    private static List<MainNormalSectionItem> stored() {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().loadAll();
    }

    /** Home "+" of a brush book (guest): the platform list, then the withdrawal form of the tapped platform. */
    private static Activity openWithdrawal(HomeActivity home, String platform) {
        // Each follow() picks up the activity the click before it started: first the platform
        // list, then the withdrawal form of the row tapped in it.
        click(home, R.id.rl_main_bottom_center);
        Activity platforms = follow();
        RecordSteps.clickRow((RecyclerView) platforms.findViewById(R.id.rv_platform_list), platform);
        return follow();
    }

    /** A guest records withdrawals (one saved with "record another"), refused without an amount. */
    @Test
    public void guestRecordsWithdrawals() {
        HomeActivity home = firstRunToHome(false);
        Activity form = openWithdrawal(home, "京东");
        // The toast count is read before the click, so the assertion demands exactly one new toast
        // whatever earlier steps showed.
        int toasts = ShadowToast.shownToastCount();
        click(form, R.id.tv_brush_bottom_right);
        assertEquals("no amount, no record", toasts + 1, ShadowToast.shownToastCount());
        assertTrue(stored().isEmpty());

        // The same form object is reused: "record another" (the left button) keeps it open, so the
        // second amount below is typed into it.
        RecordSteps.amount("500");
        click(form, R.id.rb_tx_status_yes);
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_left);
        assertFalse("record another keeps the form open", form.isFinishing());
        assertEquals(1, stored().size());
        RecordSteps.amount("120.5");
        click(form, R.id.rb_tx_status_no);
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertTrue(form.isFinishing());

        // Rows are expected in save order. "500" is stored as "500.00" and "120.5" as "120.50".
        // The yes radio gives status 2 and the no radio gives status 1.
        List<MainNormalSectionItem> rows = stored();
        assertEquals(2, rows.size());
        assertEquals("500.00", rows.get(0).getAmount());
        assertEquals(2, (int) rows.get(0).getStatus());
        assertEquals("120.50", rows.get(1).getAmount());
        assertEquals(1, (int) rows.get(1).getStatus());
        // Every row is expected to be a type 3 record of 京东 with isSync 0, which is the unsynced
        // state a guest's records keep.
        for (MainNormalSectionItem row : rows) {
            assertEquals(3, row.getRecordType());
            assertEquals("京东", row.getPlatformName());
            assertEquals(0, row.getIsSync());
        }
        // The withdraw tab's list is read from home; labelled pairs each status label with its
        // sum, so 120.50 must sit under 未到账 and 500.00 under 已到账.
        click(home, R.id.tv_main_tab_tx);
        List<String> shown = RecordSteps.rows(home.findViewById(R.id.rv_fragment_main_list_tx));
        assertTrue(shown.toString(), shown.containsAll(List.of("京东", "500.00", "120.50")));
        assertTrue(shown.toString(), RecordSteps.labelled(shown, "未到账：", "120.50") && RecordSteps.labelled(shown, "已到账：", "500.00"));
    }

    /** A withdrawal row opens its detail; "received" toggles, an edit changes the amount, delete removes it. */
    @Test
    public void guestTogglesEditsAndDeletesAWithdrawal() {
        HomeActivity home = firstRunToHome(false);
        // Two setup withdrawals with different platforms, so clickRow and find can tell the rows
        // apart by name.
        saveWithdrawal(home, "淘宝", "80");
        saveWithdrawal(home, "拼多多", "45");
        click(home, R.id.tv_main_tab_tx);
        RecyclerView list = home.findViewById(R.id.rv_fragment_main_list_tx);

        RecordSteps.clickRow(list, "淘宝");
        Activity detail = follow();
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("淘宝", "80.00", "本金")));
        RecordSteps.pause();
        // The toggle is expected to write status 2 to the stored row at once and to refresh the
        // home list, which is still the one read before the detail opened.
        click(detail, R.id.tv_status_toggle);
        assertEquals(2, (int) find("淘宝").getStatus());
        assertTrue(RecordSteps.labelled(RecordSteps.rows(list), "已到账：", "80.00"));

        RecordSteps.pause();
        click(detail, R.id.tv_brush_bottom_right);
        Activity edit = follow();
        // The edit form's amount field is tapped before typing; saveWithdrawal types into a new
        // form without this tap.
        RecordSteps.keys(R.id.tv_tx_amount);
        RecordSteps.amount("95");
        RecordSteps.pause();
        click(edit, R.id.tv_brush_bottom_right);
        assertTrue(edit.isFinishing());
        // Hands the finished edit's result back to the detail screen. The detail is then expected
        // to close itself.
        RecordSteps.returnResult(detail, edit);
        assertTrue(detail.isFinishing());
        assertEquals("95.00", find("淘宝").getAmount());
        // The count stays at 2, so saving an edit is expected to change the row in place rather
        // than add one.
        assertEquals(2, stored().size());

        RecordSteps.clickRow(list, "拼多多");
        Activity other = follow();
        RecordSteps.pause();
        // Deleting asks for confirmation: the latest dialog's confirm button is pressed, then
        // settle lets the delete and the list refresh run.
        click(other, R.id.tv_brush_bottom_left);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(300);
        assertTrue(other.isFinishing());
        assertEquals(1, stored().size());
        assertFalse(RecordSteps.rows(list).contains("拼多多"));
    }

    /**
     * The brush book's home in withdraw mode; its period tabs sum the withdrawals of that period
     * (yesterday's one only under "yesterday", last month's under "last month").
     */
    @Test
    public void guestBrushHomeSumsWithdrawalsByPeriod() {
        HomeActivity home = firstRunToHome(false);
        saveWithdrawal(home, "淘宝", "30");
        saveWithdrawal(home, "京东", "12");
        Activity form = openWithdrawal(home, "拼多多");
        // The date row opens the time screen. Its wheels are set to yesterday, and its result is
        // returned to the form before the amount is typed.
        click(form, R.id.ll_brush_date);
        Activity time = follow();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        RecordSteps.turnWheels(time, yesterday);
        click(time, R.id.tv_confirm);
        RecordSteps.returnResult(form, time);
        RecordSteps.keys(R.id.tv_tx_amount);
        RecordSteps.amount("7");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);

        form = openWithdrawal(home, "京东");
        click(form, R.id.ll_brush_date);
        time = follow();
        // A second 京东 withdrawal is dated last month, so it should count only under the last-month
        // tab.
        RecordSteps.turnWheels(time, RecordSteps.lastMonth());
        click(time, R.id.tv_confirm);
        RecordSteps.returnResult(form, time);
        RecordSteps.keys(R.id.tv_tx_amount);
        RecordSteps.amount("300");
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);

        click(home, R.id.tv_main_tab_tx);
        click(home, R.id.tv_main_wz_tab_last_month);
        // Yesterday falls in the previous month only when the test runs on the 1st. In that case
        // the 7 counts under last month too (300 + 7 = 307.00); otherwise only 300.00 shows.
        boolean yesterdayLastMonth = yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(yesterdayLastMonth ? "307.00" : "300.00", text(home, R.id.tv_fragment_main_part_one_amount));
        click(home, R.id.tv_main_wz_tab_today);
        // Today holds only the two setup withdrawals: 30 + 12 = 42.00 from 淘宝 and 京东, which is why
        // the footer reads two platforms.
        assertEquals("42.00", text(home, R.id.tv_fragment_main_part_one_amount));
        assertTrue(texts(home.findViewById(R.id.tv_fragment_main_bottom)).toString().contains("来自2个平台"));
        click(home, R.id.tv_main_wz_tab_yesterday);
        assertEquals("7.00", text(home, R.id.tv_fragment_main_part_one_amount));
        click(home, R.id.tv_main_wz_tab_week);
        // The week tab shows 42.00, or 49.00 when yesterday is in the same week (42 + 7). Which
        // one depends on the weekday of the run, so either is accepted.
        assertTrue(List.of("42.00", "49.00").contains(text(home, R.id.tv_fragment_main_part_one_amount)));
    }

    /**
     * Asserts that the form closed, so a setup step that was refused fails right here instead of
     * in a later count.
     */
    private static void saveWithdrawal(HomeActivity home, String platform, String amount) {
        Activity form = openWithdrawal(home, platform);
        RecordSteps.amount(amount);
        RecordSteps.pause();
        click(form, R.id.tv_brush_bottom_right);
        assertTrue(form.isFinishing());
    }

    private static MainNormalSectionItem find(String platform) {
        // Returns the first stored row with that platform name. If none exists it throws an
        // AssertionError naming the platform.
        for (MainNormalSectionItem row : stored()) if (platform.equals(row.getPlatformName())) return row;
        throw new AssertionError("no record of " + platform);
    }

    /**
     * Casts the found view to TextView; an id that points at some other view type would throw
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
