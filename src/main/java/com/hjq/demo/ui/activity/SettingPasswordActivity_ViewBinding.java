/*
 * Connects SettingPasswordActivity's two form layouts, five password fields and confirm text to
 * their views, and sends confirm clicks to the activity's onClick. unbind nulls those fields and
 * removes the click listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.PasswordEditText;

public final class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  /**
   * Held only so unbind can remove the listener set on tv_confirm.
   */
  private View confirmView;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // Without a source view, lookups start from the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_setting_password_add, "field 'mLlAdd'", LinearLayout.class);
    target.mLlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_setting_password_update, "field 'mLlUpdate'", LinearLayout.class);
    target.mEtAdd1 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_add_1, "field 'mEtAdd1'", PasswordEditText.class);
    target.mEtAdd2 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_add_2, "field 'mEtAdd2'", PasswordEditText.class);
    target.mEtUpdate1 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_update_1, "field 'mEtUpdate1'", PasswordEditText.class);
    target.mEtUpdate2 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_update_2, "field 'mEtUpdate2'", PasswordEditText.class);
    target.mEtUpdate3 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_update_3, "field 'mEtUpdate3'", PasswordEditText.class);
    // tv_confirm is both a field and a click target, so it is found once, then cast, and the same
    // view is kept in confirmView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run on
    // the main thread, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAdd = null;
    target.mLlUpdate = null;
    target.mEtAdd1 = null;
    target.mEtAdd2 = null;
    target.mEtUpdate1 = null;
    target.mEtUpdate2 = null;
    target.mEtUpdate3 = null;
    target.mTvConfirm = null;

    // The listener captures target, so it is cleared to release the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
