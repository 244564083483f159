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
 * ButterKnife binding of BatchBrushWzFragment (what the annotation processor makes): its @BindView fields and @OnClick views.
 */
public final class BatchBrushWzFragment_ViewBinding implements Unbinder {
  private BatchBrushWzFragment target;

  private View view_ll_date;

  private View view_ll_commission;

  private View view_ll_received;

  private View view_ll_principal;

  private View view_tv_batch_brush_wz_delete;

  private View view_tv_batch_brush_wz_modify_status;

  private View view_tv_batch_brush_wz_receive;

  private View view_tv_filter_platform;

  private View view_tv_filter_platform_reset;

  @UiThread
  public BatchBrushWzFragment_ViewBinding(final BatchBrushWzFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_batch_brush_wz, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'OnClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view_ll_date = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'mLlCommission' and method 'OnClick'");
    target.mLlCommission = Utils.castView(view, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    view_ll_commission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mIvCommission = Utils.findRequiredViewAsType(source, R.id.iv_commission, "field 'mIvCommission'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_received, "field 'mLlReceived' and method 'OnClick'");
    target.mLlReceived = Utils.castView(view, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
    view_ll_received = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTvReceived'", TextView.class);
    target.mIvReceived = Utils.findRequiredViewAsType(source, R.id.iv_received, "field 'mIvReceived'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_principal, "field 'mLlPrincipal' and method 'OnClick'");
    target.mLlPrincipal = Utils.castView(view, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    view_ll_principal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mIvPrincipal = Utils.findRequiredViewAsType(source, R.id.iv_principal, "field 'mIvPrincipal'", ImageView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_batch_brush_wz_check_all, "field 'mCbAll'", CheckBox.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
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
    target.mTvFilterPlatformReset = Utils.castView(view, R.id.tv_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    view_tv_filter_platform_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_batch_brush_wz, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_wz_delete, "method 'OnClick'");
    view_tv_batch_brush_wz_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_wz_modify_status, "method 'OnClick'");
    view_tv_batch_brush_wz_modify_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_brush_wz_receive, "method 'OnClick'");
    view_tv_batch_brush_wz_receive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchBrushWzFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mIvDate = null;
    target.mLlCommission = null;
    target.mTvCommission = null;
    target.mIvCommission = null;
    target.mLlReceived = null;
    target.mTvReceived = null;
    target.mIvReceived = null;
    target.mLlPrincipal = null;
    target.mTvPrincipal = null;
    target.mIvPrincipal = null;
    target.mCbAll = null;
    target.mViewTop = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.smartRefreshLayout = null;

    view_ll_date.setOnClickListener(null);
    view_ll_date = null;
    view_ll_commission.setOnClickListener(null);
    view_ll_commission = null;
    view_ll_received.setOnClickListener(null);
    view_ll_received = null;
    view_ll_principal.setOnClickListener(null);
    view_ll_principal = null;
    view_tv_batch_brush_wz_delete.setOnClickListener(null);
    view_tv_batch_brush_wz_delete = null;
    view_tv_batch_brush_wz_modify_status.setOnClickListener(null);
    view_tv_batch_brush_wz_modify_status = null;
    view_tv_batch_brush_wz_receive.setOnClickListener(null);
    view_tv_batch_brush_wz_receive = null;
    view_tv_filter_platform.setOnClickListener(null);
    view_tv_filter_platform = null;
    view_tv_filter_platform_reset.setOnClickListener(null);
    view_tv_filter_platform_reset = null;
  }
}
