/*
 * Assigns SettingCashbookActivity's two section containers and two lists from its layout; it wires
 * no clicks. unbind may run only once and nulls all four fields.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCashbookActivity_ViewBinding implements Unbinder {
  private SettingCashbookActivity target;

  @UiThread
  public SettingCashbookActivity_ViewBinding(SettingCashbookActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCashbookActivity_ViewBinding(SettingCashbookActivity target, View source) {
    this.target = target;

    // Each lookup fails and names the field when the id is missing from the layout or the view has
    // the wrong type.
    target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_setting_cashbook_normal, "field 'mLlNormal'", LinearLayout.class);
    target.mLlBrush = Utils.findRequiredViewAsType(source, R.id.ll_setting_cashbook_brush, "field 'mLlBrush'", LinearLayout.class);
    target.mRvNormal = Utils.findRequiredViewAsType(source, R.id.rv_setting_cashbook_normal, "field 'mRvNormal'", RecyclerView.class);
    target.mRvBrush = Utils.findRequiredViewAsType(source, R.id.rv_setting_cashbook_brush, "field 'mRvBrush'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingCashbookActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNormal = null;
    target.mLlBrush = null;
    target.mRvNormal = null;
    target.mRvBrush = null;
  }
}
