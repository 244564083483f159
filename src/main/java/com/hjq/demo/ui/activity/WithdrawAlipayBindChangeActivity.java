/*
 * Lets a user replace the Alipay account bound for withdrawals. It shows the current name and
 * account passed in the intent and prefills the edit fields with them, sends an SMS code to the
 * cached user's mobile, and submits the new account after a confirmation dialog. Clicks arrive
 * through OnClick, which dispatches by view id to sendSmsCode or showConfirmDialog, and the
 * dialog's confirm calls submitBind. A successful bind sets WithdrawActivity.REQUEST_BIND as the
 * result code and closes the screen; both network calls go through
 * RxLifecycleUtils.bindUntilDestroy(this).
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
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.WalletModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.WithdrawAliBindDialog;
import com.hjq.widget.view.ClearEditText;

import java.util.HashMap;

public final class WithdrawAlipayBindChangeActivity extends MyActivity {

    @BindView(R.id.tv_wallet_alipay_bind_change_name)
    TextView mTvName;
    @BindView(R.id.tv_wallet_alipay_bind_change_account)
    TextView mTvAccount;
    @BindView(R.id.et_wallet_alipay_bind_change_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_wallet_alipay_bind_change_name)
    ClearEditText mEtName;
    @BindView(R.id.tv_wallet_alipay_bind_change_mobile)
    TextView mTvCurrentMobile;
    @BindView(R.id.et_wallet_alipay_bind_change_code)
    EditText mEtCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_alipay_bind_change;
    }

    /**
     * Ids other than these two fall through the switch and do nothing.
     */
    @OnClick({R.id.cv_wallet_alipay_bind_change_code, R.id.tv_wallet_alipay_bind_change_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cv_wallet_alipay_bind_change_code:
                sendSmsCode();
                break;
            case R.id.tv_wallet_alipay_bind_change_confirm:
                showConfirmDialog();
                break;
        }
    }

    @Override
    protected void initView() {
        // The 'data' extra is read as a WithdrawAlipayUserInfoData, and both the read-only labels
        // and the editable fields start from it, so a submit without edits sends the same account
        // and name back.
        WithdrawAlipayUserInfoData data = (WithdrawAlipayUserInfoData) getIntent().getSerializableExtra("data");
        mTvName.setText(data.getName());
        mTvAccount.setText(data.getAccount());
        mEtAccount.setText(data.getAccount());
        mEtName.setText(data.getName());
        // The mobile comes from the cached user, not the intent; the same cached value is later
        // used for the SMS request and the bind request.
        String mobile = CashbookUserCache.getInstance().getUser().getMobile();
        mTvCurrentMobile.setText(mobile);
    }

    @Override
    protected void initData() {

    }

    // send sms code for change bind zhifubao.
    private void sendSmsCode() {
        String currentMobile = CashbookUserCache.getInstance().getUser().getMobile();
        // Without a bound mobile there is nowhere to send the code, so the user is told to bind
        // one and no request is made.
        if (TextUtils.isEmpty(currentMobile)) {
            toast("请先前往绑定手机号");
            return;
        }


        // On success only a hint toast is shown and nothing is stored, so the user must type the
        // received code into mEtCode before confirming.
        LoginApi.getVerificationCode("sms",
                currentMobile)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        toast(R.string.common_code_send_hint);
                    }
                });
    }

    private void showConfirmDialog() {
        // Nothing is submitted until the user confirms in WithdrawAliBindDialog; cancel does
        // nothing and leaves the entered values in place.
        new WithdrawAliBindDialog.Builder(this)
                .setListener(new WithdrawAliBindDialog.OnAliBindListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        submitBind();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void submitBind() {

        // Checks run in the order account, name, code, and the first empty value stops the submit
        // with its own toast. A value of only spaces is not empty to TextUtils.isEmpty and passes.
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

        // The request carries four keys; mobile is taken from the cached user rather than from the
        // screen, matching the number the code was sent to.
        HashMap<String, String> param = new HashMap<>();
        param.put("account", account);
        param.put("name", name);
        param.put("mobile", CashbookUserCache.getInstance().getUser().getMobile());
        param.put("smsCode", code);

        WalletModel.bindAlipayUser(param)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<WithdrawAlipayBindUserInfoData>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(WithdrawAlipayBindUserInfoData data) {
                        // WithdrawActivity.REQUEST_BIND is passed as the result code itself, so
                        // the caller has to compare against that value. On failure the server
                        // message is toasted and the screen stays open.
                        setResult(WithdrawActivity.REQUEST_BIND);
                        finish();
                    }
                });

    }
}
