/*
 * Binds the step-one cancellation screen to its views. It finds the confirm button, routes its
 * clicks through a debouncing listener to the activity's OnClick, and removes that listener and
 * its references on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 *    desc   : 注销账号第一步界面
 */
public final class CancellationStep1Activity_ViewBinding implements Unbinder {
  private CancellationStep1Activity target;

  private View confirmView;

  @UiThread
  public CancellationStep1Activity_ViewBinding(CancellationStep1Activity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    CancellationStep1Activity target = this.target;
    // A second unbind is refused with an exception, because the target reference is cleared on the
    // first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }

  @UiThread
  public CancellationStep1Activity_ViewBinding(CancellationStep1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id; the description string is only used in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_step1_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }
}
