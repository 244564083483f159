// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): a
// splash ad. Its view is the placeholder; once on screen it reports shown and, unless the app
// counts down itself (setNotAllowSdkCountdown), time over after 5 s. A tap reports a click, its "×"
// a skip.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class TTSplashAd {
    private final Context context;
    private AdInteractionListener listener;
    private boolean sdkCountdown = true;
    private View view;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }

    public View getSplashView() {
        view = Placeholder.view(context, () -> listener.onAdClicked(view, 2), () -> listener.onAdSkip());
        Placeholder.whenShown(view, () -> listener.onAdShow(view, 2));
        Placeholder.postDelayed(() -> {
            if (sdkCountdown) {
                listener.onAdTimeOver();
            }
        }, 5000);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
