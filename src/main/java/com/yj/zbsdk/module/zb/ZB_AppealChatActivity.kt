/*
 * Shows the thread of one appeal, found by the user_task_id from the intent, in a list that fills
 * the space above a message box and three buttons. load fetches the history, keeps the appeal id
 * that the server names, and hands the messages, along with every attached image made absolute
 * with the base address, to the adapter. Sending, revoking and asking the platform to step in all
 * pass that appeal id to AppealHelper, and it stays empty until the first load answers. A sent
 * message clears the box and reloads the thread.
 */
package com.yj.zbsdk.module.zb

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appeal.AppealHelper
import com.yj.zbsdk.adapter.ZB_AppealChatAdapter
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.data.zb_apply.HistoryDTO
import com.yj.zbsdk.dialog.CancelAppealTipsDialog
import com.yj.zbsdk.module.button
import com.yj.zbsdk.module.input
import org.json.JSONObject

/**
 * The thread of an appeal: its messages, a box to add one, and the appeal's actions (revoke, ask
 * the platform to step in).
 */
class ZB_AppealChatActivity : AppCompatActivity() {

    /**
     * Created with two empty lists; load hands over the messages and the images later through
     * setList.
     */
    private val mAdapter by lazy { ZB_AppealChatAdapter(this, mutableListOf(), mutableListOf()) }
    private lateinit var scroll: NestedScrollView
    /**
     * Empty until the first load answers; each later load overwrites it.
     */
    private var appealId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userTaskId = intent.getStringExtra("user_task_id") ?: ""
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        scroll = NestedScrollView(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mAdapter
        scroll.addView(list)
        // A height of 0 with weight 1 gives the list all the height that the input and the buttons
        // leave.
        column.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val message = column.input("补充说明")
        column.button("发送") {
            // An empty message sends nothing.
            if (TextUtils.isEmpty(message.text)) return@button
            val json = JSONObject().put("user_task_id", userTaskId).put("appeal_id", appealId).put("content", message.text.toString())
            AppealHelper(this, userTaskId).submitAppealData(json.toString(), object : AppealHelper.AppealListener {
                // A failed send shows nothing and leaves the text in the box.
                override fun onFailure() {}

                override fun onSuccess() {
                    message.setText("")
                    load(userTaskId)
                }
            })
        }
        column.button("撤销申诉") {
            CancelAppealTipsDialog.builder(this).addConfirmListener { AppealHelper(this, userTaskId).revokeAppeal(appealId) }.show()
        }
        column.button("申请平台介入") { AppealHelper(this, userTaskId).applyAppeal(appealId, false) }
        setContentView(column)
        load(userTaskId)
    }

    private fun load(userTaskId: String) {
        Http.get(ApiUrls.appealHistoryUrl() + userTaskId)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    // A failed answer, or one without data, leaves the list and the appeal id as
                    // they were.
                    if (!NetVerifyUtils.isSuccess(response)) return
                    val data = JSONObject(response.body()).optJSONObject("data") ?: return
                    appealId = data.optString("appeal_id")
                    val history = JSONObjectInUtils.getArrayList(data.optJSONArray("history"), HistoryDTO::class.java)
                    // Messages with images ["a.png"] and ["b.png", "c.png"] give three addresses
                    // in that order, each the base address followed by the path.
                    val images = history.flatMap { it.img }.map { ApiUrls.getBaseUrl() + it }
                    mAdapter.setList(history, images, scroll)
                }
            })
    }
}
