/*
 * Connects ChartDetailLineActivity's title, chart and list fields to views found under a root
 * view, casting each to its type, and sends clicks on the title through a debouncing listener to
 * the activity's OnClick. unbind clears those fields and the click listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;

public final class ChartDetailLineActivity_ViewBinding implements Unbinder {
  private ChartDetailLineActivity target;

  private View sourceView;

  @UiThread
  public ChartDetailLineActivity_ViewBinding(ChartDetailLineActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailLineActivity_ViewBinding(final ChartDetailLineActivity target,
          View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_record_chart_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_chart_detail_line, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChartDetailLineActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLineChart = null;
    target.mRv = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
