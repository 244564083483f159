/*
 * Connects RecycleBinBrushActivity to its layout by finding the title bar, tab indicator and pager
 * by id and assigning them to the activity's fields. No click listeners are attached, so unbind
 * only has to null those three fields. It throws if the bindings were already cleared.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecycleBinBrushActivity_ViewBinding implements Unbinder {
  private RecycleBinBrushActivity target;

  @UiThread
  public RecycleBinBrushActivity_ViewBinding(RecycleBinBrushActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinBrushActivity_ViewBinding(RecycleBinBrushActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_recycle_bin_brush, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_recycle_bin_brush, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecycleBinBrushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the exception above
    // instead of touching the activity again.
    this.target = null;

    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
