// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): starts a
// task through the SDK.
package com.mzqsdk.hx;

import android.app.Activity;

public interface TaskLauncher {
    void launch(Activity activity, String taskId, int taskType);
}
