// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): SDK
// set-up; the stand-in has nothing more to prepare.
package com.mzqsdk.hx;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init() {
    }
}
