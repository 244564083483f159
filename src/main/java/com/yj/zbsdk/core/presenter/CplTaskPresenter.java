/*
 * Signs the user up for a task of the CPL kind. It sends a POST to the apply URL with the task id
 * and the CPL kind value as params and the stored token as header, showing a sign-up waiting
 * dialog on the context.
 */
package com.yj.zbsdk.core.presenter;

import android.content.Context;

import com.yj.zbsdk.core.constant.TaskType;
import com.yj.zbsdk.core.manager.ConfigManager;
import com.yj.zbsdk.core.net.ApiUrls;
import com.yj.zbsdk.core.net.Http;
import com.yj.zbsdk.core.net.ResponseCallback;
import com.yj.zbsdk.core.net.ResponseData;
import com.yj.zbsdk.core.utils.NetVerifyUtils;

/**
 * Signing up for a game (CPL) task.
 */
public class CplTaskPresenter {

    private final Context context;

    public CplTaskPresenter(Context context) {
        this.context = context;
    }

    public void applyTask(String taskId, ApplyCallback callback) {
        Http.post(ApiUrls.applyTaskUrl())
                .param("id", taskId)
                .param("kind", TaskType.CPL.getValue())
                .header("authorization", ConfigManager.getInstance().getToken())
                .enqueue(new ResponseCallback<String>(context, "报名中") {
                    @Override
                    public void onResponse(ResponseData<String, String> response) {
                        // Only envelope code 200 calls back; a rejected sign-up or a network
                        // failure ends silently, because onFailure keeps its empty default.
                        if (NetVerifyUtils.isSuccess(response)) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    public interface ApplyCallback {
        void onSuccess();
    }
}
