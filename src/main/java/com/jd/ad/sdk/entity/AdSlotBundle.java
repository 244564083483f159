package com.jd.ad.sdk.entity;

/**
 * The ad of one slot in a response and its creatives.
 */
public class AdSlotBundle {
    public final AdMaterial2.Group<AdMaterial> materialInfo = new AdMaterial2.Group<>();

    public AdMaterial2.Group<AdMaterial> getMaterialInfo() {
        return materialInfo;
    }

    public AdMaterial2.Group<AdMaterial> getCreative() {
        return materialInfo;
    }
}
