/*
 * Treats a null, finishing or destroyed Activity as dead, so callers can skip UI work on it.
 */
package com.hjq.demo.helper;

import android.app.Activity;

public class ActivityChecker {

  /** 判断 Activity 是否 Destroy */
  public static boolean isActivityDead(Activity activity) {
    return activity == null
        || activity.isFinishing()
        || activity.isDestroyed();
  }
}
