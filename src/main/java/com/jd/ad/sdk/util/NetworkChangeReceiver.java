/*
 * Broadcast receiver that logs, through AdLog, whether a network is connected each time it is
 * notified.
 */
package com.jd.ad.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.ad.sdk.net.NetworkUtils;

/**
 * Logs connectivity changes; loads check the network themselves.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Output appears only when AdLog.logEnabled is set.
        AdLog.debug("[net] changed, available: " + NetworkUtils.isNetworkAvailable(context));
    }
}
