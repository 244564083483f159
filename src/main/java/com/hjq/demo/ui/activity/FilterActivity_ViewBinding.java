/*
 * Binds the filter screen's views into FilterActivity. The constructor looks up each view by id
 * under a root view and stores it in the activity's fields. It also gives the ten SettingBar rows
 * and the confirm and reset views debounced click listeners, all of which forward to the single
 * FilterActivity.OnClick(View) handler. The radio groups, radio buttons, layouts and text fields
 * are only assigned, never given listeners. The twelve clickable views are also kept in this
 * object's own fields, so that one later unbind() can detach their listeners and clear every
 * activity field.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

/**
 * Implements Unbinder so that its unbind() call can reverse everything the two-argument
 * constructor set up; its state is live from construction until unbind() nulls it.
 */
public final class FilterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in; unbind() sets this to null, which is also how a second
     * unbind() call is detected.
     */
    private FilterActivity target;

    /**
     * Kept only so unbind() can remove the click listener from this row, while the activity's own
     * mSbCashBook field is nulled separately; each view field below follows the same pattern.
     */
    private View viewSbCashBook;

    private View viewSbType;

    private View viewSbPlatform;

    private View viewSbTask;

    private View viewSbTaskAccount;

    private View viewSbDate;

    private View viewSbCategory;

    private View viewSbAccount;

    private View viewSbAccountIncome;

    private View viewSbMember;

    /**
     * Confirm and reset have no matching activity field, so these two references are the only
     * handle this class keeps on them.
     */
    private View viewTvConfirm;

    private View viewTvReset;

    /**
     * Entry point for an activity: binds against the whole window's decor view, so every id is
     * searched across the window content. It must run after the layout is set on the window, or
     * the required lookups fail.
     */
    @UiThread
    public FilterActivity_ViewBinding(FilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each required view under source in a fixed order. A missing id or a view of the
     * wrong class throws at once, and the quoted description names the field or method that needed
     * it, so a layout change that drops or retypes a view fails here rather than later as a null
     * field. Views that fire clicks end up referenced twice, in the activity and in this binding.
     */
    @UiThread
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        // The anonymous listeners read the final parameter, not this field, so nulling this field
        // in unbind() does not stop them by itself; removing the listeners does.
        this.target = target;

        // Scratch reference reused for every lookup; its current value is copied into the matching
        // view field before the next lookup overwrites it.
        View view;
        // The description string becomes part of the error text if sb_cashbook is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.sb_cashbook, "field 'mSbCashBook' and method 'OnClick'");
        // castView checks that the found view is a SettingBar before the assignment, so the
        // activity field never holds a view of another type.
        target.mSbCashBook = Utils.castView(view, R.id.sb_cashbook, "field 'mSbCashBook'", SettingBar.class);
        viewSbCashBook = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a re-enable posted to the main thread has run, so one burst of taps calls OnClick
        // once. The anonymous listener captures target, which is why unbind() has to remove it to
        // release the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every row shares one handler, so FilterActivity.OnClick must tell the rows apart
                // by the view's id.
                target.OnClick(v);
            }
        });
        // Each remaining SettingBar follows the same sequence: required lookup, typed assignment
        // into the activity, stored reference here, and a debounced forward to OnClick.
        view = Utils.findRequiredView(source, R.id.sb_type, "field 'mSbType' and method 'OnClick'");
        target.mSbType = Utils.castView(view, R.id.sb_type, "field 'mSbType'", SettingBar.class);
        viewSbType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_platform, "field 'mSbPlatform' and method 'OnClick'");
        target.mSbPlatform = Utils.castView(view, R.id.sb_platform, "field 'mSbPlatform'", SettingBar.class);
        viewSbPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_task, "field 'mSbTask' and method 'OnClick'");
        target.mSbTask = Utils.castView(view, R.id.sb_task, "field 'mSbTask'", SettingBar.class);
        viewSbTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_task_account, "field 'mSbTaskAccount' and method 'OnClick'");
        target.mSbTaskAccount = Utils.castView(view, R.id.sb_task_account, "field 'mSbTaskAccount'", SettingBar.class);
        viewSbTaskAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_date, "field 'mSbDate' and method 'OnClick'");
        target.mSbDate = Utils.castView(view, R.id.sb_date, "field 'mSbDate'", SettingBar.class);
        viewSbDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_category, "field 'mSbCategory' and method 'OnClick'");
        target.mSbCategory = Utils.castView(view, R.id.sb_category, "field 'mSbCategory'", SettingBar.class);
        viewSbCategory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account, "field 'mSbAccount' and method 'OnClick'");
        target.mSbAccount = Utils.castView(view, R.id.sb_account, "field 'mSbAccount'", SettingBar.class);
        viewSbAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account_income, "field 'mSbAccountIncome' and method 'OnClick'");
        target.mSbAccountIncome = Utils.castView(view, R.id.sb_account_income, "field 'mSbAccountIncome'", SettingBar.class);
        viewSbAccountIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_member, "field 'mSbMember' and method 'OnClick'");
        target.mSbMember = Utils.castView(view, R.id.sb_member, "field 'mSbMember'", SettingBar.class);
        viewSbMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // From here on views are bound by type only, with no listeners. findRequiredViewAsType
        // combines the lookup and the class check, and this binding keeps no reference of its own
        // to them.
        target.mLlAmountType = Utils.findRequiredViewAsType(source, R.id.ll_amount_type, "field 'mLlAmountType'", LinearLayout.class);
        // Each filter section is bound in the order container LinearLayout, its RadioGroup, then
        // the RadioButtons of that group.
        target.mRgAmountType = Utils.findRequiredViewAsType(source, R.id.rg_amount_type, "field 'mRgAmountType'", RadioGroup.class);
        target.mRbAmountTypeYes = Utils.findRequiredViewAsType(source, R.id.rb_amount_type_principal, "field 'mRbAmountTypeYes'", RadioButton.class);
        target.mRbAmountTypeNo = Utils.findRequiredViewAsType(source, R.id.rb_amount_type_commission, "field 'mRbAmountTypeNo'", RadioButton.class);
        target.mLlPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'mLlPayMethod'", LinearLayout.class);
        target.mRgPayMethod = Utils.findRequiredViewAsType(source, R.id.rg_pay_method, "field 'mRgPayMethod'", RadioGroup.class);
        target.mRbPayMethodAll = Utils.findRequiredViewAsType(source, R.id.rb_pay_method_all, "field 'mRbPayMethodAll'", RadioButton.class);
        target.mRbPayMethodPlatform = Utils.findRequiredViewAsType(source, R.id.rb_pay_method_platform, "field 'mRbPayMethodPlatform'", RadioButton.class);
        target.mRbPayMethodMerchant = Utils.findRequiredViewAsType(source, R.id.rb_pay_method_merchant, "field 'mRbPayMethodMerchant'", RadioButton.class);
        target.mLlReceived = Utils.findRequiredViewAsType(source, R.id.ll_received, "field 'mLlReceived'", LinearLayout.class);
        target.mRgReceived = Utils.findRequiredViewAsType(source, R.id.rg_received, "field 'mRgReceived'", RadioGroup.class);
        target.mRbReceivedAll = Utils.findRequiredViewAsType(source, R.id.rb_received_all, "field 'mRbReceivedAll'", RadioButton.class);
        target.mRbReceivedYes = Utils.findRequiredViewAsType(source, R.id.rb_received_yes, "field 'mRbReceivedYes'", RadioButton.class);
        target.mRbReceivedNo = Utils.findRequiredViewAsType(source, R.id.rb_received_no, "field 'mRbReceivedNo'", RadioButton.class);
        target.mLlRebate = Utils.findRequiredViewAsType(source, R.id.ll_rebate, "field 'mLlRebate'", LinearLayout.class);
        target.mRgRebate = Utils.findRequiredViewAsType(source, R.id.rg_rebate, "field 'mRgRebate'", RadioGroup.class);
        target.mRbRebateAll = Utils.findRequiredViewAsType(source, R.id.rb_rebate_all, "field 'mRbRebateAll'", RadioButton.class);
        target.mRbRebateYes = Utils.findRequiredViewAsType(source, R.id.rb_rebate_yes, "field 'mRbRebateYes'", RadioButton.class);
        target.mRbRebateNo = Utils.findRequiredViewAsType(source, R.id.rb_rebate_no, "field 'mRbRebateNo'", RadioButton.class);
        target.mLlRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'mLlRedPacket'", LinearLayout.class);
        target.mRgRedPacket = Utils.findRequiredViewAsType(source, R.id.rg_red_packet, "field 'mRgRedPacket'", RadioGroup.class);
        target.mRbRedPacketAll = Utils.findRequiredViewAsType(source, R.id.rb_red_packet_all, "field 'mRbRedPacketAll'", RadioButton.class);
        target.mRbRedPacketYes = Utils.findRequiredViewAsType(source, R.id.rb_red_packet_yes, "field 'mRbRedPacketYes'", RadioButton.class);
        target.mRbRedPacketNo = Utils.findRequiredViewAsType(source, R.id.rb_red_packet_no, "field 'mRbRedPacketNo'", RadioButton.class);
        target.mLlCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'mLlCommission'", LinearLayout.class);
        target.mRgCommission = Utils.findRequiredViewAsType(source, R.id.rg_commission, "field 'mRgCommission'", RadioGroup.class);
        target.mRbCommissionAll = Utils.findRequiredViewAsType(source, R.id.rb_commission_all, "field 'mRbCommissionAll'", RadioButton.class);
        target.mRbCommissionYes = Utils.findRequiredViewAsType(source, R.id.rb_commission_yes, "field 'mRbCommissionYes'", RadioButton.class);
        target.mRbCommissionNo = Utils.findRequiredViewAsType(source, R.id.rb_commission_no, "field 'mRbCommissionNo'", RadioButton.class);
        target.mLlPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'mLlPrincipal'", LinearLayout.class);
        target.mRgPrincipal = Utils.findRequiredViewAsType(source, R.id.rg_principal, "field 'mRgPrincipal'", RadioGroup.class);
        target.mRbPrincipalAll = Utils.findRequiredViewAsType(source, R.id.rb_principal_all, "field 'mRbPrincipalAll'", RadioButton.class);
        target.mRbPrincipalYes = Utils.findRequiredViewAsType(source, R.id.rb_principal_yes, "field 'mRbPrincipalYes'", RadioButton.class);
        target.mRbPrincipalNo = Utils.findRequiredViewAsType(source, R.id.rb_principal_no, "field 'mRbPrincipalNo'", RadioButton.class);
        target.mLlException = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'mLlException'", LinearLayout.class);
        target.mRgException = Utils.findRequiredViewAsType(source, R.id.rg_exception, "field 'mRgException'", RadioGroup.class);
        target.mRbExceptionAll = Utils.findRequiredViewAsType(source, R.id.rb_exception_all, "field 'mRbExceptionAll'", RadioButton.class);
        target.mRbExceptionYes = Utils.findRequiredViewAsType(source, R.id.rb_exception_yes, "field 'mRbExceptionYes'", RadioButton.class);
        target.mRbExceptionNo = Utils.findRequiredViewAsType(source, R.id.rb_exception_no, "field 'mRbExceptionNo'", RadioButton.class);
        target.mLlTaskClass = Utils.findRequiredViewAsType(source, R.id.ll_task_class, "field 'mLlTaskClass'", LinearLayout.class);
        target.mRgTaskClass = Utils.findRequiredViewAsType(source, R.id.rg_task_class, "field 'mRgTaskClass'", RadioGroup.class);
        target.mRbTaskClassAll = Utils.findRequiredViewAsType(source, R.id.rb_task_class_all, "field 'mRbTaskClassAll'", RadioButton.class);
        target.mRbTaskClassYes = Utils.findRequiredViewAsType(source, R.id.rb_task_class_yes, "field 'mRbTaskClassYes'", RadioButton.class);
        target.mRbTaskClassNo = Utils.findRequiredViewAsType(source, R.id.rb_task_class_no, "field 'mRbTaskClassNo'", RadioButton.class);
        target.mLlTxType = Utils.findRequiredViewAsType(source, R.id.ll_tx_type, "field 'mLlTxType'", LinearLayout.class);
        target.mRgTxType = Utils.findRequiredViewAsType(source, R.id.rg_tx_type, "field 'mRgTxType'", RadioGroup.class);
        target.mRbTxTypeAll = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_all, "field 'mRbTxTypeAll'", RadioButton.class);
        target.mRbTxTypeBoth = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_both, "field 'mRbTxTypeBoth'", RadioButton.class);
        target.mRbTxTypePrincipal = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_principal, "field 'mRbTxTypePrincipal'", RadioButton.class);
        target.mRbTxTypeCommission = Utils.findRequiredViewAsType(source, R.id.rb_tx_type_commission, "field 'mRbTxTypeCommission'", RadioButton.class);
        target.mLlTxStatus = Utils.findRequiredViewAsType(source, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
        target.mRgTxStatus = Utils.findRequiredViewAsType(source, R.id.rg_tx_status, "field 'mRgTxStatus'", RadioGroup.class);
        target.mRbTxStatusAll = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_all, "field 'mRbTxStatusAll'", RadioButton.class);
        target.mRbTxStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_yes, "field 'mRbTxStatusYes'", RadioButton.class);
        target.mRbTxStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_tx_status_no, "field 'mRbTxStatusNo'", RadioButton.class);
        // Plain EditText bindings; this class neither reads nor sets their text.
        target.mEtMoneyFirst = Utils.findRequiredViewAsType(source, R.id.et_money_first, "field 'mEtMoneyFirst'", EditText.class);
        target.mEtMoneySecond = Utils.findRequiredViewAsType(source, R.id.et_money_second, "field 'mEtMoneySecond'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        // Confirm and reset are bound for the OnClick method only, so the lookup description names
        // no field and nothing is cast or assigned into the activity.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Reset goes through the same handler as confirm; OnClick distinguishes them by id.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnClick'");
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Reverses the constructor: it first clears the activity's view fields, then detaches each
     * stored click listener and drops the stored reference. Calling it a second time throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        // Read into a local so that the check and the clearing use one value, and the rest of the
        // method can still reach the activity after this.target is nulled.
        FilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any activity code that touches these fields sees null instead of a
        // view.
        target.mSbCashBook = null;
        target.mSbType = null;
        target.mSbPlatform = null;
        target.mSbTask = null;
        target.mSbTaskAccount = null;
        target.mSbDate = null;
        target.mSbCategory = null;
        target.mSbAccount = null;
        target.mSbAccountIncome = null;
        target.mSbMember = null;
        target.mLlAmountType = null;
        target.mRgAmountType = null;
        target.mRbAmountTypeYes = null;
        target.mRbAmountTypeNo = null;
        target.mLlPayMethod = null;
        target.mRgPayMethod = null;
        target.mRbPayMethodAll = null;
        target.mRbPayMethodPlatform = null;
        target.mRbPayMethodMerchant = null;
        target.mLlReceived = null;
        target.mRgReceived = null;
        target.mRbReceivedAll = null;
        target.mRbReceivedYes = null;
        target.mRbReceivedNo = null;
        target.mLlRebate = null;
        target.mRgRebate = null;
        target.mRbRebateAll = null;
        target.mRbRebateYes = null;
        target.mRbRebateNo = null;
        target.mLlRedPacket = null;
        target.mRgRedPacket = null;
        target.mRbRedPacketAll = null;
        target.mRbRedPacketYes = null;
        target.mRbRedPacketNo = null;
        target.mLlCommission = null;
        target.mRgCommission = null;
        target.mRbCommissionAll = null;
        target.mRbCommissionYes = null;
        target.mRbCommissionNo = null;
        target.mLlPrincipal = null;
        target.mRgPrincipal = null;
        target.mRbPrincipalAll = null;
        target.mRbPrincipalYes = null;
        target.mRbPrincipalNo = null;
        target.mLlException = null;
        target.mRgException = null;
        target.mRbExceptionAll = null;
        target.mRbExceptionYes = null;
        target.mRbExceptionNo = null;
        target.mLlTaskClass = null;
        target.mRgTaskClass = null;
        target.mRbTaskClassAll = null;
        target.mRbTaskClassYes = null;
        target.mRbTaskClassNo = null;
        target.mLlTxType = null;
        target.mRgTxType = null;
        target.mRbTxTypeAll = null;
        target.mRbTxTypeBoth = null;
        target.mRbTxTypePrincipal = null;
        target.mRbTxTypeCommission = null;
        target.mLlTxStatus = null;
        target.mRgTxStatus = null;
        target.mRbTxStatusAll = null;
        target.mRbTxStatusYes = null;
        target.mRbTxStatusNo = null;
        target.mEtMoneyFirst = null;
        target.mEtMoneySecond = null;
        target.mEtRemark = null;
        target.mLlBottom = null;

        // Clearing the listener breaks the view-to-listener-to-activity chain built in the
        // constructor, and the stored reference is dropped right after.
        viewSbCashBook.setOnClickListener(null);
        viewSbCashBook = null;
        viewSbType.setOnClickListener(null);
        viewSbType = null;
        viewSbPlatform.setOnClickListener(null);
        viewSbPlatform = null;
        viewSbTask.setOnClickListener(null);
        viewSbTask = null;
        viewSbTaskAccount.setOnClickListener(null);
        viewSbTaskAccount = null;
        viewSbDate.setOnClickListener(null);
        viewSbDate = null;
        viewSbCategory.setOnClickListener(null);
        viewSbCategory = null;
        viewSbAccount.setOnClickListener(null);
        viewSbAccount = null;
        viewSbAccountIncome.setOnClickListener(null);
        viewSbAccountIncome = null;
        viewSbMember.setOnClickListener(null);
        viewSbMember = null;
        // Confirm and reset are released the same way, even though the activity held no field for
        // them.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
    }
}
