/*
 * Looks up the views of a CalendarCheckActivity layout by id, stores them in the activity's fields
 * and routes clicks on seventeen of them to the activity's single OnClick method. The constructor
 * does all the work in one pass and fails at the first id it cannot find or cast, so every listed
 * id must exist in the layout as the expected widget type. Each click listener keeps a reference
 * to the activity, and the binding keeps its own reference to every clickable view, so unbind can
 * detach the listeners and null the activity's fields once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class CalendarCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what makes a second unbind call
   * fail.
   */
  private CalendarCheckActivity target;

  /**
   * Clickable views are held here as well as, where one exists, in an activity field, because
   * unbind must reach them after it has already nulled the activity's fields; views such as
   * iv_hint_close have no activity field at all.
   */
  private View tvTitleView;

  private View ivSwitchView;

  private View llFilterPlatformView;

  private View ivFilterPlatformResetView;

  private View ivHintCloseView;

  private View ivCalendarBatchView;

  private View ivCalendarShareView;

  private View llDayCommissionBackView;

  private View llDayCommissionUnbackView;

  private View llDayPrincipalBackView;

  private View llDayPrincipalUnbackView;

  private View llMonthCommissionBackView;

  private View llMonthCommissionUnbackView;

  private View llMonthPrincipalBackView;

  private View llMonthPrincipalUnbackView;

  private View floatWzView;

  private View floatTxView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the ids are not found and the lookup throws.
   */
  @UiThread
  public CalendarCheckActivity_ViewBinding(CalendarCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding step; source is the root that every id is searched under, so views outside it
   * cannot be bound. The quoted description strings are used only in the exception message when a
   * lookup or cast fails, naming the field or method that needed the view.
   */
  @UiThread
  public CalendarCheckActivity_ViewBinding(final CalendarCheckActivity target, View source) {
    this.target = target;

    View view;
    // The title view is both a field and a click target, so it is found once, then cast for the
    // field and also kept as a plain View so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_calendar_title, "field 'mTvTitle' and method 'OnClick'");
    // castView throws IllegalStateException if the view is not a TextView, so a wrong widget type
    // fails here rather than later inside the activity.
    target.mTvTitle = Utils.castView(view, R.id.tv_calendar_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the view's message queue, so a second tap on any bound view before that post
    // runs is dropped and doClick runs only for the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // findRequiredViewAsType is the lookup and the cast in one call, used for views the activity
    // only reads and that get no listener.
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
    target.mIvDayCommissionBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_commission_back, "field 'mIvDayCommissionBack'", ImageView.class);
    target.mIvDayCommissionUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_commission_unback, "field 'mIvDayCommissionUnBack'", ImageView.class);
    target.mIvDayPrincipalBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_principal_back, "field 'mIvDayPrincipalBack'", ImageView.class);
    target.mIvDayPrincipalUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_principal_unback, "field 'mIvDayPrincipalUnBack'", ImageView.class);
    target.mIvMonthCommissionBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_commission_back, "field 'mIvMonthCommissionBack'", ImageView.class);
    target.mIvMonthCommissionUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_commission_unback, "field 'mIvMonthCommissionUnBack'", ImageView.class);
    target.mIvMonthPrincipalBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_principal_back, "field 'mIvMonthPrincipalBack'", ImageView.class);
    target.mIvMonthPrincipalUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_principal_unback, "field 'mIvMonthPrincipalUnBack'", ImageView.class);
    // Bound without a cast, so any widget type under this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The cast requires the widget with this id to be a FrameLayout or a subclass of it; any other
    // layout type there makes binding throw.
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
    // Cast to ImageView for its field, while its click goes to the same OnClick as the rest.
    view = Utils.findRequiredView(source, R.id.iv_month_filter_platform_reset, "field 'mTvFilterPlatformReset' and method 'OnClick'");
    target.mTvFilterPlatformReset = Utils.castView(view, R.id.iv_month_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    ivFilterPlatformResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // From here on the views are bound only for clicks: no activity field receives them, so the
    // binding's own field is the only reference kept for unbind.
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
    // The four day rows and four month rows that follow all call the same OnClick, so that one
    // handler has only the passed view to tell the eight apart.
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_commission_back, "method 'OnClick'");
    llDayCommissionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_commission_unback, "method 'OnClick'");
    llDayCommissionUnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_principal_back, "method 'OnClick'");
    llDayPrincipalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_principal_unback, "method 'OnClick'");
    llDayPrincipalUnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_commission_back, "method 'OnClick'");
    llMonthCommissionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_commission_unback, "method 'OnClick'");
    llMonthCommissionUnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_principal_back, "method 'OnClick'");
    llMonthPrincipalBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_principal_unback, "method 'OnClick'");
    llMonthPrincipalUnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // float_wz and float_tx are found separately from mFloatMenu bound above, and their clicks
    // also reach OnClick.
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
   * Releases the activity: nulls its view fields and detaches every listener this binding set, so
   * the views no longer hold the activity through the target each listener captured.
   */
  @Override
  public void unbind() {
    CalendarCheckActivity target = this.target;
    // Calling unbind twice throws instead of silently succeeding; the local copy lets the
    // activity's fields be cleared after this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any of the activity's view fields reads null, so activity code that
    // runs after unbind must not use them.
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
    target.mIvDayCommissionBack = null;
    target.mIvDayCommissionUnBack = null;
    target.mIvDayPrincipalBack = null;
    target.mIvDayPrincipalUnBack = null;
    target.mIvMonthCommissionBack = null;
    target.mIvMonthCommissionUnBack = null;
    target.mIvMonthPrincipalBack = null;
    target.mIvMonthPrincipalUnBack = null;
    target.mView = null;
    target.mFlFilterPlatform = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;

    // Each listener is removed before the reference is dropped; a view that outlives the activity
    // would otherwise keep the activity reachable through its listener.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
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
    llDayCommissionBackView.setOnClickListener(null);
    llDayCommissionBackView = null;
    llDayCommissionUnbackView.setOnClickListener(null);
    llDayCommissionUnbackView = null;
    llDayPrincipalBackView.setOnClickListener(null);
    llDayPrincipalBackView = null;
    llDayPrincipalUnbackView.setOnClickListener(null);
    llDayPrincipalUnbackView = null;
    llMonthCommissionBackView.setOnClickListener(null);
    llMonthCommissionBackView = null;
    llMonthCommissionUnbackView.setOnClickListener(null);
    llMonthCommissionUnbackView = null;
    llMonthPrincipalBackView.setOnClickListener(null);
    llMonthPrincipalBackView = null;
    llMonthPrincipalUnbackView.setOnClickListener(null);
    llMonthPrincipalUnbackView = null;
    floatWzView.setOnClickListener(null);
    floatWzView = null;
    // Last of the click views; any click target added to the constructor needs a matching pair of
    // lines here, or its listener stays attached after unbind.
    floatTxView.setOnClickListener(null);
    floatTxView = null;
  }
}
