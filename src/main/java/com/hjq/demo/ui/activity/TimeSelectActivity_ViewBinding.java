/*
 * Binds TimeSelectActivity's views and click handlers to a layout, and undoes that binding in
 * unbind. The constructor looks up six views by resource id and stores them in the activity's
 * fields. It then gives three more views debouncing click listeners that all forward to
 * target.OnClick, and keeps those three views so unbind can detach the listeners. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class TimeSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private TimeSelectActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View repeatLayout;

  private View endLayout;

  private View confirmView;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_time_select, "field 'frameLayout'", FrameLayout.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.sb_time_select, "field 'mSb'", SwitchButton.class);
    target.mLlCycleHeader = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'mLlCycleHeader'", LinearLayout.class);
    target.mLlCycle = Utils.findRequiredViewAsType(source, R.id.ll_time_select_cycle, "field 'mLlCycle'", LinearLayout.class);
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_time_select_repeat, "field 'mTvRepeat'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_select_end, "field 'mTvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_select_repeat, "method 'OnClick'");
    repeatLayout = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_select_end, "method 'OnClick'");
    endLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeSelectActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mSb = null;
    target.mLlCycleHeader = null;
    target.mLlCycle = null;
    target.mTvRepeat = null;
    target.mTvEnd = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    repeatLayout.setOnClickListener(null);
    repeatLayout = null;
    endLayout.setOnClickListener(null);
    endLayout = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
