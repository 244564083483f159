// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): a splash ad.
// preLoad reports success; show puts the placeholder into the container, reports it shown and
// dismissed after the countdown; a tap reports a click, its "×" (when skipping is allowed) a
// dismiss.
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

import standin.ads.Placeholder;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private final boolean canSkip;
    private final int countdownSeconds;
    private long loadTimeout;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ended;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, int countdownSeconds) {
        ids = new MBridgeIds(placementId, unitId);
        this.canSkip = canSkip;
        this.countdownSeconds = countdownSeconds;
    }

    public void setLoadTimeOut(long timeout) {
        loadTimeout = timeout;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        Placeholder.post(() -> loadListener.onLoadSuccessed(ids, 1));
    }

    public void show(ViewGroup container) {
        ended = false;
        View view = Placeholder.view(container.getContext(), () -> showListener.onAdClicked(ids), canSkip ? () -> end(1) : null);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(() -> showListener.onShowSuccessed(ids));
        Placeholder.postDelayed(() -> end(2), countdownSeconds * 1000L);
    }

    private void end(int type) {
        if (!ended) {
            ended = true;
            showListener.onDismiss(ids, type);
        }
    }

    /** The stand-in sends no requests, so there is no request id. */
    public String getRequestId() {
        return "";
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        ended = true;
    }
}
