/*
 * Binds the fragment's list, refresh layout, filter row and batch action views under a given root
 * view; unlike an activity binding there is only the constructor that takes that source, so the
 * fragment must pass its inflated view. Eight views get a debouncing click listener that forwards
 * to one target.OnClick, which has to tell them apart by view id. Each of those eight is also kept
 * in a view_ field so that unbind can detach its listener after nulling the eighteen view fields
 * of the fragment; a second unbind throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding of BatchBrushTxFragment (what the annotation processor makes): its @BindView fields and @OnClick views.
 */
public final class BatchBrushTxFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; null after unbind.
   */
  private BatchBrushTxFragment target;

  /**
   * The eight view_ fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view_ll_tx_asset;

  private View view_ll_tx_status;

  private View view_tv_filter_platform;

  private View view_tv_filter_platform_reset;

  private View view_tv_batch_brush_tx_modify_status;

  private View view_tv_batch_brush_tx_delete;

  private View view_ll_tx_type;

  private View view_ll_date;

  /**
   * source must contain every id bound here, with a view of the stated class, or the required
   * lookups throw.
   */
  @UiThread
  public BatchBrushTxFragment_ViewBinding(final BatchBrushTxFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch_brush_tx, "field 'mRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_batch_brush_tx, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // mViewTop is bound as a plain View, so no class check is made.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
    target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    view_tv_filter_platform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset' and method 'OnClick'");
    // Despite its Tv prefix, mTvFilterPlatformReset is checked and bound as an ImageView.
    target.mTvFilterPlatformReset = Utils.castView(view, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    view_tv_filter_platform_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These text and icon pairs get no listener; the LinearLayout rows bound below are the ones
    // that take clicks.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.mTvTxStatus = Utils.findRequiredViewAsType(source, R.id.tv_tx_status, "field 'mTvTxStatus'", TextView.class);
    target.mIvTxStatus = Utils.findRequiredViewAsType(source, R.id.iv_tx_status, "field 'mIvTxStatus'", ImageView.class);
    target.mTvTxAsset = Utils.findRequiredViewAsType(source, R.id.tv_tx_asset, "field 'mTvTxAsset'", TextView.class);
    target.mIvTxAsset = Utils.findRequiredViewAsType(source, R.id.iv_tx_asset, "field 'mIvTxAsset'", ImageView.class);
    target.mTvTxType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'mTvTxType'", TextView.class);
    target.mIvTxType = Utils.findRequiredViewAsType(source, R.id.iv_tx_type, "field 'mIvTxType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view_ll_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_status, "field 'mLlTxStatus' and method 'OnClick'");
    target.mLlTxStatus = Utils.castView(view, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    view_ll_tx_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_type, "field 'mLlTxType' and method 'OnClick'");
    target.mLlTxType = Utils.castView(view, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
    view_ll_tx_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_asset, "field 'mLlTxAsset' and method 'OnClick'");
    target.mLlTxAsset = Utils.castView(view, R.id.ll_tx_asset, "field 'mLlTxAsset'", LinearLayout.class);
    view_ll_tx_asset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mCbAll gets no listener from this binding.
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_batch_brush_tx_check_all, "field 'mCbAll'", CheckBox.class);
    // The modify-status and delete views are bound for clicks only, with no field, so the fragment
    // sees them only as the argument of OnClick.
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_tx_modify_status, "method 'OnClick'");
    view_tv_batch_brush_tx_modify_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_tx_delete, "method 'OnClick'");
    view_tv_batch_brush_tx_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchBrushTxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws rather than clearing
    // twice.
    this.target = null;

    target.mRv = null;
    target.smartRefreshLayout = null;
    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mTvTxStatus = null;
    target.mIvTxStatus = null;
    target.mTvTxAsset = null;
    target.mIvTxAsset = null;
    target.mTvTxType = null;
    target.mIvTxType = null;
    target.mLlDate = null;
    target.mLlTxStatus = null;
    target.mLlTxType = null;
    target.mLlTxAsset = null;
    target.mCbAll = null;

    // Each of the eight listeners is removed exactly once; the order does not matter, as each view
    // is independent.
    view_ll_tx_asset.setOnClickListener(null);
    view_ll_tx_asset = null;
    view_ll_tx_status.setOnClickListener(null);
    view_ll_tx_status = null;
    view_tv_filter_platform.setOnClickListener(null);
    view_tv_filter_platform = null;
    view_tv_filter_platform_reset.setOnClickListener(null);
    view_tv_filter_platform_reset = null;
    view_tv_batch_brush_tx_modify_status.setOnClickListener(null);
    view_tv_batch_brush_tx_modify_status = null;
    view_tv_batch_brush_tx_delete.setOnClickListener(null);
    view_tv_batch_brush_tx_delete = null;
    view_ll_tx_type.setOnClickListener(null);
    view_ll_tx_type = null;
    view_ll_date.setOnClickListener(null);
    view_ll_date = null;
  }
}
