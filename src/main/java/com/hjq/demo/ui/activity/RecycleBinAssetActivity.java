/*
 * Lets the user pick deleted asset accounts and restore them. initData loads the accounts into the
 * shared assets list. Row taps and the select-all row flip each item's select flag and update the
 * select-all icon. The restore button collects the selected ids and sends them to
 * AccountRequests.recoverDeletedAssetAccounts. On success each returned account gets the current
 * user's id, is saved through RecordDbHelper, and the screen finishes after a short delay. One
 * failure code shows an ad through VideoAdHelper and then retries with the ad flag set, and
 * VideoAdHelper is released in onDestroy.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.api.AccountRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class RecycleBinAssetActivity extends MyActivity {

    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.iv_all) ImageView mIvAll;
    /**
     * Shared by the adapter, the click handlers and restoreAssets. Selection is stored on the
     * items themselves through setSelect and isSelect.
     */
    private ArrayList<AssertAccountItem> assets = new ArrayList<>();
    private AssetAdapter adapter;
    /**
     * Toggled only by the select-all row. It decides which icon that row shows and whether
     * selectAll sets or clears every flag.
     */
    private boolean allSelected;

    @OnClick({ R.id.tv_resume, R.id.ll_all})
    public void OnClick(View view) {
        if (view.getId()==R.id.tv_resume) {
            // A restore started by a tap always passes false for the ad flag; true comes only from
            // the retry after an ad completes.
            restoreAssets(false);
        } else if (view.getId()==R.id.ll_all) {
            allSelected = !allSelected;
            if (allSelected) {
                mIvAll.setImageResource(R.drawable.icon_xz1);
            } else {
                mIvAll.setImageResource(R.drawable.icon_xz2);
            }
            selectAll(allSelected);
        }
    }

    /**
     * Overwrites every item's flag with the same value and redraws the whole list. The null check
     * covers the offline case, where initView never built the adapter.
     */
    private void selectAll(boolean selected) {
        for(AssertAccountItem item:assets) {
            item.setSelect(selected);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first unselected item and otherwise returns true, so an empty list counts as
     * all selected.
     */
    private boolean isAllSelected() {
        for(AssertAccountItem item:assets) {
            if(!item.isSelect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the selection at the moment it runs, so the retry after an ad picks up the current
     * ticks again. Example: items with ids 4, 7 and 9, with 4 and 9 ticked, send [4, 9]. Loading
     * is shown before the empty check, so the empty case must call showComplete before returning.
     */
    private void restoreAssets(boolean forAd) {
        showLoading();
        ArrayList<Integer> ids = new ArrayList<>();
        for (AssertAccountItem item:assets) {
            if (item.isSelect()) {
                ids.add(item.getId());
            }
        }
        // Nothing ticked: no request is made, and a toast asks the user to tick the asset accounts
        // to restore.
        if (ids.isEmpty()) {
            showComplete();
            toast("请勾选需要恢复的资产账号");
            return;
        }

        AccountRequests.recoverDeletedAssetAccounts(ids,forAd)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssertAccountItem>>() {
                    private void onRestoreDone() {
                        showComplete();
                        toast("恢复成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Every failure path dismisses the loading state first, before showing the
                        // ad or the toast.
                        showComplete();
                        // Error code 3200006: go through VideoAdHelper, then retry with forAd set
                        if (String.valueOf(3200006).equals(message)) {
                            VideoAdHelper.showVipAd(RecycleBinAssetActivity.this, new VideoAdHelper.CompleteCallback() {
                                @Override
                                public void onComplete() {
                                    restoreAssets(true);
                                }
                            });
                        } else {
                            toast(message);
                        }
                    }

                    @Override
                    public void onSuccess(List<AssertAccountItem> items) {
                        // Each restored account is tied to the cached current user before it is
                        // written to the local store.
                        for (AssertAccountItem item:items) {
                            item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            RecordDbHelper.saveAssetAccount(item);
                        }
                        // The loading state stays up for these 500 ms. onRestoreDone then
                        // dismisses it, shows a success toast and finishes the activity.
                        postDelayed(() -> onRestoreDone(), 500L);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_bin_asset;
    }

    @Override
    protected void initView() {
        // Same network gate as RecycleBinActivity: if isConnected() is false, the adapter is never created.
        if (!NetworkUtils.isConnected()) {
            showComplete();
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,0,R.drawable.rv_divider));
        adapter = new AssetAdapter(assets);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped item, redraws every row, then works out the select-all icon
                // again from all the items.
                AssertAccountItem item = assets.get(position);
                item.setSelect(!item.isSelect());
                RecycleBinAssetActivity.this.adapter.notifyDataSetChanged();
                if(isAllSelected()) {
                    mIvAll.setImageResource(R.drawable.icon_xz1);
                } else {
                    mIvAll.setImageResource(R.drawable.icon_xz2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The result handling works whether or not initView built the adapter: the list is still
        // filled and the empty or content state still chosen.
        AccountRequests.listAssetAccounts()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<AssertAccountItem>>() {
                    @Override
                    public void onSuccess(List<AssertAccountItem> items) {
                        assets.clear();
                        if (items!=null) {
                            assets.addAll(items);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Empty and null results both end in showEmpty, because a null result
                        // leaves the list cleared.
                        if (assets.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showError();
                        toast(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the superclass teardown on every destroy, whether or not an ad was shown.
        VideoAdHelper.release();
    }

    /**
     * Inner rather than static because convert calls the activity's getResources() and
     * getPackageName().
     */
    class AssetAdapter extends BaseQuickAdapter<AssertAccountItem, BaseViewHolder> {

        public AssetAdapter(@Nullable List<AssertAccountItem> data) {
            super(R.layout.item_recycle_bin_asset,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AssertAccountItem item) {
            if(item.isSelect()) {
                helper.setImageResource(R.id.iv_select,R.drawable.icon_xz1);
            } else {
                helper.setImageResource(R.id.iv_select,R.drawable.icon_xz2);
            }
            // The icon is the drawable named after the type code in lower case: code "ABC" looks
            // up the drawable "abc". getIdentifier returns 0 when no drawable has that name.
            helper.setImageResource(R.id.iv_icon,getResources().getIdentifier(item.getTypeCode().toLowerCase(), "drawable", getPackageName()));
            helper.setText(R.id.tv_name,item.getName());
            helper.setText(R.id.tv_remark,item.getRemark());
            helper.setText(R.id.tv_amount, NumberFormatUtil.formatCountWithUnit(item.getBalance()));
        }
    }
}
