// Stand-in for the entry singleton of an unpublished task SDK (com.sdk.zqluisdk, not served by any
// registry; the tree names it only by its obfuscated name g_2 with members a/k/f, kept): a() gives
// the instance, k(userId) sets the user and f(activity) opens the SDK's page, which does not exist
// here, so nothing opens.
package com.sdk.zqluisdk;

import android.app.Activity;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private String userId;

    public static g_2 a() {
        return INSTANCE;
    }

    public g_2 k(String userId) {
        this.userId = userId;
        return this;
    }

    public void f(Activity activity) {
    }
}
