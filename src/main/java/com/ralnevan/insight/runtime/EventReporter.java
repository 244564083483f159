package com.ralnevan.insight.runtime;

import com.ralnevan.insight.entity.ReportEntity2;
import com.ralnevan.insight.util.InsightLogger;

import java.util.Map;

/**
 * Sends insight events. There is no analytics server here, so an event is written to the log.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(Map<String, Object> params, ReportEntity2 entity) {
        InsightLogger.log("[EventReporter] " + entity + " params=" + params);
    }
}
