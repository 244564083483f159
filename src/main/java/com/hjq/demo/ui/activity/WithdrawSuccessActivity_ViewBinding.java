/*
 * Binds WithdrawSuccessActivity's three display views and its finish label, and routes taps on
 * that label to OnClick, which cancels the countdown and finishes the activity. The finish label
 * is a field and a click target at once, so one lookup is cast into mTvFinish and also kept as
 * finishView. unbind uses finishView to remove the listener after clearing the four fields.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View finishView;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_account, "field 'mTvAccount'", TextView.class);
    target.mIvAccount = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_success_account, "field 'mIvAccount'", ImageView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_success_amount, "field 'mTvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_success_finish, "field 'mTvFinish' and method 'OnClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_withdraw_success_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    // The tap goes through a DebouncingOnClickListener before it reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // unbind can run only once; the null target marks the binding as released, and a second call
    // throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mIvAccount = null;
    target.mTvAmount = null;
    target.mTvFinish = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
