/*
 * Splash ad that sizes its view, starts the skip countdown, sets up attach tracking and the click
 * area, then loads the material's first image and reports it ready. The view made by createView
 * must be stored with setView before render or attachTo run, because both read getView and stop on
 * null. A Drawable cached by preloadImage lets render skip the image request. Every listener
 * callback goes through a notify method that does nothing when no listener is set. Clicks and
 * skips also stop exposure tracking.
 */
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.R;
import com.jd.ad.sdk.base.BaseAd;
import com.jd.ad.sdk.config.GlobalConfig;
import com.jd.ad.sdk.core.express.splash.JadRectangleSkipView;
import com.jd.ad.sdk.data.AdAreaConfig;
import com.jd.ad.sdk.entity.AdImageItem;
import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.engine.DiskCacheStrategy;
import com.jd.ad.sdk.exposure.ExposureHelper;
import com.jd.ad.sdk.image.ImageLoader;
import com.jd.ad.sdk.model.AdEventType;
import com.jd.ad.sdk.model.AdSlot2;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.target.ImageLoadTarget;
import com.jd.ad.sdk.transition.ImageTransition;
import com.jd.ad.sdk.util.ActionUtils;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.util.DensityUtils2;
import com.jd.ad.sdk.util.ThreadUtils2;

import java.util.List;

import lombok.SneakyThrows;

public class SplashAdImpl extends BaseAd implements SplashAdView {

    /**
     * Exposure tracker, one per ad. AttachListener starts it when the view is attached, and
     * notifyClick and notifySkipClick stop it.
     */
    public ExposureHelper controller;
    /**
     * Set through setView. AttachListener sets it back to null on detach, after which release
     * returns early and attachTo throws.
     */
    public View splashView;
    public AdSlot2 config;
    public SplashListener listener;
    /**
     * Full width, with height wrapping the inflated guide layout. A new instance is made on each
     * call because a LayoutParams belongs to a single child.
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Set only when a preloadImage request succeeds. It is used by render only if the load
     * finished before render runs.
     */
    public Drawable drawable;

    public SplashAdImpl(AdMaterial2 material, AdSlot2 config) {
        super(material);
        controller = new ExposureHelper();
        this.config = config;
    }

    /**
     * Maps ssp from the global area config: 1 is show only, 2 is show with click, and 3 is not
     * shown. A missing config or any other value gives DEFAULT, which setupClickArea handles like
     * 2.
     */
    @NonNull
    private AreaType getAreaType() {
        AdAreaConfig adAreaConfig = GlobalConfig.areaConfig;
        AreaType type;
        if (adAreaConfig == null) {
            String message = "areaType==== config=" + adAreaConfig;
            AdLog.log("no config for splash ad");
            type = AreaType.DEFAULT;
            return type;
        }
        int ssp = adAreaConfig.getSsp();

        String message = "areaType==== ssp=" + ssp;
        if (ssp == 1) {
            type = AreaType.AREA_SHOW_ONLY;
            return type;
        }
        if (ssp == 2) {
            type = AreaType.AREA_SHOW_WITH_CLICK;
            return type;
        }
        if (ssp == 3) {
            type = AreaType.AREA_NOT_SHOW;
            return type;
        }
        return AreaType.DEFAULT;
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.jad_splash_layout, null);
    }

    @SneakyThrows
    @Override
    public void attachTo(Context context, final ViewGroup container) {
        try{
            if (getView() == null) {
                throw new Throwable("ad view is null");
            }

            // The container is emptied first so the splash view is its only child.
            container.removeAllViews();
            // A View can have only one parent, so the view is taken off any earlier parent before
            // addView.
            if (getView().getParent() instanceof ViewGroup) {
                ((ViewGroup) getView().getParent()).removeView(getView());
            }

            container.addView(getView());
        } catch (Exception e) {
            // The failure is reported under code 20034 and then rethrown to the caller.
            AdReporter.report(
                    AdReporter.MODULE,
                    AdReporter.CATEGORY,
                    20034,
                    e.getMessage());
            throw e;
        }
    }

    @Override
    public void render(Context context) {
        // Error codes: 20024 when there is no material, 20023 when there is no view.
        if (material == null) {
            notifyError(20024, "ad result data is null");
            return;
        }
        final View adView = getView();
        if (adView == null) {
            notifyError(20023, "ad view is null");
            return;
        }

        //1.设置视图尺寸
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        // Slot width and height are in dp and are converted to pixels before being applied.
        int width = DensityUtils2.toPx(context, config.getWidth());
        int height = DensityUtils2.toPx(context, config.getHeight());
        // With no existing params, new FrameLayout params are created. Otherwise the current
        // params are changed in place and set again so that a layout pass runs.
        if (layoutParams == null) {
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        } else if (config != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            adView.setLayoutParams(layoutParams);
        }
        //2.设置矩形倒计时
        final JadRectangleSkipView skipView = adView.findViewById(R.id.jad_splash_skip_btn);
        // The countdown length comes from the slot. Reaching the end reports onFinish, and tapping
        // the button reports a skip.
        skipView.start(config.getSkipTime(), new JadRectangleSkipView.SkipListener() {
            @Override
            public void onFinish(View view) {
                notifyFinish();
                skipView.removeCallbacks(null);
            }

            @Override
            public void onClick(View view) {
                notifySkipClick(view);
                skipView.removeCallbacks(null);
            }
        });
        //3.监听视图挂载状态
        ImageView imgView = adView.findViewById(R.id.jad_splash_image);
        // Exposure tracking waits until the view is attached to a window. On detach, the listener
        // clears splashView and cancels the countdown.
        adView.addOnAttachStateChangeListener(new AttachListener(this, adView, skipView));
        //4.设置可点击区域
        setupClickArea(context, adView, skipView);
        //5.加载资源
        loadImage(context, imgView, adView);
    }

    /**
     * With AREA_SHOW_ONLY or AREA_NOT_SHOW, the click listener goes on the whole ad view. With
     * AREA_SHOW_WITH_CLICK or DEFAULT, only the inflated guide view takes clicks.
     */
    private void setupClickArea(Context context, View adView, View skipView){
        FrameLayout areaContainer = adView.findViewById(R.id.jad_splash_click_area_container);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        AreaType areaType = getAreaType();

        String message = "areaType=======" + areaType;
        switch (areaType){
            case AREA_SHOW_ONLY:
                //展示引导区域，整个广告视图可点击
                View adTypeView1 = layoutInflater.inflate(R.layout.jad_splash_click_area_type1, null);
                areaContainer.addView(adTypeView1, createLayoutParams());
                areaContainer.setVisibility(View.VISIBLE);
                setClickListener(context, adView, skipView);
                break;
            case AREA_SHOW_WITH_CLICK:
                //展示引导区域，仅该区域可点击
                View adTypeView2 = layoutInflater.inflate(R.layout.jad_splash_click_area_type2, null);
                areaContainer.addView(adTypeView2, createLayoutParams());
                areaContainer.setVisibility(View.VISIBLE);
                setClickListener(context, adTypeView2, skipView);
                break;
            case AREA_NOT_SHOW:
                //不展示引导区域，整个广告视图可点击
                areaContainer.setVisibility(View.GONE);
                setClickListener(context, adView, skipView);
                break;
            // Unknown values inflate the same type2 layout, so ssp 7, for example, behaves like
            // ssp 2.
            default:
                //默认按第二种处理
                View adTypeView3 = layoutInflater.inflate(R.layout.jad_splash_click_area_type2, null);
                areaContainer.addView(adTypeView3, createLayoutParams());
                areaContainer.setVisibility(View.VISIBLE);
                setClickListener(context, adTypeView3, skipView);
                break;
        }
    }

    /**
     * Error codes: 20025 when there is no ad material, 20026 when there are no images, 20027 when
     * loading fails. An empty first-image URL returns without any ready or error callback.
     */
    private void loadImage(Context context, final ImageView imgView, final View adView) {
        // A drawable from preloadImage is shown at once and reported ready without a request.
        if (drawable != null) {
            imgView.setImageDrawable(drawable);
            notifyAdReady(adView);
            return;
        }
        if (getMaterial(material) == null) {
            notifyError(20025, "ad adm is null");
            return;
        }

        List<AdImageItem> imageList = getImageList(getMaterial(material));
        if (imageList == null || imageList.isEmpty()) {
            notifyError(20026, "ad image is null");
            return;
        }

        // Only the first image of the list is shown.
        final AdImageItem imageItem = imageList.get(0);
        if (imageItem == null || TextUtils.isEmpty(imageItem.getUrl())) {
            return;
        }

        ImageLoader.with(context.getApplicationContext())
                .load(imageItem.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.CACHE_RESOURCE)
                .into(new ImageLoadTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                        imgView.setImageDrawable(resource);
                        notifyAdReady(adView);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        AdLog.log("[load] AnExpressSplashAd Resource onLoadFailed");
                        notifyError(20027, "ad image load failed");
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * The deep link path needs all of these: the slot allows deep links, the click flag is "1",
     * and a deep link is present. It also passes the resolved click URL. Otherwise the click URL
     * opens only when the flag is "1" and the URL is not empty. notifyClick is called on both
     * paths, even when nothing opens.
     */
    private void setClickListener(final Context context, View adView, final View skipView) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdMaterial adItem = getMaterial(material);
                skipView.removeCallbacks(null);
                //优先尝试DeepLink唤起
                if (config != null && config.isDeepLinkAllowed() && adItem != null && "1".equals(adItem.getClickFlag()) && !TextUtils.isEmpty(adItem.getDeepLink())) {
                    notifyClick();
                    String deepLink = resolveMacro(adItem.getDeepLink());
                    String url = resolveMacro(adItem.getClickUrl());
                    ActionUtils.openDeepLink(context, deepLink,url);
                    return;
                }
                notifyClick();
                if (adItem != null && "1".equals(adItem.getClickFlag()) && !TextUtils.isEmpty(adItem.getClickUrl())) {
                    String url = resolveMacro(adItem.getClickUrl());
                    ActionUtils.openUrl(context, url);
                }
            }
        });
    }

    @Override
    public AdMaterial2 getData() {
        return material;
    }

    @Override
    public AdSlot2 getAdData() {
        return config;
    }

    @Override
    public View getView() {
        return splashView;
    }

    @Override
    public void setView(View view) {
        splashView = view;
    }

    @Override
    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        View adView = getView();
        // Returns without effect when no view is stored, for example after detach has cleared it.
        if (adView == null) {
            return;
        }

        final JadRectangleSkipView skipView = adView.findViewById(R.id.jad_splash_skip_btn);
        if (skipView!=null){
            // The cancel is posted through ThreadUtils2, so release may run on any thread.
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    skipView.cancel();
                }
            });
        }
    }

    public void notifyClick() {
        // Exposure tracking stops before the listener hears of the click. The click type is always
        // 1.
        controller.stop();
        if (listener != null) {
            listener.onClick2(getView(),1);
        }
    }

    public void notifySkipClick(View view) {
        controller.stop();
        if (listener != null) {
            listener.onSkipClick(view);
        }
    }

    public void notifyError(int code, String msg) {
        if (listener != null) {
            listener.onError3(code, msg);
        }
    }

    public void notifyAdReady(View view) {
        if (listener != null) {
            listener.onAdReady(view);
        }
    }

    public void notifyImpression(View view, boolean isSuc, AdEventType eventType, int cnt) {
        if (listener != null) {
            // The impression type is always 1. isSuc tells an onExposure report from an
            // onExposureChanged report.
            listener.onImpression(view, 1, isSuc, eventType, cnt);
        }
    }

    public void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * Guide-area modes chosen by getAreaType from the ssp config value.
     */
    enum AreaType {
        DEFAULT, //未配置或未知类型
        AREA_SHOW_ONLY, //仅展示
        AREA_SHOW_WITH_CLICK, //展示并可点击
        AREA_NOT_SHOW; //展示区域不展示
    }

    /**
     * Clears any earlier drawable first, so a stale image is not shown while the new load runs. It
     * uses the same first-image rule as loadImage, but every failure is silent and only a
     * successful load fills drawable.
     */
    public void preloadImage(Context context) {
        if (this.drawable != null) {
            this.drawable = null;
        }
        if (context == null) {
            return;
        }
        if (getMaterial(material) == null) {
            return;
        }
        List<AdImageItem> imageList = getImageList(getMaterial(material));
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        final AdImageItem imageItem = imageList.get(0);
        if (imageItem == null || TextUtils.isEmpty(imageItem.getUrl())) {
            return;
        }

        ImageLoader.with(context.getApplicationContext())
                .load(imageItem.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.CACHE_ALL)
                .into(new ImageLoadTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                        SplashAdImpl.this.drawable = resource;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }
                });
    }
}
