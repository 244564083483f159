package com.jd.ad.sdk.loader;

import android.app.Activity;

import com.jd.ad.sdk.callback.LoadListenerWrapper;
import com.jd.ad.sdk.constant.AdType;
import com.jd.ad.sdk.slot.AdSlot;

/**
 * Turns an app's request into an ad object of the format and loads it.
 */
public interface AdLifecycle {
    void loadAd(Activity activity, AdSlot slot, LoadListenerWrapper listener, String eventId, AdType.AdFormat format);
}
