/*
 * Tests the recycle bin for accounts. Platform, task and asset accounts are added and deleted
 * through the mine tab's common-function screens. Server rows are checked with RecycleDriver's
 * rows and deleted helpers. The accounts are then restored from the bin's screens behind the VIP
 * gate's video, and the bin overview's counts are checked before and after.
 */
package com.hjq.demo.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(AppRunner.class)
public class AccountBinTest extends RecycleDriver {

    /** Common functions (mine tab), then one of its rows; the screen it opens. */
    private static Activity common(HomeActivity home, int row) {
        click(home, R.id.rl_main_bottom_mine);
        click(home, R.id.ll_mine_setting_common);
        Activity common = follow();
        click(common, row);
        return open();
    }

    /**
     * The type picker needs two taps, 全部 in the left column and then the platform in the right
     * one; deliver passes the pick back to the add screen. After saving, the list is resumed
     * rather than handed a result; addTaskAccount below hands the add screen's result back
     * instead.
     */
    private static void addPlatformAccount(Activity list, String platform, String account) {
        tapRight(list);
        Activity add = follow();
        click(add, R.id.sb_setting_platform_account_add_type);
        Activity pick = follow();
        settle(300);
        tapRow(pick, R.id.rv_category_control_left, "全部", -1);
        tapRow(pick, R.id.rv_category_control_right, platform, -1);
        deliver(add, pick);
        type(add, R.id.et_setting_platform_account_add, account);
        tapRight(add);
        resume(list);
    }

    private static void addTaskAccount(Activity list, String type, String account) {
        tapRight(list);
        Activity add = follow();
        click(add, R.id.sb_setting_task_account_add_type);
        Activity types = follow();
        settle(300);
        tapRow(types, R.id.rv_setting_task_type, type, -1);
        deliver(add, types);
        type(add, R.id.et_setting_task_account_add, account);
        tapRight(add);
        deliver(list, add);
    }

    /**
     * Sorted so that assertions do not depend on the server's row order; deleted picks either the
     * deleted rows or the live ones.
     */
    private static List<String> names(String table, String field, boolean deleted) {
        return rows(table, r -> deleted(r) == deleted).stream().map(r -> r.get(field).getAsString()).sorted().collect(Collectors.toList());
    }

    /**
     * Platform, task and asset accounts the user deleted wait in the recycle bin (with their counts on
     * the overview); the user ticks some or all and restores them after the VIP gate's video; restoring with
     * nothing ticked only says so.
     */
    @Test
    public void restoresDeletedAccounts() {
        // The video offer is set up before login.
        offerVideoForVip();
        HomeActivity home = login(true);
        Activity platforms = common(home, R.id.sb_setting_platform_account);
        addPlatformAccount(platforms, "淘宝", "tb_amy");
        addPlatformAccount(platforms, "京东", "jd_ben");
        for (String a : new String[]{"tb_amy", "jd_ben"}) {
            tapRow(platforms, R.id.rv_platform_account, a, R.id.iv_item_platform_account_delete);
            tapDialog(R.id.tv_message_confirm);
        }
        Activity tasks = common(home, R.id.sb_setting_task_account);
        addTaskAccount(tasks, "垫付任务", "dian01");
        addTaskAccount(tasks, "浏览任务", "liu02");
        for (String a : new String[]{"dian01", "liu02"}) {
            tapRow(tasks, R.id.rv_setting_task_account, a, R.id.iv_item_setting_task_account_delete);
            tapDialog(R.id.tv_message_confirm);
        }
        Activity assets = common(home, R.id.sb_setting_asset);
        tapRow(assets, R.id.rv_setting_asset, "现金", R.id.iv_item_setting_asset_section_delete);
        tapDialog(R.id.tv_message_confirm);
        // All three tables are checked at once, each list sorted, which puts jd_ben before tb_amy.
        assertEquals("[jd_ben, tb_amy][dian01, liu02][现金]", "" + names("platformAccounts", "account", true)
                + names("taskAccounts", "account", true) + names("assetAccounts", "name", true));

        Activity bin = openFromMine(home, R.id.ll_mine_setting_recycle);
        // The overview counts deleted accounts per kind: 2 task accounts, 2 platform accounts and
        // 1 asset account.
        assertEquals("[回收站, 账本记录, 赚钱任务账号, 2, 平台账号, 2, 资产账户, 1]", texts(bin.getWindow().getDecorView()).toString());

        click(bin, R.id.sb_recycle_bin_platform_account);
        Activity platformBin = open();
        assertEquals("[淘宝 tb_amy, 京东 jd_ben]", rowTexts(platformBin, R.id.rv).toString());
        // Restoring with nothing ticked only shows the toast; no dialog may be showing afterwards.
        click(platformBin, R.id.tv_resume);
        assertEquals("请勾选需要恢复的平台账号", toast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapRow(platformBin, R.id.rv, "tb_amy", -1);
        click(platformBin, R.id.tv_resume);
        watchVideo();
        assertEquals("恢复成功", toast());
        assertTrue(platformBin.isFinishing());
        // Only the ticked tb_amy comes back; jd_ben stays deleted.
        assertEquals("[tb_amy][jd_ben]", "" + names("platformAccounts", "account", false) + names("platformAccounts", "account", true));

        click(bin, R.id.sb_recycle_bin_task_account);
        Activity taskBin = open();
        // ll_all ticks every row, so both task accounts are restored.
        click(taskBin, R.id.ll_all);
        click(taskBin, R.id.tv_resume);
        watchVideo();
        assertTrue(taskBin.isFinishing());
        assertEquals("[dian01, liu02][]", "" + names("taskAccounts", "account", false) + names("taskAccounts", "account", true));

        click(bin, R.id.sb_recycle_bin_asset);
        Activity assetBin = open();
        tapRow(assetBin, R.id.rv, "现金", -1);
        click(assetBin, R.id.tv_resume);
        watchVideo();
        assertEquals("[现金][]", "" + names("assetAccounts", "name", false) + names("assetAccounts", "name", true));

        resume(bin);
        // Once the bin is resumed, the counts reflect the restores. jd_ben is the one deleted
        // account left, so the platform count is 1 and the others are 0.
        assertEquals("[回收站, 账本记录, 赚钱任务账号, 0, 平台账号, 1, 资产账户, 0]", texts(bin.getWindow().getDecorView()).toString());
    }
}
