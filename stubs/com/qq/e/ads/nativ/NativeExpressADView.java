// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): one express ad view,
// the placeholder itself. render() reports rendered and then, once on screen, exposed; a tap
// reports a click and its "×" reports closed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import standin.ads.Placeholder;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        Placeholder.fill(this, () -> listener.onADClicked(this), () -> listener.onADClosed(this));
    }

    public void render() {
        Placeholder.post(() -> {
            listener.onRenderSuccess(this);
            Placeholder.whenShown(this, () -> listener.onADExposure(this));
        });
    }

    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        removeAllViews();
    }
}
