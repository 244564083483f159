/*
 * Binds MainFragment's view fields by id from the given root view. It attaches debounced click
 * listeners to four views, and each of them calls target.OnClick with the view that was clicked.
 * Those four views are also kept in this class's own fields. unbind uses them to remove the
 * listeners after it nulls every fragment field. unbind may run only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * The four View fields exist only so unbind can remove the click listeners it set.
   */
  private View cashbookView;

  private View calendarView;

  private View moreDetailView;

  private View budgetClickView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing or has another type. The description
    // string names the field in that error.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_main_title, "field 'mClTitle'", ConstraintLayout.class);
    View view;
    // The description names both the field and the OnClick method, since this view is also wired
    // to that method.
    view = Utils.findRequiredView(source, R.id.tv_fragment_main_title_cashbook, "field 'mTvCBChange' and method 'OnClick'");
    target.mTvCBChange = Utils.castView(view, R.id.tv_fragment_main_title_cashbook, "field 'mTvCBChange'", TextView.class);
    cashbookView = view;
    // The listener passes the clicked view, which is how one OnClick method receives clicks from
    // all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mIvSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'mIvSanjiao'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fragment_main_calendar, "field 'mIvCalendar' and method 'OnClick'");
    target.mIvCalendar = Utils.castView(view, R.id.iv_fragment_main_calendar, "field 'mIvCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_main_normal, "field 'mSv'", ObservableScrollView.class);
    target.mClTopPart = Utils.findRequiredViewAsType(source, R.id.cl_main_top_part, "field 'mClTopPart'", ConstraintLayout.class);
    target.mLlTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'mLlTopBg'", ImageView.class);
    target.mLlTopBgCover = Utils.findRequiredViewAsType(source, R.id.ll_top_bg_cover, "field 'mLlTopBgCover'", ImageView.class);
    target.mTvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_title, "field 'mTvOneTitle'", TextView.class);
    target.mTvOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_amount, "field 'mTvOneAmount'", TextView.class);
    target.mTvOneSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_title, "field 'mTvOneSecondTitle'", TextView.class);
    target.mTvTwoSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_title, "field 'mTvTwoSecondTitle'", TextView.class);
    target.mTvOneSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_amount, "field 'mTvOneSecondAmount'", TextView.class);
    target.mTvTwoSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_amount, "field 'mTvTwoSecondAmount'", TextView.class);
    target.mTvBudgetAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_amount_title, "field 'mTvBudgetAmountTitle'", TextView.class);
    target.mTvBudgetAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_amount, "field 'mTvBudgetAmount'", TextView.class);
    target.mTvBudgetPercentTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_percent_title, "field 'mTvBudgetPercentTitle'", TextView.class);
    target.mTvBudgetPercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_percent, "field 'mTvBudgetPercent'", TextView.class);
    target.mLlNormalBudget = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_part_budget, "field 'mLlNormalBudget'", LinearLayout.class);
    target.mPbBudget = Utils.findRequiredViewAsType(source, R.id.pb_budget, "field 'mPbBudget'", ProgressBar.class);
    target.mTvLoginPs = Utils.findRequiredViewAsType(source, R.id.tv_main_login_ps, "field 'mTvLoginPs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail' and method 'OnClick'");
    target.mLlMoreDetail = Utils.castView(view, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail'", LinearLayout.class);
    moreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_list_normal, "field 'mRvList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClFloat = Utils.findRequiredViewAsType(source, R.id.cl_float, "field 'mClFloat'", ConstraintLayout.class);
    target.mIvFloatBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvFloatBg'", ImageView.class);
    target.mIvFloatClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvFloatClose'", ImageView.class);
    // This view gets only a click listener and no fragment field, so this class holds the only
    // reference that unbind uses.
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_part_budget_click, "method 'OnClick'");
    budgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first, so a second unbind call throws before anything is touched again.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClTitle = null;
    target.mTvCBChange = null;
    target.mIvSanjiao = null;
    target.mIvTitle = null;
    target.mIvCalendar = null;
    target.mSv = null;
    target.mClTopPart = null;
    target.mLlTopBg = null;
    target.mLlTopBgCover = null;
    target.mTvOneTitle = null;
    target.mTvOneAmount = null;
    target.mTvOneSecondTitle = null;
    target.mTvTwoSecondTitle = null;
    target.mTvOneSecondAmount = null;
    target.mTvTwoSecondAmount = null;
    target.mTvBudgetAmountTitle = null;
    target.mTvBudgetAmount = null;
    target.mTvBudgetPercentTitle = null;
    target.mTvBudgetPercent = null;
    target.mLlNormalBudget = null;
    target.mPbBudget = null;
    target.mTvLoginPs = null;
    target.mLlMoreDetail = null;
    target.mRvList = null;
    target.mSmartRefreshLayout = null;
    target.mClFloat = null;
    target.mIvFloatBg = null;
    target.mIvFloatClose = null;

    // Removing the listeners drops their references to the fragment held through target; the
    // stored views are then released.
    cashbookView.setOnClickListener(null);
    cashbookView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    moreDetailView.setOnClickListener(null);
    moreDetailView = null;
    budgetClickView.setOnClickListener(null);
    budgetClickView = null;
  }
}
