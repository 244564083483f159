/*
 * Wires four clickable views in a LoginActivity's layout to the activity's OnClick method through
 * debouncing listeners, and later detaches them. The constructor finds each required view under
 * the root, stores it in a field and installs a listener that forwards the clicked view. unbind,
 * callable once, removes those listeners and clears the references.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View countdownView;

  private View commitView;

  private View changeView;

  private View helpView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // No activity fields are assigned; each view is kept here only so unbind can reach its
    // listener.
    view = Utils.findRequiredView(source, R.id.cv_login_countdown, "method 'OnClick'");
    countdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "method 'OnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_change, "method 'OnClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_help, "method 'OnClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw; there are no activity fields to clear
    // because the constructor assigned none.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    countdownView.setOnClickListener(null);
    countdownView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
