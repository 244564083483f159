// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): splash load
// callbacks.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadFailed(MBridgeIds ids, String msg, int reqType);

    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void isSupportZoomOut(MBridgeIds ids, boolean support);
}
