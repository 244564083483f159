/*
 * Binds the step-two cancellation screen to its views. Both the confirm and cancel buttons get
 * debouncing listeners that forward to the same OnClick, which switches on the view id. unbind
 * clears both listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 *    desc   : 注销账号第二步界面
 */
public final class CancellationStep2Activity_ViewBinding implements Unbinder {
  private CancellationStep2Activity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public CancellationStep2Activity_ViewBinding(CancellationStep2Activity target) {
    // The activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    CancellationStep2Activity target = this.target;
    // Repeated unbind throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }

  @UiThread
  public CancellationStep2Activity_ViewBinding(CancellationStep2Activity target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler method, so the clicked view is passed through for the id
    // switch.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_step2_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredView throws if the cancel button id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_step2_cancel, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }
}
