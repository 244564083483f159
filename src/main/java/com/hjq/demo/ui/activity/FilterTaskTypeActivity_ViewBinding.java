/*
 * Binds a FilterTaskTypeActivity's select-all check box and list to their views and routes clicks
 * on the box to OnClick. The constructor fails if a required view is missing or has the wrong
 * type. unbind clears the fields and the listener and throws if called twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterTaskTypeActivity_ViewBinding implements Unbinder {
  private FilterTaskTypeActivity target;

  /**
   * Kept so unbind can detach the listener after mCbAll has been set to null.
   */
  private View cbAllView;

  @UiThread
  public FilterTaskTypeActivity_ViewBinding(FilterTaskTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTaskTypeActivity_ViewBinding(FilterTaskTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_task_type, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterTaskTypeActivity target = this.target;
    // Throwing on a repeat call keeps the teardown to exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCbAll = null;
    target.mRv = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
