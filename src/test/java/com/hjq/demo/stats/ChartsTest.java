/*
 * Checks the book's report charts and the drill-down screens behind them as the app renders them.
 * Each test logs in and seeds pay, income or brush-task records through the backend. It then opens
 * the chart screen, follows its links and asserts the texts and chart data each screen shows.
 * Records dated two years back test which period a figure covers; the period picker's choice goes
 * back to the chart screen as an activity result. The budget test also adds records through the
 * app's own add screen, so records under child categories reach the budget report.
 */
package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.records.RecordSteps;
import com.hjq.demo.ui.activity.ChartDetailBudgetActivity;
import com.hjq.demo.ui.activity.ChartDetailPieBrushActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.demo.ui.activity.RecordDetailFromChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** The report charts of a book, drilling into them and the budget execution report. */
@RunWith(AppRunner.class)
public class ChartsTest extends StatsDriver {

    /** The report charts of the current book, for the month and for another period. */
    @Test
    public void reportChartsOfTheBook() {
        HomeActivity home = loginToHome(true);
        cash("pay", "cy", "餐饮", "30.5", time(year, month, 1));
        cash("pay", "jt", "交通", "12", time(year, month, 1));
        cash("income", "gz", "工资", "1000", time(year, month, 1));
        // Dated two years back, this record falls outside the month and last year; it shows only
        // once all records are picked.
        cash("pay", "fz", "服装", "99", time(year - 2, 6, 20));

        RecordDetailChartActivity chart = openCharts(home);
        waitFor(() -> texts(chart.findViewById(R.id.ll_chart_balance)).contains("结余情况"));
        List<String> shown = texts(chart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("餐饮", "30.50", "交通", "12.00", "工资", "1000.00")));
        // Pay is 30.5 + 12 = 42.50, income is 1000.00, and the balance is 1000 − 42.5 = 957.50.
        assertEquals(List.of("支出情况", "42.50", "收入情况", "1000.00", "结余情况", "957.50"), texts(chart.findViewById(R.id.ll_chart_balance)));
        assertEquals(6, ((LineChart) chart.findViewById(R.id.line_chart_pay)).getData().getEntryCount());
        assertFalse(shown.contains("服装"));

        // The title picks another period: all records, the clothes of two years ago too.
        click(chart, R.id.ll_record_chart_title);
        Activity period = follow();
        click(period, R.id.ll_all);
        // The picker's choice is handed back to the chart screen as an activity result, and the
        // chart then reloads its figures.
        returnResult(chart, period);
        // With all records, the pay total is 42.5 + 99 = 141.50.
        waitFor(() -> texts(chart.findViewById(R.id.ll_chart_balance)).contains("141.50"));
        shown = texts(chart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("服装", "99.00", "餐饮")));

        // Last year holds no records: the empty hint.
        click(chart, R.id.ll_record_chart_title);
        period = follow();
        click(period, R.id.ll_last_year);
        returnResult(chart, period);
        // The expected hint is the app's own empty-list string, read from its resources.
        String empty = chart.getString(R.string.hint_layout_no_data_by_list);
        assertTrue(waitFor(() -> texts(chart.getWindow().getDecorView()).contains(empty)));
    }

    /** Drill into the charts, down to the records of a chart's item. */
    @Test
    public void platformPieThenItsRecordsAndCommissionByDay() {
        HomeActivity home = loginToHome(false);
        // Only the 200 order of 京东 has its first flag off, so it is the one principal not yet
        // back.
        task("tb", "淘宝", "100", "8", null, true, true, time(year, month, 1));
        task("jd", "京东", "200", "12", null, false, true, time(year, month, 1));
        task("jd", "京东", "60", "4", null, true, false, time(year, month, 2));
        RecordDetailChartActivity chart = openCharts(home);

        // The principal pie: by platform, with the principal not yet back.
        ChartDetailPieBrushActivity pie = openPie(chart, R.id.vp_chart_brush_amount, "京东");
        ViewGroup rows = pie.findViewById(R.id.ll_chart_detail_pie);
        // 京东 has 200 + 60 = 260 of the 360 total, which is 72.22%; 淘宝's 100 is 27.78%. The 200.00
        // column is 京东's principal not yet back.
        assertEquals(List.of("京东", "260.00", "200.00", "260.00(72.22%)"), texts(rows.getChildAt(0)));
        assertEquals(List.of("淘宝", "100.00", "0.00", "100.00(27.78%)"), texts(rows.getChildAt(1)));
        assertEquals("360.00", text(pie, R.id.tv_chart_detail_pie_amount));

        rows.getChildAt(0).performClick();
        RecordDetailFromChartActivity records = follow();
        // A pie row opens the records of its platform, passing the platform's code.
        assertEquals("jd", records.getIntent().getStringExtra("code"));

        // The month's commission by day, and by platform.
        click(chart, R.id.tv_chart_income_line_by_date);
        Activity days = follow();
        waitFor(() -> texts(days.findViewById(R.id.ll_chart_detail_line_by_day)).contains("京东"));
        // Commission is 8 + 12 + 4 = 24.00. 京东's 12 + 4 = 16.00 of it is 66.67%, and 淘宝's 8.00 is
        // 33.33%.
        assertEquals("24.00", text(days, R.id.tv_item_chart_detail_line_by_day_total_income));
        // The line has one point per day of the current calendar month.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), ((LineChart) days.findViewById(R.id.line_chart)).getData().getEntryCount());
        assertEquals(List.of("京东", "16.00", "66.67%", "淘宝", "8.00", "33.33%"), texts(days.findViewById(R.id.ll_chart_detail_line_by_day)));
    }

    /**
     * The pay pie of a normal book and its six-month pay line.
     */
    @Test
    public void normalPayPieAndMonthlyLines() {
        HomeActivity home = loginToHome(true);
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        cash("pay", "jt", "交通", "10", time(year, month, 1));
        RecordDetailChartActivity chart = openCharts(home);
        ViewGroup rows = openPie(chart, R.id.vp_chart, "餐饮").findViewById(R.id.ll_chart_detail_pie);
        // 30 of the 40 total is 75.00%, and 10 of it is 25.00%.
        assertEquals(List.of("餐饮", "30.00", "75.00%"), texts(rows.getChildAt(0)));
        assertEquals(List.of("交通", "10.00", "25.00%"), texts(rows.getChildAt(1)));

        // The monthly pay line: six months up to this one, newest first, each against the month before.
        click(chart, R.id.ll_chart_normal_pay_line);
        Activity lines = follow();
        RecyclerView months = lines.findViewById(R.id.rv_chart_detail_line);
        waitFor(() -> months.getAdapter().getItemCount() == 6);
        // The first row is this month, formatted year-month, with 30 + 10 = 40.00. The month
        // before it holds 0.00.
        assertEquals(List.of(String.format("%d-%02d", year, month), "40.00", "--"), rows(months).get(0));
        assertEquals("0.00", rows(months).get(1).get(1));
    }

    /** The budget execution report of the book and of its categories; first a book without budgets. */
    @Test
    public void budgetOfTheBookAndItsCategories() {
        HomeActivity home = loginToHome(true);
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        RecordDetailChartActivity chart = openCharts(home);
        View card = chart.findViewById(R.id.ll_chart_budget);
        waitFor(() -> texts(card).contains("已使用"));
        ((View) card.getParent()).findViewById(R.id.view_click).performClick();
        ChartDetailBudgetActivity empty = follow();
        // With no budget yet, the total is 0.00, so the balance is 0 − 30 = −30.00 and the
        // category header stays hidden.
        waitFor(() -> "30.00".equals(text(empty, R.id.tv_all_use_amount)));
        assertEquals("0.00", text(empty, R.id.tv_all_total_amount));
        assertEquals("-30.00", text(empty, R.id.tv_all_balance_amount));
        assertTrue(waitFor(() -> empty.findViewById(R.id.tv_chart_detail_budget_rv_header).getVisibility() == View.GONE));

        // recorded under 餐饮's children (早餐, 午餐): they count under its budget
        RecordSteps.record(RecordSteps.openAdd(home, 0), "早餐", "12.5", null);
        RecordSteps.record(RecordSteps.openAdd(home, 0), "午餐", "30", null);
        // The system pay category gives the backend record below a code, STATS_FOOD, that the 伙食
        // budget can match.
        systemPayCategory("STATS_FOOD", "伙食");
        // Each category budget is set together with a book total of 500.
        budget(home, "500", "伙食", "200");
        budget(home, "500", "餐饮", "100");
        cash("pay", "STATS_FOOD", "伙食", "30", time(year, month, 1));
        cash("pay", "jt", "交通", "12", time(year, month, 1));
        cash("income", "gz", "工资", "1000", time(year, month, 1));
        RecordDetailChartActivity chart2 = openCharts(home);
        View budgetCard = chart2.findViewById(R.id.ll_chart_budget);
        waitFor(() -> texts(budgetCard).contains("500.00"));
        // Used is 30 + 12.5 + 30 + 30 + 12 = 114.50, summing every pay record of the month, which
        // leaves 500 − 114.5 = 385.50.
        assertEquals(List.of("总预算", "500.00", "已使用", "114.50", "结余预算", "385.50"), texts(budgetCard));

        ((View) budgetCard.getParent()).findViewById(R.id.view_click).performClick();
        ChartDetailBudgetActivity detail = follow();
        waitFor(() -> "114.50".equals(text(detail, R.id.tv_all_use_amount)));
        assertEquals("385.50", text(detail, R.id.tv_all_balance_amount));
        RecyclerView categories = detail.findViewById(R.id.rv_budget);
        waitFor(() -> categories.getAdapter().getItemCount() == 2);
        // 伙食 has 200 − 30 = 170.00 left. 餐饮 shows 42.50 used, its children's 12.5 + 30, leaving
        // 100 − 42.5 = 57.50. The rows are matched regardless of order.
        assertTrue(rows(categories).toString(), rows(categories).containsAll(List.of(
                List.of("伙食", "170.00", "30.00", "200.00"), List.of("餐饮", "57.50", "42.50", "100.00"))));

        // The report of all books (the book grid's chart): each book with a budget.
        click(home, R.id.tv_fragment_main_title_cashbook);
        Activity grid = follow();
        click(grid, R.id.ll_account_books_all_chart);
        RecordDetailChartActivity all = follow();
        ((View) all.findViewById(R.id.ll_chart_budget).getParent()).findViewById(R.id.view_click).performClick();
        Activity books = follow();
        RecyclerView bookList = books.findViewById(R.id.rv_budget_all);
        // The adapter may still be null before the screen has loaded, hence the null check.
        waitFor(() -> bookList.getAdapter() != null && bookList.getAdapter().getItemCount() == 1);
        List<String> row = rows(bookList).get(0);
        // Only this book has a budget, so its single row carries the same totals as the book's own
        // report.
        assertTrue(row.toString(), row.containsAll(List.of("日常账本", "385.50", "114.50", "500.00")));
    }
}
