package com.hjq.demo.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppRunner;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.ChartDetailPieBrushActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;
import com.hjq.demo.ui.activity.RecordDetailFromChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;
import java.util.List;

/** Job 42: drill into the charts, down to the records of a chart's item. */
@RunWith(AppRunner.class)
public class ChartDrillTest extends StatsDriver {

    @Test
    public void platformPieThenItsRecords() {
        HomeActivity home = loginToHome(false);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        task("tb", "淘宝", "100", "8", null, true, true, time(year, month, 1));
        task("jd", "京东", "200", "12", null, false, true, time(year, month, 1));
        task("jd", "京东", "60", "4", null, true, false, time(year, month, 1));
        RecordDetailChartActivity chart = openCharts(home);
        waitFor(() -> texts(chart.findViewById(R.id.vp_chart_brush_amount)).contains("京东"));

        // The principal pie: by platform, with the principal not yet back.
        chart.findViewById(R.id.vp_chart_brush_amount).findViewById(R.id.view_click).performClick();
        ChartDetailPieBrushActivity pie = follow();
        ViewGroup rows = pie.findViewById(R.id.ll_chart_detail_pie);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(List.of("京东", "260.00", "200.00", "260.00(72.22%)"), texts(rows.getChildAt(0)));
        assertEquals(List.of("淘宝", "100.00", "0.00", "100.00(27.78%)"), texts(rows.getChildAt(1)));
        assertEquals("360.00", NormalStatisticsTest.text(pie, R.id.tv_chart_detail_pie_amount));

        rows.getChildAt(0).performClick();
        RecordDetailFromChartActivity records = follow();
        assertEquals("jd", records.getIntent().getStringExtra("code"));
    }

    @Test
    public void normalPayPieAndMonthlyLines() {
        HomeActivity home = loginToHome(true);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        cash("pay", "cy", "餐饮", "30", time(year, month, 1));
        cash("pay", "jt", "交通", "10", time(year, month, 1));
        RecordDetailChartActivity chart = openCharts(home);
        waitFor(() -> texts(chart.findViewById(R.id.vp_chart)).contains("餐饮"));

        chart.findViewById(R.id.vp_chart).findViewById(R.id.view_click).performClick();
        Activity pie = follow();
        ViewGroup rows = pie.findViewById(R.id.ll_chart_detail_pie);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(List.of("餐饮", "30.00", "75.00%"), texts(rows.getChildAt(0)));
        assertEquals(List.of("交通", "10.00", "25.00%"), texts(rows.getChildAt(1)));

        // The monthly pay line: six months up to this one, newest first, each against the month before.
        click(chart, R.id.ll_chart_normal_pay_line);
        Activity lines = follow();
        RecyclerView months = lines.findViewById(R.id.rv_chart_detail_line);
        waitFor(() -> months.getAdapter().getItemCount() == 6);
        assertEquals(List.of(String.format("%d-%02d", year, month), "40.00", "--"), rows(months).get(0));
        assertEquals("0.00", rows(months).get(1).get(1));
    }

    @Test
    public void commissionOfTheMonthByDayAndPlatform() {
        HomeActivity home = loginToHome(false);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        task("tb", "淘宝", "100", "8", null, true, true, time(year, month, 1));
        task("jd", "京东", "200", "12", null, true, true, time(year, month, 2));
        RecordDetailChartActivity chart = openCharts(home);
        click(chart, R.id.tv_chart_income_line_by_date);
        Activity days = follow();
        waitFor(() -> texts(days.findViewById(R.id.ll_chart_detail_line_by_day)).contains("京东"));
        assertEquals("20.00", NormalStatisticsTest.text(days, R.id.tv_item_chart_detail_line_by_day_total_income));
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH),
                ((com.github.mikephil.charting.charts.LineChart) days.findViewById(R.id.line_chart)).getData().getEntryCount());
        assertEquals(List.of("京东", "12.00", "60.00%", "淘宝", "8.00", "40.00%"), texts(days.findViewById(R.id.ll_chart_detail_line_by_day)));
    }

    static RecordDetailChartActivity openCharts(HomeActivity home) {
        click(home, R.id.ll_fragment_main_more_detail);
        Activity detail = follow();
        click(detail, R.id.rl_record_detail_bottom_chart);
        return follow();
    }
}
