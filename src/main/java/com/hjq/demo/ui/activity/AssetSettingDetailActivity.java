/*
 * Detail screen for one platform's default asset accounts, keyed by the "platformCode" extra. It
 * shows a level-2 default for the whole platform and a list of the platform's accounts with their
 * level-3 settings. Tapping either one opens AssertListActivity as a picker, and the answer is
 * saved at the matching level and then reloaded. A delete action, visible only when a level-2
 * setting exists, removes the platform's settings after confirmation and closes the screen.
 * initData fills the header from extras and starts both loads, so it depends on initView having
 * found the views first.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.ClickActionDefaults;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetSettingInfo;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.AssetSettingParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;
import java.util.List;

public final class AssetSettingDetailActivity extends MyActivity
        implements ClickAction {

    private TitleBar titleBar;
    private ImageView platformIcon;
    private TextView platformNameText;
    private TextView defaultAccountText;
    private TextView deleteButton;
    private RecyclerView recyclerView;
    private AccountAdapter adapter;
    /**
     * Backing list of AccountAdapter. loadAccounts refills it in place, and onAccountClick indexes
     * it by position.
     */
    private ArrayList<AssetSettingInfo> accounts = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_setting_detail;
    }

    @Override
    protected void initData() {
        String name = this.getIntent().getStringExtra("platformName");
        // The same name goes to both the title bar and the header text.
        this.titleBar.setTitle(name);
        this.platformNameText.setText(name);
        String imgCode = this.getIntent().getStringExtra("imgCode");
        // Without an imgCode the icon keeps what the layout gave it. Otherwise the lowercased code
        // names the drawable, for example "ABC" looks up "abc".
        if (!TextUtils.isEmpty(imgCode)) {
            this.platformIcon.setImageResource(this.getResources().getIdentifier(imgCode.toLowerCase(), "drawable", this.getPackageName()));
        }

        // The two requests run independently and may answer in either order; each one updates only
        // its own views.
        this.loadDefaultAccountText();
        this.loadAccounts();
    }

    @Override
    protected void initView() {
        this.titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        this.platformIcon = (ImageView) this.findViewById(R.id.iv_platform_icon);
        this.platformNameText = (TextView) this.findViewById(R.id.tv_platform_name);
        this.defaultAccountText = (TextView) this.findViewById(R.id.tv_default_asset_account);
        SettingBar defaultAccount = (SettingBar) this.findViewById(R.id.sb_default_asset_account);
        this.deleteButton = (TextView) this.findViewById(R.id.tv_delete);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        this.adapter = new AccountAdapter(this.accounts);
        this.recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            this.onAccountClick(adapter, view, position);
        });

        // Each view gets its own listener, so no dispatch by view identity is needed here.
        this.setOnClickListener(v -> onDefaultClick(v), defaultAccount);
        this.setOnClickListener(v -> onDeleteClick(v), this.deleteButton);
    }

    private void deletePlatform() {
        // Removal goes through deleteAssetSettingByPlatform with the platform code. The screen closes only on
        // success, and a failure leaves it open with no message.
        AssetSettingModel.deleteAssetSettingByPlatform(this.getIntent().getStringExtra("platformCode"))
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        AssetSettingDetailActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void pickAccount(int configLevel, Long id) {
        Intent intent = new Intent(this, AssertListActivity.class);
        intent.putExtra("isFromSetting", true);
        // configLevel and id are captured by the callback, so the answer is saved against the row
        // or default that was tapped, even though the picker runs as a separate screen.
        this.startActivityForResult(intent, (resultCode, data) -> this.handlePickedAccount(configLevel, id, resultCode, data));
    }

    /**
     * With no data, a null asset account id is saved at the same level only when the picker
     * answers RESULT_OK (its "none" row). Backing out of it changes nothing.
     */
    private void handlePickedAccount(int configLevel, Long id, int code, Intent data) {
        String accountText = "";
        if (data != null) {
            AssertAccountItem info = data.getParcelableExtra("data");
            accountText = info.getName();
            // The asset account id comes from the picked item, while the row's platform account id
            // travels separately as id.
            this.saveAccountConfig(configLevel, info.getId(), id);
        } else if (code == RESULT_OK) {
            this.saveAccountConfig(configLevel, null, id);
        } else {
            return;
        }

        // Only the level-2 label is set locally, and it becomes empty for the "none" choice.
        // Level-3 rows change when saveAccountConfig reloads the list.
        if (2 == configLevel) {
            this.defaultAccountText.setText(accountText);
        }

    }

    private void onAccountClick(BaseQuickAdapter adapter, View view, int position) {
        // Level 3 targets a single platform account, identified by the tapped row's platform
        // account id.
        this.pickAccount(3, (this.accounts.get(position)).getPlatformAccountId());
    }

    private void onDefaultClick(View view) {
        // Level 2 applies to the whole platform, so no platform account id is passed.
        this.pickAccount(2, null);
    }

    private void onDeleteClick(View view) {
        this.confirmDelete();
    }

    private void loadDefaultAccountText() {
        AssetSettingParams params = new AssetSettingParams();
        // Level 2 plus the platform code asks for the platform-wide default.
        params.setConfigLevel(2);
        params.setPlatformCode(this.getIntent().getStringExtra("platformCode"));
        AssetSettingModel.getAssetSettings(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssetSettingInfo>>() {
                    @Override
                    public void onSuccess(List<AssetSettingInfo> response) {
                        // The delete button shows only when a platform-wide default exists and
                        // hides for a null or empty answer. A failed request leaves its visibility
                        // unchanged.
                        if (response != null) {
                            if (!response.isEmpty()) {
                                // Only the first entry's name is shown.
                                AssetSettingDetailActivity.this.defaultAccountText.setText((response.get(0)).getAssetAccountName());
                                AssetSettingDetailActivity.this.deleteButton.setVisibility(View.VISIBLE);
                            } else {
                                AssetSettingDetailActivity.this.deleteButton.setVisibility(View.GONE);
                            }
                        } else {
                            AssetSettingDetailActivity.this.deleteButton.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void loadAccounts() {
        // Requested by platform code; a non-null response replaces the row list as is, and a null
        // one keeps the current rows.
        AssetSettingModel.getAssetSettingsByKey(this.getIntent().getStringExtra("platformCode"))
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssetSettingInfo>>() {
                    @Override
                    public void onSuccess(List<AssetSettingInfo> response) {
                        if (response != null) {
                            AssetSettingDetailActivity.this.accounts.clear();
                            AssetSettingDetailActivity.this.accounts.addAll(response);
                            AssetSettingDetailActivity.this.adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void saveAccountConfig(int configLevel, Integer assertAccountId, Long platformAccountId) {
        AssetSettingParams params = new AssetSettingParams();
        params.setConfigLevel(configLevel);
        params.setAssetAccountId(assertAccountId);
        params.setPlatformCode(this.getIntent().getStringExtra("platformCode"));
        // Only level 3 carries a platform account id; at level 2 the field is left unset even if
        // an id is passed.
        if (3 == configLevel) {
            params.setPlatformAccountId(platformAccountId);
        }

        AssetSettingModel.saveAssetSetting(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // A successful save reloads only what that level shows: the default label
                        // and delete button for level 2, the account list otherwise. A failure
                        // changes nothing on screen, although the level-2 label may already show
                        // the new choice.
                        if (2 == configLevel) {
                            AssetSettingDetailActivity.this.loadDefaultAccountText();
                        } else {
                            AssetSettingDetailActivity.this.loadAccounts();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Deletion runs only from onConfirm; onCancel sends nothing.
     */
    private void confirmDelete() {
        (new MessageDialogs.MessageDialog(this)).setTitle("确认删除").setMessage("删除该平台及其下所有账号上设置的默认提现资产账户")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        AssetSettingDetailActivity.this.deletePlatform();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    // Click handling delegates to the interface's default implementations.
    @Override
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        ClickActionDefaults.setOnClickListener(this, listener, ids);
    }

    @Override
    public void setOnClickListener(View... views) {
        ClickActionDefaults.setOnClickListener(this, views);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener, View... views) {
        ClickActionDefaults.setOnClickListener(this, listener, views);
    }

    @Override
    public void onClick(View view) {
        ClickActionDefaults.onClick(this, view);
    }

    @Override
    public void setOnClickListener(int... ids) {
        ClickActionDefaults.setOnClickListener(this, ids);
    }

    /**
     * Each row shows the platform account name and the asset account set for it, exactly as
     * loadAccounts received them.
     */
    class AccountAdapter extends BaseQuickAdapter<AssetSettingInfo, BaseViewHolder> {
        public AccountAdapter(@Nullable List<AssetSettingInfo> data) {
            super(R.layout.item_asset_setting_detail, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssetSettingInfo item) {
            helper.setText(R.id.tv_platform_account_name, item.getPlatformAccountName());
            helper.setText(R.id.tv_platform_account_asset, item.getAssetAccountName());
        }
    }
}
