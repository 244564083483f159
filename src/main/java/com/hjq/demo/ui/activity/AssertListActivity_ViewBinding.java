/*
 * Connects AssertListActivity to its layout. Each @BindView field is looked up by id in the given
 * root view, and the no-account, sort and settings views get click listeners that all call the
 * activity's OnClick. The one-argument constructor uses the window's decor view as that root, and
 * unbind undoes the wiring and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssertListActivity_ViewBinding implements Unbinder {
  private AssertListActivity target;

  private View llNoneView;

  private View sortView;

  private View settingView;

  @UiThread
  public AssertListActivity_ViewBinding(AssertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssertListActivity_ViewBinding(final AssertListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_none, "field 'mLlNone' and method 'OnClick'");
    target.mLlNone = Utils.castView(view, R.id.ll_none, "field 'mLlNone'", LinearLayout.class);
    llNoneView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_account_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_asset_account_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_assert_list, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_asset_setting, "field 'mTvSettingAsset' and method 'OnClick'");
    target.mTvSettingAsset = Utils.castView(view, R.id.tv_setting_asset_setting, "field 'mTvSettingAsset'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AssertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvHint = null;
    target.mLlNone = null;
    target.mTvSort = null;
    target.mRv = null;
    target.mTvSettingAsset = null;
    target.mExpressContainer = null;

    llNoneView.setOnClickListener(null);
    llNoneView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
