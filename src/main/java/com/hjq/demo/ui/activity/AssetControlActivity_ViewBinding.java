/*
 * Connects AssetControlActivity to its layout. The constructor finds each required view by id
 * under the given root, assigns it to the matching field, and hooks five clickable views to the
 * activity's OnClick through debouncing listeners. It keeps those five views so that unbind can
 * detach their listeners, and unbind also nulls every bound field. unbind can run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssetControlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private AssetControlActivity target;

  private View sortView;

  private View debitOutView;

  private View debitInView;

  private View addView;

  private View netAssetPsView;

  @UiThread
  public AssetControlActivity_ViewBinding(AssetControlActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetControlActivity_ViewBinding(final AssetControlActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The sort view is both a bound field and a click target, so it is looked up once and then
    // cast; a required lookup throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_asset_control_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_asset_control_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    // Debouncing listeners drop rapid repeat clicks; each clickable view forwards to the same
    // OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_asset, "field 'mTvAsset'", TextView.class);
    target.mTvNetAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_net_asset, "field 'mTvNetAsset'", TextView.class);
    target.mTvDebt = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_debt, "field 'mTvDebt'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_asset_control, "field 'mRv'", RecyclerView.class);
    target.mLlDebit = Utils.findRequiredViewAsType(source, R.id.ll_debit, "field 'mLlDebit'", LinearLayout.class);
    target.mTvDebitOutDesc = Utils.findRequiredViewAsType(source, R.id.tv_debit_out_desc, "field 'mTvDebitOutDesc'", TextView.class);
    target.mTvDebitOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_debit_out_amount, "field 'mTvDebitOutAmount'", TextView.class);
    target.mTvDebitInDesc = Utils.findRequiredViewAsType(source, R.id.tv_debit_in_desc, "field 'mTvDebitInDesc'", TextView.class);
    target.mTvDebitInAmount = Utils.findRequiredViewAsType(source, R.id.tv_debit_in_amount, "field 'mTvDebitInAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_debit_out, "method 'OnClick'");
    debitOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_debit_in, "method 'OnClick'");
    debitInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_control_add, "method 'OnClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_asset_control_net_asset_ps, "method 'OnClick'");
    netAssetPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AssetControlActivity target = this.target;
    // A second call fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSort = null;
    target.mTvAsset = null;
    target.mTvNetAsset = null;
    target.mTvDebt = null;
    target.mRv = null;
    target.mLlDebit = null;
    target.mTvDebitOutDesc = null;
    target.mTvDebitOutAmount = null;
    target.mTvDebitInDesc = null;
    target.mTvDebitInAmount = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // listener classes.
    sortView.setOnClickListener(null);
    sortView = null;
    debitOutView.setOnClickListener(null);
    debitOutView = null;
    debitInView.setOnClickListener(null);
    debitInView = null;
    addView.setOnClickListener(null);
    addView = null;
    netAssetPsView.setOnClickListener(null);
    netAssetPsView = null;
  }
}
