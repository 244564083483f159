/*
 * ButterKnife binding for AssetTransferActivity. The constructor looks up five views into the
 * activity's fields and routes six clickable views to its single OnClick handler, and unbind
 * reverses both. Each clickable view is also kept here so unbind can remove its listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class AssetTransferActivity_ViewBinding implements Unbinder {
  private AssetTransferActivity target;

  /**
   * Kept only so unbind can remove the click listener; the amount, source and destination views
   * are also assigned to activity fields.
   */
  private View mAmountView;

  private View mSourceView;

  private View mDestinationView;

  private View mChangeView;

  private View mDateView;

  private View mSaveView;

  @UiThread
  public AssetTransferActivity_ViewBinding(AssetTransferActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetTransferActivity_ViewBinding(final AssetTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout edit that drops an id breaks at bind time.
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_amount, "field 'mTvAmount' and method 'OnClick'");
    target.mTvAmount = Utils.castView(view, R.id.tv_asset_transfer_amount, "field 'mTvAmount'", TextView.class);
    mAmountView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled. Every listener forwards the clicked view so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_source, "field 'mTvSource' and method 'OnClick'");
    target.mTvSource = Utils.castView(view, R.id.tv_asset_transfer_source, "field 'mTvSource'", TextView.class);
    mSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_destination, "field 'mTvDestination' and method 'OnClick'");
    target.mTvDestination = Utils.castView(view, R.id.tv_asset_transfer_destination, "field 'mTvDestination'", TextView.class);
    mDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The date label and remark field get no listeners; taps on the date are caught by the
    // surrounding ll_asset_transfer_date row.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_asset_transfer_date, "field 'mTvDate'", TextView.class);
    target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_asset_transfer_ps, "field 'mEtPs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_asset_transfer_change, "method 'OnClick'");
    mChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_asset_transfer_date, "method 'OnClick'");
    mDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_transfer_save, "method 'OnClick'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetTransferActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mTvSource = null;
    target.mTvDestination = null;
    target.mTvDate = null;
    target.mEtPs = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    mAmountView.setOnClickListener(null);
    mAmountView = null;
    mSourceView.setOnClickListener(null);
    mSourceView = null;
    mDestinationView.setOnClickListener(null);
    mDestinationView = null;
    mChangeView.setOnClickListener(null);
    mChangeView = null;
    mDateView.setOnClickListener(null);
    mDateView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
