package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

import backend.StatisticsRoutes;

/** Job 40: commission, withdraw and task-income statistics by month and year. */
@RunWith(AppRunner.class)
public class BrushDetailStatisticsTest extends StatsDriver {

    @Test
    public void commissionWithdrawAndTaskIncomeByMonthAndYear() {
        HomeActivity home = loginToHome(false);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        task("tb", "淘宝", "100", "8", "2", true, true, time(year, month, 1));
        task("jd", "京东", "200", "12.5", null, true, true, time(year, month, 2));
        task("jd", "京东", "30", "1.5", null, true, true, time(year, month, 3));
        withdraw("tb", "淘宝", "支付宝", "10", 2, time(year, month, 2));
        withdraw("jd", "京东", "支付宝", "20.5", 1, time(year, month, 3));
        long userId = CashbookUserCache.getInstance().getUser().getId();
        StatisticsRoutes.payBalanceIncome(server.store, userId, "self", "3.2", time(year, month, 2));
        StatisticsRoutes.payBalanceIncome(server.store, userId, "primary", "1.1", time(year, month, 2));
        click(home, R.id.rl_main_bottom_statistical);

        // Commission of the month, by platform.
        click(home, R.id.tv_fragment_statistical_brush_commission_all_go_detail);
        Activity commission = follow();
        RecyclerView platforms = commission.findViewById(R.id.rv_statistical_commission_month);
        waitFor(() -> platforms.getAdapter().getItemCount() == 2);
        assertEquals("24.00", NormalStatisticsTest.text(commission, R.id.tv_statistical_commission_month_amount));
        assertEquals("3", NormalStatisticsTest.text(commission, R.id.tv_statistical_commission_month_order_count));
        assertEquals(List.of("淘宝", "1", "1", "8.00", "2.00"), rows(platforms).get(0));
        assertEquals(List.of("京东", "1", "2", "14.00", "0.00"), rows(platforms).get(1));

        // Withdrawals of the month by platform, then by asset account (both went to one account).
        click(home, R.id.tv_fragment_statistical_brush_withdraw_all_go_detail);
        Activity withdraw = follow();
        RecyclerView withdrawRows = withdraw.findViewById(R.id.rv_statistical_withdraw_month);
        waitFor(() -> withdrawRows.getAdapter().getItemCount() == 2);
        assertEquals("30.50", NormalStatisticsTest.text(withdraw, R.id.tv_statistical_withdraw_month_amount));
        assertEquals("20.50", NormalStatisticsTest.text(withdraw, R.id.tv_statistical_withdraw_month_unreceived_amount));
        click(withdraw, R.id.tv_statistical_withdraw_month_asset);
        waitFor(() -> withdrawRows.getAdapter().getItemCount() == 1);
        assertEquals(List.of("支付宝", "10.00", "20.50"), rows(withdrawRows).get(0));

        // Task income of the year, by month: a row opens that month.
        click(home, R.id.tv_fragment_statistical_brush_year);
        click(home, R.id.tv_fragment_statistical_brush_task_all_go_detail);
        Activity taskYear = follow();
        RecyclerView months = taskYear.findViewById(R.id.rv_statistical_task_year);
        waitFor(() -> months.getAdapter().getItemCount() == 1);
        assertEquals("4.30", NormalStatisticsTest.text(taskYear, R.id.tv_statistical_task_year_amount));
        clickRow(months, 0);
        Activity taskMonth = follow();
        waitFor(() -> "4.30".equals(NormalStatisticsTest.text(taskMonth, R.id.tv_statistical_task_month_amount)));
        assertEquals("1.10", NormalStatisticsTest.text(taskMonth, R.id.tv_statistical_task_month_level1_amount));
    }
}
