/*
 * Drives the asset-account screens as a freshly logged-in user and checks three places after each
 * step: the flattened text of on-screen lists, the rows kept in the test server's store, and the
 * local table read through RecordDbHelper. Every test opens a screen by a click, takes the
 * activity it started with follow(), and after a picker or form closes calls deliver(opener,
 * child) before asserting on the opener. List assertions compare section headers, counts and each
 * account's texts in screen order, so list positions such as row 1 (cash) and row 3 (first account
 * of the second section) recur.
 */
package com.hjq.demo.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Asset accounts from the mine tab, as a logged-in user. */
@RunWith(AppRunner.class)
public class AssetJobsTest extends AssetSteps {

    /** The overview groups the accounts by type and sums assets, credit-card debt and net assets. */
    @Test
    public void overviewGroupsAccountsByTypeWithTotals() {
        // The int after the type picks the bank; in these tests 0 shows as 工商银行, 1 as 农业银行 and 2
        // as 中国银行.
        Activity overview = openAssets(login(), DEBIT_CARD, 0, null, "1234", "500");
        click(overview, R.id.tv_asset_control_add);
        addAccount(CREDIT_CARD, 1, null, "9876", "200");
        // Gives the overview time to refresh its list and totals before they are read.
        settle(300);

        // Each section flattens to header, account count, then name and balance per account; the
        // cash account already exists after login, at 0.00.
        assertRows("[现金, 1, 现金, 0.00, 储蓄卡, 1, 工商银行  (1234), 500.00, 信用卡, 1, 农业银行  (9876), 200.00]", overview, R.id.rv_asset_control);
        assertText("500.00", overview, R.id.tv_asset_control_asset);
        assertText("200.00", overview, R.id.tv_asset_control_debt);
        // The credit card's 200 counts as debt, not as an asset, so net assets = 500.00 − 200.00 =
        // 300.00.
        assertText("300.00", overview, R.id.tv_asset_control_net_asset);
    }

    /** Cash, bank card and network accounts are added on the server and kept locally; a nameless one is refused. */
    @Test
    public void addsCashCardAndNetworkAccounts() {
        Activity overview = openAssets(login());
        click(overview, R.id.tv_asset_control_add);
        Activity add = follow();
        clickRow(add, R.id.rv_account_add, CASH);
        Activity form = follow();
        // An empty name with an amount of 30 is refused before anything reaches the server.
        type(form, R.id.et_account_add_edit_name, "");
        type(form, R.id.tv_account_add_edit_amount, "30");
        click(form, R.id.tv_account_add_edit_save);
        assertEquals("请输入账户名称", toast());
        // The single server row is the cash account that login starts with.
        assertEquals(1, serverAccounts().size());
        type(form, R.id.et_account_add_edit_name, "零钱罐");
        click(form, R.id.tv_account_add_edit_save);
        waitFor(form::isFinishing);
        // Delivering the finished form back closes the type chooser too.
        deliver(add, form);
        assertTrue(add.isFinishing());

        click(overview, R.id.tv_asset_control_add);
        addAccount(DEBIT_CARD, 2, null, "5555", "1200.5");
        click(overview, R.id.tv_asset_control_add);
        addAccount(NETWORK, 0, "支付宝", "me@pay", "66");
        settle(300);

        // The new 零钱罐 joins the cash section (count 2), and 1200.5 is shown rounded to two places.
        assertRows("[现金, 2, 现金, 0.00, 零钱罐, 30.00, 储蓄卡, 1, 中国银行  (5555), 1200.50, 网络账户, 1, 支付宝, 66.00]", overview, R.id.rv_asset_control);
        List<com.google.gson.JsonObject> rows = serverAccounts();
        // Server order is cash, 零钱罐, debit card, network account, so the network account is index
        // 3.
        assertEquals(4, rows.size());
        // The network account named 支付宝 is stored with typeCode aliPay and the typed text as its
        // code.
        assertEquals("aliPay", rows.get(3).get("typeCode").getAsString());
        assertEquals("me@pay", rows.get(3).get("code").getAsString());
        // Excluding the name 现金 leaves 零钱罐, the debit card and 支付宝.
        assertEquals(3, RecordDbHelper.listAssetAccounts().stream().filter(a -> !"现金".equals(a.getName())).count());
    }

    /** An account's months and records, balance changes (an empty amount is refused) and their history. */
    @Test
    public void accountDetailAdjustsBalanceAndKeepsHistory() {
        Activity overview = openAssets(login(), DEBIT_CARD, 0, null, "1234", "500");
        // Row 3 is the debit card: rows 0 to 2 are the cash header, the cash account and the 储蓄卡
        // header.
        clickRow(overview, R.id.rv_asset_control, 3);
        Activity detail = follow();
        assertText("500.00", detail, R.id.tv_asset_control_detail_balance);

        click(detail, R.id.iv_asset_control_detail_balance_edit);
        // The first dialog is confirmed; the input dialog is then confirmed while still empty.
        dialogClick(R.id.tv_confirm);
        dialogClick(R.id.tv_input_confirm);
        assertEquals("金额不能为空", toast());
        // 500 to 650.5 records +150.50 as income, then 600 records −50.50 as spending.
        changeBalance(detail, "650.5");
        changeBalance(detail, "600");
        assertText("600.00", detail, R.id.tv_asset_control_detail_balance);
        clickMonth(detail, R.id.expand_list, 0);
        String month = new java.text.SimpleDateFormat("MM月 yyyy").format(new java.util.Date());
        // Only the current month's group exists; its records are listed newest first, each with
        // the balance after it.
        assertEquals("[" + month + ", 0.00, 0.00, 余额, 600.00, 余额变更, T, -50.50, 支, 余额：600.00, 余额变更, T, 150.50, 收, 余额：650.50]",
                months(detail, R.id.expand_list));

        click(detail, R.id.iv_history);
        Activity history = follow();
        // The history list fills asynchronously, so this waits for the first entry before reading
        // it.
        waitFor(() -> rows(history, R.id.rv).contains("余额变更"));
        String rows = rows(history, R.id.rv);
        // The timestamps vary, so the regex accepts any digits, dashes, colons and spaces; the
        // newest entry comes first with its after and before balances.
        assertTrue(rows, rows.matches("\\[余额变更, [-0-9: ]+, 变更后, 600.00, 变更前, 650.50, 余额变更, [-0-9: ]+, 变更后, 650.50, 变更前, 500.00\\]"));
        // The overview's total follows the new balance without being reopened.
        assertText("600.00", overview, R.id.tv_asset_control_asset);
    }

    /** Money moves between two accounts; a zero amount and the same account on both sides are refused. */
    @Test
    public void transfersBetweenTwoAccounts() {
        Activity overview = openAssets(login(), DEBIT_CARD, 0, null, "1234", "500");
        ((com.hjq.bar.TitleBar) overview.findViewById(R.id.title_bar)).getRightView().performClick();
        Activity transfer = follow();
        click(transfer, R.id.tv_asset_transfer_save);
        // A zero amount is refused before the accounts are checked.
        assertEquals("金额不能为0", toast());
        click(transfer, R.id.tv_asset_transfer_amount);
        keypad(topWindow(), "120.5");
        // The amount is keyed on the keypad window on top and confirmed with its own save button.
        click(topWindow(), R.id.btnSave);
        pickAccount(transfer, R.id.tv_asset_transfer_source, 3);
        pickAccount(transfer, R.id.tv_asset_transfer_destination, 3);
        click(transfer, R.id.tv_asset_transfer_save);
        // Row 3, the debit card, on both sides is refused.
        assertEquals("转入账号不能和转出账号一样", toast());
        pickAccount(transfer, R.id.tv_asset_transfer_destination, 1);
        type(transfer, R.id.et_asset_transfer_ps, "取现");
        click(transfer, R.id.tv_asset_transfer_save);
        assertEquals("转移成功", toast());
        assertTrue(transfer.isFinishing());
        settle(300);
        // 120.50 moves from the card (500 → 379.50) to cash (0 → 120.50); total assets stay
        // 500.00.
        assertRows("[现金, 1, 现金, 120.50, 储蓄卡, 1, 工商银行  (1234), 379.50]", overview, R.id.rv_asset_control);
        assertText("500.00", overview, R.id.tv_asset_control_asset);

        clickRow(overview, R.id.rv_asset_control, 1);
        Activity cash = follow();
        clickMonth(cash, R.id.expand_list, 0);
        // The only record in cash's first month is the transfer, which opens its detail page.
        clickRecord(cash, R.id.expand_list, 0, 0);
        Activity shown = follow();
        // The source shows the bank name without the card suffix used in the lists.
        assertEquals("120.50 工商银行 现金 取现", text(shown, R.id.tv_asset_transfer_detail_amount) + " " + text(shown, R.id.tv_asset_transfer_detail_source)
                + " " + text(shown, R.id.tv_asset_transfer_detail_destination) + " " + text(shown, R.id.tv_asset_transfer_detail_ps));
    }

    /** The settings list edits an account (a wrong card number is refused) and deletes another. */
    @Test
    public void settingsEditAndDeleteAccounts() {
        HomeActivity home = login();
        click(home, R.id.rl_main_bottom_mine);
        openCommonSetting(home, R.id.sb_setting_asset);
        Activity settings = follow();
        ((com.hjq.bar.TitleBar) settings.findViewById(R.id.title_bar)).getRightView().performClick();
        addAccount(DEBIT_CARD, 0, null, "1234", "500");
        ((com.hjq.bar.TitleBar) settings.findViewById(R.id.title_bar)).getRightView().performClick();
        addAccount(DEBIT_CARD, 1, null, "4321", "80");
        settle(300);
        // The settings list shows 编辑 and 删除 per account and no balances.
        assertRows("[现金, 1, 现金, 编辑, 删除, 储蓄卡, 2, 工商银行  (1234), 编辑, 删除, 农业银行  (4321), 编辑, 删除]", settings, R.id.rv_setting_asset);

        // Row 3 is the 1234 card; row 4 is the 4321 card.
        clickInRow(settings, R.id.rv_setting_asset, 3, R.id.iv_item_setting_asset_section_edit);
        Activity edit = follow();
        assertText("500.00", edit, R.id.et_setting_asset_edit_amount);
        type(edit, R.id.et_setting_asset_edit_name, "工资卡");
        type(edit, R.id.et_setting_asset_edit_code, "12");
        click(edit, R.id.tv_bottom_right);
        // A two-digit card number is refused; the later 8888 is accepted.
        assertEquals("请输入正确的卡号", toast());
        type(edit, R.id.et_setting_asset_edit_code, "8888");
        type(edit, R.id.et_setting_asset_edit_amount, "450");
        click(edit, R.id.tv_bottom_right);
        assertTrue(edit.isFinishing());
        clickInRow(settings, R.id.rv_setting_asset, 4, R.id.iv_item_setting_asset_section_delete);
        dialogClick(R.id.tv_message_confirm);
        settle(300);

        assertRows("[现金, 1, 现金, 编辑, 删除, 储蓄卡, 1, 工资卡  (8888), 编辑, 删除]", settings, R.id.rv_setting_asset);
        List<com.google.gson.JsonObject> rows = serverAccounts();
        // The deleted 4321 card, third on the server after cash and the 1234 card, stays there
        // marked isDelete=1.
        assertEquals(1, rows.get(2).get("isDelete").getAsInt());
        // Locally the deleted card is gone and the edited one carries its new name.
        assertEquals("[工资卡]", RecordDbHelper.listAssetAccounts().stream().map(a -> a.getName()).filter(n -> !"现金".equals(n)).collect(java.util.stream.Collectors.toList()).toString());
        Activity overview = openAssets(home);
        // A freshly opened overview shows the edited name, card number and amount 450.00.
        assertRows("[现金, 1, 现金, 0.00, 储蓄卡, 1, 工资卡  (8888), 450.00]", overview, R.id.rv_asset_control);
    }

    /** The account picker adds accounts, sorts them within their type (not across types) and returns the pick. */
    @Test
    public void pickerAddsSortsAndPicks() {
        Activity overview = openAssets(login());
        ((com.hjq.bar.TitleBar) overview.findViewById(R.id.title_bar)).getRightView().performClick();
        Activity transfer = follow();
        click(transfer, R.id.tv_asset_transfer_source);
        Activity picker = follow();
        ((com.hjq.bar.TitleBar) picker.findViewById(R.id.title_bar)).getRightView().performClick();
        addAccount(CASH, 0, "钱包", null, "20");
        ((com.hjq.bar.TitleBar) picker.findViewById(R.id.title_bar)).getRightView().performClick();
        addAccount(DEBIT_CARD, 0, null, "1234", "500");
        settle(300);
        assertRows("[现金, 2, 现金, 0.00, 钱包, 20.00, 储蓄卡, 1, 工商银行  (1234), 500.00]", picker, R.id.rv_assert_list);

        click(picker, R.id.tv_asset_account_sort);
        // Sort mode is on while the button reads 完成.
        assertText("完成", picker, R.id.tv_asset_account_sort);
        // Dragging the card (row 4) into the cash section (row 1) is refused: accounts sort only
        // within their type.
        assertTrue(!drag(picker, R.id.rv_assert_list, 4, 1));
        // 钱包 (row 2) moves above 现金 (row 1) within the cash section.
        assertTrue(drag(picker, R.id.rv_assert_list, 2, 1));
        click(picker, R.id.tv_asset_account_sort);
        assertEquals("排序成功", toast());
        // Leaving sort mode saves the order, as the toast confirms.
        assertRows("[现金, 2, 钱包, 20.00, 现金, 0.00, 储蓄卡, 1, 工商银行  (1234), 500.00]", picker, R.id.rv_assert_list);
        clickRow(picker, R.id.rv_assert_list, 4);
        deliver(transfer, picker);
        // Row 4, the card, is handed back and shown with its bank and last digits.
        assertText("工商银行  (1234)", transfer, R.id.tv_asset_transfer_source);

        click(transfer, R.id.tv_asset_transfer_destination);
        // A new picker opened from the destination keeps the saved order.
        assertRows("[现金, 2, 钱包, 20.00, 现金, 0.00, 储蓄卡, 1, 工商银行  (1234), 500.00]", follow(), R.id.rv_assert_list);
    }

    /** The overall default withdraw-asset account is set from the picker and cleared with its "none" row. */
    @Test
    public void defaultWithdrawAssetAccount() {
        HomeActivity home = login();
        // A network account named 微信钱包 with code wx and 10.
        Activity overview = openAssets(home, NETWORK, 1, "微信钱包", "wx", "10");
        openCommonSetting(home, R.id.sb_setting_tx_default_asset_account);
        Activity setting = follow();
        // No default withdraw account is set for a new user.
        assertText("", setting, R.id.tv_default_asset_account);
        click(setting, R.id.sb_default_asset_account);
        Activity picker = follow();
        // Row 3 is 微信钱包, the first row after the cash section.
        clickRow(picker, R.id.rv_assert_list, 3);
        deliver(setting, picker);
        assertText("微信钱包", setting, R.id.tv_default_asset_account);
        // Setting the default writes one server row for this user.
        assertEquals(1, server.store.table("withdrawAssetSettings").find(s -> s.get("userId").getAsLong() == userId()).size());

        click(setting, R.id.sb_default_asset_account);
        picker = follow();
        // The none row clears the default and its server row.
        click(picker, R.id.ll_none);
        deliver(setting, picker);
        assertText("", setting, R.id.tv_default_asset_account);
        assertEquals(0, server.store.table("withdrawAssetSettings").find(s -> s.get("userId").getAsLong() == userId()).size());
    }

    /** A platform's default account and its accounts' own ones; removing the platform drops them. */
    @Test
    public void withdrawAssetDefaultsPerPlatformAndAccount() {
        HomeActivity home = login();
        // A zero-balance card, only needed as a pickable account.
        Activity overview = openAssets(home, DEBIT_CARD, 0, null, "1234", "0");
        Activity common = openCommonSetting(home, R.id.sb_setting_platform_account);
        Activity platformAccounts = follow();
        // Two Taobao platform accounts are added through the platform picker.
        for (String name : new String[]{"tb_alice", "tb_bob"}) {
            clickRight(platformAccounts);
            Activity add = follow();
            click(add, R.id.sb_setting_platform_account_add_type);
            pickPlatform(add, "淘宝");
            type(add, R.id.et_setting_platform_account_add, name);
            clickRight(add);
        }

        click(common, R.id.sb_setting_tx_default_asset_account);
        Activity setting = follow();
        click(setting, R.id.sb_default_asset_account_add);
        pickPlatform(setting, "淘宝");
        // Picking 淘宝 opens that platform's detail page with its accounts.
        Activity detail = follow();
        assertRows("[tb_alice, tb_bob]", detail, R.id.rv);
        // The delete action is hidden until defaults have been saved for the platform.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_delete).getVisibility());
        click(detail, R.id.sb_default_asset_account);
        Activity picker = follow();
        // Row 1, the cash account, becomes the platform's default.
        clickRow(picker, R.id.rv_assert_list, 1);
        deliver(detail, picker);
        assertText("现金", detail, R.id.tv_default_asset_account);
        // Row 1 of the detail list is tb_bob, which gets its own default, the card at picker row
        // 3.
        clickRow(detail, R.id.rv, 1);
        picker = follow();
        clickRow(picker, R.id.rv_assert_list, 3);
        deliver(detail, picker);
        // An account with its own default shows that account's bank name after it.
        assertRows("[tb_alice, tb_bob, 工商银行]", detail, R.id.rv);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete).getVisibility());

        click(common, R.id.sb_setting_tx_default_asset_account);
        Activity again = follow();
        // The platform list now holds the one platform with saved defaults.
        assertRows("[淘宝]", again, R.id.rv);
        clickRow(again, R.id.rv, 0);
        Activity platform = follow();
        assertText("现金", platform, R.id.tv_default_asset_account);
        // Deleting the platform after confirmation closes its page.
        click(platform, R.id.tv_delete);
        dialogClick(R.id.tv_message_confirm);
        assertTrue(platform.isFinishing());
        // Removing the platform drops both its own and its accounts' default rows on the server.
        assertEquals(0, server.store.table("withdrawAssetSettings").find(s -> s.get("userId").getAsLong() == userId()).size());
    }

    /** Backing out of the account picker keeps a platform's default account, on screen and on the server. */
    @Test
    public void backingOutOfPickerKeepsPlatformDefault() {
        HomeActivity home = login();
        openCommonSetting(home, R.id.sb_setting_tx_default_asset_account);
        Activity setting = follow();
        click(setting, R.id.sb_default_asset_account_add);
        pickPlatform(setting, "淘宝");
        Activity detail = follow();
        click(detail, R.id.sb_default_asset_account);
        Activity picker = follow();
        clickRow(picker, R.id.rv_assert_list, 1);
        deliver(detail, picker);
        assertText("现金", detail, R.id.tv_default_asset_account);

        click(detail, R.id.sb_default_asset_account);
        picker = follow();
        // Backing out returns no pick, so deliver must leave the existing default alone.
        picker.onBackPressed();
        deliver(detail, picker);
        // The earlier cash default is still the user's single server row.
        assertEquals(1, server.store.table("withdrawAssetSettings").find(s -> s.get("userId").getAsLong() == userId()).size());
        assertText("现金", detail, R.id.tv_default_asset_account);
    }

    /** The category manager's brush platforms (its second left row), the named one, handed back. */
    private static void pickPlatform(Activity from, String name) {
        Activity pick = follow();
        // Left row 1 holds the brush platforms; the right row is looked up by its name, so the
        // list order does not matter.
        clickRow(pick, R.id.rv_category_control_left, 1);
        clickRow(pick, R.id.rv_category_control_right, rowOf(pick, R.id.rv_category_control_right, name));
        deliver(from, pick);
    }

    /** A credit card's balance is what is owed: money taken from it raises the debt, money paid into it lowers it. */
    @Test
    public void creditCardDebtFollowsMoneyInAndOut() {
        Activity overview = openAssets(login(), CREDIT_CARD, 0, null, "4321", "200");
        // 50 from the credit card (row 3) to cash: debt 200 → 250, cash 50, net 50 − 250 =
        // −200.00.
        transfer(overview, "50", 3, 1);
        assertRows("[现金, 1, 现金, 50.00, 信用卡, 1, 工商银行  (4321), 250.00]", overview, R.id.rv_asset_control);
        assertText("-200.00", overview, R.id.tv_asset_control_net_asset);
        // 30 from cash to the card lowers debt to 220, cash to 20; net 20 − 220 stays −200.00.
        transfer(overview, "30", 1, 3);
        assertRows("[现金, 1, 现金, 20.00, 信用卡, 1, 工商银行  (4321), 220.00]", overview, R.id.rv_asset_control);
        assertText("220.00", overview, R.id.tv_asset_control_debt);
        assertText("-200.00", overview, R.id.tv_asset_control_net_asset);
    }

    /** 资产互转 from the overview: amount, source and destination rows of the picker, save. */
    private static void transfer(Activity overview, String amount, int sourceRow, int destinationRow) {
        ((com.hjq.bar.TitleBar) overview.findViewById(R.id.title_bar)).getRightView().performClick();
        Activity transfer = follow();
        click(transfer, R.id.tv_asset_transfer_amount);
        keypad(topWindow(), amount);
        click(topWindow(), R.id.btnSave);
        pickAccount(transfer, R.id.tv_asset_transfer_source, sourceRow);
        pickAccount(transfer, R.id.tv_asset_transfer_destination, destinationRow);
        click(transfer, R.id.tv_asset_transfer_save);
        // Waits for the page to close, so the next call finds the overview's title bar again.
        waitFor(transfer::isFinishing);
    }

    /** Opens the account picker from `field` and picks row `row`. */
    private static void pickAccount(Activity from, int field, int row) {
        click(from, field);
        Activity picker = follow();
        clickRow(picker, R.id.rv_assert_list, row);
        // The picked row reaches the field only once the picker is delivered back to its opener.
        deliver(from, picker);
    }

    /**
     * Opens the balance edit, confirms the first dialog, types into the latest dialog's input
     * field, confirms it and lets the page refresh.
     */
    private static void changeBalance(Activity detail, String amount) {
        click(detail, R.id.iv_asset_control_detail_balance_edit);
        dialogClick(R.id.tv_confirm);
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_input_message)).setText(amount);
        dialogClick(R.id.tv_input_confirm);
        settle(300);
    }
}
