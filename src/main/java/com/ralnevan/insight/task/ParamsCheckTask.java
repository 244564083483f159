/*
 * Waits until the common parameters are ready and then sends one report with them. start() queues
 * a runnable that creates the task on the CoreManager handler with a 30000 ms retry interval.
 * run() reposts itself while ParamUtils says the parameters need a retry.
 */
package com.ralnevan.insight.task;

import android.content.Context;
import android.os.Handler;

import com.ralnevan.insight.InsightHub;
import com.ralnevan.insight.entity.ReportEntity2;
import com.ralnevan.insight.runtime.CoreManager;
import com.ralnevan.insight.runtime.EventReporter;
import com.ralnevan.insight.runtime.ParamUtils;

import java.util.Map;

public class ParamsCheckTask extends TimedTask {
    private Context context;
    private static Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copies of this runnable on the CoreManager handler, so
            // several start() calls close together create one task.
            CoreManager.getInstance().getHandler().removeCallbacks(this);
            CoreManager.getInstance().post(new ParamsCheckTask(
                    CoreManager.getInstance().getHandler(), 0, 30000, InsightHub.getContext()
            ));
        }
    };

    public ParamsCheckTask(Handler handler, long initialDelay, long interval, Context context) {
        super(handler, initialDelay, interval);
        this.context = context;
    }

    public static void start() {
        CoreManager.getInstance().postDelayed(startRunnable, 100);
    }

    @Override
    public void run() {
        Map<String, Object> commonParams = null;
        try {
            commonParams = InsightHub.getConfigManager().getCommonParamsProvider().getCommonParams();
        } catch (Throwable ignore) {
        }

        try {
            // If the provider fails, commonParams stays null, and the report is sent at once with
            // a null map instead of retrying.
            if (commonParams == null || !ParamUtils.needsRetry(commonParams)) {
                EventReporter.getInstance().report(commonParams, ReportEntity2.create());
            } else {
                postWithDelay(getInterval());
            }
        } catch (Throwable ignore) {
        }

    }
}
