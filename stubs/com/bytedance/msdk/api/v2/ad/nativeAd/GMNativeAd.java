// Stand-in for the GroMore mediation SDK (com.bytedance.msdk, not served by any registry): one
// express native ad. render() makes the placeholder view and reports it rendered, then shown once
// on screen; a tap reports a click; its "×" shows the dislike callback and reports the ad disliked.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import standin.ads.Placeholder;

public class GMNativeAd {
    private final Context context;
    private final GMAdSlotNative slot;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View view;

    GMNativeAd(Context context, GMAdSlotNative slot) {
        this.context = context;
        this.slot = slot;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = Placeholder.view(context, listener::onAdClick, () -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "");
            }
        });
        Placeholder.post(() -> {
            listener.onRenderSuccess(slot.getImageWidth(), slot.getImageHeight());
            Placeholder.whenShown(view, listener::onAdShow);
        });
    }

    public View getExpressView() {
        return view;
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
