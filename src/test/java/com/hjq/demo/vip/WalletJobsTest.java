/*
 * Drives the wallet and withdraw screens for a freshly logged-in user, seeding and inspecting the
 * backend through WalletRoutes and the store. Income is credited on the server before the wallet
 * opens, so the screen's first load shows it; openWithdraw bundles the login, optional crediting
 * and navigation. Alipay binding goes through the bind screens with the SMS code the store
 * recorded. The withdraw screen started the bind screen for a result, so the bind screen's result
 * is handed back with VipSteps.returnResult. Withdrawals are asserted both on screen and as rows
 * in the backend.
 */
package com.hjq.demo.vip;

import static com.hjq.demo.start.StartSteps.lastToast;
import static com.hjq.demo.vip.VipSteps.rows;
import static com.hjq.demo.vip.VipSteps.shownDialog;
import static com.hjq.demo.vip.VipSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.demo.AppDriver;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RedEnvelopeActivity;
import com.hjq.demo.ui.activity.SettingMobileBindActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.activity.WithdrawActivity;
import com.hjq.demo.ui.activity.WithdrawAlipayBindActivity;
import com.hjq.demo.ui.activity.WithdrawAlipayBindChangeActivity;
import com.hjq.demo.ui.activity.WithdrawListActivity;
import com.hjq.demo.ui.activity.WithdrawSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.LoginRoutes;
import backend.WalletRoutes;

/** The wallet and withdrawals, each from the launcher. */
@RunWith(AppRunner.class)
public class WalletJobsTest extends AppDriver {

    /**
     * The wallet's amount views in display order; amounts reads them in this order, so the
     * expected lists line up with it index by index.
     */
    private static final int[] AMOUNTS = {R.id.tv_wallet_amount, R.id.tv_wallet_income_today, R.id.tv_wallet_withdraw_all,
            R.id.tv_wallet_dqbh_income_today, R.id.tv_wallet_dqbh_income_total, R.id.tv_wallet_red_envelope_income_today,
            R.id.tv_wallet_red_envelope_income_total, R.id.tv_wallet_taobaoke_total, R.id.tv_wallet_taobaoke_month};

    /** The wallet shows the user's income by kind, hides and shows the amounts, and links on. */
    @Test
    public void walletShowsTheIncomeByKind() {
        String phone = VipSteps.newPhone();
        HomeActivity home = VipSteps.logInNewUser(phone);
        long uid = VipSteps.user(phone).get("id").getAsLong();
        // Credits 8.00 of task income, 0.30 of red-envelope income and 1.25 of shopping income:
        // 8.00 + 0.30 + 1.25 = 9.55 appears as the first two values, the third stays 0.00, and
        // each kind shows its own amount twice.
        WalletRoutes.creditIncome(uid, WalletRoutes.TASK, "8.00", "任务收入");
        WalletRoutes.creditIncome(uid, WalletRoutes.RED_PACKET, "0.30", "看视频领红包");
        WalletRoutes.creditIncome(uid, WalletRoutes.SHOPPING, "1.25", "购物返利");
        WalletActivity wallet = VipSteps.openFromMine(home, R.id.ll_mine_setting_wallet);
        assertEquals(Arrays.asList("9.55", "9.55", "0.00", "8.00", "8.00", "0.30", "0.30", "1.25", "1.25"), amounts(wallet));
        // The eye toggle masks every amount as ****, and a second tap restores the figures.
        click(wallet, R.id.iv_wallet_show);
        for (String amount : amounts(wallet)) {
            assertEquals("****", amount);
        }
        click(wallet, R.id.iv_wallet_show);
        assertEquals("9.55", text(wallet, R.id.tv_wallet_amount));

        // next takes each started intent off the queue, so each link is checked against its own
        // intent without opening the screen.
        click(wallet, R.id.ll_wallet_red_envelope);
        assertEquals(RedEnvelopeActivity.class.getName(), next());
        click(wallet, R.id.tv_wallet_withdraw);
        assertEquals(WithdrawActivity.class.getName(), next());
        // The title bar's right view leads to the withdrawal list.
        wallet.getTitleBar().getRightView().performClick();
        assertEquals(WithdrawListActivity.class.getName(), next());
    }

    /**
     * The Alipay account is bound with the SMS code sent to the user's phone (an empty name or a wrong code
     * binds nothing), then changed the same way.
     */
    @Test
    public void alipayAccountIsBoundAndChangedWithTheSmsCode() {
        String phone = VipSteps.newPhone();
        // No income is credited here; this test covers only binding.
        WithdrawActivity withdraw = openWithdraw(phone);
        long uid = VipSteps.user(phone).get("id").getAsLong();
        assertEquals("您还未绑定支付宝账户", text(withdraw, R.id.tv_withdraw_name));
        assertEquals("去绑定", text(withdraw, R.id.tv_withdraw_bind));
        click(withdraw, R.id.tv_withdraw_bind);
        // The intent is kept before follow so the bind screen's result can later be delivered back
        // to the withdraw screen.
        Intent started = shadowOf(withdraw.getApplication()).peekNextStartedActivity();
        WithdrawAlipayBindActivity bind = follow();
        // The bind screen shows the user's own phone, the number the SMS code is sent to.
        assertEquals(phone, text(bind, R.id.tv_wallet_alipay_bind_mobile));
        type(bind, R.id.et_wallet_alipay_bind_account, "zhangsan@example.com");
        click(bind, R.id.cv_wallet_alipay_bind_code);
        assertTrue(waitFor(() -> LoginRoutes.smsCode(server.store, phone) != null));
        String code = LoginRoutes.smsCode(server.store, phone);
        type(bind, R.id.et_wallet_alipay_bind_code, code);
        // The first confirm has no name and is refused with a toast asking for the real name;
        // confirm also taps the confirm button of the message dialog.
        confirm(bind, R.id.tv_wallet_alipay_bind_confirm);
        assertEquals("请输入真实姓名", lastToast());
        type(bind, R.id.et_wallet_alipay_bind_name, "张三");
        // A wrong code is any value other than the real one: 1111 if the real code happens to be
        // 0000, otherwise 0000, so the server always rejects it.
        type(bind, R.id.et_wallet_alipay_bind_code, code.equals("0000") ? "1111" : "0000");
        confirm(bind, R.id.tv_wallet_alipay_bind_confirm);
        assertTrue(waitFor(() -> "验证码错误".equals(lastToast())));
        // A rejected code leaves the bind screen open and stores no account row.
        assertFalse(bind.isFinishing());
        assertNull(account(uid));

        // With the name filled in and the right code, binding finishes, and returnResult hands the
        // result back so the withdraw screen shows the new name and account.
        type(bind, R.id.et_wallet_alipay_bind_code, code);
        confirm(bind, R.id.tv_wallet_alipay_bind_confirm);
        assertTrue(waitFor(bind::isFinishing));
        VipSteps.returnResult(withdraw, started, bind);
        assertEquals("张三", text(withdraw, R.id.tv_withdraw_name));
        assertEquals("zhangsan@example.com", text(withdraw, R.id.tv_withdraw_desc));
        assertEquals("zhangsan@example.com", account(uid).get("account").getAsString());

        // Once an account is bound, the same button opens the change screen, filled in with the
        // stored name and account.
        click(withdraw, R.id.tv_withdraw_bind);
        started = shadowOf(withdraw.getApplication()).peekNextStartedActivity();
        WithdrawAlipayBindChangeActivity change = follow();
        assertEquals("张三", text(change, R.id.tv_wallet_alipay_bind_change_name));
        assertEquals("zhangsan@example.com", text(change, R.id.tv_wallet_alipay_bind_change_account));
        // Only the account changes; the code is read from the store again before confirming.
        type(change, R.id.et_wallet_alipay_bind_change_account, "13800001111");
        click(change, R.id.cv_wallet_alipay_bind_change_code);
        assertTrue(waitFor(() -> LoginRoutes.smsCode(server.store, phone) != null));
        type(change, R.id.et_wallet_alipay_bind_change_code, LoginRoutes.smsCode(server.store, phone));
        confirm(change, R.id.tv_wallet_alipay_bind_change_confirm);
        assertTrue(waitFor(change::isFinishing));
        VipSteps.returnResult(withdraw, started, change);
        assertEquals("13800001111", text(withdraw, R.id.tv_withdraw_desc));
        assertEquals("13800001111", account(uid).get("account").getAsString());
    }

    /**
     * Withdrawing to the bound Alipay account: an empty amount or more than the balance sends nothing, an
     * amount within it is asked for and leaves the balance; WeChat, not bound, is refused.
     */
    @Test
    public void balanceIsWithdrawnToAlipay() {
        String phone = VipSteps.newPhone();
        // Credits 20.00 of task income so there is a balance to withdraw.
        WithdrawActivity withdraw = openWithdraw(phone, "20.00");
        long uid = VipSteps.user(phone).get("id").getAsLong();
        assertEquals("20.00", text(withdraw, R.id.tv_withdraw_amount));
        VipSteps.bindAlipay(withdraw, phone, "lisi@example.com", "李四");
        click(withdraw, R.id.tv_withdraw_confirm);
        // An empty amount is refused with a toast.
        assertEquals("金额不能为空", lastToast());
        // 25 is more than the 20.00 balance, so the over-limit warning shows and the confirm
        // button is disabled.
        type(withdraw, R.id.et_withdraw_input, "25");
        assertTrue(withdraw.findViewById(R.id.tv_withdraw_amount_overload).isShown());
        assertFalse(withdraw.findViewById(R.id.tv_withdraw_confirm).isEnabled());
        // The withdraw-all button fills in the whole balance and re-enables confirm, yet nothing
        // has reached the backend so far.
        click(withdraw, R.id.tv_withdraw_all);
        assertEquals("20.00", text(withdraw, R.id.et_withdraw_input));
        assertTrue(withdraw.findViewById(R.id.tv_withdraw_confirm).isEnabled());
        assertTrue(WalletRoutes.withdrawals(uid).isEmpty());

        // Asks for 5.5: the success screen shows it as typed, the backend stores it as 5.50 with
        // account type 2, and the balance drops from 20.00 to 14.50.
        type(withdraw, R.id.et_withdraw_input, "5.5");
        click(withdraw, R.id.tv_withdraw_confirm);
        assertTrue(waitFor(() -> WithdrawSuccessActivity.class.getName().equals(VipSteps.peekNext())));
        WithdrawSuccessActivity success = follow();
        assertEquals("李四（lisi@example.com）", text(success, R.id.tv_withdraw_success_account));
        assertEquals("5.5", text(success, R.id.tv_withdraw_success_amount));
        List<JsonObject> asked = WalletRoutes.withdrawals(uid);
        assertEquals(1, asked.size());
        assertEquals("5.50", asked.get(0).get("cash").getAsString());
        assertEquals(2, asked.get(0).get("accountType").getAsInt());
        assertTrue(waitFor(() -> "14.50".equals(text(withdraw, R.id.tv_withdraw_amount))));

        // Choosing WeChat, which this user never bound, is refused, and the withdrawal count stays
        // at one.
        click(withdraw, R.id.ll_vip_join_wechat);
        type(withdraw, R.id.et_withdraw_input, "1");
        click(withdraw, R.id.tv_withdraw_confirm);
        assertTrue(waitFor(() -> "微信未绑定".equals(lastToast())));
        assertEquals(1, WalletRoutes.withdrawals(uid).size());
    }

    /**
     * The withdrawals of the month with their state (paid, refused with the reason, waiting); another
     * month has none.
     */
    @Test
    public void withdrawalsAreListedByMonth() {
        String phone = VipSteps.newPhone();
        WithdrawActivity withdraw = openWithdraw(phone, "30.00");
        long uid = VipSteps.user(phone).get("id").getAsLong();
        VipSteps.bindAlipay(withdraw, phone, "wangwu@example.com", "王五");
        // Three withdrawals of 10, 6 and 2.5 from a 30.00 balance; each waits until the backend
        // holds one more row, so the rows are stored in this order.
        for (String amount : new String[]{"10", "6", "2.5"}) {
            int count = WalletRoutes.withdrawals(uid).size();
            type(withdraw, R.id.et_withdraw_input, amount);
            click(withdraw, R.id.tv_withdraw_confirm);
            assertTrue(waitFor(() -> WalletRoutes.withdrawals(uid).size() == count + 1));
        }
        List<JsonObject> asked = WalletRoutes.withdrawals(uid);
        // The first is settled as paid, the second refused with a reason, and the third left
        // waiting.
        WalletRoutes.settleWithdrawal(asked.get(0), true, "");
        WalletRoutes.settleWithdrawal(asked.get(1), false, "支付宝账户与姓名不符");

        withdraw.getTitleBar().getRightView().performClick();
        WithdrawListActivity list = follow();
        settle(300);
        // The list opens on the current month, formatted the way the header shows it.
        String month = new SimpleDateFormat("yyyy年MM月").format(Calendar.getInstance().getTime());
        assertEquals(month, text(list, R.id.tv_withdraw_list_date));
        RecyclerView rv = list.findViewById(R.id.rv);
        List<List<String>> rows = rows(rv);
        // Rows are newest first: 2.50 still processing, 6.00 failed with its reason, then 10.00
        // paid, the reverse of the order they were made in.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("提现到支付宝", "2.50", "处理中")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("6.00", "提现失败", "支付宝账户与姓名不符")));
        assertTrue(rows.get(2).toString(), rows.get(2).containsAll(Arrays.asList("10.00", "已到账")));
        TextView refused = rv.getChildAt(1).findViewById(R.id.tv_item_wallet_withdraw_list_status);
        // A refused withdrawal's status text is red.
        assertEquals(list.getResources().getColor(R.color.red), refused.getCurrentTextColor());

        // Opens the date picker, moves the year back by one and submits.
        click(list, R.id.tv_withdraw_list_date);
        VipSteps.pickYear(list, -1);
        settle(300);
        // 366 days reaches the previous calendar year from any day, including the last day of a
        // leap year, where 365 days would stay in the same year.
        String lastYear = new SimpleDateFormat("yyyy年MM月").format(new java.util.Date(System.currentTimeMillis() - 366L * 24 * 3600 * 1000));
        // The first five characters are the four-digit year and its suffix, so only the year is
        // compared, not the month.
        assertEquals(lastYear.substring(0, 5), text(list, R.id.tv_withdraw_list_date).substring(0, 5));
        // That month has no withdrawals, so the list holds only its empty-state row.
        assertEquals(Arrays.asList(Arrays.asList("暂无提现记录")), rows(rv));
    }

    /** Withdrawing needs a bound phone: a user who logs in by account without one is sent to bind it first. */
    @Test
    public void withdrawingNeedsABoundPhone() {
        // An account-and-password user is created without a phone, so the withdraw button sends
        // them to the phone-binding screen instead.
        String account = "wallet" + System.nanoTime();
        createAccount(account, "jizhang123");
        HomeActivity home = loginToHome(account, "jizhang123");
        WalletActivity wallet = VipSteps.openFromMine(home, R.id.ll_mine_setting_wallet);
        click(wallet, R.id.tv_wallet_withdraw);
        assertEquals(SettingMobileBindActivity.class.getName(), next());
    }

    // ---- steps ----

    private static WithdrawActivity openWithdraw(String phone) {
        // Opens the withdraw screen with no income credited.
        return openWithdraw(phone, null);
    }

    /** A new user with a phone (and that much task income), from home through the wallet to the withdraw screen. */
    private static WithdrawActivity openWithdraw(String phone, String income) {
        HomeActivity home = VipSteps.logInNewUser(phone);
        // Income is credited after login, because the user row and its id exist only from then on,
        // but before the wallet opens so its first load includes the income.
        if (income != null) {
            WalletRoutes.creditIncome(VipSteps.user(phone).get("id").getAsLong(), WalletRoutes.TASK, income, "任务收入");
        }
        WalletActivity wallet = VipSteps.openFromMine(home, R.id.ll_mine_setting_wallet);
        click(wallet, R.id.tv_wallet_withdraw);
        WithdrawActivity withdraw = follow();
        settle(300);
        return withdraw;
    }

    /**
     * Each bind or change confirm here is followed by a message dialog; this taps that dialog's
     * confirm and settles so the request can go out.
     */
    private static void confirm(Activity activity, int button) {
        click(activity, button);
        shownDialog().findViewById(R.id.tv_message_confirm).performClick();
        settle(300);
    }

    private static JsonObject account(long uid) {
        // The user's bound Alipay row, or null when there is none, as the wrong-code step asserts.
        return server.store.table("alipayAccounts").first(a -> a.get("userId").getAsLong() == uid);
    }

    private static List<String> amounts(Activity wallet) {
        // Reads the amount views in AMOUNTS order.
        String[] out = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            out[i] = text(wallet, AMOUNTS[i]);
        }
        return Arrays.asList(out);
    }

    /** The next activity asked for, taken off the queue. */
    private static String next() {
        // getNextStartedActivity removes the intent from the queue, so repeated calls walk through
        // started screens in order; the result is null when nothing was started.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
