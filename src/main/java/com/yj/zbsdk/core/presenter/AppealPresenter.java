/*
 * Sends the request that gives up a received task. It is a GET to the cancel URL with the task id
 * appended, carrying the stored token as its authorization header. A waiting dialog labelled for
 * giving up shows on the context while it runs.
 */
package com.yj.zbsdk.core.presenter;

import android.content.Context;

import com.yj.zbsdk.core.manager.ConfigManager;
import com.yj.zbsdk.core.net.ApiUrls;
import com.yj.zbsdk.core.net.Http;
import com.yj.zbsdk.core.net.ResponseCallback;
import com.yj.zbsdk.core.net.ResponseData;
import com.yj.zbsdk.core.utils.NetVerifyUtils;

/**
 * Actions on the user's received tasks.
 */
public class AppealPresenter {

    private final Context context;

    public AppealPresenter(Context context) {
        this.context = context;
    }

    /** Gives up a received task; the listener hears only of success. */
    public void cancelTask(String userTaskId, AppealListener listener) {
        Http.get(ApiUrls.cancelUrl() + userTaskId)
                .header("authorization", ConfigManager.getInstance().getToken())
                .enqueue(new ResponseCallback<String>(context, "放弃中") {
                    @Override
                    public void onResponse(ResponseData<String, String> response) {
                        // An HTTP success still needs code 200 in the envelope; any other answer,
                        // and any network failure, reaches no listener, since onFailure keeps its
                        // empty default.
                        if (NetVerifyUtils.isSuccess(response)) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    public interface AppealListener {
        void onSuccess();
    }
}
