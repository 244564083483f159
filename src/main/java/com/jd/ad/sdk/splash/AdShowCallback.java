/*
 * Sends exposure events from ExposureHelper to the splash ad for the AttachListener's view. A full
 * exposure is reported as a success with its count, and a change is reported as not successful
 * with a count of 0.
 */
package com.jd.ad.sdk.splash;

import com.jd.ad.sdk.exposure.ExposureHelper;
import com.jd.ad.sdk.model.AdEventType;

public class AdShowCallback implements ExposureHelper.ExposureCallback {
    public final AttachListener attachListener;

    public AdShowCallback(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void onExposure(long time, AdEventType eventType, int cnt) {
        attachListener.splashAd.notifyImpression(attachListener.view, true, eventType, cnt);
    }

    @Override
    public void onExposureChanged(boolean isOnTimeVaild,AdEventType eventType) {
        attachListener.splashAd.notifyImpression(attachListener.view, false, eventType, 0);
    }
}
