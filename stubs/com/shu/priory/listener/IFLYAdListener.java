// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): banner callbacks.
package com.shu.priory.listener;

import com.shu.priory.config.AdError;

public interface IFLYAdListener {
    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdClick();

    void onAdClose();

    void onAdExposure();

    void onConfirm();

    void onCancel();

    void onDownloading();
}
