// Stand-in for the Mintegral ad SDK (com.mbridge.msdk, not served by any registry): a native
// advanced (template) ad. Loading makes the placeholder view group and reports success, then the
// impression once on screen; a tap reports a click, its "×" (when the close button is on) closed.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import standin.ads.Placeholder;

public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private MBMultiStateEnum closeButton = MBMultiStateEnum.negative;
    private ViewGroup adView;
    private int width;
    private int height;
    private int muteState;
    private int autoLoop;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPlayMuteState(int muteState) {
        this.muteState = muteState;
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
        closeButton = state;
    }

    public void autoLoopPlay(int autoLoop) {
        this.autoLoop = autoLoop;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        adView = Placeholder.view(activity, () -> listener.onClick(ids),
                closeButton == MBMultiStateEnum.positive ? () -> listener.onClose(ids) : null);
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        Placeholder.post(() -> {
            listener.onLoadSuccessed(ids);
            Placeholder.whenShown(adView, () -> listener.onLogImpression(ids));
        });
    }

    public ViewGroup getAdViewGroup() {
        return adView;
    }

    /** The stand-in sends no requests, so there is no request id. */
    public String getRequestId() {
        return "";
    }
}
