package com.jd.ad.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One creative of an ad: its images, its landing page and deep link, whether a click opens them
 * ("1"), and the tracking URLs reported on show and click.
 */
public class AdMaterial {
    public String clickType;
    public String clickUrl;
    public String deepLink;
    public String imageUrl;
    public final List<AdImageItem> imageList = new ArrayList<>();
    public final List<String> clickUrls = new ArrayList<>();
    public final List<String> showUrls = new ArrayList<>();

    public String getClickType() {
        return clickType;
    }

    public String getClickFlag() {
        return clickType;
    }

    public String getOpenType() {
        return clickType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getWebUrl() {
        return clickUrl;
    }

    public String getDeeplinkUrl() {
        return deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<AdImageItem> getImageList() {
        return imageList;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public List<String> getShowUrls() {
        return showUrls;
    }
}
