// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): base of
// the SDK's task pages.
package com.mzqsdk.hx;

import android.app.ActionBar;
import android.app.Activity;

public class BaseActivity2 extends Activity {
    /** Hides the page header (the action bar, when there is one). */
    public void hideHeader(Activity activity) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
