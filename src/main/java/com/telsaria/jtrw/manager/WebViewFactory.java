/*
 * Builds the web view a task page uses, backed by android.webkit.WebView with JavaScript and DOM
 * storage turned on. The page must call initView first, because every other method uses the
 * WebView it creates. It then registers its ClientCallback and ChromeClientCallback; their
 * adapters turn each WebView event into a call with plain strings and numbers and hand the page's
 * answers back to the WebView. Back handling, pause, resume and teardown go straight to the
 * WebView, and the hooks it has no use for stay empty.
 */
package com.telsaria.jtrw.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsaria.jtrw.impl.ChromeClientCallback;
import com.telsaria.jtrw.impl.ClientCallback;
import com.telsaria.jtrw.impl.IWebView;
import com.telsaria.jtrw.impl.OnKeyListener;

/**
 * Makes the web view of the task pages: the system WebView.
 */
public final class WebViewFactory {

    /**
     * No instances; only the static create is used.
     */
    private WebViewFactory() {
    }

    /**
     * The context is not used here; the WebView is made only when initView is called with one.
     */
    public static IWebView create(Context context) {
        return new SystemWebView();
    }

    /** IWebView over android.webkit.WebView. */
    private static final class SystemWebView implements IWebView {
        /**
         * Null until initView, and every other method here dereferences it.
         */
        private WebView webView;

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void initView(Context context) {
            webView = new WebView(context);
            // Without DOM storage, window.localStorage would be unavailable to the task pages.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }

        @Override
        public View getWebView() {
            return webView;
        }

        @Override
        public void setWebViewClient(ClientCallback callback) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // True keeps the WebView from loading the link itself; false lets it load as
                    // usual.
                    return callback.shouldOverrideUrlLoading(url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    callback.onPageStarted(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    callback.onPageFinished(url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The older callback gives the error code first. It maps to the ClientCallback
                    // overload whose arguments start with the int, which keeps it apart from the
                    // newer kind.
                    callback.onReceivedError(errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // getDescription returns a CharSequence, hence String.valueOf.
                    callback.onReceivedError(String.valueOf(error.getDescription()), error.getErrorCode(), request.getUrl().toString());
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                    callback.onReceivedHttpError(request.getUrl().toString(), response.getReasonPhrase(), response.getStatusCode());
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // cancel refuses the page whose certificate failed, so the load has already
                    // stopped when the page is told. getPrimaryError gives the SslError constant
                    // of the most severe problem.
                    handler.cancel();
                    callback.onReceivedSslError(error.getPrimaryError(), error.getUrl(), error.toString());
                }
            });
        }

        @Override
        public void setWebChromeClient(Context context, ChromeClientCallback callback) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    callback.onProgressChanged(newProgress);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // A handled alert releases the waiting script at once through confirm;
                    // otherwise the default WebChromeClient handling applies.
                    if (callback.onJsAlert(url, message)) {
                        result.confirm();
                        return true;
                    }
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    // A handled confirm always answers the script with OK, never with cancel.
                    if (callback.onJsConfirm(url, message)) {
                        result.confirm();
                        return true;
                    }
                    return super.onJsConfirm(view, url, message, result);
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                    // createIntent builds a chooser intent from the page's file-input parameters
                    // and hands it over with the callback. The return value says whether the page
                    // will answer filePathCallback.
                    return callback.showFileChooser(filePathCallback, params.createIntent());
                }
            });
        }

        @Override
        public void setOnKeyListener(OnKeyListener listener) {
            // The View passed on is the WebView itself, and the listener's result decides whether
            // the key is consumed.
            webView.setOnKeyListener((v, keyCode, event) -> listener.onKeyDown(v, keyCode, event));
        }

        /** The system WebView needs nothing set up before its first page. */
        @Override
        public void lowCreate(String url) {
        }

        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        @Override
        public boolean canGoBack() {
            return webView.canGoBack();
        }

        @Override
        public void goBack() {
            webView.goBack();
        }

        /** The system WebView keeps its own page state. */
        @Override
        public void onPageStarted(String url) {
        }

        @Override
        public void onPageFinished(String url) {
        }

        @Override
        public void lowOnPause() {
            webView.onPause();
        }

        @Override
        public void lowOnResume() {
            webView.onResume();
        }

        /** File choosers are answered by the page itself, so there is nothing to pass on. */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        }

        @Override
        public boolean onBackPressed() {
            // Back first steps through the WebView's history; false tells the caller that the key
            // is still its to handle.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }

        /** This web view binds no service. */
        @Override
        public void unBindService() {
        }

        @Override
        public void destroyWebView() {
            // Loading is stopped before destroy, and the WebView must not be used afterwards.
            webView.stopLoading();
            webView.destroy();
        }
    }
}
