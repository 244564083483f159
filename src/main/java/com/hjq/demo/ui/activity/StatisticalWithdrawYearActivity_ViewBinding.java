/*
 * Connects the year activity to its layout: five fields are looked up by id and cast, and the
 * title-year container gets a click listener that forwards to OnClick, which opens the year
 * picker. Only that container is kept, so unbind can remove its listener after clearing the
 * fields; a second unbind throws.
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

public final class StatisticalWithdrawYearActivity_ViewBinding implements Unbinder {
  private StatisticalWithdrawYearActivity target;

  private View titleYearView;

  @UiThread
  public StatisticalWithdrawYearActivity_ViewBinding(
      StatisticalWithdrawYearActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalWithdrawYearActivity_ViewBinding(final StatisticalWithdrawYearActivity target,
                                                     View source) {
    this.target = target;

    View view;
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_title_year, "field 'mTvTitleRight'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_amount, "field 'mTvAmount'", TextView.class);
    target.mTvUnreceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_unreceived_count, "field 'mTvUnreceivedCount'", TextView.class);
    target.mTvUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_year_unreceived_amount, "field 'mTvUnreceivedAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_withdraw_year, "field 'mRv'", RecyclerView.class);
    // The container is required but not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_statistical_withdraw_year_title_year, "method 'OnClick'");
    titleYearView = view;
    // Debouncing drops rapid repeat taps, so they do not each reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalWithdrawYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleRight = null;
    target.mTvAmount = null;
    target.mTvUnreceivedCount = null;
    target.mTvUnreceivedAmount = null;
    target.mRv = null;

    titleYearView.setOnClickListener(null);
    titleYearView = null;
  }
}
