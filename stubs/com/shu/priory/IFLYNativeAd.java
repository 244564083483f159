// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): a native ad loader;
// loading hands over one ad's data.
package com.shu.priory;

import android.content.Context;

import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYNativeListener;

import java.util.HashMap;
import java.util.Map;

import standin.ads.Placeholder;

public class IFLYNativeAd {
    private final Map<String, Object> parameters = new HashMap<>();
    private final IFLYNativeListener listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        Placeholder.post(() -> listener.onAdLoaded(new NativeDataRef()));
    }
}
