/*
 * Loads, lays out and reports an express interstitial ad for one placement. The loader itself is
 * both the renderer's lifecycle listener and the ad's callback, so events reach it directly rather
 * than through a weak wrapper. loadAdImpl checks the size, picks a spec and a template, and
 * requests material. onLoaded wraps the material in an ExpressInterstitialAd, reports the load and
 * calls renderAd. doRender binds callbacks, builds the view inside a container and renders. The
 * report methods send load, size, event, click and close reports, and the click and show events
 * also fire the ad's tracking URLs.
 */
package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.callback.AdRequestCallback;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.base.AdEventListenerApi;
import com.jd.ad.sdk.render.AdLifecycle;
import com.jd.ad.sdk.render.AdSizeSpec;
import com.jd.ad.sdk.render.AdTemplateFactory;
import com.jd.ad.sdk.core.DownloadListener;
import com.jd.ad.sdk.interstitial.ExpressInterstitialAd;
import com.jd.ad.sdk.interstitial.ExpressInterstitialAdApi;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.report.ReportHub;
import com.jd.ad.sdk.work.JadPlacementParams;

import lombok.SneakyThrows;

public class InterstitialAdLoader extends BaseAd implements AdLifecycle.AdLifecycleListener
        , AdEventListenerApi.AdCallback {

    /**
     * Created in onLoaded and cleared in destroy. doRender and showAdImpl throw while it is null.
     */
    public ExpressInterstitialAd interstitialAd;

    /**
     * Returns adStyle, the template chosen in loadAdImpl.
     */
    private int getTemplateId() {
        return adStyle;
    }

    /**
     * Yields null when no ad is loaded; reportAdClick passes the result to sendUrls.
     */
    private String[] getClickUrls() {
        return interstitialAd != null ? interstitialAd.getClickTrackingUrls() : null;
    }

    /**
     * Yields null when no ad is loaded; reportExpose passes the result to sendUrls.
     */
    private String[] getShowUrls() {
        return interstitialAd != null ? interstitialAd.getShowTrackingUrls() : null;
    }

    public InterstitialAdLoader(@NonNull Activity activity,
                                @NonNull JadPlacementParams params,
                                @NonNull AdRequestCallback requestCallback) {
        super(activity, params, requestCallback);
    }

    /**
     * SneakyThrows lets the checked Throwable escape without a throws clause. A destroyed loader
     * returns before the null check.
     */
    @SneakyThrows
    @Override
    public void doRender(Context context) {
        AdLog.debug("[load] JadInterstitial b & w, " + this);
        if (destroyed) {
            return;
        }
        if (interstitialAd == null) {
            throw new Throwable("Ad is null");
        }
        // Callbacks are bound before the view is created, so events raised while the view is built
        // or rendered reach this loader.
        bindDownloadListener(interstitialAd);
        View adView = interstitialAd.createAdView(context, adStyle);
        if (adView != null) {
            // The view is detached so that it can join the new container, which then replaces it
            // in the old parent. A view cannot have two parents.
            ViewParent parent = adView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(adView);
            FrameLayout adContainerNew = interstitialAd.createContainer(context);
            if (adContainerNew == null) {
                notifyRenderFailed(20039, "create ad view failed");
                return;
            }
            adContainerNew.addView(adView);
            if (parent != null)
                ((ViewGroup) parent).addView(adContainerNew);
            interstitialAd.setAdContainer(adContainerNew);
            interstitialAd.render(context, adRequest);
        } else {
            // Uses code 20023 when no view is built, while a missing container above uses 20039.
            notifyRenderFailed(20023, "ad view is null");
        }
    }

    @Override
    public AdType.AdFormat getAdType() {
        return AdType.AdFormat.INTERSTITIAL;
    }

    @Override
    public void destroy() {
        AdLog.debug("[load] JadInterstitial destroy ");
        // Only the ad is released here; this loader keeps no reference to a view.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }


    @Override
    public void loadAdImpl(@NonNull Context context, @NonNull AdSlot2 adSlot) {
        AdLog.debug("[load] JadInterstitial load ");
        float pHeight = adSlot.getHeight();
        float pWidth = adSlot.getWidth();
        // No height is derived here, so a zero height or width fails at once.
        if (pHeight <= 0 || pWidth <= 0) {
            AdLog.error("[load] err JadInterstitial height or width (" + pHeight + " , " + pWidth + ")");
            onLoadFailed(-700, "Jad wrong height or width");
            return;
        }
        AdSizeSpec adSizeSpec = AdSizeSpec.forInterstitial(pWidth, pHeight);
        if (AdSizeSpec.ILLEGAL_SIZE == adSizeSpec) {
            AdLog.error("[load] JadInterstitial Ad Size is illegal");
            onLoadFailed(-700, "Jad wrong height or width");
            // The size report receives the original values truncated to int.
            reportIllegalSize((int) pWidth, (int) pHeight);
            return;
        }
        adSlot.setTemplateWidth(adSizeSpec.getWidth());
        adSlot.setTemplateHeight(adSizeSpec.getHeight());
        // The template is chosen from the requested size, not the spec's template size, and the
        // result is not checked for -1.
        setAdStyle(AdTemplateFactory.getInterstitialTemplate(pWidth, pHeight));
        renderer.requestAd(context, adSlot, this);
        // Sends a size report after the request is issued, using adRequest's dimensions.
        reportRender();
    }

    @SneakyThrows
    @Override
    public void showAdImpl(@NonNull Context context, @NonNull ViewGroup adView) {
        if (interstitialAd == null) {
            throw new Throwable("Interstitial showAdImpl error");
        }
        interstitialAd.show(context, adView);
    }

    @Override
    public void onLoaded(@NonNull AdMaterial2 cpmMaterialMeta, @NonNull AdSlot2 adSlot) {
        AdLog.debug("[load] JadInterstitial load success, pid: " + placementId);
        if (destroyed) {
            return;
        }
        interstitialAd = new ExpressInterstitialAd(cpmMaterialMeta);
        interstitialAd.preloadAdImage(getContext());
        getAdData().setAdInfo(interstitialAd.getAdInfo());
        reportImpression();
        notifyLoadSuccess();
        renderAd();
    }

    @Override
    public void onAdShown(View adView, AdMaterial2 cpmMaterialMeta) {
        if (destroyed) {
            return;
        }
        notifyRenderSuccess(adView);
    }

    @Override
    public void onCloseClick(View adView, AdMaterial2 cpmMaterialMeta) {
        // 点击关闭
        reportClose();
        // Here the close is reported before the listener is notified.
        notifyClose();
    }

    @Override
    public void onError(final int code, String message) {
        AdLog.debug("[load] JadInterstitial load error, pid: " + placementId + ", code: " + code + ", message: " + message);
        if (destroyed) {
            return;
        }
        onLoadFailed(code, message);
    }

    @Override
    public void onAdButtonClick(View adView, AdMaterial2 meta) {
        reportAdClick();
        notifyClick();
    }

    @Override
    public void onAdFeedback(View adView, AdMaterial2 meta, boolean isShow, AdEventType adEvent, int offset) {
        if (isShow) {
            reportExpose(adEvent, offset);
        } else {
            reportRenderEvent(adEvent);
            notifyExposure();
        }
    }

    @Override
    public void onRenderError(int code, String message) {
        if (destroyed) {
            return;
        }
        notifyRenderFailed(code, message);
    }

    /**
     * Every ad gets this loader as its callback. Only ads of the type checked below also get a
     * download listener, whose callbacks just log the download state.
     */
    private void bindDownloadListener(ExpressInterstitialAdApi expressInterstitialAdApi) {
        expressInterstitialAdApi.setAdCallback(this);
        // 仅类型 4 的广告绑定下载状态监听
        if (expressInterstitialAdApi.getAdType() != 4)
            return;

        expressInterstitialAdApi.setDownloadListener(new DownloadListener() {
            // Each listener instance has its own flag, so the active message is logged once even
            // though onDownloadActive may fire repeatedly with progress.
            public boolean hasShowDownloadActive;

            @Override
            public void onIdle() {
                AdLog.debug("点击开始下载");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AdLog.debug("下载暂停，点击继续");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!hasShowDownloadActive) {
                    hasShowDownloadActive = true;
                    AdLog.debug("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdLog.debug("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLog.debug("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdLog.debug("安装完成，点击图片打开");
            }
        });
    }

    public void reportRenderEvent(AdEventType adEvent) {
        // Sends the event with offset fixed at 0 and no tracking URLs.
        AdReporter.reportEvent(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                adStyle, sourceId, 1, 0, adEvent.getValue());
    }

    /**
     * 上报曝光事件
     */
    public void reportExpose(AdEventType adEvent, int offset) {
        // Besides the event with its offset, this fires the ad's show-tracking URLs.
        AdReporter.reportEvent(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                adStyle, sourceId, 1, offset, adEvent.getValue());
        //监控链接曝光上报
        ReportHub.ReportSender.INSTANCE.sendUrls(getShowUrls());
    }

    /**
     * 上报点击事件接口
     */
    public void reportAdClick() {
        // Sends the click as an AD event and fires the ad's click-tracking URLs.
        AdReporter.reportClick(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                adStyle, AdType.AdEvent.AD, sourceId, 1);
        //监控链接点击上报
        ReportHub.ReportSender.INSTANCE.sendUrls(getClickUrls());
    }

    /**
     * 上报渲染请求
     */
    public void reportRender() {
        // Sends a size report of the request's height and width, truncated to int, together with
        // the chosen template.
        AdReporter.reportSize(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                sourceId, (int) adRequest.getHeight(), (int) adRequest.getWidth(), adStyle, 1);
    }

    /**
     * 上报加载成功
     */
    public void reportImpression() {
        // onLoaded calls this as soon as the material arrives.
        AdReporter.reportLoaded(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                sourceId, 1);
    }

    /**
     * 上报关闭点击事件接口
     */
    public void reportClose() {
        // Sends a CLOSE event only; no tracking URLs are fired for a close.
        AdReporter.reportClick(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                adStyle, AdType.AdEvent.CLOSE, sourceId, 1);
    }

    /**
     * 上报不合法尺寸
     */
    public void reportIllegalSize(int pWidth, int pHeight) {
        // reportError receives the height before the width.
        AdReporter.reportError(requestId, AdReporter.ERROR_TYPE_SIZE, -700,
                sourceId, reportId, placementId, AdType.AdChannel.AN, AdType.AdFormat.INTERSTITIAL,
                pHeight, pWidth, adStyle);
    }
}
