/*
 * Task screen built in code: onCreate reads the kind, id and order type from the intent, lays out
 * the column and calls load, which posts to the CPA or the ZB detail address. A good answer keeps
 * the raw data object in json and passes its mapped form to show, which fills the texts and the
 * button; steps come straight from json. onAction branches on data.status, either opening another
 * screen or signing up and reloading, and onResume reloads once a first load has set data.
 */
package com.yj.zbsdk.module

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.appeal.TaskCache
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_TaskStepAdapter
import com.yj.zbsdk.core.constant.TaskType
import com.yj.zbsdk.core.image.ImageLoader
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData
import com.yj.zbsdk.data.zb_taskdetails.ZbTaskDetailsData
import com.yj.zbsdk.module.zb.ZB_MoreCvaluationActivity
import com.yj.zbsdk.module.zb.ZB_ReCommitActivity
import com.yj.zbsdk.module.zb.ZB_RejectDetailsActivity
import com.yj.zbsdk.module.zb.ZB_TaskEvaluationActivity
import com.yj.zbsdk.module.zb.fragment.Zb_StepQrCodeFragment
import com.yj.zbsdk.module.zb.fragment.Zb_StepUrlLinkFragment
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.json.JSONObject

/**
 * A reward (ZB) or install (CPA) task: what it asks, its reward and counts, its steps (text, a link
 * or a QR code), the evaluations of a reward task, keeping it in the collection, and one button for
 * where the user is with it: sign up (status 0), hand it in (1), the rejection (3, 7, 9, 10, 12) or
 * the evaluation of a finished task (4, 13).
 */
class TaskDetailsActivity : AppCompatActivity() {

    /**
     * TaskType value from the intent; ZB, also the default, adds the collect icon and the
     * evaluation link, and CPA switches the detail address.
     */
    private var kind = TaskType.ZB.value
    /**
     * Set in onCreate before any use; a missing extra becomes an empty string.
     */
    private lateinit var taskId: String
    private var orderType = 0
    /**
     * Null until the first good answer; while null, onAction and collect taps do nothing, and show
     * uses it to tell a first load from a reload.
     */
    private var data: ZbTaskDetailsData? = null
    /**
     * Built on first use, so a CPA task, which never touches it, never creates one.
     */
    private val cache by lazy { TaskCache() }
    private lateinit var head: ImageView
    private lateinit var info: TextView
    /**
     * Initialised only for a ZB task; show reads it only under the same kind check, since reading
     * it otherwise would throw.
     */
    private lateinit var collect: ImageView
    private lateinit var action: TextView
    /**
     * Holds step texts and fragment boxes; its child count tells showSteps whether steps were
     * already built.
     */
    private lateinit var steps: LinearLayout
    /**
     * Raw data object of the last answer, kept for what ZbTaskDetailsData lacks: steps and
     * user_amount.
     */
    private var json: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kind = intent.getIntExtra("kind", TaskType.ZB.value)
        taskId = intent.getStringExtra("id") ?: ""
        orderType = intent.getIntExtra("order_type", 0)
        // Sets the content view, so head, info, the ZB extras, steps and action stack top to
        // bottom in this order.
        val column = screenColumn()
        head = ImageView(this)
        column.addView(head)
        info = column.text()
        if (kind == TaskType.ZB.value) {
            collect = ImageView(this)
            collect.setImageResource(R.mipmap.zb_icon_collect_def)
            // Taps before the first answer do nothing; toggleCollect gets the task together with
            // the icon.
            collect.setOnClickListener { data?.let { cache.toggleCollect(it, collect) } }
            column.addView(collect)
            column.button("查看更多评价") {
                val bundle = Bundle()
                // The task id goes under MOBILE_VALUE; evaluation() uses the same key for a whole
                // ZbMyTaskData.
                bundle.putString("MOBILE_VALUE", taskId)
                ActivityStackManager.startActivity(ZB_MoreCvaluationActivity::class.java, bundle)
            }
        }
        steps = LinearLayout(this)
        steps.orientation = LinearLayout.VERTICAL
        column.addView(steps)
        // Label stays empty until show sets it from the status.
        action = column.button("") { onAction() }
        // Called after every view exists, since show writes to each of them.
        load()
    }

    private fun load() {
        // CPA tasks use their own detail address and any other kind the ZB one; the tag lets
        // onDestroy cancel this request.
        Http.post(if (kind == TaskType.CPA.value) ApiUrls.cpaTaskDetailsUrl() else ApiUrls.zbTaskDetailsUrl())
            .tag(this)
            .param("id", taskId)
            .param("order_type", orderType)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    // A failed request and a success with no data object both end in the
                    // expired-task toast and close the screen.
                    val json = if (NetVerifyUtils.isSuccess(response)) JSONObject(response.body()).optJSONObject("data") else null
                    if (json == null) {
                        Toast.makeText(applicationContext, "该任务已失效！", Toast.LENGTH_SHORT).show()
                        finish()
                        return
                    }
                    // Stored before show, because showSteps and evaluation read json rather than
                    // the mapped object.
                    this@TaskDetailsActivity.json = json
                    show(JSONObjectInUtils.getPublicFiled(json, ZbTaskDetailsData::class.java))
                }
            })
    }

    private fun show(details: ZbTaskDetailsData) {
        // Checked before data is replaced, so only the first answer counts as first; reloads from
        // onResume or after sign-up find data set.
        val first = data == null
        data = details
        ImageLoader.getInstance().load(details.head_img, head)
        // is_coin 1 prices in 金币, any other value in 元; price 2.5 with is_coin 0 reads 赏金2.5元.
        val unit = if (details.is_coin == 1) "金币" else "元"
        info.text = "${details.title}\n${details.task_type_info.name}  ${details.app_name}\n" +
            "赏金${details.price}$unit（会员${details.vip_price}$unit）\n剩余${details.balance_count}份，已完成${details.complete_count}份\n" +
            "编号${details.task_no}\n${details.desc}"
        // Sets a class-level code on the step adapter before the steps: "5" when status is 0, "1"
        // for every other status.
        ZB_TaskStepAdapter.setCode(if (details.status == 0) "5" else "1")
        // Status 2 shows under review; anything unlisted, 3, 7, 9, 10, 12 or an unknown value,
        // shows the rejection label.
        action.text = when (details.status) {
            0 -> "报名任务"
            1 -> "提交任务"
            2 -> "审核中"
            4, 13 -> "评价任务"
            else -> "查看驳回详情"
        }
        // Steps build once; a reload updates texts and the button but keeps the steps already
        // shown.
        showSteps()
        if (kind == TaskType.ZB.value) {
            // History gets the task once per screen, on the first answer, not on each reload.
            if (first) cache.addHistory(details)
            // Linear scan of the cached collection for a matching id; three saved entries with
            // this task second give the filled icon.
            val collected = (0 until cache.collectArray.length()).any { cache.collectArray.getJSONObject(it).optString("id") == details.id }
            collect.setImageResource(if (collected) R.mipmap.zb_icon_collect_on else R.mipmap.zb_icon_collect_def)
        }
    }

    /** The task's steps, each with its text and, for a link or a QR code, the step page that serves it. */
    private fun showSteps() {
        // Any child means an earlier load built the steps, and adding the fragments again would
        // duplicate them.
        if (steps.childCount > 0) return
        // Without json or a steps array the section stays empty, so a later load tries again.
        val list = json?.optJSONArray("steps") ?: return
        for (i in 0 until list.length()) {
            val step = list.getJSONObject(i)
            // Numbered from 1: the third entry shows as "3. " followed by its desc.
            steps.text("${i + 1}. ${step.optString("desc")}")
            // Only link and qrcode steps get a page; any other type, or none, shows its text
            // alone.
            val page = when (step.optString("type")) {
                "link" -> Zb_StepUrlLinkFragment.newInstance(step.optString("content"))
                "qrcode" -> Zb_StepQrCodeFragment.newInstance(step.optString("content"))
                else -> null
            } ?: continue
            val box = FrameLayout(this)
            // A fresh id per box, since each fragment container is found by id and several steps
            // may each need one.
            box.id = View.generateViewId()
            steps.addView(box)
            // Allowing state loss lets the add go through even if the answer arrives after state
            // was saved, at the cost of that fragment not being restored.
            supportFragmentManager.beginTransaction().add(box.id, page).commitAllowingStateLoss()
        }
    }

    private fun onAction() {
        // Nothing happens before the first answer has set data.
        val details = data ?: return
        val bundle = Bundle()
        // user_task_id goes to the hand-in and rejection screens.
        bundle.putString("user_task_id", details.user_task_id)
        // Only status 0 falls through to the sign-up request; 2 does nothing, and every other
        // status opens a screen and returns.
        when (details.status) {
            0 -> {}
            1 -> return ActivityStackManager.startActivity(ZB_ReCommitActivity::class.java, bundle)
            2 -> return
            // A finished task goes to evaluation with a ZbMyTaskData built from these details
            // instead of the plain id.
            4, 13 -> return ActivityStackManager.startActivity(ZB_TaskEvaluationActivity::class.java, evaluation(details))
            else -> return ActivityStackManager.startActivity(ZB_RejectDetailsActivity::class.java, bundle)
        }
        // Sign-up sends the same task id together with the kind.
        Http.post(ApiUrls.applyTaskUrl())
            .param("id", taskId)
            .param("kind", kind)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>(this, "报名中") {
                override fun onResponse(response: ResponseData<String, String>) {
                    if (NetVerifyUtils.isSuccess(response)) {
                        // On success the home list is told to refresh through the event bus, and
                        // load fetches the new status for the button.
                        EventBus.get().post("ZB_HOME_REFRESH_KEY", "")
                        load()
                    } else {
                        // On failure the server's msg is shown as is; a missing msg gives an empty
                        // toast.
                        Toast.makeText(applicationContext, JSONObject(response.body()).optString("msg"), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /** The finished task as the evaluation screen reads it. */
    private fun evaluation(details: ZbTaskDetailsData): Bundle {
        // Its id is the user_task_id, not the task id.
        val task = ZbMyTaskData()
        task.id = details.user_task_id
        task.head_img = details.head_img
        // user_amount is not in ZbTaskDetailsData, so it comes from the raw json; without json it
        // is an empty string.
        task.user_amount = json?.optString("user_amount") ?: ""
        // ZbMyTaskData keeps is_coin as a string, so 1 becomes "1".
        task.is_coin = details.is_coin.toString()
        task.task_type_name = details.task_type_info.name
        task.task.title = details.title
        task.task.app_name = details.app_name
        task.task.task_no = details.task_no
        val bundle = Bundle()
        bundle.putSerializable("MOBILE_VALUE", task)
        return bundle
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume, while onCreate's load is still pending; afterwards it
        // refreshes the status on return from a screen onAction opened.
        if (data != null) load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests tagged with this activity, as load's request is, so its answer does not
        // reach a closed screen.
        Http.cancel(this)
    }

    companion object {
        /** Opens a task of kind (TaskType value ZB or CPA), orderType as in OrderType. */
        @JvmStatic
        fun start(kind: Int, taskId: String, orderType: Int) {
            // Extras go under the keys onCreate reads back: kind, id and order_type;
            // ActivityStackManager starts the screen, so start takes no Context.
            val bundle = Bundle()
            bundle.putInt("kind", kind)
            bundle.putString("id", taskId)
            bundle.putInt("order_type", orderType)
            ActivityStackManager.startActivity(TaskDetailsActivity::class.java, bundle)
        }
    }
}
