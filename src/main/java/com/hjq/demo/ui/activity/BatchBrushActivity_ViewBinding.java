/*
 * Binds BatchBrushActivity's title bar, magic indicator and view pager from a view tree and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup is required and fails if the view is missing or has the wrong type. unbind may run
 * only once per binding.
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

/**
 * Binding implementation for {@link BatchBrushActivity}.
 */
public final class BatchBrushActivity_ViewBinding implements Unbinder {
  private BatchBrushActivity target;

  @UiThread
  public BatchBrushActivity_ViewBinding(BatchBrushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchBrushActivity_ViewBinding(BatchBrushActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_batch_brush, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_batch_brush, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BatchBrushActivity target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
