/*
 * Wires WithdrawAlipayBindActivity's four input and display fields to the views with matching ids,
 * and routes clicks on the confirm and code views to the activity's OnClick; unbind undoes all of
 * it. The one-argument constructor searches the activity window's decor view, and the two-argument
 * one accepts any root view. The two click views are kept in fields only so unbind can detach
 * their listeners. unbind can run once, after which target is null.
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
import com.hjq.widget.view.ClearEditText;

public final class WithdrawAlipayBindActivity_ViewBinding implements Unbinder {
  private WithdrawAlipayBindActivity target;

  private View confirmView;

  private View codeView;

  @UiThread
  public WithdrawAlipayBindActivity_ViewBinding(WithdrawAlipayBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAlipayBindActivity_ViewBinding(final WithdrawAlipayBindActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_name, "field 'mEtName'", ClearEditText.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_code, "field 'mEtCode'", EditText.class);
    // Both click views go through a DebouncingOnClickListener and call the same OnClick with the
    // tapped view, so the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_wallet_alipay_bind_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wallet_alipay_bind_code, "method 'OnClick'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawAlipayBindActivity target = this.target;
    // A second unbind throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtName = null;
    target.mTvMobile = null;
    target.mEtCode = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
