/*
 * Assigns the fragment's RecyclerView from the inflated layout and clears it on unbind; the
 * binding can be cleared only once, and a second unbind throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryNormalFragment_ViewBinding implements Unbinder {
  private SettingCategoryNormalFragment target;

  @UiThread
  public SettingCategoryNormalFragment_ViewBinding(SettingCategoryNormalFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id, so the fragment never receives a null list
    // view.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_setting_category_normal, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingCategoryNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw.
    this.target = null;

    target.mRv = null;
  }
}
