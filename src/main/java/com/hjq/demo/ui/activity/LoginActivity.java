/*
 * Signs a user in by WeChat, by phone and SMS code, or by account and password, and stores the
 * returned session and settings in CashbookUserCache. The layout and the commit button follow the
 * cached last login type, which each successful login rewrites: 1 WeChat, 2 phone, 3 account, with
 * -1 handled like no earlier login. WeChat authorization starts with UmengAnalytics.login and
 * reports back through the LoginListener callbacks. LoginCheckObserver then picks between a direct
 * WeChat login and BindPhoneDialog, whose LoginInputListener calls the package-visible methods
 * here. Each successful login ends in saveLoginData, which posts a LoginEvent; onLoginEvent then
 * uploads device info, queues a data sync and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.InputWatcherBuilder;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DeviceInfoParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AccountBookChangedEvent;
import com.hjq.demo.other.event.LoginCompleteEvent;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.worker.SyncDataWorker;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLogin;
import com.hjq.umeng.UmengAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing ThirdPartyLogin.LoginListener routes the WeChat authorization result into
 * onSucceed, onCancel and onError below.
 */
public final class LoginActivity extends MyActivity implements ThirdPartyLogin.LoginListener {

    // 子页面返回此结果码时关闭登录页
    public static final int RESULT_FINISH = 17895697;

    /**
     * View references are looked up once in initView; every method that touches them assumes
     * initView has already run.
     */
    LinearLayout llLoginFirst;
    LinearLayout llLoginSecond;
    CircleImageView ivLoginIcon;
    TextView tvLoginName;
    TextView tvLoginType;
    LinearLayout llLoginSmsCode;
    LinearLayout llLoginPassword;
    EditText etLoginSmsCode;
    EditText etLoginPassword;
    Button btnLoginCommit;
    Button btnLoginChange;
    View viewLoginLine;

    /**
     * Filled from the "isCanBack" extra, default true. When it is false, back presses are ignored
     * and a finished login closes this screen without starting HomeActivity.
     */
    private boolean canBack; // 判断页面是否可返回

    /**
     * Binds a phone number to the WeChat identity while logging in. Both inputs must be non-empty;
     * otherwise only a toast is shown and no request is made. It sends login type 1, the same type
     * as a phone login, plus the WeChat profile fields and bindWx=true.
     */
    final void bindMobileWithWechat(ThirdPartyLogin.ThirdPartyUser data, String phone, String smsCode) {
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            toast("请输入验证码");
            return;
        }
        // The progress dialog shown here is hidden by saveLoginData on success or by onFailure
        // below.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("smsCode", smsCode);
        params.put("unionId", data.getUnionId());
        params.put("sex", data.getSex());
        params.put("accessToken", data.getToken());
        params.put("openId", data.getOpenId());
        params.put("nickName", data.getName());
        params.put("headerUrl", data.getAvatar());
        params.put("bindWx", true);
        LoginApi.login(1, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {

                    @Override
                    public void onSuccess(LoginDataItem model) {
                        saveLoginData(model);
                        // Although the request used login type 1, the cache records a WeChat login
                        // (last type 1 plus nickname), so the next visit offers WeChat one-tap
                        // login.
                        CashbookUserCache.getInstance().setWechatNickName(data.getName());
                        CashbookUserCache.getInstance().setLoginType("登录方式：" + data.getName() + "（微信）");
                        CashbookUserCache.getInstance().setLastLoginType(1);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideDialog();
                        toast(errMsg);
                    }
                });
    }

    /**
     * Asks the server whether this openId/unionId pair is already bound; LoginCheckObserver then
     * logs in directly or opens the bind-phone dialog. The subscription ends when this activity is
     * destroyed, through bindUntilDestroy.
     */
    private void onWechatAuthorized(ThirdPartyLogin.ThirdPartyUser data) {
        LoginApi.checkWxBound(data.getOpenId(), data.getUnionId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new LoginCheckObserver(this, data));
    }

    /**
     * Checks the SMS code field itself: 3 characters gives false, 4 or more gives true.
     */
    private boolean isSmsCodeValid(InputWatcherBuilder inputWatcherBuilder) {
        String smsCode = etLoginSmsCode.getText().toString();
        return smsCode.length() >= 4;
    }

    /**
     * Submits according to the cached last login type. Type -1 or 1 starts WeChat authorization.
     * Type 2 logs in with the cached mobile and the typed code, or opens LoginChangeActivity with
     * type=true when no mobile is cached. Type 3 does the same with the cached account and the
     * password field, or opens it with type=false.
     */
    private void onLoginCommit() {
        // Shown before branching, so on the WeChat path the dialog is hidden by onCancel, onError
        // or the later login callbacks.
        showDialog();
        int lastLoginType = CashbookUserCache.getInstance().getLastLoginType();
        if (lastLoginType == -1 || lastLoginType == 1) {
            UmengAnalytics.login(this, Platform.WECHAT, this);
            return;
        } else if (lastLoginType == 2) {
            // The cached user is dereferenced here, so a user must be cached whenever the last
            // type is 2 or 3.
            if (!TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getMobile())) {
                loginByMobile(CashbookUserCache.getInstance().getUser().getMobile(), etLoginSmsCode.getText().toString());
            } else {
                Intent intent = new Intent(this, LoginChangeActivity.class);
                intent.putExtra("type", true);
                // Request code 0; onActivityResult checks only the result code, so RESULT_FINISH
                // from LoginChangeActivity closes this screen.
                startActivityForResult(intent, 0);
            }
        } else if (lastLoginType == 3) {
            if (!TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getAccount())) {
                loginByAccount(CashbookUserCache.getInstance().getUser().getAccount(), etLoginPassword.getText().toString());
            } else {
                Intent intent = new Intent(this, LoginChangeActivity.class);
                intent.putExtra("type", false);
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Account login sends login type 2 with username and password. On success the login-type label
     * shows the account and the last type becomes 3.
     */
    private void loginByAccount(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        LoginApi.login(2, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {

                    @Override
                    public void onSuccess(LoginDataItem model) {
                        saveLoginData(model);
                        CashbookUserCache.getInstance().setLoginType("登录方式：" + account + "（账号）");
                        CashbookUserCache.getInstance().setLastLoginType(3);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideDialog();
                        toast(errMsg);
                    }
                });
    }

    /**
     * Phone login sends login type 1 with mobile and SMS code. On success the last type becomes 2.
     */
    private void loginByMobile(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("smsCode", code);
        LoginApi.login(1, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {

                    @Override
                    public void onSuccess(LoginDataItem model) {
                        saveLoginData(model);
                        // Masks the number by keeping indexes 0–3 and 8–10, so the phone must have
                        // at least 11 characters. An 11-digit number shows its first four digits,
                        // four asterisks and its last three digits; indexes 4–7 are hidden.
                        CashbookUserCache.getInstance().setLoginType("登录方式：" + phone.substring(0, 4) + "****" + phone.substring(8, 11) + "（手机）");
                        CashbookUserCache.getInstance().setLastLoginType(2);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideDialog();
                        toast(errMsg);
                    }
                });
    }

    /**
     * Stores a successful login response in this order: the previous user's data is cleared, then
     * the token, login flag, default cashbook, user detail, VIP flag, user preferences, optional
     * push and ad settings, and per-field record flags are written. It then sets the push alias,
     * posts the change and login events, and hides the progress dialog. Nested getters are used
     * without checks, so the response must carry userDetail, userCustom, userRecordItem,
     * defaultCashbook and defaultAssetAccount.
     */
    private void saveLoginData(LoginDataItem data) {
        if (CashbookUserCache.getInstance().hasLogin()) {
            // 已登录过则先删除该用户的本地数据
            RecordDbHelper.deleteAllUserData(CashbookUserCache.getInstance().getUser().getId());
            // 清除缓存的用户数据
            CashbookUserCache.getInstance().clearUserData();
        }
        // Cached with the "Bearer " prefix, e.g. access token abc is stored as "Bearer abc".
        CashbookUserCache.getInstance().setToken("Bearer " + data.getToken().getAccess_token());
        CashbookUserCache.getInstance().setLogin(true);
        CashbookUserCache.getInstance().setCurrentCashbook(data.getData().getDefaultCashbook());
        CashbookUserCache.getInstance().setUser(data.getData().getUserDetail());

        // Server flags are integers. Here and in the settings below, only the value 1 counts as
        // true, so 0, 2 or any other value is stored as false.
        CashbookUserCache.getInstance().setVip(data.getData().getUserDetail().getVipStatus() == 1);

        // 保存用户设置
        CashbookUserCache.getInstance().setWzMainMode(data.getData().getUserCustom().getMode() == 1);
        // Maps the summary-date string to a mode number: yesterday 0, today 1, week 2, month 3.
        // For any other string, setSummaryMode is not called at all.
        if (data.getData().getUserCustom().getSumDate().equals("yesterday")) {
            CashbookUserCache.getInstance().setSummaryMode(0);
        } else if (data.getData().getUserCustom().getSumDate().equals("today")) {
            CashbookUserCache.getInstance().setSummaryMode(1);
        } else if (data.getData().getUserCustom().getSumDate().equals("week")) {
            CashbookUserCache.getInstance().setSummaryMode(2);
        } else if (data.getData().getUserCustom().getSumDate().equals("month")) {
            CashbookUserCache.getInstance().setSummaryMode(3);
        }
        CashbookUserCache.getInstance().setWzStatusShow(data.getData().getUserCustom().getIsShowStatus() == 1);
        CashbookUserCache.getInstance().setWzShowMode(data.getData().getUserCustom().getSortType());
        CashbookUserCache.getInstance().setWzPlatformSummary(data.getData().getUserCustom().getIsSum() == 1);
        CashbookUserCache.getInstance().setSummaryContentMode(data.getData().getUserCustom().getSumItem());
        CashbookUserCache.getInstance().setWzOrderShow(data.getData().getUserCustom().getIsShowNum() == 1);
        CashbookUserCache.getInstance().setWzTargetShow(data.getData().getUserCustom().getIsShowTarget() == 1);
        CashbookUserCache.getInstance().setPlatformIconShow(data.getData().getUserCustom().getIsShowPlatformImg() == 1);
        CashbookUserCache.getInstance().setRememberLastAsset(data.getData().getUserCustom().getIsLastAccount() == 1);

        // Push preferences are optional in the response; when the block is absent, none of these
        // five flags is written.
        if (data.getData().getWeChatCustom() != null) {
            CashbookUserCache.getInstance().setExceptionTaskPush(data.getData().getWeChatCustom().getExceptionTaskPush() == 1);
            CashbookUserCache.getInstance().setProductTaskPush(data.getData().getWeChatCustom().getProductTaskPush() == 1);
            CashbookUserCache.getInstance().setReservationTaskPush(data.getData().getWeChatCustom().getReservationTaskPush() == 1);
            CashbookUserCache.getInstance().setTaskAuditPush(data.getData().getWeChatCustom().getTaskAuditPush() == 1);
            CashbookUserCache.getInstance().setWithdrawPush(data.getData().getWeChatCustom().getWithdrawPush() == 1);
        }

        if (data.getData().getAdVo() != null) {
            // With ads enabled (isEnable 1) the ad interval is stored as the strategy time;
            // otherwise the index popup interval is stored instead. For example, isEnable 0 with a
            // popup interval of 30 stores 30.
            CashbookUserCache.getInstance().setAdStrategyTime(data.getData().getAdVo().getIsEnable() == 1 ? data.getData().getAdVo().getAdTimeInterval() : data.getData().getAdVo().getIndexPopupWindowInterval());
            CashbookUserCache.getInstance().setPlatformDelay(data.getData().getAdVo().getPlatformDelay());
            CashbookUserCache.getInstance().setTaskAccountDelay(data.getData().getAdVo().getTaskAccountDelay());

            CashbookUserCache.getInstance().setAdIndexPopupWindowOpen(data.getData().getAdVo().getEnableIndexPopupWindow() == 1);
            CashbookUserCache.getInstance().setAdPlatformListOpen(data.getData().getAdVo().getEnableAdSelectCategory() == 1);
            CashbookUserCache.getInstance().setAdDqbhOpen(data.getData().getAdVo().getEnableAdSwitchTask() == 1);
            CashbookUserCache.getInstance().setAdSelectTaskTypeOpen(data.getData().getAdVo().getEnableAdSelectTaskType() == 1);
            CashbookUserCache.getInstance().setAdSelectTaskAccountOpen(data.getData().getAdVo().getEnableAdSelectTaskAccount() == 1);
            CashbookUserCache.getInstance().setAdSelectPlatformAccountOpen(data.getData().getAdVo().getEnableAdSelectPlatformAccount() == 1);
            CashbookUserCache.getInstance().setAdSelectAssetsAccountOpen(data.getData().getAdVo().getEnableAdSelectAssetsAccount() == 1);
            CashbookUserCache.getInstance().setAdServiceModuleOpen(data.getData().getAdVo().getEnableAdServiceModule() == 1);
            CashbookUserCache.getInstance().setAdRedEnvelopeGetDialogOpen(data.getData().getAdVo().getEnableAdRedPacketComplete() == 1);
            CashbookUserCache.getInstance().setAdRedEnvelopeListOpen(data.getData().getAdVo().getEnableAdRedPacketList() == 1);
            CashbookUserCache.getInstance().setAdVipOpen(data.getData().getAdVo().getEnableAdVip() == 1);

            // The ad position list is stored only when the ad block is present.
            CashbookUserCache.getInstance().setAdCodeList(data.getData().getAdVo().getAdPositionVoList());
        }

        // Updates the cached list in place. Each entry whose code matches one of the names below
        // takes the matching flag from userRecordItem; entries with any other code keep their
        // current value. The list is then written back with setSettingList.
        List<SettingBrushEntity> settingList = CashbookUserCache.getInstance().getSettingList();
        for (SettingBrushEntity entity : settingList) {
            if (entity.getCode().equals("task_type")) {
                entity.setCommon(data.getData().getUserRecordItem().getTaskType() == 1);
            } else if (entity.getCode().equals("principal")) {
                entity.setCommon(data.getData().getUserRecordItem().getPrincipal() == 1);
            } else if (entity.getCode().equals("commission")) {
                entity.setCommon(data.getData().getUserRecordItem().getCommission() == 1);
            } else if (entity.getCode().equals("is_rebates")) {
                entity.setCommon(data.getData().getUserRecordItem().getIsRebates() == 1);
            } else if (entity.getCode().equals("status")) {
                entity.setCommon(data.getData().getUserRecordItem().getStatus() == 1);
            } else if (entity.getCode().equals("good_return")) {
                entity.setCommon(data.getData().getUserRecordItem().getGoodReturn() == 1);
            } else if (entity.getCode().equals("task_account")) {
                entity.setCommon(data.getData().getUserRecordItem().getTaskAccount() == 1);
            } else if (entity.getCode().equals("platform_account")) {
                entity.setCommon(data.getData().getUserRecordItem().getPlatformAccount() == 1);
            } else if (entity.getCode().equals("shop")) {
                entity.setCommon(data.getData().getUserRecordItem().getShop() == 1);
            } else if (entity.getCode().equals("goods")) {
                entity.setCommon(data.getData().getUserRecordItem().getGoods() == 1);
            } else if (entity.getCode().equals("order_task")) {
                entity.setCommon(data.getData().getUserRecordItem().getOrderTask() == 1);
            } else if (entity.getCode().equals("order_electricity")) {
                entity.setCommon(data.getData().getUserRecordItem().getOrderElectricity() == 1);
            } else if (entity.getCode().equals("asset")) {
                entity.setCommon(data.getData().getUserRecordItem().getAsset() == 1);
            } else if (entity.getCode().equals("pay_method")) {
                entity.setCommon(data.getData().getUserRecordItem().getPaymentMethod() == 1);
            } else if (entity.getCode().equals("received")) {
                entity.setCommon(data.getData().getUserRecordItem().getReceived() == 1);
            }
        }

        CashbookUserCache.getInstance().setSettingList(settingList);
        // The remark flag is kept apart from the settings list, under the SPUtils key "ps".
        SPUtils.getInstance().put("ps", data.getData().getUserRecordItem().getRemark() == 1);

        // Sets the push alias to "cb_alias_" plus the user id, with sequence 1; for example, user
        // id 42 gives cb_alias_42.
        JPushInterface.setAlias(this, 1, "cb_alias_" + data.getData().getUserDetail().getId());

        // AccountBookChangedEvent goes out first, then LoginEvent with the user, default cashbook
        // and default asset account ids. onLoginEvent in this class subscribes to LoginEvent and
        // completes the flow.
        EventBus.getDefault().post(new AccountBookChangedEvent());
        EventBus.getDefault().post(new LoginEvent(data.getData().getUserDetail().getId(), data.getData().getDefaultCashbook().getId(), data.getData().getDefaultAssetAccount().getId()));
        // The login callbacks still write the login-type label and last type after this method
        // returns.
        hideDialog();
    }

    /**
     * Requests an SMS code for the given phone over the "sms" channel; both the bind-phone dialog
     * and the countdown view call it. The result is reported only by toasts, and no progress
     * dialog is involved.
     */
    final void sendSmsCode(String phone) {
        LoginApi.getVerificationCode("sms", phone)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {

                    @Override
                    public void onSuccess(String model) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        toast(errMsg);
                    }
                });
    }

    @Override
    public void onSucceed(Platform platform, ThirdPartyLogin.ThirdPartyUser data) {
        // Authorization succeeded; the bound check decides what follows. The progress dialog from
        // onLoginCommit stays up until LoginCheckObserver hides it.
        onWechatAuthorized(data);
    }

    @Override
    public void onCancel(Platform platform) {
        // Only the dialog is hidden and nothing else is reset, so the user can tap commit again.
        hideDialog();
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        hideDialog();
        toast(t.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Only callers that pass isCanBack=false lock the back key and skip HomeActivity after
        // login.
        canBack = getIntent().getBooleanExtra("isCanBack", true);
    }

    @Override
    protected void initView() {
        // Pads the status bar through the top_view placeholder view.
        getStatusBarConfig()
                .statusBarView(findViewById(R.id.top_view))
                .init();

        llLoginFirst = (LinearLayout) findViewById(R.id.ll_login_first);
        llLoginSecond = (LinearLayout) findViewById(R.id.ll_login_second);
        ivLoginIcon = (CircleImageView) findViewById(R.id.iv_login_icon);
        tvLoginName = (TextView) findViewById(R.id.tv_login_name);
        tvLoginType = (TextView) findViewById(R.id.tv_login_type);
        llLoginSmsCode = (LinearLayout) findViewById(R.id.ll_login_sms_code);
        llLoginPassword = (LinearLayout) findViewById(R.id.ll_login_password);
        etLoginSmsCode = (EditText) findViewById(R.id.et_login_sms_code);
        etLoginPassword = (EditText) findViewById(R.id.et_login_password);
        btnLoginCommit = (Button) findViewById(R.id.btn_login_commit);
        btnLoginChange = (Button) findViewById(R.id.btn_login_change);
        viewLoginLine = findViewById(R.id.view_login_line);

        // With no cached user, the first-time layout with only the WeChat button is shown.
        if (CashbookUserCache.getInstance().getUser() == null) {
            llLoginFirst.setVisibility(View.VISIBLE);
            llLoginSecond.setVisibility(View.GONE);
            btnLoginCommit.setText("微信一键登录");
        } else {
            llLoginFirst.setVisibility(View.GONE);
            llLoginSecond.setVisibility(View.VISIBLE);
            // The avatar uses the txmr drawable as both placeholder and error image.
            ImageLoader.with(this).load(CashbookUserCache.getInstance().getUser().getAvatar()).error(R.drawable.txmr).placeholder(R.drawable.txmr).into(ivLoginIcon);

            int lastLoginType = CashbookUserCache.getInstance().getLastLoginType();
            if (lastLoginType != -1) {
                if (lastLoginType == 1) {
                    // 微信登录
                    if (!TextUtils.isEmpty(CashbookUserCache.getInstance().getWechatNickName())) {
                        // The name is set only when a nickname was cached; otherwise the layout's
                        // own text stays.
                        tvLoginName.setText(CashbookUserCache.getInstance().getWechatNickName());
                    }
                    tvLoginType.setText("您上次通过微信登录");
                    btnLoginCommit.setText("微信一键登录");
                    llLoginSmsCode.setVisibility(View.GONE);
                    llLoginPassword.setVisibility(View.GONE);
                    viewLoginLine.setVisibility(View.GONE);
                } else if (lastLoginType == 2) {
                    // 手机登录
                    tvLoginName.setText(CashbookUserCache.getInstance().getUser().getMobile());
                    tvLoginType.setText("您上次通过手机号登录");
                    btnLoginCommit.setText("登录");
                    // Links the SMS code field to the commit button with isSmsCodeValid as the
                    // check, so the button follows the 4-character rule.
                    InputWatcherBuilder.with(this)
                            .addView(etLoginSmsCode)
                            .setMainView(btnLoginCommit)
                            .setListener(input -> isSmsCodeValid(input))
                            .build();
                    llLoginSmsCode.setVisibility(View.VISIBLE);
                    llLoginPassword.setVisibility(View.GONE);
                    viewLoginLine.setVisibility(View.VISIBLE);
                } else if (lastLoginType == 3) {
                    // 账号登录
                    tvLoginName.setText(CashbookUserCache.getInstance().getUser().getAccount());
                    tvLoginType.setText("您上次通过账号登录");
                    btnLoginCommit.setText("登录");
                    // The password field is watched with no custom listener, which leaves the
                    // check to InputWatcherBuilder's default.
                    InputWatcherBuilder.with(this)
                            .addView(etLoginPassword)
                            .setMainView(btnLoginCommit)
                            .build();
                    llLoginSmsCode.setVisibility(View.GONE);
                    llLoginPassword.setVisibility(View.VISIBLE);
                    viewLoginLine.setVisibility(View.VISIBLE);
                }
            } else {
                // A cached user whose last type is -1 gets the same first-time layout as having no
                // user at all.
                llLoginFirst.setVisibility(View.VISIBLE);
                llLoginSecond.setVisibility(View.GONE);
                btnLoginCommit.setText("微信一键登录");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child started here can close this screen by
        // returning RESULT_FINISH.
        if (resultCode == RESULT_FINISH) {
            finish();
        }
    }

    /**
     * One ButterKnife click handler serves all four views and dispatches on the view id.
     */
    @OnClick({R.id.btn_login_change, R.id.btn_login_commit, R.id.cv_login_countdown, R.id.ll_login_help})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_change: {
                showLoginTypeDialog();
                break;
            }
            case R.id.btn_login_commit: {
                onLoginCommit();
                break;
            }
            case R.id.cv_login_countdown: {
                // Sends the code to the cached user's mobile, so this view needs a cached user
                // that has a mobile.
                sendSmsCode(CashbookUserCache.getInstance().getUser().getMobile());
                break;
            }
            case R.id.ll_login_help: {
                // Logs analytics event "30003", then opens the help page in WebActivity with the
                // isHelp and isLogin flags set.
                UmengAnalytics.onEvent(this, "30003");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ApiConstants.WebUrls.helpCenter);
                intent.putExtra("isHelp", true);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Menu items depend on the last login type. LoginChangeActivity gets type=true for the phone
     * entries and type=false for the account entries, while the WeChat entry starts authorization
     * directly. For example, with last type 3, position 2 (phone login) opens LoginChangeActivity
     * with type=true. No menu is shown for any other last type.
     */
    private void showLoginTypeDialog() {
        List<String> dataList = new ArrayList<>();
        int lastLoginType = CashbookUserCache.getInstance().getLastLoginType();
        if (lastLoginType == -1 || lastLoginType == 1) {
            dataList.add("手机号登录");
            dataList.add("账号登录");
            new MenuDialogs.MenuDialog(this)
                    .setItems(dataList)
                    .setHeaderVisibility(View.GONE)
                    .setListener(new MenuDialogs.OnMenuItemListener() {
                        @Override
                        public void onItemClick(BaseDialog dialog, int position, Object data) {
                            // Two items here: position 0 (phone) gives true and position 1
                            // (account) gives false.
                            boolean type = position == 0 ? true : false;
                            Intent intent = new Intent(LoginActivity.this, LoginChangeActivity.class);
                            intent.putExtra("type", type);
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        } else if (lastLoginType == 2) {
            dataList.add("切换手机号");
            dataList.add("微信一键登录");
            dataList.add("账号登录");
            new MenuDialogs.MenuDialog(this)
                    .setItems(dataList)
                    .setHeaderVisibility(View.GONE)
                    .setListener(new MenuDialogs.OnMenuItemListener() {
                        @Override
                        public void onItemClick(BaseDialog dialog, int position, Object data) {
                            Intent intent = new Intent(LoginActivity.this, LoginChangeActivity.class);
                            switch (position) {
                                case 0:
                                    intent.putExtra("type", true);
                                    startActivityForResult(intent, 0);
                                    break;
                                case 1:
                                    // This activity is passed as the listener, so the result
                                    // reaches onSucceed, onCancel or onError just as on the
                                    // commit-button path.
                                    UmengAnalytics.login(LoginActivity.this, Platform.WECHAT, LoginActivity.this);
                                    break;
                                case 2:
                                    intent.putExtra("type", false);
                                    startActivityForResult(intent, 0);
                                    break;
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        } else if (lastLoginType == 3) {
            dataList.add("切换账号");
            dataList.add("微信一键登录");
            dataList.add("手机号登录");
            new MenuDialogs.MenuDialog(this)
                    .setItems(dataList)
                    .setHeaderVisibility(View.GONE)
                    .setListener(new MenuDialogs.OnMenuItemListener() {
                        @Override
                        public void onItemClick(BaseDialog dialog, int position, Object data) {
                            Intent intent = new Intent(LoginActivity.this, LoginChangeActivity.class);
                            switch (position) {
                                case 0:
                                    intent.putExtra("type", false);
                                    startActivityForResult(intent, 0);
                                    break;
                                case 1:
                                    UmengAnalytics.login(LoginActivity.this, Platform.WECHAT, LoginActivity.this);
                                    break;
                                case 2:
                                    intent.putExtra("type", true);
                                    startActivityForResult(intent, 0);
                                    break;
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Plain WeChat login with login type 3 and only the profile fields, used when the identity is
     * already bound or the user skips binding. On success it caches the WeChat nickname and sets
     * last type 1.
     */
    final void loginWithWechat(ThirdPartyLogin.ThirdPartyUser data) {
        // Shown again because LoginCheckObserver hides the earlier dialog before calling here.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("unionId", data.getUnionId());
        params.put("sex", data.getSex());
        params.put("accessToken", data.getToken());
        params.put("openId", data.getOpenId());
        params.put("nickName", data.getName());
        params.put("headerUrl", data.getAvatar());
        LoginApi.login(3, CashbookUserCache.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<LoginDataItem>() {

                    @Override
                    public void onSuccess(LoginDataItem model) {
                        saveLoginData(model);
                        CashbookUserCache.getInstance().setWechatNickName(data.getName());
                        CashbookUserCache.getInstance().setLoginType("登录方式：" + data.getName() + "（微信）");
                        CashbookUserCache.getInstance().setLastLoginType(1);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideDialog();
                        toast(errMsg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so when canBack is false the back key does nothing.
        if (canBack) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        EventBus.getDefault().post(new LoginCompleteEvent());

        uploadDeviceInfo();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncDataWorker.class).build();
        WorkManager.getInstance(this)
                .beginUniqueWork("syncAll", ExistingWorkPolicy.KEEP, request)
                .enqueue();

        hideDialog();

        // HomeActivity opens only in the normal flow; with isCanBack=false this screen just
        // finishes and the previous screen shows again.
        if (canBack) {
            startActivity(HomeActivity.class);
        }
        finish();
    }

    /**
     * Reports device brand, model, OS release, SDK level, network type name, app version and the
     * cached registration id (as uuid). The mobile is added only when one is cached. Success and
     * failure are both ignored, and the call is not bound to this activity's lifecycle, so it can
     * complete after finish.
     */
    private void uploadDeviceInfo() {
        DeviceInfoParams infoParams = new DeviceInfoParams();
        infoParams.setBrand(Build.BRAND);
        infoParams.setModel(Build.MODEL);
        infoParams.setSysVersion(Build.VERSION.RELEASE);
        infoParams.setSysVersionNum(String.valueOf(Build.VERSION.SDK_INT));
        infoParams.setNetType(NetworkUtils.getNetworkType().name());
        infoParams.setVersion(AppConfig.getVersionName());
        infoParams.setUuid(CashbookUserCache.getInstance().getRegistrationId());
        if (!TextUtils.isEmpty(CashbookUserCache.getInstance().getUser().getMobile())) {
            infoParams.setPhone(CashbookUserCache.getInstance().getUser().getMobile());
        }
        MiscApi.uploadDeviceInfo(infoParams).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }
}
