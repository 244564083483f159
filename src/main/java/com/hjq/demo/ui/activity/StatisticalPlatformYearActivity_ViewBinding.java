/*
 * Connects the year statistics activity to its layout. The constructor finds each required view
 * under source by id and stores it in target's fields. It also attaches a click listener to the
 * year title container that forwards to target.OnClick. unbind nulls the fields, removes that
 * listener and forgets target, and a second unbind throws IllegalStateException.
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

public final class StatisticalPlatformYearActivity_ViewBinding implements Unbinder {
  private StatisticalPlatformYearActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View titleYearView;

  @UiThread
  public StatisticalPlatformYearActivity_ViewBinding(StatisticalPlatformYearActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalPlatformYearActivity_ViewBinding(final StatisticalPlatformYearActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_title_year, "field 'mTvTitle'", TextView.class);
    target.mTvPlatformCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_platform_count, "field 'mTvPlatformCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_withdraw_count, "field 'mTvWithdrawCount'", TextView.class);
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_principal, "field 'mTvPrincipal'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_commission, "field 'mTvCommission'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_statistical_platform_year_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_platform_year, "field 'mRv'", RecyclerView.class);
    // A required view whose description names the handler method rather than a field, for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_statistical_platform_year_title_year, "method 'OnClick'");
    titleYearView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, so one quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalPlatformYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPlatformCount = null;
    target.mTvOrderCount = null;
    target.mTvWithdrawCount = null;
    target.mTvPrincipal = null;
    target.mTvCommission = null;
    target.mTvWithdraw = null;
    target.mRv = null;

    // Removing the listener stops the view from holding target through the anonymous listener,
    // which captured it.
    titleYearView.setOnClickListener(null);
    titleYearView = null;
  }
}
