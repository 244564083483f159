/*
 * Renders an interstitial ad from the first material of its ad data and shows it in a dialog that
 * cannot be cancelled with the back key. The caller supplies a view through setAdView, usually one
 * built by createView, then calls renderAd. renderAd finds the image and close views, wires their
 * clicks and loads the image, which fires onAdShown when the image is ready. showAd must run after
 * renderAd, because it reads jadSlot and adImageView; it wraps the view in a dialog sized from the
 * slot. Showing the dialog starts exposure tracking, and a click or a dismissal stops it, with
 * every event sent to the AdCallback set through setAdCallback.
 */
package com.jd.ad.sdk.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.base.AdEvent;
import com.jd.ad.sdk.base.BaseAd;
import com.jd.ad.sdk.entity.AdImageItem;
import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.exposure.ExposureHelper;
import com.jd.ad.sdk.engine.DiskCacheStrategy;
import com.jd.ad.sdk.image.ImageLoader;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.target.ImageLoadTarget;
import com.jd.ad.sdk.transition.ImageTransition;
import com.jd.ad.sdk.util.ActionUtils;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.util.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

public class ExpressInterstitialAd extends BaseAd implements ExpressInterstitialAdApi {

    /**
     * Set by renderAd from the view's jad_native_insert_ad_img. showAd dereferences it without a
     * null check, so renderAd must come first.
     */
    public ImageView adImageView;

    public AdCallback adListener;

    /**
     * Null until showAd builds a new dialog on each call, so the click handlers set by renderAd
     * dismiss nothing before the ad is shown.
     */
    public Dialog dialog;

    /**
     * Assigned only in renderAd; showAd throws while it is still null and later reads its width
     * and height.
     */
    public AdSlot2 jadSlot;

    public View interstitialView;

    /**
     * Started by the dialog's show listener and stopped by both reportClick and reportClose.
     */
    public ExposureHelper exposureHelper = new ExposureHelper();

    public ExpressInterstitialAd(AdMaterial2 data) {
        super(data);
    }

    /**
     * Walks material, then image items, then the first item's URL, and reports 20025 or 20026 at
     * the first missing link before loading anything. Once the load starts, the result arrives
     * through the target callbacks below.
     */
    private void loadImage(final Context context) {
        AdMaterial firstAdInfo = getFirstAdInfo();
        if (firstAdInfo == null) {
            notifyError(20025, "ad adm is null");
            return;
        }
        List<AdImageItem> ads = getImageItems(firstAdInfo);
        if (ads == null || ads.isEmpty()) {
            notifyError(20026, "ad image is null");
            return;
        }
        AdImageItem adImageItem = ads.get(0);
        if (adImageItem == null || TextUtils.isEmpty(adImageItem.getUrl())) {
            notifyError(20026, "ad image is null");
            return;
        }

        // Loads through the application context, not the context that was passed in.
        ImageLoader.with(context.getApplicationContext())
                .load(adImageItem.getUrl())
                .into(new ImageLoadTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        AdLog.debug("[load] AnExpressInterstitialAd Resource onLoadFailed");
                        notifyError(20027, "ad image load failed");
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                        AdLog.debug("[load] AnExpressInterstitialAd onResourceReady");
                        // adImageView is non-null here only because renderAd assigns it before
                        // calling loadImage.
                        adImageView.setImageDrawable(resource);
                        // onAdShown fires when the image is ready, not when the dialog appears.
                        // Exposure tracking starts separately, in the dialog's show listener.
                        reportShow(interstitialView);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        AdLog.debug("[load] AnExpressInterstitialAd Resource onLoadCleared");
                    }
                });
    }

    /**
     * Follows result, then the first ad, then its creative, then the first material. Returns null
     * if any link is null or any list is empty.
     */
    @Nullable
    private AdMaterial getFirstAdInfo() {
        AdMaterial2 adData = data;
        if (adData != null && adData.getResult() != null && adData.getResult().getAdList() != null && !adData.getResult().getAdList().isEmpty()
                && adData.getResult().getAdList().get(0).getCreative() != null
                && adData.getResult().getAdList().get(0).getCreative().getMaterialList() != null
                && !adData.getResult().getAdList().get(0).getCreative().getMaterialList().isEmpty()) {
            return adData.getResult().getAdList().get(0).getCreative().getMaterialList().get(0);
        }
        return null;
    }

    /**
     * With no callback set, the error is silently dropped.
     */
    public void notifyError(int code, String msg) {
        if (adListener != null) {
            adListener.onRenderError(code, msg);
        }
    }

    /**
     * Runs the same lookup as loadImage but returns quietly instead of reporting error codes. It
     * does nothing for a null context or a finishing activity, and it only warms the image cache
     * with the default disk strategy.
     */
    public void preloadAdImage(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AdMaterial firstAdInfo = getFirstAdInfo();
        if (firstAdInfo == null)
            return;
        List<AdImageItem> ads = getImageItems(firstAdInfo);
        if (ads == null || ads.isEmpty())
            return;
        AdImageItem adImageItem = ads.get(0);
        if (adImageItem == null || TextUtils.isEmpty(adImageItem.getUrl())) {
            return;
        }

        ImageLoader.with(context.getApplicationContext())
                .load(adImageItem.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.DEFAULT).preload();
    }

    @Override
    public void setAdView(View view) {
        interstitialView = view;
    }

    @Override
    public View getAdView() {
        return interstitialView;
    }

    /**
     * 渲染广告，开始渲染广告之前，必须先setAdView
     */
    @Override
    public void renderAd(final Context context, final AdSlot2 adSlot) {
        // Missing data is checked before a missing view, so when both are absent only 20024 is
        // reported.
        if (data == null) {
            notifyError(20024, "ad result data is null");
            return;
        }
        if (interstitialView == null) {
            notifyError(20023, "ad view is null");
            return;
        }
        // Stored for showAd, which refuses to run without it.
        jadSlot = adSlot;

        AdLog.debug("AnExpressInterstitialAd render");
        adImageView = interstitialView.findViewById(R.id.jad_native_insert_ad_img);
        ImageView closeImg = this.interstitialView.findViewById(R.id.jad_close);
        AdLog.debug("AnExpressInterstitialAd render  mAdImageView = " + adImageView);
        // This handler and the image handler below are replaced by showAd's own versions once the
        // dialog exists.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    Activity ownerActivity = dialog.getOwnerActivity();
                    if (ownerActivity == null || ownerActivity.isFinishing()) {
                        return;
                    }
                    dialog.dismiss();
                }
            }
        });

        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AdMaterial material = getFirstAdInfo();
                // A link opens only when the click type equals "1". Any other value still counts
                // as a click and closes the dialog.
                if (material != null && "1".equals(material.getClickType())) {
                    //需要跳转
                    if (adSlot != null && adSlot.isSupportDeeplink() && !TextUtils.isEmpty(material.getDeeplinkUrl())) {
                        String deeplinkUrl = resolveLinkText(material.getDeeplinkUrl());
                        String clickUrl = resolveLinkText(material.getClickUrl());
                        ActionUtils.openDeeplink(context, deeplinkUrl, clickUrl);
                    } else {
                        String actionUrl = resolveLinkText(material.getClickUrl());
                        ActionUtils.openUrl(context, actionUrl);
                    }
                }

                // Exposure stops before the dismissal. The dismissal then runs the dismiss
                // listener, so one tap reports onAdButtonClick followed by onCloseClick.
                reportClick(null);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Called last so the click handlers are in place before the image can arrive.
        loadImage(context);
    }

    public void reportShow(View container) {
        if (adListener != null) {
            adListener.onAdShown(container, null);
        }
    }

    /**
     * Runs for every dialog dismissal, whether it comes from the close button or an ad click.
     */
    public void reportClose(View container) {
        exposureHelper.stop();
        if (adListener != null) {
            adListener.onCloseClick(container, null);
        }
    }

    public void reportClick(View container) {
        exposureHelper.stop();
        if (adListener != null) {
            adListener.onAdButtonClick(container, null);
        }
    }

    @Override
    public void setAdCallback(AdCallback callback) {
        adListener = callback;
    }

    @Override
    public int getAdType() {
        // Always 0, whatever the material holds.
        return 0;
    }

    /**
     * A non-empty single image URL takes precedence. It is wrapped in a one-item list of type "0",
     * and the material's image list is then ignored. Otherwise that image list is returned as is
     * and may be null; a null material gives null.
     */
    public List<AdImageItem> getImageItems(AdMaterial adInfo) {
        if (adInfo != null) {
            String adm = adInfo.getImageUrl();
            if (!TextUtils.isEmpty(adm)) {
                List<AdImageItem> items = new ArrayList<>();
                AdImageItem item = new AdImageItem();
                item.setUrl(adm);
                item.setType("0");
                items.add(item);
                return items;
            } else {
                return adInfo.getImageList();
            }
        }
        return null;
    }

    @Override
    public void showAd(Context activity, ViewGroup viewGroup) {
        try {
            // Each failed precondition throws. The catch below rethrows it unchanged through
            // sneakyThrow.
            if (!(activity instanceof Activity) || ((Activity) activity).isFinishing()) {
                AdLog.error("activity is null or activity isFinishing");
                throw new Exception("activity is null or activity isFinishing");
            }
            // Dialogs must be created and shown on the main thread.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                AdLog.error("不能在子线程调用 TTInteractionAd.showInteractionAd");
                throw new Exception("不能在子线程调用 TTInteractionAd.showInteractionAd");
            }
            if (jadSlot == null || interstitialView == null) {
                AdLog.error("mJadSlot or mInterstitialView is null");
                throw new Exception("mJadSlot or mInterstitialView is null ");
            }
            // A view can have only one parent, so it is detached from any previous container, such
            // as an earlier dialog, before being set as content.
            if (interstitialView.getParent() instanceof ViewGroup) {
                ((ViewGroup) interstitialView.getParent()).removeView(interstitialView);
            }
            dialog = new Dialog(activity, R.style.jad_native_insert_dialog);
            // The back key and outside touches cannot close the dialog; only the close button or
            // an ad click can.
            dialog.setCancelable(false);
            dialog.setContentView(interstitialView);
            // onExposure reports a start with its loss code, and onExposureChanged reports a non-start
            // with code 0.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Tracking starts only once the dialog is actually on screen, not when the
                    // image loads.
                    exposureHelper.start(AdType.AdFormat.INTERSTITIAL.getValue(), interstitialView, new ExposureHelper.ExposureCallback() {
                        @Override
                        public void onExposure(long duration, AdEventType eventType, int requestLossCode) {
                            reportEvent(null, true, eventType, requestLossCode);
                        }

                        @Override
                        public void onExposureChanged(boolean showState, AdEventType eventType) {
                            reportEvent(null, false, eventType, 0);
                        }
                    });
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reportClose(null);
                }
            });
            // Replaces the close handler from renderAd, this time without checking the owner
            // activity.
            ImageView closeImg = this.interstitialView.findViewById(R.id.jad_close);
            AdLog.debug("AnExpressInterstitialAd showAd");
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            // Replaces the image handler from renderAd. Links now open with the activity passed to
            // showAd and follow the deeplink flag of the stored slot.
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AdMaterial material = getFirstAdInfo();
                    if (material != null && "1".equals(material.getClickType())) {
                        //需要跳转
                        if (jadSlot != null && jadSlot.isSupportDeeplink() && !TextUtils.isEmpty(material.getDeeplinkUrl())) {
                            String deeplinkUrl = resolveLinkText(material.getDeeplinkUrl());
                            String clickUrl = resolveLinkText(material.getClickUrl());
                            ActionUtils.openDeeplink(activity, deeplinkUrl, clickUrl);
                        } else {
                            String actionUrl = resolveLinkText(material.getClickUrl());
                            ActionUtils.openUrl(activity, actionUrl);
                        }
                    }
                    reportClick(null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.setContentView(interstitialView);
            dialog.show();
            // The window attributes are read after show(). The slot's width and height are taken
            // as dp values and converted to pixels for the window size.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = DensityUtils2.dpToPx(activity, jadSlot.getWidth());
            attributes.height = DensityUtils2.dpToPx(activity, jadSlot.getHeight());
            dialog.getWindow().setAttributes(attributes);
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, checked or not, without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * isStart separates exposure starts from later state changes, and the loss code is passed
     * straight through.
     */
    public void reportEvent(@Nullable View view, boolean isStart, @NonNull AdEventType eventType, int requestLossCode) {
        if (adListener != null) {
            adListener.onAdFeedback(view, null, isStart, eventType, requestLossCode);
        }
    }

    /**
     * Inflates without a parent and ignores adType. The layout must contain
     * jad_native_insert_ad_img and jad_close, which renderAd and showAd look up.
     */
    @Override
    public View createView(Context context, int adType) {
        return LayoutInflater.from(context).inflate(R.layout.jad_interstitial_layout, null);
    }

    @Override
    public void bindAdEvent(AdEvent adEvent) {

    }

    @Override
    public AdMaterial2 getData() {
        return null;
    }

    /**
     * Once the listener is cleared, later errors go nowhere; for example, renderAd reaches
     * notifyError(20024) because data is null, but nothing is notified.
     */
    @Override
    public void destroy() {
        data = null;
        interstitialView = null;
        adListener = null;

    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Generic casts are erased at runtime, so the original throwable propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
