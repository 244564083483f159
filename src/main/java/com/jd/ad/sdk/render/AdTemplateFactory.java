package com.jd.ad.sdk.render;

/**
 * Template (layout) of an ad. Each format here has one layout, template 0, whatever the size.
 */
public class AdTemplateFactory {
    private static final int DEFAULT_TEMPLATE = 0;

    public static int getStyle(float height, float width) {
        return DEFAULT_TEMPLATE;
    }

    public static int createTemplate(float width, float height) {
        return DEFAULT_TEMPLATE;
    }

    public static int getFeedTemplate(String placementId, float width, float height) {
        return DEFAULT_TEMPLATE;
    }

    public static int getInterstitialTemplate(float width, float height) {
        return DEFAULT_TEMPLATE;
    }
}
