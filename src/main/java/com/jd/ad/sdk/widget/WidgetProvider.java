package com.jd.ad.sdk.widget;

/**
 * Provider of the SDK's widgets an app may replace through JadYunSdkConfig.
 */
public interface WidgetProvider {

    class DefaultProvider implements WidgetProvider {

        public static class Holder {
            public static final DefaultProvider INSTANCE = new DefaultProvider();
        }
    }
}
