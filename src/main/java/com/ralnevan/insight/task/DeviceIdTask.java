/*
 * Polls the config manager for a device id and stores the first usable one in the shared device-id
 * holder. Until one appears, the task reposts itself every interval.
 */
package com.ralnevan.insight.task;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnevan.insight.InsightHub;
import com.ralnevan.insight.util.InsightLogger;

public class DeviceIdTask extends TimedTask {

    DeviceIdTask(Handler handler, long initialDelay, long interval) {
        super(handler, initialDelay, interval);
    }

    @Override
    public void run() {
        if (InsightHub.getDeviceIdHolder().hasDeviceId()) {
            return;
        }

        String did = InsightHub.getConfigManager().getDeviceId();
        // Both an empty value and "0" count as not yet assigned, so either one keeps the polling
        // going.
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            postWithDelay(getInterval());
            InsightLogger.log("[DeviceIdTask] did is null, continue check.");
        } else {
            InsightHub.getDeviceIdHolder().setDeviceId(did);
            InsightLogger.log("[DeviceIdTask] did is " + did);
        }
    }
}
