/*
 * Builds a form in code where the user writes why a rejected task deserves another look.
 * AppealHelper then sends the reason as a small JSON object that holds the user_task_id from the
 * intent and the text. Nothing is sent while the box is empty, and nothing is sent until the user
 * confirms in SubmitAppealReasonTipsDialog. On success it posts a list-refresh event and closes;
 * on failure it shows a retry message and stays open with the text kept.
 */
package com.yj.zbsdk.module.zb

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.appeal.AppealHelper
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.dialog.SubmitAppealReasonTipsDialog
import com.yj.zbsdk.module.button
import com.yj.zbsdk.module.input
import com.yj.zbsdk.module.screenColumn
import com.yj.zbsdk.module.text
import org.json.JSONObject

/**
 * Starts an appeal against a rejection: the user writes the reason and sends it after confirming.
 */
class ZB_AddAppealReasonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the id is empty and is still sent in the JSON.
        val userTaskId = intent.getStringExtra("user_task_id") ?: ""
        val column = screenColumn()
        column.text("申诉理由")
        val reason = column.input("请描述申诉理由")
        column.button("提交申诉") {
            if (TextUtils.isEmpty(reason.text)) {
                Toast.makeText(applicationContext, "请填写申诉理由", Toast.LENGTH_SHORT).show()
                return@button
            }
            SubmitAppealReasonTipsDialog.builder(this).addConfirmListener {
                // The text is read when the user confirms, not when the button is tapped.
                val json = JSONObject().put("user_task_id", userTaskId).put("reason", reason.text.toString())
                AppealHelper(this, userTaskId).submitAppealJson(json.toString(), object : AppealHelper.AppealListener {
                    override fun onFailure() {
                        Toast.makeText(applicationContext, "提交失败，请重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess() {
                        EventBus.get().post("ZB_LIST_REFRESH_KEY", "")
                        finish()
                    }
                })
            }.show()
        }
    }
}
