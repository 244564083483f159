/*
 * Settings screen for default asset accounts: it shows one level-1 default and a list of platforms
 * that have their own settings. initData loads the level-1 default account name, and onResume
 * reloads the platform list each time the screen comes back to the front, so platforms changed on
 * the detail screen show up. Picking a default through AssertListActivity saves it and reloads the
 * name. Adding a platform goes through CategoryControlActivity and then
 * AssetSettingDetailActivity, the same screen an existing platform opens. Both load callbacks use
 * views created in initView.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.ClickActionDefaults;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetSettingInfo;
import com.hjq.demo.entity.AssetSettingPlatformInfo;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.AssetSettingParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;
import java.util.List;

public final class AssetSettingActivity extends MyActivity implements ClickAction {

    private TextView defaultAccountText;
    private RecyclerView recyclerView;
    private PlatformAdapter adapter;
    /**
     * Backing list of the platform adapter. loadPlatforms empties and refills it in place, and
     * onPlatformClick indexes it by position.
     */
    private ArrayList<AssetSettingPlatformInfo> platforms = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_setting;
    }

    @Override
    protected void initData() {
        this.loadDefaultAccount();
    }

    @Override
    protected void initView() {
        this.defaultAccountText = (TextView) this.findViewById(R.id.tv_default_asset_account);
        SettingBar defaultAccount = (SettingBar) this.findViewById(R.id.sb_default_asset_account);
        SettingBar defaultAccountAdd = (SettingBar) this.findViewById(R.id.sb_default_asset_account_add);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        // The adapter is built over platforms itself, which is why clearing and refilling that
        // list is enough before notifyDataSetChanged.
        this.adapter = new PlatformAdapter(this.platforms);
        this.recyclerView.setAdapter(this.adapter);

        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            this.onPlatformClick(adapter, view, position);
        });

        // One listener serves both bars; onDefaultAccountClick tells them apart by view identity.
        this.setOnClickListener(v -> onDefaultAccountClick(defaultAccount, defaultAccountAdd, v), defaultAccount, defaultAccountAdd);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list after returning from the detail
        // or category screens, at the cost of one request per resume.
        this.loadPlatforms();
    }

    private void openCategoryPage() {
        Intent intent = new Intent(this, CategoryControlActivity.class);
        intent.putExtra("type", "other");
        intent.putExtra("recordType", 1);
        CashBookTypeEnum cashBookType = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH;
        intent.putExtra("cashbookTypeId", cashBookType.getId());
        intent.putExtra("cashbookTypeCode", cashBookType.getCode());
        // Any non-null result opens the detail screen whatever the result code; coming back with
        // no data opens nothing.
        this.startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int code, @Nullable Intent data) {
                if (data != null) {
                    Intent intent = new Intent(AssetSettingActivity.this, AssetSettingDetailActivity.class);
                    // The picked category maps onto the same three extras onPlatformClick sends,
                    // with the category code becoming platformCode, so a new platform opens the
                    // detail screen the same way an existing one does.
                    CategoryItem categoryItem = data.getParcelableExtra("category");
                    intent.putExtra("imgCode", categoryItem.getImgCode());
                    intent.putExtra("platformCode", categoryItem.getCode());
                    intent.putExtra("platformName", categoryItem.getName());
                    AssetSettingActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void onPlatformClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter built over platforms, so it indexes the same list.
        AssetSettingPlatformInfo info = this.platforms.get(position);
        Intent intent = new Intent(this, AssetSettingDetailActivity.class);
        intent.putExtra("platformName", info.getPlatformName());
        intent.putExtra("imgCode", info.getImgCode());
        intent.putExtra("platformCode", info.getPlatformCode());
        this.startActivity(intent);
    }

    private void onDefaultAccountClick(SettingBar defaultAccount, SettingBar defaultAccountAdd, View view) {
        // Compared by reference against the two bars captured in initView; any other view does
        // nothing.
        if (view == defaultAccount) {
            Intent intent = new Intent(this, AssertListActivity.class);
            intent.putExtra("isFromSetting", true);
            // The picker's answer comes back through handleAccountResult with the result code and
            // the returned intent.
            this.startActivityForResult(intent, (resultCode, data) -> this.handleAccountResult(resultCode, data));
        } else if (view == defaultAccountAdd) {
            this.openCategoryPage();
        }
    }

    private void handleAccountResult(int code, Intent data) {
        // With no data and RESULT_OK (the picker's "none" row) the text is cleared and a null account
        // id is saved. Backing out of the picker changes nothing.
        if (data != null) {
            AssertAccountItem info = data.getParcelableExtra("data");
            // The label is set at once from the picked item, and saveDefaultAccount reloads it
            // from the server after a successful save.
            this.defaultAccountText.setText(info.getName());
            this.saveDefaultAccount(info.getId());
        } else if (code == RESULT_OK) {
            this.defaultAccountText.setText("");
            this.saveDefaultAccount(null);
        }
    }

    private void loadDefaultAccount() {
        AssetSettingParams params = new AssetSettingParams();
        // Level 1 with no platform code is the setting this screen edits; saveDefaultAccount
        // writes the same level.
        params.setConfigLevel(1);
        AssetSettingModel.getAssetSettings(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssetSettingInfo>>() {
                    @Override
                    public void onSuccess(List<AssetSettingInfo> response) {
                        // Only the first setting is used. A null or empty answer leaves the label
                        // as it is, so text cleared by handleAccountResult stays cleared.
                        if (response != null && !response.isEmpty()) {
                            AssetSettingActivity.this.defaultAccountText.setText((response.get(0)).getAssetAccountName());
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void loadPlatforms() {
        AssetSettingModel.getAssetSettingPlatforms()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssetSettingPlatformInfo>>() {
                    @Override
                    public void onSuccess(List<AssetSettingPlatformInfo> response) {
                        // A null response keeps the old rows; failures are ignored, so the
                        // previous list stays on screen.
                        if (response != null) {
                            AssetSettingActivity.this.platforms.clear();
                            AssetSettingActivity.this.platforms.addAll(response);
                            AssetSettingActivity.this.adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void saveDefaultAccount(Integer assertAccountId) {
        AssetSettingParams params = new AssetSettingParams();
        params.setConfigLevel(1);
        // A null id is sent as is, which is how the "none" choice from the picker is stored.
        params.setAssetAccountId(assertAccountId);
        AssetSettingModel.saveAssetSetting(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Reloading after success makes the label show the name as the server
                        // returns it, not only the text set locally.
                        AssetSettingActivity.this.loadDefaultAccount();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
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
     * Non-static so convert can reach the activity's resources and package name for the icon
     * lookup.
     */
    class PlatformAdapter extends BaseQuickAdapter<AssetSettingPlatformInfo, BaseViewHolder> {
        public PlatformAdapter(@Nullable List<AssetSettingPlatformInfo> data) {
            super(R.layout.item_asset_setting, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssetSettingPlatformInfo item) {
            // imgCode, lowercased, names the drawable; for example "ABC" looks up "abc". A name
            // with no matching drawable resolves to id 0.
            helper.setImageResource(R.id.iv_platform_icon, AssetSettingActivity.this.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", AssetSettingActivity.this.getPackageName()));
            helper.setText(R.id.tv_platform_name, item.getPlatformName());
        }
    }
}
