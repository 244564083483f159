package com.telsaria.jtrw.impl;

/**
 * What the task page hears about its web view's loading: page start and end, errors, and links to
 * decide on (true: the page handled the link).
 */
public interface ClientCallback {
    void onReceivedSslError(int errorCode, String url, String message);

    /** An error of the newer kind: description, code, failing url. */
    void onReceivedError(String description, int errorCode, String failingUrl);

    /** An error of the older kind: code, description, failing url. */
    void onReceivedError(int errorCode, String description, String failingUrl);

    void onReceivedHttpError(String url, String description, int statusCode);

    void onPageFinished(String url);

    void onPageStarted(String url);

    boolean shouldOverrideUrlLoading(String url);
}
