/*
 * Binds the income and pay views of a statistics fragment's layout into the fragment's fields and
 * routes taps on four views to its OnClick method. Those views include the month and year tabs,
 * indicators, totals, two line charts with their containers, and the loading view. The constructor
 * looks up each required id in source and attaches debouncing listeners. unbind nulls the
 * fragment's fields, detaches the four listeners and can run only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 普通用户统计页面的视图绑定
 */
public final class StatisticalNormalFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private StatisticalNormalFragment target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the same holds for
   * yearView, incomeDetailView and payDetailView.
   */
  private View monthView;

  private View yearView;

  private View incomeDetailView;

  private View payDetailView;

  /**
   * Every lookup is required, so an id missing from the inflated layout or bound to a view of the
   * wrong type throws here, with the quoted description identifying the field or method.
   */
  @UiThread
  public StatisticalNormalFragment_ViewBinding(final StatisticalNormalFragment target, View source) {
    this.target = target;

    View view;
    // Found once, then cast for mTvMonth and reused for the click listener, so the field and the
    // handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_normal_month, "field 'mTvMonth' and method 'OnClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_fragment_statistical_normal_month, "field 'mTvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_normal_year, "field 'mTvYear' and method 'OnClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_fragment_statistical_normal_year, "field 'mTvYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mMiMonth = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_normal_month, "field 'mMiMonth'", MagicIndicator.class);
    target.mMiYear = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_normal_year, "field 'mMiYear'", MagicIndicator.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_income_amount, "field 'mTvIncomeAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_pay_amount, "field 'mTvPayAmount'", TextView.class);
    // Both LineChart fields are type-checked against the chart class, so a plain View under these
    // ids fails binding.
    target.mLineIncomeChart = Utils.findRequiredViewAsType(source, R.id.line_fragment_statistical_normal_income, "field 'mLineIncomeChart'", LineChart.class);
    target.mLinePayChart = Utils.findRequiredViewAsType(source, R.id.line_fragment_statistical_normal_pay, "field 'mLinePayChart'", LineChart.class);
    target.mLlIncome = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_income, "field 'mLlIncome'", LinearLayout.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_pay, "field 'mLlPay'", LinearLayout.class);
    target.mLlIncomeAll = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_income_all, "field 'mLlIncomeAll'", LinearLayout.class);
    target.mLlPayAll = Utils.findRequiredViewAsType(source, R.id.ll_fragment_statistical_pay_all, "field 'mLlPayAll'", LinearLayout.class);
    target.mLlLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'mLlLoadingView'", LinearLayout.class);
    // The two go-detail views have no field on the fragment and are reachable only through the
    // private fields here, which unbind uses to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_statistical_income_go_detail, "method 'OnClick'");
    incomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistical_pay_go_detail, "method 'OnClick'");
    payDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears fields before listeners. Each listener captures the fragment, so removing them stops
   * the views from keeping it reachable.
   */
  @Override
  public void unbind() {
    StatisticalNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
    target.mTvYear = null;
    target.mMiMonth = null;
    target.mMiYear = null;
    target.mTvIncomeAmount = null;
    target.mTvPayAmount = null;
    target.mLineIncomeChart = null;
    target.mLinePayChart = null;
    target.mLlIncome = null;
    target.mLlPay = null;
    target.mLlIncomeAll = null;
    target.mLlPayAll = null;
    target.mLlLoadingView = null;

    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;
    payDetailView.setOnClickListener(null);
    payDetailView = null;
  }
}
