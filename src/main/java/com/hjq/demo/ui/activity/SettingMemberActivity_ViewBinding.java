/*
 * Binds SettingMemberActivity's RecyclerView field to the rv_setting_member view and clears it
 * again on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingMemberActivity_ViewBinding implements Unbinder {
  private SettingMemberActivity target;

  @UiThread
  public SettingMemberActivity_ViewBinding(SettingMemberActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMemberActivity_ViewBinding(SettingMemberActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_member, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingMemberActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
