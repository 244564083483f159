// Stand-in for the Duoyou game-task SDK (com.duoyou.task.openapi, not served by any registry): the
// SDK's task list page does not exist here, so opening it shows nothing.
package com.duoyou.task.openapi;

import android.content.Context;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void jumpAdList(Context context, String userId, int type) {
    }
}
