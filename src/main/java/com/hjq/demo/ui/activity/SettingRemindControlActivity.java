/*
 * Lets the user turn five kinds of push notification on or off, each backed by a SwitchButton and
 * a flag in CashbookUserCache. initView seeds the switches from the cache before attaching this
 * activity as their listener. A toggle records which switch changed in selectedType, then
 * updateWechatPush sends only that flag to UserService and, on success, writes it back to the
 * cache. On failure the switch is flipped back without re-entering the listener, and two error
 * codes open a dialog instead of a toast.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WechatPushSwitchData;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.WechatPushSwitchParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.WechatFocusDialogs;
import com.hjq.widget.view.SwitchButton;

public final class SettingRemindControlActivity extends MyActivity
        implements SwitchButton.OnCheckedChangeListener {

    /**
     * Internal codes for the five switches; they only pick a branch in the switch statements below
     * and are not themselves sent in the request.
     */
    private static final int TYPE_EXCEPTION = 0;
    private static final int TYPE_RETURN = 1;
    private static final int TYPE_ORDER = 2;
    private static final int TYPE_TASK_AUDIT = 3;
    private static final int TYPE_WITHDRAW = 4;

    @BindView(R.id.sw_setting_remind_control_exception)
    SwitchButton mSwException;
    @BindView(R.id.sw_setting_remind_control_return)
    SwitchButton mSwReturn;
    @BindView(R.id.sw_setting_remind_control_order)
    SwitchButton mSwOrder;
    @BindView(R.id.sw_setting_remind_control_task_audit)
    SwitchButton mSwTaskAudit;
    @BindView(R.id.sw_setting_remind_control_withdraw)
    SwitchButton mSwWithdraw;

    /**
     * Set by onCheckedChanged and read both when building the request and in the success callback
     * of updateWechatPush to decide which flag to touch.
     */
    private int selectedType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remind_control;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Checked state is set before the listeners are attached below, so seeding the switches
        // cannot reach onCheckedChanged and send a request.
        mSwException.setChecked(CashbookUserCache.getInstance().isExceptionTaskPush());
        mSwReturn.setChecked(CashbookUserCache.getInstance().isProductTaskPush());
        mSwOrder.setChecked(CashbookUserCache.getInstance().isReservationTaskPush());
        mSwTaskAudit.setChecked(CashbookUserCache.getInstance().isTaskAuditPush());
        mSwWithdraw.setChecked(CashbookUserCache.getInstance().isWithdrawPush());

        mSwException.setOnCheckedChangeListener(this);
        mSwReturn.setOnCheckedChangeListener(this);
        mSwOrder.setOnCheckedChangeListener(this);
        mSwTaskAudit.setOnCheckedChangeListener(this);
        mSwWithdraw.setOnCheckedChangeListener(this);
    }

    /**
     * Opens the reminder time list; the view binding attaches it through a debouncing click
     * listener.
     */
    @OnClick(R.id.sb_setting_remind_control_remind)
    public void OnClick(View view) {
        startActivity(SettingRemindActivity.class);
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Maps the view id to a type code; an id not listed here leaves selectedType at its
        // previous value.
        switch (button.getId()) {
            case R.id.sw_setting_remind_control_exception:
                selectedType = TYPE_EXCEPTION;
                break;
            case R.id.sw_setting_remind_control_return:
                selectedType = TYPE_RETURN;
                break;
            case R.id.sw_setting_remind_control_order:
                selectedType = TYPE_ORDER;
                break;
            case R.id.sw_setting_remind_control_task_audit:
                selectedType = TYPE_TASK_AUDIT;
                break;
            case R.id.sw_setting_remind_control_withdraw:
                selectedType = TYPE_WITHDRAW;
                break;
        }
        updateWechatPush(button, isChecked);
    }

    private void updateWechatPush(SwitchButton button, boolean isChecked) {
        showLoading();
        // Only the setter for the changed switch is called, with 1 for on and 0 for off, e.g.
        // turning the withdraw switch off calls setWithdrawPush(0).
        WechatPushSwitchParams params = new WechatPushSwitchParams();
        switch (selectedType) {
            case TYPE_EXCEPTION:
                params.setExceptionTaskPush(isChecked ? 1 : 0);
                break;
            case TYPE_RETURN:
                params.setProductTaskPush(isChecked ? 1 : 0);
                break;
            case TYPE_ORDER:
                params.setReservationTaskPush(isChecked ? 1 : 0);
                break;
            case TYPE_TASK_AUDIT:
                params.setTaskAuditPush(isChecked ? 1 : 0);
                break;
            case TYPE_WITHDRAW:
                params.setWithdrawPush(isChecked ? 1 : 0);
                break;
        }
        UserService.updateWechatPushSwitch(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))// 绑定Activity的生命周期
                .subscribe(new ApiSingleObserver<WechatPushSwitchData>() {
                    @Override
                    public void onSuccess(WechatPushSwitchData result) {
                        // The cache is written only after the server accepts the change, so it
                        // holds the last confirmed state.
                        switch (selectedType) {
                            case TYPE_EXCEPTION:
                                CashbookUserCache.getInstance().setExceptionTaskPush(isChecked);
                                break;
                            case TYPE_RETURN:
                                CashbookUserCache.getInstance().setProductTaskPush(isChecked);
                                break;
                            case TYPE_ORDER:
                                CashbookUserCache.getInstance().setReservationTaskPush(isChecked);
                                break;
                            case TYPE_TASK_AUDIT:
                                CashbookUserCache.getInstance().setTaskAuditPush(isChecked);
                                break;
                            case TYPE_WITHDRAW:
                                CashbookUserCache.getInstance().setWithdrawPush(isChecked);
                                break;
                        }
                        showComplete();
                        toast("修改成功");
                    }

                    @Override
                    public void onFailure(String error) {
                        // Loading ends on every failure path before the error is reported.
                        showComplete();
                        // The error text is compared with two numeric codes: 910005 opens the
                        // MessageDialog and 910004 the WechatFocusDialogs dialog; any other text
                        // is shown as a toast.
                        if (error.equals(String.valueOf(910005))) {
                            showUnbindWechatDialog();
                        } else if (error.equals(String.valueOf(910004))) {
                            showBindWechatDialog();
                        } else {
                            toast(error);
                        }
                        // Whatever the error, the switch returns to the state it had before the
                        // tap.
                        restoreSwitch(button, isChecked);
                    }
                });
    }

    private void showBindWechatDialog() {
        // Its confirm action copies a fixed text to the clipboard through onCopyDialogClick.
        new WechatFocusDialogs.WechatFocusDialogBuilder(this)
                .setOnConfirmListener((dialog) -> onCopyDialogClick(dialog))
                .show();
    }

    private void showUnbindWechatDialog() {
        new MessageDialogs.MessageDialog(this)
                .setTitle("提示")
                .setMessage("您当前账号未绑定微信，请前往个人中心绑定微信后再进行操作")
                .setCancelable(false)
                .setConfirmText("我知道了")
                .setCancelText(null)
                .show();
    }

    private void onCopyDialogClick(BaseDialog dialog) {
        // The success toast appears only when ClipboardHelper reports that the copy worked.
        if (ClipboardHelper.copyText("示例公众号")) {
            toast("复制成功");
        }
    }

    private void restoreSwitch(SwitchButton button, boolean isChecked) {
        // Detaching the listener keeps setChecked(!isChecked) from calling onCheckedChanged and
        // sending a new request that would undo the rollback; the activity is reattached right
        // after.
        button.setOnCheckedChangeListener(null);//取消监听
        button.setChecked(!isChecked);
        button.setOnCheckedChangeListener(this);
    }
}
