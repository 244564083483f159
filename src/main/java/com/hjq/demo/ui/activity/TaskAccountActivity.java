/*
 * Shows the task accounts of one task type and lets the user pick one, rename or delete it, filter
 * by name and reorder by drag, while placing one advertising banner or native ad above the list.
 * initView reads the task type and the preselected account id from the Intent, then wires the
 * list, the search box and drag support. initData picks an ad source from the cached ad strategy
 * and then loads the accounts from the server or, when offline or logged out, from the local
 * database. allAccounts holds every account of the type, and displayList, which the adapter
 * renders, holds a filtered view of the same entity objects. Each finish in this class goes
 * through finishWithResult, which hands the chosen account back to the caller.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.DisplayHelper;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AccountService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.adapter.TaskAccountAdapter;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskAccountActivity extends MyActivity
        implements UnifiedBannerADListener, Handler.Callback {

    /**
     * Compared against the result code the add screen returns rather than used as a request code;
     * a match triggers a reload of the list.
     */
    public final static int ADD_REQUEST_CODE = 1120665;

    @BindView(R.id.tv_task_account_sort)
    TextView mTvSort;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_task_account_search)
    EditText mEtSearch;
    @BindView(R.id.ll_task_account_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rv_task_account)
    RecyclerView mRv;
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;
    /**
     * Ad unit code used for loading and for every status report; loadBannerAd overwrites it with
     * the backup code, so reports after a fallback carry the backup code.
     */
    private String adCode;
    /**
     * Entry of the cached ad strategy whose position is selectTaskAccount; it stays null when ads
     * are off or no entry matches, and then loadBannerAd has no backup to try.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    private TTAdNative ttAdNative;
    private TTNativeExpressAd ttExpressAd;
    private UnifiedBannerView tencentBannerView;
    private GMBannerAd gmBannerAd;
    private GMNativeAd gmNativeAd;
    private GMUnifiedNativeAd gmUnifiedNativeAd;
    private TaskAccountAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * List the adapter renders, holding the same entity objects as allAccounts: either all of them
     * or those matching the search text. The adapter is built on this instance, so it is cleared
     * and refilled in place and never reassigned.
     */
    private ArrayList<TaskAccountEntity> displayList = new ArrayList<>();
    /**
     * Every account of the current task type in load order; filterAccounts copies from it.
     */
    private ArrayList<TaskAccountEntity> allAccounts = new ArrayList<>();
    private String taskType;
    private String taskTypeName;
    /**
     * Id of the account preselected by the caller, -1 when the Intent has no account extra; items
     * with this id are marked selected on load.
     */
    private Long accountId;
    /**
     * True while drag sorting is active; only OnClick toggles it.
     */
    private boolean sorting;
    /**
     * Posts the debounced search message; the weak reference lets a pending delayed message
     * outlive the activity without keeping it reachable.
     */
    private WeakHandler handler = new WeakHandler(this);
    /**
     * Set by the first call to loadBannerAd and cleared nowhere in this class, so a failing backup
     * cannot start yet another load.
     */
    private volatile boolean adLoading;
    /**
     * Account that finishWithResult returns; null makes it return the no-selection result.
     */
    private TaskAccountEntity selectedAccount;

    /**
     * Hooks the click, show and render events of a ByteDance express ad to status reporting, puts
     * the rendered view into the container, and installs a dislike callback that hides the
     * container.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_CLICK);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_SHOW);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_RENDER_FAIL);
                // A render failure of the primary ad moves on to the backup source through
                // loadBannerAd.
                loadBannerAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_RENDER_SUCCESS);
                if (mExpressContainer != null) {
                    // Clearing first keeps only one ad view in the container if a render succeeds
                    // again.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        setupDislike(ad, false);
    }

    /**
     * With useDialog true, a custom dislike dialog is installed only when the ad offers at least
     * one filter word; otherwise the SDK's dislike callback is used. The only caller in this class
     * passes false.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean useDialog) {
        if (useDialog) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo != null) {
                List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                if (filterWords != null && !filterWords.isEmpty()) {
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
                }
            }
        } else {
            ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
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

                @Override
                public void onShow() {
                }
            });
        }
    }

    /**
     * Deletes on the server first; the local database and both lists change only after the server
     * reports success, so a failure leaves everything as it was apart from the toast.
     */
    private void deleteAccount(final TaskAccountEntity account) {
        AccountService.deleteTaskAccount(account.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(String status) {
                        toast("删除成功");
                        RecordDbHelper.deleteTaskAccount(account.getId());
                        // Computed before removal, because the selection must move when the
                        // deleted account was the preselected one.
                        boolean wasSelected = account.getId().equals(accountId);
                        // Removing by object works because both lists hold the same entity
                        // instances.
                        displayList.remove(account);
                        allAccounts.remove(account);
                        // displayList can be empty while allAccounts still has entries when a
                        // search filter is active; the empty view then shows, and the block below
                        // may still pick a new selection.
                        if (displayList.isEmpty()) {
                            selectedAccount = null;
                            showEmpty();
                        }
                        if (wasSelected && !allAccounts.isEmpty()) {
                            // The loop breaks after the first item, so it marks and selects the
                            // first remaining account.
                            for (TaskAccountEntity item : allAccounts) {
                                item.setSelect(true);
                                selectedAccount = item;
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Replaces both lists with the entries whose category code equals taskType, marks the one
     * matching accountId as selected, and switches between the empty and content views. Any active
     * search filter is dropped, since displayList receives every matching item.
     */
    private void updateList(List<TaskAccountEntity> list) {
        allAccounts.clear();
        displayList.clear();
        for (TaskAccountEntity item : list) {
            if (item.getCategoryCode().equals(taskType)) {
                if (item.getId().equals(accountId)) {
                    item.setSelect(true);
                }
                displayList.add(item);
                allAccounts.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        if (displayList.isEmpty()) {
            showEmpty();
        } else {
            showComplete();
        }
    }

    /**
     * Result code 11001 with the account under the data extra when something is selected, 11002
     * with no extra otherwise; the caller tells them apart by code.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (selectedAccount != null) {
            intent.putExtra("data", selectedAccount);
            setResult(11001, intent);
        } else {
            setResult(11002, intent);
        }
        finish();
    }

    /**
     * Uploads displayList in its current order together with the sort values set by the drag
     * listener. The back-press dialog passes true; the screen then closes only after a successful
     * save and stays open on failure.
     */
    private void sortAccounts(final boolean finishAfterSort) {
        AccountService.saveTaskAccounts(displayList)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(String message) {
                        toast("排序成功");
                        if (finishAfterSort) {
                            finishWithResult();
                        }
                    }
                });
    }

    /**
     * Normal tap behaviour: tapping a row selects it and closes the screen.
     */
    private BaseQuickAdapter.OnItemClickListener createItemClickListener() {
        return (adapter, view, position) -> selectItem(adapter, view, position);
    }

    /**
     * Installed during sorting so that a tap while dragging neither selects an account nor closes
     * the screen.
     */
    private BaseQuickAdapter.OnItemClickListener createEmptyClickListener() {
        return (adapter, view, position) -> {
        };
    }

    /**
     * Clearing the search text also schedules a debounced filter 300 ms later. When
     * NetworkUtils.isConnected() is false or the user is not logged in, the local database is used and
     * selectedAccount is not set.
     */
    private void loadAccounts() {
        mEtSearch.setText("");
        if (!NetworkUtils.isConnected() || !CashbookUserCache.getInstance().hasLogin()) {
            List<TaskAccountEntity> list = RecordDbHelper.listTaskAccounts();
            for (TaskAccountEntity item : list) {
                if (item.getId().equals(accountId)) {
                    item.setSelect(true);
                }
            }
            updateList(list);
            return;
        }
        AccountService.fetchTaskAccounts()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<TaskAccountEntity>>() {
                    @Override
                    public void onSuccess(List<TaskAccountEntity> list) {
                        for (TaskAccountEntity item : list) {
                            if (item.getId().equals(accountId)) {
                                item.setSelect(true);
                                // Unlike the offline path, the server path also records the
                                // preselected account, so backing out without a tap still returns
                                // it.
                                selectedAccount = item;
                            }
                        }
                        updateList(list);
                    }

                    // Failures are ignored, and the list keeps whatever it showed before.
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Width is the screen width and height keeps a 6.4 to 1 ratio: on a 1080 pixel wide display,
     * 1080 / 6.4 = 168.75, which rounds to 169.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

    private void selectItem(BaseQuickAdapter helper, View view, int position) {
        // position indexes displayList, which is the adapter's data, so it matches the tapped row
        // even while a filter is active.
        selectedAccount = displayList.get(position);
        finishWithResult();
    }

    /**
     * Falls back once to the backup ad company and code.
     */
    private void loadBannerAd() {
        // Also returns early after onDestroy, which nulls the container.
        if (adLoading || mExpressContainer == null) {
            return;
        }
        adLoading = true;
        if (adPosition != null) {
            // adCode is replaced before loading, so every later status report on this screen
            // carries the backup code.
            adCode = adPosition.getAdCodeBackup();
            // A backup company other than the two checked loads nothing and leaves the container
            // as it is.
            if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                loadTencentBanner().loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                loadByteDanceAd();
            }
        } else {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the SDK loader bound to this activity before requesting; loadByteDanceBanner relies
     * on ttAdNative being set.
     */
    private void loadByteDanceAd() {
        ttAdNative = AdSdkManager.getAdManager().createAdNative(this);
        loadByteDanceBanner();
    }

    private void loadByteDanceBanner() {
        mExpressContainer.removeAllViews();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        float width = point.x;
        // Only the first returned ad is used, so a count of 1 matches how onNativeExpressAdLoad
        // reads the list.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A load failure hides the container and reports the SDK's error code and message
                // before trying the backup.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                AdStatusHelper.requestAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_LOAD_FAIL, errorCode, errorMsg);
                loadBannerAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is neither reported nor followed by a backup attempt; the
                // container stays cleared.
                if (list == null || list.size() == 0) {
                    return;
                }
                ttExpressAd = list.get(0);
                // Listeners are bound before render so that the render callbacks reach the
                // handlers set in bindExpressAd.
                bindExpressAd(ttExpressAd);
                ttExpressAd.render();
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_LOAD);
            }
        });
    }

    /**
     * Loads an aggregated banner for adCode; its view goes into the container only when onAdLoaded
     * fires.
     */
    private void loadGroMoreBanner() {
        gmBannerAd = new GMBannerAd(this, adCode);
        gmBannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_CLICK);
            }

            @Override
            public void onAdShow() {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_SHOW);
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_SHOW_FAIL);
            }

            @Override
            public void onAdClosed() {
                // Closing hides the container; the banner object itself is released only in
                // onDestroy.
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        // Image size is screen width by 120, with the close button allowed; the size, refresh and
        // download values are passed to the SDK as given.
        int width = ScreenUtils.getScreenWidth();
        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(width, 120)
                .setRefreshTime(30)
                .setDownloadType(1)
                .setAllowShowCloseBtn(true)
                .build();
        gmBannerAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_LOAD);
                // The container may already be null if the load completes after onDestroy.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    if (gmBannerAd != null) {
                        View bannerView = gmBannerAd.getBannerView();
                        if (bannerView != null) {
                            mExpressContainer.addView(bannerView);
                            mExpressContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError error) {
                // Only the container's content is cleared; its visibility is left as it was.
                AdStatusHelper.requestAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_LOAD_FAIL, error.code, error.message);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
            }
        });
    }

    /**
     * Aggregated native ad. The logo is placed at the top right using the sizes from ConvertUtils.dp2px. As with
     * the aggregated banner, failures do not try the backup.
     */
    private void loadGroMoreNative() {
        gmUnifiedNativeAd = new GMUnifiedNativeAd(this, adCode);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ConvertUtils.dp2px(40.0F),
                ConvertUtils.dp2px(13.0F),
                Gravity.TOP | Gravity.RIGHT);
        GMAdSlotGDTOption.Builder gdtOptionBuilder = GMAdOptionUtil
                .getGMAdSlotGDTOption()
                .setNativeAdLogoParams(layoutParams);
        // Baidu and GDT platform options are both attached, and only the GDT one is customised;
        // one ad is requested at full screen width with height 0.
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOptionBuilder.build())
                .setAdStyleType(5)
                .setImageAdSize(DisplayHelper.getScreenWidth(getApplicationContext()), 0)
                .setAdCount(1)
                .build();
        gmUnifiedNativeAd.loadAd(gmAdSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_LOAD);
                if (mExpressContainer != null) {
                    // Any previous view is cleared before rendering, so the area stays empty until
                    // onRenderSuccess adds the express view.
                    mExpressContainer.removeAllViews();
                    // An empty list is still reported as a successful load but leaves the
                    // container empty.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    gmNativeAd = list.get(0);
                    // A dislike callback is set only when the ad supports it; choosing a reason
                    // hides the container.
                    if (gmNativeAd.hasDislike()) {
                        gmNativeAd.setDislikeCallback(TaskAccountActivity.this,
                                new GMDislikeCallback() {
                                    @Override
                                    public void onSelected(int position, @Nullable String value) {
                                        if (mExpressContainer != null) {
                                            mExpressContainer.removeAllViews();
                                            mExpressContainer.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onRefuse() {
                                    }

                                    @Override
                                    public void onShow() {
                                    }
                                });
                    }
                    gmNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                        @Override
                        public void onRenderSuccess(float width, float height) {
                            AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_RENDER_SUCCESS);
                            if (mExpressContainer != null) {
                                // Full width and content height, unlike the fixed ratio used for
                                // the Tencent banner.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT);
                                mExpressContainer.removeAllViews();
                                mExpressContainer.addView(gmNativeAd.getExpressView(), layoutParams);
                                mExpressContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure is only reported; the container keeps whatever it
                            // held, which is nothing after the clear in onAdLoaded.
                            AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_RENDER_FAIL);
                        }

                        @Override
                        public void onAdShow() {
                            AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_SHOW);
                        }

                        @Override
                        public void onAdClick() {
                            AdStatusHelper.postAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_CLICK);
                        }
                    });
                    // render runs after both listeners are set, so onRenderSuccess can place the
                    // express view.
                    gmNativeAd.render();
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError error) {
                AdStatusHelper.requestAdStatusForActivity(TaskAccountActivity.this, adCode, AdEventType.AD_LOAD_FAIL, error.code, error.message);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces any previous Tencent banner: the old view is removed and destroyed before a new one
     * is created with this activity as its listener. The caller must call loadAD on the returned
     * view; events then arrive in onADReceive, onNoAD and the other listener methods below.
     */
    private UnifiedBannerView loadTencentBanner() {
        if (tencentBannerView != null) {
            mExpressContainer.removeView(tencentBannerView);
            tencentBannerView.destroy();
        }
        tencentBannerView = new UnifiedBannerView(this, adCode, this);
        if (mExpressContainer != null) {
            mExpressContainer.addView(tencentBannerView, createBannerLayoutParams());
        }
        return tencentBannerView;
    }

    /**
     * Renames on the server. On success it updates the local database and the shared entity
     * object, then reruns the current filter, so both the full list and an active search show the
     * new name.
     */
    private void modifyAccount(final TaskAccountEntity account, final String newName) {
        TaskAccountModParams params = new TaskAccountModParams();
        params.setId(account.getId());
        params.setAccount(newName);
        AccountService.modifyTaskAccount(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }

                    @Override
                    public void onSuccess(String message) {
                        toast("修改成功");
                        RecordDbHelper.updateTaskAccountName(account.getId(), newName);
                        account.setAccount(newName);
                        filterAccounts();
                    }
                });
    }

    /**
     * Non-empty search text keeps the accounts whose name contains it as a case-sensitive
     * substring; for example, query ab matches xabc but not AB. The sort button is hidden
     * meanwhile, so sorting always starts from the full list. Empty text restores every account
     * and the matching empty or content view.
     */
    private void filterAccounts() {
        if (mEtSearch != null) {
            String query = mEtSearch.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                // INVISIBLE keeps the button's space, so the layout does not shift while
                // filtering.
                mTvSort.setVisibility(View.INVISIBLE);
                displayList.clear();
                for (TaskAccountEntity item : allAccounts) {
                    if (item.getAccount().contains(query)) {
                        displayList.add(item);
                    }
                }
                // A filter with no matches shows an empty list but does not switch to the empty
                // view.
                adapter.notifyDataSetChanged();
                return;
            }
            mTvSort.setVisibility(View.VISIBLE);
            displayList.clear();
            displayList.addAll(allAccounts);
            adapter.notifyDataSetChanged();
            if (displayList.isEmpty()) {
                showEmpty();
            } else {
                showComplete();
            }
        }
    }

    /**
     * Deletion runs only on confirm; the dialog closes right after the request starts, not after
     * it finishes.
     */
    private void showDeleteDialog(final TaskAccountEntity item) {
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除任务账号")
                .setMessage("是否删除任务账号")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAccount(item);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Auto-dismiss is off so that the dialog stays open when input is rejected; it closes only
     * after a valid, changed name has been sent.
     */
    private void showEditDialog(final TaskAccountEntity account) {
        new InputDialogs.InputDialogBuilder(this)
                .setTitleText("请输入修改的任务账号名称")
                .setInputText(account.getAccount())
                .setCancelText("取消")
                .setConfirmText("确认")
                .setAutoDismiss(false)
                .setOnConfirmListener(new InputDialogs.InputListener() {
                    @Override
                    public void onCancel(BaseDialog2 dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog2 dialog, String input) {
                        if (TextUtils.isEmpty(input)) {
                            toast("任务账号名称不能为空");
                            return;
                        }
                        // An exact comparison, so a change only in letter case counts as a change.
                        if (account.getAccount().equals(input)) {
                            toast("任务账号名称无修改");
                            return;
                        }
                        modifyAccount(account, input);
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick({R.id.tv_task_account_sort})
    public void OnClick(View v) {
        if (sorting) { // 完成
            mTvSort.setText("排序");
            adapter.disableDragItem();
            adapter.setOnItemClickListener(createItemClickListener());
            sortAccounts(false);
            mTitleBar.setRightIcon(R.drawable.icon_tjhei);
            mLlSearch.setVisibility(View.VISIBLE);
        } else { // 排序
            mTvSort.setText("完成");
            adapter.enableDragItem(itemTouchHelper, R.id.iv_item_task_account_drag, false);
            adapter.setOnItemClickListener(createEmptyClickListener());
            mTitleBar.setRightIcon(null);
            mLlSearch.setVisibility(View.GONE);
        }
        // The assignment flips sorting first, so setEditMode receives the new mode.
        adapter.setEditMode(sorting = !sorting);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1002) {
            filterAccounts();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_account;
    }

    @Override
    protected void initData() {
        if (CashbookUserCache.getInstance().hasLogin()
                && CashbookUserCache.getInstance().isAdSelectTaskAccountOpen()
                && !CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
            List<AdStrategy.AdPositionVoListBean> adCodeList = CashbookUserCache.getInstance().getAdCodeList();
            for (AdStrategy.AdPositionVoListBean item : adCodeList) {
                // The first entry for this screen's position wins.
                if ("selectTaskAccount".equals(item.getAdPosition())) {
                    adPosition = item;
                    break;
                }
            }
            if (adPosition != null) {
                // Aggregated entries choose by ad type: 102 loads the aggregated banner and 103
                // the aggregated native ad, each with a built-in code when the aggregated code is
                // empty, and any other type loads nothing. Non-aggregated entries choose by
                // company; the backup applies only once that first load fails.
                if (adPosition.getIsAggAd() == 1) {
                    if (adPosition.getAdType() == 102) {
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "946885471" : adPosition.getAggAdCode();
                        loadGroMoreBanner();
                    } else if (adPosition.getAdType() == 103) {
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "947106800" : adPosition.getAggAdCode();
                        loadGroMoreNative();
                    }
                } else {
                    adCode = adPosition.getAdCode();
                    if ("TENCENT".equals(adPosition.getAdCompany())) {
                        loadTencentBanner().loadAD();
                    } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                        loadByteDanceAd();
                    }
                }
            } else {
                // No entry for this screen, so the ad area is hidden.
                mExpressContainer.setVisibility(View.GONE);
            }
        }
        loadAccounts();
    }

    @Override
    protected void initView() {
        UmengAnalytics.onEvent(this, "70003");
        taskType = getIntent().getStringExtra("taskType");
        taskTypeName = getIntent().getStringExtra("taskTypeName");
        // getLongExtra yields -1 when the extra is missing, and the value is then boxed into
        // accountId.
        accountId = getIntent().getLongExtra("account", -1);
        mTitleBar.setTitle(taskTypeName + "任务账号");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce the search filter
                if (handler.hasMessages(1002)) {
                    handler.removeMessages(1002);
                }
                // Each change replaces the pending message; for example, typing three letters 100
                // ms apart runs filterAccounts once, 300 ms after the third.
                handler.sendEmptyMessageDelayed(1002, 300L);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider));
        // The adapter shares displayList, so in-place changes to that list followed by
        // notifyDataSetChanged refresh the rows.
        adapter = new TaskAccountAdapter(displayList);
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        // The touch helper is attached now, but dragging stays off until sort mode enables it on
        // the handle view.
        itemTouchHelper.attachToRecyclerView(mRv);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // After each drop, sort values are renumbered 0 to n-1 by current row order;
                // moving the third of three rows to the top gives it 0 and shifts the others to 1
                // and 2.
                for (int i = 0; i < displayList.size(); i++) {
                    displayList.get(i).setSort(i);
                }
            }
        });
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(createItemClickListener());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The delete and edit icons in a row open their dialogs for the account at that
                // position.
                if (id == R.id.iv_item_task_account_delete) {
                    showDeleteDialog(displayList.get(position));
                } else if (id == R.id.iv_item_task_account_edit) {
                    showEditDialog(displayList.get(position));
                }
            }
        });
        if (!NetworkUtils.isConnected()) {
            showError();
        }
    }

    @Override
    public void onADClicked() {
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.AD_CLICK);
    }

    @Override
    public void onADClosed() {
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADExposure() {
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.AD_SHOW);
    }

    @Override
    public void onADReceive() {
        // The container becomes visible only on receive, since loadTencentBanner added the view
        // beforehand.
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.AD_LOAD);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onBackPressed() {
        if (sorting) {
            new MessageDialogs.MessageDialog(this)
                    .setTitle("提示")
                    .setMessage("是否保存任务账号排序修改")
                    .setConfirmText("保存")
                    .setCancelText("取消")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            finishWithResult();
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            sortAccounts(true);
                        }
                    }).show();
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, SettingTaskAccountAddActivity.class);
        intent.putExtra("taskType", taskType);
        intent.putExtra("taskTypeName", taskTypeName);
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == ADD_REQUEST_CODE) {
                    loadAccounts();
                }
            }
        });
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError error) {
        AdStatusHelper.requestAdStatusForActivity(this, adCode, AdEventType.AD_LOAD_FAIL,
                error.getErrorCode(), error.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ttAdNative != null) {
            ttAdNative = null;
        }
        if (gmNativeAd != null) {
            gmNativeAd.destroy();
        }
        if (gmUnifiedNativeAd != null) {
            gmUnifiedNativeAd = null;
        }
        if (tencentBannerView != null) {
            tencentBannerView.destroy();
        }
        if (gmBannerAd != null) {
            gmBannerAd.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the aggregated native ad gets an explicit resume here.
        if (gmNativeAd != null) {
            gmNativeAd.resume();
        }
    }

    /**
     * Forwards messages to the activity while it is still reachable and drops them once it has
     * been collected, so a pending delayed search message does not hold the activity.
     */
    private static class WeakHandler extends Handler {
        WeakReference<TaskAccountActivity> activityRef;

        WeakHandler(TaskAccountActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TaskAccountActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
