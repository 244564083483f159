// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): holds the
// SDK's shared objects.
package com.mzqsdk.hx;

public class SdkHolder {
    private static final SdkHolder INSTANCE = new SdkHolder();
    public final Object executor = new TaskExecutor();

    public static SdkHolder getInstance() {
        return INSTANCE;
    }
}
