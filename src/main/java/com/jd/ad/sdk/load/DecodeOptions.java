package com.jd.ad.sdk.load;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches of one decode, by name; an unset switch is off.
 */
public class DecodeOptions {
    public final Map<String, Boolean> values = new HashMap<>();

    public boolean get(String option) {
        return Boolean.TRUE.equals(values.get(option));
    }
}
