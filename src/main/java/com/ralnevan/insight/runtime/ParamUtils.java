package com.ralnevan.insight.runtime;

import java.util.Map;

public final class ParamUtils {

    private ParamUtils() {
    }

    /**
     * The common params are not complete yet: the map is empty or a value is missing or empty.
     */
    public static boolean needsRetry(Map<String, Object> params) {
        if (params.isEmpty()) {
            return true;
        }
        for (Object value : params.values()) {
            if (value == null || "".equals(value.toString())) {
                return true;
            }
        }
        return false;
    }
}
