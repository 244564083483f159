/*
 * Binds the forgot-password screen's views to the activity's fields and sends clicks on the
 * countdown view and the confirm button to its OnClick method. Most views are plain field
 * bindings. The countdown view is both a field and a click target. The confirm button is only a
 * click target, so its lookup message names just the method. Both clickable views are kept here so
 * unbind can remove their listeners. A missing id or a mismatched type makes construction fail.
 * Call unbind once; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;

public final class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View cvCountdownView;

  private View tvConfirmView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The lookup root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_password_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_forget_password_code, "field 'mEtCode'", EditText.class);
    // The countdown view is found untyped first, because the same view gets the listener and is
    // cast to CountdownView for the field.
    view = Utils.findRequiredView(source, R.id.cv_forget_password_countdown, "field 'mCvCountdown' and method 'OnClick'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_forget_password_countdown, "field 'mCvCountdown'", CountdownView.class);
    cvCountdownView = view;
    // Both listeners call the same OnClick, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_password_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    // The confirm button has no activity field, so tvConfirmView is the only reference this class
    // keeps for unbinding it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before releasing anything makes a repeated unbind throw instead of releasing
    // twice.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mCvCountdown = null;
    target.mLlPassword = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;

    // The listeners capture target, so they are removed before the view references are dropped;
    // this keeps the views from holding the activity.
    cvCountdownView.setOnClickListener(null);
    cvCountdownView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
