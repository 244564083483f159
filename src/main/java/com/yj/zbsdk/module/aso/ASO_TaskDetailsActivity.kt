/*
 * Loads one ASO task by the id and order type from the intent, fills a screen built in code with
 * its text, price and button label, and turns button taps into sign-up or hand-in requests. load
 * sends two requests side by side: the task details, whose answer goes to show, and the new-task
 * query, which TaskStatusCallback receives wrapped in a TaskDetailsCallback. A successful sign-up
 * or hand-in posts a home-refresh event and calls load again, so the label and the timer follow
 * the new status. Every request here is tagged with this screen, and onDestroy passes the screen
 * to Http.cancel and stops both countdowns.
 */
package com.yj.zbsdk.module.aso

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.appeal.TaskCache
import com.yj.zbsdk.R
import com.yj.zbsdk.core.constant.TaskType
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.AppInfoManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.utils.AppUtils
import com.yj.zbsdk.core.utils.DateUtils
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.data.aso_taskdetails.AsoTaskDetailsData
import com.yj.zbsdk.dialog.AsoTaskTipsDialog
import com.yj.zbsdk.module.screenColumn
import com.yj.zbsdk.module.text
import com.yj.zbsdk.utils.MyTimeAsyncTask
import org.json.JSONObject

/**
 * An ASO (app store search) task: what to search for and where, its reward, and one button that
 * signs up (status 0) or hands the task in (status 1, once the user gave the app usage access, which
 * the permission tips explain) while the task time runs down. A box above
 * shows another task the user is still doing, with its time left.
 */
class ASO_TaskDetailsActivity : AppCompatActivity() {

    /** Whether the user is doing another task (from the server's new-task answer). */
    var has = false
    var oldTaskId = ""

    /**
     * From the "id" extra; when it is missing, an empty string is sent as the id.
     */
    private lateinit var taskId: String
    /**
     * Defaults to 0 when the intent has no "order_type".
     */
    private var orderType = 0
    /**
     * Stays null until the first details answer arrives, and onApply ignores taps until then.
     */
    private var data: AsoTaskDetailsData? = null
    /**
     * Only created while the task is in status 1 with time left; show cancels it before any reload
     * replaces it.
     */
    private var timer: TaskCountDownTimer? = null
    private var otherTask: MyTimeAsyncTask? = null
    private lateinit var info: TextView
    private lateinit var otherLeft: TextView
    private lateinit var buttonText: TextView

    /** Gives the callbacks of this screen's requests the screen. */
    class TaskDetailsCallback(val activity: ASO_TaskDetailsActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        taskId = intent.getStringExtra("id") ?: ""
        orderType = intent.getIntExtra("order_type", 0)
        val column = screenColumn()
        val boxDownCount = LinearLayout(this)
        /**
         * show looks up the price text by tvNormalPrice, and startCountDown's end looks up this
         * box by box_down_count, so these ids must stay as set here.
         */
        boxDownCount.id = R.id.box_down_count
        boxDownCount.visibility = View.GONE
        column.addView(boxDownCount)
        otherLeft = TextView(this)
        boxDownCount.addView(otherLeft)
        info = column.text()
        column.text(id = R.id.tvNormalPrice)
        val boxDownProgress = ConstraintLayout(this)
        boxDownProgress.id = R.id.boxDownProgress
        column.addView(boxDownProgress)
        val taskLeft = TextView(this)
        taskLeft.id = R.id.tvNomalTips1
        boxDownProgress.addView(taskLeft)
        val btnApply = LinearLayout(this)
        btnApply.id = R.id.btnApply
        column.addView(btnApply)
        buttonText = TextView(this)
        btnApply.addView(buttonText)
        val tips = TextView(this)
        tips.id = R.id.tvNomalTips
        btnApply.addView(tips)
        btnApply.setOnClickListener { onApply() }
        load()
    }

    private fun load() {
        Http.post(ApiUrls.asoTaskDetailsUrl()).tag(this)
            .param("id", taskId)
            .param("order_type", orderType)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    // A failed answer and a successful one without a "data" object both end in the
                    // branch below.
                    val json = if (NetVerifyUtils.isSuccess(response)) JSONObject(response.body()).optJSONObject("data") else null
                    if (json == null) {
                        // Shows that the task is no longer valid and closes the screen.
                        Toast.makeText(applicationContext, "该任务已失效！", Toast.LENGTH_SHORT).show()
                        finish()
                        return
                    }
                    show(JSONObjectInUtils.getPublicFiled(json, AsoTaskDetailsData::class.java))
                }
            })
        // Runs alongside the details request, so its answer may come before or after show.
        Http.post(ApiUrls.newTaskUrl()).tag(this)
            .param("kind", TaskType.ASO.value)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(TaskStatusCallback(TaskDetailsCallback(this)))
    }

    private fun show(details: AsoTaskDetailsData) {
        data = details
        TaskCache().addHistory(details)
        info.text = "${details.title}\n应用：${details.app_name}\n应用市场：${details.market_name}\n搜索关键词：${details.keyword}\n" +
            "剩余${details.balance_count}份，已完成${details.complete_count}份\n编号${details.task_no}"
        // is_coin 1 means coins, any other value means yuan: price 0.5 with is_coin 0 shows
        // "0.5元".
        findViewById<TextView>(R.id.tvNormalPrice).text = "${details.price}${if (details.is_coin == 1) "金币" else "元"}"
        // 0 sign up, 1 hand in, 2 under review, 4 or 13 done, any other value not passed; onApply
        // acts only on 0 and 1.
        buttonText.text = when (details.status) {
            0 -> "报名任务"
            1 -> "提交任务"
            2 -> "审核中"
            4, 13 -> "已完成"
            else -> "未通过"
        }
        // Cancelling first keeps a reload from leaving an older timer running beside the new one.
        timer?.cancel()
        if (details.status == 1 && details.count_down > 0) {
            // count_down is in seconds: 90 becomes a 90000 ms timer that ticks every 1000 ms.
            timer = TaskCountDownTimer(details, details.count_down * 1000L, 1000, TaskDetailsCallback(this))
            timer?.start()
        }
    }

    private fun onApply() {
        val details = data ?: return
        if (details.status == 0) {
            post(ApiUrls.applyTaskUrl(), "报名中")
        } else if (details.status != 1) {
            return
        } else if (!AppUtils.hasUsageAccess(this)) {
            ActivityStackManager.startActivity(ASO_PermissionsTipsActivity::class.java)
        } else if (AppInfoManager.INSTANCE.asoSubmitHint) {
            post(ApiUrls.submitTaskUrl(), "提交中")
        } else {
            AsoTaskTipsDialog.builder(this).addSumitCListener { post(ApiUrls.submitTaskUrl(), "提交中") }.show()
        }
    }

    private fun post(url: String, label: String) {
        // Sign-up and hand-in send the same id and kind; only the address and the label differ.
        Http.post(url).tag(this)
            .param("id", taskId)
            .param("kind", TaskType.ASO.value)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>(this, label) {
                override fun onResponse(response: ResponseData<String, String>) {
                    if (NetVerifyUtils.isSuccess(response)) {
                        // Asks the home screen to refresh, then reloads so the new status changes
                        // the button and the timer.
                        EventBus.get().post("ZB_HOME_REFRESH_KEY", "")
                        load()
                    } else {
                        // On failure, shows the server's "msg" text.
                        Toast.makeText(applicationContext, JSONObject(response.body()).optString("msg"), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /** Counts down the time left of the other task the user is doing. */
    fun startCountDown(countDown: Int) {
        // Cancelling the previous countdown keeps two of them from writing the same text.
        otherTask?.cancel(true)
        otherTask = MyTimeAsyncTask(countDown, object : MyTimeAsyncTask.onProgressListener {
            override fun onProgress(time: Int) {
                // time is the number of seconds left, shown in DateUtils' HHmmss format.
                otherLeft.text = "进行中的任务剩余" + DateUtils.getNumberTime(time.toString(), DateUtils.FormatType.HHmmss)
            }

            override fun onEnd() {
                // At zero, the other task no longer counts as in progress and its box is hidden.
                has = false
                findViewById<View>(R.id.box_down_count).visibility = View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        otherTask?.cancel(true)
        // Passes this screen, the tag every request here carries.
        Http.cancel(this)
    }
}
