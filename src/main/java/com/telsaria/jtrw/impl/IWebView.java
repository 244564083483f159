package com.telsaria.jtrw.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The web view a task page shows its task in, with the page's lifecycle passed on to it.
 */
public interface IWebView {
    void initView(Context context);

    View getWebView();

    void setWebViewClient(ClientCallback callback);

    void setWebChromeClient(Context context, ChromeClientCallback callback);

    void setOnKeyListener(OnKeyListener listener);

    /** Called once with the page's address before it is loaded. */
    void lowCreate(String url);

    void loadUrl(String url);

    boolean canGoBack();

    void goBack();

    void onPageStarted(String url);

    void onPageFinished(String url);

    void lowOnPause();

    void lowOnResume();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /** True when the web view used the back key (went back in its history). */
    boolean onBackPressed();

    void unBindService();

    void destroyWebView();
}
