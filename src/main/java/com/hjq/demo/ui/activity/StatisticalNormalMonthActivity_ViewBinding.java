/*
 * Wires StatisticalNormalMonthActivity's five @BindView fields to views found by id under a root
 * view, and clears them again on unbind. There are no click bindings.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class StatisticalNormalMonthActivity_ViewBinding implements Unbinder {
  private StatisticalNormalMonthActivity target;

  @UiThread
  public StatisticalNormalMonthActivity_ViewBinding(StatisticalNormalMonthActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalNormalMonthActivity_ViewBinding(StatisticalNormalMonthActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or the view has another type, so the
    // layout must contain all five ids.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_month_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_month_pay, "field 'mTvPayAmount'", TextView.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_month_income, "field 'mTvIncomeAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_normal_month, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticalNormalMonthActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAmount = null;
    target.mTvPayAmount = null;
    target.mTvIncomeAmount = null;
    target.mRv = null;
  }
}
