// Stand-in for the novel (reading) content SDK com.bytedance.novel (not served by any registry): finds the
// activity a reader client shows in.
package com.bytedance.novel.proguard;

import android.app.Activity;

public final class ClientUtils {
    private ClientUtils() {
    }

    /** The host of client, or null when it shows in no activity. */
    public static Host findHost(ReaderClientWrapper client) {
        return client.getActivity() == null ? null : new Host(client.getActivity());
    }

    public static final class Host {
        private final Activity activity;

        Host(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }
}
