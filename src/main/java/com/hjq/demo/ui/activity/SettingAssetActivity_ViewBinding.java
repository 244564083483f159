/*
 * Looks up the asset RecyclerView in the given root and assigns it to SettingAssetActivity.mRv.
 * unbind clears it and throws if called a second time. The one-argument constructor searches the
 * window's decor view, so it works only after the content view is set.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingAssetActivity_ViewBinding implements Unbinder {
  private SettingAssetActivity target;

  @UiThread
  public SettingAssetActivity_ViewBinding(SettingAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAssetActivity_ViewBinding(SettingAssetActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_asset, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
