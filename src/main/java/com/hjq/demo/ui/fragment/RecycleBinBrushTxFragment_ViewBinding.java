/*
 * Connects the views of RecycleBinBrushTxFragment's layout to its fields and routes clicks on five
 * views to the fragment's OnClick method, then undoes all of it in unbind. The constructor looks
 * up each view by id in source, casts it to the field's type and assigns it. For the clickable
 * views it also keeps its own reference so that unbind can detach the listener later. unbind may
 * run once: afterwards target is null and a second call throws.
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

public final class RecycleBinBrushTxFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; the null check in unbind relies on this to
   * reject a repeated call.
   */
  private RecycleBinBrushTxFragment target;

  /**
   * These five View fields exist so unbind can remove click listeners even after the fragment's
   * own fields have been nulled.
   */
  private View viewTvFilterPlatform;

  private View viewLlTxType;

  private View viewLlTxStatus;

  private View viewLlDate;

  /**
   * The restore button has no field on the fragment, so this is the only reference to it and the
   * only way unbind can reach its listener.
   */
  private View viewTvRestore;

  @UiThread
  public RecycleBinBrushTxFragment_ViewBinding(final RecycleBinBrushTxFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source; the quoted text names the field
    // in that error.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter_platform, "field 'mTvFilterPlatform' and method 'OnClick'");
    target.mTvFilterPlatform = Utils.castView(view, R.id.tv_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    viewTvFilterPlatform = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // then passes the clicked view on so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tx_type, "field 'mLlTxType' and method 'OnClick'");
    target.mLlTxType = Utils.castView(view, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
    viewLlTxType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step, for views that need no click
    // listener.
    target.mTvTxType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'mTvTxType'", TextView.class);
    target.mIvTxType = Utils.findRequiredViewAsType(source, R.id.iv_tx_type, "field 'mIvTxType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tx_status, "field 'mLlTxStatus' and method 'OnClick'");
    target.mLlTxStatus = Utils.castView(view, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    viewLlTxStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvTxStatus = Utils.findRequiredViewAsType(source, R.id.tv_tx_status, "field 'mTvTxStatus'", TextView.class);
    target.mIvTxStatus = Utils.findRequiredViewAsType(source, R.id.iv_tx_status, "field 'mIvTxStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    viewLlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recycle_bin_brush_tx, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_recycle_bin_brush_tx, "field 'mRv'", RecyclerView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_recycle_bin_brush_tx_check_all, "field 'mCbAll'", CheckBox.class);
    // Only the click is bound here; the view is kept solely in viewTvRestore.
    view = Utils.findRequiredView(source, R.id.tv_recycle_bin_brush_tx_restore, "method 'OnClick'");
    viewTvRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecycleBinBrushTxFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds views of a layout that may
    // be destroyed.
    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mLlTxType = null;
    target.mTvTxType = null;
    target.mIvTxType = null;
    target.mLlTxStatus = null;
    target.mTvTxStatus = null;
    target.mIvTxStatus = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;
    target.mCbAll = null;

    // Each anonymous listener holds the fragment, so the listener is cleared before the reference
    // is dropped.
    viewTvFilterPlatform.setOnClickListener(null);
    viewTvFilterPlatform = null;
    viewLlTxType.setOnClickListener(null);
    viewLlTxType = null;
    viewLlTxStatus.setOnClickListener(null);
    viewLlTxStatus = null;
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
    viewTvRestore.setOnClickListener(null);
    viewTvRestore = null;
  }
}
