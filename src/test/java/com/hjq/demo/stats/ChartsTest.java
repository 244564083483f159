package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** Job 41: the report charts of the current book, for the month and for another period. */
@RunWith(AppRunner.class)
public class ChartsTest extends StatsDriver {

    @Test
    public void reportChartsOfTheBook() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        cash("pay", "cy", "餐饮", "30.5", time(year, month, 1));
        cash("pay", "jt", "交通", "12", time(year, month, 1));
        cash("income", "gz", "工资", "1000", time(year, month, 1));
        cash("pay", "fz", "服装", "99", time(year - 2, 6, 20));

        click(home, R.id.ll_fragment_main_more_detail);
        Activity detail = follow();
        click(detail, R.id.rl_record_detail_bottom_chart);
        RecordDetailChartActivity chart = follow();
        waitFor(() -> texts(chart.findViewById(R.id.ll_chart_balance)).contains("结余情况"));
        List<String> shown = texts(chart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("餐饮", "30.50", "交通", "12.00", "工资", "1000.00")));
        assertEquals(List.of("支出情况", "42.50", "收入情况", "1000.00", "结余情况", "957.50"), texts(chart.findViewById(R.id.ll_chart_balance)));
        assertEquals(6, ((LineChart) chart.findViewById(R.id.line_chart_pay)).getData().getEntryCount());
        assertFalse(shown.contains("服装"));

        // The title picks another period: all records, the clothes of two years ago too.
        click(chart, R.id.ll_record_chart_title);
        Activity period = follow();
        click(period, R.id.ll_all);
        returnResult(chart, period);
        waitFor(() -> texts(chart.findViewById(R.id.ll_chart_balance)).contains("141.50"));
        shown = texts(chart.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("服装", "99.00", "餐饮")));

        // Last year holds no records: the empty hint.
        click(chart, R.id.ll_record_chart_title);
        period = follow();
        click(period, R.id.ll_last_year);
        returnResult(chart, period);
        String empty = chart.getString(R.string.hint_layout_no_data_by_list);
        assertTrue(waitFor(() -> texts(chart.getWindow().getDecorView()).contains(empty)));
    }
}
