/*
 * Looks up the activity's annotated views in its layout and assigns them to its fields. Clicks on
 * the history, setting and balance-edit icons are routed to the activity's OnClick through
 * debouncing listeners. unbind later clears those fields and listeners, and it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Keeps the three clickable views so unbind can detach their listeners.
 */
public final class AssetControlDetailActivity_ViewBinding implements Unbinder {
  private AssetControlDetailActivity target;

  private View historyView;

  private View settingView;

  private View editView;

  @UiThread
  public AssetControlDetailActivity_ViewBinding(AssetControlDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetControlDetailActivity_ViewBinding(final AssetControlDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_history, "field \'mIvHistory\' and method \'OnClick\'");
    target.mIvHistory = Utils.castView(view, R.id.iv_history, "field \'mIvHistory\'", ImageView.class);
    historyView = view;
    // Repeated taps in quick succession are filtered out, so OnClick is not entered several times
    // for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field \'mIvSetting\' and method \'OnClick\'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field \'mIvSetting\'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvBalancePs = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_balance_ps, "field \'mTvBalancePs\'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_balance, "field \'mTvBalance\'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_income, "field \'mTvIncome\'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_pay, "field \'mTvPay\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_asset_control_detail_balance_edit, "field \'mIvEdit\' and method \'OnClick\'");
    target.mIvEdit = Utils.castView(view, R.id.iv_asset_control_detail_balance_edit, "field \'mIvEdit\'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field \'mList\'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    AssetControlDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvHistory = null;
    target.mIvSetting = null;
    target.mTvBalancePs = null;
    target.mTvBalance = null;
    target.mTvIncome = null;
    target.mTvPay = null;
    target.mIvEdit = null;
    target.mList = null;

    // Detaches the click listeners so the views no longer hold references back to the activity.
    historyView.setOnClickListener(null);
    historyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
