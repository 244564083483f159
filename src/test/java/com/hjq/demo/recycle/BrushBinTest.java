/*
 * Tests the batch-settings screen and the recycle bin of the brush book (网赚账本), which keeps task
 * records on one tab and withdrawals on the other. Records are made with RecycleDriver's
 * recordTask and recordWithdrawals. They are ticked row by row or all at once, then changed or
 * deleted; each change passes a confirm dialog and the VIP gate's video. The bin then restores the
 * ticked ones. Each step is checked against the server through onServer, and some steps also
 * against the rows the screen shows.
 */
package com.hjq.demo.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The brush book's records in batch settings and in the recycle bin: task records and withdrawals. */
@RunWith(AppRunner.class)
public class BrushBinTest extends RecycleDriver {

    /** The user's records of a table on the server, as "key:field" (live ones only unless deleted is given). */
    private static List<String> onServer(String table, boolean deleted, String key, String field) {
        // Builds one string per row: with a field it is "key:field", for example 京东 and
        // isClearPrincipal 1 give "京東:1"; with null it is just the key.
        Function<JsonObject, String> show = r -> r.get(key).getAsString() + (field == null ? "" : ":" + r.get(field).getAsString());
        return rows(table, r -> deleted(r) == deleted).stream().map(show).sorted().collect(Collectors.toList());
    }

    /** Mine tab, batch settings, the brush book; the batch screen with its task (网赚) and withdrawal (提现) tabs. */
    private static Activity batchBrush(HomeActivity home) {
        // The batch screen lists the books, and tapping the brush book's row opens its batch
        // screen.
        Activity batch = openFromMine(home, R.id.ll_mine_setting_batch);
        tapRow(batch, R.id.rv_batch, "网赚账本", -1);
        return open();
    }

    /** The option dialog of "修改状态": taps the option, confirms, passes the VIP gate. */
    private static void modifyStatus(String option) {
        // The option list is in the latest dialog's window, so this must run right after the
        // modify-status button has opened that dialog.
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapRow(options, R.id.rv_dialog, option, -1);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
    }

    /** Ticked task records get "principal returned" set, or are deleted, after the VIP gate's video. */
    @Test
    public void batchEditsAndDeletesTaskRecords() {
        offerVideoForVip();
        HomeActivity home = login(false);
        recordTask(home, "淘宝", "50", "5");
        recordTask(home, "京东", "80", "8");
        Activity brush = batchBrush(home);
        click(brush, R.id.tv_batch_brush_wz_modify_status);
        // Modifying with nothing ticked only shows the toast; the rows are ticked after this
        // check.
        assertToast("请选择记录后在进行操作");
        tapRow(brush, R.id.rv_batch_brush_wz, "淘宝", R.id.content);
        tapRow(brush, R.id.rv_batch_brush_wz, "京东", R.id.content);
        click(brush, R.id.tv_batch_brush_wz_modify_status);
        modifyStatus("本金已返");
        assertToast("修改成功");
        // Both ticked records get isClearPrincipal 1, while isClearCommission stays 0. This shows
        // that only the chosen field changes.
        assertEquals("[京东:1, 淘宝:1]", onServer(TASK, false, "platformName", "isClearPrincipal").toString());
        assertEquals("[京东:0, 淘宝:0]", onServer(TASK, false, "platformName", "isClearCommission").toString());

        tapRow(brush, R.id.rv_batch_brush_wz, "淘宝", R.id.content);
        click(brush, R.id.tv_batch_brush_wz_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        assertToast("删除成功");
        // The first list is live records and the second deleted ones, so 淘宝 moved to the bin and
        // 京东 did not.
        assertEquals("[京东][淘宝]", "" + onServer(TASK, false, "platformName", null) + onServer(TASK, true, "platformName", null));
        // The list reloads after a delete, so this waits for 淘宝 to leave it. The count below then
        // makes sure exactly one 京东 row is still shown.
        waitFor(() -> !String.join("", rowTexts(brush, R.id.rv_batch_brush_wz)).contains("淘宝"));
        assertEquals(1, rowTexts(brush, R.id.rv_batch_brush_wz).stream().filter(r -> r.contains("京东")).count());
    }

    /** Ticked withdrawals are marked received, or deleted, after the VIP gate's video. */
    @Test
    public void batchEditsAndDeletesWithdrawals() {
        offerVideoForVip();
        HomeActivity home = login(false);
        // Two withdrawals, of 30 and 45, recorded for the same platform.
        recordWithdrawals(home, "京东", "30", "45");
        Activity brush = batchBrush(home);
        // Tab 1 is the withdrawal tab; delete is clicked before any row is ticked.
        tab(brush, R.id.mi_batch_brush, 1);
        click(brush, R.id.tv_batch_brush_tx_delete);
        assertToast("请选择记录后在进行操作");
        tapRow(brush, R.id.rv_batch_brush_tx, "30.00", R.id.content);
        tapRow(brush, R.id.rv_batch_brush_tx, "45.00", R.id.content);
        click(brush, R.id.tv_batch_brush_tx_modify_status);
        modifyStatus("已到账");
        assertToast("修改成功");
        // 已到账 sets status 2 on both ticked withdrawals.
        assertEquals("[30.00:2, 45.00:2]", onServer(WITHDRAW, false, "amount", "status").toString());

        tapRow(brush, R.id.rv_batch_brush_tx, "45.00", R.id.content);
        click(brush, R.id.tv_batch_brush_tx_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        assertToast("删除成功");
        // Only the ticked 45.00 is deleted; 30.00 stays live.
        assertEquals("[30.00][45.00]", "" + onServer(WITHDRAW, false, "amount", null) + onServer(WITHDRAW, true, "amount", null));
    }

    /**
     * The brush book's bin lists its deleted task records and withdrawals on two tabs; the ticked ones come
     * back after the VIP gate's video; restoring with nothing ticked only says so.
     */
    @Test
    public void restoresTaskRecordsAndWithdrawals() {
        offerVideoForVip();
        HomeActivity home = login(false);
        recordTask(home, "淘宝", "50", "5");
        recordTask(home, "京东", "80", "8");
        recordWithdrawals(home, "京东", "30", "45");
        Activity brush = batchBrush(home);
        // The check-all box on the task tab ticks both records, so both go to the bin.
        click(brush, R.id.cb_batch_brush_wz_check_all);
        click(brush, R.id.tv_batch_brush_wz_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        tab(brush, R.id.mi_batch_brush, 1);
        tapRow(brush, R.id.rv_batch_brush_tx, "30.00", R.id.content);
        click(brush, R.id.tv_batch_brush_tx_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        // Both task records are deleted at this point. Of the withdrawals, only 30.00 was deleted.
        assertEquals("[][京东, 淘宝]", "" + onServer(TASK, false, "platformName", null) + onServer(TASK, true, "platformName", null));

        Activity bin = openFromMine(home, R.id.ll_mine_setting_recycle);
        // In the bin overview, the brush book's row opens that book's bin.
        tapRow(bin, R.id.rv_recycle_bin, "网赚账本", -1);
        Activity book = open();
        // Restoring with nothing ticked only shows the toast.
        click(book, R.id.tv_recycle_bin_brush_wz_restore);
        assertToast("请选择记录后在进行操作");
        tapRow(book, R.id.rv_recycle_bin_brush_wz, "淘宝", R.id.content);
        click(book, R.id.tv_recycle_bin_brush_wz_restore);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        assertToast("恢复成功");
        // Only the ticked 淘宝 is live again, and 京东 stays in the bin.
        assertEquals("[淘宝][京东]", "" + onServer(TASK, false, "platformName", null) + onServer(TASK, true, "platformName", null));
        waitFor(() -> !String.join("", rowTexts(book, R.id.rv_recycle_bin_brush_wz)).contains("淘宝"));
        assertEquals(1, rowTexts(book, R.id.rv_recycle_bin_brush_wz).stream().filter(r -> r.contains("京东")).count());

        // On the bin's withdrawal tab, restoring 30.00 leaves no deleted withdrawal, since 45.00
        // was never deleted in this test.
        tab(book, R.id.mi_recycle_bin_brush, 1);
        tapRow(book, R.id.rv_recycle_bin_brush_tx, "30.00", R.id.content);
        click(book, R.id.tv_recycle_bin_brush_tx_restore);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        assertEquals("[30.00, 45.00][]", "" + onServer(WITHDRAW, false, "amount", null) + onServer(WITHDRAW, true, "amount", null));
    }

    /** Once the bin's withdrawal tab has listed a deleted withdrawal, no wait dialog stays over it. */
    @Test
    public void withdrawalBinLeavesNoWaitOnceListed() {
        // One withdrawal is deleted so that the bin's withdrawal tab has a row to list.
        offerVideoForVip();
        HomeActivity home = login(false);
        recordWithdrawals(home, "京东", "30");
        Activity brush = batchBrush(home);
        tab(brush, R.id.mi_batch_brush, 1);
        tapRow(brush, R.id.rv_batch_brush_tx, "30.00", R.id.content);
        click(brush, R.id.tv_batch_brush_tx_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        Activity bin = openFromMine(home, R.id.ll_mine_setting_recycle);
        tapRow(bin, R.id.rv_recycle_bin, "网赚账本", -1);
        Activity book = open();
        tab(book, R.id.mi_recycle_bin_brush, 1);
        // The list loads in the background, so the wait is for 30.00 to appear. Only then are the
        // dialogs checked.
        assertTrue(waitFor(() -> String.join("", rowTexts(book, R.id.rv_recycle_bin_brush_tx)).contains("30.00")));
        // Counts the shown dialogs that hold the wait message view; none may remain.
        assertEquals(0, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_wait_message) != null).count());
    }
}
