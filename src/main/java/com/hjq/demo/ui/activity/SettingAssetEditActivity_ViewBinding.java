/*
 * Binds the seven views of SettingAssetEditActivity by id and routes clicks on the two bottom
 * buttons to target.OnClick through DebouncingOnClickListener. The button views are kept only so
 * that unbind can remove their listeners. unbind clears every bound field, drops the target and
 * throws on a second call. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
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

public final class SettingAssetEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already cleared.
   */
  private SettingAssetEditActivity target;

  private View bottomLeftView;

  private View bottomRightView;

  @UiThread
  public SettingAssetEditActivity_ViewBinding(SettingAssetEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAssetEditActivity_ViewBinding(final SettingAssetEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has another type, and
    // the message names the field.
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_setting_asset_edit_code, "field 'mLlCode'", LinearLayout.class);
    target.mLlUserName = Utils.findRequiredViewAsType(source, R.id.ll_setting_asset_edit_username, "field 'mLlUserName'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_name, "field 'mEtName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_code, "field 'mEtCode'", EditText.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_amount, "field 'mEtAmount'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_username, "field 'mEtUserName'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_setting_asset_edit_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'OnClick'");
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one method, and OnClick tells them apart by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'OnClick'");
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAssetEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCode = null;
    target.mLlUserName = null;
    target.mEtName = null;
    target.mEtCode = null;
    target.mEtAmount = null;
    target.mEtUserName = null;
    target.mEtRemark = null;

    // Removing the listeners drops their reference to target, which they hold through the final
    // constructor parameter.
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}
