/*
 * Hosts a BrowserView that loads the "url" extra and shows load progress in a bar. It sets the
 * title from the "title" extra or, when that extra is empty, from each title the page reports.
 * Non-web links are filtered by the client set in initView, and Back walks the page history before
 * leaving.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.widget.BrowserView;

/**
 * In-app web page. Extras: "url" (required), "title" (else the page's own title is shown) and
 * "isJumpApp" (links the page opens in other apps go straight to those apps; otherwise such links
 * are ignored).
 */
public final class H5Activity extends MyActivity {

    private BrowserView mWebView;
    private ProgressBar mProgressBar;

    public static void start(Context context, String url) {
        // An empty or null url opens nothing; only the url extra is set, so pages started this way
        // keep isJumpApp false.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.wv_web_view);
        mProgressBar = findViewById(R.id.pb_web_progress);
        boolean jumpApp = getIntent().getBooleanExtra("isJumpApp", false);
        mWebView.setLifecycleOwner(this);
        mWebView.setBrowserViewClient(new BrowserView.BrowserViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this view, since false lets the WebView load them.
                // Any other scheme is consumed and dropped unless isJumpApp is set, in which case
                // BrowserViewClient's own handling decides.
                return url.startsWith("http://") || url.startsWith("https://")
                        ? false : !jumpApp || super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(mWebView) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the web history; only when there is no history does it
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
