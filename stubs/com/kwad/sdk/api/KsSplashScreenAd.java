// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk, not served by any registry): a splash ad.
// Its view is the placeholder: it reports the show start once on screen, a click for a tap, and a
// skip and show end for its "×".
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.Placeholder;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = Placeholder.view(context, listener::onAdClicked, () -> {
            listener.onSkippedAd();
            listener.onAdShowEnd();
        });
        Placeholder.whenShown(view, listener::onAdShowStart);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
