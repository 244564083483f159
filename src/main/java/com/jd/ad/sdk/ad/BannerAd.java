/*
 * Drives a banner ad from request to display. loadAdImpl checks and snaps the requested size,
 * picks a style, and asks the shared renderer to load with this object as listener; it also
 * schedules a second load 500 ms later. onLoaded wraps the returned material in a BannerAdImpl,
 * stores it in adView and the slot data, then renders it through renderAd and doRender.
 * BannerListener passes render, exposure, click and close events from that view back to this
 * object. Every report is tagged with channel AN and format BANNER.
 */
package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.callback.AdRequestCallback;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.log.LogBuilder;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.util.ThreadUtils2;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.render.AdEventListenerApi;
import com.jd.ad.sdk.render.AdLifecycle;
import com.jd.ad.sdk.render.AdSizeSpec;
import com.jd.ad.sdk.render.AdTemplateFactory;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.report.ReportHub;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.jd.ad.sdk.banner.BannerAdImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 横幅广告
 * 针对banner 做的特定优化
 * 1.检查size
 */
public class BannerAd extends BaseAd implements AdLifecycle.AdLifecycleListener {
    /**
     * Inclusive bounds on the request duration that gate the delayed second load: a duration below
     * minDuration or above maxDuration skips it (30000 passes, 29999 does not). The fields are
     * public, static and mutable, so a change affects every instance.
     */
    public static long maxDuration = 120000l;
    public static long minDuration = 30000l;
    /**
     * Set in onLoaded and read by doRender, showAdImpl and the URL lookups; destroy clears it, and
     * the lookups then yield null.
     */
    public BannerAdImpl adView;
    /**
     * Filled by BannerListener.onRendered or setBannerView, and cleared by destroy.
     */
    public View bannerView;

    public BannerAd(Activity activity, JadPlacementParams params, AdRequestCallback listener) {
        super(activity, params, listener);
    }

    /**
     * Returns the style that loadAdImpl chose through setAdStyle; it stays 0 if no load got that
     * far.
     */
    private int getAdStyle() {
        return adStyle;
    }

    /**
     * Returns the same view so the assignment can be used inline.
     */
    public static View setBannerView(BannerAd banner, View view) {
        banner.bannerView = view;
        return view;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked ones included, is rethrown
     * without being declared. The RuntimeException return type only exists so callers can write
     * "throw rethrow(thrown)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static long getMinDuration() {
        return minDuration;
    }

    public static long getMaxDuration() {
        return maxDuration;
    }

    @Override
    public AdType.AdFormat getAdType(){
        return AdType.AdFormat.BANNER;
    }

    /**
     * Runs inside the runnable posted by renderAd, so anything rethrown here becomes a render
     * failure with code 20032. A null adView also ends there, reported with the message "Ad is
     * null".
     */
    @Override
    public void doRender(Context context) {
        BannerAdImpl adView;
        if (destroyed) {
            return;
        }

        try {
            adView = this.adView;
            if (adView == null) {
                throw new Throwable("Ad is null");
            }
            // The listener is attached before createView so render callbacks raised while the view
            // is built still reach this ad.
            adView.setListener(new BannerListener(this));
            View view = adView.createView(context, getAdStyle());
            if (view == null) {
                notifyRenderFailed(20039, "create ad view failed");
                return;
            }
            // If the built view already has a parent, it is detached and its new container is put
            // back into that parent. Android does not allow a child with an existing parent to be
            // added to another parent.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
            FrameLayout containerView = this.adView.createContainer(context);
            if (containerView == null) {
                notifyRenderFailed(20039, "create ad view failed");
                return;
            }
            containerView.addView(view);
            if (viewGroup != null) {
                viewGroup.addView(containerView);
            }

            // The container is handed to the impl before bindAd, so binding uses the wrapped view.
            this.adView.setContainer(containerView);
            this.adView.bindAd(context, adRequest);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void destroy() {
        // The base destroy sets the destroyed flag first, so in-flight callbacks and the delayed
        // reload return before the renderer and adView are nulled below.
        super.destroy();

        AdLog.info("[load] JadBanner destroy ");
        this.bannerView = null;
        this.renderer = null;
        if (adView != null) {
            adView.clear();
        }
        this.adView = null;
    }

    // 上报
    public void reportSizeError(int height, int width) {
        AdReporter.reportError(requestId, AdReporter.SIZE_ERROR_EVENT, -700, sourceId,
                reportId, placementId, AdType.AdChannel.AN, AdType.AdFormat.BANNER, width, height, adStyle);
    }

    /**
     * Counts the click event, then sends the impl's click URLs; when adView is already cleared,
     * null is handed to reportUrls.
     */
    public void reportClick(AdMaterial2 materialInfo) {
        AdReporter.reportEvent(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.BANNER, adStyle,
                AdType.AdEvent.AD, sourceId, 1);
        ReportHub.ReportSender.instance.reportUrls(adView != null ? adView.getClickUrls(materialInfo) : null);
    }

    /**
     * Sends an exposure result with error code 0 and only the event type's code; no show URLs are
     * sent.
     */
    public void reportExposureError(AdMaterial2 materialInfo, AdEventType errorType) {
        AdReporter.reportExposureResult(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.BANNER,
                adStyle, sourceId, 1, 0, errorType.getCode());
    }

    /**
     * Used for the full exposure: the result carries the caller's error code, and the impl's show
     * URLs are sent as well.
     */
    public void reportExposureWithCode(AdMaterial2 materialInfo, AdEventType adError, int errorCode) {
        AdReporter.reportExposureResult(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.BANNER,
                adStyle, sourceId, 1, errorCode, adError.getCode());
        ReportHub.ReportSender.instance.reportUrls(adView != null ? adView.getShowUrls(materialInfo) : null);
    }

    public void reportClose() {
        AdReporter.reportEvent(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.BANNER, adStyle,
                AdType.AdEvent.CLOSE, sourceId, 1);
    }

    /**
     * Reads the same request that loadAdImpl resized, so the snapped spec size is reported; the
     * float sizes are truncated to int.
     */
    public void reportRenderSize() {
        AdReporter.reportRenderSize(
                reportId,
                requestId,
                placementId,
                AdType.AdChannel.AN,
                AdType.AdFormat.BANNER,
                sourceId, (int) adRequest.getWidth(), (int) adRequest.getHeight(), adStyle, 1);
    }

    public void reportLoadSuccess() {
        AdReporter.reportLoadSuccess(reportId, requestId, placementId, AdType.AdChannel.AN, AdType.AdFormat.BANNER,
                sourceId, 1);
    }

    /**
     * Ignored after destroy. adView must be assigned before renderAd, because doRender reads it on
     * the posted runnable. Load success is reported and notified before rendering starts.
     */
    @Override
    public void onLoaded(final AdMaterial2 materialInfo, AdSlot2 adRequest) {
        if (destroyed) {
            return;
        }
        List arrayList = new ArrayList();

        BannerAdImpl bannerAdImpl = new BannerAdImpl(materialInfo);
        bannerAdImpl.setContext(getContext());

        arrayList.add(bannerAdImpl);
        adView = bannerAdImpl;

        getAdData().add(AdMaterial2.wrap(materialInfo));

        reportLoadSuccess();
        notifyLoadSuccess();
        renderAd();
    }

    @Override
    public void onError(int code, String error) {
        if (destroyed) {
            return;
        }

        AdLog.info(LogBuilder.start("[load] JadBanner load error, pid: ").append(placementId).append(", code: ").append(code)
                .append(", message: ").append(error).toString());
        onLoadFailed(code, error);
    }

    @Override
    public void showAdImpl(Context context, ViewGroup viewGroup) {
        try {
            BannerAdImpl adView;
            adView = this.adView;
            if (adView == null) {
                throw new Throwable("Banner showAdImpl error");
            }
            adView.attachView(context, viewGroup);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void loadAdImpl(Context context, final AdSlot2 adSlot) {
        float width = adSlot.getWidth();
        float height = adSlot.getHeight();
        if (width <= 0.0f || height <= 0.0f) {
            AdLog.error("[load]  JadBanner err height or width (" + width + " , " + height + ")");
            onLoadFailed(-700, "Jad wrong height or width");
            return;
        }
        AdSizeSpec fromSize = AdSizeSpec.fromSize(width, height);
        if (AdSizeSpec.ILLEGAL_SIZE == fromSize) {
            AdLog.error("[load] JadBanner Ad Size is illegal");
            onLoadFailed(-700, "Jad wrong height or width");
            reportSizeError((int) height, (int) width);
            return;
        }
        adSlot.setHeight(fromSize.getHeight());
        adSlot.setWidth(fromSize.getWidth());

        setAdStyle(AdTemplateFactory.getStyle(height, width));
        // The first load goes out with load state 0; the delayed runnable repeats it with state 1.
        adSlot.setLoadState(0);
        renderer.load(context, adSlot, this);
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                // The duration is read from the adRequest field, which for loads started by
                // loadAdInner is the same object as adSlot.
                if (adRequest.getDuration() < BannerAd.getMinDuration() || adRequest.getDuration() > BannerAd.getMaxDuration()) {
                    return;
                }
                adSlot.setLoadState(1);
                renderer.load(context, adSlot, BannerAd.this);
            }
        }, 500);
        // This runs right after the first load is requested and does not wait for the 500 ms
        // callback.
        reportRenderSize();
    }

    // 广告行为回调
    class BannerListener implements AdEventListenerApi.AdCallback {
        /**
         * Only a weak reference is held, so a pending impl callback does not keep a dropped banner
         * alive. Every callback returns early if the banner has been collected or destroyed.
         */
        public WeakReference<BannerAd> bannerRef;

        public BannerListener(BannerAd bannerAd) {
            this.bannerRef = new WeakReference(bannerAd);
        }

        @Override
        public void onRendered(View adView, AdMaterial2 materialInfo) {
            if (bannerRef == null || bannerRef.get() == null) {
                return;
            }
            BannerAd jadBanner = bannerRef.get();
            if (jadBanner.destroyed) {
                return;
            }
            // The rendered view is kept on the banner before the success callback is posted.
            jadBanner.bannerView = adView;
            jadBanner.notifyRenderSuccess(adView);
        }

        @Override
        public void onRenderFailed(int errorCode, String errorMessage) {
            if (bannerRef == null || bannerRef.get() == null) {
                return;
            }
            BannerAd jadBanner = bannerRef.get();
            if (jadBanner.destroyed) {
                return;
            }
            jadBanner.notifyRenderFailed(errorCode, errorMessage);
        }

        @Override
        public void onInteraction(View adView, AdMaterial2 materialInfo, boolean isError, AdEventType adError, int errorCode) {
            if (bannerRef == null || bannerRef.get() == null) {
                return;
            }
            BannerAd jadBanner = bannerRef.get();
            if (jadBanner.destroyed) {
                return;
            }
            // isError is true for the full exposure (BannerAdImpl's onExposure): the coded exposure
            // result and the show URLs are reported, and the listener gets no exposure callback.
            // For the visibility change (false) the listener is notified and the result is
            // reported with code 0.
            if (isError) {
                jadBanner.reportExposureWithCode(materialInfo, adError, errorCode);
                return;
            }
            jadBanner.notifyExposure();
            jadBanner.reportExposureError(materialInfo, adError);
        }

        @Override
        public void onClick(View adView, AdMaterial2 materialInfo) {
            if (bannerRef == null || bannerRef.get() == null) {
                return;
            }
            BannerAd jadBanner = bannerRef.get();
            if (jadBanner.destroyed) {
                return;
            }
            // The listener callback is posted before the click is reported.
            jadBanner.notifyClick();
            jadBanner.reportClick(materialInfo);
        }

        @Override
        public void onClose(View adView, AdMaterial2 materialInfo) {
            if (bannerRef == null || bannerRef.get() == null) {
                return;
            }
            BannerAd jadBanner = bannerRef.get();
            if (jadBanner.destroyed) {
                return;
            }
            // The close is reported before it is notified. handleCloseCallback then clears the
            // listener, so this banner sends no later callbacks.
            jadBanner.reportClose();
            jadBanner.notifyClose();
        }
    }

    /**
     * Same lookup that reportClick uses; it returns null once adView is cleared.
     */
    private String[] getPrimaryInfo(AdMaterial2 materialInfo) { // 点击
        BannerAdImpl adView = this.adView;
        return adView != null ? adView.getClickUrls(materialInfo) : null;
    }

    private String[] getSecondaryInfo(AdMaterial2 materialInfo) { // 曝光
        BannerAdImpl adView = this.adView;
        return adView != null ? adView.getShowUrls(materialInfo) : null;
    }
}
