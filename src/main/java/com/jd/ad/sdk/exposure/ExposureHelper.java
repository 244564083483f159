package com.jd.ad.sdk.exposure;

import android.os.SystemClock;
import android.view.View;

import com.jd.ad.sdk.model.AdEventType;

/**
 * Watches one ad view for its exposure: once the view is on screen the callback hears that it
 * became visible (VISIBLE) and that the exposure counted (EXPOSED), one time per start. stop and
 * reset drop a pending exposure.
 */
public class ExposureHelper {
    private ExposureCallback callback;

    public void start(int adFormat, final View view, ExposureCallback exposureCallback) {
        callback = exposureCallback;
        final long startTime = SystemClock.uptimeMillis();
        view.post(new Runnable() {
            @Override
            public void run() {
                ExposureCallback current = callback;
                if (current == null || !view.isShown()) {
                    return;
                }
                callback = null;
                current.onExposureChanged(true, AdEventType.VISIBLE);
                current.onExposure(SystemClock.uptimeMillis() - startTime, AdEventType.EXPOSED, 0);
            }
        });
    }

    public void startTracking(int adFormat, View view, ExposureCallback exposureCallback) {
        start(adFormat, view, exposureCallback);
    }

    public void trackExposure(int adFormat, View view, ExposureCallback exposureCallback) {
        start(adFormat, view, exposureCallback);
    }

    public void stop() {
        callback = null;
    }

    public void reset() {
        callback = null;
    }

    public interface ExposureCallback {
        void onExposure(long duration, AdEventType eventType, int code);

        void onExposureChanged(boolean visible, AdEventType eventType);
    }
}
