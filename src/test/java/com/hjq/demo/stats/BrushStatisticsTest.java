/*
 * Drives the brush book's statistics tab through the app's screens against seeded backend data.
 * Each test logs in to a brush book, then seeds tasks and withdrawals dated this month or earlier.
 * It then opens the statistics tab, follows its detail links and checks the figures each screen
 * shows. Seeding comes before the tab opens, so the first load already sees every record. waitFor
 * holds the asserts until the asynchronous loads fill the views, and follow() picks up each screen
 * a click starts. Switching the tab to the year view makes the same links open the year screens.
 */
package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformByPlatformAccountActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformYearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.StatisticsRoutes;

/** The statistics tab of a brush book, its platform statistics and its commission, withdraw and task-income screens. */
@RunWith(AppRunner.class)
public class BrushStatisticsTest extends StatsDriver {

    /** Principal, commission and withdrawals of the month, then of last year. */
    @Test
    public void principalCommissionAndWithdrawOfMonthAndYear() {
        // Every month figure below must leave out the task dated year - 1; it only counts once the
        // year view is picked.
        HomeActivity home = loginToHome(false);
        // The trailing flags differ per task: the second task has both off, the third only its
        // first.
        task("tb", "淘宝", "100", "8", "2", true, true, time(year, month, 1));
        task("jd", "京东", "200", "12.5", null, false, false, time(year, month, 2));
        task("jd", "京东", "50", "3", null, false, true, time(year - 1, 6, 2));
        // The withdrawals are 10 + 20.5 = 30.50. Only the 20.5 one, seeded with status 1, is
        // counted as unreceived below.
        withdraw("tb", "淘宝", "支付宝", "10", 2, time(year, month, 2));
        withdraw("jd", "京东", "微信", "20.5", 1, time(year, month, 3));

        click(home, R.id.rl_main_bottom_statistical);
        // The commission total is awaited first because the tab loads asynchronously. It is 8 +
        // 12.5 + 2 = 22.50, while the commission amount leaves the extra 2 out: 8 + 12.5 = 20.50.
        waitFor(() -> "22.50".equals(text(home, R.id.tv_fragment_statistical_brush_commission_all)));
        assertEquals("20.50", text(home, R.id.tv_fragment_statistical_brush_commission_amount));
        // The principal is 100 + 200 = 300.00. The 200.00 not yet back and the one unpaid
        // commission both come from the second task, the only one seeded with both flags off.
        assertEquals("300.00", text(home, R.id.tv_fragment_statistical_brush_principal_amount));
        assertEquals("200.00", text(home, R.id.tv_fragment_statistical_brush_principal_no_back_amount));
        assertEquals("1", text(home, R.id.tv_fragment_statistical_brush_commission_no_back_count));
        assertEquals("30.50", text(home, R.id.tv_fragment_statistical_brush_withdraw_all));
        assertEquals("20.50", text(home, R.id.tv_fragment_statistical_brush_withdraw_unreceived_amount));
        // Two orders this month; the order of year - 1 is not counted.
        assertEquals("2", text(home, R.id.tv_fragment_statistical_brush_order_count));
        assertEquals("平台汇总（平台数：2）", text(home, R.id.tv_fragment_statistical_brush_platform_title));

        // Last year: one order, its principal still out; the batch links need a month, so the year view hides them.
        click(home, R.id.tv_fragment_statistical_brush_year);
        // This picks the fourth title of the year menu. The awaited figures then belong to the
        // year - 1 order alone: commission 3.00, principal 50.00 still out, and no commission
        // unpaid, since its second flag is on.
        titles(home.findViewById(R.id.mi_fragment_statistical_brush_year)).get(3).performClick();
        waitFor(() -> "3.00".equals(text(home, R.id.tv_fragment_statistical_brush_commission_all)));
        assertEquals("50.00", text(home, R.id.tv_fragment_statistical_brush_principal_no_back_amount));
        assertEquals("0", text(home, R.id.tv_fragment_statistical_brush_commission_no_back_count));
        assertEquals(View.GONE, home.findViewById(R.id.tv_fragment_statistical_brush_principal_no_back_count_batch).getVisibility());
    }

    /** Platforms of the month -> a platform's accounts -> an account's records; then the year. */
    @Test
    public void platformsAndTheirAccountsByMonthAndYear() {
        HomeActivity home = loginToHome(false);
        // The trailing id and name bind a task to a platform account. Tasks seeded without them
        // have none.
        task("tb", "淘宝", "100", "8", null, true, true, time(year, month, 1), 11L, "tb-1");
        task("jd", "京东", "200", "12", null, true, true, time(year, month, 1), 21L, "jd-1");
        task("jd", "京东", "60", "4", null, true, true, time(year, month, 2), 22L, "jd-2");
        // kept without a platform account: their row opens the account's records with account id 0
        task("jd", "京东", "5", "1", null, true, true, time(year, month, 2));
        task("jd", "京东", "7", "2", null, true, true, time(year, month, 3));
        withdraw("jd", "京东", "支付宝", "30", 1, time(year, month, 3), 21L, "jd-1");
        // This order of year - 1 must appear in neither the month screens nor this year's screen.
        task("jd", "京东", "10", "1", null, true, true, time(year - 1, 3, 9));

        click(home, R.id.rl_main_bottom_statistical);
        click(home, R.id.tv_fragment_statistical_brush_platform_go_detail);
        Activity months = follow();
        // The month totals cover five orders, with principal 100 + 200 + 60 + 5 + 7 = 372.00
        // across two platforms.
        waitFor(() -> "5".equals(text(months, R.id.tv_statistical_platform_month_order_count)));
        assertEquals("2", text(months, R.id.tv_statistical_platform_month_platform_count));
        assertEquals("372.00", text(months, R.id.tv_statistical_platform_month_principal));
        RecyclerView platforms = months.findViewById(R.id.rv_statistical_platform_month);
        List<List<String>> rows = rows(platforms);
        // 京东 sums 200 + 60 + 5 + 7 = 272.00 principal and 12 + 4 + 1 + 2 = 19.00 commission, plus
        // its 30 withdrawal. 淘宝 has no withdrawal, so it shows 0.00.
        assertEquals(List.of("京东", "272.00", "19.00", "30.00"), rows.get(0));
        assertEquals(List.of("淘宝", "100.00", "8.00", "0.00"), rows.get(1));

        clickRow(platforms, 0);
        Activity accounts = follow();
        RecyclerView accountList = accounts.findViewById(R.id.rv);
        // There are three account rows: jd-1, jd-2 and a third row holding the two tasks seeded
        // without an account.
        waitFor(() -> accountList.getAdapter().getItemCount() == 3);
        rows = rows(accountList);
        assertEquals(List.of("jd-1", "200.00", "12.00", "30.00"), rows.get(0));
        assertEquals(List.of("jd-2", "60.00", "4.00", "0.00"), rows.get(1));
        // The withdraw mode changes the row's figures. 182.00 matches jd-1's 200 + 12 less its 30
        // withdrawal.
        accounts.findViewById(R.id.tv_statistical_platform_account_withdraw_mode).performClick();
        settle(200);
        assertEquals(List.of("jd-1", "30.00", "30.00", "182.00"), rows(accountList).get(0));

        clickRow(accountList, 2);
        StatisticalPlatformByPlatformAccountActivity records = follow();
        // A -1 would mean the extra was never set. The account-less row passes an explicit 0.
        assertEquals(0L, records.getIntent().getLongExtra("platformAccountId", -1));
        RecyclerView orders = records.findViewById(R.id.rv);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        String listed = rows(orders).toString();
        // Only the 5 and 7 orders without an account are listed, shown as negative amounts; the
        // orders of jd-1 and jd-2 are not.
        assertTrue(listed, listed.contains("-5.00") && listed.contains("-7.00") && !listed.contains("-60.00") && !listed.contains("-200.00"));

        // The year: one row for this month (last year's order left out); a row opens that month.
        click(home, R.id.tv_fragment_statistical_brush_year);
        click(home, R.id.tv_fragment_statistical_brush_platform_go_detail);
        StatisticalPlatformYearActivity years = follow();
        RecyclerView list = years.findViewById(R.id.rv_statistical_platform_year);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        String mm = String.format("%02d", month);
        // The single row is this month: principal 372.00, commission 8 + 12 + 4 + 1 + 2 = 27.00
        // and withdrawal 30.00.
        assertEquals(List.of(mm + "月", "372.00", "27.00", "30.00"), rows(list).get(0));
        assertEquals("2", text(years, R.id.tv_statistical_platform_year_platform_count));
        clickRow(list, 0);
        Activity monthScreen = follow();
        // The month screen receives the month as a two-digit string, the same form as the row's
        // title.
        assertEquals(mm, monthScreen.getIntent().getStringExtra("month"));
    }

    /**
     * Commission, withdraw and task-income detail screens, first for the month and then for the
     * year.
     */
    @Test
    public void commissionWithdrawAndTaskIncomeByMonthAndYear() {
        HomeActivity home = loginToHome(false);
        task("tb", "淘宝", "100", "8", "2", true, true, time(year, month, 1));
        task("jd", "京东", "200", "12.5", null, true, true, time(year, month, 2));
        task("jd", "京东", "30", "1.5", null, true, true, time(year, month, 3));
        withdraw("tb", "淘宝", "支付宝", "10", 2, time(year, month, 2));
        withdraw("jd", "京东", "支付宝", "20.5", 1, time(year, month, 3));
        // The user id comes from the app's user cache. That way the balance incomes written
        // straight into the backend store belong to the logged-in user.
        long userId = CashbookUserCache.getInstance().getUser().getId();
        StatisticsRoutes.payBalanceIncome(server.store, userId, "self", "3.2", time(year, month, 2));
        // Task income is 3.2 + 1.1 = 4.30. Only the 1.1 paid as "primary" shows later as the
        // level-1 amount.
        StatisticsRoutes.payBalanceIncome(server.store, userId, "primary", "1.1", time(year, month, 2));
        click(home, R.id.rl_main_bottom_statistical);

        // Commission of the month, by platform.
        click(home, R.id.tv_fragment_statistical_brush_commission_all_go_detail);
        Activity commission = follow();
        RecyclerView platforms = commission.findViewById(R.id.rv_statistical_commission_month);
        waitFor(() -> platforms.getAdapter().getItemCount() == 2);
        // The commission is 8 + 2 + 12.5 + 1.5 = 24.00 over three orders. 京东's row sums 12.5 + 1.5
        // = 14.00, while 淘宝's row keeps its extra 2 in the last column.
        assertEquals("24.00", text(commission, R.id.tv_statistical_commission_month_amount));
        assertEquals("3", text(commission, R.id.tv_statistical_commission_month_order_count));
        assertEquals(List.of("淘宝", "1", "1", "8.00", "2.00"), rows(platforms).get(0));
        assertEquals(List.of("京东", "1", "2", "14.00", "0.00"), rows(platforms).get(1));

        // Withdrawals of the month by platform, then by asset account (both went to one account).
        click(home, R.id.tv_fragment_statistical_brush_withdraw_all_go_detail);
        Activity withdraw = follow();
        RecyclerView withdrawRows = withdraw.findViewById(R.id.rv_statistical_withdraw_month);
        waitFor(() -> withdrawRows.getAdapter().getItemCount() == 2);
        assertEquals("30.50", text(withdraw, R.id.tv_statistical_withdraw_month_amount));
        assertEquals("20.50", text(withdraw, R.id.tv_statistical_withdraw_month_unreceived_amount));
        // By asset account, both withdrawals fall on 支付宝 and make one row: 10.00, then the
        // unreceived 20.50.
        click(withdraw, R.id.tv_statistical_withdraw_month_asset);
        waitFor(() -> withdrawRows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("支付宝", "10.00", "20.50"), rows(withdrawRows).get(0));

        // Task income of the year, by month: a row opens that month.
        click(home, R.id.tv_fragment_statistical_brush_year);
        click(home, R.id.tv_fragment_statistical_brush_commission_all_go_detail);
        Activity commissionYear = follow();
        // The year view gives the same 24.00, since every order is dated this month.
        waitFor(() -> "3".equals(text(commissionYear, R.id.tv_statistical_commission_year_order_count)));
        assertEquals("24.00", text(commissionYear, R.id.tv_statistical_commission_year_amount));
        click(home, R.id.tv_fragment_statistical_brush_task_all_go_detail);
        Activity taskYear = follow();
        RecyclerView months = taskYear.findViewById(R.id.rv_statistical_task_year);
        // There is one month row, because both balance incomes were paid this month.
        waitFor(() -> months.getAdapter().getItemCount() == 1);
        assertEquals("4.30", text(taskYear, R.id.tv_statistical_task_year_amount));
        clickRow(months, 0);
        Activity taskMonth = follow();
        waitFor(() -> "4.30".equals(text(taskMonth, R.id.tv_statistical_task_month_amount)));
        assertEquals("1.10", text(taskMonth, R.id.tv_statistical_task_month_level1_amount));
    }
}
