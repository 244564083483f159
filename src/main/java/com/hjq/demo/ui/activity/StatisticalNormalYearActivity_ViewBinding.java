/*
 * Wires StatisticalNormalYearActivity's five @BindView fields to views found by id under a root
 * view. It also routes clicks on the year header layout to the activity's OnClick method. unbind
 * clears the fields and detaches that listener.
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

public final class StatisticalNormalYearActivity_ViewBinding implements Unbinder {
  private StatisticalNormalYearActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View clickView;

  @UiThread
  public StatisticalNormalYearActivity_ViewBinding(StatisticalNormalYearActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalNormalYearActivity_ViewBinding(StatisticalNormalYearActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is absent under source or the view has another type.
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_title_year, "field 'mTvTitleRight'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_amount, "field 'mTvAmount'", TextView.class);
    target.mTvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_income, "field 'mTvIncomeAmount'", TextView.class);
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_normal_year_pay, "field 'mTvPayAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_normal_year, "field 'mRv'", RecyclerView.class);
    clickView = Utils.findRequiredView(source, R.id.ll_statistical_normal_year_title_year, "method 'OnClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the header
    // opens the year picker once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.OnClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalNormalYearActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleRight = null;
    target.mTvAmount = null;
    target.mTvIncomeAmount = null;
    target.mTvPayAmount = null;
    target.mRv = null;

    // Detaching the listener drops the header's reference to the activity, which the anonymous
    // listener holds through the captured target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
