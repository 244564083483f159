/*
 * Connects a ClockInActivity to its layout. The constructor looks up each required view under a
 * root view, stores typed references in the activity's fields, and sends clicks on twelve views to
 * the activity's single OnClick method. unbind undoes all of that. Views that carry a click
 * listener are also kept in this object's own fields, so unbind can still detach their listeners
 * after the activity's fields have been nulled. An instance can be unbound only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ClockInActivity_ViewBinding implements Unbinder {
  /**
   * Held only for unbind. It becomes null after the first unbind, which is how a second call is
   * detected.
   */
  private ClockInActivity target;

  /**
   * The twelve click-bearing views are kept here as well as, or instead of, in the activity. This
   * lets unbind remove their listeners whether or not an activity field points at them.
   */
  private View dayView;

  private View weekView;

  private View monthView;

  private View otherView;

  private View timeFirstView;

  private View timeSecondView;

  private View timeFirstCustomView;

  private View timeSecondCustomView;

  private View platformView;

  private View hintCloseView;

  private View createClockView;

  private View shareView;

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    // Uses the whole window as the search root. If the activity's content view has not been set
    // yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once as a plain View so that the same
    // instance fills the typed activity field and receives the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. The quoted description names the field in that message.
    target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field \'mTvPlatform\'", TextView.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field \'mLlHint\'", LinearLayout.class);
    // A view with both a field and a click handler is found first and cast afterwards, so one
    // lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.tv_clock_in_day, "field \'mTvDay\' and method \'OnClick\'");
    target.mTvDay = Utils.castView(view, R.id.tv_clock_in_day, "field \'mTvDay\'", TextView.class);
    this.dayView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // it after the previous one, so rapid repeated taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in_week, "field \'mTvWeek\' and method \'OnClick\'");
    target.mTvWeek = Utils.castView(view, R.id.tv_clock_in_week, "field \'mTvWeek\'", TextView.class);
    this.weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in_month, "field \'mTvMonth\' and method \'OnClick\'");
    target.mTvMonth = Utils.castView(view, R.id.tv_clock_in_month, "field \'mTvMonth\'", TextView.class);
    this.monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in_other, "field \'mTvOther\' and method \'OnClick\'");
    target.mTvOther = Utils.castView(view, R.id.tv_clock_in_other, "field \'mTvOther\'", TextView.class);
    this.otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Containers with no click handler are bound straight to their type and are not kept in this
    // object.
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field \'mLlSelect\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clock_in_time_first, "field \'mTvTimeFirst\' and method \'OnClick\'");
    target.mTvTimeFirst = Utils.castView(view, R.id.tv_clock_in_time_first, "field \'mTvTimeFirst\'", TextView.class);
    this.timeFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in_time_second, "field \'mTvTimeSecond\' and method \'OnClick\'");
    target.mTvTimeSecond = Utils.castView(view, R.id.tv_clock_in_time_second, "field \'mTvTimeSecond\'", TextView.class);
    this.timeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field \'mLlCustom\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clock_in_time_first_custom, "field \'mTvTimeFirstCustom\' and method \'OnClick\'");
    target.mTvTimeFirstCustom = Utils.castView(view, R.id.tv_clock_in_time_first_custom, "field \'mTvTimeFirstCustom\'", TextView.class);
    this.timeFirstCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in_time_second_custom, "field \'mTvTimeSecondCustom\' and method \'OnClick\'");
    target.mTvTimeSecondCustom = Utils.castView(view, R.id.tv_clock_in_time_second_custom, "field \'mTvTimeSecondCustom\'", TextView.class);
    this.timeSecondCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These eight card and list views are bound as fields only; none of them gets a listener here.
    target.mLlClockCard = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_card, "field \'mLlClockCard\'", LinearLayout.class);
    target.mTvCardDate = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_card_date, "field \'mTvCardDate\'", TextView.class);
    target.mEtCardPerson = Utils.findRequiredViewAsType(source, R.id.et_clock_in_card_person, "field \'mEtCardPerson\'", EditText.class);
    target.mEtCardCount = Utils.findRequiredViewAsType(source, R.id.et_clock_in_card_count, "field \'mEtCardCount\'", EditText.class);
    target.mEtCardIncome = Utils.findRequiredViewAsType(source, R.id.et_clock_in_card_income, "field \'mEtCardIncome\'", EditText.class);
    target.mLlTimes = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_times, "field \'mLlTimes\'", LinearLayout.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_times, "field \'mTvTimes\'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_clock_in, "field \'mRv\'", RecyclerView.class);
    // These four views get only a click handler. No activity field refers to them, so this object
    // holds the only reference made here.
    view = Utils.findRequiredView(source, R.id.ll_platform, "method \'OnClick\'");
    this.platformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint_close, "method \'OnClick\'");
    this.hintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_clock, "method \'OnClick\'");
    this.createClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock_in_share, "method \'OnClick\'");
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before anything else makes any later unbind call
    // throw instead of running again.
    ClockInActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared."); 
    } else {
      this.target = null;

      // Once the activity's fields are cleared, code that reads them after unbind gets null.
      target.mTvPlatform = null;
      target.mLlHint = null;
      target.mTvDay = null;
      target.mTvWeek = null;
      target.mTvMonth = null;
      target.mTvOther = null;
      target.mLlSelect = null;
      target.mTvTimeFirst = null;
      target.mTvTimeSecond = null;
      target.mLlCustom = null;
      target.mTvTimeFirstCustom = null;
      target.mTvTimeSecondCustom = null;
      target.mLlClockCard = null;
      target.mTvCardDate = null;
      target.mEtCardPerson = null;
      target.mEtCardCount = null;
      target.mEtCardIncome = null;
      target.mLlTimes = null;
      target.mTvTimes = null;
      target.mRv = null;

      // Each listener is removed before its reference is dropped. Every anonymous listener
      // captures target, and would otherwise keep the activity reachable from its view.
      this.dayView.setOnClickListener(null);
      this.dayView = null;
      this.weekView.setOnClickListener(null);
      this.weekView = null;
      this.monthView.setOnClickListener(null);
      this.monthView = null;
      this.otherView.setOnClickListener(null);
      this.otherView = null;
      this.timeFirstView.setOnClickListener(null);
      this.timeFirstView = null;
      this.timeSecondView.setOnClickListener(null);
      this.timeSecondView = null;
      this.timeFirstCustomView.setOnClickListener(null);
      this.timeFirstCustomView = null;
      this.timeSecondCustomView.setOnClickListener(null);
      this.timeSecondCustomView = null;
      this.platformView.setOnClickListener(null);
      this.platformView = null;
      this.hintCloseView.setOnClickListener(null);
      this.hintCloseView = null;
      this.createClockView.setOnClickListener(null);
      this.createClockView = null;
      this.shareView.setOnClickListener(null);
      this.shareView = null;
    }
  }
}
