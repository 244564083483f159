/*
 * Looks up the eight views of the monthly commission screen by id and stores them in the
 * activity's fields, then clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view. No click listeners are set here, so unbind only nulls fields.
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

public final class StatisticalCommissionMonthActivity_ViewBinding implements Unbinder {
  private StatisticalCommissionMonthActivity target;

  @UiThread
  public StatisticalCommissionMonthActivity_ViewBinding(StatisticalCommissionMonthActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    StatisticalCommissionMonthActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the field assignments with no
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAmount = null;
    target.mTvPlatformCount = null;
    target.mTvOrderCount = null;
    target.mTvTaskAmount = null;
    target.mTvRebateAmount = null;
    target.mTvRedPacketAmount = null;
    target.mRv = null;
  }

  @UiThread
  public StatisticalCommissionMonthActivity_ViewBinding(StatisticalCommissionMonthActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field from the string argument.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_month_amount, "field 'mTvAmount'", TextView.class);
    target.mTvPlatformCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_month_platform_count, "field 'mTvPlatformCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_commission_month_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvTaskAmount = Utils.findRequiredViewAsType(source, R.id.tv_task_amount, "field 'mTvTaskAmount'", TextView.class);
    target.mTvRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rebate_amount, "field 'mTvRebateAmount'", TextView.class);
    target.mTvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_amount, "field 'mTvRedPacketAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_commission_month, "field 'mRv'", RecyclerView.class);
  }
}
