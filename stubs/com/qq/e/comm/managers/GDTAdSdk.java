// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): SDK start-up; it only
// keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
