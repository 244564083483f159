/*
 * Binds the brush-order editing screen's views and handlers: it looks up each required child view
 * by id, assigns it to the activity's fields, and attaches the activity's shared OnClick and
 * OnLongClick handlers. The constructor must run after the activity's layout exists, since every
 * lookup searches the given root view. References to each view that received a listener are kept
 * here so that unbind can detach every listener and clear the activity's fields. unbind may be
 * called only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one activity instance; the Unbinder interface lets the owner release all
 * bindings through a single unbind call.
 */
public final class KeepAccountBrushEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private KeepAccountBrushEditActivity target;

  /**
   * Each of these thirteen fields holds a view that got a click or long-click listener, so unbind
   * can remove that listener later; five get click listeners and eight get long-click listeners.
   */
  private View principalStatusToggleView;

  private View commissionStatusToggleView;

  private View taskAccountView;

  private View platformAccountView;

  private View shopView;

  private View goodsView;

  private View taskOrderView;

  private View elecOrderView;

  private View payAssetView;

  private View remarkView;

  private View exceptionToggleView;

  /**
   * The exception toggle and the two bottom buttons have no matching activity field, so these
   * holder fields are the only references this class keeps to them.
   */
  private View brushBottomLeftView;

  private View brushBottomRightView;

  @UiThread
  public KeepAccountBrushEditActivity_ViewBinding(KeepAccountBrushEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepAccountBrushEditActivity_ViewBinding(final KeepAccountBrushEditActivity target,
      View source) {
    // Stored first so unbind can later find and clear the same activity.
    this.target = target;

    // Reused for every view that needs both a field and a listener; each use overwrites it before
    // the listener is attached.
    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view is
    // not of the stated class; the quoted field name goes into the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'mLlPlatform'", LinearLayout.class);
    target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
    target.mIvPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'mIvPlatform'", CircleImageView.class);
    target.mTvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.tv_platform_icon, "field 'mTvPlatformIcon'", TextView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLlTaskType = Utils.findRequiredViewAsType(source, R.id.ll_task_type, "field 'mLlTaskType'", LinearLayout.class);
    target.mTvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'mTvTaskType'", TextView.class);
    target.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
    target.mTvPrincipalAmount = Utils.findRequiredViewAsType(source, R.id.tv_principal_amount, "field 'mTvPrincipalAmount'", TextView.class);
    target.mIvPrincipalStatus = Utils.findRequiredViewAsType(source, R.id.iv_principal_status, "field 'mIvPrincipalStatus'", ImageView.class);
    // Found as a plain View first because the same object must be cast into the field, kept for
    // unbind, and given a listener; the description names both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle' and method 'OnClick'");
    // castView checks the found view against TextView and reports the id and field if the type
    // does not match.
    target.mTvPrincipalStatusToggle = Utils.castView(view, R.id.tv_principal_status_toggle, "field 'mTvPrincipalStatusToggle'", TextView.class);
    principalStatusToggleView = view;
    // The debouncing listener filters rapid repeated taps before doClick runs, so one quick double
    // tap does not run OnClick twice. The five click-bound views all call the same
    // target.OnClick(v) with the tapped view, so OnClick must tell them apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
    target.mTvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'mTvCommissionAmount'", TextView.class);
    target.mIvCommissionStatus = Utils.findRequiredViewAsType(source, R.id.iv_commission_status, "field 'mIvCommissionStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle' and method 'OnClick'");
    target.mTvCommissionStatusToggle = Utils.castView(view, R.id.tv_commission_status_toggle, "field 'mTvCommissionStatusToggle'", TextView.class);
    commissionStatusToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlCommissionRebate = Utils.findRequiredViewAsType(source, R.id.ll_commission_rebate, "field 'mLlCommissionRebate'", LinearLayout.class);
    target.mTvCommissionRebateAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_rebate_amount, "field 'mTvCommissionRebateAmount'", TextView.class);
    target.mLlCommissionRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_commission_redpacket, "field 'mLlCommissionRedPacket'", LinearLayout.class);
    target.mTvCommissionRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_redpacket_amount, "field 'mTvCommissionRedPacketAmount'", TextView.class);
    target.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'mLlPayMethod'", LinearLayout.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    target.mLlReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
    target.mTvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'mTvReceived'", TextView.class);
    target.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
    target.mTvException = Utils.findRequiredViewAsType(source, R.id.tv_exception, "field 'mTvException'", TextView.class);
    target.mTvGoodReturn = Utils.findRequiredViewAsType(source, R.id.tv_good_return, "field 'mTvGoodReturn'", TextView.class);
    target.mLlTaskAccount = Utils.findRequiredViewAsType(source, R.id.ll_task_account, "field 'mLlTaskAccount'", LinearLayout.class);
    // The eight long-press fields, from task account through remark, follow the same pattern: the
    // field, a holder reference and a long-click listener that all lead to the single OnLongClick
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_task_account, "field 'mTvTaskAccount' and method 'OnLongClick'");
    target.mTvTaskAccount = Utils.castView(view, R.id.tv_task_account, "field 'mTvTaskAccount'", TextView.class);
    taskAccountView = view;
    // Long-click listeners here are plain OnLongClickListener instances with no debouncing, unlike
    // the click listeners above.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // castParam casts the view to TextView because OnLongClick takes a TextView; a failed cast
        // reports the listener and handler names with parameter index 0.
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        // Returning true marks the long press as handled, so Android does not go on to its default
        // long-press handling for this view.
        return true;
      }
    });
    target.mLlPlatformAccount = Utils.findRequiredViewAsType(source, R.id.ll_platform_account, "field 'mLlPlatformAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_platform_account, "field 'mTvPlatformAccount' and method 'OnLongClick'");
    target.mTvPlatformAccount = Utils.castView(view, R.id.tv_platform_account, "field 'mTvPlatformAccount'", TextView.class);
    platformAccountView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'OnLongClick'");
    target.mTvShop = Utils.castView(view, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    shopView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'mLlGoods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods' and method 'OnLongClick'");
    target.mTvGoods = Utils.castView(view, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    goodsView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlTaskOrder = Utils.findRequiredViewAsType(source, R.id.ll_task_order, "field 'mLlTaskOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_task_order, "field 'mTvTaskOrder' and method 'OnLongClick'");
    target.mTvTaskOrder = Utils.castView(view, R.id.tv_task_order, "field 'mTvTaskOrder'", TextView.class);
    taskOrderView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlElecOrder = Utils.findRequiredViewAsType(source, R.id.ll_elec_order, "field 'mLlElecOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_elec_order, "field 'mTvElecOrder' and method 'OnLongClick'");
    target.mTvElecOrder = Utils.castView(view, R.id.tv_elec_order, "field 'mTvElecOrder'", TextView.class);
    elecOrderView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlPayAsset = Utils.findRequiredViewAsType(source, R.id.ll_pay_asset, "field 'mLlPayAsset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_asset, "field 'mTvPayAsset' and method 'OnLongClick'");
    target.mTvPayAsset = Utils.castView(view, R.id.tv_pay_asset, "field 'mTvPayAsset'", TextView.class);
    payAssetView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlIncomeAsset = Utils.findRequiredViewAsType(source, R.id.ll_income_asset, "field 'mLlIncomeAsset'", LinearLayout.class);
    target.mTvIncomeAsset = Utils.findRequiredViewAsType(source, R.id.tv_income_asset, "field 'mTvIncomeAsset'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'OnLongClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    remarkView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.OnLongClick(Utils.castParam(v, "onLongClick", 0, "OnLongClick", 0, TextView.class));
        return true;
      }
    });
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FlexboxLayout.class);
    // Handler-only binding: the view must exist, but no activity field receives it, so the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.tv_exception_toggle, "method 'OnClick'");
    exceptionToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The two bottom buttons also go to OnClick, which must tell them apart from the status
    // toggles by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_left, "method 'OnClick'");
    brushBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush_bottom_right, "method 'OnClick'");
    brushBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once, while the local still lets the
    // activity's fields be reset below.
    KeepAccountBrushEditActivity target = this.target;
    // A second unbind call finds target already null and throws, instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its references to the views once the
    // binding is released; code in the activity that runs afterwards will see these fields as
    // null.
    target.mTitleBar = null;
    target.mLlPlatform = null;
    target.mTvPlatform = null;
    target.mIvPlatform = null;
    target.mTvPlatformIcon = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mLlTaskType = null;
    target.mTvTaskType = null;
    target.mLlPrincipal = null;
    target.mTvPrincipalAmount = null;
    target.mIvPrincipalStatus = null;
    target.mTvPrincipalStatusToggle = null;
    target.mLlCommission = null;
    target.mTvCommissionAmount = null;
    target.mIvCommissionStatus = null;
    target.mTvCommissionStatusToggle = null;
    target.mLlCommissionRebate = null;
    target.mTvCommissionRebateAmount = null;
    target.mLlCommissionRedPacket = null;
    target.mTvCommissionRedPacketAmount = null;
    target.mLlPayMethod = null;
    target.mTvPayMethod = null;
    target.mLlReceived = null;
    target.mTvReceived = null;
    target.mLlException = null;
    target.mTvException = null;
    target.mTvGoodReturn = null;
    target.mLlTaskAccount = null;
    target.mTvTaskAccount = null;
    target.mLlPlatformAccount = null;
    target.mTvPlatformAccount = null;
    target.mLlShop = null;
    target.mTvShop = null;
    target.mLlGoods = null;
    target.mTvGoods = null;
    target.mLlTaskOrder = null;
    target.mTvTaskOrder = null;
    target.mLlElecOrder = null;
    target.mTvElecOrder = null;
    target.mLlPayAsset = null;
    target.mTvPayAsset = null;
    target.mLlIncomeAsset = null;
    target.mTvIncomeAsset = null;
    target.mLlRemark = null;
    target.mTvRemark = null;
    target.mLlPhoto = null;
    target.mFlPhoto = null;

    // The anonymous listeners capture the final target parameter, so detaching them stops these
    // views from keeping the activity reachable. Each holder field is then set to null. This must
    // follow the field clearing in this order only because the holders are still non-null here;
    // calling unbind again never reaches these lines.
    principalStatusToggleView.setOnClickListener(null);
    principalStatusToggleView = null;
    commissionStatusToggleView.setOnClickListener(null);
    commissionStatusToggleView = null;
    // Long-press views are detached with setOnLongClickListener(null), matching how each view was
    // bound; clearing the other listener type would leave the handler in place.
    taskAccountView.setOnLongClickListener(null);
    taskAccountView = null;
    platformAccountView.setOnLongClickListener(null);
    platformAccountView = null;
    shopView.setOnLongClickListener(null);
    shopView = null;
    goodsView.setOnLongClickListener(null);
    goodsView = null;
    taskOrderView.setOnLongClickListener(null);
    taskOrderView = null;
    elecOrderView.setOnLongClickListener(null);
    elecOrderView = null;
    payAssetView.setOnLongClickListener(null);
    payAssetView = null;
    remarkView.setOnLongClickListener(null);
    remarkView = null;
    // The three handler-only views are released here; after this no reference to them remains in
    // either the binding or the activity.
    exceptionToggleView.setOnClickListener(null);
    exceptionToggleView = null;
    brushBottomLeftView.setOnClickListener(null);
    brushBottomLeftView = null;
    brushBottomRightView.setOnClickListener(null);
    brushBottomRightView = null;
  }
}
