/*
 * Binds the yearly commission screen's eight views to the activity's fields and connects the year
 * row to OnClick, then releases both in unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor does the lookups and keeps the clickable row in
 * titleYearView, so unbind can remove its listener. A second unbind throws because target is
 * already null.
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

public final class StatisticalCommissionYearActivity_ViewBinding implements Unbinder {
  private StatisticalCommissionYearActivity target;

  /**
   * This is the year row, distinct from the year label bound to mTvTitleRight; only this row gets
   * a click listener.
   */
  private View titleYearView;

  @UiThread
  public StatisticalCommissionYearActivity_ViewBinding(
      StatisticalCommissionYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StatisticalCommissionYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleRight = null;
    target.mTvAmount = null;
    target.mTvPlatformCount = null;
    target.mTvOrderCount = null;
    target.mTvTaskAmount = null;
    target.mTvRebateAmount = null;
    target.mTvRedPacketAmount = null;
    target.mRv = null;

    // The listener is removed before the reference is dropped, so the row no longer calls back
    // into the released activity.
    titleYearView.setOnClickListener(null);
    titleYearView = null;
  }

  @UiThread
  public StatisticalCommissionYearActivity_ViewBinding(final StatisticalCommissionYearActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_title_year, "field 'mTvTitleRight'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPlatformCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_platform_count, "field 'mTvPlatformCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_year_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvTaskAmount = Utils.findRequiredViewAsType(source, R.id.tv_task_amount, "field 'mTvTaskAmount'", TextView.class);
    target.mTvRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amount, "field 'mTvRebateAmount'", TextView.class);
    target.mTvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_amount, "field 'mTvRedPacketAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_commission_year, "field 'mRv'", RecyclerView.class);
    // Only the click method is bound to this id, so no activity field holds the row.
    // findRequiredView still throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.ll_statistical_commission_year_title_year, "method 'OnClick'");
    titleYearView = view;
    // The debouncing listener ignores a repeat click that follows immediately after one it
    // accepted, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }
}
