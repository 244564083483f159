// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): a banner; the
// view is the placeholder. Loading reports success, then the impression once on screen; a tap
// reports a click, its "×" (if allowed) the banner closed.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.Placeholder;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean allowClose;
    private int refreshSeconds;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowClose = allow;
    }

    public void setRefreshTime(int seconds) {
        refreshSeconds = seconds;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.fill(this, () -> listener.onClick(ids), allowClose ? () -> listener.onCloseBanner(ids) : null);
        Placeholder.post(() -> {
            listener.onLoadSuccessed(ids);
            Placeholder.whenShown(this, () -> listener.onLogImpression(ids));
        });
    }

    /** The stand-in sends no requests, so there is no request id. */
    public String getRequestId() {
        return "";
    }

    public void release() {
        removeAllViews();
        listener = null;
    }
}
