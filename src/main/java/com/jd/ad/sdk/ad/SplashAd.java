/*
 * Drives one splash ad from request to close. loadAdImpl checks and normalises the requested size,
 * records the template style and asks the renderer to load, with this object as the callback;
 * onLoaded or onError answers. onLoaded wraps the material in a SplashAdImpl kept in the ad field,
 * and doRender and showAdImpl build and attach its view. The SplashAdImpl and the CountdownTimer
 * then call back here for readiness, render errors, clicks, impressions, skip and countdown end,
 * and these are turned into notify calls and reports. Each of these callbacks does nothing further
 * once the inherited destroyed flag is set; onError still logs first.
 */
package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.callback.AdRequestCallback;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.log.LogBuilder;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.render.AdLifecycle;
import com.jd.ad.sdk.render.AdSizeSpec;
import com.jd.ad.sdk.render.AdTemplateFactory;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.report.ReportHub;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.countdown.CountdownTimer;
import com.jd.ad.sdk.splash.SplashAdImpl;
import com.jd.ad.sdk.splash.SplashAdView;
import com.jd.ad.sdk.work.JadPlacementParams;

public class SplashAd extends BaseAd implements AdLifecycle.AdLifecycleListener, SplashAdView.SplashListener,
        CountdownTimer.CountdownListener {
    /**
     * Null until onLoaded runs and null again after destroy. Every reader checks for null or for
     * destroyed first.
     */
    public volatile SplashAdImpl ad;

    public SplashAd(Activity context, @NonNull JadPlacementParams request, AdRequestCallback adRequestCallback) {
        super(context, request, adRequestCallback);
    }

    /**
     * 点击上报链接
     *
     * @return 开屏点击上报链接
     */
    private String[] getClickUrls() {
        // Both URL getters return null while no material has loaded or after destroy, because ad
        // is null at those times.
        if (ad != null) {
            return ad.getClickUrls();
        }
        return null;
    }

    /**
     * 曝光上报链接
     *
     * @return 开屏广告的曝光上报链接
     */
    private String[] getShowUrls() {
        if (ad != null) {
            return ad.getShowUrls();
        }
        return null;
    }

    private int getPosition() {
        return adStyle;
    }

    @Override
    public void clear() {
        // Closes only when the countdown has already run out; a clear before that leaves the ad
        // open.
        if (adTracker != null && adTracker.isFinished()) {
            AdLog.error("onCounterFinish then close");
            handleCloseCallback();
        }
    }

    /**
     * 创建开屏倒计时
     */
    @Override
    public CountdownTimer createTracker(float duration) {
        // Each call makes a new timer and registers this object as its listener, so the timer's
        // events arrive in this class.
        CountdownTimer countdownTimer = new CountdownTimer(duration);
        countdownTimer.setListener(this);
        return countdownTimer;
    }

    @Override
    public void doRender(final Context context) {
        try {
            if (destroyed) {
                return;
            }
            // Thrown as a plain Throwable and passed out through sneakyThrow, so callers receive
            // it without a throws clause.
            if (ad == null) {
                throw new Throwable("Ad is null");
            }
            ad.setListener(this);
            View view = ad.createView(context);
            if (view != null) {

                // A view can have only one parent, so it is taken out of its current parent before
                // addView below. The wrapping container is then put back into that same parent in
                // its place.
                ViewGroup localParent = (ViewGroup) view.getParent();
                if (localParent != null) {
                    localParent.removeView(view);
                }

                // A null container reports render failure 20039, the same code as a null view.
                FrameLayout adContainer = ad.createContainer(context);
                if (adContainer == null) {
                    notifyRenderFailed(20039, "create ad view failed");
                    return;
                }
                adContainer.addView(view);

                // With no earlier parent, the container is not placed anywhere here; it is only
                // handed to ad through setView.
                if (localParent != null) {
                    localParent.addView(adContainer);
                }

                ad.setView(adContainer);

                // render runs last, after the listener and the wrapped view are set, so callbacks
                // such as onAdReady can reach this object.
                ad.render(context);

            } else {
                notifyRenderFailed(20039, "create ad view failed");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public AdType.AdFormat getAdType() {
        return AdType.AdFormat.SPLASH;
    }

    @Override
    public void destroy() {
        // The material is dropped after the base teardown; readers check ad for null, so later
        // calls see no ad.
        super.destroy();
        AdLog.info("[load] JadSplash destroy ");
        ad = null;
    }

    @Override
    public void onSkipClick(View view) {
        if (destroyed) {
            return;
        }
        // Close is notified only when a skip view is passed, but the close report is sent either
        // way.
        if (view != null) {
            notifyClose();
        }
        reportAdClose();
    }

    /**
     * 上报开屏广告曝光
     */
    public void reportAdShow() {
        // Called from onClick2. Besides the AD event it sends the click URLs; the show URLs are
        // sent by reportShowEvent.
        AdReporter.reportEvent(reportId, requestId, placementId,
                AdType.AdChannel.AN, AdType.AdFormat.SPLASH, adStyle,
                AdType.AdEvent.AD, sourceId, 1);
        // 返回给媒体的链接在曝光的时候上报
        ReportHub.ReportSender.instance.reportUrls(getClickUrls());
    }

    public void reportAdClose() {
        AdReporter.reportEvent(reportId, requestId, placementId,
                AdType.AdChannel.AN, AdType.AdFormat.SPLASH, adStyle,
                AdType.AdEvent.CLOSE, sourceId, 1);
    }

    @Override
    public void onLoaded(AdMaterial2 data, AdSlot2 params) {
        if (destroyed) {
            return;
        }
        // A new SplashAdImpl replaces any earlier one. Its tracker goes into the ad data before
        // the load is reported, and rendering starts right after the success notice.
        ad = new SplashAdImpl(data, params);
        ad.preloadImage(getContext());
        getAdData().setTracker(ad.getTracker());
        reportLoaded();
        notifyLoadSuccess();
        renderAd();
    }

    public void reportSizeError(int width, int height) {
        AdReporter.reportError(requestId, AdReporter.errorType, -700, sourceId, reportId,
                placementId, AdType.AdChannel.AN,
                AdType.AdFormat.SPLASH, height, width, adStyle);
    }

    public void reportClickEvent(AdEventType eventType) {
        AdReporter.reportAction(reportId, requestId, placementId,
                AdType.AdChannel.AN, AdType.AdFormat.SPLASH, adStyle,
                sourceId, 1, 0, eventType.getCode());
    }

    /**
     * Sends the action report first and then the show URLs. When no ad is held, the URL list
     * passed on is null.
     */
    public void reportShowEvent(AdEventType eventType, int interactionType) {
        AdReporter.reportAction(reportId, requestId, placementId,
                AdType.AdChannel.AN, AdType.AdFormat.SPLASH, adStyle,
                sourceId, 1, interactionType, eventType.getCode());
        ReportHub.ReportSender.instance.reportUrls(getShowUrls());
    }

    @Override
    public void onImpression(View view, int area, boolean isShow, AdEventType eventType, int interactionType) {
        if (destroyed) {
            return;
        }
        // When isShow is true, the show report is sent with the given interaction type. When it is
        // false, exposure is notified and an action report is sent with the interaction type fixed
        // at 0.
        if (isShow) {
            reportShowEvent(eventType, interactionType);
        } else { // 点击上报
            notifyExposure();
            reportClickEvent(eventType);
        }
    }

    public void reportRequest() {
        // Height is passed before width, and both are cut to int from the request's float size.
        AdReporter.reportRequestEvent(reportId, requestId, placementId,
                AdType.AdChannel.AN, AdType.AdFormat.SPLASH, sourceId,
                (int) adRequest.getHeight(), (int) adRequest.getWidth(), adStyle, 1);
    }

    @Override
    public void onError3(int code, String msg) {
        if (destroyed) {
            return;
        }
        notifyRenderFailed(code, msg);
    }

    public void reportLoaded() {
        AdReporter.reportLoadResult(reportId, requestId, placementId,
                AdType.AdChannel.AN, AdType.AdFormat.SPLASH, sourceId, 1);
    }

    @Override
    public void onClick2(View view, int area) {
        if (destroyed) {
            return;
        }
        reportAdShow();
        notifyClick();
    }

    @Override
    public void onAdReady(View view) {
        if (destroyed) {
            return;
        }
        notifyRenderSuccess(view);
    }

    @Override
    public void onError(int code, String msg) {
        // The failure is logged even after destroy, so late errors still appear in the log.
        AdLog.error(LogBuilder.of("[load] JadSplash load error, pid: ").append(placementId)
                .append(", code: ").append(code)
                .append(", message: ").append(msg)
                .append(",isDestroyed=").append(destroyed).toString());

        if (destroyed) {
            return;
        }
        onLoadFailed(code, msg);
    }

    @Override
    public void loadAdImpl(final Context context, final AdSlot2 params) {
        // Example: a width of 0 or a height of -1 fails with -700 and sends no error report. A
        // positive size that AdSizeSpec maps to ILLEGAL_SIZE also fails with -700 and also reports
        // the size through reportSizeError.
        float height = params.getHeight();
        float width = params.getWidth();
        if (height <= 0 || width <= 0) {
            AdLog.error("[load] JadSplash err height or width (" + height + " , " + width + ")");
            onLoadFailed(-700, "Jad wrong height or width");
            return;
        }

        AdSizeSpec sizeSpec = AdSizeSpec.fromSize(width, height);
        if (AdSizeSpec.ILLEGAL_SIZE == sizeSpec) {
            AdLog.error("[load] JadSplash Ad Size is illegal");
            onLoadFailed(-700, "Jad wrong height or width");

            reportSizeError((int) width, (int) height);
            return;
        }

        // 使用正确的尺寸进行广告请求。
        params.setWidth(sizeSpec.getWidth());
        // The request is rewritten to the spec's size. The template style below is still chosen
        // from the original width and height held in the locals.
        params.setHeight(sizeSpec.getHeight());
        // 保存当前广告的模板ID。
        setAdStyle(AdTemplateFactory.createTemplate(width, height));
        // The request report is sent after load is started, and only on the valid-size path.
        renderer.load(context, params, this);
        reportRequest();
    }

    @Override
    public void showAdImpl(final Context context, ViewGroup container) {
        try {
            // A null container raises IllegalArgumentException. A missing ad, whether not loaded
            // yet or destroyed, raises a plain Throwable. Both leave through sneakyThrow.
            if (container == null) {
                throw new IllegalArgumentException("root view is null");
            }
            if (ad == null) {
                throw new Throwable("splash showAdImpl error");
            }
            ad.attachTo(context, container);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onFinish() {
        if (destroyed) {
            return;
        }
        // The end of the countdown closes the ad the same way as a skip that passes a view.
        notifyClose();
        reportAdClose();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so no throws clause is needed. The
        // unchecked cast throws the original throwable unchanged. The RuntimeException return type
        // only lets callers write throw sneakyThrow(e); the method never returns.
        throw (T) thrown;
    }
}
