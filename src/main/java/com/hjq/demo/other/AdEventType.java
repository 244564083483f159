/*
 * Maps ad events to the integer codes reported for them. There are ten base codes numbered 1 to
 * 10, and every other constant is an alias equal to one base code, so any alias reports the same
 * number as its event.
 */
package com.hjq.demo.other;

/**
 * Buried-point types reported for ad events (the buriedType of cb/api/v1/buried). The callers use
 * several names per event, one set per ad SDK; each name takes the value of its event.
 */
public final class AdEventType {
    /**
     * Each alias is defined by reference, not by a literal, so changing a base value moves all of
     * its aliases with it. Because these are compile-time constants, Java inlines them into
     * callers, which must be recompiled to see a new value.
     */
    public static final int LOAD_SUCCESS = 1;
    public static final int LOAD_FAIL = 2;
    public static final int SHOW = 3;
    public static final int CLICK = 4;
    public static final int RENDER_SUCCESS = 5;
    public static final int RENDER_FAIL = 6;
    public static final int SHOW_FAIL = 7;
    public static final int REWARD_COMPLETE = 8;
    public static final int REWARD_VERIFY = 9;
    public static final int REWARD_SKIP = 10;

    /**
     * Example: FEED_AD_LOADED and NATIVE_LOAD_SUCCESS both resolve to LOAD_SUCCESS, so both report
     * 1.
     */
    public static final int AD_LOAD = LOAD_SUCCESS, AD_LOADED = LOAD_SUCCESS, LOADED = LOAD_SUCCESS,
            FEED_AD_LOADED = LOAD_SUCCESS, NATIVE_LOAD_SUCCESS = LOAD_SUCCESS;
    /**
     * Every name in this group reports 2, including the REWARD_ ones, so the code alone does not
     * tell a reward-ad load failure from any other load failure.
     */
    public static final int AD_ERROR = LOAD_FAIL, AD_LOAD_ERROR = LOAD_FAIL, AD_LOAD_FAIL = LOAD_FAIL,
            LOAD_ERROR = LOAD_FAIL, LOAD_FAILED = LOAD_FAIL, FEED_AD_LOAD_ERROR = LOAD_FAIL,
            NATIVE_LOAD_FAIL = LOAD_FAIL, REWARD_AD_ERROR = LOAD_FAIL, REWARD_AD_LOAD_ERROR = LOAD_FAIL,
            REWARD_ERROR = LOAD_FAIL, REWARD_LOAD_ERROR = LOAD_FAIL, REWARD_LOAD_FAIL = LOAD_FAIL;
    /**
     * Every exposure name here, for feed, native and reward ads alike, reports 3.
     */
    public static final int AD_SHOW = SHOW, AD_SHOWN = SHOW, SHOWN = SHOW, EXPOSED = SHOW, EXPOSURE = SHOW,
            FEED_AD_SHOWN = SHOW, NATIVE_EXPOSURE = SHOW, REWARD_AD_SHOWN = SHOW, REWARD_SHOW = SHOW;
    public static final int AD_CLICK = CLICK, AD_CLICKED = CLICK, CLICKED = CLICK, FEED_AD_CLICKED = CLICK,
            NATIVE_CLICK = CLICK, REWARD_AD_CLICKED = CLICK, REWARD_CLICK = CLICK;
    public static final int AD_RENDER_SUCCESS = RENDER_SUCCESS, FEED_AD_RENDER_SUCCESS = RENDER_SUCCESS,
            NATIVE_RENDER_SUCCESS = RENDER_SUCCESS;
    public static final int AD_RENDER_FAIL = RENDER_FAIL, RENDER_FAILED = RENDER_FAIL,
            FEED_AD_RENDER_FAIL = RENDER_FAIL, NATIVE_RENDER_FAIL = RENDER_FAIL;
    /**
     * Show failure, reward completion, reward verification and reward skip have one alias each,
     * reporting 7, 8, 9 and 10.
     */
    public static final int AD_SHOW_FAIL = SHOW_FAIL;
    public static final int REWARD_AD_COMPLETED = REWARD_COMPLETE;
    public static final int REWARD_AD_VERIFIED = REWARD_VERIFY;
    public static final int REWARD_AD_SKIPPED = REWARD_SKIP;
}
