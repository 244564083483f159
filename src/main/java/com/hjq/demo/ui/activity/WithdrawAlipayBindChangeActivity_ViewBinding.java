/*
 * Connects WithdrawAlipayBindChangeActivity's six view fields to the views with matching ids, and
 * sends clicks on the confirm and code views to its OnClick, which branches on the view id. The
 * single-argument constructor uses the activity window's decor view as the search root. unbind
 * reverses every step: it clears the six fields, detaches both listeners and drops the target, so
 * these views are no longer referenced from here.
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

public final class WithdrawAlipayBindChangeActivity_ViewBinding implements Unbinder {
  private WithdrawAlipayBindChangeActivity target;

  private View confirmView;

  private View codeView;

  @UiThread
  public WithdrawAlipayBindChangeActivity_ViewBinding(WithdrawAlipayBindChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAlipayBindChangeActivity_ViewBinding(final WithdrawAlipayBindChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw while the activity is being
    // set up, and the description string passed here names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_change_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_change_account, "field 'mTvAccount'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_change_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_change_name, "field 'mEtName'", ClearEditText.class);
    target.mTvCurrentMobile = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_change_mobile, "field 'mTvCurrentMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_change_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_alipay_bind_change_confirm, "method 'OnClick'");
    confirmView = view;
    // Both listeners call the same OnClick with the tapped view, so the activity's switch on getId
    // chooses between sending the code and opening the confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wallet_alipay_bind_change_code, "method 'OnClick'");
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
    WithdrawAlipayBindChangeActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // rather than working on fields and listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvAccount = null;
    target.mEtAccount = null;
    target.mEtName = null;
    target.mTvCurrentMobile = null;
    target.mEtCode = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
