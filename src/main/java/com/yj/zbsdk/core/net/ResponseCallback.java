package com.yj.zbsdk.core.net;

import android.app.Activity;
import android.content.Context;

import com.yj.zbsdk.core.dialog.WaitingDialog;

/**
 * The answer of an Http request, on the main thread: onResponse for an HTTP success, onFailure for
 * a network or HTTP error, then onFinish. Built with a context and a label, it shows a waiting
 * dialog with that label while the request runs.
 */
public abstract class ResponseCallback<T> {

    private final Context context;
    private final String label;
    private WaitingDialog dialog;

    public ResponseCallback() {
        this(null, null);
    }

    public ResponseCallback(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    public abstract void onResponse(ResponseData<T, String> response);

    public void onFailure(Exception e) {
    }

    public void onFinish() {
    }

    void start() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new WaitingDialog(context).setMessage(label).showDialog();
        }
    }

    void finish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onFinish();
    }
}
