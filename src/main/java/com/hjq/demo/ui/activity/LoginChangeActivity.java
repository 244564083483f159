/*
 * Login screen offering phone-plus-SMS, username-plus-password and WeChat sign-in, all ending in
 * the same LoginApi.login request with a differing type code and parameter map. Clicks arrive in
 * OnClick, which gates the commit and WeChat buttons on the terms checkbox. WeChat goes through
 * UmengAnalytics, then a binding check, and possibly a phone-binding dialog before logging in.
 * Every successful login passes through saveLoginData, which replaces any previous user's local
 * data, copies the server's settings into CashbookUserCache, registers a JPush alias, posts
 * EventBus events and closes the screen with LoginActivity.RESULT_FINISH. The accountMode flag
 * decides which input rows are visible and which login the commit button sends.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.helper.InputWatcherBuilder;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLogin;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.CountdownView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 登录页面
 */
public final class LoginChangeActivity extends MyActivity implements ThirdPartyLogin.LoginListener {

    /**
     * These inputs, rows and buttons are filled by findViewById in initView, so they are null
     * until it runs.
     */
    EditText mobileInput;

    EditText smsCodeInput;
    EditText accountInput;
    EditText passwordInput;
    CountdownView countdownView;

    LinearLayout mobileLayout;

    LinearLayout smsCodeLayout;
    LinearLayout accountLayout;
    LinearLayout passwordLayout;

    /**
     * The terms checkbox row; tapping it flips agreedToTerms and swaps checkImage's drawable.
     */
    LinearLayout checkLayout;
    ImageView checkImage;

    TextView forgetPasswordText;
    Button commitButton;
    Button switchButton;
    Button wechatButton;

    //当前登录方式
    private boolean accountMode;
    /**
     * Starts false on each launch, so the commit and WeChat buttons refuse to act until the
     * checkbox row is tapped; accountMode, declared above, is true for phone-and-SMS mode.
     */
    private boolean agreedToTerms = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_change;
    }

    /**
     * Looks up every view, then reads the launch mode and lays out the matching rows;
     * updateLoginMode must come after the lookups because it touches the layouts and inputs.
     */
    @Override
    protected void initView() {
        mobileLayout = findViewById(R.id.ll_login_change_mobile);
        smsCodeLayout = findViewById(R.id.ll_login_change_sms_code);
        accountLayout = findViewById(R.id.ll_login_change_account);
        passwordLayout = findViewById(R.id.ll_login_change_password);
        checkLayout = findViewById(R.id.ll_login_change_check);
        checkImage = findViewById(R.id.iv_login_change_check);
        forgetPasswordText = findViewById(R.id.tv_login_change_forget_password);
        commitButton = findViewById(R.id.btn_login_change_commit);
        switchButton = findViewById(R.id.btn_login_change_switch);
        wechatButton = findViewById(R.id.btn_login_change_wechat);
        mobileInput = findViewById(R.id.et_login_change_mobile);
        smsCodeInput = findViewById(R.id.et_login_change_sms_code);
        accountInput = findViewById(R.id.et_login_change_account);
        passwordInput = findViewById(R.id.et_login_change_password);
        countdownView = findViewById(R.id.cv_login_change_countdown);

        // The "type" extra defaults to true, which here means phone-and-SMS mode; false opens
        // username-and-password mode.
        accountMode = getIntent().getBooleanExtra("type", true);

        updateLoginMode();
    }

    @Override
    protected void initData() {

    }

    /**
     * Single entry point for every click bound in LoginChangeActivity_ViewBinding; the view id
     * decides the branch.
     */
    @OnClick({R.id.tv_login_change_protocol, R.id.tv_login_change_privacy, R.id.cv_login_change_countdown, R.id.tv_login_change_forget_password, R.id.btn_login_change_commit, R.id.btn_login_change_switch, R.id.btn_login_change_wechat, R.id.ll_login_change_check})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_change_protocol:
                H5Activity.start(this, ApiConstants.WebUrls.signProtocol);
                break;
            case R.id.tv_login_change_privacy:
                H5Activity.start(this, ApiConstants.WebUrls.privacyPolicy);
                break;
            case R.id.cv_login_change_countdown:
                // Only the length is checked locally: any input other than exactly 11 characters
                // resets the countdown and shows an error instead of sending a request.
                if(mobileInput.getText().toString().length()!=11){
                    countdownView.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                sendSmsCode(mobileInput.getText().toString());
                break;
            case R.id.tv_login_change_forget_password:
                //忘记密码
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.btn_login_change_commit:
                // The terms check comes before showDialog, so a refused tap shows no progress
                // dialog.
                if (!agreedToTerms) {
                    toast("请先勾选同意用户协议和隐私政策后再进行下一步操作");
                    return;
                }
                // This progress dialog is hidden by the request's onFailure, or by saveLoginData
                // on success.
                showDialog();
                // With accountMode true the phone and SMS fields are sent; otherwise the username
                // and password fields.
                if (accountMode) {
                    loginByMobile(mobileInput.getText().toString(), smsCodeInput.getText().toString());
                } else {
                    loginByAccount(accountInput.getText().toString(), passwordInput.getText().toString());
                }
                break;
            case R.id.btn_login_change_switch:
                // Flipping the mode re-runs updateLoginMode, which swaps the visible rows and
                // rebuilds the input watcher for the newly shown fields.
                accountMode = !accountMode;
                updateLoginMode();
                break;
            case R.id.btn_login_change_wechat:
                if (!agreedToTerms) {
                    toast("请先勾选同意用户协议和隐私政策后再进行下一步操作");
                    return;
                }
                // The activity is passed as the listener, so the result comes back in onSucceed,
                // onCancel or onError below.
                UmengAnalytics.login(LoginChangeActivity.this, Platform.WECHAT, LoginChangeActivity.this);
                break;
            case R.id.ll_login_change_check:
                // The image is chosen from the old value before the flip, so after the tap
                // icon_xz1 shows while agreed and icon_xz2 while not.
                if (agreedToTerms) {
                    checkImage.setImageResource(R.drawable.icon_xz2);
                } else {
                    checkImage.setImageResource(R.drawable.icon_xz1);
                }
                agreedToTerms = !agreedToTerms;
                break;
        }
    }

    /**
     * Shows one pair of rows and hides the other, sets the switch button to name the other mode,
     * and builds an InputWatcherBuilder over the two visible inputs with commitButton as its main
     * view. Only the phone-mode watcher gets isInputValid as a listener; the account-mode watcher
     * is built without one.
     */
    private void updateLoginMode() {
        if (accountMode) {
            mobileLayout.setVisibility(View.VISIBLE);
            smsCodeLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            // The forgotten-password link appears only in username-and-password mode.
            forgetPasswordText.setVisibility(View.GONE);
            switchButton.setText("账号登录");
            InputWatcherBuilder.with(this)
                    .addView(mobileInput)
                    .addView(smsCodeInput)
                    .setMainView(commitButton)
                    .setListener(this::isInputValid)
                    .build();
        } else {
            mobileLayout.setVisibility(View.GONE);
            smsCodeLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            forgetPasswordText.setVisibility(View.VISIBLE);
            switchButton.setText("手机号登录");
            InputWatcherBuilder.with(this)
                    .addView(accountInput)
                    .addView(passwordInput)
                    .setMainView(commitButton)
                    .build();
        }
    }

    /**
     * Phone-mode rule: exactly 11 characters of mobile and at least 4 of SMS code, so lengths 11
     * and 6 pass while 11 and 3 do not; the watcher argument is unused.
     */
    private boolean isInputValid(InputWatcherBuilder watcher) {
        return mobileInput.getText().toString().length() == 11 &&
                smsCodeInput.getText().toString().length() >= 4;
    }

    /**
     * Sends login type 1 with mobile and smsCode, plus the cashbook type code and the current time
     * in milliseconds. On success the cached login label masks the middle of the number.
     */
    private void loginByMobile(String mobile, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        LoginApi.login(1, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(LoginChangeActivity.this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        LoginChangeActivity.this.toast(message);
                    }

                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        // The mask needs at least 11 characters: for 13812345678, substring(0,4)
                        // is 1381 and substring(8,11) is 678, giving 1381****678. These labels are
                        // set after saveLoginData has already posted its events and called
                        // finish().
                        CashbookUserCache.getInstance().setLoginType("登录方式："+mobile.substring(0,4)+"****"+mobile.substring(8,11)+"（手机）");
                        // Last login type codes used in this class: 2 for phone, 3 for account, 1
                        // for either WeChat path.
                        CashbookUserCache.getInstance().setLastLoginType(2);
                    }
                });
    }

    /**
     * Same request as loginByMobile but with type 2 and the username and password as parameters;
     * the label shows the username unmasked.
     */
    private void loginByAccount(String username, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        LoginApi.login(2, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(LoginChangeActivity.this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        LoginChangeActivity.this.toast(message);
                    }

                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        CashbookUserCache.getInstance().setLoginType("登录方式："+username+"（账号）");
                        CashbookUserCache.getInstance().setLastLoginType(3);
                    }
                });
    }


    /**
     * Order matters: the previous user's local records and cache are cleared first, then the new
     * token, user and settings are written, the push alias and events go out, and only then is the
     * screen closed. getData, getUserDetail, getUserCustom, getUserRecordItem, getDefaultCashbook
     * and getDefaultAssetAccount must be non-null; only getWeChatCustom and getAdVo may be null.
     */
    private void saveLoginData(LoginDataItem result) {
        // When a user is already logged in, that user's records are deleted by id from the local
        // database and the cache is cleared, so the new account starts without them.
        if (CashbookUserCache.getInstance().hasLogin()) {
            RecordDbHelper.deleteAllUserData(CashbookUserCache.getInstance().getUser().getId());
            CashbookUserCache.getInstance().clearUserData();
        }
        // The access token is stored already prefixed with "Bearer ".
        CashbookUserCache.getInstance().setToken("Bearer " + result.getToken().getAccess_token());
        CashbookUserCache.getInstance().setLogin(true);
        CashbookUserCache.getInstance().setCurrentCashbook(result.getData().getDefaultCashbook());
        CashbookUserCache.getInstance().setUser(result.getData().getUserDetail());
        // The server sends flags as integers; here and below, only 1 maps to true, so 0, 2 or any
        // other value becomes false.
        CashbookUserCache.getInstance().setVip(result.getData().getUserDetail().getVipStatus() == 1 ? true : false);
        CashbookUserCache.getInstance().setWzMainMode(result.getData().getUserCustom().getMode() == 1 ? true : false);
        // sumDate maps yesterday to 0, today to 1, week to 2 and month to 3; any other string
        // leaves the cached summary mode as it was.
        if (result.getData().getUserCustom().getSumDate().equals("yesterday")) {
            CashbookUserCache.getInstance().setSummaryMode(0);
        } else if (result.getData().getUserCustom().getSumDate().equals("today")) {
            CashbookUserCache.getInstance().setSummaryMode(1);
        } else if (result.getData().getUserCustom().getSumDate().equals("week")) {
            CashbookUserCache.getInstance().setSummaryMode(2);
        } else if (result.getData().getUserCustom().getSumDate().equals("month")) {
            CashbookUserCache.getInstance().setSummaryMode(3);
        }
        CashbookUserCache.getInstance().setWzStatusShow(result.getData().getUserCustom().getIsShowStatus() == 1 ? true : false);
        CashbookUserCache.getInstance().setWzShowMode(result.getData().getUserCustom().getSortType());
        CashbookUserCache.getInstance().setWzPlatformSummary(result.getData().getUserCustom().getIsSum() == 1 ? true : false);
        CashbookUserCache.getInstance().setSummaryContentMode(result.getData().getUserCustom().getSumItem());
        CashbookUserCache.getInstance().setWzOrderShow(result.getData().getUserCustom().getIsShowNum() == 1 ? true : false);
        CashbookUserCache.getInstance().setWzTargetShow(result.getData().getUserCustom().getIsShowTarget() == 1 ? true : false);
        CashbookUserCache.getInstance().setPlatformIconShow(result.getData().getUserCustom().getIsShowPlatformImg() == 1 ? true : false);
        CashbookUserCache.getInstance().setRememberLastAsset(result.getData().getUserCustom().getIsLastAccount() == 1 ? true : false);

        // WeChat push preferences are optional; when they are absent the cached values stay
        // unchanged.
        if (result.getData().getWeChatCustom() != null) {
            CashbookUserCache.getInstance().setExceptionTaskPush(result.getData().getWeChatCustom().getExceptionTaskPush() == 1 ? true : false);
            CashbookUserCache.getInstance().setProductTaskPush(result.getData().getWeChatCustom().getProductTaskPush() == 1 ? true : false);
            CashbookUserCache.getInstance().setReservationTaskPush(result.getData().getWeChatCustom().getReservationTaskPush() == 1 ? true : false);
            CashbookUserCache.getInstance().setTaskAuditPush(result.getData().getWeChatCustom().getTaskAuditPush() == 1 ? true : false);
            CashbookUserCache.getInstance().setWithdrawPush(result.getData().getWeChatCustom().getWithdrawPush() == 1 ? true : false);
        }
        // Ad settings are likewise optional and are left untouched when absent.
        if (result.getData().getAdVo() != null) {
            // The strategy time depends on isEnable: 1 takes adTimeInterval, and any other value
            // takes indexPopupWindowInterval.
            if (result.getData().getAdVo().getIsEnable() == 1) {
                CashbookUserCache.getInstance().setAdStrategyTime(result.getData().getAdVo().getAdTimeInterval());
            } else {
                CashbookUserCache.getInstance().setAdStrategyTime(result.getData().getAdVo().getIndexPopupWindowInterval());
            }

            CashbookUserCache.getInstance().setPlatformDelay(result.getData().getAdVo().getPlatformDelay());
            CashbookUserCache.getInstance().setTaskAccountDelay(result.getData().getAdVo().getTaskAccountDelay());
            CashbookUserCache.getInstance().setAdIndexPopupWindowOpen(result.getData().getAdVo().getEnableIndexPopupWindow() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdPlatformListOpen(result.getData().getAdVo().getEnableAdSelectCategory() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdDqbhOpen(result.getData().getAdVo().getEnableAdSwitchTask() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdSelectTaskTypeOpen(result.getData().getAdVo().getEnableAdSelectTaskType() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdSelectTaskAccountOpen(result.getData().getAdVo().getEnableAdSelectTaskAccount() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdSelectPlatformAccountOpen(result.getData().getAdVo().getEnableAdSelectPlatformAccount() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdSelectAssetsAccountOpen(result.getData().getAdVo().getEnableAdSelectAssetsAccount() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdServiceModuleOpen(result.getData().getAdVo().getEnableAdServiceModule() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdRedEnvelopeGetDialogOpen(result.getData().getAdVo().getEnableAdRedPacketComplete() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdRedEnvelopeListOpen(result.getData().getAdVo().getEnableAdRedPacketList() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdVipOpen(result.getData().getAdVo().getEnableAdVip() == 1 ? true : false);
            CashbookUserCache.getInstance().setAdCodeList(result.getData().getAdVo().getAdPositionVoList());
        }
        // The cached setting list is updated in place: each item whose code matches one of fifteen
        // known codes gets its common flag from the matching userRecordItem field, other items
        // keep theirs, and the list is written back afterwards.
        List<SettingBrushEntity> list = CashbookUserCache.getInstance().getSettingList();
        for (SettingBrushEntity item : list) {

            if (item.getCode().equals("task_type")) {
                item.setCommon(result.getData().getUserRecordItem().getTaskType() == 1 ? true : false);
            } else if (item.getCode().equals("principal")) {
                item.setCommon(result.getData().getUserRecordItem().getPrincipal() == 1 ? true : false);
            } else if (item.getCode().equals("commission")) {
                item.setCommon(result.getData().getUserRecordItem().getCommission() == 1 ? true : false);
            } else if (item.getCode().equals("is_rebates")) {
                item.setCommon(result.getData().getUserRecordItem().getIsRebates() == 1 ? true : false);
            } else if (item.getCode().equals("status")) {
                item.setCommon(result.getData().getUserRecordItem().getStatus() == 1 ? true : false);
            } else if (item.getCode().equals("good_return")) {
                item.setCommon(result.getData().getUserRecordItem().getGoodReturn() == 1 ? true : false);
            } else if (item.getCode().equals("task_account")) {
                item.setCommon(result.getData().getUserRecordItem().getTaskAccount() == 1 ? true : false);
            } else if (item.getCode().equals("platform_account")) {
                item.setCommon(result.getData().getUserRecordItem().getPlatformAccount() == 1 ? true : false);
            } else if (item.getCode().equals("shop")) {
                item.setCommon(result.getData().getUserRecordItem().getShop() == 1 ? true : false);
            } else if (item.getCode().equals("goods")) {
                item.setCommon(result.getData().getUserRecordItem().getGoods() == 1 ? true : false);
            } else if (item.getCode().equals("order_task")) {
                item.setCommon(result.getData().getUserRecordItem().getOrderTask() == 1 ? true : false);
            } else if (item.getCode().equals("order_electricity")) {
                item.setCommon(result.getData().getUserRecordItem().getOrderElectricity() == 1 ? true : false);
            } else if (item.getCode().equals("asset")) {
                item.setCommon(result.getData().getUserRecordItem().getAsset() == 1 ? true : false);
            } else if (item.getCode().equals("pay_method")) {
                // The code pay_method reads getPaymentMethod, not a getter of the same name.
                item.setCommon(result.getData().getUserRecordItem().getPaymentMethod() == 1 ? true : false);
            }else if(item.getCode().equals("received")){
                item.setCommon(result.getData().getUserRecordItem().getReceived() == 1 ? true : false);
            }

        }
        CashbookUserCache.getInstance().setSettingList(list);
        // The remark flag goes straight into SPUtils under the key "ps" instead of into
        // CashbookUserCache.
        SPUtils.getInstance().put("ps", result.getData().getUserRecordItem().getRemark() == 1 ? true : false);

        // Registers the JPush alias cb_alias_ followed by the user id, with sequence number 1; for
        // example, user id 42 gives cb_alias_42.
        JPushInterface.setAlias(this, 1, "cb_alias_" + result.getData().getUserDetail().getId());

        // AccountBookChangedEvent is posted before LoginEvent, which carries the user id, the
        // default cashbook id and the default asset account id.
        EventBus.getDefault().post(new AccountBookChangedEvent());
        EventBus.getDefault().post(new LoginEvent(result.getData().getUserDetail().getId(),
                result.getData().getDefaultCashbook().getId(),
                result.getData().getDefaultAssetAccount().getId()));
        hideDialog();
        // The caller is given LoginActivity.RESULT_FINISH before this screen closes.
        setResult(LoginActivity.RESULT_FINISH);
        finish();
    }

    /**
     * Asks the server whether the WeChat openId and unionId pair is already bound;
     * BindCheckCallback then chooses between a direct WeChat login and the binding dialog.
     */
    private void checkWechatBinding(ThirdPartyLogin.ThirdPartyUser user) {
        LoginApi.checkWxBound(user.getOpenId(), user.getUnionId())
                .as(RxLifecycleUtils.bindUntilDestroy(LoginChangeActivity.this))
                .subscribe(new BindCheckCallback(this, user));
    }

    /**
     * Package-private so BindDialogListener can reach it; requests an "sms" verification code and
     * reports either success or the server's message by toast.
     */
    void sendSmsCode(String mobile) {
        LoginApi.getVerificationCode("sms", mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(LoginChangeActivity.this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String message) {
                        LoginChangeActivity.this.toast(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        toast(R.string.common_code_send_hint);
                    }
                });
    }

    /**
     * Called from the binding dialog. An empty phone number or code is rejected with a toast
     * before any request is made. Otherwise it logs in with type 1, sending the phone credentials
     * together with the WeChat profile and bindWx set to true.
     */
    void bindWechatMobile(ThirdPartyLogin.ThirdPartyUser user, String mobile, String smsCode) {
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            toast("请输入验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("unionId", user.getUnionId());
        map.put("sex", user.getSex());
        map.put("accessToken", user.getToken());
        map.put("openId", user.getOpenId());
        map.put("nickName", user.getName());
        map.put("headerUrl", user.getAvatar());
        map.put("bindWx", true);
        LoginApi.login(1, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(LoginChangeActivity.this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        LoginChangeActivity.this.toast(message);
                    }

                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        // Both WeChat paths cache the WeChat nickname and label the login with it.
                        CashbookUserCache.getInstance().setWechatNickName(user.getName());
                        CashbookUserCache.getInstance().setLoginType("登录方式："+ user.getName()+"（微信）");
                        CashbookUserCache.getInstance().setLastLoginType(1);
                    }
                });
    }

    /**
     * Used both when the account is already bound and when the user skips binding; it shows the
     * progress dialog itself, then logs in with type 3 and only the WeChat profile fields.
     */
    void loginWithWechat(ThirdPartyLogin.ThirdPartyUser user) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("unionId", user.getUnionId());
        map.put("sex", user.getSex());
        map.put("accessToken", user.getToken());
        map.put("openId", user.getOpenId());
        map.put("nickName", user.getName());
        map.put("headerUrl", user.getAvatar());
        LoginApi.login(3, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(LoginChangeActivity.this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        LoginChangeActivity.this.toast(message);
                    }

                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        CashbookUserCache.getInstance().setWechatNickName(user.getName());
                        CashbookUserCache.getInstance().setLoginType("登录方式："+ user.getName()+"（微信）");
                        CashbookUserCache.getInstance().setLastLoginType(1);
                    }
                });
    }

    /**
     * The right-hand action only closes the screen, without setting a result.
     */
    @Override
    public void onRightClick(View view) {
        finish();
    }

    /**
     * Cancelling or failing the third-party login only clears the progress dialog; an error also
     * shows its message.
     */
    @Override
    public void onCancel(Platform platform) {
        hideDialog();
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        hideDialog();
        toast(t.getMessage());
    }

    /**
     * A successful WeChat authorisation does not log in yet; it first checks for a bound phone
     * number.
     */
    @Override
    public void onSucceed(Platform platform, ThirdPartyLogin.ThirdPartyUser result) {
        checkWechatBinding(result);
    }

}
