package com.bravonor.adsdk.Interface;

import java.util.List;

/**
 * Video patch ad callbacks for the host app.
 */
public interface NativeAdVideoPatchListener {
    void reqSuccess(List<NativeVideoPatchAdResponse> list);

    void reqError(String msg);

    void onADExposed();

    void onADClicked();
}
