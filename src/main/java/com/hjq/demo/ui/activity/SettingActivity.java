/*
 * Settings screen: initData starts a network fetch whose result fills qqKey, initView fills the
 * version text and the push switch from CashbookUserCache, and onClick sends each bound row to
 * another screen or to the customer-service chat. The push switch stops or resumes JPush and
 * writes the choice back to the cache, so the switch shows the stored value the next time the
 * screen opens. The customer-service row depends on qqKey having been fetched earlier, and
 * openQqChat builds a deep-link intent from it. When a LogoutEvent is delivered, the screen
 * closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.model.ApiConstants;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 设置页面
 */
public final class SettingActivity extends MyActivity {

    @BindView(R.id.sb_setting_about)
    SettingBar mSbAbout;

    @BindView(R.id.sw_setting_push)
    SwitchButton mSwPush;

    /**
     * Filled only by a successful fetchQQInfo in initData. It stays null if isConnected() returns false or
     * the request fails, and the customer-service click then does nothing.
     */
    private String qqKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // The fetch runs only when a connection is reported at this point and is not retried
        // later, so an offline start leaves qqKey null for this screen instance.
        if (NetworkUtils.isConnected()) {
            MiscApi.fetchQQInfo()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<QQInfo>() {
                        @Override
                        public void onSuccess(QQInfo info) {
                            qqKey = info.getQqKey();
                        }

                        // Failures are ignored, so qqKey keeps its earlier value, which is null on
                        // first load.
                        @Override
                        public void onFailure(String message) {

                        }
                    });
        }
    }

    @Override
    protected void initView() {
        mSbAbout.setRightText(AppConfig.getVersionName());
        // setChecked runs before the listener is attached, so this starting value does not call
        // resumePush or stopPush and shows no toast.
        mSwPush.setChecked(CashbookUserCache.getInstance().isPush());
        mSwPush.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                if (checked) {
                    JPushInterface.resumePush(SettingActivity.this);
                    toast("推送已开启");
                } else {
                    JPushInterface.stopPush(SettingActivity.this);
                    toast("推送已关闭");
                }
                // The flag is stored for both states after the push call, so the next initView
                // starts the switch from this value.
                CashbookUserCache.getInstance().setPush(checked);
            }
        });
    }

    /**
     * Each id listed here needs a matching case below; an id bound without a case gets clicks that
     * do nothing.
     */
    @OnClick({R.id.sb_setting_about, R.id.sb_setting_personal_data, R.id.sb_setting_cashbook,
            R.id.sb_setting_privacy, R.id.sb_setting_member, R.id.sb_setting_custom_service,
            R.id.sb_setting_main_setting, R.id.sb_setting_wz_keep_setting, R.id.sb_setting_recycle_bin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_about:
                //关于应用
                this.startActivity(AboutActivity.class);
                break;
            case R.id.sb_setting_personal_data:
                //个人资料
                this.startActivity(PersonalDataActivity.class);
                break;
            case R.id.sb_setting_cashbook:
                //账本设置
                this.startActivity(SettingCashbookActivity.class);
                break;
            case R.id.sb_setting_privacy:
                //跳转隐私服务协议界面
                H5Activity.start(this, ApiConstants.WebUrls.privacyPolicy);
                break;
            case R.id.sb_setting_member:
                //账本成员
                Intent intent = new Intent(this, AccountBooksMemberActivity.class);
                // The member screen reads the boolean extra under the key "isSetting"; its effect
                // is defined on that screen.
                intent.putExtra("isSetting", true);
                this.startActivity(intent);
                break;
            case R.id.sb_setting_custom_service:
                //跳转QQ客服
                UmengAnalytics.onEvent(this, "30004");
                // This runs before qqKey is looked at. If AppUtils.isAppInstalled returns false for the QQ package,
                // the click only shows a toast. The analytics event above is sent either way.
                if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    toast("请安装QQ");
                    return;
                }
                // A null or empty key, from an offline start or a failed fetch, makes the click do
                // nothing after the install check. The boolean from openQqChat is ignored, so a
                // failed launch shows nothing.
                if (!TextUtils.isEmpty(qqKey)) {
                    openQqChat(qqKey);
                }
                break;
            case R.id.sb_setting_main_setting:
                //主界面设置
                this.startActivity(MainSettingActivity.class);
                break;
            case R.id.sb_setting_recycle_bin:
                //回收站
                this.startActivity(RecycleBinActivity.class);
                break;
            case R.id.sb_setting_wz_keep_setting:
                this.startActivity(SettingBrushActivity.class);
                break;
        }
    }

    /**
     * Delivery on the main thread means finish() runs on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        this.finish();
    }

    /**
     * Concatenates the key as given, with no encoding, onto the end of a fixed deep-link URI and
     * starts an implicit intent. Returns false when startActivity throws, for example when no
     * installed app handles the scheme.
     */
    public boolean openQqChat(String qqKey) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqKey));
        try {
            this.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
