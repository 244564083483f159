package com.jd.ad.sdk.gif;

import android.graphics.drawable.AnimationDrawable;

/**
 * An animated GIF, frame by frame.
 */
public class GifDrawable extends AnimationDrawable {
}
