/*
 * Binds the fragment's single FrameLayout field to its id in source and clears it on unbind, which
 * may run only once per binding.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class TimeSelectFragment_ViewBinding implements Unbinder {
  private TimeSelectFragment target;

  @UiThread
  public TimeSelectFragment_ViewBinding(TimeSelectFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a FrameLayout, so the picker container is non-null once
    // binding succeeds.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment_time_select, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TimeSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
