/*
 * Shows a web page in a BrowserView, with an optional bottom bar for help pages. start passes the
 * url as an intent extra, and initData reads it together with the isHelp and isLogin flags, sets
 * the bottom bar's visibility, loads the url and fetches a key for the customer-service chat. Back
 * presses and the back key step through the page history first and close the activity only when
 * none is left. The chat button needs both the app checked by AppUtils and a key that has already
 * arrived.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.widget.BrowserView;

public final class WebActivity extends MyActivity {

    @BindView(R.id.ll_wv_bottom)
    LinearLayout mLlWvBottom;

    @BindView(R.id.ll_wv_feedback)
    LinearLayout mLlWvBottomFeedback;

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.wv_web_view)
    BrowserView mWebView;

    /**
     * Filled asynchronously by fetchQQInfo; until it arrives, or if that request fails, the
     * customer-service click does nothing.
     */
    private String qqKey;

    /**
     * True only when the caller sets the isHelp extra; it controls the bottom bar.
     */
    boolean isHelp;

    /**
     * Read only inside the help case, where true hides the feedback entry.
     */
    boolean isLogin;

    /**
     * 打开网页
     */
    public static void start(Context context, String url) {
        // A null or empty url opens nothing.
        if (url == null || "".equals(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_wv_feedback, R.id.ll_wv_custom_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wv_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_wv_custom_service:
                // A missing app shows a toast and returns before the key is used.
                if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    toast("请安装QQ");
                    return;
                }
                if (!TextUtils.isEmpty(qqKey)) {
                    openQqChat(qqKey);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // 添加浏览器生命周期绑定
        mWebView.setLifecycleOwner(this);
        // 设置浏览器视图客户端
        mWebView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        // 设置浏览器视图交互
        mWebView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(mWebView));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Both flags default to false, so a plain start call shows no bottom bar.
        isHelp = getIntent().getBooleanExtra("isHelp", false);
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (isHelp) {
            mLlWvBottom.setVisibility(View.VISIBLE);
            if (isLogin) {
                mLlWvBottomFeedback.setVisibility(View.GONE);
            } else {
                mLlWvBottomFeedback.setVisibility(View.VISIBLE);
            }
        } else {
            mLlWvBottom.setVisibility(View.GONE);
        }
        mWebView.loadUrl(url);

        // The key request runs in parallel with the page load and is wrapped with
        // RxLifecycleUtils.bindUntilDestroy.
        MiscApi.fetchQQInfo().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<QQInfo>() {
            @Override
            public void onSuccess(QQInfo info) {
                // Overwrites the key on every success; it is not checked for null here, and
                // OnClick skips a null or empty key.
                qqKey = info.getQqKey();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            // 如果当前的网页能够返回上一页就执行返回事件
            mWebView.goBack();
            // After stepping back, if no earlier page is left and this is a help page, the bottom
            // bar is shown again.
            if (!mWebView.canGoBack() && isHelp) {
                mLlWvBottom.setVisibility(View.VISIBLE);
            }
            return;
        }
        // With no history left, the activity closes.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while history exists; otherwise default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /****************
     *
     * 调起聊天界面
     *
     * @param key QQ key
     *
     ****************/
    public boolean openQqChat(String key) {
        Intent intent = new Intent();
        // The key is appended as the last query value of the chat link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

}
