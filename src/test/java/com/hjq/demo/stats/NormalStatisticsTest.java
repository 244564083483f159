package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.StatisticalNormalMonthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** Job 37: the statistics tab of a normal book, month and year, and the month's detail list. */
@RunWith(AppRunner.class)
public class NormalStatisticsTest extends StatsDriver {

    @Test
    public void monthAndYearIncomeAndPayByCategory() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        cash("pay", "cy", "餐饮", "30.5", time(year, month, 1));
        cash("pay", "jt", "交通", "12", time(year, month, 2));
        cash("income", "gz", "工资", "1000", time(year, month, 2));
        cash("pay", "cy", "餐饮", "88", time(year - 1, 12, 15));

        click(home, R.id.rl_main_bottom_statistical);
        waitFor(() -> "42.50".equals(text(home, R.id.tv_statistical_pay_amount)));
        assertEquals("1000.00", text(home, R.id.tv_statistical_income_amount));
        List<String> payRows = texts(home.findViewById(R.id.ll_fragment_statistical_pay));
        assertTrue(payRows.toString(), payRows.containsAll(List.of("餐饮", "30.50", "交通", "12.00")));
        assertTrue(payRows.indexOf("餐饮") < payRows.indexOf("交通"));
        LineChart payLine = home.findViewById(R.id.line_fragment_statistical_normal_pay);
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), payLine.getData().getEntryCount());

        // The year before, picked on the year indicator: only last December's pay; no income, so that section hides.
        click(home, R.id.tv_fragment_statistical_normal_year);
        titles(home.findViewById(R.id.mi_fragment_statistical_normal_year)).get(3).performClick();
        waitFor(() -> "88.00".equals(text(home, R.id.tv_statistical_pay_amount)));
        assertEquals(View.GONE, home.findViewById(R.id.ll_fragment_statistical_income_all).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fragment_statistical_pay_all).getVisibility());

        // Back to the month, then its detail: one row per day with records.
        click(home, R.id.tv_fragment_statistical_normal_month);
        waitFor(() -> "42.50".equals(text(home, R.id.tv_statistical_pay_amount)));
        click(home, R.id.tv_statistical_pay_go_detail);
        Activity detail = follow();
        assertTrue(detail instanceof StatisticalNormalMonthActivity);
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_statistical_normal_month)).getAdapter().getItemCount() == 2);
        assertEquals("957.50", text(detail, R.id.tv_statistical_normal_month_amount));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_statistical_normal_month)).getAdapter().getItemCount());
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        HomeActivity home = firstRunToHome(true);
        click(home, R.id.rl_main_bottom_statistical);
        assertEquals(LoginActivity.class.getName(), peekNext());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
