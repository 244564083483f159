// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): whether
// the SDK was set up.
package com.mzqsdk.hx;

public class SdkInitState {
    public static boolean initialized;
}
