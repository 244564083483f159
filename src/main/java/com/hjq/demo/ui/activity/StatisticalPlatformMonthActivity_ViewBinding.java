/*
 * Connects the month statistics activity to its layout. The constructor looks up each required
 * view by id under source, casts it, and stores it in the matching package-visible field of
 * target. unbind later nulls those fields and forgets target.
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

public final class StatisticalPlatformMonthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private StatisticalPlatformMonthActivity target;

  @UiThread
  public StatisticalPlatformMonthActivity_ViewBinding(StatisticalPlatformMonthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalPlatformMonthActivity_ViewBinding(StatisticalPlatformMonthActivity target,
      View source) {
    this.target = target;

    // The quoted field description is what the error message names if the id is missing or the
    // view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPlatformCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_month_platform_count, "field 'mTvPlatformCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_month_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_month_withdraw_count, "field 'mTvWithdrawCount'", TextView.class);
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_month_principal, "field 'mTvPrincipal'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_month_commission, "field 'mTvCommission'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_month_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_platform_month, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticalPlatformMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvPlatformCount = null;
    target.mTvOrderCount = null;
    target.mTvWithdrawCount = null;
    target.mTvPrincipal = null;
    target.mTvCommission = null;
    target.mTvWithdraw = null;
    target.mRv = null;
  }
}
