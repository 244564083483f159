/*
 * Builds an interstitial around a GDT native ad. The constructor makes a NativeAdContainer holding
 * only a close mark, puts it in a dialog that can't be cancelled, and tells the host at once that
 * the load is complete. show binds the ad to the container, which is also the single clickable
 * view, and opens the dialog. The close mark is the only way to close it; it dismisses the dialog
 * and tells the host.
 */
package com.bravonor.adsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravonor.adsdk.Interface.AdStateBidPriceListener;
import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.bean.NativeElementData3;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;

/**
 * Shows a GDT native ad as an interstitial: the ad is bound into a container in a dialog with a
 * close mark. The host hears the load complete once the view is built, and dismissed when closed.
 */
public class NativeElementView {
    private final Context context;
    private final NativeElementData3 elementData;
    private final NativeUnifiedADData adData;
    private final String posId;
    private final String source;
    private final String sceneId;
    private final int adType;
    private final AdStateBidPriceListener bidPriceListener;
    private final KjInterstitialADListener adListener;
    private final Dialog dialog;
    private final NativeAdContainer container;

    public NativeElementView(Context context, NativeElementData3 elementData, NativeUnifiedADData adData, String posId,
                             String source, String sceneId, int adType, AdStateBidPriceListener bidPriceListener,
                             KjInterstitialADListener adListener) {
        this.context = context;
        this.elementData = elementData;
        this.adData = adData;
        this.posId = posId;
        this.source = source;
        this.sceneId = sceneId;
        this.adType = adType;
        this.bidPriceListener = bidPriceListener;
        this.adListener = adListener;
        container = new NativeAdContainer(context);
        dialog = new Dialog(context);
        TextView close = new TextView(context);
        close.setText("×");
        // Padding is in pixels, not dp, so the size of the close mark varies with screen density.
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            adListener.onAdDismiss();
        });
        container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Not cancelable, so back presses and outside taps don't close the dialog; the close mark
        // is the only way out and the only path to onAdDismiss.
        dialog.setCancelable(false);
        dialog.setContentView(container);
        // Sent from the constructor, before the ad has been bound or shown.
        adListener.onAdLoadComplete();
    }

    public void show() {
        // Binding happens on each call, with the container as the clickable view, so calling show
        // twice binds the ad again.
        adData.bindAdToView(context, container, null, Collections.singletonList(container));
        dialog.show();
    }
}
