/*
 * Screen shown after a crash, driven by the intent that the crash handler library starts it with.
 * initData reads the handler config from that intent and builds a crash report from the user
 * cache, app version, network type, device model and the full error details. It uploads the
 * report, ignoring the result, and then checks the server for a newer app version. A newer version
 * reveals the update button, and tapping it opens an update dialog built from the stored
 * versionInfo. The restart button relaunches the app with the same config. Both network calls are
 * bound to the activity's destroy event.
 */
package com.hjq.demo.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.VersionService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CrashLogParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.UpdateDialog;

/**
 * 崩溃异常拦截界面
 */
public final class CrashActivity extends MyActivity {

    /**
     * 版本信息
     */
    private CheckVersionInfo versionInfo;
    /**
     * Crash handler config read in initData; the restart button passes it back so the relaunch
     * uses the same settings.
     */
    private CaocConfig caocConfig;

    /**
     * Made visible only when loadVersionInfo finds a newer version, and it is the only path into
     * showUpdateDialog.
     */
    @BindView(R.id.btn_crash_update)
    AppCompatButton mTvUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initView() {
    }

    /**
     * 加载版本信息
     */
    private void loadVersionInfo() {
        // On success, the server's version number is compared with the installed version code. For
        // example, a server value of 12 against an installed 11 shows the button, while an equal
        // or lower value leaves it as it was. Failure is ignored, so the crash screen still works
        // without a network.
        VersionService
                .fetchCheckVersion()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<CheckVersionInfo>() {
                    @Override
                    public void onSuccess(CheckVersionInfo info) {
                        versionInfo = info;
                        int versionNum = AppConfig.getVersionCode();
                        if (versionInfo.getVersionNum() > versionNum) {
                            mTvUpdate.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    private void copyCrashInfo() {
        String crashInfo = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        ClipboardManager cm = ContextCompat.getSystemService(this, ClipboardManager.class);
        cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.crash_error_info), crashInfo));
    }

    /**
     * 显示更新弹窗
     */
    private void showUpdateDialog() {
        // versionInfo is only set by a successful check, which is also the only thing that reveals
        // the button. An isNeed value of 1 makes the update forced; the dialog is non-cancelable
        // in both cases, and the URL is trimmed before use.
        boolean doUpdate = versionInfo.getIsNeed() == 1;
        int versionNum = AppConfig.getVersionCode();
        if (versionInfo.getVersionNum() > versionNum) {
            new UpdateDialog.Builder(this)
                    .setName(versionInfo.getVersion())
                    .setCancelable(false)
                    .setForceUpdate(doUpdate)
                    .setContent(versionInfo.getDescription())
                    .setUrl(versionInfo.getUrl().trim())
                    .show();
        }
    }

    @Override
    protected void initData() {
        // Null when the activity was not started by the crash handler.
        caocConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        if (caocConfig == null) {
            // No crash config was passed in
            finish();
        }

        // The recorder id is set only when a user is cached; otherwise the report carries no user.
        CrashLogParams crashLogParams = new CrashLogParams();
        if (CashbookUserCache.getInstance().getUser() != null) {
            crashLogParams.setRecorderId(CashbookUserCache.getInstance().getUser().getId());
        }
        crashLogParams.setType("Android");
        crashLogParams.setVersion(AppConfig.getVersionName());
        crashLogParams.setNetType(NetworkUtils.getNetworkType().name());
        crashLogParams.setErrorTime(System.currentTimeMillis());
        crashLogParams.setModel(Build.MODEL);
        // If the registration id lookup throws, uuid stays null and the report text starts with
        // "UUID:null". The error details from the intent follow on the next line.
        String uuid = null;
        try {
            uuid = CashbookUserCache.getInstance().getRegistrationId();
        } catch (Exception ignored) {}
        crashLogParams.setException("UUID:" + uuid + "\n" + CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        if (CashbookUserCache.getInstance().getUser() != null) {
            crashLogParams.setRecorderId(CashbookUserCache.getInstance().getUser().getId());
        }
        // Both outcomes of the upload are ignored; subscribing through the lifecycle binding is
        // what actually sends the request.
        MiscApi.uploadCrashLog(crashLogParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
        // Runs after the upload is started, and independently of it.
        loadVersionInfo();
    }

    /**
     * Bound for the three buttons by the generated binding, with dispatch by view id.
     */
    @OnClick({R.id.btn_crash_update, R.id.btn_crash_restart, R.id.btn_crash_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crash_update:
                showUpdateDialog();
                break;

            case R.id.btn_crash_restart:
                CustomActivityOnCrash.restartApplication(this, caocConfig);
                break;

            case R.id.btn_crash_copy:
                // Copies the fixed literal shown; the confirmation toast appears only when
                // copyText returns true.
                if (ClipboardHelper.copyText("dqbh001")) {
                    toast("复制成功");
                }
                break;
            default:
                break;
        }
    }
}
