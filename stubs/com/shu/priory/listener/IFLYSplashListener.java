// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): splash callbacks.
package com.shu.priory.listener;

import com.shu.priory.config.AdError;

public interface IFLYSplashListener {
    void onAdLoaded();

    void onAdFailed(AdError error);

    void onAdClick();

    void onAdExposure();

    void onAdSkip();

    void onAdTimeOver();

    void onConfirm();

    void onCancel();

    void onDownloading();
}
