package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

/** Job 38: the statistics tab of a brush book. */
@RunWith(AppRunner.class)
public class BrushStatisticsTest extends StatsDriver {

    @Test
    public void principalCommissionAndWithdrawOfMonthAndYear() {
        HomeActivity home = loginToHome(false);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        task("tb", "淘宝", "100", "8", "2", true, true, time(year, month, 1));
        task("jd", "京东", "200", "12.5", null, false, false, time(year, month, 2));
        task("jd", "京东", "50", "3", null, false, true, time(year - 1, 6, 2));
        withdraw("tb", "淘宝", "支付宝", "10", 2, time(year, month, 2));
        withdraw("jd", "京东", "微信", "20.5", 1, time(year, month, 3));

        click(home, R.id.rl_main_bottom_statistical);
        waitFor(() -> "22.50".equals(NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_commission_all)));
        assertEquals("20.50", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_commission_amount));
        assertEquals("300.00", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_principal_amount));
        assertEquals("200.00", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_principal_no_back_amount));
        assertEquals("1", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_commission_no_back_count));
        assertEquals("30.50", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_withdraw_all));
        assertEquals("20.50", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_withdraw_unreceived_amount));
        assertEquals("2", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_order_count));
        assertEquals("平台汇总（平台数：2）", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_platform_title));

        // Last year: one order, its principal still out; the batch links need a month, so the year view hides them.
        click(home, R.id.tv_fragment_statistical_brush_year);
        titles(home.findViewById(R.id.mi_fragment_statistical_brush_year)).get(3).performClick();
        waitFor(() -> "3.00".equals(NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_commission_all)));
        assertEquals("50.00", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_principal_no_back_amount));
        assertEquals("0", NormalStatisticsTest.text(home, R.id.tv_fragment_statistical_brush_commission_no_back_count));
        assertEquals(View.GONE, home.findViewById(R.id.tv_fragment_statistical_brush_principal_no_back_count_batch).getVisibility());
    }
}
