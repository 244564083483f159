/*
 * Cache modes an image request may name; the shown loader accepts one and ignores it.
 */
package com.jd.ad.sdk.engine;

public enum DiskCacheStrategy {
    DEFAULT, CACHE_ALL, CACHE_RESOURCE
}
