// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): a banner. The view
// itself is the placeholder; loading reports received, then exposed once on screen; a tap reports a
// click and its "×" reports closed.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;

import standin.ads.Placeholder;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        Placeholder.fill(this, listener::onADClicked, listener::onADClosed);
        Placeholder.post(() -> {
            listener.onADReceive();
            Placeholder.whenShown(this, listener::onADExposure);
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
