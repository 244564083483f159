package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.ChartDetailBudgetActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** Job 43: the budget execution report of the book and of its categories. */
@RunWith(AppRunner.class)
public class BudgetReportTest extends StatsDriver {

    @Test
    public void budgetOfTheBookAndItsCategories() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        systemPayCategory("STATS_FOOD", "伙食");
        budget(home, "500", "伙食", "200");
        cash("pay", "STATS_FOOD", "伙食", "30", time(year, month, 1));
        cash("pay", "jt", "交通", "12", time(year, month, 1));
        cash("income", "gz", "工资", "1000", time(year, month, 1));
        RecordDetailChartActivity chart = ChartDrillTest.openCharts(home);
        View budgetCard = chart.findViewById(R.id.ll_chart_budget);
        waitFor(() -> texts(budgetCard).contains("已使用"));
        assertEquals(List.of("总预算", "500.00", "已使用", "42.00", "结余预算", "458.00"), texts(budgetCard));

        ((View) budgetCard.getParent()).findViewById(R.id.view_click).performClick();
        ChartDetailBudgetActivity detail = follow();
        waitFor(() -> "42.00".equals(NormalStatisticsTest.text(detail, R.id.tv_all_use_amount)));
        assertEquals("458.00", NormalStatisticsTest.text(detail, R.id.tv_all_balance_amount));
        RecyclerView categories = detail.findViewById(R.id.rv_budget);
        waitFor(() -> categories.getAdapter().getItemCount() == 1);
        assertEquals(List.of("伙食", "170.00", "30.00", "200.00"), rows(categories).get(0));
    }

    @Test
    public void aBookWithoutBudgetsShowsItsPayOnly() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        cash("pay", "cy", "餐饮", "30", time(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1));
        RecordDetailChartActivity chart = ChartDrillTest.openCharts(home);
        View budgetCard = chart.findViewById(R.id.ll_chart_budget);
        waitFor(() -> texts(budgetCard).contains("已使用"));
        ((View) budgetCard.getParent()).findViewById(R.id.view_click).performClick();
        ChartDetailBudgetActivity detail = follow();
        waitFor(() -> "30.00".equals(NormalStatisticsTest.text(detail, R.id.tv_all_use_amount)));
        assertEquals("0.00", NormalStatisticsTest.text(detail, R.id.tv_all_total_amount));
        assertEquals("-30.00", NormalStatisticsTest.text(detail, R.id.tv_all_balance_amount));
        assertTrue(waitFor(() -> detail.findViewById(R.id.tv_chart_detail_budget_rv_header).getVisibility() == View.GONE));
    }
}
