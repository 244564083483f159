package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformByPlatformAccountActivity;
import com.hjq.demo.ui.activity.StatisticalPlatformYearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** Job 39: platform income statistics, month -> platform accounts -> an account's records, and the year. */
@RunWith(AppRunner.class)
public class PlatformStatisticsTest extends StatsDriver {

    @Test
    public void platformsThenAccountsOfAMonth() {
        HomeActivity home = loginToHome(false);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        task("tb", "淘宝", "100", "8", null, true, true, time(year, month, 1), 11L, "tb-1");
        task("jd", "京东", "200", "12", null, true, true, time(year, month, 1), 21L, "jd-1");
        task("jd", "京东", "60", "4", null, true, true, time(year, month, 2), 22L, "jd-2");
        // kept without a platform account: its row opens the account's records with account id 0
        task("jd", "京东", "5", "1", null, true, true, time(year, month, 2));
        withdraw("jd", "京东", "支付宝", "30", 1, time(year, month, 3), 21L, "jd-1");

        click(home, R.id.rl_main_bottom_statistical);
        click(home, R.id.tv_fragment_statistical_brush_platform_go_detail);
        Activity months = follow();
        waitFor(() -> "4".equals(NormalStatisticsTest.text(months, R.id.tv_statistical_platform_month_order_count)));
        assertEquals("2", NormalStatisticsTest.text(months, R.id.tv_statistical_platform_month_platform_count));
        assertEquals("365.00", NormalStatisticsTest.text(months, R.id.tv_statistical_platform_month_principal));
        RecyclerView platforms = months.findViewById(R.id.rv_statistical_platform_month);
        List<List<String>> rows = rows(platforms);
        assertEquals(List.of("京东", "265.00", "17.00", "30.00"), rows.get(0));
        assertEquals(List.of("淘宝", "100.00", "8.00", "0.00"), rows.get(1));

        clickRow(platforms, 0);
        Activity accounts = follow();
        RecyclerView accountList = accounts.findViewById(R.id.rv);
        waitFor(() -> accountList.getAdapter().getItemCount() == 3);
        rows = rows(accountList);
        assertEquals(List.of("jd-1", "200.00", "12.00", "30.00"), rows.get(0));
        assertEquals(List.of("jd-2", "60.00", "4.00", "0.00"), rows.get(1));
        accounts.findViewById(R.id.tv_statistical_platform_account_withdraw_mode).performClick();
        settle(200);
        assertEquals(List.of("jd-1", "30.00", "30.00", "182.00"), rows(accountList).get(0));

        clickRow(accountList, 2);
        StatisticalPlatformByPlatformAccountActivity records = follow();
        assertEquals(0L, records.getIntent().getLongExtra("platformAccountId", -1));
    }

    @Test
    public void platformsOfAYearByMonth() {
        HomeActivity home = loginToHome(false);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        task("tb", "淘宝", "100", "8", null, true, true, time(year, 1, 5));
        task("tb", "淘宝", "40", "2", null, true, true, time(year, 1, 9));
        task("jd", "京东", "10", "1", null, true, true, time(year - 1, 3, 9));

        click(home, R.id.rl_main_bottom_statistical);
        click(home, R.id.tv_fragment_statistical_brush_year);
        click(home, R.id.tv_fragment_statistical_brush_platform_go_detail);
        StatisticalPlatformYearActivity years = follow();
        RecyclerView list = years.findViewById(R.id.rv_statistical_platform_year);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("01月", "140.00", "10.00", "0.00"), rows(list).get(0));
        assertEquals("1", NormalStatisticsTest.text(years, R.id.tv_statistical_platform_year_platform_count));
        clickRow(list, 0);
        Activity month = follow();
        assertTrue(month.getIntent().getStringExtra("month"), "01".equals(month.getIntent().getStringExtra("month")));
    }
}
