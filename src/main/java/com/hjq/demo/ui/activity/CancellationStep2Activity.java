/*
 * Shows the second step of account cancellation. Giving up, either from the page button or from
 * the confirmation dialog, returns RESULT_ACCOUNT_CANCELLED and closes the screen. Confirming runs
 * two requests one after the other: the account-cancel call, then a logout call. Only after the
 * logout succeeds are the local user data, current cashbook and push alias reset. Both requests
 * are bound to this activity's destroy through RxLifecycleUtils, and the login screen is then
 * opened.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 注销账号第二步界面
 */
public final class CancellationStep2Activity extends MyActivity {

    /**
     * 放弃或确认注销
     */
    @OnClick({R.id.tv_cancellation_step2_confirm, R.id.tv_cancellation_step2_cancel})
    public void OnClick(View view) {
        // The result code is set before finish so the step-one callback receives it and closes
        // too.
        switch (view.getId()) {
            case R.id.tv_cancellation_step2_cancel:
                setResult(CancellationStep1Activity.RESULT_ACCOUNT_CANCELLED);
                finish();
                break;
            case R.id.tv_cancellation_step2_confirm:
                showCancelConfirmDialog();
                break;
        }
    }

   /**
    * 展示确认注销弹框
    */
    private void showCancelConfirmDialog() {
        new MessageDialogs.MessageDialog(this)
                .setTitle("注销提示")
                .setMessage("您的账号将被注销，记账信息将 全部清除！")
                .setConfirmText("确定注销")
                .setCancelText("放弃注销")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Choosing to give up in the dialog behaves exactly like the page's cancel
                        // button.
                        setResult(CancellationStep1Activity.RESULT_ACCOUNT_CANCELLED);
                        finish();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        requestCancelAccount();
                    }
                })
                .show();
    }

     /**
      * 请求取消账户
      */
    private void requestCancelAccount() {
        // When no user is logged in, nothing happens: no request is sent and no loading is shown.
        if (CashbookUserCache.getInstance().hasLogin()) { //已经登录的，请求注销账户
            // Loading stays visible through both requests on success; each onFailure calls
            // showComplete to hide it.
            showLoading();
            LoginApi.logOutAccount()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onFailure(String result) {
                    showComplete();
                }

                @Override
                public void onSuccess(String s) {
                    logoutAfterCancel();
                }
            });
        }
    }

    /**
     * 注销账户
     */
    private void logoutAfterCancel() {
        // Runs only after the account-cancel request succeeds. If this logout fails, local user
        // data and the cache are left untouched.
        LoginApi.logout().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String result) {
                showComplete();
            }

            @Override
            public void onSuccess(String s) {
                Intent intent = new Intent(CancellationStep2Activity.this, LoginActivity.class);
                // Mobile, account and id are read before clearUserData below, because the cached
                // user is cleared afterwards. The mobile and account are passed as extras to the
                // login screen.
                if (CashbookUserCache.getInstance().getUser() != null) {
                    intent.putExtra("mobile", CashbookUserCache.getInstance().getUser().getMobile());
                    intent.putExtra("account", CashbookUserCache.getInstance().getUser().getAccount());
                    RecordDbHelper.deleteAllUserData(CashbookUserCache.getInstance().getUser().getId());
                }

                CashbookUserCache.getInstance().clearUserData();
                // After clearing, the current cashbook falls back to the default book from
                // RecordDbHelper.
                CashbookUserCache.getInstance().setCurrentCashbook(RecordDbHelper.getDefaultAccountBook());

                // LogoutEvent is what closes step one here, since no result code is set before
                // this activity finishes.
                EventBus.getDefault().post(new LogoutEvent());
                EventBus.getDefault().post(new AccountBookChangedEvent());

                // 清除 JPush 别名
                JPushInterface.setAlias(CancellationStep2Activity.this, 1, "");
                // The alias is first set to an empty string and then deleted, both with sequence
                // 1.
                JPushInterface.deleteAlias(CancellationStep2Activity.this, 1);

                showComplete();
                toast("退出成功");

                // The intent is built before the cache is cleared, so it still carries the user's
                // extras.
                startActivity(intent);

                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_step2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
