// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): the SDK's
// task launcher. There is no local task service here, so it hands straight back to the page, which
// loads the task url.
package com.mzqsdk.hx;

import android.app.Activity;

public class SdkTaskLauncher implements TaskLauncher {
    public MessageListener listener;

    public SdkTaskLauncher(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void launch(Activity activity, String taskId, int taskType) {
        if (listener != null) {
            listener.loadTaskUrl("sdk");
        }
    }
}
