/*
 * Each call returns a new random UUID string to use as an id.
 */
package com.jd.ad.sdk.util;

import java.util.UUID;

public class EventIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
