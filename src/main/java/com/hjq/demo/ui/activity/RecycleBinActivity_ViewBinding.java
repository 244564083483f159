/*
 * Connects RecycleBinActivity to its layout. The constructor finds the list and the three setting
 * bars by id, assigns them to the activity's fields and installs debouncing click listeners that
 * forward to the activity's OnClick. The clicked views are kept in fields so unbind can remove
 * those listeners and clear every reference it set.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class RecycleBinActivity_ViewBinding implements Unbinder {
  private RecycleBinActivity target;

  private View taskAccountView;

  private View platformAccountView;

  private View assetView;

  @UiThread
  public RecycleBinActivity_ViewBinding(RecycleBinActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinActivity_ViewBinding(final RecycleBinActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin, "field 'mRv'", RecyclerView.class);
    // The untyped lookup is used here because the same view serves both the field and the
    // listener. castView then checks that it is a SettingBar.
    view = Utils.findRequiredView(source, R.id.sb_recycle_bin_task_account, "field 'mSbTaskAccount' and method 'OnClick'");
    target.mSbTaskAccount = Utils.castView(view, R.id.sb_recycle_bin_task_account, "field 'mSbTaskAccount'", SettingBar.class);
    taskAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_recycle_bin_platform_account, "field 'mSbPlatformAccount' and method 'OnClick'");
    target.mSbPlatformAccount = Utils.castView(view, R.id.sb_recycle_bin_platform_account, "field 'mSbPlatformAccount'", SettingBar.class);
    platformAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_recycle_bin_asset, "field 'mSbAsset' and method 'OnClick'");
    target.mSbAsset = Utils.castView(view, R.id.sb_recycle_bin_asset, "field 'mSbAsset'", SettingBar.class);
    assetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinActivity target = this.target;
    // A second call fails here, because the first call clears target before touching anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSbTaskAccount = null;
    target.mSbPlatformAccount = null;
    target.mSbAsset = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    taskAccountView.setOnClickListener(null);
    taskAccountView = null;
    platformAccountView.setOnClickListener(null);
    platformAccountView = null;
    assetView.setOnClickListener(null);
    assetView = null;
  }
}
