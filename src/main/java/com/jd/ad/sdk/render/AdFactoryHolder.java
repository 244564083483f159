/*
 * Enum singleton; create returns a new AdLifecycle on every call.
 */
package com.jd.ad.sdk.render;

public class AdFactoryHolder {

    public enum Holder {
        instance;

        public AdLifecycle create() {
            return new AdLifecycle();
        }
    }
}
