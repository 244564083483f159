/*
 * Connects WithdrawActivity's annotated fields to views in its layout, and sends clicks from six
 * views to its single OnClick method, which switches on the view ID. The constructor looks up each
 * view by ID and throws if one is missing or has the wrong type. The six clickable views are also
 * kept here so unbind can detach their listeners after clearing every field it set.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View withdrawBindView;

  private View wechatBindView;

  private View confirmView;

  private View alipayView;

  private View wechatView;

  private View withdrawAllView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_desc, "field 'mTvDesc'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, then
    // stored for unbind. The description string names both uses, so the error thrown for a missing
    // ID says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_bind, "field 'mTvBind' and method 'OnClick'");
    target.mTvBind = Utils.castView(view, R.id.tv_withdraw_bind, "field 'mTvBind'", TextView.class);
    withdrawBindView = view;
    // Every listener forwards to the same OnClick, so that method must handle each ID wired here.
    // DebouncingOnClickListener lets only one click through until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_wechat_name, "field 'mTvWechatName'", TextView.class);
    target.mTvWechatDesc = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_wechat_desc, "field 'mTvWechatDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_wechat_bind, "field 'mTvWechatBind' and method 'OnClick'");
    target.mTvWechatBind = Utils.castView(view, R.id.tv_withdraw_wechat_bind, "field 'mTvWechatBind'", TextView.class);
    wechatBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input, "field 'mEtInput'", EditText.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvAmount'", TextView.class);
    target.mTvAmountOverload = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount_overload, "field 'mTvAmountOverload'", TextView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_vip_join_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_vip_join_wechat, "field 'mIvWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_confirm, "field 'mTvConfirm' and method 'OnClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_withdraw_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two payout rows here and the withdraw-all view below have no field in the activity. They
    // are bound only for clicks, so only this class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.ll_vip_join_alipay, "method 'OnClick'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_join_wechat, "method 'OnClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'OnClick'");
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any activity code that reaches these fields sees null instead of the old
    // views.
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvBind = null;
    target.mTvWechatName = null;
    target.mTvWechatDesc = null;
    target.mTvWechatBind = null;
    target.mEtInput = null;
    target.mLlAmount = null;
    target.mTvAmount = null;
    target.mTvAmountOverload = null;
    target.mIvAlipay = null;
    target.mIvWechat = null;
    target.mTvConfirm = null;

    // Each stored view drops its listener, so the view no longer holds the anonymous listener and,
    // through it, the activity.
    withdrawBindView.setOnClickListener(null);
    withdrawBindView = null;
    wechatBindView.setOnClickListener(null);
    wechatBindView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
  }
}
