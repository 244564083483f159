package com.bravonor.adsdk.global;

import android.content.res.Resources;

/**
 * Settings shared by the loaders.
 */
public class GlobalConstants {
    /** Address of the bravonor ad server; empty while none is set, and then every request fails. */
    public static String BASE_URL = "";
    /** When true a loaded splash waits for show(); otherwise it shows as soon as it loads. */
    public static boolean IS_LOADSHOW_SPLIT = false;
    /** When true several splash sources load in parallel and a scheduler picks one to show. */
    public static boolean isSerialParallel = false;
    /** Splash sources still loading in a parallel request. */
    public static int collectionNum;
    /** Width of the ad views, in pixels: the screen width. */
    public static int Width = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** Measured size of the last API splash, used to fill click macros. */
    public static int KJ_API_WIDTH;
    public static int KJ_API_HEIGHT;
    /** The device's OAID, passed to the sources that ask for it; empty when unknown. */
    public static String OAID = "";
}
