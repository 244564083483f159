package com.bravonor.adsdk.Interface;

import com.bravonor.adsdk.bean.NativeAdResponse2;

import java.util.List;

/**
 * Native ad callbacks for the host app.
 */
public interface NativeAdListener2 {
    void reqSuccess(List<NativeAdResponse2> list);

    void reqError(String msg);

    void onADExposed();

    void onADClicked();
}
