/*
 * Connects each of AssetAddEditActivity's view fields to its view by id, routes save taps to its
 * OnClick method, and undoes both on unbind. The target and the save view are kept so that unbind
 * can null every field and remove the click listener. After unbind, the activity's view fields are
 * null and must not be used.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssetAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private AssetAddEditActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View saveView;

  @UiThread
  public AssetAddEditActivity_ViewBinding(AssetAddEditActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetAddEditActivity_ViewBinding(AssetAddEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the view tree or the view is not of the given
    // class, and the message names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlUsername = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_username, "field 'mLlUsername'", LinearLayout.class);
    target.mLlCardNumber = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_card_number, "field 'mLlCardNumber'", LinearLayout.class);
    target.mLlUnit = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_unit, "field 'mLlUnit'", LinearLayout.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mLlDebt = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_debt, "field 'mLlDebt'", LinearLayout.class);
    target.mLlFixed = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_fixed, "field 'mLlFixed'", LinearLayout.class);
    target.mLlAccountSetting = Utils.findRequiredViewAsType(source, R.id.ll_account_add_edit_account_setting, "field 'mLlAccountSetting'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_name, "field 'mEtName'", EditText.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_username, "field 'mEtUsername'", EditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_card_number, "field 'mEtCardNumber'", EditText.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_unit, "field 'mTvUnit'", TextView.class);
    target.mTvAmountPs = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_amount_ps, "field 'mTvAmountPs'", TextView.class);
    // The id starts with tv_ while the field is an EditText; the class check passes only if the
    // layout puts an EditText at that id.
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_amount, "field 'mEtAmount'", EditText.class);
    target.mEtDebt = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_debt, "field 'mEtDebt'", EditText.class);
    target.mEtCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_credit_limit, "field 'mEtCreditLimit'", EditText.class);
    target.mTvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_bill_date, "field 'mTvBillDate'", TextView.class);
    target.mTvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_account_add_edit_due_date, "field 'mTvDueDate'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_account_add_edit_remark, "field 'mEtRemark'", EditText.class);
    // One lookup serves both the mTvSave field and the click listener, so its description names
    // both.
    View view = Utils.findRequiredView(source, R.id.tv_account_add_edit_save, "field 'mTvSave' and method 'OnClick'");
    // castView checks that the view is a TextView before assigning it.
    target.mTvSave = Utils.castView(view, R.id.tv_account_add_edit_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on save starts one request,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on, and OnClick compares its id against the save button's id.
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssetAddEditActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.mTitleBar = null;
    target.mLlUsername = null;
    target.mLlCardNumber = null;
    target.mLlUnit = null;
    target.mLlAmount = null;
    target.mLlDebt = null;
    target.mLlFixed = null;
    target.mLlAccountSetting = null;
    target.mEtName = null;
    target.mEtUsername = null;
    target.mEtCardNumber = null;
    target.mTvUnit = null;
    target.mTvAmountPs = null;
    target.mEtAmount = null;
    target.mEtDebt = null;
    target.mEtCreditLimit = null;
    target.mTvBillDate = null;
    target.mTvDueDate = null;
    target.mEtRemark = null;
    target.mTvSave = null;

    // Removing the listener stops it from calling OnClick on the activity after unbind.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
