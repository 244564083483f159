/*
 * Wires the web screen's progress bar, browser view and bottom bars into WebActivity's fields, and
 * routes clicks on the feedback row and the customer-service row to its OnClick method. unbind
 * later undoes both the field assignments and the listeners.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.BrowserView;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View feedbackView;

  private View customServiceView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set before
    // this runs; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'mWebView'", BrowserView.class);
    // The feedback row is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and kept in feedbackView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_wv_feedback, "field 'mLlWvBottomFeedback' and method 'OnClick'");
    target.mLlWvBottomFeedback = Utils.castView(view, R.id.ll_wv_feedback, "field 'mLlWvBottomFeedback'", LinearLayout.class);
    feedbackView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until its posted
    // reset runs, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlWvBottom = Utils.findRequiredViewAsType(source, R.id.ll_wv_bottom, "field 'mLlWvBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wv_custom_service, "method 'OnClick'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mLlWvBottomFeedback = null;
    target.mLlWvBottom = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
