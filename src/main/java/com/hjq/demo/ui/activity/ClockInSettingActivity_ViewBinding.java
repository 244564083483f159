/*
 * Connects ClockInSettingActivity to its layout. The switch and list fields are looked up as
 * required views under the root, and clicks on the add button go to the activity's OnClick through
 * a debouncing listener. unbind clears both fields and the listener, and throws on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class ClockInSettingActivity_ViewBinding implements Unbinder {
  private ClockInSettingActivity target;

  /**
   * Kept so unbind can remove the listener. No activity field refers to the add button.
   */
  private View addView;

  @UiThread
  public ClockInSettingActivity_ViewBinding(ClockInSettingActivity target) {
    // The window's decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInSettingActivity_ViewBinding(final ClockInSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mSwClockCount = Utils.findRequiredViewAsType(source, R.id.sw_clock_count, "field \'mSwClockCount\'", SwitchButton.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_clock_in_setting, "field \'mRv\'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_clock_in_add, "method \'OnClick\'");
    this.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInSettingActivity target = this.target;
    if (target == null) {
      // target is nulled on the first unbind, so reaching here means unbind was already called.
      throw new IllegalStateException("Bindings already cleared."); 
    } else {
      this.target = null;

      target.mSwClockCount = null;
      target.mRv = null;

      this.addView.setOnClickListener(null);
      this.addView = null;
    }
  }
}
