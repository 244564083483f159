/*
 * Drives a service screen that shows four sections: a grid and a banner of links, up to six
 * red-envelope tasks, a task list, and a pair of feed ads in two containers. initData starts four
 * independent loads, and each success callback refills its own backing list in place, notifies the
 * adapter and hides its section when the list is empty. Tapping a red envelope either claims it or
 * gets an order id from the server and plays a reward video from one of three SDKs, with one retry
 * on the envelope's second ad configuration. Every SDK's close callback then submits whether the
 * ad was clicked. Tapping a task checks for an ongoing task first, then grabs the task and opens
 * its detail screen, sometimes after a note dialog. The fields adSpaceCode, adCode, redEnvelope
 * and taskOrderId carry state between these asynchronous callbacks, so each is read at callback
 * time, not at request time.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.glide.GlideApp;
import com.hjq.demo.helper.ActivityChecker;
import com.hjq.demo.helper.AdStatusHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.RedEnvelopeRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.AdEventType;
import com.hjq.demo.other.AdSdkManager;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.ui.dialog.RedEnvelopeSuccessDialog;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务
 */
public final class ServiceActivity extends MyActivity {

    /**
     * Holds the first ad of the two-ad feed request; the second container below takes the second
     * ad. Both are emptied and hidden on a ByteDance load error, and each is hidden on its own
     * when the user dislikes its ad.
     */
    @BindView(R.id.fl_service)
    FrameLayout mExpressContainerFirst;
    @BindView(R.id.fl_service2)
    FrameLayout mExpressContainerSecond;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Shown only when the link list holds at least one type 1 entry; its adapter is rebuilt on
     * every successful link load.
     */
    @BindView(R.id.banner_service)
    Banner mBanner;
    /**
     * Five-column grid of the type 0 links; hidden when there are none.
     */
    @BindView(R.id.rv_service_link)
    RecyclerView mRvLink;
    /**
     * Wrapper for the red-envelope list; loadRedEnvelopes hides it when the trimmed list is empty.
     */
    @BindView(R.id.ll_service_red_envelope_rv)
    LinearLayout mLlRedEnvelope;
    @BindView(R.id.rv_service_red_envelope)
    RecyclerView mRvRedEnvelope;
    /**
     * Wrapper for the task list; loadTaskList hides it when no task was collected.
     */
    @BindView(R.id.ll_service_dqbh_rv)
    LinearLayout mLlTask;
    @BindView(R.id.rv_service_task)
    RecyclerView mRvTask;

    /**
     * Created once in initView and used by both ByteDance loaders, so no ByteDance ad may be
     * requested before initView has run.
     */
    private TTAdNative adNative;
    /**
     * ByteDance feed ads for the first and second containers; both are destroyed and cleared in
     * onDestroy.
     */
    private TTNativeExpressAd firstExpressAd;
    /**
     * Set in onRewardVideoAdLoad and read in onRewardVideoCached, which shows it and then clears
     * it, so the load callback must come before the cache callback.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Tencent feed loader; its two result views are kept in firstExpressView and secondExpressView
     * until they render.
     */
    private NativeExpressAD gdtExpressAd;
    /**
     * Kept between onADLoaded and onRenderSuccess, because the render callback adds the views from
     * these fields and not from its argument.
     */
    private NativeExpressADView firstExpressView;
    private NativeExpressADView secondExpressView;
    /**
     * Read inside its own onVideoCached callback to call showAD, so it must be assigned before the
     * SDK reports the video as cached.
     */
    private RewardVideoAD gdtRewardVideoAd;
    /**
     * Read inside its own onVideoDownloadSuccess callback to call show; the null check there
     * covers a callback that arrives before the assignment.
     */
    private RewardVideoAd baiduRewardVideoAd;
    /**
     * Code of the feed ad now loading: the primary code from loadServiceModuleAd, replaced by the
     * backup code in loadBackupAd. Feed status reports read it when they fire, so reports made
     * after a fallback carry the backup code.
     */
    private String adCode;
    /**
     * Code of the reward video now loading: set from the envelope's primary code in
     * startRedEnvelopeTask and from its second code in retryOrFail. Every reward listener reports
     * with the value current at callback time.
     */
    private String adSpaceCode;


    private LinkAdapter linkAdapter;
    private RedEnvelopeAdapter redEnvelopeAdapter;
    private GameAdapter gameAdapter;
    private TaskAdapter taskAdapter;

    /**
     * The envelope tapped last, set in onRedEnvelopeChildClick. retryOrFail reads its second-ad
     * settings and submitAdClick reads its sub id and commission after the video closes.
     */
    private RedEnvelopeData redEnvelope;
    /**
     * Order serial number returned by getRedEnvelopeTaskStatus; submitAdClick sends it back so the
     * server can match the watched video to that order.
     */
    private int taskOrderId;
    /**
     * Type 0 links for the grid; bannerLinks below takes the type 1 links. Both are cleared and
     * refilled in place on each successful load, and links of any other type are dropped.
     */
    private ArrayList<LinkData> links = new ArrayList<>();
    private ArrayList<LinkData> bannerLinks = new ArrayList<>();
    /**
     * At most six entries, the first six in server order; onRedEnvelopeChildClick indexes it with
     * the adapter position.
     */
    private ArrayList<RedEnvelopeData> redEnvelopes = new ArrayList<>();
    private ArrayList<Game2Data.ListBean> games = new ArrayList<>();
    /**
     * Up to six task entries, with bee tasks filling the slots the main list leaves. If the main
     * list is empty, every bee task is added with no limit of six.
     */
    private ArrayList<DqbhTaskData> tasks = new ArrayList<>();
    /**
     * When true, the ByteDance reward slot also asks for a 500 by 500 express size. When false,
     * the slot carries only the code id.
     */
    private boolean useExpressSize = false;
    private boolean rewardCached = false;
    /**
     * Limits the feed ad fallback to one attempt per loadServiceModuleAd call. A failing backup
     * reaches loadBackupAd again and returns at the first check.
     */
    private volatile boolean fallbackStarted = false;
    /**
     * Reset each time the server issues an order in startRedEnvelopeTask, so each envelope attempt
     * gets exactly one retry on its second ad.
     */
    private volatile boolean secondAdRetried = false;
    /**
     * Shared failure path for all three reward loaders. It posts onto the main thread through the
     * title bar's view queue, so the dialog and toast calls run there whichever thread the SDK
     * failure comes from. On the first failure it loads the second company's video. On the second
     * failure the flag is already set, so it hides the loading dialog and shows a toast. An
     * unknown second company ends at the toast at once. The retried loaders call back here on
     * failure, which gives at most two attempts.
     */
    private void retryOrFail() {
        mTitleBar.post(() -> {
            if (!secondAdRetried) {
                secondAdRetried = true;
                // Retry second ad.
                if (redEnvelope != null) {
                    // Overwritten before loading so that the retried video's status reports and
                    // its later submission use the second ad space code.
                    adSpaceCode = redEnvelope.getSecondAdSpaceCode();
                    if ("TENCENT".equals(redEnvelope.getSecondAdCompany())) {
                        loadTencentRewardVideo(adSpaceCode);
                    } else if ("BYTE_DANCE".equals(redEnvelope.getSecondAdCompany())) {
                        loadByteDanceRewardVideo(adSpaceCode);
                    } else if ("BAIDU".equals(redEnvelope.getSecondAdCompany())) {
                        loadBaiduRewardVideo(adSpaceCode);
                    } else {
                        hideDialog();
                        toast("视频播放失败，请稍候重试");
                    }
                }
            } else {
                hideDialog();
                toast("视频播放失败，请稍候重试");
            }
        });
    }

    /**
     * Baidu reward video. It is shown from onVideoDownloadSuccess, and the loading dialog is
     * hidden just before that. A download failure goes to retryOrFail without reporting; onAdFailed
     * reports and then goes to retryOrFail.
     */
    private void loadBaiduRewardVideo(String codeId) {
        baiduRewardVideoAd = new RewardVideoAd(this, codeId, new RewardVideoAd.RewardVideoAdListener() {
            // A new listener is built for each load, so the click mark starts at 0 for every
            // video. It is set to 1 on any click and handed to submitAdClick on close.
            private int clicked = 0;

            public void onVideoDownloadSuccess() {
                // Hidden just before show so the loading dialog does not sit over the video.
                hideDialog();
                if (baiduRewardVideoAd != null) {
                    baiduRewardVideoAd.show();
                }
            }

            public void onVideoDownloadFailed() {
                retryOrFail();
            }

            public void onAdShow() {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_SHOW);
            }

            public void onAdClick() {
                this.clicked = 1;
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_CLICK);
            }

            public void playCompletion() {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_COMPLETE);
            }

            // Submits on every close, whether or not playback completed or a reward was verified;
            // the server answer decides the outcome.
            public void onAdClose(float v) {
                submitAdClick(clicked);
            }

            // Load failure after the download stage: an error is reported, then the second-ad
            // retry or the final toast follows.
            public void onAdFailed(String s) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_ERROR);
                retryOrFail();
            }

            public void onRewardVerify(boolean b) {
            }

            public void onAdLoaded() {
            }

            // A skip is only reported; the close callback still submits the click mark.
            public void onAdSkip(float v) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_SKIP);
            }
        }, true);
        // Starts loading; the video is shown from onVideoDownloadSuccess, not here.
        baiduRewardVideoAd.load();
    }

    /**
     * Called from both feed error paths, the ByteDance onError and the Tencent onNoAD. It switches
     * adCode to the backup code and loads it from the backup company. A backup company other than
     * the two handled ones loads nothing. Without a chosen ad position, both containers are hidden
     * instead.
     */
    private void loadBackupAd() {
        // Only allow fallback once.
        if (fallbackStarted) {
            return;
        }
        fallbackStarted = true;
        if (adPosition != null) {
            adCode = adPosition.getAdCodeBackup();
            if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                loadTencentExpressAd(adCode);
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                loadByteDanceExpressAd(adCode);
            }
        } else {
            mExpressContainerFirst.setVisibility(View.GONE);
            mExpressContainerSecond.setVisibility(View.GONE);
        }
    }

    /**
     * The serviceModule entry picked in loadServiceModuleAd; loadBackupAd reads its backup code
     * and company from here.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    private TTNativeExpressAd secondExpressAd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }
    /**
     * Wires the three lists to their adapters. adNative is created first because the ad loaders
     * started later from initData depend on it. The red-envelope list listens for child clicks,
     * because its adapter registers only the status view as clickable. Links and tasks react to
     * whole-row clicks.
     */
    @Override
    protected void initView() {
        adNative = AdSdkManager.getAdManager().createAdNative(getApplicationContext());

        mRvLink.setLayoutManager(new GridLayoutManager(this, 5));
        linkAdapter = new LinkAdapter(links);
        mRvLink.setAdapter(linkAdapter);
        linkAdapter.setOnItemClickListener((adapter, view, position) -> onLinkItemClick(adapter, view, position));

        mRvRedEnvelope.setLayoutManager(new LinearLayoutManager(this));
        mRvRedEnvelope.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_normal));
        redEnvelopeAdapter = new RedEnvelopeAdapter(redEnvelopes);
        mRvRedEnvelope.setAdapter(redEnvelopeAdapter);
        redEnvelopeAdapter.setOnItemChildClickListener((adapter, view, position) -> onRedEnvelopeChildClick(adapter, view, position));

        mRvTask.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter(tasks);
        mRvTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener((adapter, view, position) -> onTaskItemClick(adapter, view, position));
    }
    @Override
    protected void initData() {
        UmengAnalytics.onEvent(this, "10015");
        loadLinks();
        loadRedEnvelopes();
        loadTaskList();
        loadServiceModuleAd();
    }

    /**
     * Runs only when the cached user settings open the service-module ad. It uses the first entry
     * whose position is serviceModule and stops at that match. Only the BYTE_DANCE and TENCENT
     * companies start a load; any other company leaves the containers untouched. fallbackStarted
     * is reset so this load gets its own single fallback.
     */
    private void loadServiceModuleAd() {
        if (CashbookUserCache.getInstance().isAdServiceModuleOpen()) {
            // 获取广告代码
            if (!CashbookUserCache.getInstance().getAdCodeList().isEmpty()) {
                for(AdStrategy.AdPositionVoListBean adPositionVoListBean: CashbookUserCache.getInstance().getAdCodeList()){
                    if("serviceModule".equals(adPositionVoListBean.getAdPosition())) {
                        this.adPosition = adPositionVoListBean;
                        adCode = adPositionVoListBean.getAdCode();
                        fallbackStarted = false;
                        if ("BYTE_DANCE".equals(adPositionVoListBean.getAdCompany())) {
                            // 拉取首次广告
                            loadByteDanceExpressAd(adPositionVoListBean.getAdCode());
                        } else if ("TENCENT".equals(adPositionVoListBean.getAdCompany())) {
                            // 拉取首次广告
                            loadTencentExpressAd(adPositionVoListBean.getAdCode());
                        }
                        break;
                    }
                }

            }
        }
    }

    /**
     * Asks ByteDance for two feed ads sized to the screen width minus the qb_px_24 margin,
     * converted to dp. For example, on a 1080 px wide screen with a 24 px margin and density 3.0,
     * 1056 px divided by 3.0 gives 352 dp. The integer cast truncates any fraction. Each returned
     * ad is bound to one container and rendered; the view is added only when rendering succeeds.
     */
    private void loadByteDanceExpressAd(String codeId ) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 获取屏幕宽度（像素）
        int screenWidth = dm.widthPixels;
        int marginPx = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        // 计算视图宽度（减去左右边距）
        int viewWidth = screenWidth - marginPx;
        int viewWidthDp = (int) (viewWidth / dm.density);
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位id
                .setCodeId(codeId)
                // 是否支持deeplink
                .setSupportDeepLink(true)
                // 请求广告数量
                .setAdCount(2)
                // 期望模板广告的大小，单位dp
                .setExpressViewAcceptedSize(viewWidthDp, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // 确保容器存在再尝试清空
                if (mExpressContainerFirst != null) {
                    mExpressContainerFirst.removeAllViews(); // 清空旧视图
                    mExpressContainerFirst.setVisibility(View.GONE);
                }
                if (mExpressContainerSecond != null) {
                    mExpressContainerSecond.removeAllViews(); // 清空旧视图
                    mExpressContainerSecond.setVisibility(View.GONE);
                }
                // adCode still holds the code that just failed, so the error is reported for the
                // primary or the backup, whichever was loading.
                AdStatusHelper.requestAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_LOAD_ERROR, code, message);
                loadBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // 处理首广告
                if (ads.size() >= 1) {
                    firstExpressAd = ads.get(0);
                    bindExpressAd(firstExpressAd, mExpressContainerFirst);
                    firstExpressAd.render();
                }
                // 处理第二广告（可选）
                if (ads.size() >= 2) {
                    secondExpressAd = ads.get(1);
                    bindExpressAd(secondExpressAd, mExpressContainerSecond);
                    secondExpressAd.render();
                }

                // Reported on every successful callback, including one that returned no ads.
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this,
                        adCode, AdEventType.AD_LOADED);

            }
        });

    }

    /**
     * Builds the slot and requests one ByteDance reward video. On load the ad is stored and its
     * interaction listener attached. The later cache callback shows it, clears the field and hides
     * the loading dialog. Load errors go to retryOrFail after a report.
     */
    private void loadByteDanceRewardVideo(String codeId) {
        AdSlot adSlot;
        if (useExpressSize) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        }else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdStatusHelper.requestAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_LOAD_ERROR,
                        code, message);
                retryOrFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Cleared on every fresh load and set again once the video is cached.
                rewardCached = false;  // 重置加载状态
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // 点击标记
                    private int clicked = 0;

                    @Override
                    public void onAdShow() {
                        AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_SHOW);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        clicked = 1;
                        AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_CLICK);
                    }

                    @Override
                    public void onAdClose() {
                        // Submits on every close, including after a skip or playback error; the
                        // server decides whether the view counts.
                        submitAdClick(clicked);
                    }

                    @Override
                    public void onVideoComplete() {
                        // 播放完成
                        AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_COMPLETE);
                    }

                    @Override
                    public void onVideoError() {
                        // 播放错误
                        AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_ERROR);
                    }

                    // Reported whenever the SDK calls this, whatever the verify flag and reward
                    // details say.
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        // 奖励校验事件上报
                        AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_VERIFY);
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_SKIP);
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }
                });



            }

            // Only this overload, the one that passes the ad, shows the video; the no-argument
            // overload below does nothing. The show call reads the field set in
            // onRewardVideoAdLoad, not the ad parameter.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardCached = true;
                rewardVideoAd.showRewardVideoAd(ServiceActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Cleared right after showing so the same ad object is not shown again from this
                // activity.
                rewardVideoAd = null;
                hideDialog();

            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (firstExpressAd != null) {
            firstExpressAd.destroy();
            firstExpressAd = null;
        }
        if (secondExpressAd != null) {
            secondExpressAd.destroy();
            secondExpressAd = null;
        }
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd = null;
        }

        if (firstExpressView != null) {
            firstExpressView.destroy();
        }
        if (secondExpressView != null) {
            secondExpressView.destroy();
        }

    }

    /**
     * Asks Tencent for two feed ads. The width is the screen width minus the qb_px_24 margin,
     * passed in pixels, whereas the ByteDance path converts it to dp; the height is AUTO_HEIGHT.
     * Views are stored and rendered in onADLoaded and added to the containers in onRenderSuccess.
     */
    private void loadTencentExpressAd(String codeId) {
        // 获取屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int viewWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        gdtExpressAd = new NativeExpressAD(this, new ADSize(viewWidth, ADSize.AUTO_HEIGHT), codeId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                AdStatusHelper.requestAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_LOAD_ERROR,
                        adError.getErrorCode(), adError.getErrorMsg());
                loadBackupAd();
            }
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_LOADED);
                // The first view goes to the first container; a second view is rendered only when
                // the list holds two or more and the second container exists.
                if (list.size() > 0) {
                    if (mExpressContainerFirst != null) {
                        mExpressContainerFirst.removeAllViews();
                        firstExpressView = list.get(0);
                        firstExpressView.render();
                    }
                    if (mExpressContainerSecond != null && list.size() >= 2) {
                        mExpressContainerSecond.removeAllViews();
                        secondExpressView = list.get(1);
                        secondExpressView.render();
                    }
                }
            }
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                if (mExpressContainerFirst != null) {
                    AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_RENDER_SUCCESS);
                    mExpressContainerFirst.removeAllViews();
                    if (firstExpressView != null) {
                        mExpressContainerFirst.addView(firstExpressView);
                        mExpressContainerFirst.setVisibility(View.VISIBLE);
                    }
                }
                if (mExpressContainerSecond != null) {
                    AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_RENDER_SUCCESS);
                    mExpressContainerSecond.removeAllViews();
                    if (secondExpressView != null) {
                        mExpressContainerSecond.addView(secondExpressView);
                        mExpressContainerSecond.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_RENDER_FAIL);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_SHOW);
            }
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_CLICKED);
            }
            @Override public void onADClosed(NativeExpressADView nativeExpressADView) {}
            @Override public void onADLeftApplication(NativeExpressADView nativeExpressADView) {}
        });
        // 开始拉取广告
        gdtExpressAd.loadAD(2);
    }

    /**
     * Requests one Tencent reward video. It is shown as soon as it is cached, with the loading
     * dialog hidden first. Any error is reported with its code and message, then sent to
     * retryOrFail.
     */
    private void loadTencentRewardVideo(String codeId) {
        gdtRewardVideoAd = new RewardVideoAD(this, codeId, new RewardVideoADListener() {
            private int clicked = 0;
            public void onADLoad() {
            }

            public void onVideoCached() {
                hideDialog();
                gdtRewardVideoAd.showAD(ServiceActivity.this);
            }

            public void onADShow() {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_SHOW);
            }

            public void onADExpose() {

            }

            // The reward verify is reported without looking at the map's contents.
            public void onReward(Map<String, Object> map) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_VERIFY);
            }

            public void onADClick() {
                clicked = 1;
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_CLICK);
            }

            public void onVideoComplete() {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_COMPLETE);
            }

            // Submits the click mark on every close, as the other two reward loaders do.
            public void onADClose() {
                submitAdClick(clicked);
            }

            public void onError(AdError adError) {
                AdStatusHelper.requestAdStatusForActivity(ServiceActivity.this, adSpaceCode, AdEventType.REWARD_ERROR,
                        adError.getErrorCode(), adError.getErrorMsg());
                retryOrFail();
            }
        });
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Fetches all links and splits them by type: 0 goes to the grid and 1 to the banner. A null or
     * empty response clears both lists and hides both sections. On failure nothing changes, so the
     * sections keep what they showed before.
     */
    private void loadLinks() {
        MiscApi.fetchLinkList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<LinkData>>() {
                    @Override
                    public void onSuccess(List<LinkData> linkDatas) {
                        links.clear();
                        bannerLinks.clear();
                        if (linkDatas != null && !linkDatas.isEmpty()) {
                            for (LinkData linkData : linkDatas) {
                                if (linkData.getType() == 0) {
                                    links.add(linkData);
                                } else if (linkData.getType() == 1){
                                    bannerLinks.add(linkData);
                                }
                            }
                        }
                        linkAdapter.notifyDataSetChanged();
                        if (mRvLink != null) {
                            if (links.isEmpty()) {
                                mRvLink.setVisibility(View.GONE);
                            } else {
                                mRvLink.setVisibility(View.VISIBLE);
                            }
                        }
                        if (mBanner != null) {
                            if (bannerLinks.isEmpty()) {
                                mBanner.setVisibility(View.GONE);
                            } else {
                                mBanner.setVisibility(View.VISIBLE);
                                // A new banner adapter is built on each success with the fresh
                                // bannerLinks list, and each banner image opens its link's URL in
                                // H5Activity.
                                mBanner.setAdapter(new BannerImageAdapter<LinkData>(bannerLinks) {
                                        @Override
                                        public void onBindView(BannerImageHolder holder, LinkData data, int position, int size) {
                                            // Skips the Glide load and click binding once the
                                            // activity is dead, because Glide rejects a destroyed
                                            // activity.
                                            if (!ActivityChecker.isActivityDead(ServiceActivity.this)) {
                                                GlideApp.with(ServiceActivity.this)
                                                        .load(data.getIconUrl())
                                                        .into(holder.imageView);
                                                holder.imageView.setOnClickListener(v -> openLink(data, v));
                                            }
                                        }

                                        private void openLink(LinkData link, View itemView) {
                                            H5Activity.start(ServiceActivity.this, link.getUrl());
                                        }
                                })
                                        .setIndicator(new CircleIndicator(ServiceActivity.this));
                            }
                        }
                    }
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }


    /**
     * Keeps at most the first six envelopes. For example, nine returned items keep indices 0 to 5,
     * and four keep all four. The adapter is notified and the section is hidden when nothing is
     * kept; a failure leaves the list unchanged.
     */
    private void loadRedEnvelopes() {
        RedEnvelopeRequests.listRedEnvelopes()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<RedEnvelopeData>>() {
                    @Override
                    public void onSuccess(List<RedEnvelopeData> redEnvelopeDataList) {
                        redEnvelopes.clear();
                        if (redEnvelopeDataList != null && !redEnvelopeDataList.isEmpty()) {
                            if (redEnvelopeDataList.size() <= 6) {
                                redEnvelopes.addAll(redEnvelopeDataList);
                            } else {
                                for (int i = 0; i < 6; i++) {
                                    redEnvelopes.add(redEnvelopeDataList.get(i));
                                }
                            }
                        }
                        redEnvelopeAdapter.notifyDataSetChanged();
                        if (mLlRedEnvelope != null) {
                            if (redEnvelopes.isEmpty()) {
                                mLlRedEnvelope.setVisibility(View.GONE);
                            } else {
                                mLlRedEnvelope.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /**
     * Fetches the task lists and fills up to six slots, taking main tasks first. Example: 4 main
     * and 5 bee tasks give 4 plus the first 2 bee tasks, which makes 6. With 8 main tasks, only
     * the first 6 are kept and no bee task is added. With 0 main and 9 bee tasks, all 9 bee tasks
     * are added. getTaskInfoList and getBeeTaskInfoList are dereferenced directly, so the response
     * must carry both lists.
     */
    private void loadTaskList() {
        DqbhTaskListParams params = new DqbhTaskListParams();
        params.setShowCancel(1);
        params.setType(2);
        DqbhApi.getTaskListV2(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<DqbhTaskListData2>() {
                    @Override
                    public void onSuccess(DqbhTaskListData2 list) {
                        tasks.clear();
                        if (list != null) {
                            if (!list.getTaskInfoList().isEmpty()) {
                                if (list.getTaskInfoList().size() >= 6) {
                                    for (int i = 0; i < 6; i++) {
                                        tasks.add(list.getTaskInfoList().get(i));
                                    }
                                } else {
                                    tasks.addAll(list.getTaskInfoList());
                                    int remaining = 6 - tasks.size();
                                    if (list.getBeeTaskInfoList().size() >= remaining) {
                                        for (int i = 0; i < remaining; i++) {
                                            tasks.add(list.getBeeTaskInfoList().get(i));
                                        }
                                    } else {
                                        tasks.addAll(list.getBeeTaskInfoList());
                                    }
                                }
                            } else {
                                if (!list.getBeeTaskInfoList().isEmpty()) {
                                    tasks.addAll(list.getBeeTaskInfoList());
                                }
                            }

                        }
                        taskAdapter.notifyDataSetChanged();
                        if (mLlTask != null) {
                            if (tasks.isEmpty()) {
                                mLlTask.setVisibility(View.GONE);
                            } else {
                                mLlTask.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Claims the task for the cached user, whose mobile and id must be present, and keeps the
     * loading dialog up. On success it posts DqbhTaskUpdateEvent, which makes this activity reload
     * its task list. It then passes the returned record id to showTaskNoteDialog, which hides the
     * dialog. A failure hides the dialog and toasts the server message.
     */
    private void grabTask(DqbhTaskData taskData) {
        showDialog("拼命抢任务中...");
        DqbhTaskGetParams params = new DqbhTaskGetParams();
        params.setPhone(CashbookUserCache.getInstance().getUser().getMobile());
        params.setTaskId(taskData.getId());
        params.setTaskName(taskData.getName());
        params.setType(taskData.getType());
        params.setUserId(CashbookUserCache.getInstance().getUser().getId());
        DqbhApi.receiveTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        showTaskNoteDialog(id, taskData);
                    }

                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        toast(message);
                    }
                });
    }


    /**
     * Asks for the user's ongoing type 2 tasks. If any exist, the first one is offered in a
     * dialog. Otherwise the tapped task is grabbed, but only when its own type is 2; other types
     * do nothing here.
     */
    private void checkOngoingTask(DqbhTaskData data) {
        DqbhApi.getOngoingTasks(CashbookUserCache.getInstance().getUser().getId(), 2)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<List<DqbhTaskOngoingData>>() {
                    @Override
                    public void onSuccess(List<DqbhTaskOngoingData> dqbhTaskOngoingDataList) {
                        if (dqbhTaskOngoingDataList != null && !dqbhTaskOngoingDataList.isEmpty()) {
                            showOngoingTaskDialog(data, dqbhTaskOngoingDataList.get(0));
                        } else {
                            if (data.getType() == 2) {
                                grabTask(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 显示进行中的任务对话框
     */
    private void showOngoingTaskDialog(DqbhTaskData data, DqbhTaskOngoingData ongoingData) {
        new OngoingTaskDialog.Builder(this)
                .setTaskData(ongoingData)
                .setOnTaskDialogListener(new OngoingTaskDialog.OnTaskDialogListener() {
                    @Override
                    public void onStart(BaseDialog2 dialog) {
                        // Starting the new task first cancels the ongoing one; cancelOngoingTask
                        // then grabs the tapped task.
                        cancelOngoingTask(data, ongoingData);
                    }

                    @Override
                    public void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData ongoingData) {
                        // This callback's ongoingData parameter hides the outer one. Only a type 2
                        // ongoing task opens the detail screen.
                        if (ongoingData.getType() == 2) {
                            Intent intent = new Intent(ServiceActivity.this, DqbhTaskDetailActivity.class);
                            intent.putExtra("data", ongoingData);
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /**
     * 取消进行中的任务
     */
    private void cancelOngoingTask(DqbhTaskData data, DqbhTaskOngoingData ongoingData) {
        // Cancels the ongoing record by its id and its task's id. It grabs the tapped task
        // afterwards only when the cancelled task was type 2. A failed cancel toasts and grabs
        // nothing.
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(ongoingData.getId());
        params.setTaskId(ongoingData.getTaskInfo().getId());
        params.setTaskType(ongoingData.getType());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (ongoingData.getType() == 2) {
                            grabTask(data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 显示任务前提示对话框
     */
    private void showTaskNoteDialog(Integer id, DqbhTaskData data) {
        // An empty or null note goes straight to the detail screen, which also hides the loading
        // dialog.
        if (TextUtils.isEmpty(data.getTaskNote())) {
            openTaskDetail(data, id);
        } else {
            hideDialog();
            new MessageDialogs.MessageDialog(this)
                    .setTitle("任务须知")
                    .setMessage(data.getTaskNote())
                    .setConfirmText("继续")
                    .setCancelText("放弃")
                    .setCancelable(false)//不能取消
                    .setAutoDismiss(false)
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            openTaskDetail(data, id);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Giving up cancels the task that was just grabbed, using the record
                            // id from receiveTask. Success posts DqbhTaskUpdateEvent so the task
                            // list reloads; a failure toasts and closes the dialog.
                            DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                            params.setId(id);
                            params.setTaskId(data.getId());
                            params.setTaskType(data.getType());
                            DqbhApi.cancelTask(params)
                                    .as(RxLifecycleUtils.bindUntilDestroy(ServiceActivity.this))
                                    .subscribe(new ApiSingleObserver<Integer>() {

                                        @Override
                                        public void onSuccess(Integer integer) {
                                            EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            toast(message);
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .show();
        }
    }

    /**
     * Builds an ongoing-task record from the tapped task and the new record id, with the duration
     * taken from the task's cancelDuration. The detail screen then gets the same "data" extra
     * shape as when it opens an existing ongoing task.
     */
    private void openTaskDetail(DqbhTaskData data, Integer id) {
        hideDialog();
        DqbhTaskOngoingData ongoingData = new DqbhTaskOngoingData();
        ongoingData.setTaskInfo(data);
        ongoingData.setId(id);
        ongoingData.setTaskName(data.getName());
        ongoingData.setDuration(data.getCancelDuration());
        Intent intent = new Intent(ServiceActivity.this, DqbhTaskDetailActivity.class);
        intent.putExtra("data", ongoingData);
        startActivity(intent);
    }

    private void onTaskItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes tasks directly, which is the list this adapter displays.
        DqbhTaskData data = tasks.get(position);
        checkOngoingTask(data);
    }

    private void onLinkItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The position indexes links, the grid's own list; banner links open from the banner's
        // click handler instead.
        LinkData linkData = links.get(position);
        H5Activity.start(this, linkData.getUrl());
    }

    /**
     * Ignores fast repeated taps and stores the tapped envelope for the later video callbacks.
     * Complete and not yet received claims the reward. Incomplete, with completeStatus 0, starts a
     * video. Complete and already received, or any other status, does nothing.
     */
    private void onRedEnvelopeChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (FastClickHelper.isFastClick()) return;
        redEnvelope = redEnvelopes.get(position);
        if (redEnvelope.getCompleteStatus() == 1 && redEnvelope.getReceiveStatus() != 1) {
            // 领取红包
            receiveRedEnvelope(redEnvelope.getId(), redEnvelope.getCommission());
        } else {
            // 获取任务状态，准备播放广告
            if (redEnvelope.getCompleteStatus() == 0) {
                startRedEnvelopeTask(redEnvelope);
            }
        }
    }

    /**
     * Asks the server for an order for the envelope's sub task, keeping the loading dialog up. The
     * order id is stored and the retry flag reset, then the primary company's reward video loads.
     * The dialog is hidden by the SDK's show path or by retryOrFail. The caller passes the
     * redEnvelope field, so the parameter and the field are the same object.
     */
    private void startRedEnvelopeTask(RedEnvelopeData redEnvelope) {
        showDialog();
        RedEnvelopeTaskGetParams params = new RedEnvelopeTaskGetParams();
        params.setTaskId(redEnvelope.getSubId());
        params.setType(redEnvelope.getType());
        RedEnvelopeRequests.getRedEnvelopeTaskStatus(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer orderId) {
                        // integer为订单流水号
                        secondAdRetried = false;
                        taskOrderId = orderId;
                        adSpaceCode = redEnvelope.getAdSpaceCode();
                        if ("BYTE_DANCE".equals(redEnvelope.getAdCompany())) {
                            loadByteDanceRewardVideo(adSpaceCode);
                        } else if ("TENCENT".equals(redEnvelope.getAdCompany())) {
                            loadTencentRewardVideo(adSpaceCode);
                        } else if ("BAIDU".equals(redEnvelope.getAdCompany())) {
                            loadBaiduRewardVideo(adSpaceCode);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        toast(message);
                    }
                });
    }

    /**
     * Claims a finished envelope by its id, which differs from the sub id used for video tasks. On
     * success it shows the reward dialog in its received state with the envelope's commission; a
     * failure toasts the server message.
     */
    private void receiveRedEnvelope(int taskId, String amount) {
        showDialog();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(taskId);
        RedEnvelopeRequests.submitReadPacketContents(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        hideDialog();
                        showRewardDialog("已领取", amount, false, true);
                    }
                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        toast(message);
                    }
                });
    }

    /**
     * Reports a watched video for the current envelope and order, with clicked as 0 or 1. If the
     * task is not finished, remain is cycle minus completedTimes: a cycle of 5 with 3 done gives 2
     * more videos, and the need-click hint shows when shouldClickNext is 1. A finished task shows
     * the completion dialog and reloads the envelope list.
     */
    private void submitAdClick(int clicked) {
        showDialog();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(redEnvelope.getSubId());
        params.setTaskOrderId(taskOrderId);
        params.setClick(clicked);
        RedEnvelopeRequests.submitRedEnvelope(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RedEnvelopeSubSubmitData>() {
                    @Override
                    public void onSuccess(RedEnvelopeSubSubmitData redEnvelopeSubSubmitData) {
                        hideDialog();
                        if (redEnvelopeSubSubmitData != null) {
                            int remain = redEnvelopeSubSubmitData.getCycle() - redEnvelopeSubSubmitData.getCompletedTimes();
                            if (redEnvelopeSubSubmitData.getStatus() != 1) {
                                showRewardDialog("再观看" + remain + "个视频", redEnvelope.getCommission(),
                                        redEnvelopeSubSubmitData.getShouldClickNext() == 1, false);
                            } else {
                                new RedEnvelopeSuccessDialog.Builder(ServiceActivity.this)
                                        .setCancelable(false)
                                        .setIconRes(R.drawable.dqbh_liwu)
                                        .setTitleText("任务完成，点击领取奖励")
                                        .show();
                                loadRedEnvelopes();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideDialog();
                        // A failure whose message equals the string 410024 gets its own dialog
                        // instead of a toast; every other message is toasted.
                        if (String.valueOf(410024).equals(message)) {
                            new RedEnvelopeSuccessDialog.Builder(ServiceActivity.this)
                                    .setCancelable(false)
                                    .setIconRes(R.drawable.dqbh_shipin)
                                    .setTitleText("未点击视频中的广告\n需重新观看视频")
                                    .setTitleColor(R.color.color_FF6632)
                                    .show();
                        } else {
                            toast(message);
                        }

                    }
                });
    }

    /**
     * Attaches feed-ad listeners that report clicks, shows and render results with the current
     * adCode. On render success the rendered view replaces the container's contents and the
     * container becomes visible. It then installs the default dislike handling.
     */
    private void bindExpressAd(TTNativeExpressAd ad, FrameLayout expressContainer) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_CLICKED);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_SHOW);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (expressContainer != null) {
                    expressContainer.removeAllViews();
                    expressContainer.addView(view);
                    expressContainer.setVisibility(View.VISIBLE);
                    AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_RENDER_SUCCESS);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdStatusHelper.postAdStatusForActivity(ServiceActivity.this, adCode, AdEventType.AD_RENDER_FAIL);
            }
        });
        bindDislike(ad, expressContainer, false);
    }


    /**
     * When customStyle is true, a DislikeDialog is installed only if the ad offers filter words,
     * and the method returns without setting the SDK callback in either case. Otherwise the SDK's
     * own dislike callback is set, and choosing an option empties and hides this ad's container.
     */
    private void bindDislike(TTNativeExpressAd ad, FrameLayout expressContainer, boolean customStyle) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null &&!dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
                dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterWordSelected(FilterWord filterWord) {
                        if (expressContainer != null) {
                            expressContainer.removeAllViews();
                            expressContainer.setVisibility(View.GONE);
                        }
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
            return;
        }

        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (expressContainer != null) {
                    // 隐藏广告
                    expressContainer.removeAllViews();
                    expressContainer.setVisibility(View.GONE);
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
     * Shows a non-cancellable reward dialog. Its confirm button posts RedEnvelopeUpdateEvent,
     * which makes this activity reload the envelope list.
     */
    private void showRewardDialog(String taskDescription, String amount, boolean shouldClickAgain, boolean success) {
        new RedEnvelopeSuccessDialog.Builder(this)
                .setCancelable(false)
                .setTitleText(taskDescription)
                .setNeedClickVisible(shouldClickAgain)
                .setAmount(amount, success)
                .setConfirmListener(dialog -> EventBus.getDefault().post(new RedEnvelopeUpdateEvent()))
                .show();
    }

    /**
     * Both headers are bound here, but only the red-envelope header has a branch; it opens
     * RedEnvelopeActivity.
     */
    @OnClick({R.id.ll_service_red_envelope,  R.id.ll_service_dqbh})
    public void OnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_service_red_envelope) {
            startActivity(RedEnvelopeActivity.class);
        }
    }
    /**
     * Delivered on the main thread, so the task list reload and adapter notify run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        loadTaskList();
    }
    /**
     * Delivered on the main thread; reloads and re-trims the envelope list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        loadRedEnvelopes();
    }

    /**
     * The title bar's right button opens the wallet screen.
     */
    @Override
    public void onRightClick(View view) {
        startActivity(WalletActivity.class);
    }
    /**
     * Binds a link's icon through Glide with this activity and its name; row clicks are handled by
     * onLinkItemClick.
     */
    class LinkAdapter extends BaseQuickAdapter<LinkData, BaseViewHolder> {

        LinkAdapter(@Nullable List<LinkData> linkDataList) {
            super(R.layout.item_service_link, linkDataList);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LinkData item) {
            GlideApp.with(ServiceActivity.this)
                    .load(item.getIconUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_service_link));
            helper.setText(R.id.tv_item_service_link, item.getName());
        }
    }

    /**
     * Sets the status button text and enabled state from completion and receipt. Complete and
     * received shows a disabled received label. Complete and not received shows an enabled claim
     * label. Incomplete shows the progress, for example 2/5 for 2 of 5 videos. The status view is
     * registered for child clicks, which reach onRedEnvelopeChildClick.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelopeData, BaseViewHolder> {

        RedEnvelopeAdapter(@Nullable List<RedEnvelopeData> redEnvelopeDataList) {
            super(R.layout.item_service_red_envelope, redEnvelopeDataList);
        }
        @Override
        protected void convert(@NonNull BaseViewHolder helper, RedEnvelopeData item) {
            helper.setText(R.id.tv_item_service_red_envelope_title, item.getName());
            helper.setText(R.id.tv_item_service_red_envelope_description, item.getDescription());
            if (item.getCompleteStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "已领取");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status,false);
                } else {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "领取红包");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
                }
            } else if (item.getCompleteStatus() == 0) {
                helper.setText(R.id.tv_item_service_red_envelope_status, "立即领取" + "（" + item.getCompletedTimes() + "/" + item.getCycle() + "）");
                helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
            }
            helper.addOnClickListener(R.id.tv_item_service_red_envelope_status);
        }

    }

    class TaskAdapter extends BaseQuickAdapter<DqbhTaskData, BaseViewHolder> {
        /**
         * Keeps the list it was given so convert can compare a row's position with the list's last
         * index.
         */
        List<DqbhTaskData> list;
        TaskAdapter(@Nullable List<DqbhTaskData> dqbhTaskDataList) {
            super(R.layout.item_dqbh_task_list_task, dqbhTaskDataList);
            list = dqbhTaskDataList;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DqbhTaskData item) {
            com.bumptech.glide.Glide.with(ServiceActivity.this)
                    .load(item.getHeadImgUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_dqbh_task_list_task_icon));
            helper.setText(R.id.tv_item_dqbh_task_list_task_name, item.getName());
            helper.setText(R.id.tv_item_dqbh_task_list_task_remain, String.valueOf(item.getNum()));
            helper.setText(R.id.tv_item_dqbh_task_list_task_amount, item.getCommision());
            helper.setText(R.id.tv_item_dqbh_task_list_task_difficulty, "难度：" + item.getDifficultyLevel());
            // The last row gets false and every other row true for the view with id view; with six
            // tasks, only position 5 gets false.
            if (helper.getAdapterPosition() == list.size() - 1) {
                helper.setGone(R.id.view, false);
            } else {
                helper.setGone(R.id.view, true);
            }
        }

    }

    /**
     * Binds a game's icon, name and subtitle, and registers the status view for child clicks.
     */
    class GameAdapter extends BaseQuickAdapter<Game2Data.ListBean, BaseViewHolder> {
        GameAdapter(@Nullable List<Game2Data.ListBean> listBean) {
            super(R.layout.item_service_game, listBean);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Game2Data.ListBean item) {
            com.bumptech.glide.Glide.with(ServiceActivity.this)
                    .load(item.getIcon())
                    .into((ImageView) helper.getView(R.id.iv_item_service_game_icon));
            helper.setText(R.id.tv_item_service_game_title, item.getName());
            helper.setText(R.id.tv_item_service_game_description, item.getSub());
            helper.addOnClickListener(R.id.tv_item_service_game_status);
        }
    }
}
