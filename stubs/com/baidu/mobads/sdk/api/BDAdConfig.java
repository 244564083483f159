// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): SDK
// start-up; it only keeps the app id.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String appsid;
    private final String appId;

    private BDAdConfig(String appId) {
        this.appId = appId;
    }

    public void init() {
        appsid = appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppsid(String appId) {
            this.appId = appId;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appId);
        }
    }
}
