package com.yj.zbsdk.core.event;

/**
 * Keys of the results an SDK screen hands to its listeners (BaseActivity.addListener); each is the
 * request code of the screen it asks for.
 */
public final class EventKeys {

    /** Pictures picked from the gallery. */
    public static final int IMAGE_RESULT = 0x5B01;

    private EventKeys() {
    }
}
