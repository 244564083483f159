/*
 * Shows one startup ad and then closes the page through finishAd, which calls finish(). initData
 * takes the first configured entry whose position is "start". In custom mode it loads that entry's
 * image through CustomAdLoadListener. Otherwise it routes on isAggAd, the company string and the
 * numeric ad type to one of the loadGromo, loadTencent, loadBravonor or loadBytedance methods,
 * with adCode holding the code in use. Each loader reports load, show, click and failure events
 * through AdStatusHelper and closes the page on click, close, skip or failure. Most
 * company-specific failures call loadFallbackAd once, which switches to the entry's backup
 * company, type and code, and a second failure closes the page either at once or after a skip
 * countdown.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.DisplayHelper;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.ui.dialog.ExpressAdDialog;
import com.hjq.demo.ui.dialog.GMFeedDialogs;
import com.hjq.demo.ui.dialog.GmBannerDialogs;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Tools.KjInterstitialFullScreenVideoAd;
import com.bravonor.adsdk.Tools.KjSplashAd;
import com.bravonor.adsdk.bean.DrawSlot;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.List;

/**
 *   广告页
 */

public final class AdActivity extends MyActivity implements
        SplashADListener {



    /** 跳转倒计时 */
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    /** 图片启动页 */
    @BindView(R.id.iv_splash_bg)
    ImageView mIvImage;
    /** 广告容器 */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * 加载广告回调消息
     */
    private static final int STATE_SUCCESS = 1;  // 广告加载成功
    /**
     * Both state values go to MiscApi.getAdTimes through reportAdResult, which also maps them to
     * AdStatusHelper events: STATE_SUCCESS becomes LOAD_SUCCESS and STATE_FAILURE becomes
     * LOAD_FAIL.
     */
    private static final int STATE_FAILURE = 0;  // 广告加载失败

    /**
     * 拉取失败的超时时长：3000毫秒
     */
    private static final int SPLASH_TIMEOUT_MS = 3000;
    /**
     * Only loadFallbackAd sets this to true, and the shown code never resets it. Every failure
     * handler that offers a backup reads it to choose between trying the backup and ending the
     * page, so the chain is limited to the primary request plus one backup.
     */
    private volatile boolean fallbackStarted = false;

    /**
     * CountDownTimer
     */
    private CountDownTimer countDownTimer;

    /** 开屏广告实例 */
    private SplashAD qqSplashAd;

    private String logTag = "AdActivity";

    /** 信息流广告实例 */
    private NativeExpressAD qqNativeExpressAd;

    /** 信息流广告视图 */
    private NativeExpressADView qqNativeExpressView;

    /** banner广告实例 */
    private UnifiedBannerView qqBannerView;

    /** 插屏广告实例 */
    private UnifiedInterstitialAD qqInterstitialAd;

    /**
     * Kept so that onDestroy can destroy it. onSplashAdLoadSuccess checks it for null before
     * showing, because the load callback reads the field rather than a local.
     */
    private GMSplashAd gmSplashAd;

    /**
     * The first ad in the native load list. onDestroy destroys it together with its loader,
     * gMUnifiedNativeAd.
     */
    private GMNativeAd gmNativeAd;

    /**
     * Created by loadGromoBanner and handed to the banner dialog once it has loaded.
     */
    private GMBannerAd gmBannerAd;

    /**
     * Shown only after isReady returns true inside the load callback.
     */
    private GMInterstitialAd gmInterstitialAd;

    /**
     * Created by loadGromoFullVideo, either straight from initData or later from configCallback
     * once the mediation config has loaded. onDestroy destroys it.
     */
    private GMFullVideoAd gmFullVideoAd;

    /** 字节广告加载器 */
    private TTAdNative adNative;

    /**
     * The first ad of a BYTE_DANCE native-express load, shown in a banner-style dialog and
     * destroyed in onDestroy.
     */
    private TTNativeExpressAd nativeExpressAd;

    /**
     * The first ad of a BYTE_DANCE banner load, shown in a dialog and destroyed in onDestroy.
     */
    private TTNativeExpressAd bannerExpressAd;

    /**
     * Set when the video has been cached and cleared right after showFullScreenVideoAd, so it is
     * non-null only between those two steps.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Rendered first and shown from onRenderSuccess. onDestroy destroys it.
     */
    private TTNativeExpressAd interactionExpressAd;

    /**
     * Created in loadBravonorInterstitial. onAdLoadComplete reads this field to show the ad, and
     * onDestroy destroys it.
     */
    private KjInterstitialFullScreenVideoAd kjInterstitialAd;
    /**
     * The loader whose callback supplies gmNativeAd. onDestroy destroys it.
     */
    private GMUnifiedNativeAd gMUnifiedNativeAd;
    /**
     * The first entry in the regular ad list whose position is "start". It stays null in custom-ad
     * mode or when no entry matches. loadFallbackAd reads its backup company, type and code later,
     * so it must stay set after initData.
     */
    private AdStrategy.AdPositionVoListBean adPosition;

    /**
     * The code for the current request and for every AdStatusHelper report. initData sets it from
     * the primary or aggregate code, and loadFallbackAd overwrites it with the backup code.
     */
    private String adCode;

    /** 表示是否是模板类型 */
    private boolean expressSizeEnabled = false;

    private boolean platformMatched = false;

    private boolean splashClicked = false;

    /**
     * Created by loadBravonorSplash, which loads and shows it in one call.
     */
    private KjSplashAd kjSplashAd;

    private boolean adDisplayed = false;

    /**
     * Tapping the skip label closes the page at once, whatever ad or countdown is still running.
     */
    @OnClick({R.id.tv_skip})
    public void OnClick(View view){
        finishAd();
    }
    /**
     * The layout supplies the views bound above and the top_view that initView hands to the status
     * bar config.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * 关闭广告页并进入下一页
     */
    private void finishAd() {
        // Every close path in this class goes through finishAd rather than calling finish()
        // directly, so behaviour on leaving the page can be changed in this one place.
        finish();
    }

    /**
     * Sets the status bar to use top_view. It then creates the shared adNative loader used by the
     * BYTE_DANCE splash, banner and full-screen video paths; the native-express and interaction
     * paths create their own loader.
     */
    @Override
    protected void initView() {
        getStatusBarConfig().statusBarView(findViewById(R.id.top_view)).init();
        adNative = AdSdkManager.getAdManager().createAdNative(this);

    }

    /**
     * Starts exactly one primary request and returns without waiting. The page then stays open
     * until a callback, a countdown or the skip label calls finishAd.
     */
    @Override
    protected void initData() {
        // When the custom switch is on, the regular ad list is not read at all, and the backup
        // chain does not apply because adPosition stays null.
        if (CashbookUserCache.getInstance().isAdCustomOpen()) {
            List<AdStrategy.CustomAdPositionVo> customAdPositionVoLists = CashbookUserCache.getInstance().getAdCustomCodeList();
            // Only the first entry with position "start" is used. The method returns as soon as
            // that image load starts, so reaching the end of the loop means there is no custom
            // start ad and the page closes.
            for (AdStrategy.CustomAdPositionVo customAdPositionVoList : customAdPositionVoLists) {
                if ("start".equals(customAdPositionVoList.getAdPosition())) {
                    AdCustomParams adCustomParams = new AdCustomParams();
                    adCustomParams.setAdPosition(customAdPositionVoList.getAdPosition());
                    adCustomParams.setCustomAdId(customAdPositionVoList.getId());
                    // The image load drives the rest of this path: CustomAdLoadListener reports
                    // the outcome and starts the countdown that closes the page.
                    ImageLoader.with(this)
                            .load(customAdPositionVoList.getImgUrl())
                            .listener(new CustomAdLoadListener(this, adCustomParams, customAdPositionVoList))
                            .into(mIvImage);
                    return;
                }
            }
            finishAd();
        } else {
            // As in the custom branch, the first "start" entry wins and the loop stops there.
            List<AdStrategy.AdPositionVoListBean> adPositionVoListBeans = CashbookUserCache.getInstance().getAdCodeList();
            for (AdStrategy.AdPositionVoListBean adPositionVoListBean : adPositionVoListBeans) {
                if ("start".equals(adPositionVoListBean.getAdPosition())) {
                    adPosition = adPositionVoListBean;
                    break;
                }
            }
            // When no entry has position "start", or the company matches none below, no ad is
            // requested here and the page closes.
            if (adPosition != null) {
                // When isAggAd is 1, the request goes through the mediation SDK using the
                // aggregate code. Any other value uses the company-specific SDK with the plain ad
                // code.
                if (adPosition.getIsAggAd() == 1) {
                    if (adPosition.getAdType() == 103) {
                        // An empty aggregate code falls back to a fixed code string for each ad
                        // type. For example, type 103 with an empty aggAdCode requests with
                        // "GROMORE_NATIVE_AD_ID".
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "GROMORE_NATIVE_AD_ID" : adPosition.getAggAdCode();
                        loadGromoNative();
                    } else if (adPosition.getAdType() == 102) {
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "GROMORE_BANNER_AD_ID" : adPosition.getAggAdCode();
                        loadGromoBanner();
                    } else if (adPosition.getAdType() == 104) {
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "GROMORE_INTERSTITIAL_AD_ID" : adPosition.getAggAdCode();
                        loadGromoInterstitial();
                    } else if (adPosition.getAdType() == 105) {
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "GROMORE_FULL_VIDEO_AD_ID" : adPosition.getAggAdCode();
                        // The full-video loader needs the mediation config. If the config is not
                        // loaded yet, configCallback is registered and loadGromoFullVideo waits
                        // until configLoad fires.
                        if (GMMediationAdSdk.configLoadSuccess()) {
                            loadGromoFullVideo();
                        } else {
                            GMMediationAdSdk.registerConfigCallback(configCallback);
                        }

                    } else {
                        // Any aggregate type other than 102, 103, 104 or 105 is treated as a
                        // splash.
                        adCode = TextUtils.isEmpty(adPosition.getAggAdCode()) ? "GROMORE_SPLASH_AD_ID" : adPosition.getAggAdCode();
                        loadGromoSplash();
                    }
                } else {
                    // Non-aggregate requests use the plain ad code as it is, with no fixed default
                    // when it is empty.
                    adCode = adPosition.getAdCode();
                    // Company strings must match exactly, since equals is case-sensitive. A
                    // TENCENT entry whose type is not 102, 103 or 104 becomes a splash with a 5000
                    // ms fetch delay, and this activity itself is the splash listener.
                    if ("TENCENT".equals(adPosition.getAdCompany())) {
                        if (adPosition.getAdType() == 103) {
                            loadTencentNativeExpress();
                        } else if (adPosition.getAdType() == 102) {
                            loadTencentBanner();
                        } else if (adPosition.getAdType() == 104) {
                            loadTencentInterstitial();
                        } else {
                            loadTencentSplash(this, mSplashContainer, mTvSkip, adCode, this, 5000);
                        }
                    } else if ("BRAVONOR".equals(adPosition.getAdCompany())) {
                        // BRAVONOR treats only type 104 as an interstitial; every other type
                        // becomes a splash.
                        if (adPosition.getAdType() == 104) {
                            loadBravonorInterstitial();
                        } else {
                            loadBravonorSplash();
                        }
                    } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                        // BYTE_DANCE has separate loaders for types 102, 103, 104 and 105; any
                        // other type becomes a splash.
                        if (adPosition.getAdType() == 105) {
                            loadBytedanceFullScreenVideo();
                        } else if (adPosition.getAdType() == 102) {
                            loadBytedanceBanner();
                        } else if (adPosition.getAdType() == 103) {
                            loadBytedanceNativeExpress();
                        } else if (adPosition.getAdType() == 104) {
                            loadBytedanceInteraction();
                        } else {
                            loadBytedanceSplash();
                        }
                    } else {
                        // An unknown primary company closes the page without trying the backup
                        // entry.
                        finishAd();
                    }
                }
            } else {
                finishAd();
            }
        }

    }

    /**
     * Registered only when the full-video config is not ready at initData. onDestroy unregisters
     * it whether or not it was ever registered.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Runs when the mediation config arrives. loadGromoFullVideo then builds the slot,
            // loads the ad and shows it.
            loadGromoFullVideo();
        }
    };

    /**
     * ============================ GMAd ============================
     */
    private void loadGromoSplash() {
        // The listener is attached before loadAd so that events from the shown ad reach this page.
        // A click, skip, dismiss or show failure each ends the page, while a plain show is only
        // reported.
        gmSplashAd = new GMSplashAd(this, adCode);
        gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                // 广告被点击
                splashClicked = true;
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                finishAd();
            }

            @Override
            public void onAdShow() {
                // 广告展示
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
            }

            // requestAdStatusForActivity carries the SDK error code and message.
            // postAdStatusForActivity, used for the other events, sends only the event type.
            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // 广告展示失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW_FAIL, adError.code, adError.message);
                finishAd();
            }

            @Override
            public void onAdSkip() {
                // 广告跳过
                finishAd();
            }

            @Override
            public void onAdDismiss() {
                // 广告关闭
                finishAd();
            }
        });

        // 广告位配置
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920) // 开屏广告图片大小
                .setSplashPreLoad(true)     // 开启预加载
                .setMuted(false)            // 有声播放
                .setVolume(1f)              // 播放音量
                .setTimeOut(3000)           // 设置广告超时时间
                .setSplashButtonType(1)     // 开屏广告点击区域类型
                .setDownloadType(1) // 设置下载类型
                .build();

        // This request info is passed to loadAd together with the slot config and load callback.
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("PANGLE_APP_ID", "PANGLE_SPLASH_AD_ID");
        // Mediation load failures and timeouts close the page directly. Unlike the
        // company-specific paths, the loadGromo methods never call loadFallbackAd.
        gmSplashAd.loadAd(gmAdSlotSplash, pangleNetworkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // 广告加载成功
                if (gmSplashAd != null) {
                    //广告加载成功，调用广告展示方法，同时传入广告容器
                    gmSplashAd.showAd(mSplashContainer);
                    platformMatched = gmSplashAd.getAdNetworkPlatformId() == 6;
                    AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.code, adError.message);
                finishAd();
            }

            // A timeout is reported as LOAD_FAIL with a null code and the message "timeout".
            @Override
            public void onAdLoadTimeout() {
                // 广告加载超时
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, null, "timeout");
                finishAd();
            }
        });
    }

    private void loadGromoBanner() {
        gmBannerAd = new GMBannerAd(this, adCode);

        // The banner image size is the screen width from DisplayHelper minus 60 by a fixed 400.
        // For example, a width of 1080 gives 1020 x 400.
        int w = DisplayHelper.getScreenWidth(this) - 60;
        int h = 400;

        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(w, h)
                .setRefreshTime(30)
                .setDownloadType(1)
                .setAllowShowCloseBtn(true)
                .build();

        // The loaded banner is shown in a dialog that back presses and outside touches cannot
        // cancel, so its click and close callbacks are what end the page.
        gmBannerAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // 广告加载成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // If the page has died while the banner was loading, no dialog is built and
                // finishAd is called instead.
                if (ActivityUtils.isActivityAlive(AdActivity.this)) {
                    new GmBannerDialogs.GMBannerDialogBuilder(AdActivity.this).bindBannerAd(gmBannerAd, adCode, new GmBannerDialogs.GMBannerListener() {
                                @Override
                                public void onBannerClick(BaseDialog2 dialog) {
                                    dialog.dismiss();
                                    finishAd();
                                }

                                @Override
                                public void onClose() {
                                    finishAd();
                                }
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false).show();
                } else {
                    finishAd();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.code, adError.message);
                finishAd();
            }
        });
    }

    private void loadGromoNative() {
        // 创建原生广告
        gMUnifiedNativeAd = new GMUnifiedNativeAd(this, adCode);

        // Logo placement for the GDT option: 40 x 13 dp, converted to px, anchored at the
        // top-right corner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ConvertUtils.dp2px(40.0F), ConvertUtils.dp2px(13.0F), Gravity.RIGHT | Gravity.TOP
        );

        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(layoutParams);
        GMAdSlotGDTOption gdtOption = builder.build();
        // The image width is the screen width minus 100 with height 0, and only one ad is
        // requested, so onAdLoaded uses index 0.
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOption)
                .setAdStyleType(5)
                .setDownloadType(1)
                .setImageAdSize(DisplayHelper.getScreenWidth(getApplicationContext()) - 100, 0)
                .setAdCount(1)
                .build();

        gMUnifiedNativeAd.loadAd(gmAdSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                // 广告加载成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // LOAD_SUCCESS is posted before this check, so a null or empty list, or a page
                // that is already dead, is still reported as a successful load before the page
                // closes.
                if (!ActivityUtils.isActivityAlive(AdActivity.this) || list == null || list.isEmpty()) {
                    finishAd();
                    return;
                }
                gmNativeAd = list.get(0);
                // The feed dialog cannot be cancelled. A feed click dismisses it and closes the
                // page, and onClose closes the page.
                new GMFeedDialogs.GMFeedDialogBuilder(AdActivity.this)
                        .bindNativeAd(gmNativeAd, adCode, new GMFeedDialogs.GMFeedListener() {
                            @Override
                            public void onClose() {
                                finishAd();
                            }

                            @Override
                            public void onFeedClick(BaseDialog2 dialog) {
                                dialog.dismiss();
                                finishAd();
                            }
                        })
                        .setCancelable(false).setCanceledOnTouchOutside(false)
                        .show();
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.code, adError.message);
                finishAd();
            }
        });
    }

    /**
     * Creates a new ad object on each call, whether it comes from initData or from configCallback.
     */
    private void loadGromoFullVideo() {
        // 创建全屏广告实例
        gmFullVideoAd = new GMFullVideoAd(this, adCode);

        // 广告位配置
        GMAdSlotFullVideo gmAdSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setUserID("user123")
                .setOrientation(1)
                .setVolume(0.5f)// 视频播放期间的音量大小；[0, 1]0.0表示静音，1.0表示最大音量
                .build();

        gmFullVideoAd.loadAd(gmAdSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                // 广告加载成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // showFullAd runs only when isReady is true. If the load succeeds but the ad is
                // not ready, the page closes instead of waiting for onFullVideoCached, which does
                // nothing.
                if (gmFullVideoAd.isReady()) {
                    // The listener is attached before showFullAd. A close, skip, click or show
                    // failure each ends the page, while video completion, video errors and reward
                    // checks are ignored.
                    gmFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                        @Override
                        public void onFullVideoAdShow() {
                            // 广告展示
                            AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
                        }

                        @Override
                        public void onFullVideoAdShowFail(@NonNull AdError adError) {
                            // 广告展示失败
                            AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW_FAIL);
                            finishAd();
                        }

                        @Override
                        public void onFullVideoAdClick() {
                            // 广告被点击
                            AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                            finishAd();
                        }

                        @Override
                        public void onFullVideoAdClosed() {
                            finishAd();
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                            finishAd();
                        }

                        @Override
                        public void onVideoError() {
                        }

                        @Override
                        public void onRewardVerify(@NonNull RewardItem rewardItem) {

                        }
                    });
                    gmFullVideoAd.showFullAd(AdActivity.this);
                } else {
                    finishAd();
                }
            }

            @Override
            public void onFullVideoCached() {
            }

            @Override
            public void onFullVideoLoadFail(@NonNull AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.code, adError.message);
                finishAd();

            }
        });
    }

    private void loadGromoInterstitial() {

        gmInterstitialAd = new GMInterstitialAd(this, adCode);


        // The width is the screen width minus 50, and the height is that width times 1.5,
        // truncated by the int cast. For example, a width of 1080 gives 1030 x 1545.
        int w = DisplayHelper.getScreenWidth(this) - 50;
        int h = (int) ((DisplayHelper.getScreenWidth(this) - 50) * 1.5);

        GMAdSlotInterstitial gmAdSlotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setDownloadType(1)
                .setImageAdSize(w, h)
                .build();

        gmInterstitialAd.loadAd(gmAdSlotInterstitial, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // 广告加载成功，在此方法中调用广告展示
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // A missing or not-ready ad closes the page instead of calling showAd.
                if (gmInterstitialAd == null || !gmInterstitialAd.isReady()) {
                    finishAd();
                    return;
                }
                gmInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                    @Override
                    public void onInterstitialShow() {
                        // 广告展示
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
                    }

                    // Sets the listener's own clicked flag before finishing, so the
                    // onInterstitialClosed that follows does not schedule a second finish.
                    @Override
                    public void onInterstitialAdClick() {
                        // 广告被点击
                        clicked = true;
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                        finishAd();
                    }

                    @Override
                    public void onInterstitialShowFail(@NonNull AdError adError) {
                        // 广告展示失败
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW_FAIL);
                        finishAd();
                    }

                    @Override
                    public void onInterstitialClosed() {
                        // The splash background image is made visible again while the interstitial
                        // closes.
                        if (mIvImage != null) {
                            mIvImage.setVisibility(View.VISIBLE);
                        }
                        // 广告关闭，没点击过广告，则延迟100ms执行以下方法
                        if (!clicked) {
                            postDelayed(AdActivity.this::finishAd, 100);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdLeftApplication() {

                    }

                    // 点击标志位
                    boolean clicked = false;
                });
                // showAd is reached only after the listener is attached and isReady has passed.
                gmInterstitialAd.showAd(AdActivity.this); // 在此处调用广告展示
            }

            @Override
            public void onInterstitialLoadFail(@NonNull AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.code, adError.message);
                finishAd();
            }
        });

    }

    /**
     * ============================ BRAVONOR ============================
     */

    private void loadBravonorInterstitial() {
        // The zone id is the current adCode, so when this runs as the backup it uses the backup
        // code.
        DrawSlot drawSlot = new DrawSlot.Builder().setAdZoneId(adCode).build();
        // Load completion shows the ad at once. A click or dismiss closes the page, and video
        // completion is ignored.
        kjInterstitialAd = new KjInterstitialFullScreenVideoAd(this, drawSlot, new KjInterstitialFullScreenVideoADListener() {
            @Override
            public void onAdLoadComplete() {
                // 加载完成
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // Shown from the load callback. A Bravonor failure closes the page directly and does
                // not try the backup.
                if (kjInterstitialAd != null) {
                    // 加载成功后展示广告
                    kjInterstitialAd.showInterstitialAd();
                }
            }

            @Override
            public void onFailed(String msg) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, null, msg);
                finishAd();
            }

            @Override
            public void onAdShow() {
                // 广告展示
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdClick() {
                // 广告被点击
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                finishAd();
            }

            @Override
            public void onAdDismiss() {
                finishAd();
            }
        });
        // Loading starts only after kjInterstitialAd has been assigned, which the null check in
        // onAdLoadComplete depends on.
        kjInterstitialAd.loadInterstitialAd();
    }

    private void loadBravonorSplash() {
        // Needs the container to draw into; without it the page closes. The slot asks for an
        // express view the size the container has at the moment of this call.
        if (mSplashContainer != null) {
            DrawSlot drawSlot = new DrawSlot.Builder().setAdZoneId(adCode)
                    .setExpressViewAcceptedSize(mSplashContainer.getWidth(), mSplashContainer.getHeight()).build();

            kjSplashAd = new KjSplashAd(this, drawSlot, mSplashContainer, new KjSplashAdListener() {
                @Override
                public void onADLoaded() {
                    // 加载完成
                    AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                }

                @Override
                public void onFailed(String msg) {
                    // 广告加载失败
                    AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, null, msg);
                    // The first failure tries the backup entry. If this request already is the
                    // backup, a 3000 ms skip countdown closes the page instead of closing it at
                    // once.
                    if (fallbackStarted) {
                        startSkipCountdown(3000);
                    } else {
                        loadFallbackAd();
                    }
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onAdShow() {
                    // 广告展示
                    AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
                }

                @Override
                public void onAdReWard(int i) {

                }

                @Override
                public void onAdClick() {
                    // 广告被点击
                    AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                    finishAd();
                }

                @Override
                public void onAdDismiss() {
                    finishAd();
                }
            });
            // One call both loads the ad and draws it into mSplashContainer. Later events arrive
            // on the listener above.
            kjSplashAd.loadAndShowAd();
        } else {
            finishAd();
        }
    }
    /**
     * ============================ TENCENT ============================
     */

    private void loadTencentSplash(Activity activity, ViewGroup adContainer, View skipContainer, String posId, SplashADListener splashADListener, int fetchDelay) {
        // fetchDelay is passed through unchanged: 5000 for the primary request from initData and 0
        // for the backup. Both callers pass this activity as the listener, so results arrive in
        // onADLoaded, onNoAD, onADTick, onADPresent and onADDismissed further down.
        qqSplashAd = new SplashAD(activity, posId, splashADListener, fetchDelay);
        // A single call both fetches the ad and places it in the container.
        qqSplashAd.fetchAndShowIn(adContainer);
    }

    private void loadTencentInterstitial() {

        // Any earlier interstitial is destroyed and cleared before a new one is made, for example
        // when a TENCENT interstitial backup follows a TENCENT interstitial primary.
        if (qqInterstitialAd != null) {
            qqInterstitialAd.destroy();
            qqInterstitialAd = null;
        }

        qqInterstitialAd = new UnifiedInterstitialAD(this, adCode, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // 广告加载成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // The ad is shown as soon as it is received, with no separate ready check.
                qqInterstitialAd.show(AdActivity.this);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.getErrorCode(), adError.getErrorMsg());
                // The first failure switches to the backup through loadFallbackAd; a failure of
                // the backup closes the page.
                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // 广告展示
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
            }

            @Override
            public void onADClicked() {
                // 广告被点击
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                finishAd();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // Makes the background image visible again, then closes the page when the
                // interstitial is closed.
                if (mIvImage != null) {
                    mIvImage.setVisibility(View.VISIBLE);
                }
                finishAd();
            }

            @Override
            public void onRenderSuccess() {
                // 广告渲染成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_SUCCESS);
            }

            @Override
            public void onRenderFail() {
                // 广告渲染失败
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_FAIL);
            }
        });
        // loadAD is called only after qqInterstitialAd is assigned, which onADReceive relies on
        // when it calls show.
        qqInterstitialAd.loadAD();
    }

    private void loadTencentBanner() {
        // Destroys any earlier banner view before a new one replaces the field.
        if (qqBannerView != null) {
            qqBannerView.destroy();
        }

        qqBannerView = new UnifiedBannerView(this, adCode, new UnifiedBannerADListener() {
            // Kept inside the listener so onADClosed can dismiss the dialog built in onADReceive.
            // It stays null if no ad arrives.
            ExpressAdDialog.Builder builder;

            @Override
            public void onADReceive() {
                // 广告加载成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                // The banner view goes into a dialog that cannot be cancelled, so the page ends
                // through the click or close callbacks.
                builder = new ExpressAdDialog.Builder(AdActivity.this)
                        .addBannerView(qqBannerView)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                builder.show();
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.getErrorCode(), adError.getErrorMsg());
                // As with the other TENCENT loaders, the first failure tries the backup and a
                // second failure closes the page.
                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();
                }
            }

            @Override
            public void onADExposure() {
                // 广告展示
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
            }

            @Override
            public void onADClicked() {
                // 广告被点击
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                finishAd();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (builder != null) {
                    builder.dismiss();
                }
                finishAd();
            }
        });
        // The listener reads qqBannerView, so the load starts only after the field is assigned.
        qqBannerView.loadAD();
    }

    /**
     * TENCENT信息流广告
     */
    private void loadTencentNativeExpress() {

        // The express width is the screen width minus 60, with automatic height from
        // ADSize.AUTO_HEIGHT.
        int width = DisplayHelper.getScreenWidth(this) - 60;

        qqNativeExpressAd = new NativeExpressAD(this, new ADSize(width, ADSize.AUTO_HEIGHT), adCode, new NativeExpressAD.NativeExpressADListener() {
            ExpressAdDialog.Builder builder;

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // 广告加载成功
                if (!ActivityUtils.isActivityAlive(AdActivity.this) || list == null || list.size() == 0) {
                    finishAd();
                    return;
                }
                // 取第一条广告，替换之前的广告视图
                NativeExpressADView adView = list.get(0);
                // Any earlier view is destroyed before the new one takes its place, so at most one
                // view is held.
                if (qqNativeExpressView != null) {
                    qqNativeExpressView.destroy();
                }
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                qqNativeExpressView = adView;

                builder = new ExpressAdDialog.Builder(AdActivity.this)
                        .addExpressView(qqNativeExpressView)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                builder.show();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // 广告渲染成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_SUCCESS);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // 广告渲染失败
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_FAIL);
                // A render failure is handled like a load failure: the backup is tried first, and
                // the page closes if the backup is the one that failed.
                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                // 广告展示
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // 广告被点击
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                finishAd();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Dismisses the dialog built in onADLoaded, if there is one, before the page
                // closes.
                if (builder != null) {
                    builder.dismiss();
                }
                finishAd();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // 广告加载失败
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, adError.getErrorCode(), adError.getErrorMsg());
                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();
                }
            }
        });

        // Video options are set on the ad before the load is requested.
        qqNativeExpressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // 调用loadAD方法请求广告数据
        qqNativeExpressAd.loadAD(1);
    }

    /**
     * ============================ BYTE_DANCE ============================
     */

    private void loadBytedanceSplash() {
        AdSlot adSlot;
        // expressSizeEnabled selects the template slot, which adds an express size equal to the
        // full screen size. Both variants accept 1080 x 1920 images.
        if (expressSizeEnabled) {
            float expressViewWidth = DisplayHelper.getScreenWidth(this);
            float expressViewHeight = DisplayHelper.getScreenHeight(this);

            // 模板开屏
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode) // 广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920) // 单位为px
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode) // 广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920) // 单位为px
                    .build();
        }

        // The final argument is the load timeout in milliseconds. Errors and timeouts go through
        // reportAdResult, which reports LOAD_FAIL and calls MiscApi.getAdTimes.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                reportAdResult(STATE_FAILURE, code, message);
                // When the backup is already in use, the page closes after a visible
                // SPLASH_TIMEOUT_MS countdown of 3000 ms rather than at once.
                if (fallbackStarted) {
                    // 执行倒计时
                    startSkipCountdown(SPLASH_TIMEOUT_MS);
                } else {
                    loadFallbackAd();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                reportAdResult(STATE_FAILURE, null, "timeout");
                if (fallbackStarted) {
                    // 执行倒计时
                    startSkipCountdown(SPLASH_TIMEOUT_MS);
                } else {
                    loadFallbackAd();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A load result that arrives after the page is destroyed is dropped without
                // touching any views.
                if (isDestroyed()) return;
                // 执行倒计时
                startSkipCountdown(SPLASH_TIMEOUT_MS);

                if (null == ad) {
                    return;
                }

                // Clicks and shows are only reported and do not close the page here. A skip does
                // nothing, and the end of the ad's own countdown is reported as SHOW_FAIL.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdTimeOver() {
                        // 广告倒计时结束
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW_FAIL);
                    }
                });

                // Success is reported before the splash view is attached.
                reportAdResult(STATE_SUCCESS, null, null);

                View splashView = ad.getSplashView();

                // The view is attached only while the page is not finishing. removeAllViews clears
                // any earlier splash from the container first.
                if (splashView != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);

                    //不使用SDK倒计时，由本页自行倒计时
                    ad.setNotAllowSdkCountdown();
                }
            }
        }, 3000);
    }

    private void loadBytedanceBanner() {
        // The express size is the screen width minus 50 by that width times 1.2, truncated by the
        // int cast. For example, a width of 1080 gives 1030 x 1236.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayHelper.getScreenWidth(this) - 50, (int) ((DisplayHelper.getScreenWidth(this) - 50) * 1.2))
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, code, msg);
                // A backup failure starts the 3000 ms countdown rather than closing at once,
                // matching the BYTE_DANCE splash handlers.
                if (fallbackStarted) {
                    // 执行倒计时
                    startSkipCountdown(SPLASH_TIMEOUT_MS);
                } else {
                    loadFallbackAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // 广告加载成功
                if (!ActivityUtils.isActivityAlive(AdActivity.this) || ads == null || ads.size() == 0) {
                    finishAd();
                    return;
                }
                bannerExpressAd = ads.get(0);
                new GmBannerDialogs.GmBannerDialogBuilder(AdActivity.this)
                        .loadBannerAd(bannerExpressAd, adCode,
                                new GmBannerDialogs.BannerAdListener2() {

                                    @Override
                                    public void onAdClicked2(BaseDialog2 dialog) {
                                        dialog.dismiss();
                                        finishAd();
                                    }

                                    @Override
                                    public void onClose() {
                                        finishAd();
                                    }
                                })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
                // LOAD_SUCCESS is posted after the dialog has been shown.
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
            }
        });
    }

    /**
     * 字节跳动信息流模板广告
     */
    private void loadBytedanceNativeExpress() {

        // Creates a fresh loader, replacing the one made in initView.
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        // Requests one ad whose express width is the screen width minus 50, with height 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayHelper.getScreenWidth(this) - 50, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Unlike the BYTE_DANCE banner, a backup failure here closes the page at once
                // instead of counting down.
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, code, msg);
                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // 广告加载成功
                if (!ActivityUtils.isActivityAlive(AdActivity.this) || ads == null || ads.size() == 0) {
                    finishAd();
                    return;
                }

                // Here success is reported before the dialog is built, the reverse of the order in
                // loadBytedanceBanner.
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                nativeExpressAd = ads.get(0);
                new GmBannerDialogs.GmBannerDialogBuilder(AdActivity.this)
                        .loadBannerAd(nativeExpressAd, adCode,
                                new GmBannerDialogs.BannerAdListener2() {

                                    @Override
                                    public void onClose() {
                                        finishAd();
                                    }

                                    @Override
                                    public void onAdClicked2(BaseDialog2 dialog) {
                                        dialog.dismiss();
                                        finishAd();
                                    }
                                })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            }
        });
    }


    private void loadBytedanceFullScreenVideo() {
        // The slot asks for a fixed 500 x 500 express size and uses the LOAD load type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode) // 广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, code, message);

                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();

                }
            }

            // The plain load callback does nothing; the ad is shown only once it is cached, from
            // onFullScreenVideoCached(ad).
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            // The overload without an argument also does nothing.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // 广告加载成功
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                fullScreenVideoAd = ad;

                // A click or skip ends the page. A close first makes the background image visible
                // again, and video completion is ignored.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // 广告展示
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // 广告被点击
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                        finishAd();
                    }

                    @Override
                    public void onAdClose() {
                        if (mIvImage != null) {
                            mIvImage.setVisibility(View.VISIBLE);
                        }
                        finishAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                        finishAd();
                    }
                });
                // Shown with the GAME_GIFT_BONUS scene, after which the field is cleared.
                fullScreenVideoAd.showFullScreenVideoAd(AdActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                fullScreenVideoAd = null;
            }
        });
    }

    private void loadBytedanceInteraction() {
        // Creates a fresh loader, replacing the shared one from initView.
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode) // 广告位id
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayHelper.getScreenWidth(this) - 50, (int) ((DisplayHelper.getScreenWidth(this) - 50) * 1.2))
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdStatusHelper.requestAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_FAIL, code, message);
                if (fallbackStarted) {
                    finishAd();
                } else {
                    loadFallbackAd();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // 广告加载成功
                if (!ActivityUtils.isActivityAlive(AdActivity.this) || ads == null || ads.size() == 0) {
                    finishAd();
                    return;
                }
                AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.LOAD_SUCCESS);
                interactionExpressAd = ads.get(0);
                // The listener is attached before render(). onRenderSuccess is the only place the
                // ad is shown, so nothing appears unless rendering succeeds.
                interactionExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        finishAd();
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        // 广告被点击
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.CLICK);
                        finishAd();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // 广告展示
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.SHOW);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 广告渲染成功
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_SUCCESS);
                        // Showing is tied to a successful render; a render failure goes to the
                        // backup or closes the page instead.
                        interactionExpressAd.showInteractionExpressAd(AdActivity.this);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // 广告渲染失败
                        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_FAIL);
                        if (fallbackStarted) {
                            finishAd();
                        } else {
                            loadFallbackAd();
                        }
                    }
                });

                //渲染成功后再展示广告
                interactionExpressAd.render();
            }
        });
    }

    /**
     * ============================ FALLBACK ============================
     */
    private void loadFallbackAd() {
        // This guard limits the backup to one attempt even if several failure callbacks fire.
        if (fallbackStarted) {
            return;
        }
        // The flag is set before any backup loader runs, so a backup that fails straight away sees
        // fallbackStarted as true and ends the page instead of starting another backup.
        fallbackStarted = true;
        // adPosition is null in custom-ad mode and when no "start" entry exists, so no backup is
        // loaded in those cases.
        if (adPosition != null) {
            // From here on, every status report carries the backup code, including callbacks that
            // arrive late from the primary request.
            adCode = adPosition.getAdCodeBackup();
            // Routing follows initData's non-aggregate branch but reads the backup company and
            // backup type. There is no mediation branch for the backup.
            if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                if (adPosition.getAdTypeBackup() == 103) {
                    loadTencentNativeExpress();
                } else if (adPosition.getAdTypeBackup() == 102) {
                    loadTencentBanner();
                } else if (adPosition.getAdTypeBackup() == 104) {
                    loadTencentInterstitial();
                } else {
                    // A backup TENCENT splash uses a fetch delay of 0 instead of the 5000 used for
                    // the primary.
                    loadTencentSplash(this, mSplashContainer, mTvSkip, adCode, this, 0);
                }
            } else if ("BRAVONOR".equals(adPosition.getAdCompanyBackup())) {
                if (adPosition.getAdTypeBackup() == 104) {
                    loadBravonorInterstitial();
                } else {
                    loadBravonorSplash();
                }
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                if (adPosition.getAdTypeBackup() == 105) {
                    loadBytedanceFullScreenVideo();
                } else if (adPosition.getAdTypeBackup() == 102) {
                    loadBytedanceBanner();
                } else if (adPosition.getAdTypeBackup() == 103) {
                    loadBytedanceNativeExpress();
                } else if (adPosition.getAdTypeBackup() == 104) {
                    loadBytedanceInteraction();
                } else {
                    loadBytedanceSplash();
                }
            }
        }
    }

    /**
     * ============================ ACTION ============================
     */


    @Override
    public void onADExposure() {
        // 广告展示
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.SHOW);
    }

    /**
     * A TENCENT splash click is only reported; the page stays open until onADDismissed.
     */
    @Override
    public void onADClicked() {
        // 广告被点击
        AdStatusHelper.postAdStatusForActivity(this, adCode, AdEventType.CLICK);
    }

    /**
     * A TENCENT splash failure is reported through reportAdResult. It then either tries the backup
     * or, when this request was the backup, closes after a 3000 ms countdown.
     */
    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        reportAdResult(STATE_FAILURE, adError.getErrorCode(), adError.getErrorMsg());
        if (fallbackStarted) {
            // 执行倒计时
            startSkipCountdown(SPLASH_TIMEOUT_MS);
        } else {
            loadFallbackAd();
        }
    }

    /**
     * Presentation is reported as RENDER_SUCCESS; SHOW is reported from onADExposure.
     */
    @Override
    public void onADPresent() {
        AdStatusHelper.postAdStatusForActivity(AdActivity.this, adCode, AdEventType.RENDER_SUCCESS);
    }

    /**
     * The TENCENT splash has finished or been closed, so the page ends.
     */
    @Override
    public void onADDismissed() {
        finishAd();
    }

    /**
     * Rounds to the nearest second, so 2600 ms left shows 3 and 2400 ms shows 2.
     * startSkipCountdown truncates instead.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        if (mTvSkip != null) {
            mTvSkip.setText(String.format("跳过  %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * Reports the load as a success and makes the skip label visible; onADTick then updates its
     * text.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        reportAdResult(STATE_SUCCESS, null, null);
        if (mTvSkip != null) {
            mTvSkip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The empty body means a back press does not close the page, which ends only through ad
     * callbacks, a countdown or the skip label.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * Any key other than back or home goes to super. Back also goes to super, where it reaches the
     * empty onBackPressed. Home is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_HOME)) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        //销毁计时器
        if (countDownTimer != null) {
            // The timer is cancelled first so that its onFinish cannot call finishAd during
            // teardown.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (adNative != null) {
            // The loader has no destroy call here; only the reference is dropped.
            adNative = null;
        }

        if (bannerExpressAd != null) {
            bannerExpressAd.destroy();
        }

        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }

        if (interactionExpressAd != null) {
            interactionExpressAd.destroy();
        }

        if (gmSplashAd != null) {
            gmSplashAd.destroy();
        }
        // Removes any splash view still attached to the container.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }

        // Unregistered whether or not initData registered it.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (gmFullVideoAd != null) {
            gmFullVideoAd.destroy();
        }

        //释放KjInterstitialFullScreenVideoAd
        if (kjInterstitialAd != null) {
            kjInterstitialAd.destroy();
        }

        // Usually already null, because the field is cleared right after the video is shown.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }

        if (gmNativeAd != null) {
            gmNativeAd.destroy();
        }
        if (gMUnifiedNativeAd != null) {
            gMUnifiedNativeAd.destroy();
        }

        if (qqNativeExpressView != null) {
            qqNativeExpressView.destroy();
        }
        // 释放广告对象
        if (qqNativeExpressAd != null) {
            qqNativeExpressAd = null;
        }

        if (qqBannerView != null) {
            qqBannerView.destroy();
        }

        if (qqInterstitialAd != null) {
            qqInterstitialAd.destroy();
        }

        // super.onDestroy runs only after every ad object above has been released.
        super.onDestroy();
    }

    /**
     * 拉取结果上报&监控
     */
    private void reportAdResult(int state, Integer code, String message) {
        // Sends the state to MiscApi.getAdTimes, tied to this page's lifecycle, and ignores both
        // the success and the failure result. Only the splash paths call this method: the TENCENT
        // listener implemented by this class and the BYTE_DANCE splash.
        MiscApi.getAdTimes(state)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }
                    @Override
                    public void onFailure(String message) {

                    }
                });
        // Reports the same outcome through AdStatusHelper. For example, STATE_FAILURE with the
        // message "timeout" becomes LOAD_FAIL with that message and a null code.
        Integer eventType = state == STATE_SUCCESS ? AdEventType.LOAD_SUCCESS : AdEventType.LOAD_FAIL;
        AdStatusHelper.requestAdStatusForActivity(this, adCode, eventType, code, message);
    }

    /**
     * Package-private so that CustomAdLoadListener can call it. It submits the params, including
     * the type string the listener has just set, and ignores the reply.
     */
    final void reportCustomAd(AdCustomParams params) {
        MiscApi.submitAdCustom(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {

                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Package-private so that CustomAdLoadListener can call it. It ticks every 1000 ms, shows and
     * updates the skip label, and calls finishAd when time runs out. Each call stores its new
     * timer in countDownTimer, which onDestroy cancels.
     */
    final void startSkipCountdown(long timeout) {
        countDownTimer = new CountDownTimer(timeout, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvSkip != null) {
                    mTvSkip.setVisibility(View.VISIBLE);
                    // Integer division truncates, so 4999 ms left shows 4.
                    mTvSkip.setText("跳过  " + (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // 关闭广告页
                finishAd();
            }
        }.start();
    }
}
