/*
 * Runs a screen that lists red-envelope tasks, shows the user's red-envelope balance and shows one
 * feed ad banner above the list. Tapping a row either claims a finished task's reward or starts a
 * task: the server returns an order id, then a reward video loads from the row's ad company. When
 * that video closes, the result and whether the ad was clicked go back to the server. A failed
 * reward video falls back once to the row's second ad, and a failed banner falls back once to a
 * backup ad. The flow relies on shared fields (selected row, order id, current ad codes and two
 * one-shot flags), so startTask must succeed before any reward video loads or submitTaskResult
 * runs.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.RedEnvelopeRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.RedEnvelopeSuccessDialog;
import com.hjq.demo.widget.MemberCountView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包任务列表
 */
public final class RedEnvelopeActivity extends MyActivity {

    @BindView(R.id.rv_red_envelope)
    RecyclerView mRv;

    @BindView(R.id.tv_red_envelope_amount)
    TextView mTvAmount;

    @BindView(R.id.fl_red_envelope)
    FrameLayout mExpressContainerFirst;

    /**
     * The adapter is built on this same list instance, and initData clears and refills it in
     * place, so notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<RedEnvelopeData> redEnvelopeList = new ArrayList<>();
    private RedEnvelopeAdapter adapter;
    /**
     * Created in initView before any ByteDance feed or reward load, because both of those loads
     * call it.
     */
    private TTAdNative ttAdNative;
    private TTNativeExpressAd expressAd;
    private NativeExpressADView expressAdView;
    /**
     * Nothing in the shown code sets this to true, so loadByteDanceRewardVideo always builds its
     * slot without an accepted size.
     */
    private boolean expressSizeLarge = false;
    private TTRewardVideoAd ttRewardVideoAd;
    private RewardVideoAD gdtRewardVideoAd;
    private RewardVideoAd baiduRewardVideoAd;

    private NativeExpressAD gdtNativeExpressAd;
    /**
     * The ad strategy entry whose position is "redPacketList", picked in initView. It stays null
     * when no entry matches, and useBackupAd then hides the banner.
     */
    private AdStrategy.AdPositionVoListBean redPacketAdPosition;
    /**
     * The banner ad code sent with every feed ad event. It starts as the primary code and
     * useBackupAd switches it to the backup code.
     */
    private String currentAdCode;
    /**
     * The reward ad code sent with every reward ad event. startTask sets it to the row's primary
     * code and loadSecondAd replaces it with the second code.
     */
    private String adSpaceCode;
    /**
     * The row the user last tapped. loadSecondAd reads its second ad, and submitTaskResult and
     * showTaskDialog read its sub id and commission.
     */
    private RedEnvelopeData selectedData;
    /**
     * The order id returned by startTask. submitTaskResult sends it with the result, so it must be
     * set before any reward video closes.
     */
    private int taskOrderId;
    private boolean rewardCached = false;
    /**
     * One-shot guards for the two fallbacks. This one is cleared in initView and the next one when
     * startTask succeeds, so each banner load and each task gets one retry.
     */
    private volatile boolean backupAdRequested;
    private volatile boolean secondAdRequested;

    // 绑定信息流广告的交互回调
    private void bindExpressAd(TTNativeExpressAd ttNativeExpressAd, FrameLayout rootViewFlayout) {
        // Each ad event is reported under currentAdCode, so a backup banner's events go under the
        // backup code.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_CLICKED);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_SHOWN);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_RENDER_FAIL);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (rootViewFlayout != null) {
                    // The container is cleared first so a re-render or a backup ad never stacks a
                    // second view on an earlier one.
                    rootViewFlayout.removeAllViews();
                    rootViewFlayout.addView(view);
                    rootViewFlayout.setVisibility(View.VISIBLE);
                }
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_RENDER_SUCCESS);
            }
        });
        //dislike设置
        setupDislike(ttNativeExpressAd, rootViewFlayout, false);
    }

    //设置dislike弹窗
    private void setupDislike(TTNativeExpressAd ad, FrameLayout rootViewFlayout, boolean isFeedAd) {
        // In this file the method is only called with false. The true branch shows a custom dialog
        // built from the ad's filter words instead of the SDK's dislike callback.
        if (isFeedAd) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no filter words there is nothing to offer, so no custom dialog is attached.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    if (rootViewFlayout != null) {
                        rootViewFlayout.removeAllViews();
                        rootViewFlayout.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Choosing any dislike reason clears and hides the banner. Cancelling or showing the
        // dialog does nothing.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (rootViewFlayout != null) {
                    rootViewFlayout.removeAllViews();
                    rootViewFlayout.setVisibility(View.GONE);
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
     * Confirm handler of the task dialog: it reloads the list and balance, then posts an update
     * event so other subscribers can refresh too.
     */
    private void onDialogDismissed(BaseDialog unused) {
        initData();
        EventBus.getDefault().post(new RedEnvelopeUpdateEvent());
    }

    /**
     * Called from both feed SDK failure callbacks. Example: the primary ByteDance banner fails,
     * the flag becomes true and the backup code loads; if the backup fails too, its error callback
     * lands here again and returns at once.
     */
    private void useBackupAd() {
        if (backupAdRequested) {
            return;
        }
        backupAdRequested = true;
        if (null != redPacketAdPosition) {
            currentAdCode = redPacketAdPosition.getAdCodeBackup();
            // A backup company other than "TENCENT" or "BYTE_DANCE" loads nothing, although
            // currentAdCode has already switched.
            if ("TENCENT".equals(redPacketAdPosition.getAdCompanyBackup())) {
                loadTencentFeedAd(currentAdCode);
            } else if ("BYTE_DANCE".equals(redPacketAdPosition.getAdCompanyBackup())) {
                loadByteDanceFeedAd(currentAdCode);
            }
        } else {
            // With no strategy entry the banner area is hidden rather than left empty.
            mExpressContainerFirst.setVisibility(View.GONE);
        }
    }

    private void loadSecondAd() {
        // The fallback is queued with post instead of running inside the SDK callback that
        // reported the failure.
        post(new Runnable() {
            @Override
            public void run() {
                // The second failure for a task ends here. Example: the primary video fails, the
                // flag is false, it is set to true and the second ad loads; if that one fails as
                // well, this branch hides loading and shows the retry toast.
                if (secondAdRequested) {
                    showComplete();
                    toast("视频播放失败，请稍候重试");
                    return;
                }
                secondAdRequested = true;
                if (selectedData != null) {
                    // adSpaceCode is replaced so the second ad's events are reported under its own
                    // code.
                    adSpaceCode = selectedData.getSecondAdSpaceCode();
                    if ("TENCENT".equals(selectedData.getSecondAdCompany())) {
                        loadTencentRewardVideo(adSpaceCode);
                    } else if ("BYTE_DANCE".equals(selectedData.getSecondAdCompany())) {
                        loadByteDanceRewardVideo(adSpaceCode);
                    } else if ("BAIDU".equals(selectedData.getSecondAdCompany())) {
                        loadBaiduRewardVideo(adSpaceCode);
                    } else {
                        showComplete();
                        toast("视频播放失败，请稍候重试");
                    }
                }
            }
        });
    }

    private void loadBaiduRewardVideo(String posId) {
        // Each call creates a new listener, so clickFlag starts at 0 for every video and becomes 1
        // only when the user clicks the ad.
        baiduRewardVideoAd = new RewardVideoAd(RedEnvelopeActivity.this, posId, new RewardVideoAd.RewardVideoAdListener() {
            private int clickFlag;
            @Override
            public void onAdShow() {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_SHOWN);
            }

            @Override
            public void onAdClick() {
                clickFlag = 1;
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_CLICKED);
            }

            @Override
            public void onAdClose(float progress) {
                // The result is submitted on close whatever the play progress. The server receives
                // the click flag and decides whether the view counts.
                submitTaskResult(clickFlag);
            }

            @Override
            public void onAdFailed(String reason) {
                // Load failure and, further down, download failure both report and move to the
                // second ad through loadSecondAd.
                AdStatusHelper.requestAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_ERROR, null, reason);
                loadSecondAd();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Loading is hidden only once the video file is downloaded, and the video is then
                // shown at once.
                showComplete();
                if (baiduRewardVideoAd != null) {
                    baiduRewardVideoAd.show();
                }
            }

            @Override
            public void playCompletion() {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_COMPLETED);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onVideoDownloadFailed() {
                loadSecondAd();
            }

            @Override
            public void onRewardVerify(boolean isVerify) {

            }

            @Override
            public void onAdSkip(float v) {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_SKIPPED);
            }
        }, true);
        // Nothing is fetched until load is called. The callbacks above drive the rest of the flow.
        baiduRewardVideoAd.load();
    }

    private void loadByteDanceFeedAd(String adSpaceId) {
        // Width in dp is the screen width minus a 24-unit margin, divided by density. Example:
        // 1080 px wide, 72 px margin, density 3 gives (1080 - 72) / 3 = 336 dp.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float marginPx = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        int expressViewWidthDp = (int) ((outMetrics.widthPixels - marginPx) / outMetrics.density);

        // The slot asks for a single ad at the computed width, with 0 given as the height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSpaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidthDp, 0)
                .build();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the banner is cleared and hidden before the backup is tried, so a
                // failed ad leaves no blank space.
                if (null != mExpressContainerFirst) {
                    mExpressContainerFirst.removeAllViews();
                    mExpressContainerFirst.setVisibility(View.GONE);
                }
                AdStatusHelper.requestAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_LOAD_ERROR, code, message);
                useBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The slot requested one ad, so only the first ad in the list is used.
                expressAd = ads.get(0);
                bindExpressAd(expressAd, mExpressContainerFirst);
                // Rendering triggers onRenderSuccess in bindExpressAd, and that callback puts the
                // view into the container.
                expressAd.render();
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_LOADED);
            }
        });
    }

    private void loadByteDanceRewardVideo(String adSpaceId) {
        AdSlot adSlot;
        // Only the size setting differs between the two slots. Both use the same code id.
        if (expressSizeLarge) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adSpaceId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adSpaceId)
                    .build();
        }

        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                AdStatusHelper.requestAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_LOAD_ERROR, code, message);
                loadSecondAd();
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Every successful load replaces the stored ad and gives it a new listener, whose
                // clickFlag starts at 0.
                rewardCached = false;
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    private int clickFlag;
                    @Override
                    public void onAdShow() {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_SHOWN);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        clickFlag = 1;
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_CLICKED);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video submits the result with 1 if the ad bar was clicked
                        // and 0 otherwise.
                        submitTaskResult(clickFlag);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_COMPLETED);
                    }

                    @Override
                    public void onVideoError() {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_ERROR);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_VERIFIED);
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_SKIPPED);
                    }

                    @Override
                    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {

                    }

                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Showing happens here, after caching, not at load time. The field is read here,
                // so this relies on onRewardVideoAdLoad having stored the ad first.
                rewardCached = true;
                ttRewardVideoAd.showRewardVideoAd(RedEnvelopeActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // The reference is dropped right after showing so the same ad object is not shown
                // again.
                ttRewardVideoAd = null;
                showComplete();
            }
        });
    }

    private void loadTencentFeedAd(String adSpaceId) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float marginPx = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        // Same width calculation as the ByteDance banner. The height is left to the SDK through
        // AUTO_HEIGHT.
        int expressViewWidthDp = (int) ((outMetrics.widthPixels - marginPx) / outMetrics.density);

        gdtNativeExpressAd = new NativeExpressAD(this, new ADSize(expressViewWidthDp, ADSize.AUTO_HEIGHT), adSpaceId,
                new NativeExpressAD.NativeExpressADListener() {
                    //请求广告成功的回调
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // The loaded event is reported even when the list is empty. In that case
                        // nothing is rendered.
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_LOADED);
                        if (adList.size() > 0) {
                            if (mExpressContainerFirst == null) {
                                return;
                            }
                            mExpressContainerFirst.removeAllViews();
                            expressAdView = adList.get(0);
                            // The view is kept in expressAdView and only added in onRenderSuccess,
                            // so a view that fails to render is never shown.
                            expressAdView.render();
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        AdStatusHelper.requestAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_LOAD_ERROR, error.getErrorCode(), error.getErrorMsg());
                        // No ad, or a load error, moves to the backup banner through the same
                        // one-shot guard.
                        useBackupAd();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_SHOWN);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_RENDER_SUCCESS);
                        if (mExpressContainerFirst == null) {
                            return;
                        }
                        // The container is cleared before the rendered view is added, which keeps
                        // it to a single ad view.
                        mExpressContainerFirst.removeAllViews();
                        if (expressAdView != null) {
                            mExpressContainerFirst.addView(expressAdView);
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_CLICKED);
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        // Closing the ad empties the container and releases the ad view.
                        if (mExpressContainerFirst != null) {
                            mExpressContainerFirst.removeAllViews();
                        }
                        expressAdView.destroy();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, currentAdCode, AdEventType.FEED_AD_RENDER_FAIL);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }

                });
        gdtNativeExpressAd.loadAD(1);
    }

    private void loadTencentRewardVideo(String adSpaceId) {
        // Like the Baidu loader, each call gets a new listener, so clickFlag resets to 0 for every
        // video.
        gdtRewardVideoAd = new RewardVideoAD(this, adSpaceId, new RewardVideoADListener() {
            private int clickFlag;
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                // Loading is hidden and the video shown only after it is cached, so the user never
                // sees it buffering.
                showComplete();
                if (gdtRewardVideoAd != null) {
                    gdtRewardVideoAd.showAD(RedEnvelopeActivity.this);
                }
            }

            @Override
            public void onADShow() {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_SHOWN);
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_VERIFIED);
            }

            @Override
            public void onADClick() {
                clickFlag = 1;
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_CLICKED);
            }

            @Override
            public void onVideoComplete() {
                AdStatusHelper.postAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_COMPLETED);
            }

            @Override
            public void onADClose() {
                // Closing the video submits the result with 1 if the ad was clicked.
                submitTaskResult(clickFlag);
            }

            @Override
            public void onError(AdError error) {
                AdStatusHelper.requestAdStatusForActivity(RedEnvelopeActivity.this, adSpaceCode, AdEventType.REWARD_AD_ERROR, error.getErrorCode(), error.getErrorMsg());
                // An error at any stage moves to the row's second ad.
                loadSecondAd();
            }
        });
        gdtRewardVideoAd.loadAD();
    }

    @OnClick({R.id.fab_red_envelope})
    public void OnClick(View view) {
        // The floating button opens the balance screen.
        startActivity(RedEnvelopeBalanceActivity.class);
    }

    /**
     * Binds each task row: title, description, note, joined count, a member avatar strip and a
     * status button whose text and enabled state follow the task's status.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelopeData, BaseViewHolder> {
        RedEnvelopeAdapter(@Nullable List<RedEnvelopeData> data) {
            super(R.layout.item_red_envelope, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, RedEnvelopeData item) {
            helper.setText(R.id.tv_item_red_envelope_title, item.getName());
            helper.setText(R.id.tv_item_red_envelope_description, item.getDescription());
            helper.setText(R.id.tv_item_red_envelope_note, item.getTaskNote());
            // The count is shown followed by the fixed text "人已报名".
            helper.setText(R.id.tv_item_red_envelope_count, item.getJoinedNum() + "人已报名");
            MemberCountView memberCountView = helper.getView(R.id.mcv_item_red_envelope);
            memberCountView.setRandomItemCount(20);
            // Status rules: complete 1 and received 1 gives a disabled "已领取" button; complete 1
            // and not received gives an enabled "领取红包" button; complete 0 gives "立即领取" with
            // progress such as (2/5) for 2 of 5 views.
            if (item.getCompleteStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    helper.setText(R.id.tv_item_red_envelope_status, "已领取");
                    helper.setEnabled(R.id.tv_item_red_envelope_status, false);
                } else {
                    helper.setText(R.id.tv_item_red_envelope_status, "领取红包");
                    helper.setEnabled(R.id.tv_item_red_envelope_status, true);
                }
            } else if (item.getCompleteStatus() == 0) {
                helper.setText(R.id.tv_item_red_envelope_status, "立即领取（" + item.getCompletedTimes() + "/" + item.getCycle() + "）");
                helper.setEnabled(R.id.tv_item_red_envelope_status, true);
            }
            // Only the status button reports clicks, and the activity's child-click listener
            // handles them.
            helper.addOnClickListener(R.id.tv_item_red_envelope_status);
        }
    }

    private void loadBalance() {
        // Fetches the total red-envelope amount and shows it formatted with a unit. Failures are
        // ignored, so the last amount stays on screen.
        RedEnvelopeRequests.getRedEnvelopeBalance().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RedEnvelopeBalanceData>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(RedEnvelopeBalanceData data) {
                // A null result or an unbound text view skips the update instead of crashing.
                if (data != null && mTvAmount != null) {
                    mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(
                        data.getTotalRedPacket()));
                }
            }
        });
    }

    private void showTaskDialog(final String tag, final String message, final boolean isTagVisible,
        final boolean isMessageVisible) {
        // The dialog cannot be cancelled, so the user has to press confirm. Confirm always leads
        // to onDialogDismissed, which refreshes the screen.
        new RedEnvelopeSuccessDialog.Builder(this)
            .setCancelable(false)
            .setTitleText(tag)
            .setNeedClickVisible(isTagVisible)
            .setAmount(message, isMessageVisible)
            .setConfirmListener((this::onDialogDismissed))
            .show();
    }

    /**
     * Every reward SDK close callback lands here with clickFlag 0 or 1. The request needs
     * selectedData and taskOrderId, both set by the tap and by startTask.
     */
    private void submitTaskResult(int clickFlag) {
        showLoading();
        final RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(selectedData.getSubId());
        params.setTaskOrderId(taskOrderId);
        params.setClick(clickFlag);
        RedEnvelopeRequests.submitRedEnvelope(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<RedEnvelopeSubSubmitData>() {
            @Override
            public void onFailure(String message) {
                showComplete();
                // A failure whose message is the text "410024" opens a dialog asking the user to
                // watch the video again because its ad was not clicked. That dialog has no confirm
                // listener, so the list is not reloaded. Any other failure is shown as a toast.
                if (String.valueOf(410024).equals(message)) {
                    new RedEnvelopeSuccessDialog.Builder(RedEnvelopeActivity.this)
                        .setCancelable(false)
                        .setIconRes(R.drawable.dqbh_shipin)
                        .setTitleText("未点击视频中的广告\n需重新观看视频")
                        .setTitleColor(R.color.color_FF6632)
                        .show();
                } else {
                    toast(message);
                }
            }

            @Override
            public void onSuccess(RedEnvelopeSubSubmitData data) {
                showComplete();
                // Views still needed for the task. Example: cycle 5 and completed 3 give
                // "再观看2个视频".
                int count = data.getCycle() - data.getCompletedTimes();
                // Status 1 means the task is done. The list is refreshed at once so the row
                // switches to its claim button.
                if (data.getStatus() == 1) {
                    new RedEnvelopeSuccessDialog.Builder(RedEnvelopeActivity.this)
                        .setCancelable(false)
                        .setIconRes(R.drawable.dqbh_liwu)
                        .setTitleText("任务完成，点击领取奖励")
                        .show();
                    initData();
                    EventBus.getDefault().post(new RedEnvelopeUpdateEvent());
                } else {
                    // Otherwise the dialog shows the remaining count, hides the amount, and shows
                    // the click hint only when shouldClickNext is 1. The refresh waits until the
                    // user confirms.
                    showTaskDialog("再观看" + count + "个视频", selectedData.getCommission(),
                        data.getShouldClickNext() == 1, false);
                }
            }
        });
    }

    /**
     * Claims a finished task's reward. Unlike startTask and submitTaskResult it sends the row id,
     * not the sub id.
     */
    private void receiveReward(int id, String commission) {
        showLoading();
        final RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(id);
        RedEnvelopeRequests.submitReadPacketContents(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {

            @Override
            public void onSuccess(String unused) {
                showComplete();
                // After a claim the dialog shows the commission amount. Confirming it reloads the
                // list so the row changes to "已领取".
                showTaskDialog("已领取", commission, false, true);
            }

            @Override
            public void onFailure(String error) {
                showComplete();
                toast(error);
            }
        });
    }

    /**
     * The loading indicator shown here stays up through the ad load and is hidden when the video
     * is ready to show or when the attempt fails.
     */
    private void startTask(RedEnvelopeData data) {
        showLoading();
        RedEnvelopeTaskGetParams params = new RedEnvelopeTaskGetParams();
        params.setTaskId(data.getSubId());
        params.setType(data.getType());
        RedEnvelopeRequests.getRedEnvelopeTaskStatus(params).as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<Integer>() {
                @Override
                public void onFailure(String message) {
                    showComplete();
                    toast(message);
                }

                @Override
                public void onSuccess(Integer id) {
                    // Each new task gets its own single fallback, and its order id and primary ad
                    // code replace the previous task's values.
                    secondAdRequested = false;
                    taskOrderId = id;
                    adSpaceCode = data.getAdSpaceCode();
                    // The primary company picks which SDK loads the video. An unrecognised company
                    // loads nothing.
                    if ("BYTE_DANCE".equals(data.getAdCompany())) {
                        loadByteDanceRewardVideo(adSpaceCode);
                    } else if ("TENCENT".equals(data.getAdCompany())) {
                        loadTencentRewardVideo(adSpaceCode);
                    } else if ("BAIDU".equals(data.getAdCompany())) {
                        loadBaiduRewardVideo(adSpaceCode);
                    }
                }
            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    protected void initView() {
        // The ByteDance client must exist before the banner load below, which calls it.
        ttAdNative = AdSdkManager.get().createAdNative(getApplicationContext());
        // The banner loads only when the red-envelope list ad switch is on and ad codes exist.
        // Only the first "redPacketList" entry is used, and the loop then stops.
        if (CashbookUserCache.getInstance().isAdRedEnvelopeListOpen() && !CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
            for (AdStrategy.AdPositionVoListBean position : CashbookUserCache.getInstance().getAdCodeList()) {
                if ("redPacketList".equals(position.getAdPosition())) {
                    backupAdRequested = false;
                    redPacketAdPosition = position;
                    currentAdCode = position.getAdCode();
                    if ("BYTE_DANCE".equals(position.getAdCompany())) {
                        loadByteDanceFeedAd(position.getAdCode());
                    } else if ("TENCENT".equals(position.getAdCompany())) {
                        loadTencentFeedAd(position.getAdCode());
                    }
                    break;
                }
            }
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedEnvelopeAdapter(redEnvelopeList);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are ignored so one press cannot start two requests.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                selectedData = redEnvelopeList.get(position);
                // A finished but unclaimed row claims its reward. An unfinished row starts a video
                // task. A claimed row does nothing.
                if (selectedData.getCompleteStatus() == 1 && selectedData.getReceiveStatus() != 1) {
                    receiveReward(selectedData.getId(), selectedData.getCommission());
                } else if (selectedData.getCompleteStatus() == 0) {
                    startTask(selectedData);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reloads the task list and, in parallel, the balance. A failed list request leaves the
        // current rows as they are.
        RedEnvelopeRequests.listRedEnvelopes().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<List<RedEnvelopeData>>() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onSuccess(List<RedEnvelopeData> data) {
                redEnvelopeList.clear();
                if (data != null && !data.isEmpty()) {
                    redEnvelopeList.addAll(data);
                }
                // The adapter is notified even when the list is now empty, so old rows disappear.
                adapter.notifyDataSetChanged();
                if (redEnvelopeList.isEmpty()) {
                    // An empty list shows the toast saying the red-envelope module is closed for
                    // now.
                    toast("红包模块暂时关闭，后续会再更新上线！");
                }
            }
        });
        loadBalance();
    }

    @Override
    protected void onDestroy() {
        // Both feed ad objects are destroyed. The ByteDance and Tencent reward video references
        // are only dropped.
        super.onDestroy();
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd = null;
        }
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd = null;
        }
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }
}
