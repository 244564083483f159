/*
 * Binds an Alipay account to the user's wallet using an account, a real name, and an SMS code sent
 * to the mobile shown from the cached user. The confirm button first opens WithdrawAliBindDialog,
 * and only that dialog's confirm runs bindAlipay. bindAlipay checks the three inputs and sends
 * them, with the mobile, to WalletModel. On success it sets the REQUEST_BIND result that
 * WithdrawActivity waits for and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.WalletModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.WithdrawAliBindDialog;
import com.hjq.widget.view.ClearEditText;

import java.util.HashMap;

public final class WithdrawAlipayBindActivity extends MyActivity {

    @BindView(R.id.et_wallet_alipay_bind_account)
    ClearEditText mEtAccount;

    @BindView(R.id.et_wallet_alipay_bind_name)
    ClearEditText mEtName;

    @BindView(R.id.tv_wallet_alipay_bind_mobile)
    TextView mTvMobile;

    @BindView(R.id.et_wallet_alipay_bind_code)
    EditText mEtCode;

    @Override
    protected void initView() {
        // The mobile comes from the cached user. It is the number the SMS code goes to, and it is
        // submitted with the bind.
        mTvMobile.setText(CashbookUserCache.getInstance().getUser().getMobile());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_wallet_alipay_bind_code, R.id.tv_wallet_alipay_bind_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cv_wallet_alipay_bind_code:
                sendSmsCode();
                break;
            case R.id.tv_wallet_alipay_bind_confirm:
                showBindConfirm();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_alipay_bind;
    }

    private void sendSmsCode() {
        // An empty mobile means the account has no phone, so the user is told to bind one first
        // and no code is requested.
        String phone = mTvMobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("请先前往绑定手机号");
            return;
        }
        // Success only shows a hint; the received code still has to be typed into mEtCode before
        // confirming.
        LoginApi.getVerificationCode("sms", phone).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                toast(R.string.common_code_send_hint);
            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        });
    }

    private void showBindConfirm() {
        new WithdrawAliBindDialog.Builder(this)
                .setListener(new WithdrawAliBindDialog.OnAliBindListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        bindAlipay();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void bindAlipay() {
        // Inputs are checked in the order account, name, code, and the first empty one stops the
        // bind with its own toast.
        String account = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("请输入支付宝账号");
            return;
        }
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // The request keys are account, name, mobile and smsCode, and the mobile is read from the
        // label rather than from an input.
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("name", name);
        map.put("mobile", mTvMobile.getText().toString());
        map.put("smsCode", code);
        WalletModel.bindAlipayUser(map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<WithdrawAlipayBindUserInfoData>() {
                    @Override
                    public void onSuccess(WithdrawAlipayBindUserInfoData data) {
                        // Using REQUEST_BIND as the result code is what makes WithdrawActivity's
                        // callback rerun initData. On failure the screen stays open and shows the
                        // server message.
                        setResult(WithdrawActivity.REQUEST_BIND);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }
}
