/*
 * Connects a CalendarActivity to its layout. It finds each required view under the source root,
 * stores it in the activity's fields, and forwards clicks on the title and current-month views to
 * the activity's OnClick. The title view is both a bound field and a click target, so it is looked
 * up once, cast to TextView and given a listener. unbind is allowed only once; it nulls every
 * field it filled and removes both listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;

public final class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View titleView;

  private View currentView;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mTvTitle field and the listener, and castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_calendar_title, "field 'mTvTitle' and method 'OnClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_calendar_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mLlTitleDate = Utils.findRequiredViewAsType(source, R.id.rl_calendar_title_date, "field 'mLlTitleDate'", RelativeLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mLlTxStatus = Utils.findRequiredViewAsType(source, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    target.mRgTxStatus = Utils.findRequiredViewAsType(source, R.id.rg_tx_status, "field 'mRgTxStatus'", RadioGroup.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'mRv'", RecyclerView.class);
    // This view has no activity field and is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_calendar_current, "method 'OnClick'");
    currentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlTitleDate = null;
    target.mCalendarView = null;
    target.mLlTxStatus = null;
    target.mRgTxStatus = null;
    target.mRv = null;

    titleView.setOnClickListener(null);
    titleView = null;
    currentView.setOnClickListener(null);
    currentView = null;
  }
}
