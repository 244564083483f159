/*
 * Settings screen whose two switches show cached preferences and whose other rows each open a
 * related activity. Turning the remember-asset switch uploads the choice, updates the cache only
 * on success, and flips the switch back without re-triggering its listener on failure. The
 * vibration switch writes the cache directly with no request. One onCheckedChanged handles both
 * switches by comparing which view fired.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.widget.view.SwitchButton;

/**
 * 常用功能
 */
public final class CommonFunctionActivity extends MyActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.sw_common_function_remember_asset)
    SwitchButton mSwRememberAsset;
    @BindView(R.id.sw_common_function_vibration)
    SwitchButton mSwOpenVibration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_function;
    }

    @Override
    protected void initView() {
        // Each switch gets its checked state before its listener is attached, so filling in the
        // cached value does not trigger an upload.
        mSwRememberAsset.setChecked(CashbookUserCache.getInstance().isRememberLastAsset());
        mSwRememberAsset.setOnCheckedChangeListener(this);

        mSwOpenVibration.setChecked(CashbookUserCache.getInstance().isRecordVibration());
        mSwOpenVibration.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Every listed id starts one activity with no extras. Ids not matched below, such as the
     * bill-export row's pairing, fall through to the activities shown or to default.
     */
    @OnClick({R.id.sb_setting_task_account, R.id.sb_setting_asset, R.id.sb_setting_remind, R.id.sb_setting_tx_default_asset_account, R.id.sb_setting_category_normal, R.id.sb_setting_category_brush, R.id.sb_setting_platform_account, R.id.sb_setting_brush_bind, R.id.sb_common_batch, R.id.sb_common_bill_export, R.id.sb_common_bill_import, R.id.sb_common_recycle_bin})
    public void OnClick(View view) {
        switch (view.getId()) {
            // 设置默认记账账户
            case R.id.sb_setting_tx_default_asset_account:
                // 进入账户设置页面
                startActivity(AssetSettingActivity.class);
                break;
            // 普通记账分类设置
            case R.id.sb_setting_category_normal:
                startActivity(SettingCategoryNormalActivity.class);
                break;
            // 刷钻记账分类设置
            case R.id.sb_setting_category_brush:
                startActivity(SettingCategoryBrushActivity.class);
                break;
            // 资产账户设置
            case R.id.sb_setting_asset:
                startActivity(SettingAssetActivity.class);
                break;
            // 赚钱任务账户
            case R.id.sb_setting_task_account:
                startActivity(SettingTaskAccountActivity.class);
                break;
            // 平台账号设置
            case R.id.sb_setting_platform_account:
                startActivity(SettingPlatformAccountActivity.class);
                break;
            // 网赚绑定
            case R.id.sb_setting_brush_bind:
                startActivity(CommonBrushBindActivity.class);
                break;
            // 提醒管理
            case R.id.sb_setting_remind:
                startActivity(SettingRemindControlActivity.class);
                break;

            // 批量设置
            case R.id.sb_common_batch:
                startActivity(BatchActivity.class);
                break;
            // 账单导入
            case R.id.sb_common_bill_import:
                startActivity(BillImportActivity.class);
                break;
            case R.id.sb_common_bill_export:
                startActivity(BillExportActivity.class);
                break;
            // 回收站
            case R.id.sb_common_recycle_bin:
                startActivity(RecycleBinActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows loading and sends the flag as 1 or 0. The cache is written only after the server
     * accepts it, so cache and server stay in step.
     */
    private void saveLastAccount(SwitchButton view, boolean isChecked) {
        showLoading();
        UserHabitParams habitParams = new UserHabitParams();
        habitParams.setIsLastAccount(isChecked ? 1 : 0);
        MiscApi.uploadUserHabit(habitParams).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String errorMessage) {
                showComplete();
                toast(errorMessage);
                // The switch has already moved, so a failed upload puts it back to the value it
                // had before the tap.
                revertSwitch(view, isChecked);
            }

            @Override
            public void onSuccess(String string) {
                CashbookUserCache.getInstance().setRememberLastAsset(isChecked);
                showComplete();
                toast("修改成功");
            }
        });
    }

    /**
     * 还原按钮状态
     */
    private void revertSwitch(SwitchButton view, boolean isChecked) {
        // Detaching the listener while resetting stops the revert from calling onCheckedChanged
        // and sending another upload. The listener is then reattached.
        view.setOnCheckedChangeListener(null);
        view.setChecked(!isChecked);
        view.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (view == mSwRememberAsset) {
            saveLastAccount(view, isChecked);
        } else if (view == mSwOpenVibration) {
            // Vibration is stored only in the local cache; no request is made and nothing can fail
            // here.
            CashbookUserCache.getInstance().setRecordVibration(isChecked);
        }
    }
}
