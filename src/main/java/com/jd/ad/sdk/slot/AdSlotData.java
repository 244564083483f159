package com.jd.ad.sdk.slot;

import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;
import com.jd.ad.sdk.tracker.AdTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * What an ad object has loaded: the responses, the creative shown and its tracker.
 */
public class AdSlotData {
    public final List<AdMaterial2> materials = new ArrayList<>();
    public AdMaterial adInfo;
    public AdTracker tracker;

    public void add(AdMaterial2 material) {
        materials.add(material);
    }

    public void setAdInfo(AdMaterial adInfo) {
        this.adInfo = adInfo;
    }

    public void setTracker(AdTracker tracker) {
        this.tracker = tracker;
    }
}
