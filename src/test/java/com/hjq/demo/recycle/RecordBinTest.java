package com.hjq.demo.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(AppRunner.class)
public class RecordBinTest extends RecycleDriver {

    /** The user's records on the server (category names), live or deleted. */
    private static List<String> onServer(String table, boolean deleted) {
        return rows(table, r -> deleted(r) == deleted).stream().map(r -> r.get("categoryCodeName").getAsString())
                .sorted().collect(Collectors.toList());
    }

    /**
     * Batch settings of a normal book list its records; ticked ones are deleted after the VIP gate's
     * video (into the recycle bin) and leave the list; deleting with nothing ticked only says so, and closing the
     * VIP gate's dialog without the video deletes nothing.
     */
    @Test
    public void batchDeletesNormalRecords() {
        offerVideoForVip();
        HomeActivity home = login(true);
        recordCash(home, 0, "早餐", "9");
        recordCash(home, 0, "午餐", "32");
        recordCash(home, 1, "工资", "260");
        Activity batch = openFromMine(home, R.id.ll_mine_setting_batch);
        tapRow(batch, R.id.rv_batch, "日常账本", -1);
        Activity normal = open();
        assertEquals(3, rowTexts(normal, R.id.rv_batch_normal).stream().filter(r -> r.contains(":")).count());
        click(normal, R.id.tv_batch_normal_delete);
        assertToast("请选择记录后在进行操作");
        assertEquals("[午餐, 工资, 早餐][]", "" + onServer(CASH, false) + onServer(CASH, true));
        tapRow(normal, R.id.rv_batch_normal, "早餐", R.id.content);
        tapRow(normal, R.id.rv_batch_normal, "工资", R.id.content);
        click(normal, R.id.tv_batch_normal_delete);
        tapDialog(R.id.tv_message_confirm);
        vipDialog().findViewById(R.id.iv_close).performClick();
        settle(1000);
        assertEquals("[午餐, 工资, 早餐][]", "" + onServer(CASH, false) + onServer(CASH, true));
        assertShown(normal, R.id.rv_batch_normal, List.of("午餐", "工资", "早餐"));
        click(normal, R.id.tv_batch_normal_delete);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        assertToast("删除成功");
        assertEquals("[午餐][工资, 早餐]", "" + onServer(CASH, false) + onServer(CASH, true));
        assertShown(normal, R.id.rv_batch_normal, List.of("午餐"));
    }

    /** Waits for the list to show the records (it reloads after a change). */
    private static void assertShown(Activity screen, int list, List<String> expected) {
        if (!waitFor(() -> shown(screen, list).equals(expected))) assertEquals(expected, shown(screen, list));
    }

    /** The categories of the record rows a list shows (day headers left out). */
    private static List<String> shown(Activity screen, int list) {
        return rowTexts(screen, list).stream().filter(r -> !r.matches("\\d{4}-.*|\\d\\d-\\d\\d.*")).map(r -> r.split(" ")[0])
                .sorted().collect(Collectors.toList());
    }

    /**
     * The recycle bin lists the books that have deleted records (none before the user deletes any) and
     * counts the deleted accounts; a book row opens that book's bin under its name.
     */
    @Test
    public void overviewListsBooksWithDeletedRecords() {
        offerVideoForVip();
        HomeActivity home = login(true);
        recordCash(home, 0, "早餐", "9");
        recordCash(home, 1, "工资", "260");
        Activity bin = openFromMine(home, R.id.ll_mine_setting_recycle);
        assertEquals("[]", rowTexts(bin, R.id.rv_recycle_bin).toString());
        batchDelete(home, "日常账本", "早餐", "工资");
        resume(bin);
        assertEquals("[回收站, 账本记录, 日常账本, 赚钱任务账号, 0, 平台账号, 0, 资产账户, 0]", texts(bin.getWindow().getDecorView()).toString());
        tapRow(bin, R.id.rv_recycle_bin, "日常账本", -1);
        Activity book = open();
        assertEquals("RecycleBinNormalActivity", book.getClass().getSimpleName());
        assertEquals("日常账本", texts(book.findViewById(R.id.title_bar)).get(0));
        assertShown(book, R.id.rv_recycle_bin_normal, List.of("工资", "早餐"));
    }

    /**
     * The bin of a normal book lists its deleted records, by type when filtered; the ticked ones come back
     * after the VIP gate's video (on the server and out of the bin); restoring with nothing ticked only says so.
     */
    @Test
    public void restoresNormalRecords() {
        offerVideoForVip();
        HomeActivity home = login(true);
        recordCash(home, 0, "早餐", "9");
        recordCash(home, 0, "午餐", "32");
        recordCash(home, 1, "工资", "260");
        batchDelete(home, "日常账本", "早餐", "工资");
        Activity bin = openFromMine(home, R.id.ll_mine_setting_recycle);
        tapRow(bin, R.id.rv_recycle_bin, "日常账本", -1);
        Activity normal = open();
        assertShown(normal, R.id.rv_recycle_bin_normal, List.of("工资", "早餐"));
        click(normal, R.id.tv_recycle_bin_normal_restore);
        assertToast("请选择记录后在进行操作");
        assertEquals("[午餐][工资, 早餐]", "" + onServer(CASH, false) + onServer(CASH, true));
        click(normal, R.id.ll_type);
        filter("支出");
        assertShown(normal, R.id.rv_recycle_bin_normal, List.of("早餐"));
        tapRow(normal, R.id.rv_recycle_bin_normal, "早餐", R.id.content);
        click(normal, R.id.tv_recycle_bin_normal_restore);
        tapDialog(R.id.tv_message_confirm);
        watchVideo();
        assertToast("恢复成功");
        assertEquals("[午餐, 早餐][工资]", "" + onServer(CASH, false) + onServer(CASH, true));
        assertShown(normal, R.id.rv_recycle_bin_normal, List.of());
    }

    /**
     * A normal book's bin opened without a connection; once the connection is back, picking a date range
     * reloads the bin and the wait comes down (the screen stays usable).
     */
    @Test
    public void binOpenedOfflineReloadsByDateOnceOnline() {
        offerVideoForVip();
        HomeActivity home = login(true);
        recordCash(home, 0, "早餐", "9");
        batchDelete(home, "日常账本", "早餐");
        Activity bin = openFromMine(home, R.id.ll_mine_setting_recycle);
        ConnectivityManager cm = (ConnectivityManager) bin.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tapRow(bin, R.id.rv_recycle_bin, "日常账本", -1);
        Activity normal = open();
        shadowOf(cm).setActiveNetworkInfo(online);
        click(normal, R.id.ll_date);
        onScreen(R.id.tv_date_confirm).performClick();
        settle(1000);
        assertEquals("筛选中", texts(normal.findViewById(R.id.ll_date)).get(0));
        assertFalse("wait dialog shown", ShadowDialog.getLatestDialog().isShowing());
    }
}
