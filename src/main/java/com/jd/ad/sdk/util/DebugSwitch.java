/*
 * A static flag that is false until some caller sets it.
 */
package com.jd.ad.sdk.util;

public class DebugSwitch {
    public static boolean enabled;
}
