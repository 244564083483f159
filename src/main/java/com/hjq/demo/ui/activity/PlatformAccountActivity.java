/*
 * Shows the accounts of one platform named in the launching intent and lets the user pick one,
 * rename or delete an account, reorder the list by dragging, and open an add screen or a settings
 * screen. Every onResume fetches the accounts into accountList. The adapter uses that same list as
 * its data, so drags and adapter.remove change it directly. The pick, or the kept selectedItem on
 * leaving, goes back to the caller through setResult. A single banner ad at the
 * "selectPlatformAccount" position comes from one of two SDKs, and loadNextAd tries the configured
 * backup once if the primary fails.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the banner SDK's listener: loadTencentAd passes this to
 * UnifiedBannerView, so onADReceive, onNoAD and the other callbacks below run for the
 * Tencent-branch banner.
 */
public final class PlatformAccountActivity extends MyActivity
        implements UnifiedBannerADListener {

    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.rv_platform_account) RecyclerView mRv;
    @BindView(R.id.tv_platform_account_sort) TextView mTvSort;
    @BindView(R.id.fl_container) FrameLayout mExpressContainer;

    /**
     * Built in initView over accountList, so the adapter and this activity share one list object.
     */
    private PlatformAccountAdapter adapter;
    /**
     * Never replaced: loadAccounts clears and refills it in place so the adapter keeps pointing at
     * the live data.
     */
    private ArrayList<PlatformAccountItem> accountList = new ArrayList<>();
    private String platformName;
    private String platformCode;
    /**
     * True while drag reordering is on; flipped in OnClick and checked by onBackPressed to offer
     * saving.
     */
    private boolean sortMode;

    /**
     * Attached to the list once in initView; drags only start after enableDragItem hands it to the
     * adapter in sort mode.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * One ad object per SDK; whichever was loaded is released in onDestroy.
     */
    private UnifiedBannerView bannerAd;
    private TTNativeExpressAd expressAd;

    /**
     * Starts as the primary code and is overwritten with the backup code by loadNextAd; every
     * status report uses the current value.
     */
    private String adCode;
    private AdStrategy.AdPositionVoListBean adPosition;
    /**
     * Set on the first backup attempt and never cleared in this class, which limits backups to
     * one.
     */
    private volatile boolean adLoading;

    private TTAdNative adNative;

    //选择的账号
    private PlatformAccountItem selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_account;
    }

    /**
     * Ads load only for a logged-in user with this ad switch on and a non-empty code list;
     * otherwise the method returns and the container keeps its layout state. The first entry whose
     * position is "selectPlatformAccount" wins.
     */
    @Override
    protected void initData() {
        if (!CashbookUserCache.getInstance().hasLogin() || !CashbookUserCache.getInstance().isAdSelectPlatformAccountOpen() || CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
            return;
        }
        for (AdStrategy.AdPositionVoListBean adPv0ListBean : CashbookUserCache.getInstance().getAdCodeList()) {
            if ("selectPlatformAccount".equals(adPv0ListBean.getAdPosition())) {
                adPosition = adPv0ListBean;
                break;
            }
        }
        if (adPosition != null) {
            adCode = adPosition.getAdCode();
            // Constant-first equals keeps a null company from throwing; an unknown company loads
            // no ad and leaves the container as it is.
            if ("TENCENT".equals(adPosition.getAdCompany())) {
                loadTencentAd().loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                loadByteDanceAd();
            }
        } else {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the current selection ("account", may be null), the platform name and code from the
     * intent; a null name would show as "null" in the title.
     */
    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "70004");
        selectedItem = (PlatformAccountItem) getIntent().getSerializableExtra("account");
        platformName = getIntent().getStringExtra("name");
        platformCode = getIntent().getStringExtra("code");
        mTitleBar.setTitle(platformName + "平台账号");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        adapter = new PlatformAccountAdapter(accountList);
        // The drag callback wraps the adapter, so a drag moves entries inside the adapter's data,
        // which is accountList.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                // Renumbers sort values from the new list order so saveSortOrder sends consistent
                // positions; dragging the third of three accounts to the top gives it 0 and the
                // former first two 1 and 2.
                for (int i = 0; i < accountList.size(); i++) {
                    PlatformAccountItem item = accountList.get(i);
                    item.setSort(i);
                }
            }
        });
        mRv.setAdapter(adapter);
        // Select mode is the default; OnClick swaps this listener when sort mode toggles.
        adapter.setOnItemClickListener(createItemClickListener());
        // Edit and delete clicks only arrive in normal mode, because convert registers those child
        // listeners only when dragMode is false.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_platform_account_edit:
                        showEditDialog(accountList.get(position));
                        break;
                    case R.id.iv_item_platform_account_delete: {
                        confirmDelete(position);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        // Only shows the error state; loadAccounts still runs from onResume.
        if (!NetworkUtils.isConnected()) {
            showError();
        }
    }


    /**
     * 显示修改平台账号对话框
     */
    private void showEditDialog(PlatformAccountItem item) {
        // Auto-dismiss is off so the dialog stays open after a rejected input. Empty text and an
        // unchanged name only toast; just a real change calls updateAccount and closes the dialog.
        new InputDialogs.InputDialogBuilder(this)
                .setTitleText("请输入修改的平台账号名称")
                .setInputText(item.getAccount())
                .setCancelText("取消")
                .setConfirmText("确认")
                .setAutoDismiss(false)
                .setOnConfirmListener(new InputDialogs.InputListener() {
                    @Override
                    public void onCancel(BaseDialog2 baseDialog2) {
                        baseDialog2.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog2 baseDialog2, String text) {
                        if (TextUtils.isEmpty(text)) {
                            toast("平台账号名称不能为空");
                        } else if (item.getAccount().equals(text)) {
                            toast("平台账号名称无修改");
                        } else {
                            updateAccount(item, text);
                            baseDialog2.dismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * 显示删除平台账号对话框
     */
    private void confirmDelete(int position) {
        // The row position is captured when the icon is tapped and used only on confirm; cancel
        // does nothing.
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除平台账号")
                .setMessage("是否删除平台账号")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        deleteAccount(position);
                    }

                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                })
                .show();
    }


    /**
     * 调用接口修改平台账号
     *
     * @param item    平台账号
     * @param account 修改后的名称
     */
    private void updateAccount(PlatformAccountItem item, String account) {
        // Sends the account id, new name and platform code. On success it also renames the locally
        // stored records by account id and then reloads the list, so rows and selectedItem show
        // the new name. On failure it only toasts, and the list is unchanged.
        PlatformAccountModParams params = new PlatformAccountModParams();
        params.setId(item.getId());
        params.setAccount(account);
        params.setPlatform(item.getPlatformCode());
        AccountService.modifyPlatformAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new ApiSingleObserver<PlatformAccountItem>() {
                    @Override
                    public void onSuccess(PlatformAccountItem result) {
                        toast("修改成功");
                        RecordDbHelper.updatePlatformAccountCode(item.getId(), account);
                        loadAccounts();
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });
    }

    /**
     * 调用接口保存排序顺序
     */
    private void saveSortOrder(boolean finishWhenSave) {
        // Uploads the whole accountList with the sort values set when the last drag ended. When
        // finishWhenSave is true the screen closes only after the server accepts; on failure the
        // user stays with a toast.
        AccountService.savePlatformAccounts(accountList)
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast("排序成功");
                        if (finishWhenSave) {
                            finishWithResult();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        toast(errorMsg);
                    }
                });
    }


    /**
     * 调用接口删除平台账号
     *
     * @param position 删除账号index
     */
    private void deleteAccount(int position) {
        // Guards against an empty list before indexing with the tapped position.
        if (accountList.isEmpty()) {
            return;
        }
        PlatformAccountItem platformAccountItem = accountList.get(position);
        AccountService.deletePlatformAccount(platformAccountItem.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("删除成功");
                        // adapter.remove also takes the entry out of accountList, since both share
                        // the list, so the checks below see the shortened list.
                        adapter.remove(position);
                        if (selectedItem != null) {
                            // The selection is compared by account name, not id. With [A, B, C], A
                            // selected and index 0 deleted, the list becomes [B, C] and B becomes
                            // selected; deleting the last account clears the selection and shows
                            // the empty state.
                            boolean isDeletedSelected = platformAccountItem.getAccount().equals(selectedItem.getAccount());
                            if (accountList.isEmpty()) {
                                selectedItem = null;
                                showEmpty();
                            } else if (isDeletedSelected) {
                                selectedItem = accountList.get(0);
                            }
                        } else {
                            if (accountList.isEmpty()) {
                                showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        toast(e);
                    }
                });
    }

    /**
     * Returns result code 11003 with the "data" extra when a selection exists, otherwise 11004
     * with no extra, then closes.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (selectedItem != null) {
            intent.putExtra("data", selectedItem);
            setResult(11003, intent);
        } else {
            setResult(11004, intent);
        }
        finish();
    }

    /**
     * 获取选择账号的点击事件
     *
     * @return 点击事件
     */
    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        // Returns the tapped row itself and closes at once, without touching selectedItem or
        // saving any order.
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("data", accountList.get(position));
                setResult(11003, intent);
                finish();
            }
        };
    }

    /**
     * 获取排序界面点击事件
     *
     * @return 点击事件
     */
    private BaseQuickAdapter.OnItemClickListener createSortClickListener() {
        // Does nothing, so taps in sort mode neither select nor close the screen while rows are
        // being dragged.
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        };
    }

    /**
     * 调用接口加载平台账号
     */
    private void loadAccounts() {
        // On success the list is cleared and refilled in place. selectedItem is swapped for the
        // fresh object with the same id so a rename is carried into the result. If that id is
        // gone, the old object stays. Failure is ignored and the previous rows remain.
        AccountService.fetchPlatformAccounts(platformCode)
                .as(RxLifecycleUtils.bindUntilDestroy(PlatformAccountActivity.this))
                .subscribe(new ApiSingleObserver<List<PlatformAccountItem>>() {
                    @Override
                    public void onSuccess(List<PlatformAccountItem> list) {
                        accountList.clear();
                        for (PlatformAccountItem item : list) {
                            if (selectedItem != null) {
                                if (item.getId().equals(selectedItem.getId())) {
                                    //都要更新，如果有改名的情况
                                    selectedItem = item;
                                }
                            }
                            accountList.add(item);
                        }
                        adapter.notifyDataSetChanged();
                        if (accountList.isEmpty()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }
                });
    }

    /**
     * Handles the sort toggle and the settings button.
     */
    @OnClick({R.id.tv_platform_account_sort, R.id.tv_setting_asset_setting})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_platform_account_sort) {
            // Leaving sort mode restores the label and select listener, turns dragging off, saves
            // the order without closing and brings back the add icon. Entering it enables dragging
            // by the row's drag handle and hides the add icon so no new account is added mid-sort.
            if (sortMode) {
                mTvSort.setText("排序");
                adapter.disableDragItem();
                adapter.setOnItemClickListener(createItemClickListener());
                saveSortOrder(false);
                mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            } else {
                mTvSort.setText("完成");
                adapter.enableDragItem(itemTouchHelper, R.id.iv_item_platform_account_drag, false);
                adapter.setOnItemClickListener(createSortClickListener());
                mTitleBar.setRightIcon(null);
            }
            // The flag flips after the branch above, then the adapter re-renders every row for the
            // new mode.
            sortMode = !sortMode;
            adapter.setDragMode(sortMode);
        } else if (view.getId() == R.id.tv_setting_asset_setting) {
            Intent secondMenuSettingIntent = new Intent(PlatformAccountActivity.this, AssetSettingDetailActivity.class);
            secondMenuSettingIntent.putExtra("imgCode", getIntent().getStringExtra("imgCode"));
            secondMenuSettingIntent.putExtra("platformName", platformName);
            secondMenuSettingIntent.putExtra("platformCode", platformCode);
            startActivity(secondMenuSettingIntent);
        }
    }

    /**
     * 创建TTAdNative对象并请求Banner模板广告
     */
    private void loadByteDanceAd() {
        // A fresh ad loader is made on each call, so a backup request does not reuse the primary's
        // loader.
        adNative = AdSdkManager.getInstance().createAdNative(this);
        loadExpressAd();
    }

    /**
     * Clears any earlier ad view, then asks for one banner sized to the full screen width in
     * pixels, with 0 passed as the height.
     */
    private void loadExpressAd() {
        mExpressContainer.removeAllViews();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        float expressViewWidth = point.x;
        float expressViewHeight = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // The null check matters because onDestroy nulls the container and SDK callbacks
                // can still arrive afterwards.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                // Reports the SDK's error code and message, then tries the backup position.
                AdStatusHelper.requestAdStatusForActivity(PlatformAccountActivity.this, adCode, AdEventType.AD_ERROR, code, message);
                loadNextAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns quietly: no backup attempt and the container is not
                // hidden.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Kept so onDestroy can release it; listeners are bound before render so render
                // results reach them.
                expressAd = ads.get(0);
                bindExpressAd(expressAd);
                expressAd.render();
                AdStatusHelper.postAdStatus(PlatformAccountActivity.this, adCode, AdEventType.AD_LOADED);
            }

        });
    }

    /**
     * The ad view is put into the container only on render success; a render failure is reported
     * and falls through to the backup.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdStatusHelper.postAdStatus(PlatformAccountActivity.this, adCode, AdEventType.AD_CLICKED);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatus(PlatformAccountActivity.this, adCode, AdEventType.AD_SHOWN);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatus(PlatformAccountActivity.this, adCode, AdEventType.AD_RENDER_FAIL);
                loadNextAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdStatusHelper.postAdStatus(PlatformAccountActivity.this, adCode, AdEventType.AD_RENDER_SUCCESS);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Passes false, so the SDK's own dislike callback is used rather than the custom dialog.
        setupDislike(ad, false);
    }

    /**
     * With myBind true, a custom DislikeDialog is built from the ad's filter words and skipped
     * when there are none; with false the SDK callback is used. Either way picking a reason clears
     * and hides the container.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean myBind) {
        if (myBind) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Any earlier banner is removed and destroyed first, so a backup replaces the primary instead
     * of stacking. The refresh interval is set to 0. The caller must call loadAD on the returned
     * view to start the request.
     */
    private UnifiedBannerView loadTencentAd() {
        if (bannerAd != null) {
            mExpressContainer.removeView(bannerAd);
            bannerAd.destroy();
        }
        bannerAd = new UnifiedBannerView(this, adCode, this);
        bannerAd.setRefresh(0);
        if (mExpressContainer != null) {
            mExpressContainer.addView(bannerAd, createBannerLayoutParams());
        }
        return bannerAd;
    }

    /**
     * Full screen width and a height of width divided by 6.4, rounded; a 1080 px wide screen gives
     * 168.75, rounded to 169 px.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int adWidth = point.x;
        int adHeight = Math.round(adWidth / 6.4F);
        return new FrameLayout.LayoutParams(adWidth, adHeight);
    }

    /**
     * 主广告失败时只尝试一次备用广告
     */
    private void loadNextAd() {
        if (adLoading || mExpressContainer == null) {
            return;
        }
        adLoading = true;
        if (adPosition != null) {
            adCode = adPosition.getAdCodeBackup();
            if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                loadTencentAd().loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                loadByteDanceAd();
            }
        } else {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reloading on every resume brings in accounts added from the add screen and changes made
     * elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccounts();
    }

    /**
     * The banner view was already added in loadTencentAd, so receiving the ad only needs to make
     * the container visible.
     */
    @Override
    public void onADReceive() {
        AdStatusHelper.postAdStatus(this, adCode, AdEventType.AD_LOADED);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the SDK error, hides the container and tries the backup once.
     */
    @Override
    public void onNoAD(AdError adError) {
        AdStatusHelper.requestAdStatusForActivity(this, adCode, AdEventType.AD_ERROR, adError.getErrorCode(), adError.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        loadNextAd();
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADExposure() {
        AdStatusHelper.postAdStatus(this, adCode, AdEventType.AD_SHOWN);
    }

    /**
     * Closing the banner hides the whole container.
     */
    @Override
    public void onADClosed() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADClicked() {
        AdStatusHelper.postAdStatus(PlatformAccountActivity.this, adCode, AdEventType.AD_CLICKED);
    }

    /**
     * Releases both ad objects, drops the loader and empties and nulls the container; the null
     * checks in the ad callbacks rely on this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (adNative != null) {
            adNative = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

    /**
     * In sort mode the user chooses between saving, which closes only after the save succeeds, and
     * leaving without saving; outside sort mode it closes at once with the current selection.
     */
    @Override
    public void onBackPressed() {
        if (sortMode) {
            new MessageDialogs.MessageDialog(this)
                    .setTitle("提示")
                    .setMessage("是否保存平台账号排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog baseDialog) {
                            saveSortOrder(true);
                        }

                        @Override
                        public void onCancel(BaseDialog baseDialog) {
                            finishWithResult();
                        }
                    })
                    .show();
        } else {
            finishWithResult();
        }
    }


    /**
     * The title bar's right icon opens the add screen with this platform's name and code; the new
     * account shows up through the onResume reload.
     */
    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(PlatformAccountActivity.this, SettingPlatformAccountAddActivity.class);
        intent.putExtra("name", platformName);
        intent.putExtra("code", platformCode);
        startActivity(intent);
    }


    /**
     * 平台账号列表adapter
     */
    class PlatformAccountAdapter extends BaseItemDraggableAdapter<PlatformAccountItem, BaseViewHolder> {

        /**
         * Mirrors sortMode; OnClick sets it after flipping the activity's flag.
         */
        private boolean dragMode;

        public PlatformAccountAdapter(List<PlatformAccountItem> data) {
            super(R.layout.item_platform_account_item, data);
        }

        /**
         * Rebinds every row so icon visibility and click registration follow the new mode.
         */
        public void setDragMode(boolean dragMode) {
            this.dragMode = dragMode;
            notifyDataSetChanged();
        }

        /**
         * The name color is set only when a selection exists, marking the row whose id matches
         * selectedItem; with no selection rows keep the layout's color. Drag mode shows only the
         * drag handle, and normal mode shows edit and delete and registers their clicks for the
         * child click listener.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, PlatformAccountItem item) {
            helper.setText(R.id.tv_item_platform_account_name, item.getAccount());
            if (selectedItem != null) {
                if (item.getId().equals(selectedItem.getId())) {
                    helper.setTextColor(R.id.tv_item_platform_account_name, getResources().getColor(R.color.colorPrimary));
                } else {
                    helper.setTextColor(R.id.tv_item_platform_account_name, getResources().getColor(R.color.textColorBlack));
                }
            }
            if (dragMode) {
                helper.setGone(R.id.iv_item_platform_account_edit, false);
                helper.setGone(R.id.iv_item_platform_account_delete, false);
                helper.setGone(R.id.iv_item_platform_account_drag, true);
            } else {
                helper.setGone(R.id.iv_item_platform_account_edit, true);
                helper.setGone(R.id.iv_item_platform_account_delete, true);
                helper.setGone(R.id.iv_item_platform_account_drag, false);
                helper.addOnClickListener(R.id.iv_item_platform_account_edit);
                helper.addOnClickListener(R.id.iv_item_platform_account_delete);
            }
        }
    }
}
