/*
 * Binds the views of a statistics fragment's layout into that fragment's fields and routes taps on
 * twelve of those views to the fragment's single OnClick method. The constructor looks up each
 * view by resource id in the given source view and writes it into the target's field. For
 * clickable views it also installs a debouncing listener and keeps the view in a private field.
 * unbind reverses this: it nulls every target field, detaches each stored listener and drops the
 * stored views, and may run only once per binding. Binding must happen after the layout holding
 * all these ids is inflated, because every lookup is required.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StatisticalBrushFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it also acts as the still-bound flag, since unbind sets it to null
   * and refuses to run again once it is.
   */
  private StatisticalBrushFragment target;

  /**
   * Each of the twelve private View fields holds a view whose click listener this class installed,
   * kept so unbind can detach that listener. For views bound by method alone, such as the
   * go-detail and exception-batch views, this is the only reference the binding has.
   */
  private View monthView;

  private View yearView;

  private View commissionBatchView;

  private View principalBatchView;

  private View withdrawBatchView;

  private View wenhaoView;

  private View platformDetailView;

  private View commissionDetailView;

  private View withdrawDetailView;

  private View taskDetailView;

  private View redEnvelopeDetailView;

  private View exceptionBatchView;

  /**
   * Runs on the main thread after source contains the inflated layout. Each required lookup throws
   * an IllegalStateException naming the field or method from its description string if the id is
   * absent, so a renamed or removed layout id fails here at bind time rather than later as a null
   * field.
   */
  @UiThread
  public StatisticalBrushFragment_ViewBinding(final StatisticalBrushFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding: the view is found once, cast to
    // TextView for mTvMonth, and reused for the listener below.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_month, "field 'mTvMonth' and method 'OnClick'");
    // castView checks the type, so if the layout declares something other than a TextView under
    // this id, binding fails here instead of with a ClassCastException later.
    target.mTvMonth = Utils.castView(view, R.id.tv_fragment_statistical_brush_month, "field 'mTvMonth'", TextView.class);
    monthView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it. DebouncingOnClickListener filters rapid repeat clicks before calling
    // doClick, which passes the clicked view to OnClick; because all twelve bindings forward to
    // the same method, the fragment can only tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_year, "field 'mTvYear' and method 'OnClick'");
    target.mTvYear = Utils.castView(view, R.id.tv_fragment_statistical_brush_year, "field 'mTvYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The fields from here to mTvRedEnvelopeAllAmount are display-only: each is found and
    // type-checked in one call, with no listener and no private copy, so unbind only has to null
    // them on the target.
    target.mMiMonth = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_brush_month, "field 'mMiMonth'", MagicIndicator.class);
    target.mMiYear = Utils.findRequiredViewAsType(source, R.id.mi_fragment_statistical_brush_year, "field 'mMiYear'", MagicIndicator.class);
    target.mTvPlatformTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_platform_title, "field 'mTvPlatformTitle'", TextView.class);
    target.mTvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_count, "field 'mTvWithdrawCount'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mClCommission = Utils.findRequiredViewAsType(source, R.id.cl_statistical_zongyongjin, "field 'mClCommission'", ConstraintLayout.class);
    target.mTvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_amount, "field 'mTvCommissionAmount'", TextView.class);
    target.mTvCommissionAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_all, "field 'mTvCommissionAllAmount'", TextView.class);
    target.mTvCommissionNoBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_no_back_amount, "field 'mTvCommissionNoBackAmount'", TextView.class);
    target.mTvCommissionNoBackCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_commission_no_back_count, "field 'mTvCommissionNoBackCount'", TextView.class);
    target.mTvExceptionCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_exception_count, "field 'mTvExceptionCount'", TextView.class);
    target.mTvPrincipalAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_principal_amount, "field 'mTvPrincipalAllAmount'", TextView.class);
    target.mTvPrincipalNoBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_principal_no_back_amount, "field 'mTvPrincipalNoBackAmount'", TextView.class);
    target.mTvPrincipalNoBackCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_principal_no_back_count, "field 'mTvPrincipalNoBackCount'", TextView.class);
    target.mTvCommissionRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_redpacket_count, "field 'mTvCommissionRedPacketAmount'", TextView.class);
    target.mTvWithdrawAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_all, "field 'mTvWithdrawAllAmount'", TextView.class);
    target.mTvWithdrawReceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_received_amount, "field 'mTvWithdrawReceivedAmount'", TextView.class);
    target.mTvWithdrawUnreceivedAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_unreceived_amount, "field 'mTvWithdrawUnreceivedAmount'", TextView.class);
    target.mTvWithdrawUnreceivedCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_withdraw_unreceived_count, "field 'mTvWithdrawUnreceivedCount'", TextView.class);
    target.mTvTaskAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_all, "field 'mTvTaskAllAmount'", TextView.class);
    target.mTvTaskSelfAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_self_amount, "field 'mTvTaskSelfAmount'", TextView.class);
    target.mTvTaskLevel1Amount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_level1_amount, "field 'mTvTaskLevel1Amount'", TextView.class);
    target.mTvTaskLevel2Amount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_task_level2_amount, "field 'mTvTaskLevel2Amount'", TextView.class);
    target.mTvRedEnvelopeAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_statistical_brush_red_envelope_all, "field 'mTvRedEnvelopeAllAmount'", TextView.class);
    // The three batch views follow the same find, cast, store and listen steps as the month and
    // year views.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_commission_no_back_count_batch, "field 'mTvCommissionBatch' and method 'OnClick'");
    target.mTvCommissionBatch = Utils.castView(view, R.id.tv_fragment_statistical_brush_commission_no_back_count_batch, "field 'mTvCommissionBatch'", TextView.class);
    commissionBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_principal_no_back_count_batch, "field 'mTvPrincipalBatch' and method 'OnClick'");
    target.mTvPrincipalBatch = Utils.castView(view, R.id.tv_fragment_statistical_brush_principal_no_back_count_batch, "field 'mTvPrincipalBatch'", TextView.class);
    principalBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch, "field 'mTvWithdrawBatch' and method 'OnClick'");
    target.mTvWithdrawBatch = Utils.castView(view, R.id.tv_fragment_statistical_brush_withdraw_unreceived_count_batch, "field 'mTvWithdrawBatch'", TextView.class);
    withdrawBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound as a field only; no click handler is attached to the loading view.
    target.mLlLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'mLlLoadingView'", LinearLayout.class);
    // From here on the views are bound for clicks only. The target has no field for them, so the
    // description names just the method, and the view is kept solely in the private field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'OnClick'");
    wenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_platform_go_detail, "method 'OnClick'");
    platformDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_commission_all_go_detail, "method 'OnClick'");
    commissionDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_withdraw_all_go_detail, "method 'OnClick'");
    withdrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_task_all_go_detail, "method 'OnClick'");
    taskDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_red_envelope_all_go_detail, "method 'OnClick'");
    redEnvelopeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Last click binding. Any view added to this list needs a matching private field and a
    // matching detach step in unbind, or its listener stays attached after unbinding.
    view = Utils.findRequiredView(source, R.id.tv_fragment_statistical_brush_exception_count_batch, "method 'OnClick'");
    exceptionBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Called when the fragment's view is torn down. A second call throws IllegalStateException,
   * because the first call clears target.
   */
  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the fragment while the binding already reads as cleared.
    StatisticalBrushFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the fragment, so the fragment stops referencing
    // views of a layout that is going away; fragment code that reads these fields after unbind
    // sees null.
    target.mTvMonth = null;
    target.mTvYear = null;
    target.mMiMonth = null;
    target.mMiYear = null;
    target.mTvPlatformTitle = null;
    target.mTvWithdrawCount = null;
    target.mTvOrderCount = null;
    target.mClCommission = null;
    target.mTvCommissionAmount = null;
    target.mTvCommissionAllAmount = null;
    target.mTvCommissionNoBackAmount = null;
    target.mTvCommissionNoBackCount = null;
    target.mTvExceptionCount = null;
    target.mTvPrincipalAllAmount = null;
    target.mTvPrincipalNoBackAmount = null;
    target.mTvPrincipalNoBackCount = null;
    target.mTvCommissionRedPacketAmount = null;
    target.mTvWithdrawAllAmount = null;
    target.mTvWithdrawReceivedAmount = null;
    target.mTvWithdrawUnreceivedAmount = null;
    target.mTvWithdrawUnreceivedCount = null;
    target.mTvTaskAllAmount = null;
    target.mTvTaskSelfAmount = null;
    target.mTvTaskLevel1Amount = null;
    target.mTvTaskLevel2Amount = null;
    target.mTvRedEnvelopeAllAmount = null;
    target.mTvCommissionBatch = null;
    target.mTvPrincipalBatch = null;
    target.mTvWithdrawBatch = null;
    target.mLlLoadingView = null;

    // Detaching each listener breaks the chain from view to listener to fragment, and the private
    // reference is then dropped.
    monthView.setOnClickListener(null);
    monthView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    commissionBatchView.setOnClickListener(null);
    commissionBatchView = null;
    principalBatchView.setOnClickListener(null);
    principalBatchView = null;
    withdrawBatchView.setOnClickListener(null);
    withdrawBatchView = null;
    wenhaoView.setOnClickListener(null);
    wenhaoView = null;
    platformDetailView.setOnClickListener(null);
    platformDetailView = null;
    commissionDetailView.setOnClickListener(null);
    commissionDetailView = null;
    withdrawDetailView.setOnClickListener(null);
    withdrawDetailView = null;
    taskDetailView.setOnClickListener(null);
    taskDetailView = null;
    redEnvelopeDetailView.setOnClickListener(null);
    redEnvelopeDetailView = null;
    exceptionBatchView.setOnClickListener(null);
    exceptionBatchView = null;
  }
}
