/*
 * Binds the activity's annotated views by id from a root view, and fails with an exception if any
 * required view is missing or has the wrong type. The title view also gets a debouncing click
 * listener that forwards to the activity's OnClick. unbind nulls those fields and removes the
 * listener, and a second call throws IllegalStateException because target is already cleared.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;

public final class ChartDetailLineByDayBrushActivity_ViewBinding implements Unbinder {
    private ChartDetailLineByDayBrushActivity target;

    private View titleView;

    @UiThread
    public ChartDetailLineByDayBrushActivity_ViewBinding(ChartDetailLineByDayBrushActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChartDetailLineByDayBrushActivity_ViewBinding(final ChartDetailLineByDayBrushActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_record_chart_title, "field 'mTvTitle' and method 'OnClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
        // The title view is kept so unbind can detach its click listener.
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
        target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_chart_detail_line_by_day, "field 'mLlItem'", LinearLayout.class);
        target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_chart_detail_line_by_day_total_income, "field 'mTvTotalIncome'", TextView.class);
        target.mTvDayIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_chart_detail_line_by_day_day_income, "field 'mTvDayIncome'", TextView.class);
    }

    @Override
    public void unbind() {
        ChartDetailLineByDayBrushActivity target = this.target;
        // target is nulled right after this check, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLineChart = null;
        target.mLlItem = null;
        target.mTvTotalIncome = null;
        target.mTvDayIncome = null;

        titleView.setOnClickListener(null);
        titleView = null;
    }
}
