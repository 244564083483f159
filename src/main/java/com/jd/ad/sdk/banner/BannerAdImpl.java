/*
 * Renders a banner ad from one AdMaterial2 response and reports its lifecycle to a single
 * AdCallback listener. The view must be handed to setView before bindAd, which otherwise fails
 * with 20023. bindAd sizes the view from the slot, binds the first image of the first material,
 * wires the click and close buttons, and starts exposure tracking each time the view is attached
 * to a window. The listener hears that the ad rendered only when an image download completes. A
 * rebind that reuses the cached background does not fire it again. attachView moves the bound view
 * into the host container, and clear drops the data, view and listener.
 */
package com.jd.ad.sdk.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.target.ImageLoadTarget;
import com.jd.ad.sdk.transition.ImageTransition;
import com.jd.ad.sdk.entity.AdImageItem;
import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.entity.AdSlotBundle;
import com.jd.ad.sdk.util.ActionUtils;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.util.DensityUtils2;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.render.BaseAd;
import com.jd.ad.sdk.image.ImageLoader;
import com.jd.ad.sdk.engine.DiskCacheStrategy;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.exposure.ExposureHelper;

import java.util.List;

public class BannerAdImpl extends BaseAd implements BannerAdApi {

    /**
     * Set by setView and by each window attach, and nulled on detach and by clear. Readers such as
     * the close button and onFinish must allow for null.
     */
    public View bannerView;

    /**
     * Single receiver of every notify call. Each notify checks it for null, so events after clear
     * are dropped.
     */
    public AdCallback listener;

    /**
     * One tracker per banner. It is reset on click and close and started again on each attach.
     */
    public ExposureHelper exposureTracker = new ExposureHelper();

    /**
     * Cache of the loaded banner image. Once it is set, bindView reuses it instead of loading
     * again.
     */
    public Drawable background;

    public BannerAdImpl(AdMaterial2 data) {
        super(data);
    }

    /**
     * 获取点击上报链接
     *
     * @return 点击上报链接
     */
    public String[] getClickUrls(AdMaterial2 data) {
        // Click URLs pass through resolveUrls before they are returned, while the show URLs below
        // are returned as stored. Both return null when there is no material or no list.
        AdMaterial bannerData = getMaterial(data);
        if (bannerData != null) {
            List<String> clickUrls = bannerData.getClickUrls();
            if (clickUrls != null) {
                return resolveUrls(clickUrls.toArray(new String[0]));
            }
        }
        return null;
    }

    /**
     * 获取曝光上报链接
     *
     * @return 横幅广告的曝光上报链接
     */
    public String[] getShowUrls(AdMaterial2 data) {
        AdMaterial bannerData = getMaterial(data);
        if (bannerData != null) {
            List<String> showUrls = bannerData.getShowUrls();
            if (showUrls != null) {
                return showUrls.toArray(new String[0]);
            }
        }
        return null;
    }

    @Override
    public void attachView(Context context, ViewGroup bannerContainer) {
        try {
            // Requires setView, or an earlier attach, to have set the view first.
            if (bannerView == null) {
                AdLog.error("banner ad view is null");
                throw new Exception("banner ad view is null");
            }
            try {
                // The view leaves its old parent and the container is emptied first, so the
                // container ends up holding only the banner. A null container throws at
                // removeAllViews; the exception is printed and then rethrown.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void notifyError(int code, String msg) {
        if (listener != null) {
            listener.onRenderFailed(code, msg);
        }
    }

    public void preload(Context context) {
        // Warms the image cache without any error report. A missing context, material, image list
        // or URL just returns, unlike loadImage, which reports error codes.
        if ((context == null)) {
            return;
        }
        AdMaterial data = getResultData(getData());
        if (data == null) {
            return;
        }

        List<AdImageItem> adImgs = getImageItems(data);
        if (adImgs == null || adImgs.isEmpty()) {
            return;
        }

        // Only the first image is used, the same one loadImage picks.
        AdImageItem resource = adImgs.get(0);
        if ((resource == null) || TextUtils.isEmpty(resource.getImageUrl())) {
            return;
        }

        ImageLoader.with(context.getApplicationContext()).load(resource.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DEFAULT).preload();
    }

    @Override
    public void setView(View view) {
        bannerView = view;
    }

    @Override
    public View onFinish() {
        return bannerView;
    }

    public void notifyRendered(View view, AdMaterial2 data) {
        if (listener != null) {
            listener.onRendered(view, data);
        }
    }

    @Override
    public void clear() {
        // After clear, bindAd fails with 20024 because data is null, and notify calls are dropped.
        // The cached background is kept.
        this.data = null;
        bannerView = null;
        listener = null;
    }

    public void reportClose(View container, AdMaterial2 data) {
        exposureTracker.reset();
        if (listener != null) {
            // The listener gets the clicked view and a null material, not data.
            listener.onClose(container, null);
        }
    }

    private void loadImage(Context context, AdMaterial2 data, final ValueCallback<Drawable> callback) {
        // Error codes by step: 20024 for no material, 20025 for no images, 20026 for a missing
        // first image or one with an empty URL, and 20027 for a failed download. Each goes to
        // onRenderFailed.
        AdMaterial bannerData = getResultData(data);
        if (bannerData == null) {
            notifyError(20024, "ad result data is null");
            return;
        }

        List<AdImageItem> adImgs = BannerAdImpl.getImageItems(bannerData);

        if (adImgs == null || adImgs.isEmpty()) {
            notifyError(20025, "ad adm is null");
            return;
        }

        AdImageItem resource = adImgs.get(0);

        if ((resource == null) || TextUtils.isEmpty(resource.getImageUrl())) {
            notifyError(20026, "ad image is null");
            return;
        }
        ImageLoader.with(context.getApplicationContext())
                .load(resource.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.DEFAULT)
                .into(new ImageLoadTarget<Drawable>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        AdLog.info("[load] AnExpressBannerAd Resource onLoadFailed");
                        notifyError(20027, "ad image load failed");
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                        AdLog.info("[load] AnExpressBannerAd onResourceReady");
                        // The callback runs before notifyRendered, so background and the image
                        // view are already set when the listener is told. onFinish supplies the
                        // current bannerView, which is null if the view has been detached.
                        if (callback != null) {
                            callback.onReceiveValue(resource);
                        }
                        notifyRendered(onFinish(), data);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void bindView(Context context, AdSlot2 adSlotNative, AdMaterial2 data, View bannerView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = DensityUtils2.dipToPx(context, adSlotNative.getWidth());
        int height = DensityUtils2.dipToPx(context, adSlotNative.getHeight());
        layoutParams.width = width;
        layoutParams.height = height;
        bannerView.setLayoutParams(layoutParams);
        final ImageView imageView = bannerView.findViewById(R.id.jad_image);
        final AdSlot2 adSlot = adSlotNative;
        // A rebind reuses the cached drawable, so no load and no notifyRendered happen on this
        // path.
        if (background != null) {
            // 已有Banner资源，直接设置
            imageView.setImageDrawable(background);
        } else {
            // 加载Banner资源
            loadImage(context, this.data, new ValueCallback<Drawable>() {
                @Override
                public void onReceiveValue(Drawable value) {
                    background = value;
                    imageView.setImageDrawable(value);
                }
            });
        }
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Navigation happens only when the material's open type is "1". The deep link is
                // opened, with the resolved web URL as fallback, if the slot enables deep links
                // and the link is non-empty; otherwise the resolved web URL is opened. The click
                // is reported in every case, even when no material is found.
                AdMaterial imgCreative = getMaterial(data);
                // 点击事件处理
                if (imgCreative != null && "1".equals(imgCreative.getOpenType())) {
                    if (adSlot != null && adSlot.isDeepLinkEnabled()
                            && !TextUtils.isEmpty(imgCreative.getDeepLink())) {
                        String link = resolveText(imgCreative.getDeepLink());
                        String fallbackUrl = resolveText(imgCreative.getWebUrl());
                        ActionUtils.openDeepLink(context, link,fallbackUrl);
                    } else {
                        String url = resolveText(imgCreative.getWebUrl());
                        ActionUtils.openUrl(context, url);
                    }
                }
                // bannerView here is the bindView parameter, not the field, so the click reports
                // the bound view even after a detach has nulled the field.
                reportClick(bannerView, data);
            }
        });
    }

    @Override
    public View createView(Context context, int template) {
        // Inflated with a null parent, so it gets no layout params here; bindAd and bindView set
        // them later.
        return LayoutInflater.from(context).inflate(R.layout.jad_banner_layout2, null);
    }

    public void notifyInteraction(View container, AdMaterial2 data,
                                  boolean isVisible, AdEventType interactionType, int exposureTime) {
        if (listener != null) {
            listener.onInteraction(container, data, isVisible, interactionType, exposureTime);
        }
    }

    public void reportClick(View clickView, AdMaterial2 data) {
        exposureTracker.reset();
        if (listener != null) {
            listener.onClick(clickView, data);
        }
    }

    @Override
    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Nullable
    public AdMaterial getResultData(AdMaterial2 response) {
        // Walks the response to the first slot bundle, then to its material list, then to the
        // first material. Any null or empty level returns null. A slot element that is not an
        // AdSlotBundle throws ClassCastException.
        if (response != null && response.getSlots() != null && response.getSlots().getList() != null && !response.getSlots().getList().isEmpty()
                && ((AdSlotBundle) response.getSlots().getList().get(0)).getMaterialInfo() != null
                && ((AdSlotBundle) response.getSlots().getList().get(0)).getMaterialInfo().getList() != null
                && !((AdSlotBundle) response.getSlots().getList().get(0)).getMaterialInfo().getList().isEmpty()) {
            return (AdMaterial) ((AdSlotBundle) response.getSlots().getList().get(0)).getMaterialInfo().getList().get(0);
        }
        return null;
    }

    @Override
    public void bindAd(final Context context, final AdSlot2 adSlotNative) {
        // Data and view are checked before anything is wired. The attach listener fires only on a
        // later attach, so a view already in a window is not tracked until it is re-attached.
        if (data == null) {
            notifyError(20024, "ad result data is null");
            return;
        }

        if (bannerView == null) {
            notifyError(20023, "ad view is null");
            return;
        }

        // Tracking starts on every attach. Detaching nulls bannerView until the next attach, so the
        // close handler and onFinish see null in between.
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The field is refreshed from v because detach nulls it.
                bannerView = v;
                exposureTracker.startTracking(AdType.AdFormat.BANNER.getId(), bannerView, new ExposureHelper.ExposureCallback() {
                    @Override
                    public void onExposure(long duration, AdEventType eventType, int interactionType) {
                        // An exposure reports visible as true with the tracker's interaction type.
                        // A visibility change reports visible as false with an interaction type of
                        // 0.
                        notifyInteraction(bannerView, data, true, eventType, interactionType);
                    }

                    @Override
                    public void onExposureChanged(boolean topVisible, AdEventType eventType) {
                        notifyInteraction(bannerView, data, false, eventType, 0);

                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 释放view
                bannerView = null;
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = DensityUtils2.dipToPx(context, adSlotNative.getWidth());
        int height = DensityUtils2.dipToPx(context, adSlotNative.getHeight());
        layoutParams.width = width;
        layoutParams.height = height;
        bannerView.setLayoutParams(layoutParams);
        bindView(context, adSlotNative, data, bannerView);

        // 关闭按钮
        View closeIcon = bannerView.findViewById(R.id.jad_close);
        // A hidden close button gets no click handler.
        if (adSlotNative.isCloseHidden()) {
            closeIcon.setVisibility(View.GONE);
        } else {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the view from its parent detaches it, which nulls bannerView
                    // through the attach listener. The close is reported even when the view was
                    // already gone.
                    if (bannerView != null) {
                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    }
                    reportClose(v, data);
                }
            });
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same rethrow helper as in the splash ad: T is inferred as RuntimeException, so the
        // original throwable leaves without a throws clause.
        throw (T) thrown;
    }
}
