package com.jd.ad.sdk;

import com.jd.ad.sdk.widget.WidgetProvider;

/**
 * Carries the app id, debug flag and optional widget provider into JadSdk.init. A Builder collects
 * the values, and build copies them into a new config.
 */
public class JadYunSdkConfig {
    public String appId;
    public boolean debug;
    public WidgetProvider widget;

    /**
     * Fields are copied once, so changing the builder after build does not affect this config.
     * Values never set stay null or false.
     */
    public JadYunSdkConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
        widget = builder.widget;
    }

    public String getAppId() {
        return appId;
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    public WidgetProvider getWidget() {
        return widget;
    }

    public void setWidget(WidgetProvider widget) {
        this.widget = widget;
    }

    public boolean isDebug() {
        return debug;
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
    }


    public static class Builder {
        public String appId;
        public WidgetProvider widget;
        public boolean debug;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 传递值 则 SDK 使用改实例，否则使用SDK自身提供的实例
         */
        public Builder setWidget(WidgetProvider widget) {
            // A null widget here leaves JadSdk using its default provider, unless one was set
            // earlier.
            this.widget = widget;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public JadYunSdkConfig build() {
            return new JadYunSdkConfig(this);
        }
    }
}
