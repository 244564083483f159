/*
 * Posts an evaluation, already given as JSON text, with the stored token. On a code-200 answer it
 * toasts success, asks listening screens to refresh and closes the activity.
 */
package com.yj.zbsdk.core.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.yj.zbsdk.core.manager.ConfigManager;
import com.yj.zbsdk.core.net.ApiUrls;
import com.yj.zbsdk.core.net.Http;
import com.yj.zbsdk.core.net.JsonBody;
import com.yj.zbsdk.core.net.ResponseCallback;
import com.yj.zbsdk.core.net.ResponseData;
import com.yj.zbsdk.core.utils.EventBus;
import com.yj.zbsdk.core.utils.NetVerifyUtils;

/**
 * Sends the user's evaluation of a finished task and closes the screen once it is taken.
 */
public class EvaluationPresenter {

    private final Activity activity;

    public EvaluationPresenter(Activity activity) {
        this.activity = activity;
    }

    public void submitEvaluation(String json) {
        Http.post(ApiUrls.evaluateUrl())
                .header("authorization", ConfigManager.getInstance().getToken())
                .body(new JsonBody(json))
                .enqueue(new ResponseCallback<String>(activity, "提交中") {
                    @Override
                    public void onResponse(ResponseData<String, String> response) {
                        if (NetVerifyUtils.isSuccess(response)) {
                            // The application context keeps the toast alive after the activity
                            // finishes just below.
                            Toast.makeText(activity.getApplicationContext(), "评价成功", Toast.LENGTH_SHORT).show();
                            // Every EventBus callback under this key runs with an empty string, on
                            // the main thread.
                            EventBus.get().post("ZB_LIST_REFRESH_KEY", "");
                            // Any other answer leaves the screen open.
                            activity.finish();
                        }
                    }
                });
    }
}
