/*
 * Shared load, render and show lifecycle for ad formats. The constructor keeps the application
 * context, a weak reference to the activity and the caller's listener, and registers the placement
 * params with AdConfigStore. loadAd posts loadAdInner, which checks the input, network and config,
 * builds an AdSlot2 with a fresh request id, creates the renderer if needed and hands over to the
 * subclass's loadAdImpl. Subclasses report progress through the notify methods. Each of these
 * returns once destroyed is set, and otherwise posts through ThreadUtils2 to a handler marked
 * @UiThread that updates the tracker and calls the listener.
 */
package com.jd.ad.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.jd.ad.sdk.callback.AdRequestCallback;
import com.jd.ad.sdk.log.LogBuilder;
import com.jd.ad.sdk.net.NetworkUtils;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.utils.AppContext;
import com.jd.ad.sdk.utils.RequestIdGenerator;
import com.jd.ad.sdk.util.ThreadUtils2;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.render.AdFactoryHolder;
import com.jd.ad.sdk.render.AdLifecycle;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.slot.AdSlotData;
import com.jd.ad.sdk.model.error.ErrorFactory;
import com.jd.ad.sdk.model.error.JadError;
import com.jd.ad.sdk.config.AdConfig;
import com.jd.ad.sdk.store.AdConfigStore;
import com.jd.ad.sdk.tracker.AdTracker;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseAd {
    /**
     * May be null; the constructor then skips tracker and config registration, and any load fails
     * with 20033.
     */
    public final JadPlacementParams params;
    /**
     * Holds the wrapped materials that subclasses add on load; the getter always returns this same
     * instance.
     */
    public final AdSlotData adData = new AdSlotData();
    /**
     * Wraps whatever activity was passed, null included, so get() can return null. It is read only
     * for interstitials in showAdInGroup.
     */
    @NonNull
    public final WeakReference<Activity> activityRef;
    /**
     * Volatile because destroy may run on a different thread from the posted and delayed runnables
     * that check it.
     */
    public volatile boolean destroyed;
    /**
     * Created lazily on the first load and kept for later loads unless a subclass clears it.
     */
    public AdLifecycle renderer;
    /**
     * The application context, or AppContext.get() when no activity is given; destroy nulls it, so
     * getContext returns null afterwards.
     */
    public Context context;
    public String placementId; //易变字段，loadAd时再赋值
    /**
     * Replaced with a new RequestIdGenerator value on each load that passes every check.
     */
    public String requestId;
    public String reportId;
    public int sourceId;
    /**
     * Rebuilt on each load from the stored config and the params; the subclass receives this same
     * object in loadAdImpl.
     */
    public AdSlot2 adRequest;
    public int adStyle;
    public AdRequestCallback adListener;
    /**
     * The base createTracker returns null, so every tracking call is skipped unless a subclass
     * overrides it.
     */
    public AdTracker adTracker;

    public BaseAd(Activity activity, JadPlacementParams params, AdRequestCallback listener) {
        this.params = params;
        // The context is set before the params check, so even an instance with null params has
        // one.
        this.context = activity != null ? activity.getApplicationContext() : AppContext.get();
        this.activityRef = new WeakReference<>(activity);
        this.adListener = listener;
        if (params == null) {
            AdLog.error("error input  parameter JadPlacementParams ! please check");
            return;
        }
        this.adTracker = createTracker(params.getTimerTime());
        AdConfigStore.register(params);
    }

    /**
     * Called from the constructor with params.getTimerTime(), before any subclass constructor body
     * has run.
     */
    public AdTracker createTracker(float timerTime){
        return null;
    }

    @NonNull
    public final AdSlotData getAdData() {
        return adData;
    }

    public abstract AdType.AdFormat getAdType();

    /**
     * Each check fails with its own code: 20033 for null params, 20011 for an empty placement id,
     * 20020 or 20022 from checkAvailability, and 20006 when no config exists or none matches the
     * placement. Only the availability errors are also sent to reportLoadError.
     */
    @UiThread
    private void loadAdInner() {
        if (params == null) {
            onLoadFailed(20033,"params is null");
            return;
        }
        this.placementId = params.getPlacementId();
        if(TextUtils.isEmpty(placementId)){
            onLoadFailed(20011,"placement id is null");
            return;
        }
        AdLog.info("================= Start ============== ");
        JadError error = checkAvailability();
        if (error != null) {
            AdReporter.reportLoadError(AdReporter.LOAD_EVENT, AdReporter.ERROR_STAGE, error.getCode(), error.getMessage());
            onLoadFailed(error.getCode(), error.getMessage());
            return;
        }
        Map<String, AdConfig> configMap = AdConfigStore.getConfigs(placementId);
        AdLog.info(LogBuilder.start("[work] Load ins's size: ").append(configMap.size()).toString());
        if (configMap.size() <= 0) {
            onLoadFailed(20006, "no matched ad");
            return;
        }

        AdConfig config = configMap.get(placementId);
        if (config == null) {
            onLoadFailed(20006, "no matched ad");
            return;
        }
        // The id is drawn only after all checks pass, so failed loads leave the previous ids in
        // place.
        requestId = RequestIdGenerator.next();
        adRequest = new AdSlot2.Builder().setStrategy(config.getStrategy())
                .setLoadType(config.getLoadType())
                .setSize(params.getWidth(), params.getHeight()).setTimeout(params.getTimeout())
                .setFloor(params.getFloor()).setExtra(params.getExtra()).setAdType(getAdType())
                .setRequestId(requestId)
                .build();
        reportId = adRequest.getReportId();
        sourceId = AdConfigStore.getSourceId(placementId);
        // 做渲染器
        if (renderer == null) {
            renderer = AdFactoryHolder.Holder.instance.create();
        }
        loadAdImpl(getContext(), adRequest);
    }

    /**
     * Network is checked before the destroyed flag, so a destroyed ad that is offline gets 20020.
     */
    private JadError checkAvailability() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return ErrorFactory.create(20020,
                    "Network is not available,please check network");
        }
        if (destroyed) {
            return ErrorFactory.create(20022, "This ad object has been destroyed ");
        }
        return null;
    }

    public abstract void loadAdImpl(Context context, AdSlot2 adRequest);

    public abstract void doRender(Context context);

    public abstract void showAdImpl(Context context, ViewGroup viewGroup);

    /**
     * Returns once destroyed; otherwise it logs and posts handleLoadFailed.
     */
    public void onLoadFailed(final int errorCode, final String errorMsg) {
        if(destroyed){
            return;
        }

        AdLog.info("[load] load failed, " + errorMsg);
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                callLoadFailed(BaseAd.this, errorCode, errorMsg);
            }
        });
    }

    /**
     * Tracker code 6 is recorded before the listener is told.
     */
    @UiThread
    private void handleLoadFailed(int errorCode, String errorMsg) {
        LogBuilder.start("seven_back=====onAdLoadFailedCallback====TYPE=")
                .append(getAdType()).append(",code=").append(errorCode)
                .append(",error=").append(errorMsg).toString();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adTracker != null) {
            // 6: 加载失败
            adTracker.track(6);
        }
        if (adListener != null) {
            adListener.onAdLoadFailed(errorCode, errorMsg);
        }
    }

    public void setAdStyle(int style) {
        this.adStyle = style;
    }



    public void notifyRenderFailed(final int errorCode, final String errorMsg) {
        if(destroyed){
            return;
        }

        AdLog.info("[load] render failed, " + errorMsg);
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                handleRenderFailed(errorCode, errorMsg);
            }
        });
    }

    public void notifyRenderSuccess(final View adView) {
        if(destroyed){
            return;
        }

        AdLog.info("[load] ~~~~~~ render success ~~~~~~~");
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                callRenderSuccess(BaseAd.this, adView);
            }
        });
    }

    /**
     * With no listener this returns before any tracking. A null view becomes a render failure with
     * code 20023 and tracker code 7; otherwise tracker code 2 is recorded before the listener gets
     * the view.
     */
    @UiThread
    private void handleRenderSuccess(View adView) {
        LogBuilder.start("seven_back=====onAdRenderCallback====TYPE=")
                .append(getAdType()).toString();
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Only logs when called off the main thread; the callback still runs.
            AdLog.error("seven_back===thread error!!");
        }
        if (adListener == null) {
            return;
        }
        if (adView == null) {
            if (adTracker != null) {
                // 7: 渲染失败
                adTracker.track(7);
            }
            adListener.onAdRenderFailed(20023, "ad view is null");
            return;
        }
        // 先从原父布局移除，交给调用方添加
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (adTracker != null) {
            // 2: 渲染成功
            adTracker.track(2);
        }
        adListener.onAdRenderSuccess(adView);
    }

    @UiThread
    public void handleRenderFailed(final int errorCode, final String errorMsg) {
        LogBuilder.start("seven_back=====onAdRenderFailedCallback====TYPE=")
                .append(getAdType()).append(",code=").append(errorCode)
                .append(",error=").append(errorMsg).toString();
        Looper.getMainLooper();
        Looper.myLooper();

        if(adTracker!=null) {
            // 7: 渲染失败
            adTracker.track(7);
        }
        if (adListener != null) {
            adListener.onAdRenderFailed(errorCode, errorMsg);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * The tracker starts before anything is posted. The inner catch covers exceptions thrown by
     * loadAdInner or the subclass's loadAdImpl. The outer catch covers a failure to post. Both
     * report code 20029 through onLoadFailed and reportLoadError.
     */
    public final void loadAd() {
        if (adTracker != null) {
            adTracker.start();
        }
        try {
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callLoad(BaseAd.this);
                    } catch (Throwable t) {
                        onLoadFailed(20029, t.getMessage());
                        AdReporter.reportLoadError(AdReporter.LOAD_EVENT, AdReporter.ERROR_STAGE, 20029, t.getMessage());
                        AdLog.error("loadAdInner error :" + t.getMessage());
                    }
                }
            });
        } catch (Throwable t) {
            onLoadFailed(20029, t.getMessage());
            AdReporter.reportLoadError(AdReporter.LOAD_EVENT, AdReporter.ERROR_STAGE, 20029, t.getMessage());
            AdLog.error("loadAd error :" + t.getMessage());
        }
    }

    /**
     * Anything thrown by doRender, including what BannerAd rethrows, becomes a render failure with
     * code 20032.
     */
    public void renderAd() {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                try {
                    doRender(getContext());
                } catch (Throwable t) {
                    AdLog.logError("render ad error", t.getMessage());
                    notifyRenderFailed(20032, t.getMessage());
                }
            }
        });
    }

    @UiThread
    public void handleClickCallback() {
        LogBuilder.start("seven_back=====onAdClickCallback====TYPE=")
                .append(getAdType()).toString();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /**
     * Tracker code 5 is recorded, then the listener is told the ad was dismissed and is dropped.
     * Later callbacks on this instance, including those of a new load, reach no listener.
     */
    @UiThread
    public void handleCloseCallback() {
        LogBuilder.start("seven_back=====onAdCloseCallback====TYPE=")
                .append(getAdType()).toString();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adTracker != null) {
            // 5: 关闭
            adTracker.track(5);
        }
        if (adListener != null) {
            adListener.onAdDismissed();
        }
        adListener = null;
    }

    @UiThread
    public void handleExposureCallback() {
        LogBuilder.start("seven_back=====onAdShowedCallback====TYPE=")
                .append(getAdType()).toString();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adListener != null) {
            adListener.onAdExposure();
        }
    }

    public void notifyClick() {
        if(destroyed){
            return;
        }

        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                handleClickCallback();
            }
        });
    }

    public void notifyClose() {
        if(destroyed){
            return;
        }

        AdLog.info(LogBuilder.start("[AdCallback] close, placementId: ").append(placementId).toString());
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                handleCloseCallback();
            }
        });
    }

    public void notifyLoadSuccess() {
        if(destroyed){
            return;
        }

        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                callLoadSuccess(BaseAd.this);
            }
        });
    }

    @UiThread
    private void handleLoadSuccess() {
        LogBuilder.start("seven_back=====onAdLoadCallback====TYPE=")
                .append(getAdType()).toString();
        Looper.getMainLooper();
        Looper.myLooper();
        if (adListener != null) {
            adListener.onAdLoadSuccess();
        }
    }

    public void notifyExposure() {
        if(destroyed){
            return;
        }

        AdLog.info(LogBuilder.start("[AdCallback] exposure, placementId: ").append(placementId).toString());
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                handleExposureCallback();
            }
        });
    }

    /**
     * The base class always answers true; subclasses may override it.
     */
    public boolean canReuse() {
        return true;
    }

    /**
     * Only sets the flag and drops the listener and context; runnables already posted still run,
     * and their handlers skip the callback because the listener is null.
     */
    public void destroy() {
        destroyed = true;
        adListener = null;
        context = null;
    }

    /**
     * If showAdImpl throws, the error is logged, close is notified and load error code 20030 is
     * reported.
     */
    private void showAdInner(Context activity, ViewGroup viewGroup) {
        if(destroyed){
            AdLog.error("当前广告实例已经销毁，请重新创建");
            notifyClose();
            return;
        }

        try {
            showAdImpl(activity, viewGroup);
        } catch (Throwable error) {
            AdLog.error(LogBuilder.start("error for show ad: ").append(error.getMessage()).toString());
            notifyClose();
            AdReporter.reportLoadError(AdReporter.LOAD_EVENT, AdReporter.ERROR_STAGE, 20030, error.getMessage());
        }
    }

    @Deprecated
    public final void showAdInGroup(final ViewGroup container) {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (getAdType() == AdType.AdFormat.INTERSTITIAL) {
                    callShowAd(BaseAd.this, activityRef.get(), container);
                } else {
                    callShowAd(BaseAd.this, AppContext.get(), container);
                }
            }
        });
    }

    /**
     * The activity is passed as the context with no container, so the subclass's showAdImpl
     * decides where the view goes.
     */
    public final void showAdInActivity(final Activity activity) {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                callShowAd(BaseAd.this, activity, null);
            }
        });
    }

    /**
     * These static forwarders let the posted runnables reach the private lifecycle methods through
     * an explicit instance.
     */
    public static void callLoad(BaseAd ad) {
        ad.loadAdInner();
    }

    public static void callLoadSuccess(BaseAd ad) {
        ad.handleLoadSuccess();
    }

    public static WeakReference getActivityRef(BaseAd ad) {
        return ad.activityRef;
    }

    public static void callLoadFailed(BaseAd ad, int errorCode, String errorMsg) {
        ad.handleLoadFailed(errorCode, errorMsg);
    }

    public static void callShowAd(BaseAd ad, Context context, ViewGroup viewGroup) {
        ad.showAdInner(context, viewGroup);
    }

    public static void callRenderSuccess(BaseAd ad, View adView) {
        ad.handleRenderSuccess(adView);
    }

}
