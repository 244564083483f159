/*
 * Binds the views of CashbookBalanceListActivity's layout into the activity's fields and wires the
 * title-right text view to the activity's OnClick handler. The constructor looks up each id under
 * a source view and fails fast if a required view is missing or has the wrong type. unbind
 * reverses this by nulling every field and detaching the click listener. Binding and unbinding
 * must be paired, and unbind works only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class CashbookBalanceListActivity_ViewBinding implements Unbinder {
  private CashbookBalanceListActivity target;

  /**
   * Kept apart from target.mTvTitleRight because unbind nulls that activity field before it needs
   * this view to detach the listener.
   */
  private View titleRightView;

  @UiThread
  public CashbookBalanceListActivity_ViewBinding(CashbookBalanceListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashbookBalanceListActivity_ViewBinding(CashbookBalanceListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // Throws IllegalStateException naming this field and method if the id is absent, and castView
    // then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cashbook_balance_list_title_right, "field 'mTvTitleRight' and method 'OnClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_cashbook_balance_list_title_right, "field 'mTvTitleRight'", TextView.class);
    titleRightView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous click
    // has finished on the main thread, then forwards the click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_result_title, "field 'mTvResultTitle'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_result, "field 'mTvResult'", TextView.class);
    target.mTvFirstAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_first_amount_title, "field 'mTvFirstAmountTitle'", TextView.class);
    target.mTvFirstAmount = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_first_amount, "field 'mTvFirstAmount'", TextView.class);
    target.mTvSecondAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_second_amount_title, "field 'mTvSecondAmountTitle'", TextView.class);
    target.mTvSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance_list_second_amount, "field 'mTvSecondAmount'", TextView.class);
    target.mLlWzHeader = Utils.findRequiredViewAsType(source, R.id.ll_cashbook_balance_list_wz_header, "field 'mLlWzHeader'", LinearLayout.class);
    target.mLlNormalHeader = Utils.findRequiredViewAsType(source, R.id.ll_cashbook_balance_list_normal_header, "field 'mLlNormalHeader'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_cashbook_balance_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashbookBalanceListActivity target = this.target;
    // A second unbind call fails here, because nulling target marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvTitleRight = null;
    target.mTvResultTitle = null;
    target.mTvResult = null;
    target.mTvFirstAmountTitle = null;
    target.mTvFirstAmount = null;
    target.mTvSecondAmountTitle = null;
    target.mTvSecondAmount = null;
    target.mLlWzHeader = null;
    target.mLlNormalHeader = null;
    target.mRv = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // reaches the activity after unbind.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
