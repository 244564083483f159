package com.telsaria.jtrw.impl;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * What the task page hears from its web view's browser side: script dialogs, load progress and
 * file choosers. The booleans say whether the page handled the event.
 */
public interface ChromeClientCallback {
    boolean onJsAlert(String url, String message);

    boolean onJsConfirm(String url, String message);

    void onProgressChanged(int progress);

    void openFileChooser(ValueCallback<Uri> uploadFiles);

    boolean showFileChooser(ValueCallback<Uri[]> uploadFiles, Intent captureIntent);
}
