/*
 * next returns a fresh random UUID string for each request.
 */
package com.jd.ad.sdk.utils;

import java.util.UUID;

public class RequestIdGenerator {

    public static String next() {
        return UUID.randomUUID().toString();
    }
}
