/*
 * Binds a FilterTaskAccountActivity to its views: the select-all check box, the list and the text
 * input. It also routes clicks on the check box to the activity's OnClick method. The constructor
 * looks up each view by id and fails at once if a view is missing or has the wrong type. unbind
 * reverses every step and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterTaskAccountActivity_ViewBinding implements Unbinder {
  private FilterTaskAccountActivity target;

  /**
   * Holds the check box view so unbind can still detach its listener after the activity's mCbAll
   * field has been cleared.
   */
  private View cbAllView;

  @UiThread
  public FilterTaskAccountActivity_ViewBinding(FilterTaskAccountActivity target) {
    // Searching from the window's decor view finds views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTaskAccountActivity_ViewBinding(FilterTaskAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    cbAllView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_task_account, "field 'mRv'", RecyclerView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_filter_task_account, "field 'mEtInput'", EditText.class);
  }

  @Override
  public void unbind() {
    FilterTaskAccountActivity target = this.target;
    // A second unbind throws instead of passing silently, so a double teardown shows up at once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCbAll = null;
    target.mRv = null;
    target.mEtInput = null;

    // The listener is removed so the view no longer holds a reference to this binding or to the
    // activity.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
