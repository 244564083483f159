/*
 * Connects a MainWzFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by its resource id in the given root, casts it to the type of the
 * matching fragment field and stores it there. Eighteen of the views also get a click listener
 * that forwards to the fragment's single OnClick method, and each of those is kept in a private
 * field of this object. unbind must run after the constructor and only once: it clears every
 * fragment field, then detaches and forgets each listener.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds the bound fragment and the clickable views from construction until unbind. An instance
 * serves exactly one bind and one unbind.
 */
public final class MainWzFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MainWzFragment target;

  /**
   * Each View field here holds a view that received a click listener in the constructor. It is
   * kept only so unbind can set that listener back to null; views without a listener are not
   * tracked.
   */
  private View clTitleView;

  private View tvCBChangeView;

  private View ivMainSettingView;

  private View ivCalendarView;

  private View ivClockView;

  private View llMoreDetailView;

  private View tvTabWzView;

  private View tvTabTxView;

  private View tvLastMonthView;

  private View tvYesterdayView;

  private View tvTodayView;

  private View tvWeekView;

  private View tvMonthView;

  private View llMainShowTxView;

  private View llOneTitleView;

  private View llTwoTitleView;

  private View llBottom2View;

  /**
   * Kept only for its listener, because the fragment has no field for this view.
   */
  private View llMainPlatformShowView;

  /**
   * Must be called on the main thread with an already inflated source. Every lookup is required,
   * so a layout that lacks one of these ids, or holds a view of another type under it, stops
   * binding with an exception. That exception uses the quoted description to name the field or
   * method, instead of leaving a null field behind.
   */
  @UiThread
  public MainWzFragment_ViewBinding(MainWzFragment target, View source) {
    this.target = target;

    // Finds and casts in one call. The quoted text is used only in the error message when the id
    // is missing or has the wrong type.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_main_wz, "field 'mSv'", ObservableScrollView.class);
    // Scratch variable reused for each view that both fills a field and takes a click listener.
    View view;
    // Found as a plain View first because the same object is then cast for the field and also kept
    // untyped for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.cl_main_wz_alpha, "field 'mClTitle' and method 'OnClick'");
    target.mClTitle = Utils.castView(view, R.id.cl_main_wz_alpha, "field 'mClTitle'", ConstraintLayout.class);
    clTitleView = view;
    // The anonymous listener captures target, so while it is attached the view keeps the fragment
    // reachable; unbind removes it for that reason. The debouncing base class drops clicks that
    // arrive, on any view using it, before the first click's re-enable step has run on the main
    // thread. doClick hands the clicked view on as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Same find, cast, remember and listen sequence as above; it is repeated for every clickable
    // view below.
    view = Utils.findRequiredView(source, R.id.tv_fragment_main_title_cashbook_alpha, "field 'mTvCBChange' and method 'OnClick'");
    target.mTvCBChange = Utils.castView(view, R.id.tv_fragment_main_title_cashbook_alpha, "field 'mTvCBChange'", TextView.class);
    tvCBChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views bound without a listener need only the typed lookup and are not tracked for unbind.
    target.mIvSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'mIvSanjiao'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fragment_main_setting_alpha, "field 'mIvMainSetting' and method 'OnClick'");
    target.mIvMainSetting = Utils.castView(view, R.id.iv_fragment_main_setting_alpha, "field 'mIvMainSetting'", ImageView.class);
    ivMainSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_main_calendar_alpha, "field 'mIvCalendar' and method 'OnClick'");
    target.mIvCalendar = Utils.castView(view, R.id.iv_fragment_main_calendar_alpha, "field 'mIvCalendar'", ImageView.class);
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_main_title_left_alpha, "field 'mIvClock' and method 'OnClick'");
    target.mIvClock = Utils.castView(view, R.id.iv_fragment_main_title_left_alpha, "field 'mIvClock'", ImageView.class);
    ivClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlTopPart = Utils.findRequiredViewAsType(source, R.id.ll_top_part, "field 'mLlTopPart'", LinearLayout.class);
    target.mLlTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'mLlTopBg'", ImageView.class);
    target.mLlTopBgCover = Utils.findRequiredViewAsType(source, R.id.ll_top_bg_cover, "field 'mLlTopBgCover'", ImageView.class);
    target.mTvLoginPs = Utils.findRequiredViewAsType(source, R.id.tv_main_login_ps, "field 'mTvLoginPs'", TextView.class);
    // The detail row is clickable, while its text view bound just after it is a field only.
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail' and method 'OnClick'");
    target.mLlMoreDetail = Utils.castView(view, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail'", LinearLayout.class);
    llMoreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvMoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_more_detail, "field 'mTvMoreDetail'", TextView.class);
    // Two separate RecyclerViews are bound from the same root, each into its own field.
    target.mRvWz = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_list_wz, "field 'mRvWz'", RecyclerView.class);
    target.mRvTx = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_list_tx, "field 'mRvTx'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlWz = Utils.findRequiredViewAsType(source, R.id.ll_main_wz, "field 'mLlWz'", LinearLayout.class);
    // Both tab views and the five period tabs after them route to the same OnClick, so the
    // fragment receives the clicked view rather than a call to a per-tab method.
    view = Utils.findRequiredView(source, R.id.tv_main_tab_wz, "field 'mTvTabWz' and method 'OnClick'");
    target.mTvTabWz = Utils.castView(view, R.id.tv_main_tab_wz, "field 'mTvTabWz'", TextView.class);
    tvTabWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tab_tx, "field 'mTvTabTx' and method 'OnClick'");
    target.mTvTabTx = Utils.castView(view, R.id.tv_main_tab_tx, "field 'mTvTabTx'", TextView.class);
    tvTabTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_last_month, "field 'mTvLastMonth' and method 'OnClick'");
    target.mTvLastMonth = Utils.castView(view, R.id.tv_main_wz_tab_last_month, "field 'mTvLastMonth'", TextView.class);
    tvLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_yesterday, "field 'mTvYesterday' and method 'OnClick'");
    target.mTvYesterday = Utils.castView(view, R.id.tv_main_wz_tab_yesterday, "field 'mTvYesterday'", TextView.class);
    tvYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_today, "field 'mTvToday' and method 'OnClick'");
    target.mTvToday = Utils.castView(view, R.id.tv_main_wz_tab_today, "field 'mTvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_week, "field 'mTvWeek' and method 'OnClick'");
    target.mTvWeek = Utils.castView(view, R.id.tv_main_wz_tab_week, "field 'mTvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_month, "field 'mTvMonth' and method 'OnClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_main_wz_tab_month, "field 'mTvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Of this pair only the second container takes clicks; mLlMainShowWz is bound as a field
    // alone.
    target.mLlMainShowWz = Utils.findRequiredViewAsType(source, R.id.ll_main_show_wz, "field 'mLlMainShowWz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_main_show_tx, "field 'mLlMainShowTx' and method 'OnClick'");
    target.mLlMainShowTx = Utils.castView(view, R.id.ll_main_show_tx, "field 'mLlMainShowTx'", LinearLayout.class);
    llMainShowTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mIvPlatformShow = Utils.findRequiredViewAsType(source, R.id.iv_main_platform_show, "field 'mIvPlatformShow'", ImageView.class);
    // Only these two title rows carry listeners. The part title, amount and icon views bound after
    // them are fields only.
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_part_one_title, "field 'mLlOneTitle' and method 'OnClick'");
    target.mLlOneTitle = Utils.castView(view, R.id.ll_fragment_main_part_one_title, "field 'mLlOneTitle'", LinearLayout.class);
    llOneTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_part_two_title, "field 'mLlTwoTitle' and method 'OnClick'");
    target.mLlTwoTitle = Utils.castView(view, R.id.ll_fragment_main_part_two_title, "field 'mLlTwoTitle'", LinearLayout.class);
    llTwoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_title, "field 'mTvOneTitle'", TextView.class);
    target.mIvOneTitleShow = Utils.findRequiredViewAsType(source, R.id.iv_fragment_main_part_one_title, "field 'mIvOneTitleShow'", ImageView.class);
    target.mTvTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_title, "field 'mTvTwoTitle'", TextView.class);
    target.mIvTwoTitleShow = Utils.findRequiredViewAsType(source, R.id.iv_fragment_main_part_two_title, "field 'mIvTwoTitleShow'", ImageView.class);
    target.mIvThreeTitleShow = Utils.findRequiredViewAsType(source, R.id.iv_fragment_main_part_three_title, "field 'mIvThreeTitleShow'", ImageView.class);
    target.mTvOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_amount, "field 'mTvOneAmount'", TextView.class);
    target.mTvTwoAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_amount, "field 'mTvTwoAmount'", TextView.class);
    target.mTvOneSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_title, "field 'mTvOneSecondTitle'", TextView.class);
    target.mTvTwoSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_title, "field 'mTvTwoSecondTitle'", TextView.class);
    target.mTvOneSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_amount, "field 'mTvOneSecondAmount'", TextView.class);
    target.mTvTwoSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_amount, "field 'mTvTwoSecondAmount'", TextView.class);
    target.mTvOneThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_three_title, "field 'mTvOneThreeTitle'", TextView.class);
    target.mTvTwoThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_three_title, "field 'mTvTwoThreeTitle'", TextView.class);
    target.mTvOneThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_three_amount, "field 'mTvOneThreeAmount'", TextView.class);
    target.mTvTwoThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_three_amount, "field 'mTvTwoThreeAmount'", TextView.class);
    target.mLlPartOther = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_part_other, "field 'mLlPartOther'", LinearLayout.class);
    target.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_part_exception, "field 'mLlException'", ConstraintLayout.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_bottom, "field 'mTvBottom'", TextView.class);
    // The bottom container is clickable, while mTvBottom above it and mTvBottom2 below it are
    // fields only.
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_bottom2, "field 'mLlBottom2' and method 'OnClick'");
    target.mLlBottom2 = Utils.castView(view, R.id.ll_fragment_main_bottom2, "field 'mLlBottom2'", LinearLayout.class);
    llBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_bottom2, "field 'mTvBottom2'", TextView.class);
    // The floating area and its background and close images are bound as fields; no listener is
    // attached to them here.
    target.mClFloat = Utils.findRequiredViewAsType(source, R.id.cl_float, "field 'mClFloat'", ConstraintLayout.class);
    target.mIvFloatBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvFloatBg'", ImageView.class);
    target.mIvFloatClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvFloatClose'", ImageView.class);
    // Bound for its click only. The description names just the method and no fragment field
    // receives the view, so llMainPlatformShowView is its only holder.
    view = Utils.findRequiredView(source, R.id.ll_main_platform_show, "method 'OnClick'");
    llMainPlatformShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Releases the bindings so the fragment no longer refers to its views. Calling it again, after
   * target has been cleared, throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // The local copy lets this.target be cleared at once while the rest of the method still
    // reaches the fragment's fields.
    MainWzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call sees null and fails at the check above
    // instead of running a second time.
    this.target = null;

    // Every field set in the constructor is reset, including those whose views also took a
    // listener. The fragment must not read these views after unbind.
    target.mSv = null;
    target.mClTitle = null;
    target.mTvCBChange = null;
    target.mIvSanjiao = null;
    target.mIvTitle = null;
    target.mIvMainSetting = null;
    target.mIvCalendar = null;
    target.mIvClock = null;
    target.mLlTopPart = null;
    target.mLlTopBg = null;
    target.mLlTopBgCover = null;
    target.mTvLoginPs = null;
    target.mLlMoreDetail = null;
    target.mTvMoreDetail = null;
    target.mRvWz = null;
    target.mRvTx = null;
    target.mSmartRefreshLayout = null;
    target.mLlWz = null;
    target.mTvTabWz = null;
    target.mTvTabTx = null;
    target.mTvLastMonth = null;
    target.mTvYesterday = null;
    target.mTvToday = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mLlMainShowWz = null;
    target.mLlMainShowTx = null;
    target.mIvPlatformShow = null;
    target.mLlOneTitle = null;
    target.mLlTwoTitle = null;
    target.mTvOneTitle = null;
    target.mIvOneTitleShow = null;
    target.mTvTwoTitle = null;
    target.mIvTwoTitleShow = null;
    target.mIvThreeTitleShow = null;
    target.mTvOneAmount = null;
    target.mTvTwoAmount = null;
    target.mTvOneSecondTitle = null;
    target.mTvTwoSecondTitle = null;
    target.mTvOneSecondAmount = null;
    target.mTvTwoSecondAmount = null;
    target.mTvOneThreeTitle = null;
    target.mTvTwoThreeTitle = null;
    target.mTvOneThreeAmount = null;
    target.mTvTwoThreeAmount = null;
    target.mLlPartOther = null;
    target.mLlException = null;
    target.mTvBottom = null;
    target.mLlBottom2 = null;
    target.mTvBottom2 = null;
    target.mClFloat = null;
    target.mIvFloatBg = null;
    target.mIvFloatClose = null;

    // Each listener is removed before its reference is dropped, because a listener left on a view
    // would keep target reachable from that view. The constructor sets all of these fields, so
    // they are non-null on the first unbind.
    clTitleView.setOnClickListener(null);
    clTitleView = null;
    tvCBChangeView.setOnClickListener(null);
    tvCBChangeView = null;
    ivMainSettingView.setOnClickListener(null);
    ivMainSettingView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
    ivClockView.setOnClickListener(null);
    ivClockView = null;
    llMoreDetailView.setOnClickListener(null);
    llMoreDetailView = null;
    tvTabWzView.setOnClickListener(null);
    tvTabWzView = null;
    tvTabTxView.setOnClickListener(null);
    tvTabTxView = null;
    tvLastMonthView.setOnClickListener(null);
    tvLastMonthView = null;
    tvYesterdayView.setOnClickListener(null);
    tvYesterdayView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    llMainShowTxView.setOnClickListener(null);
    llMainShowTxView = null;
    llOneTitleView.setOnClickListener(null);
    llOneTitleView = null;
    llTwoTitleView.setOnClickListener(null);
    llTwoTitleView = null;
    llBottom2View.setOnClickListener(null);
    llBottom2View = null;
    // The listener-only view is cleaned up like the others, even though the fragment never held
    // it.
    llMainPlatformShowView.setOnClickListener(null);
    llMainPlatformShowView = null;
  }
}
