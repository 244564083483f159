/*
 * Connects ChartBudgetFragment to its inflated layout. It fills mTvCover and mLlBudget from the
 * source view, and clicks on tv_cover and view_click go through debouncing listeners to
 * target.OnClick. unbind reverses this by nulling both fields and detaching both listeners, and it
 * may run only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartBudgetFragment_ViewBinding implements Unbinder {
  private ChartBudgetFragment target;

  private View tvCoverView;

  private View viewClickView;

  @UiThread
  public ChartBudgetFragment_ViewBinding(final ChartBudgetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // member in that error, so a layout without tv_cover stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'mTvCover' and method 'OnClick'");
    target.mTvCover = Utils.castView(view, R.id.tv_cover, "field 'mTvCover'", TextView.class);
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlBudget = Utils.findRequiredViewAsType(source, R.id.ll_chart_budget, "field 'mLlBudget'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChartBudgetFragment target = this.target;
    // Clearing target before the rest means a second unbind call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCover = null;
    target.mLlBudget = null;

    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
