/*
 * Finds SettingTaskTypeActivity's RecyclerView in its layout and stores it in the activity's mRv
 * field; unbind clears that field again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingTaskTypeActivity_ViewBinding implements Unbinder {
  private SettingTaskTypeActivity target;

  @UiThread
  public SettingTaskTypeActivity_ViewBinding(SettingTaskTypeActivity target) {
    // Without a given root view, the list is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingTaskTypeActivity_ViewBinding(SettingTaskTypeActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_task_type, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingTaskTypeActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
