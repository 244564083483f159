/*
 * Connects SettingMobileBindActivity's fields to the views of its layout and sends clicks on both
 * countdown views and on tv_confirm to the activity's OnClick. The clickable views are kept in
 * their own fields so that unbind can remove their listeners after nulling the activity's fields.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;

public final class SettingMobileBindActivity_ViewBinding implements Unbinder {
  private SettingMobileBindActivity target;

  /**
   * Kept only so unbind can clear its click listener; the same holds for countdownView and
   * confirmView.
   */
  private View countdownOldView;

  private View countdownView;

  private View confirmView;

  @UiThread
  public SettingMobileBindActivity_ViewBinding(SettingMobileBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMobileBindActivity_ViewBinding(final SettingMobileBindActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable id: it is found once, cast into the activity field where
    // one exists, and then given a listener.
    View view;
    target.mLlOld = Utils.findRequiredViewAsType(source, R.id.ll_setting_mobile_bind_mobile_old, "field 'mLlOld'", LinearLayout.class);
    target.mEtMobileOld = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_mobile_old, "field 'mEtMobileOld'", EditText.class);
    target.mEtCodeOld = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_code_old, "field 'mEtCodeOld'", EditText.class);
    // The description string goes into the error Utils raises if the id is missing from the layout
    // or has another type.
    view = Utils.findRequiredView(source, R.id.cv_setting_mobile_bind_countdown_old, "field 'mCvCountdownOld' and method 'OnClick'");
    target.mCvCountdownOld = Utils.castView(view, R.id.cv_setting_mobile_bind_countdown_old, "field 'mCvCountdownOld'", CountdownView.class);
    countdownOldView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run on
    // the main thread, then passes the view on to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_setting_mobile_bind_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_setting_mobile_bind_countdown, "field 'mCvCountdown' and method 'OnClick'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_setting_mobile_bind_countdown, "field 'mCvCountdown'", CountdownView.class);
    countdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // tv_confirm has no field in this activity, so the view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    SettingMobileBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlOld = null;
    target.mEtMobileOld = null;
    target.mEtCodeOld = null;
    target.mCvCountdownOld = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mCvCountdown = null;

    // The listeners capture target, so they are removed to stop the views from holding the
    // activity.
    countdownOldView.setOnClickListener(null);
    countdownOldView = null;
    countdownView.setOnClickListener(null);
    countdownView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
