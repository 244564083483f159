/*
 * Shows a centered, non-cancelable prompt whose auth button starts a login through AlibcLogin and
 * whose dismiss button opens an explanatory page in H5Activity. After a successful login the
 * stored redirectUrl is opened: inside the given WebView when setWebView supplied one, otherwise
 * through ThirdAppHelper.openUrl. The login callbacks and onClick read redirectUrl, the WebView
 * fields and finishOnClose later, so set them before the dialog is shown.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.hjq.base.BaseDialog2;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;
import com.hjq.demo.action.ToastCapable;
import com.hjq.demo.helper.ThirdAppHelper;
import com.hjq.demo.ui.activity.H5Activity;

/**
 *    desc   : 淘宝链接打开方式提示
 */
public final class TbAuthDialogs {

    public static final class TbAuthDialogBuilder extends BaseDialog2.Builder<TbAuthDialogBuilder >
                                                  implements View.OnClickListener, ToastCapable {

        private TextView dismissView;
        private TextView authView;

        private WebView webView;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        /**
         * Target opened after a successful login; passed as is and null if setRedirectUrl was
         * never called.
         */
        private String redirectUrl;

        private Activity activity;
        /**
         * When true, every button tap finishes the host activity after its action has been
         * started.
         */
        private boolean finishOnClose;

        public TbAuthDialogBuilder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_tb_auth);
            setAnimStyle(AnimAction.ANIM_DEFAULT);
            setGravity(Gravity.CENTER);

            setCancelable(false);
            setCanceledOnTouchOutside(false);

            dismissView = findViewById(R.id.tv_dismiss);
            authView = findViewById(R.id.tv_auth);

            dismissView.setOnClickListener(this);
            authView.setOnClickListener(this);
        }

        /**
         * The callback runs when the SDK's login flow returns. Success opens the URL in the
         * WebView when one is set, otherwise in an external app. Failure appends the code and
         * message to a fixed toast prefix as "(code): msg", so code 10 with "x" gives "(10): x".
         */
        private void startLogin() {
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String nickName) {
                    if (webView != null) {
                        ThirdAppHelper.openInWebView(activity, redirectUrl, webView, webViewClient, webChromeClient);
                    } else {
                        ThirdAppHelper.openUrl(activity, redirectUrl);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    toast("淘宝用户授权失败" + String.format("(%s): %s", code, msg));
                }
            });
        }

        /**
         * An existing session is logged out first, and login starts only when logout succeeds; a
         * failed logout does nothing further.
         */
        private void loginOrLogout() {
            if (AlibcLogin.getInstance().isLogin()) {
                AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String nickName) {
                        startLogin();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            } else {
                startLogin();
            }
        }

        public TbAuthDialogBuilder setFinishOnClose(boolean finishOnClose) {
            this.finishOnClose = finishOnClose;
            return this;
        }

        public TbAuthDialogBuilder setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public TbAuthDialogBuilder setWebView(WebView webView, WebViewClient webViewClient,
                                              WebChromeClient webChromeClient) {
            this.webView = webView;
            this.webViewClient = webViewClient;
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * Dismisses first, then starts the login or opens the info page. When finishOnClose is
         * set, it finishes the host activity whichever button was tapped.
         */
        @Override
        public void onClick(View view) {
            dismiss();
            if (view == authView) {
                loginOrLogout();
            } else if (view == dismissView) {
                H5Activity.start(getActivity(), "https://mp.weixin.qq.com/s/rV_u4LPYU9ky8gyipvE5sQ");
            }

            if (finishOnClose) {
                activity.finish();
            }
        }
    }
}
