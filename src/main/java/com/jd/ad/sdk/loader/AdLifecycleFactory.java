/*
 * Enum singleton whose create returns a new AdLifecycleImpl on each call.
 */
package com.jd.ad.sdk.loader;

public class AdLifecycleFactory {

    public enum Holder {
        INSTANCE;

        public AdLifecycle create() {
            return new AdLifecycleImpl();
        }
    }
}
