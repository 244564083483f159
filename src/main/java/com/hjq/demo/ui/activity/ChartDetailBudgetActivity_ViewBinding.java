/*
 * Binds ChartDetailBudgetActivity's view fields to views found under a root view through
 * ButterKnife's Utils lookups, and sends clicks on the ll_title row to the activity's OnClick. The
 * one-argument constructor uses the window's decor view as that root. unbind() releases every
 * binding and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.CompletedView;

public final class ChartDetailBudgetActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(), which sets it to null to mark the bindings as cleared.
   */
  private ChartDetailBudgetActivity target;

  /**
   * Kept only so unbind() can detach the click listener installed on it.
   */
  private View llTitleView;

  @UiThread
  public ChartDetailBudgetActivity_ViewBinding(ChartDetailBudgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartDetailBudgetActivity_ViewBinding(final ChartDetailBudgetActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain every id below.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCvAll = Utils.findRequiredViewAsType(source, R.id.cv_all, "field 'mCvAll'", CompletedView.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    target.mTvUseAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_use_amount, "field 'mTvUseAmount'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_budget_header, "field 'mTvHeader'", TextView.class);
    target.mTvRvHeader = Utils.findRequiredViewAsType(source, R.id.tv_chart_detail_budget_rv_header, "field 'mTvRvHeader'", TextView.class);
    target.mViewBudgetLine = Utils.findRequiredView(source, R.id.view_chart_detail_budget, "field 'mViewBudgetLine'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_budget, "field 'mRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    llTitleView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChartDetailBudgetActivity target = this.target;
    // A second call throws because the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mCvAll = null;
    target.mTvBalanceAmount = null;
    target.mTvUseAmount = null;
    target.mTvTotalAmount = null;
    target.mTvHeader = null;
    target.mTvRvHeader = null;
    target.mViewBudgetLine = null;
    target.mRv = null;

    // Clearing the listener removes the anonymous listener's reference to the activity.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
