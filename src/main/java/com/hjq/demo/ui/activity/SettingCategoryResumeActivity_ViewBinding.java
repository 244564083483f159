/*
 * Connects SettingCategoryResumeActivity to its layout by finding the title bar and the
 * RecyclerView by id and assigning them to the activity's fields. The one-argument constructor
 * searches the window's decor view. unbind nulls both fields and may run only once, throwing
 * IllegalStateException on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class SettingCategoryResumeActivity_ViewBinding implements Unbinder {
  private SettingCategoryResumeActivity target;

  @UiThread
  public SettingCategoryResumeActivity_ViewBinding(SettingCategoryResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingCategoryResumeActivity_ViewBinding(SettingCategoryResumeActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_category_resume, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingCategoryResumeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
  }
}
