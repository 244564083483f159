// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): its ad log.
package com.bytedance.novel.proguard;

import android.util.Log;

public final class AdLogHelper {
    private AdLogHelper() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
