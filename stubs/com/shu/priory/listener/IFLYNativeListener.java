// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): native callbacks.
package com.shu.priory.listener;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;

public interface IFLYNativeListener {
    void onAdLoaded(NativeDataRef data);

    void onAdFailed(AdError error);

    void onConfirm();

    void onCancel();

    void onDownloading();
}
