/*
 * Shows the installed version name. When the update entry is tapped, it asks the server for the
 * latest version and either opens an update dialog or reports that the app is already current.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.model.api.VersionService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.dialog.UpdateDialog;

public final class AboutActivity extends MyActivity {

    @BindView(R.id.tv_about_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mTvVersion.setText(String.format("当前版本：%s", AppConfig.getVersionName()));
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the update entry is routed here; the id check keeps other views from triggering a
     * version check.
     */
    @OnClick({R.id.tv_about_version_update})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_about_version_update) {
            checkAppVersion();
        }
    }


    /**
     * 检查版本更新
     */
    private void checkAppVersion() {
        VersionService.fetchCheckVersion().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<CheckVersionInfo>() {
            @Override
            public void onSuccess(CheckVersionInfo checkVersionInfo) {
                // A server isNeed value of 1 makes the update forced. The dialog appears only when
                // the server's versionNum is greater than the local version code, so with server
                // 12 and local 12 the toast is shown instead.
                boolean isNeed = checkVersionInfo.getIsNeed() == 1;
                int versionCode = AppConfig.getVersionCode();
                if (checkVersionInfo.getVersionNum() > versionCode) {
                    new UpdateDialog.Builder(AboutActivity.this)
                            .setName(checkVersionInfo.getVersion())
                            .setForceUpdate(isNeed)
                            .setContent(checkVersionInfo.getDescription())
                            .setUrl(checkVersionInfo.getUrl().trim())
                            .show();
                } else {
                    toast("当前已经是最新版本");
                }
            }

            // A failed check is silently ignored.
            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }
}
