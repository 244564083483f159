/*
 * Builds a one-field form in code and posts its text, with the user_task_id from the intent, to
 * the submit address. An empty field is refused with a toast before any request is made. On
 * success it posts a list-refresh event, opens the success screen with the server's time value and
 * closes. An unsuccessful answer leaves the form open without a message.
 */
package com.yj.zbsdk.module.zb

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.module.button
import com.yj.zbsdk.module.input
import com.yj.zbsdk.module.screenColumn
import com.yj.zbsdk.module.text
import org.json.JSONObject

/**
 * Hands in a received task (again, after a rejection): the user's text goes to the server, whose
 * answer names the time by which the review ends.
 */
class ZB_ReCommitActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userTaskId = intent.getStringExtra("user_task_id") ?: ""
        val column = screenColumn()
        column.text("提交任务")
        val content = column.input("请填写任务要求的内容")
        column.button("提交") {
            if (TextUtils.isEmpty(content.text)) {
                Toast.makeText(applicationContext, "请填写提交内容", Toast.LENGTH_SHORT).show()
                return@button
            }
            Http.post(ApiUrls.submitTaskUrl())
                .param("user_task_id", userTaskId)
                .param("content", content.text.toString())
                .header("authorization", ConfigManager.getInstance().token)
                .enqueue(object : ResponseCallback<String>(this, "提交中") {
                    override fun onResponse(response: ResponseData<String, String>) {
                        if (NetVerifyUtils.isSuccess(response)) {
                            val data = JSONObject(response.body()).optJSONObject("data")
                            EventBus.get().post("ZB_LIST_REFRESH_KEY", "")
                            // Without a data object the success screen gets "0"; a data object
                            // without "time" gives an empty string, because optString returns that
                            // for a missing key.
                            ZB_CommitSuccessActivity.to(this@ZB_ReCommitActivity, data?.optString("time") ?: "0")
                            // Closing after the success screen opens keeps this form from coming
                            // back on Back.
                            finish()
                        }
                    }
                })
        }
    }
}
