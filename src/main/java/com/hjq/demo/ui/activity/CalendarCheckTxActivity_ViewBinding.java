/*
 * Binds the views of a CalendarCheckTxActivity layout to the activity's fields and sends clicks on
 * seventeen of them to its OnClick method, in one pass that stops with an exception at the first
 * missing or mistyped id. Besides the calendar, list and filter views, it binds day and month
 * asset rows and two radio groups whose All, Yes and No buttons each get their own click listener.
 * The binding holds the clickable views itself so unbind can remove the listeners, which capture
 * the activity, after the activity's fields are nulled; unbind may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CalendarCheckTxActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here means the bindings have already been
   * cleared.
   */
  private CalendarCheckTxActivity target;

  /**
   * Kept so unbind can clear listeners without going through the activity, whose fields it nulls
   * first.
   */
  private View tvTitleView;

  private View ivSwitchView;

  private View llAssetDayView;

  private View llAssetMonthView;

  private View rbDayStatusAllView;

  private View rbDayStatusYesView;

  private View rbDayStatusNoView;

  private View rbMonthStatusAllView;

  private View rbMonthStatusYesView;

  private View rbMonthStatusNoView;

  private View llFilterPlatformView;

  private View ivFilterPlatformResetView;

  private View ivHintCloseView;

  private View ivCalendarBatchView;

  private View ivCalendarShareView;

  private View floatWzView;

  private View floatTxView;

  /**
   * Uses the window's decor view as the search root, which requires the activity's content view to
   * be set already.
   */
  @UiThread
  public CalendarCheckTxActivity_ViewBinding(CalendarCheckTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source; the quoted strings appear only in the
   * IllegalStateException thrown when a required view is missing or has the wrong type.
   */
  @UiThread
  public CalendarCheckTxActivity_ViewBinding(final CalendarCheckTxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_calendar_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_calendar_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mLlTitleDate = Utils.findRequiredViewAsType(source, R.id.rl_calendar_title_date, "field 'mLlTitleDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar_switch, "field 'mIvSwitch' and method 'OnClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_calendar_switch, "field 'mIvSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mFloatMenu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'mFloatMenu'", FloatingActionMenu.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mLlMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'mLlMonth'", LinearLayout.class);
    target.mSrlMonth = Utils.findRequiredViewAsType(source, R.id.srl_month, "field 'mSrlMonth'", SmartRefreshLayout.class);
    target.mFlDay = Utils.findRequiredViewAsType(source, R.id.fl_calendar_day, "field 'mFlDay'", FrameLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRvDay = Utils.findRequiredViewAsType(source, R.id.rv_calendar_day, "field 'mRvDay'", RecyclerView.class);
    target.mRvMonth = Utils.findRequiredViewAsType(source, R.id.rv_calendar_month, "field 'mRvMonth'", RecyclerView.class);
    // The asset row is both stored in the activity and clickable, so one lookup feeds the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_tx_day_asset, "field 'mLlAssetDay' and method 'OnClick'");
    target.mLlAssetDay = Utils.castView(view, R.id.ll_calendar_check_tx_day_asset, "field 'mLlAssetDay'", LinearLayout.class);
    llAssetDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The row's text and icon are bound for display only and get no listener of their own.
    target.mTvAssetDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_check_tx_day_asset, "field 'mTvAssetDay'", TextView.class);
    target.mIvAssetDay = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_tx_day_asset, "field 'mIvAssetDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_tx_month_asset, "field 'mLlAssetMonth' and method 'OnClick'");
    target.mLlAssetMonth = Utils.castView(view, R.id.ll_calendar_check_tx_month_asset, "field 'mLlAssetMonth'", LinearLayout.class);
    llAssetMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mTvAssetMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_check_tx_month_asset, "field 'mTvAssetMonth'", TextView.class);
    target.mIvAssetMonth = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_tx_month_asset, "field 'mIvAssetMonth'", ImageView.class);
    // This binding sets no listener on the group itself; clicks are reported only through the
    // listeners set on its three buttons below.
    target.mRgDayStatus = Utils.findRequiredViewAsType(source, R.id.rg_calendar_check_tx_day_status, "field 'mRgDayStatus'", RadioGroup.class);
    // RadioButton changes its checked state in performClick before calling the click listener, so
    // by the time OnClick runs the group already shows the new choice, and a click dropped by the
    // debounce still changes the selection.
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_day_status_all, "field 'mRbDayStatusAll' and method 'OnClick'");
    target.mRbDayStatusAll = Utils.castView(view, R.id.rb_calendar_check_tx_day_status_all, "field 'mRbDayStatusAll'", RadioButton.class);
    rbDayStatusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_day_status_yes, "field 'mRbDayStatusYes' and method 'OnClick'");
    target.mRbDayStatusYes = Utils.castView(view, R.id.rb_calendar_check_tx_day_status_yes, "field 'mRbDayStatusYes'", RadioButton.class);
    rbDayStatusYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_day_status_no, "field 'mRbDayStatusNo' and method 'OnClick'");
    target.mRbDayStatusNo = Utils.castView(view, R.id.rb_calendar_check_tx_day_status_no, "field 'mRbDayStatusNo'", RadioButton.class);
    rbDayStatusNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The month status group mirrors the day one with its own three buttons, each routed to the
    // same OnClick.
    target.mRgMonthStatus = Utils.findRequiredViewAsType(source, R.id.rg_calendar_check_tx_month_status, "field 'mRgMonthStatus'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_month_status_all, "field 'mRbMonthStatusAll' and method 'OnClick'");
    target.mRbMonthStatusAll = Utils.castView(view, R.id.rb_calendar_check_tx_month_status_all, "field 'mRbMonthStatusAll'", RadioButton.class);
    rbMonthStatusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_month_status_yes, "field 'mRbMonthStatusYes' and method 'OnClick'");
    target.mRbMonthStatusYes = Utils.castView(view, R.id.rb_calendar_check_tx_month_status_yes, "field 'mRbMonthStatusYes'", RadioButton.class);
    rbMonthStatusYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_month_status_no, "field 'mRbMonthStatusNo' and method 'OnClick'");
    target.mRbMonthStatusNo = Utils.castView(view, R.id.rb_calendar_check_tx_month_status_no, "field 'mRbMonthStatusNo'", RadioButton.class);
    rbMonthStatusNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // mView is bound as a plain View, so no cast is applied to it.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // Requires a FrameLayout or a subclass of it at this id; any other widget type makes binding
    // throw.
    view = Utils.findRequiredView(source, R.id.ll_month_filter_platform, "field 'mFlFilterPlatform' and method 'OnClick'");
    target.mFlFilterPlatform = Utils.castView(view, R.id.ll_month_filter_platform, "field 'mFlFilterPlatform'", FrameLayout.class);
    llFilterPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mTvFilterPlatform = Utils.findRequiredViewAsType(source, R.id.tv_month_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_month_filter_platform_reset, "field 'mTvFilterPlatformReset' and method 'OnClick'");
    target.mTvFilterPlatformReset = Utils.castView(view, R.id.iv_month_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    ivFilterPlatformResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // Views from here on have no activity field; the binding's own field is the only reference it
    // uses to clear them.
    view = Utils.findRequiredView(source, R.id.iv_hint_close, "method 'OnClick'");
    ivHintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_batch, "method 'OnClick'");
    ivCalendarBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_share, "method 'OnClick'");
    ivCalendarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // Bound for clicks only, separately from mFloatMenu itself.
    view = Utils.findRequiredView(source, R.id.float_wz, "method 'OnClick'");
    floatWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_tx, "method 'OnClick'");
    floatTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor: throws if already unbound, then nulls every activity field and
   * detaches every listener it set.
   */
  @Override
  public void unbind() {
    CalendarCheckTxActivity target = this.target;
    // Guards against a second call, when the listener fields would already be null and nothing is
    // left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any callback still running in the
    // activity must not use them.
    target.mTvTitle = null;
    target.mLlTitleDate = null;
    target.mIvSwitch = null;
    target.mFloatMenu = null;
    target.mLlHint = null;
    target.mLlMonth = null;
    target.mSrlMonth = null;
    target.mFlDay = null;
    target.mCalendarView = null;
    target.mRvDay = null;
    target.mRvMonth = null;
    target.mLlAssetDay = null;
    target.mTvAssetDay = null;
    target.mIvAssetDay = null;
    target.mLlAssetMonth = null;
    target.mTvAssetMonth = null;
    target.mIvAssetMonth = null;
    target.mRgDayStatus = null;
    target.mRbDayStatusAll = null;
    target.mRbDayStatusYes = null;
    target.mRbDayStatusNo = null;
    target.mRgMonthStatus = null;
    target.mRbMonthStatusAll = null;
    target.mRbMonthStatusYes = null;
    target.mRbMonthStatusNo = null;
    target.mView = null;
    target.mFlFilterPlatform = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;

    // Removing each listener breaks the link from the view to the activity captured by the
    // listener, which matters if a view outlives the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    // The asset rows and the six radio buttons are detached like the rest; a click view added to
    // the constructor needs the same pair of lines here.
    llAssetDayView.setOnClickListener(null);
    llAssetDayView = null;
    llAssetMonthView.setOnClickListener(null);
    llAssetMonthView = null;
    rbDayStatusAllView.setOnClickListener(null);
    rbDayStatusAllView = null;
    rbDayStatusYesView.setOnClickListener(null);
    rbDayStatusYesView = null;
    rbDayStatusNoView.setOnClickListener(null);
    rbDayStatusNoView = null;
    rbMonthStatusAllView.setOnClickListener(null);
    rbMonthStatusAllView = null;
    rbMonthStatusYesView.setOnClickListener(null);
    rbMonthStatusYesView = null;
    rbMonthStatusNoView.setOnClickListener(null);
    rbMonthStatusNoView = null;
    llFilterPlatformView.setOnClickListener(null);
    llFilterPlatformView = null;
    ivFilterPlatformResetView.setOnClickListener(null);
    ivFilterPlatformResetView = null;
    ivHintCloseView.setOnClickListener(null);
    ivHintCloseView = null;
    ivCalendarBatchView.setOnClickListener(null);
    ivCalendarBatchView = null;
    ivCalendarShareView.setOnClickListener(null);
    ivCalendarShareView = null;
    floatWzView.setOnClickListener(null);
    floatWzView = null;
    // Order does not matter here because each view is cleared on its own.
    floatTxView.setOnClickListener(null);
    floatTxView = null;
  }
}
