package com.jd.ad.sdk.render;

/**
 * An accepted ad size in dp, or ILLEGAL_SIZE. Every format accepts any positive size as is; a
 * feed may leave its height 0 to have it derived from the width.
 */
public class AdSizeSpec {
    public static final AdSizeSpec ILLEGAL_SIZE = new AdSizeSpec(0, 0);

    private final float width;
    private final float height;

    private AdSizeSpec(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static AdSizeSpec fromSize(float width, float height) {
        return width > 0 && height > 0 ? new AdSizeSpec(width, height) : ILLEGAL_SIZE;
    }

    public static AdSizeSpec forBanner(float width, float height) {
        return fromSize(width, height);
    }

    public static AdSizeSpec forInterstitial(float width, float height) {
        return fromSize(width, height);
    }

    public static AdSizeSpec forSplash(float width, float height) {
        return fromSize(width, height);
    }

    public static AdSizeSpec forFeed(float width, float height) {
        return width > 0 && height >= 0 ? new AdSizeSpec(width, height) : ILLEGAL_SIZE;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
