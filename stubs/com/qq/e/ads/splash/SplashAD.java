// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): a splash ad. Loading
// reports onADLoaded; showing puts the placeholder into the container, reports present/exposure and
// dismisses after 5 s, at once when its "×" (skip) is tapped, or after a tap on it (click).
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;

import standin.ads.Placeholder;

public class SplashAD implements IBidding {
    private static final int SHOW_MS = 5000;
    private final Context context;
    private final SplashADListener listener;
    private FrameLayout view;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        Placeholder.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        Placeholder.post(() -> showAd(container));
    }

    public void showAd(ViewGroup container) {
        dismissed = false;
        view = Placeholder.view(context, () -> {
            listener.onADClicked();
            dismiss();
        }, this::dismiss);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Placeholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(SHOW_MS);
        });
        Placeholder.postDelayed(this::dismiss, SHOW_MS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onADDismissed();
    }
}
