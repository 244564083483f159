// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): one self-rendered
// native ad. It has no video to preload; bindAdToView puts the placeholder into the container,
// reports it exposed once on screen, and reports a click for a tap on any of the click views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import java.util.List;

import standin.ads.Placeholder;

public class NativeUnifiedADData implements IBidding {
    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public void preloadVideo(VideoPreloadListener listener) {
        Placeholder.post(listener::onVideoCached);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        container.addView(Placeholder.view(context, null, null), 0);
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        Placeholder.whenShown(container, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void destroy() {
        eventListener = null;
    }
}
