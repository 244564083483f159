/*
 * Connects the month activity to its layout: each bound field is looked up in the source view by
 * id and cast to its type, and the platform and asset tabs get click listeners that forward to the
 * activity's OnClick. The two tab views are kept so unbind can detach their listeners; unbind
 * clears every bound field and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class StatisticalWithdrawMonthActivity_ViewBinding implements Unbinder {
  private StatisticalWithdrawMonthActivity target;

  private View platformView;

  private View assetView;

  @UiThread
  public StatisticalWithdrawMonthActivity_ViewBinding(
      StatisticalWithdrawMonthActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticalWithdrawMonthActivity_ViewBinding(final StatisticalWithdrawMonthActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not the expected type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_statistical_withdraw_month_platform, "field 'mTvPlatform' and method 'OnClick'");
    target.mTvPlatform = Utils.castView(view, R.id.tv_statistical_withdraw_month_platform, "field 'mTvPlatform'", TextView.class);
    // Kept so unbind can remove this listener later.
    platformView = view;
    // The debouncing listener drops clicks arriving in quick succession before forwarding to
    // OnClick, which serves both tabs by checking the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistical_withdraw_month_asset, "field 'mTvAsset' and method 'OnClick'");
    target.mTvAsset = Utils.castView(view, R.id.tv_statistical_withdraw_month_asset, "field 'mTvAsset'", TextView.class);
    assetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mTvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_list_title, "field 'mTvListTitle'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_amount, "field 'mTvAmount'", TextView.class);
    target.mTvUnreceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_unreceived_count, "field 'mTvUnreceivedCount'", TextView.class);
    target.mTvUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistical_withdraw_month_unreceived_amount, "field 'mTvUnreceivedAmount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_statistical_withdraw_month, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticalWithdrawMonthActivity target = this.target;
    // A second call throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvPlatform = null;
    target.mTvAsset = null;
    target.mTvListTitle = null;
    target.mTvAmount = null;
    target.mTvUnreceivedCount = null;
    target.mTvUnreceivedAmount = null;
    target.mRv = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    platformView.setOnClickListener(null);
    platformView = null;
    assetView.setOnClickListener(null);
    assetView = null;
  }
}
