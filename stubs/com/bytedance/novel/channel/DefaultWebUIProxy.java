// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): the web
// UI of the host's context.
package com.bytedance.novel.channel;

import android.content.Context;

public class DefaultWebUIProxy implements WebUIProxy {
    private final Context context;

    public DefaultWebUIProxy(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
