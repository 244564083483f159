package com.jd.ad.sdk.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.jd.ad.sdk.entity.AdImageItem;
import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.tracker.AdTracker;

import java.util.List;

/**
 * Base of the ad views: the loaded response and its first creative.
 */
public class BaseAd {
    /**
     * The loaded response, under the two names the subclasses use.
     */
    public AdMaterial2 data;
    public AdMaterial2 material;
    public final AdTracker tracker = new AdTracker();

    public BaseAd(AdMaterial2 data) {
        this.data = data;
        this.material = data;
    }

    public AdMaterial2 getData() {
        return data;
    }

    public FrameLayout createContainer(Context context) {
        return new FrameLayout(context);
    }

    /**
     * The first creative of the first slot, or null when the response has none.
     */
    public AdMaterial getMaterial(AdMaterial2 response) {
        if (response == null || response.getSlots().getList().isEmpty()) {
            return null;
        }
        List<AdMaterial> materials = response.getSlots().getList().get(0).getMaterialInfo().getList();
        return materials.isEmpty() ? null : materials.get(0);
    }

    public List<AdImageItem> getImageList(AdMaterial material) {
        return material == null ? null : material.getImageList();
    }

    public AdMaterial getAdInfo() {
        return getMaterial(data);
    }

    public AdTracker getTracker() {
        return tracker;
    }

    public String[] getShowUrls() {
        AdMaterial info = getAdInfo();
        return info == null ? null : info.getShowUrls().toArray(new String[0]);
    }

    public String[] getClickUrls() {
        AdMaterial info = getAdInfo();
        return info == null ? null : info.getClickUrls().toArray(new String[0]);
    }

    public String[] getShowTrackingUrls() {
        return getShowUrls();
    }

    public String[] getClickTrackingUrls() {
        return getClickUrls();
    }

    /**
     * Links are used as delivered: the creatives here carry no macros to fill in.
     */
    public String resolveMacro(String link) {
        return link;
    }

    public String resolveLinkText(String link) {
        return resolveMacro(link);
    }

    public String resolveText(String link) {
        return resolveMacro(link);
    }

    public String[] resolveUrls(String[] links) {
        return links;
    }
}
