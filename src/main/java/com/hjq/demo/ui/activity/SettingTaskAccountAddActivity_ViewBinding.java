/*
 * Connects SettingTaskAccountAddActivity's type bar and name field to views from its layout and
 * sends clicks on the type bar to its OnClick method; unbind clears the fields and removes that
 * listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class SettingTaskAccountAddActivity_ViewBinding implements Unbinder {
  private SettingTaskAccountAddActivity target;

  private View typeView;

  @UiThread
  public SettingTaskAccountAddActivity_ViewBinding(SettingTaskAccountAddActivity target) {
    // Without a given root view, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingTaskAccountAddActivity_ViewBinding(final SettingTaskAccountAddActivity target,
      View source) {
    this.target = target;

    View view;
    // The type bar is found once, used for both the field and the listener, and kept in typeView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.sb_setting_task_account_add_type, "field 'mSbType' and method 'OnClick'");
    target.mSbType = Utils.castView(view, R.id.sb_setting_task_account_add_type, "field 'mSbType'", SettingBar.class);
    typeView = view;
    // Debouncing drops repeat clicks that arrive before the first is handled, so the type picker
    // is not opened twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_setting_task_account_add, "field 'mEtAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingTaskAccountAddActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbType = null;
    target.mEtAccount = null;

    typeView.setOnClickListener(null);
    typeView = null;
  }
}
