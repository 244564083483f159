/*
 * Binds the activity's title TextView, LineChart and RecyclerView from a root view, and routes
 * title clicks through a debouncing listener to the activity's OnClick. The two-argument
 * constructor does the lookups and throws if a required view is missing or has the wrong type.
 * unbind nulls the fields, detaches the listener and can succeed only once.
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

public final class ChartDetailLineBrushActivity_ViewBinding implements Unbinder {
  private ChartDetailLineBrushActivity target;

  private View titleView;

  @UiThread
  public ChartDetailLineBrushActivity_ViewBinding(ChartDetailLineBrushActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailLineBrushActivity_ViewBinding(final ChartDetailLineBrushActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_record_chart_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_chart_detail_line, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChartDetailLineBrushActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLineChart = null;
    target.mRv = null;

    // The title view is held in its own field so its click listener can be removed here.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
