// Stand-in for the unpublished MZQ task SDK (com.mzqsdk.hx, not served by any registry): gives the
// SDK the application context.
package com.mzqsdk.hx;

import android.app.Application;

public class ContextProvider {
    private final Application application;

    public ContextProvider(Application application) {
        this.application = application;
    }
}
