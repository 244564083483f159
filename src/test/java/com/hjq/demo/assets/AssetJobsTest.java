package com.hjq.demo.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Jobs 29-34: asset accounts from the mine tab, as a logged-in user. */
@RunWith(AppRunner.class)
public class AssetJobsTest extends AssetSteps {

    /** Job 29: the overview groups the accounts by type and sums assets, credit-card debt and net assets. */
    @Test
    public void overviewGroupsAccountsByTypeWithTotals() {
        Activity overview = openAssets(login());
        click(overview, R.id.tv_asset_control_add);
        addAccount(DEBIT_CARD, 0, null, "1234", "500");
        click(overview, R.id.tv_asset_control_add);
        addAccount(CREDIT_CARD, 1, null, "9876", "200");
        settle(300);

        assertEquals("[现金, 1, 现金, 0.00, 储蓄卡, 1, 工商银行  (1234), 500.00, 信用卡, 1, 农业银行  (9876), 200.00]", rows(overview, R.id.rv_asset_control));
        assertEquals("500.00", text(overview, R.id.tv_asset_control_asset));
        assertEquals("200.00", text(overview, R.id.tv_asset_control_debt));
        assertEquals("300.00", text(overview, R.id.tv_asset_control_net_asset));
    }

    /** Job 30: cash, bank card and network accounts are added on the server and kept locally; a nameless one is refused. */
    @Test
    public void addsCashCardAndNetworkAccounts() {
        Activity overview = openAssets(login());
        click(overview, R.id.tv_asset_control_add);
        Activity add = follow();
        clickRow(add, R.id.rv_account_add, CASH);
        Activity form = follow();
        type(form, R.id.et_account_add_edit_name, "");
        type(form, R.id.tv_account_add_edit_amount, "30");
        click(form, R.id.tv_account_add_edit_save);
        assertEquals("请输入账户名称", toast());
        assertEquals(1, serverAccounts().size());
        type(form, R.id.et_account_add_edit_name, "零钱罐");
        click(form, R.id.tv_account_add_edit_save);
        waitFor(form::isFinishing);
        deliver(add, form);
        assertTrue(add.isFinishing());

        click(overview, R.id.tv_asset_control_add);
        addAccount(DEBIT_CARD, 2, null, "5555", "1200.5");
        click(overview, R.id.tv_asset_control_add);
        addAccount(NETWORK, 0, "支付宝", "me@pay", "66");
        settle(300);

        assertEquals("[现金, 2, 现金, 0.00, 零钱罐, 30.00, 储蓄卡, 1, 中国银行  (5555), 1200.50, 网络账户, 1, 支付宝, 66.00]",
                rows(overview, R.id.rv_asset_control));
        List<com.google.gson.JsonObject> rows = serverAccounts();
        assertEquals(4, rows.size());
        assertEquals("aliPay", rows.get(3).get("typeCode").getAsString());
        assertEquals("me@pay", rows.get(3).get("code").getAsString());
        assertEquals(3, RecordDbHelper.listAssetAccounts().size());
    }
}
