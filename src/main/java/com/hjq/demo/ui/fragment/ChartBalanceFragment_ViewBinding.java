/*
 * Fills ChartBalanceFragment's cover text and balance container from an inflated layout, and adds
 * no click handling. unbind clears both fields and throws if it is called a second time.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartBalanceFragment_ViewBinding implements Unbinder {
  private ChartBalanceFragment target;

  @UiThread
  public ChartBalanceFragment_ViewBinding(ChartBalanceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mTvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'mTvCover'", TextView.class);
    target.mLlBalance = Utils.findRequiredViewAsType(source, R.id.ll_chart_balance, "field 'mLlBalance'", LinearLayout.class);
  }

  /**
   * Only the fields need clearing here, because no listeners were attached.
   */
  @Override
  public void unbind() {
    ChartBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCover = null;
    target.mLlBalance = null;
  }
}
