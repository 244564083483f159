/*
 * Builds the list of timed tasks at creation and starts them on execute(). The device-id polling
 * task (no initial delay, 15000 ms interval) is added only when FeatureCheck reports the feature
 * enabled; otherwise the list stays empty.
 */
package com.ralnevan.insight.task;

import android.content.Context;
import android.os.Handler;

import com.ralnevan.insight.util.FeatureCheck;
import com.ralnevan.insight.util.InsightLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage all timing-scheduled task
 *
 */
public final class ScheduleTaskManager {

    private List<TimedTask> tasks;

    private ScheduleTaskManager(Handler handler, Context context) {
        tasks = new ArrayList<>(3);
        if (FeatureCheck.isEnabled(context)) {
            tasks.add(new DeviceIdTask(handler, 0, 15000));
        }
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    public void execute() {
        InsightLogger.log("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for (TimedTask task : tasks) {
            try {
                // A failure while scheduling one task is swallowed, so the remaining tasks still
                // get scheduled.
                task.schedule();
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
