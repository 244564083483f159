/*
 * Connects PlatformAccountActivity's views to its fields and sends clicks on the sort label and
 * the asset-setting view to its OnClick method. The constructor finds each view by id under a
 * source view and stores a typed reference on the activity. It keeps the two clickable views so
 * that unbind can detach their listeners and null every field later.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class PlatformAccountActivity_ViewBinding implements Unbinder {
  private PlatformAccountActivity target;

  private View sortView;

  private View settingView;

  @UiThread
  public PlatformAccountActivity_ViewBinding(PlatformAccountActivity target) {
    // Uses the window decor view as the search root, so the layout must already be inflated or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformAccountActivity_ViewBinding(final PlatformAccountActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // A single lookup serves both the field and the click listener, and the description names both
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_platform_account_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_platform_account_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_account, "field 'mRv'", RecyclerView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_asset_setting, "method 'OnClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformAccountActivity target = this.target;
    // Nulling target first makes a second unbind fail fast instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSort = null;
    target.mRv = null;
    target.mExpressContainer = null;

    // Listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbinding.
    sortView.setOnClickListener(null);
    sortView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
