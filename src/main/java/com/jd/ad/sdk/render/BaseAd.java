package com.jd.ad.sdk.render;

import android.content.Context;
import android.widget.FrameLayout;

import com.jd.ad.sdk.entity.AdImageItem;
import com.jd.ad.sdk.entity.AdMaterial;
import com.jd.ad.sdk.entity.AdMaterial2;

import java.util.List;

/**
 * Base of the banner-style ad views.
 */
public abstract class BaseAd extends com.jd.ad.sdk.base.BaseAd implements AdEventListenerApi {
    public Context context;

    public BaseAd(AdMaterial2 data) {
        super(data);
    }

    public static List<AdImageItem> getImageItems(AdMaterial material) {
        return material == null ? null : material.getImageList();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The container becomes the ad view, so attaching moves the container with the ad in it.
     */
    public void setContainer(FrameLayout container) {
        setView(container);
    }
}
