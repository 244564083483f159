/*
 * Lists the user's asset accounts grouped by type and lets each one be edited or deleted. initData
 * fetches the list from AssetModel and flattens it into sections, one header entry per group
 * followed by one entry per account. The adapter reads that same list, so the list is changed in
 * place and then notifyDataSetChanged is called. Delete asks for confirmation, calls the server,
 * removes the local record and reloads; edit opens SettingAssetEditActivity with the account as a
 * Parcelable. An AssetUpdateEvent reloads through initData, and the right title-bar click opens
 * the add screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.ui.adapter.SettingAssetAdapter;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.section.AssertSection;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingAssetActivity extends MyActivity {

    @BindView(R.id.rv_setting_asset)
    RecyclerView mRv;

    /**
     * The adapter holds this list by reference, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<AssertSection> sections = new ArrayList<>();
    /**
     * Created in initView and used by the success callback in initData.
     */
    private SettingAssetAdapter adapter;

    /**
     * If isConnected() returns false, a toast is shown and nothing is sent. On success the local record is
     * removed too, and the whole list is reloaded.
     */
    private void deleteAsset(AssertAccountItem asset) {
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        // The callbacks capture asset, and its id is used both for the request and for the local
        // delete.
        AssetModel.deleteAsset(asset.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(SettingAssetActivity.this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer s) {
                        // The local record is removed only after the server confirms, so a failed
                        // request leaves both copies in place.
                        RecordDbHelper.deleteAssetAccount(asset.getId());
                        initData();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Only onConfirm starts the delete, and the dialog closes right after the request starts
     * without waiting for its result.
     */
    private void confirmDeleteAsset(AssertAccountItem asset) {
        new MessageDialogs.MessageDialog(SettingAssetActivity.this)
                .setTitle("删除资产")
                .setMessage("是否删除资产")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAsset(asset);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_asset;
    }

    @Override
    protected void initData() {
        // Needs isConnected() to return true and a logged-in user. Otherwise the unavailable state shows and
        // existing rows are left untouched.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            AssetModel.getAssetAccountInfo()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<AssertListItem>() {
                        @Override
                        public void onSuccess(AssertListItem assertListItem) {
                            // Clearing first makes a reload replace the rows instead of appending
                            // to them. An empty response leaves the list empty, and showEmpty
                            // runs.
                            sections.clear();
                            for (AssertListItem.AccountsBean bean : assertListItem.getAccounts()) {
                                // Example: groups A with 2 accounts and B with 1 give 5 entries
                                // (header A, a1, a2, header B, b1), so adapter positions count the
                                // headers too.
                                sections.add(new AssertSection(true, bean.getName(), bean.getAccountList()));
                                for (AssertAccountItem item : bean.getAccountList()) {
                                    // Each account is tagged with its group code here; the edit
                                    // screen reads getParentTypeCode to choose which fields to
                                    // show.
                                    item.setParentTypeCode(bean.getCode());
                                    sections.add(new AssertSection(item));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (sections.isEmpty()) {
                                showEmpty();
                            } else {
                                showComplete();
                            }
                        }

                        // On failure, the previous rows and view state are kept.
                        @Override
                        public void onFailure(String message) {

                        }
                    });
        } else {
            //无网络或未登录
            showError();
        }
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAssetAdapter(sections, this);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes sections directly, matching the flattened list the adapter was
                // given; header rows are skipped.
                AssertSection section = sections.get(position);
                if (section.isHeader) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_item_setting_asset_section_delete:
                        //删除项
                        confirmDeleteAsset((AssertAccountItem) section.t);

                        break;
                    case R.id.iv_item_setting_asset_section_edit:
                        //编辑
                        Intent intent = new Intent(SettingAssetActivity.this, SettingAssetEditActivity.class);
                        // Passed as the "data" extra, which SettingAssetEditActivity reads in
                        // initView.
                        intent.putExtra("data", (Parcelable) section.t);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetUpdateEvent(AssetUpdateEvent assetUpdateEvent) {
        // Reloads from the server each time an edit screen posts an update.
        initData();
    }

    @Override
    public void onRightClick(View v) {
        startActivity(AssetAddActivity.class);
    }
}
