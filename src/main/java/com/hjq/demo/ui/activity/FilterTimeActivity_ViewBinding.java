/*
 * Binds the time-filter screen's views to fields of the activity and sends clicks on its rows,
 * time fields and "all" row to the activity's one OnClick method. Lookups start from a root view,
 * either one the caller supplies or the window's decor view. Each lookup is required, so a missing
 * id or a view of the wrong type makes construction fail. Views that carry a listener are also
 * stored in this class's own fields, because unbind needs them to remove the listeners. Build one
 * instance, then call unbind exactly once, since a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class FilterTimeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind uses that null to detect a
   * second call.
   */
  private FilterTimeActivity target;

  /**
   * Each private View field holds a clickable view so that unbind can detach its listener. Where
   * the activity also keeps the view in a field, such as ll_all in mLlAll, both refer to the same
   * object.
   */
  private View llAllView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View llTodayView;

  private View llYesterdayView;

  private View llThreeDayView;

  private View llSevenDayView;

  private View llThirtyDayView;

  private View llWeekView;

  private View llLastWeekView;

  private View llMonthView;

  private View llLastMonthView;

  private View llQuarterView;

  private View llLastQuarterView;

  private View llYearView;

  private View llLastYearView;

  @UiThread
  public FilterTimeActivity_ViewBinding(FilterTimeActivity target) {
    // The lookups run over the whole window, so the activity's layout must already be set on it;
    // if it is not, the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTimeActivity_ViewBinding(final FilterTimeActivity target, View source) {
    // The target is stored before any lookup, so unbind can reach it later. A lookup that throws
    // leaves this instance half-built.
    this.target = target;

    View view;
    // These icon views are only stored, not made clickable. findRequiredViewAsType fails with an
    // error naming the quoted field when the id is absent or the view is not an ImageView.
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    target.mIvToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'mIvToday'", ImageView.class);
    target.mIvYesterday = Utils.findRequiredViewAsType(source, R.id.iv_yesterday, "field 'mIvYesterday'", ImageView.class);
    target.mIvThreeDay = Utils.findRequiredViewAsType(source, R.id.iv_three_day, "field 'mIvThreeDay'", ImageView.class);
    target.mIvSevenDay = Utils.findRequiredViewAsType(source, R.id.iv_seven_day, "field 'mIvSevenDay'", ImageView.class);
    target.mIvThirtyDay = Utils.findRequiredViewAsType(source, R.id.iv_thirty_day, "field 'mIvThirtyDay'", ImageView.class);
    target.mIvWeek = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'mIvWeek'", ImageView.class);
    target.mIvLastWeek = Utils.findRequiredViewAsType(source, R.id.iv_last_week, "field 'mIvLastWeek'", ImageView.class);
    target.mIvMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'mIvMonth'", ImageView.class);
    target.mIvLastMonth = Utils.findRequiredViewAsType(source, R.id.iv_last_month, "field 'mIvLastMonth'", ImageView.class);
    target.mIvQuarter = Utils.findRequiredViewAsType(source, R.id.iv_quarter, "field 'mIvQuarter'", ImageView.class);
    target.mIvLastQuarter = Utils.findRequiredViewAsType(source, R.id.iv_last_quarter, "field 'mIvLastQuarter'", ImageView.class);
    target.mIvYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'mIvYear'", ImageView.class);
    target.mIvLastYear = Utils.findRequiredViewAsType(source, R.id.iv_last_year, "field 'mIvLastYear'", ImageView.class);
    // When a view needs both a field and a listener, it is found untyped, cast to the field's
    // type, and kept raw in llAllView. This is why the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'OnClick'");
    target.mLlAll = Utils.castView(view, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    llAllView = view;
    // All listeners forward to the same target.OnClick, so the activity must tell rows apart by
    // the id of clickedView. The debouncing base class filters rapid repeated taps, so a double
    // tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The scroll view, switch, custom-range container and time frame are plain field bindings with
    // no listener, so unbind clears them and nothing else.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_filter_time, "field 'mSv'", ScrollView.class);
    target.mSwCustom = Utils.findRequiredViewAsType(source, R.id.sw_custom, "field 'mSwCustom'", SwitchButton.class);
    target.mLlCustomPlus = Utils.findRequiredViewAsType(source, R.id.ll_custom_plus, "field 'mLlCustomPlus'", LinearLayout.class);
    // The start and end time text views are both fields and click targets. Their raw views are
    // kept in tvStartTimeView and tvEndTimeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_custom_start, "field 'mTvStartTime' and method 'OnClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_custom_start, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_end, "field 'mTvEndTime' and method 'OnClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_custom_end, "field 'mTvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mFlTime = Utils.findRequiredViewAsType(source, R.id.fl_time_custom, "field 'mFlTime'", FrameLayout.class);
    // From here on, the preset rows (today through last year) are only clickable. The activity
    // holds no field for them, so this class's llXxxView fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.ll_today, "method 'OnClick'");
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yesterday, "method 'OnClick'");
    llYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_day, "method 'OnClick'");
    llThreeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seven_day, "method 'OnClick'");
    llSevenDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thirty_day, "method 'OnClick'");
    llThirtyDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week, "method 'OnClick'");
    llWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_week, "method 'OnClick'");
    llLastWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'OnClick'");
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_month, "method 'OnClick'");
    llLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quarter, "method 'OnClick'");
    llQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_quarter, "method 'OnClick'");
    llLastQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'OnClick'");
    llYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The last row bound. Adding a row to the layout and the handler means adding a lookup here, a
    // field above, and a matching release in unbind, or its listener is never removed.
    view = Utils.findRequiredView(source, R.id.ll_last_year, "method 'OnClick'");
    llLastYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before the views are released, so a second
    // call reaches the throw below instead of releasing twice.
    FilterTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field this constructor filled so the activity stops holding its views;
    // the list must match the assignments above one for one.
    target.mIvAll = null;
    target.mIvToday = null;
    target.mIvYesterday = null;
    target.mIvThreeDay = null;
    target.mIvSevenDay = null;
    target.mIvThirtyDay = null;
    target.mIvWeek = null;
    target.mIvLastWeek = null;
    target.mIvMonth = null;
    target.mIvLastMonth = null;
    target.mIvQuarter = null;
    target.mIvLastQuarter = null;
    target.mIvYear = null;
    target.mIvLastYear = null;
    target.mLlAll = null;
    target.mSv = null;
    target.mSwCustom = null;
    target.mLlCustomPlus = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mFlTime = null;

    // The listeners are anonymous classes that capture target, so each is set to null before its
    // view reference is dropped; otherwise a view could still reach the activity after unbind.
    llAllView.setOnClickListener(null);
    llAllView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llYesterdayView.setOnClickListener(null);
    llYesterdayView = null;
    llThreeDayView.setOnClickListener(null);
    llThreeDayView = null;
    llSevenDayView.setOnClickListener(null);
    llSevenDayView = null;
    llThirtyDayView.setOnClickListener(null);
    llThirtyDayView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
    llLastWeekView.setOnClickListener(null);
    llLastWeekView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    llLastMonthView.setOnClickListener(null);
    llLastMonthView = null;
    llQuarterView.setOnClickListener(null);
    llQuarterView = null;
    llLastQuarterView.setOnClickListener(null);
    llLastQuarterView = null;
    llYearView.setOnClickListener(null);
    llYearView = null;
    llLastYearView.setOnClickListener(null);
    llLastYearView = null;
  }
}
