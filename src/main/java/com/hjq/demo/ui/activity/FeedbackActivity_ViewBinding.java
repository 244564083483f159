/*
 * Binds the views of a FeedbackActivity's layout to its fields and sends clicks on four views to
 * its OnClick method; unbind undoes all of it. The constructor finds each view by id under a root
 * view and casts it to the field's type. For each clickable view it also keeps the view in a field
 * of this object, so unbind can later remove the listener. unbind may run only once: it drops the
 * target reference, nulls the activity's fields and removes every listener it set.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can remove the click listener; errorView, helpView and confirmView are
   * held for the same reason.
   */
  private View suggestView;

  private View errorView;

  private View helpView;

  private View confirmView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The view is looked up once and used for both the field and the listener. The description
    // string names the field and method in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_feedback_status_suggest, "field 'mTvSuggest' and method 'OnClick'");
    target.mTvSuggest = Utils.castView(view, R.id.tv_feedback_status_suggest, "field 'mTvSuggest'", TextView.class);
    suggestView = view;
    // The debouncing listener ignores repeat clicks that arrive before its queued reset runs on
    // the main thread, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_status_error, "field 'mTvError' and method 'OnClick'");
    target.mTvError = Utils.castView(view, R.id.tv_feedback_status_error, "field 'mTvError'", TextView.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_status_help, "field 'mTvHelp' and method 'OnClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_feedback_status_help, "field 'mTvHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_feedback_input, "field 'mEtInput'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'mRv'", RecyclerView.class);
    // tv_confirm has no field, only a click handler, so it is not cast and is held only in
    // confirmView.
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
    FeedbackActivity target = this.target;
    // A second call fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSuggest = null;
    target.mTvError = null;
    target.mTvHelp = null;
    target.mEtInput = null;
    target.mRv = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    suggestView.setOnClickListener(null);
    suggestView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
