/*
 * Turns a load request into a call on one shared ad lifecycle object, for one of four ad formats.
 * Each load method stamps the slot with a numeric ad type and makes an event id. All formats but
 * banner then copy template fields from the placement's stored material specs. The size is checked
 * against that format's rule, and the accepted size is written back into the slot. Only then is
 * loadAd called, with the listener in a LoadListenerWrapper; a rejected size instead fails the
 * listener and reports the bad size under the same event id.
 */
package com.jd.ad.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.ad.sdk.api.listener.AdLoadListener;
import com.jd.ad.sdk.callback.LoadListenerWrapper;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.loader.AdLifecycle;
import com.jd.ad.sdk.loader.AdLifecycleFactory;
import com.jd.ad.sdk.loader.AdLifecycleImpl;
import com.jd.ad.sdk.render.AdSizeSpec;
import com.jd.ad.sdk.material.MaterialSpec;
import com.jd.ad.sdk.model.error.ErrorFactory;
import com.jd.ad.sdk.slot.AdSlot;
import com.jd.ad.sdk.store.MaterialSpecStore;
import com.jd.ad.sdk.util.AdLog;
import com.jd.ad.sdk.util.EventIdGenerator;

import java.util.Map;

/**
 * @deprecated 新的调用入口参考 {@link JadAdLoader}
 */
@Deprecated
public class JadLoader {

    public static JadLoader getInstance() {
        return InstanceHolder.instance;
    }
    public AdLifecycle adLoader;

    public JadLoader() {
    }

    static class InstanceHolder {
        public static JadLoader instance = new JadLoader();
    }

    /**
     * 加载横幅广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadBanner(final Activity activity, final AdSlot slot, final AdLoadListener listener) {
        // The lifecycle object stays null until the first load of any format creates it here.
        // Every later load reuses it, and the size-failure paths cast it to AdLifecycleImpl to
        // report.
        if (adLoader == null) {
            adLoader = AdLifecycleFactory.Holder.INSTANCE.create();
        }
        // The type code is written before any check, so a request that fails below still leaves it
        // on the caller's slot.
        slot.setAdType(5);
        // Made before validation, so the illegal-size report and the load call share one id.
        final String eventId = EventIdGenerator.generate();

        // Only banner rejects a null or empty placement id up front, and this exit sends no size
        // report.
        if (TextUtils.isEmpty(slot.getPlacementId())) {
            AdLog.error("[load] JadBanner native Ad placementId is null");
            if (listener != null) {
                    listener.onLoadFailed(null, ErrorFactory.create(20011, "placement id is null"));
            }
            return;
        }

        AdSizeSpec adSize = AdSizeSpec.forBanner(slot.getWidth(), slot.getHeight());
        // forBanner hands back the shared ILLEGAL_SIZE instance for a rejected size, so an
        // identity check is enough. The listener hears first, then the report gets the requested
        // height and width cast to int, with height first.
        if (AdSizeSpec.ILLEGAL_SIZE == adSize) {
            AdLog.error("[load] JadBanner native Ad Size is illegal");
            if (listener != null) {
                listener.onLoadFailed(null, ErrorFactory.create(-700, "Jad wrong height or width"));
            }
            ((AdLifecycleImpl) adLoader).reportIllegalSize(eventId, slot.getPlacementId(), AdType.AdFormat.BANNER, (int) slot.getHeight(),
                                (int) slot.getWidth());
            return;
        }
        // The spec's width and height, not the requested ones, go into the slot that loadAd
        // receives.
        slot.setWidth(adSize.getWidth());
        slot.setHeight(adSize.getHeight());

        // A new wrapper is built for each request around the caller's listener.
        adLoader.loadAd(activity, slot, new LoadListenerWrapper(listener), eventId, AdType.AdFormat.BANNER);
    }

    /**
     * 加载信息流广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadFeed(Activity activity, AdSlot slot, AdLoadListener listener) {
        if (adLoader == null) {
            adLoader = AdLifecycleFactory.Holder.INSTANCE.create();
        }
        slot.setAdType(2);
        final String eventId = EventIdGenerator.generate();

        // Every entry overwrites the slot's template id and type, so with several specs the last
        // one iterated wins. An empty map leaves those fields as they were.
        Map<String, MaterialSpec> materialMap =
                MaterialSpecStore.getSpecs(slot.getPlacementId());
        for (Map.Entry<String, MaterialSpec> entry : materialMap.entrySet()) {
            MaterialSpec materialSpec = entry.getValue();
            slot.setTemplateId(materialSpec.getTemplateId());
            slot.setTemplateType(materialSpec.getTemplateType());
        }

        // Same failure path as banner, with FEED as the reported format.
        AdSizeSpec adSize = AdSizeSpec.forFeed(slot.getWidth(), slot.getHeight());
        if (AdSizeSpec.ILLEGAL_SIZE == adSize) {
            AdLog.error("[load] JadFeed native Ad Size is illegal");
            if (listener != null) {
                listener.onLoadFailed(null, ErrorFactory.create(-700, "Jad wrong height or width"));
            }
            ((AdLifecycleImpl) adLoader).reportIllegalSize(eventId, slot.getPlacementId(), AdType.AdFormat.FEED, (int) slot.getHeight(),
                                (int) slot.getWidth());
            return;
        }
        slot.setWidth(adSize.getWidth());
        slot.setHeight(adSize.getHeight());

        adLoader.loadAd(activity, slot, new LoadListenerWrapper(listener), eventId, AdType.AdFormat.FEED);
    }

    /**
     * 加载插屏广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadInterstitial(Activity activity, AdSlot slot, AdLoadListener listener) {
        if (adLoader == null) {
            adLoader = AdLifecycleFactory.Holder.INSTANCE.create();
        }
        slot.setAdType(4);
        final String eventId = EventIdGenerator.generate();

        Map<String, MaterialSpec> materialMap =
                MaterialSpecStore.getSpecs(slot.getPlacementId());
        for (Map.Entry<String, MaterialSpec> entry : materialMap.entrySet()) {
            MaterialSpec materialSpec = entry.getValue();
            slot.setTemplateId(materialSpec.getTemplateId());
            slot.setTemplateType(materialSpec.getTemplateType());
        }
        // Interstitial follows the feed flow, only with its own size rule and format.
        AdSizeSpec adSize = AdSizeSpec.forInterstitial(slot.getWidth(), slot.getHeight());
        if (AdSizeSpec.ILLEGAL_SIZE == adSize) {
            AdLog.error("[load] JadBanner native Ad Size is illegal");
            if (listener != null) {
                listener.onLoadFailed(null, ErrorFactory.create(-700, "Jad wrong height or width"));
            }
            ((AdLifecycleImpl) adLoader).reportIllegalSize(eventId, slot.getPlacementId(), AdType.AdFormat.INTERSTITIAL, (int) slot.getHeight(),
                                (int) slot.getWidth());
            return;
        }
        slot.setWidth(adSize.getWidth());
        slot.setHeight(adSize.getHeight());

        adLoader.loadAd(activity, slot, new LoadListenerWrapper(listener), eventId, AdType.AdFormat.INTERSTITIAL);
    }

    /**
     * 加载开屏广告。
     *
     * @param activity 当前页面的 activity 上下文。
     * @param slot     广告位配置信息。
     * @param listener 广告加载回调。
     */
    public void loadSplash(Activity activity, AdSlot slot, AdLoadListener listener) {
        if (adLoader == null) {
            adLoader = AdLifecycleFactory.Holder.INSTANCE.create();
        }
        slot.setAdType(1);
        final String eventId = EventIdGenerator.generate();

        Map<String, MaterialSpec> materialMap =
                MaterialSpecStore.getSpecs(slot.getPlacementId());
        for (Map.Entry<String, MaterialSpec> entry : materialMap.entrySet()) {
            MaterialSpec materialSpec = entry.getValue();
            slot.setTemplateId(materialSpec.getTemplateId());
            slot.setTemplateType(materialSpec.getTemplateType());
        }
        // Splash sizes go through forSplash, and the slot keeps its requested size unless this
        // check passes.
        AdSizeSpec adSize = AdSizeSpec.forSplash(slot.getWidth(), slot.getHeight());
        if (AdSizeSpec.ILLEGAL_SIZE == adSize) {
            AdLog.error("[load] JadSplash native Ad Size is illegal");
            if (listener != null) {
                listener.onLoadFailed(null, ErrorFactory.create(-700, "Jad wrong height or width"));
            }
            ((AdLifecycleImpl) adLoader).reportIllegalSize(eventId, slot.getPlacementId(), AdType.AdFormat.SPLASH, (int) slot.getHeight(),
                                (int) slot.getWidth());
            return;
        }

        slot.setWidth(adSize.getWidth());
        slot.setHeight(adSize.getHeight());
        adLoader.loadAd(activity, slot, new LoadListenerWrapper(listener), eventId, AdType.AdFormat.SPLASH);
    }
}
