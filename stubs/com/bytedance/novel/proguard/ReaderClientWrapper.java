// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): the
// reader client as the ad lines see it: the reader's context, its services by type and the
// activity it shows in.
package com.bytedance.novel.proguard;

import android.app.Activity;
import android.content.Context;

import com.dragon.reader.lib.ReaderClient;

import java.util.HashMap;
import java.util.Map;

public class ReaderClientWrapper extends ReaderClient {
    private final Context context;
    private final Activity activity;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public ReaderClientWrapper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public <T> void putService(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
