/*
 * Shows the task-type list passed in by the caller, returns the tapped entry as the activity
 * result, and fills a banner slot with an ad chosen from the cached ad strategy. initView builds
 * the list from the "list" extra. initData looks up the "selectTaskType" ad position and loads
 * either the "TENCENT" banner view or the "BYTE_DANCE" express ad into mExpressContainer. A load
 * failure, a render failure or a no-ad result from either source goes through requestAd, which
 * switches adCode to the backup code and starts at most one backup load. Every ad event is
 * reported with the current adCode, and onDestroy releases both ad objects and the container.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题：选择任务类型
 */

public final class TaskTypeActivity extends MyActivity implements UnifiedBannerADListener {

    @BindView(R.id.rv_task_type)
    RecyclerView mRv;
    /**
     * 是否已经请求备用广告
     */
    private volatile boolean adRequested = false;
    /**
     * Ad position entry whose position name is "selectTaskType", taken from the cached list in
     * initData. It stays null when no entry matches, and then requestAd hides the container
     * instead of loading a backup.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    /**
     * Ad code currently in use: the primary code from initData, replaced by the backup code once
     * requestAd runs. Every status report after the switch carries the backup code.
     */
    private String adCode;
    private TaskTypeAdapter adapter;
    /**
     * 穿山甲广告对象
     */
    private TTAdNative ttAdNative;
    /**
     * Express ad from the latest successful load, kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Entries from the "list" extra, shared by the adapter and onItemSelected. onItemSelected
     * changes their select flags and sends this same list back.
     */
    private ArrayList<TaskTypeEntity> taskTypes;
    /**
     * Current banner view. loadTencentBanner detaches and destroys the previous one before
     * creating a new one.
     */
    private UnifiedBannerView bannerView;
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;

    /**
     * Connects the loaded express ad's interaction events to status reports. Clicks and shows are
     * only reported. A render failure starts the one-time backup request. A successful render
     * replaces whatever the container holds with the rendered view and makes it visible.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(TaskTypeActivity.this, adCode, AdEventType.CLICKED);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(TaskTypeActivity.this, adCode, AdEventType.SHOWN);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatusForActivity(TaskTypeActivity.this, adCode, AdEventType.RENDER_FAILED);
                requestAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdStatusHelper.postAdStatusForActivity(TaskTypeActivity.this, adCode, AdEventType.RENDER_SUCCESS);

                // onDestroy sets the container to null, so a render that finishes after the
                // activity is gone leaves the views alone.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        //dislike设置
        setupDislike(ad, false);
    }

    /**
     * 穿山甲
     * 设置广告的不喜欢
     *
     * @param ad       广告
     * @param isCustom 是否使用自定义dislike弹窗
     */
    private void setupDislike(TTNativeExpressAd ad, boolean isCustom) {
        // Custom path: the dialog needs filter words, so an ad with no dislike info or an empty
        // word list returns without anything set on it.
        if (isCustom) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (null == dislikeInfo || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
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
            return;
        }
        // Default path, used by bindExpressAd: a selection removes the ad view and hides the
        // container. Cancel and show need no action.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //将广告页面移除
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

    /**
     * Sizes the banner slot to the full display width at a 6.4:1 ratio. For example, a
     * 1080-pixel-wide display gives 1080 / 6.4 = 168.75, rounded to 169 pixels high.
     */
    private FrameLayout.LayoutParams createExpressLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        final int width = point.x;
        return new FrameLayout.LayoutParams(width, Math.round(width / 6.4f));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_type;
    }

    @Override
    protected void initData() {
        // Ads load only when the user is logged in, the task-type ad switch is on and the cached
        // ad list is not empty. Otherwise nothing is requested.
        if (CashbookUserCache.getInstance().hasLogin() && (CashbookUserCache.getInstance().isAdSelectTaskTypeOpen() && !CashbookUserCache.getInstance().getAdCodeList().isEmpty())) {
            // Takes the first entry for the "selectTaskType" position and ignores any later
            // duplicates.
            for (AdStrategy.AdPositionVoListBean item : CashbookUserCache.getInstance().getAdCodeList()) {
                if ("selectTaskType".equals(item.getAdPosition())) {
                    adPosition = item;
                    break;
                }
            }
            if (adPosition != null) {
                adCode = adPosition.getAdCode();
                // The company string picks the loader. A value other than "TENCENT" or
                // "BYTE_DANCE" loads nothing and leaves the container as it is.
                if ("TENCENT".equals(adPosition.getAdCompany())) {
                    loadTencentBanner().loadAD();
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                    loadByteDanceAd();
                }
            } else {
                mExpressContainer.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void initView() {
        //统计埋点选择任务类型
        UmengAnalytics.onEvent(this, "70002");
        // The caller must pass the task types as a parcelable array list under "list", because the
        // adapter and onItemSelected both index into it.
        taskTypes = getIntent().getParcelableArrayListExtra("list");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskTypeAdapter(taskTypes);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
    }

    /**
     * Renders each task type as its name plus a check icon that is visible only when the entry's
     * select flag is set.
     */
    class TaskTypeAdapter extends BaseQuickAdapter<TaskTypeEntity, BaseViewHolder> {

        TaskTypeAdapter(@Nullable List<TaskTypeEntity> data) {
            super(R.layout.item_task_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskTypeEntity item) {
            if (item.isSelect()) {
                helper.setVisible(R.id.iv_item_task_type, true);
            } else {
                helper.setVisible(R.id.iv_item_task_type, false);
            }
            helper.setText(R.id.tv_item_task_type, item.getName());

        }
    }

    /**
     * Makes the tapped entry the only selected one, then returns the whole updated list under
     * "list" and the chosen entity under "data" with result code 11000 before closing. For
     * example, tapping position 2 clears every flag and sets entry 2, and the caller receives both
     * the list and entry 2.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        //清除所有选择
        clearSelection();
        TaskTypeEntity entity = taskTypes.get(position);
        entity.setSelect(true);
        Intent intent = new Intent();
        intent.putExtra("list", taskTypes);
        intent.putExtra("data", entity);
        setResult(11000, intent);
        finish();
    }


    /**
     * 主广告失败后请求一次备用广告
     */
    private void requestAd() {

        // Acts at most once: the first failure switches adCode to the backup code and loads from
        // the backup company. A failure of that backup finds adRequested already set and stops, so
        // failures cannot loop. It also does nothing once onDestroy has cleared the container.
        if (!adRequested && mExpressContainer != null) {
            adRequested = true;
            if (adPosition != null) {
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadTencentBanner().loadAD();
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadByteDanceAd();
                }
            } else {
                mExpressContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the native ad loader first, because loadExpressAd calls it without a null check.
     */
    private void loadByteDanceAd() {
        ttAdNative = AdSdkManager.getAdManager().createAdNative(this);
        loadExpressAd();
    }

    /**
     * 穿山甲 加载模板横幅广告
     */
    private void loadExpressAd() {
        //创建广告请求参数AdSlot
        mExpressContainer.removeAllViews();
        // Requests one banner express ad with the current adCode, sized to the full display width.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        final float width = point.x;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size
                .build();
        //请求广告
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the slot is emptied and hidden before the failure is reported
                // and the backup is tried.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                AdStatusHelper.requestAdStatusForActivity(TaskTypeActivity.this, adCode, AdEventType.LOAD_FAILED, code, message);
                requestAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without a report and without trying the backup.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Uses only the first ad. Its listeners are bound before render() so the render
                // callbacks reach the handlers set in bindExpressAd.
                expressAd = ads.get(0);
                bindExpressAd(expressAd);
                expressAd.render();
                AdStatusHelper.postAdStatusForActivity(TaskTypeActivity.this, adCode, AdEventType.LOAD_SUCCESS);
            }
        });
    }

    /**
     * 加载腾讯横幅广告
     */
    private UnifiedBannerView loadTencentBanner() {
        // Replaces any earlier banner so a backup load does not stack a second view in the
        // container. The caller must still call loadAD() on the returned view to start loading.
        if (bannerView != null) {
            mExpressContainer.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(this, adCode, this);
        bannerView.setRefresh(0);//不用自动刷新机制
        if (mExpressContainer != null) {
            mExpressContainer.addView(bannerView, createExpressLayoutParams());
        }
        return bannerView;
    }


    private void clearSelection() {
        for (TaskTypeEntity entity : taskTypes) {
            entity.setSelect(false);
        }
    }

    @Override
    public void onADReceive() {
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.LOAD_SUCCESS);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Reports the failure with the SDK's error code and message, hides the slot, then tries
        // the backup once through requestAd.
        AdStatusHelper.requestAdStatusForActivity(this, adCode, AdEventType.LOAD_FAILED, adError.getErrorCode(), adError.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        requestAd();
    }


    @Override
    public void onADExposure() {
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.SHOWN);
    }

    @Override
    public void onADClosed() {
        // Closing the banner only hides the container. The view stays attached until the next load
        // or onDestroy.
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClicked() {
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.CLICKED);
    }

    @Override
    protected void onDestroy() {
        // Releases ad resources after the base teardown. Setting mExpressContainer to null makes
        // the null checks in the ad callbacks skip view changes that arrive later.
        super.onDestroy();
        //释放本地保存的广告资源
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (ttAdNative != null) {
            ttAdNative = null;
        }
        if (bannerView != null) {//销毁广告数据
            bannerView.destroy();
        }
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

}
