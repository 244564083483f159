/*
 * Lets the user withdraw their wallet balance to a bound Alipay account or to WeChat. initData
 * fetches the Alipay binding and the balance through WalletModel and reads the WeChat binding from
 * CashbookUserCache. The balance text then drives both the input watcher's limit check and the
 * withdraw-all button. Clicks select the payout type, open the Alipay bind or change screen, or
 * start a WeChat login that ends in a confirm dialog and bindWechat. submitWithdraw validates the
 * amount, sends it with payType, and on success refreshes the balance and opens the success
 * screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.api.WalletModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.MoneyValueFilter;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLogin;
import com.hjq.umeng.UmengAnalytics;

import org.greenrobot.eventbus.EventBus;

public final class WithdrawActivity extends MyActivity implements ThirdPartyLogin.LoginListener {

    /**
     * This is the result code the bind screens pass to setResult. The tv_withdraw_bind callback
     * reloads data only when a screen comes back with this value.
     */
    public static final int REQUEST_BIND = 7777;

    @BindView(R.id.tv_withdraw_name)
    TextView mTvName;

    @BindView(R.id.tv_withdraw_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_withdraw_bind)
    TextView mTvBind;

    @BindView(R.id.tv_withdraw_wechat_name)
    TextView mTvWechatName;

    @BindView(R.id.tv_withdraw_wechat_desc)
    TextView mTvWechatDesc;

    @BindView(R.id.tv_withdraw_wechat_bind)
    TextView mTvWechatBind;

    @BindView(R.id.et_withdraw_input)
    EditText mEtInput;

    @BindView(R.id.ll_withdraw_amount)
    LinearLayout mLlAmount;

    @BindView(R.id.tv_withdraw_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_withdraw_amount_overload)
    TextView mTvAmountOverload;

    @BindView(R.id.iv_vip_join_alipay)
    ImageView mIvAlipay;

    @BindView(R.id.iv_vip_join_wechat)
    ImageView mIvWechat;

    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;

    /**
     * Holds the name, account and mobile copied from the last bound-account response. It stays
     * null until getBoundAlipayUser succeeds, and the success screen then falls back to a generic
     * label.
     */
    private WithdrawAlipayUserInfoData userInfo;
    private boolean isBind;
    /**
     * Formatted balance text. It starts at "0" so the watcher and the withdraw-all check have a
     * value before loadBalance returns, and each successful load replaces it.
     */
    private String balance = "0";

    private static final int ALIPAY_TYPE = 2;
    /**
     * payType is sent to addWithdraw as it stands. It starts on ALIPAY_TYPE to match the default
     * selection, and OnClick switches it between that value and 3.
     */
    private int payType = ALIPAY_TYPE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        // MoneyValueFilter limits what can be typed into the field. The watcher below then decides
        // whether the typed value can be submitted.
        mEtInput.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only for a non-empty amount that compareStrings does not rank
                // above balance. For example, with balance "50.00", typing "60" hides the amount
                // row, shows the over-limit notice and disables confirm, while typing "50" keeps
                // confirm enabled. Clearing the field shows the row again but leaves confirm
                // disabled.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (BigDecimalUtils.compareStrings(s.toString(), balance) > 0) {
                        mLlAmount.setVisibility(View.INVISIBLE);
                        mTvAmountOverload.setVisibility(View.VISIBLE);
                        mTvConfirm.setEnabled(false);
                    } else {
                        mLlAmount.setVisibility(View.VISIBLE);
                        mTvAmountOverload.setVisibility(View.GONE);
                        mTvConfirm.setEnabled(true);
                    }
                } else {
                    mLlAmount.setVisibility(View.VISIBLE);
                    mTvAmountOverload.setVisibility(View.GONE);
                    mTvConfirm.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        startActivity(WithdrawListActivity.class);
    }

    @Override
    protected void initData() {
        WalletModel.getBoundAlipayUser()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<WithdrawAlipayBindUserInfoData>() {
                    @Override
                    public void onSuccess(WithdrawAlipayBindUserInfoData data) {
                        // Only the display fields are copied into a WithdrawAlipayUserInfoData.
                        // That is the object the change screen receives as its "data" extra.
                        isBind = data.isBind();
                        userInfo = new WithdrawAlipayUserInfoData();
                        userInfo.setMobile(data.getMobile());
                        userInfo.setAccount(data.getAccount());
                        userInfo.setName(data.getName());
                        refreshBindState();
                    }

                    // A failed lookup leaves isBind, userInfo and the Alipay labels as they were.
                    @Override
                    public void onFailure(String s) {
                    }
                });
        // WeChat counts as unbound only when a cached user exists and its bindWx is empty. With no
        // cached user, the bind button is hidden and the bound label is shown.
        if (CashbookUserCache.getInstance().getUser() != null && TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getBindWx())) {
            mTvWechatBind.setVisibility(View.VISIBLE);
        } else {
            mTvWechatBind.setVisibility(View.GONE);
            mTvWechatName.setText("微信已绑定");
        }
        // initData runs again after a successful Alipay bind, so the balance is reloaded along
        // with the binding state.
        loadBalance();
    }

    /**
     * Shows either the bound account's name and account with a change action, or an invitation to
     * bind with a bind action.
     */
    private void refreshBindState() {
        if (isBind) {
            mTvName.setText(userInfo.getName());
            mTvDesc.setText(userInfo.getAccount());
            mTvBind.setText("更换");
        } else {
            mTvName.setText("您还未绑定支付宝账户");
            mTvDesc.setText("蓝岸账本保证不泄露您的支付宝信息");
            mTvBind.setText("去绑定");
        }
    }

    private void loadBalance() {
        WalletModel.getDqbhBalance()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DqbhBalanceData>() {
                    @Override
                    public void onSuccess(DqbhBalanceData dqbhBalanceData) {
                        // A null response keeps the previous balance text.
                        if (dqbhBalanceData != null) {
                            // balance keeps the formatted text rather than the raw number. The
                            // watcher compares the input against this same text, and withdraw-all
                            // copies it into the input.
                            balance = NumberFormatUtil.formatCountWithUnit(dqbhBalanceData.getBalance());
                            mTvAmount.setText(balance);
                        }
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
    }

    @OnClick({R.id.tv_withdraw_bind, R.id.tv_withdraw_wechat_bind, R.id.tv_withdraw_confirm, R.id.tv_withdraw_all, R.id.ll_vip_join_alipay, R.id.ll_vip_join_wechat})
    public void OnClick(View v) {
        // Each ID handled here is listed in the @OnClick annotation. Any other view falls to the
        // empty default branch.
        switch (v.getId()) {
            // The two payout rows act as a radio pair: the chosen row gets icon_xz1, the other
            // gets icon_xz2, and payType follows the choice.
            case R.id.ll_vip_join_alipay:
                mIvAlipay.setImageResource(R.drawable.icon_xz1);
                mIvWechat.setImageResource(R.drawable.icon_xz2);
                payType = ALIPAY_TYPE;
                break;
            case R.id.ll_vip_join_wechat:
                mIvAlipay.setImageResource(R.drawable.icon_xz2);
                mIvWechat.setImageResource(R.drawable.icon_xz1);
                payType = 3;
                break;
            case R.id.tv_withdraw_all:
                // A zero balance is rejected with a toast. Otherwise the balance text is copied
                // into the input, which also runs the watcher and so enables confirm.
                if (BigDecimalUtils.compareStrings(balance, "0") == 0) {
                    toast("当前可提现余额为0");
                    return;
                }
                mEtInput.setText(balance);
                break;
            case R.id.tv_withdraw_wechat_bind:
                // Starts the WeChat login. The outcome arrives in onSucceed, onError or onCancel
                // below.
                UmengAnalytics.login(this, Platform.WECHAT, this);
                break;
            case R.id.tv_withdraw_bind:
                {
                    // When an account is already bound, the change screen gets the current
                    // userInfo as its "data" extra; otherwise the empty bind screen opens. Either
                    // screen must return REQUEST_BIND as its result code for this callback to
                    // rerun initData.
                    startActivityForResult(isBind ? new Intent(this, WithdrawAlipayBindChangeActivity.class).putExtra("data", userInfo) : new Intent(this, WithdrawAlipayBindActivity.class), new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == REQUEST_BIND) {
                                initData();
                            }
                        }
                    });
                }
                break;
            case R.id.tv_withdraw_confirm:
                submitWithdraw();
                break;
            default:
        }
    }

    private void submitWithdraw() {
        // These checks catch what the filter and watcher let through: an empty field, a value
        // compareStrings rates equal to "0", and a trailing point such as "12.".
        String amount = mEtInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            toast("金额不能为空");
            return;
        }
        if (BigDecimalUtils.compareStrings(amount, "0") == 0) {
            toast("提现金额不能为0");
            return;
        }
        if (amount.endsWith(".")) {
            toast("提现金额不能以小数点结尾");
            return;
        }
        WalletModel.addWithdraw(amount, payType)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("申请成功");
                        // Clearing the input fires the watcher, which disables confirm until a new
                        // amount is typed. WithdrawUpdateEvent is then posted to any EventBus
                        // subscribers.
                        mEtInput.setText("");
                        EventBus.getDefault().post(new WithdrawUpdateEvent());
                        loadBalance();
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
                        // The success screen gets a flag for the payout type and an account label.
                        // For Alipay the label is the bound name with the account in parentheses,
                        // or a generic label when userInfo never loaded.
                        if (payType == ALIPAY_TYPE) {
                            intent.putExtra("isAlipay", true);
                            intent.putExtra("account", userInfo == null ? "支付宝" : userInfo.getName() + "（" + userInfo.getAccount() + "）");
                        } else {
                            intent.putExtra("isAlipay", false);
                            intent.putExtra("account", "微信");
                        }
                        intent.putExtra("amount", amount);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String message) {
                        // 910005 is reported when no WeChat account is bound
                        if (message.equals(String.valueOf(910005))) {
                            toast("微信未绑定");
                        } else {
                            toast(message);
                        }
                    }
                });
    }

    @Override
    public void onSucceed(Platform platform, ThirdPartyLogin.ThirdPartyUser user) {
        showBindWechatDialog(user);
    }

    /**
     * Login errors and cancellations leave the screen unchanged.
     */
    @Override
    public void onError(Platform platform, Throwable t) {

    }

    @Override
    public void onCancel(Platform platform) {

    }

    private void showBindWechatDialog(final ThirdPartyLogin.ThirdPartyUser user) {
        MessageDialogs.MessageDialog dialog = new MessageDialogs.MessageDialog(WithdrawActivity.this);
        dialog.setTitle("绑定提示")
                .setMessage("是否确认绑定微信" + user.getName())
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        bindWechat(user);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void bindWechat(ThirdPartyLogin.ThirdPartyUser user) {
        // Copies the login result's token, avatar, nickname, openId, unionId and sex into the bind
        // request.
        BindWxParams params = new BindWxParams();
        params.setAccessToken(user.getToken());
        params.setHeaderUrl(user.getAvatar());
        params.setNickName(user.getName());
        params.setOpenId(user.getOpenId());
        params.setUnionId(user.getUnionId());
        params.setSex(user.getSex());
        UserService.bindWechat(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<User>() {
                    @Override
                    public void onSuccess(User boundUser) {
                        toast("微信绑定成功");
                        mTvWechatName.setText("微信已绑定");
                        // The cached user's bindWx is set to the nickname, so a later initData
                        // keeps the bind button hidden.
                        User cacheUser = CashbookUserCache.getInstance().getUser();
                        cacheUser.setBindWx(user.getName());
                        CashbookUserCache.getInstance().setUser(cacheUser);
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }
}
