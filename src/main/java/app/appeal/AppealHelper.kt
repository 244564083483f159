/*
 * Sends authenticated HTTP requests for one user task's appeal: cancelling the task, revoking or
 * applying an appeal, and posting appeal JSON to two endpoints. Each method builds its URL from
 * ApiUrls, adds the ConfigManager token as the authorization header and enqueues a
 * ResponseCallback. Revoke and apply show a toast, post a list refresh event on EventBus and can
 * finish the hosting screen. The two submit methods report their outcome only through an
 * AppealListener.
 */
package app.appeal

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.JsonBody
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.NetVerifyUtils

/**
 * userTaskId is appended as-is to the cancel URL, so the empty default yields the bare cancel URL.
 */
class AppealHelper(private val context: Context, private val userTaskId: String? = "") {

    /**
     * Neither method takes arguments, so callers learn only whether the call worked, not why it
     * failed.
     */
    interface AppealListener {
        fun onFailure()
        fun onSuccess()
    }

    /**
     * The request is tagged with the same string as its URL, and CancelCallback gives the caller
     * no feedback.
     */
    fun removeTask() {
        Http.get(ApiUrls.cancelUrl() + userTaskId)
            .tag(ApiUrls.cancelUrl() + userTaskId)
            .header("authorization", ConfigManager.getInstance().getToken())
            .enqueue(CancelCallback())
    }

    /**
     * On success the context is cast to Activity and finished, so this call needs an Activity
     * context; a plain Context would throw ClassCastException at that step.
     */
    fun revokeAppeal(appealId: String) {
        Http.post(ApiUrls.revokeUrl() + appealId)
            .tag(ApiUrls.revokeUrl() + appealId)
            .header("authorization", ConfigManager.getInstance().getToken())
            .enqueue(object : ResponseCallback<String>(context, "撤销中") {
                override fun onResponse(response: ResponseData<String, String>) {
                    if (NetVerifyUtils.isSuccess(response)) {
                        response.body().toString()
                        Toast.makeText(ActivityStackManager.getApplication(), "撤销成功！", Toast.LENGTH_SHORT).show()
                        // Any subscriber to this key is told the list changed; the payload is an
                        // empty string.
                        EventBus.get().post("ZB_LIST_REFRESH_KEY", "")
                        (this@AppealHelper.context as Activity).finish()
                    }
                }
            })
    }

    /**
     * Only an explicit or default true finishes the screen; because the check is `== true`, both
     * false and null keep it open.
     */
    fun applyAppeal(appeal_id: String, inFinsh: Boolean? = true) {
        Http.post(ApiUrls.applyUrl() + appeal_id)
            .header("authorization", ConfigManager.getInstance().getToken())
            .enqueue(object : ResponseCallback<String>(context, "申请中") {
                override fun onResponse(response: ResponseData<String, String>) {
                    if (NetVerifyUtils.isSuccess(response)) {
                        response.body().toString()
                        Toast.makeText(ActivityStackManager.getApplication(), "申请成功！", Toast.LENGTH_SHORT).show()
                        EventBus.get().post("ZB_LIST_REFRESH_KEY", "")
                        if (inFinsh == true) {
                            (this@AppealHelper.context as Activity).finish()
                        }
                    }
                }
            })
    }

    fun submitAppealJson(json: String, listener: AppealListener) {
        Http.post(ApiUrls.submitUrl())
            .header("authorization", ConfigManager.getInstance().getToken())
            .body(JsonBody(json))
            .enqueue(SubmitCallback(listener))
    }

    /**
     * Same JSON body as submitAppealJson, but posted to the review URL and handled by
     * ReviewCallback.
     */
    fun submitAppealData(json: String, listener: AppealListener) {
        Http.post(ApiUrls.reviewUrl())
            .header("authorization", ConfigManager.getInstance().getToken())
            .body(JsonBody(json))
            .enqueue(ReviewCallback(listener))
    }

    companion object {
        /**
         * This callback is built without a context, unlike the inline callbacks above.
         */
        class CancelCallback : ResponseCallback<String>() {
            override fun onResponse(response: ResponseData<String, String>) {
                if (NetVerifyUtils.isSuccess(response)) {
                    response.body().toString()
                }
            }
        }

        /**
         * A response that fails NetVerifyUtils.isSuccess is reported through listener.onFailure in
         * this override.
         */
        class SubmitCallback(private val listener: AppealListener) : ResponseCallback<String>() {
            override fun onResponse(response: ResponseData<String, String>) {
                if (NetVerifyUtils.isSuccess(response)) {
                    response.body().toString()
                    listener.onSuccess()
                } else {
                    listener.onFailure()
                }
            }

            /**
             * A request that fails before any response arrives also reaches listener.onFailure, so
             * callers handle both failure kinds in one place.
             */
            override fun onFailure(e: Exception?) {
                listener.onFailure()
            }
        }

        /**
         * Same success and failure routing as SubmitCallback, kept as a separate type for the
         * review request.
         */
        class ReviewCallback(private val listener: AppealListener) : ResponseCallback<String>() {
            override fun onResponse(response: ResponseData<String, String>) {
                if (NetVerifyUtils.isSuccess(response)) {
                    response.body().toString()
                    listener.onSuccess()
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure(e: Exception?) {
                listener.onFailure()
            }
        }
    }

    interface ActionCallback {
        fun execute()
    }
}
