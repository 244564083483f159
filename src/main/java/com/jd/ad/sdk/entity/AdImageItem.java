package com.jd.ad.sdk.entity;

/**
 * One image of an ad material: its URL and type ("0" for a single image URL).
 */
public class AdImageItem {
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
