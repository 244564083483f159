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
import com.yj.zbsdk.data.zb_taskdetails.ZbTaskDetailsData
import com.yj.zbsdk.module.zb.ZB_MoreCvaluationActivity
import com.yj.zbsdk.module.zb.ZB_ReCommitActivity
import org.json.JSONObject

/**
 * A reward (ZB) or install (CPA) task: what it asks, its reward and counts, the evaluations of a
 * reward task, keeping it in the collection, and one button that signs up (status 0) or goes on to
 * hand it in (status 1).
 */
class TaskDetailsActivity : AppCompatActivity() {

    private var kind = TaskType.ZB.value
    private lateinit var taskId: String
    private var orderType = 0
    private var data: ZbTaskDetailsData? = null
    private val cache by lazy { TaskCache() }
    private lateinit var head: ImageView
    private lateinit var info: TextView
    private lateinit var collect: ImageView
    private lateinit var action: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kind = intent.getIntExtra("kind", TaskType.ZB.value)
        taskId = intent.getStringExtra("id") ?: ""
        orderType = intent.getIntExtra("order_type", 0)
        val column = screenColumn()
        head = ImageView(this)
        column.addView(head)
        info = column.text()
        if (kind == TaskType.ZB.value) {
            collect = ImageView(this)
            collect.setImageResource(R.mipmap.zb_icon_collect_def)
            collect.setOnClickListener { data?.let { cache.toggleCollect(it, collect) } }
            column.addView(collect)
            column.button("查看更多评价") {
                val bundle = Bundle()
                bundle.putString("MOBILE_VALUE", taskId)
                ActivityStackManager.startActivity(ZB_MoreCvaluationActivity::class.java, bundle)
            }
        }
        action = column.button("") { onAction() }
        load()
    }

    private fun load() {
        Http.post(if (kind == TaskType.CPA.value) ApiUrls.cpaTaskDetailsUrl() else ApiUrls.zbTaskDetailsUrl())
            .tag(this)
            .param("id", taskId)
            .param("order_type", orderType)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    val json = if (NetVerifyUtils.isSuccess(response)) JSONObject(response.body()).optJSONObject("data") else null
                    if (json == null) {
                        Toast.makeText(applicationContext, "该任务已失效！", Toast.LENGTH_SHORT).show()
                        finish()
                        return
                    }
                    show(JSONObjectInUtils.getPublicFiled(json, ZbTaskDetailsData::class.java))
                }
            })
    }

    private fun show(details: ZbTaskDetailsData) {
        data = details
        ImageLoader.getInstance().load(details.head_img, head)
        val unit = if (details.is_coin == 1) "金币" else "元"
        info.text = "${details.title}\n${details.task_type_info.name}  ${details.app_name}\n" +
            "赏金${details.price}$unit（会员${details.vip_price}$unit）\n剩余${details.balance_count}份，已完成${details.complete_count}份\n" +
            "编号${details.task_no}\n${details.desc}"
        ZB_TaskStepAdapter.setCode(if (details.status == 0) "5" else "1")
        action.text = if (details.status == 0) "报名任务" else "提交任务"
        if (kind == TaskType.ZB.value) {
            cache.addHistory(details)
            val collected = (0 until cache.collectArray.length()).any { cache.collectArray.getJSONObject(it).optString("id") == details.id }
            collect.setImageResource(if (collected) R.mipmap.zb_icon_collect_on else R.mipmap.zb_icon_collect_def)
        }
    }

    private fun onAction() {
        val details = data ?: return
        if (details.status != 0) {
            val bundle = Bundle()
            bundle.putString("user_task_id", details.user_task_id)
            ActivityStackManager.startActivity(ZB_ReCommitActivity::class.java, bundle)
            return
        }
        Http.post(ApiUrls.applyTaskUrl())
            .param("id", taskId)
            .param("kind", kind)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>(this, "报名中") {
                override fun onResponse(response: ResponseData<String, String>) {
                    if (NetVerifyUtils.isSuccess(response)) {
                        EventBus.get().post("ZB_HOME_REFRESH_KEY", "")
                        load()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        Http.cancel(this)
    }

    companion object {
        /** Opens a task of kind (TaskType value ZB or CPA), orderType as in OrderType. */
        @JvmStatic
        fun start(kind: Int, taskId: String, orderType: Int) {
            val bundle = Bundle()
            bundle.putInt("kind", kind)
            bundle.putString("id", taskId)
            bundle.putInt("order_type", orderType)
            ActivityStackManager.startActivity(TaskDetailsActivity::class.java, bundle)
        }
    }
}
