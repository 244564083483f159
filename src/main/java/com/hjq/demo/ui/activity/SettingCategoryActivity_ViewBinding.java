/*
 * Routes taps on SettingCategoryActivity's two category entries to its OnClick without assigning
 * any fields. The two views are kept only so unbind can remove their listeners, and unbind may run
 * only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryActivity_ViewBinding implements Unbinder {
  private SettingCategoryActivity target;

  private View normalView;

  private View brushView;

  @UiThread
  public SettingCategoryActivity_ViewBinding(SettingCategoryActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryActivity_ViewBinding(final SettingCategoryActivity target, View source) {
    this.target = target;

    // The description names only the method, since no field is bound; the lookup fails when the id
    // is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.sb_setting_category_normal, "method 'OnClick'");
    this.normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_setting_category_brush, "method 'OnClick'");
    brushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target has no fields to clear, so unbind only drops its reference and removes both
    // listeners.
    this.target = null;



    normalView.setOnClickListener(null);
    normalView = null;
    brushView.setOnClickListener(null);
    brushView = null;
  }
}
