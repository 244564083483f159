/*
 * Connects AssetAddActivity's mRv field to the rv_account_add view and disconnects it on unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetAddActivity_ViewBinding implements Unbinder {
  private AssetAddActivity target;

  @UiThread
  public AssetAddActivity_ViewBinding(AssetAddActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetAddActivity_ViewBinding(AssetAddActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_add, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetAddActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
