/*
 * Loads, lays out and reports a feed ad for one placement. loadAdImpl checks the slot size, fills
 * in a missing height, picks a size spec and template, and asks the renderer for material with
 * this loader as the lifecycle listener. onLoaded wraps the material in a FeedAd, reports the
 * load, notifies success and calls renderAd. doRender then builds the ad view inside a fresh
 * container and starts rendering. Render-time events come back through WeakFeedListener, which
 * forwards them to the loader until it is collected or destroyed.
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
import com.jd.ad.sdk.feed.FeedAd;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.report.ReportHub;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.ref.WeakReference;

import lombok.SneakyThrows;

public class FeedAdLoader extends BaseAd implements AdLifecycle.AdLifecycleListener {
    /**
     * Created in onLoaded and cleared in destroy, so it is null before a load and after destroy;
     * doRender and showAdImpl throw while it is null.
     */
    public FeedAd feedAd;

    /**
     * Holds the view passed to WeakFeedListener.onAdShown, so it stays null until the ad has
     * shown. destroy clears it.
     */
    public View adView;

    /**
     * Yields null when no ad is loaded; reportAdClick passes the result to sendUrls.
     */
    private String[] getClickUrls() {
        return feedAd != null ? feedAd.getClickTrackingUrls() : null;
    }

    /**
     * Yields null when no ad is loaded; reportExpose passes the result to sendUrls.
     */
    private String[] getShowUrls(){
        return feedAd != null ? feedAd.getShowTrackingUrls() : null;
    }

    public FeedAdLoader(@NonNull Activity activity,
                        @NonNull JadPlacementParams params,
                        @NonNull AdRequestCallback requestCallback) {
        super(activity, params, requestCallback);
    }

    /**
     * SneakyThrows lets the checked Throwable below escape without a throws clause. A destroyed
     * loader returns quietly instead of throwing.
     */
    @SneakyThrows
    @Override
    public void doRender(Context context) {
        AdLog.debug("[load] JadFeed b & w, pid: " + placementId);
        if (destroyed) {
            return;
        }
        if (feedAd == null) {
            throw new Throwable("Ad is null");
        }
        // The callback is attached before the view is built, and holds the loader only weakly, so
        // the FeedAd does not keep this loader reachable.
        feedAd.setAdCallback(new WeakFeedListener(this));
        View adView = feedAd.createAdView(context, adStyle);
        if (adView != null) {
            // A view can have only one parent. The view is detached so it can be added to the new
            // container, which then takes its place in the old parent.
            ViewParent parent = adView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(adView);

            FrameLayout adContainerNew = feedAd.createContainer(context);
            if (adContainerNew == null) {
                // Uses the same code as the null-view case below, so callers cannot tell the two
                // failures apart.
                notifyRenderFailed(20039, "create ad view failed");
                return;
            }
            adContainerNew.addView(adView);
            if (parent != null)
                ((ViewGroup) parent).addView(adContainerNew);
            // The container is stored on the ad before render is called.
            feedAd.setAdContainer(adContainerNew);
            feedAd.render(context, adRequest);
        } else {
            notifyRenderFailed(20039, "create ad view failed");
        }
    }

    @Override
    public AdType.AdFormat getAdType() {
        return AdType.AdFormat.FEED;
    }

    @Override
    public void destroy() {
        AdLog.debug("[load] JadFeed destroy ");
        super.destroy();
        adView = null;
        if (feedAd != null) {
            feedAd.destroy();
        }
        feedAd = null;
    }

    /**
     * Throws if called before onLoaded has created the ad or after destroy.
     */
    @SneakyThrows
    @Override
    public void showAdImpl(@NonNull Context context, @NonNull ViewGroup adView) {
        if (feedAd == null) {
            throw new Throwable("Feed showAdImpl error");
        }
        feedAd.show(context, adView);
    }

    @Override
    public void loadAdImpl(@NonNull Context context, @NonNull AdSlot2 adSlot) {
        AdLog.debug("[load] JadFeed load ");
        float pHeight = adSlot.getHeight();
        float pWidth = adSlot.getWidth();
        // Only an exact zero is derived. For example, width 1280 gives height 720 and width 640
        // gives 360, and the derived value is written back to the slot. A negative height is left
        // for the check below to reject.
        if (pHeight == 0) {
            // 未设置高度时按 16:9 由宽度推算
            pHeight = 720.0F * pWidth / 1280.0F;
            adSlot.setHeight(pHeight);
        }
        // Also rejects a zero width, since a derived height is then zero too.
        if (pHeight <= 0 || pWidth <= 0) {
            AdLog.error("[load] JadFeed err height or width (" + pHeight + " , " + pWidth + ")");
            onLoadFailed(-700, "Jad wrong height or width");
            return;
        }
        AdSizeSpec adSizeSpec = AdSizeSpec.forFeed(pWidth, pHeight);
        // ILLEGAL_SIZE is compared by identity, so only that exact sentinel counts as a failure.
        // The size report below receives the values truncated to int.
        if (AdSizeSpec.ILLEGAL_SIZE == adSizeSpec) {
            AdLog.error("[load] JadFeed Ad Size is illegal");
            onLoadFailed(-700, "Jad wrong height or width");
            reportIllegalSize((int) pWidth, (int) pHeight);
            return;
        }
        adSlot.setTemplateWidth(adSizeSpec.getWidth());
        adSlot.setTemplateHeight(adSizeSpec.getHeight());
        // The template is chosen from the slot's width and height, which may include the derived
        // height. It is not chosen from the spec's template size.
        setAdStyle(AdTemplateFactory.getFeedTemplate(placementId, adSlot.getWidth(), adSlot.getHeight()));
        // -1 means no template matched. The load then fails with the same code and message as a
        // bad size, but no size report is sent.
        if (adStyle == -1) {
            AdLog.error("[load] JadFeed template is illegal");
            onLoadFailed(-700,"Jad wrong height or width");
            return;
        }
        adSlot.setTemplateId(adStyle);
        renderer.requestAd(context, adSlot, this);
        // Sent after the request is issued and uses adRequest's dimensions, truncated to int.
        reportSize();
    }

    @Override
    public void onLoaded(@NonNull AdMaterial2 cpmMaterialMeta, @NonNull AdSlot2 adSlot) {
        AdLog.debug("[load] JadFeed load success, pid: " + placementId);
        if (destroyed) {
            return;
        }
        feedAd = new FeedAd(cpmMaterialMeta);
        feedAd.preloadAdImage(getContext());
        getAdData().setAdInfo(feedAd.getAdInfo());
        reportAdShow();
        notifyLoadSuccess();
        renderAd();
    }

    @Override
    public void onError(final int code, String message) {
        AdLog.debug("[load] JadFeed load error, pid: " + placementId + ", code: " + code + ", message: " + message);
        if (destroyed) {
            return;
        }
        onLoadFailed(code, message);
    }

    /**
     * Sends the event with offset fixed at 0 and no tracking URLs.
     */
    public void reportRender(AdEventType adEvent) {
        AdReporter.reportEvent(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                adStyle, sourceId, 1, 0, adEvent.getValue());
    }

    /**
     * Besides the event with its offset, this fires the ad's show-tracking URLs.
     */
    public void reportExpose(AdEventType adEvent, int offset) {
        AdReporter.reportEvent(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                adStyle, sourceId, 1, offset, adEvent.getValue());
        //监控链接曝光上报
        ReportHub.ReportSender.INSTANCE.sendUrls(getShowUrls());
    }

    /**
     * 上报加载成功
     */
    public void reportAdShow() {
        // onLoaded calls this as soon as the material arrives, before anything is displayed.
        AdReporter.reportLoaded(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                sourceId, 1);
    }

    /**
     * 上报点击事件
     */
    public void reportAdClick() {
        // Sends the click as an AD event and fires the ad's click-tracking URLs.
        AdReporter.reportClick(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                adStyle, AdType.AdEvent.AD, sourceId, 1);
        //监控链接点击上报
        ReportHub.ReportSender.INSTANCE.sendUrls(getClickUrls());
    }

    /**
     * 上报关闭点击
     */
    public void reportCloseClick() {
        // Sends a CLOSE event only; no tracking URLs are fired for a close.
        AdReporter.reportClick(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                adStyle, AdType.AdEvent.CLOSE, sourceId, 1);
    }

    /**
     * 上报广告位尺寸事件
     */
    public void reportSize() {
        // The float height and width are truncated to int.
        AdReporter.reportSize(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                sourceId, (int) adRequest.getHeight(), (int) adRequest.getWidth(), adStyle, 1);
    }

    /**
     * 上报不合法尺寸
     */
    public void reportIllegalSize(int pWidth, int pHeight) {
        // reportError receives the height before the width.
        AdReporter.reportError(requestId, AdReporter.ERROR_TYPE_SIZE, -700,
                sourceId, reportId, placementId, AdType.AdChannel.AN, AdType.AdFormat.FEED,
                pHeight, pWidth, adStyle);
    }

    /**
     * Returns the view stored by onAdShown, or null before showing or after destroy.
     */
    public Object getView() {
        return adView;
    }

    /**
     * Each callback first returns if the loader has been collected or destroyed, so a late event
     * never reaches a dead loader.
     */
    private static class WeakFeedListener implements AdEventListenerApi.AdCallback {
        public WeakReference<FeedAdLoader> adRef;

        public WeakFeedListener(FeedAdLoader contentAd) {
            this.adRef = new WeakReference<>(contentAd);
        }

        @Override
        public void onAdButtonClick(View adView, AdMaterial2 meta) {
            if (adRef == null || adRef.get() == null) {
                return;
            }
            FeedAdLoader ad = adRef.get();
            if (ad.destroyed) {
                return;
            }
            // The click is forwarded to the listener before it is reported.
            ad.notifyClick();
            ad.reportAdClick();
        }

        @Override
        public void onAdShown(View view, AdMaterial2 meta) {
            if (adRef == null || adRef.get() == null) {
                return;
            }
            FeedAdLoader ad = adRef.get();
            if (ad.destroyed) {
                return;
            }
            // The shown view is stored first so that getView returns it by the time render success
            // is announced.
            ad.adView = view;
            ad.notifyRenderSuccess(ad.adView);
        }

        @Override
        public void onCloseClick(View adView, AdMaterial2 meta) {
            if (adRef == null || adRef.get() == null) {
                return;
            }
            FeedAdLoader ad = adRef.get();
            if (ad.destroyed) {
                return;
            }
            // 点击关闭
            ad.notifyClose();
            ad.reportCloseClick();
        }

        @Override
        public void onRenderError(int code, String pMessage) {
            if (adRef == null || adRef.get() == null) {
                return;
            }
            FeedAdLoader ad = adRef.get();
            if (ad.destroyed) {
                return;
            }
            ad.notifyRenderFailed(code, pMessage);
        }

        @Override
        public void onAdFeedback(View adView, AdMaterial2 meta, boolean isShow,
                                 AdEventType adEvent, int offset) {
            if (adRef == null || adRef.get() == null) {
                return;
            }
            FeedAdLoader ad = adRef.get();
            if (ad.destroyed) {
                return;
            }
            // When isShow is true, the exposure event is reported with its offset and the show
            // URLs fire. Otherwise the listener gets notifyExposure and a render event is reported
            // with offset 0.
            if (isShow) {
                ad.reportExpose(adEvent, offset);
            } else {
                ad.notifyExposure();
                ad.reportRender(adEvent);
            }
        }
    }
}
