/*
 * Shows the details of a rejected task whose id arrives as an intent extra. The three adapters are
 * built with empty lists when the activity is constructed, and initView attaches them to their
 * lists. initData then fetches the details with the stored token, parses them into data and the
 * employer fields, and sets which status badge and action bar show. It also fills the header and
 * hands the audit history and the split commit content to the adapters. onClick sends taps to the
 * chat, task-detail, resubmit or appeal screens, and does nothing until a successful response has
 * assigned data.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.core.image.ImageLoader

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_RejectAuditImgAdapter
import com.yj.zbsdk.adapter.ZB_RejectAuditRecordAdapter
import com.yj.zbsdk.adapter.ZB_RejectAuditTextAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.data.zb_reject_details.ZbHistoryDTO
import com.yj.zbsdk.data.zb_reject_details.ZbUserCommitContentDTO
import com.yj.zbsdk.data.zb_reject_details.Zb_RejectDetailsData
import com.yj.zbsdk.dialog.LaunchAppealTipsDialog

import org.json.JSONObject

/**
 * Holds the parsed response in data and the employer fields, which the success callback sets
 * together so onClick can rely on both.
 */
class ZB_RejectDetailsActivity : BaseActivity(){

    companion object {
        /**
         * Extra key for the task id. user_task_id reads it lazily, on first access, which happens
         * when initData builds the request URL.
         */
        const val USER_TASK_ID = "user_task_id"
    }
    // 接收上一个页面数据
    val user_task_id by lazy { intent.getStringExtra(USER_TASK_ID) }
    /**
     * The findViewById lookups below depend on the ids in this layout.
     */
    override fun onBindLayout(): Int {
        return R.layout.zb_activity_reject_details
    }

    /**
     * Only a successful response assigns data and the employer fields. On any other response
     * nothing is set, and onClick ignores taps until data is assigned.
     */
    override fun initData() {
        // The task id is appended directly to the endpoint. A missing extra is null, and Kotlin
        // string concatenation turns that into the text "null".
        Http.get(ApiUrls.rejectDetailsUrl()+user_task_id)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String?>(){
                override fun onResponse(response: ResponseData<String?, String?>) {
                    if (NetVerifyUtils.isSuccess(response)){
                        // The payload is read from the "data" object of the response body.
                        val dataJson = JSONObject(response.body()).optJSONObject("data")
                        data = JSONObjectInUtils.getPublicFiled(
                            dataJson, Zb_RejectDetailsData::class.java
                        ) as Zb_RejectDetailsData
                        // Copied into separate fields so onClick can pass them to the chat screen.
                        employer_id = data.employ_id
                        employer_name = data.employ_name
                        employer_head_img = data.employ_head_img
                        // The two lists are parsed from their own JSON arrays and replace whatever
                        // getPublicFiled placed in those fields.
                        data.history = JSONObjectInUtils.getArrayList(dataJson.optJSONArray("history"),
                            ZbHistoryDTO::class.java
                        )
                        data.user_commit_content = JSONObjectInUtils.getArrayList(dataJson.optJSONArray("user_commit_content"),
                            ZbUserCommitContentDTO::class.java
                        )
                        // Status chooses between a badge image and the bottom action bar. Status 3
                        // or 5 hides the badge and shows the bar with ll1 hidden and btnComplaint2
                        // shown. An unlisted status such as 1 shows the bar with ll1 visible and
                        // btnComplaint2 hidden. 10, 7, 12, 13 and 16 show a badge and hide the
                        // bar, leaving ll1 and btnComplaint2 as they were.
                        when(data.status){
                            3, 5 -> {
                                findViewById<ImageView>(R.id.iv_status).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll1).visibility = View.GONE
                                findViewById<TextView>(R.id.btnComplaint2).visibility = View.VISIBLE}
                            10 -> {
                                // 已撤销
                                findViewById<ImageView>(R.id.iv_status).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.zb_chexiao_icon)
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            }
                            7 -> {
                                findViewById<ImageView>(R.id.iv_status).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.zb_baisu_icon)
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE}
                            13, 16, 12 -> {
                                findViewById<ImageView>(R.id.iv_status).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.zb_shengsu_icon)
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE}
                            else -> {
                                findViewById<ImageView>(R.id.iv_status).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll1).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.btnComplaint2).visibility = View.GONE
                            }
                        }
                        ImageLoader.getInstance().load(data.user_head_img, findViewById<RoundedImageView>(R.id.img_head))
                        findViewById<TextView>(R.id.tv_titlte).text = data.user_name
                        findViewById<TextView>(R.id.tv_commit_time).text = data.last_commit_time
                        ImageLoader.getInstance().load(data.employ_head_img, findViewById<RoundedImageView>(R.id.img_task))
                        findViewById<TextView>(R.id.tv_task_title).text = data.task_title
                        findViewById<TextView>(R.id.tv_price).text = data.user_amount
                        // Only is_coin equal to 1 picks the first unit label. Any other value, 0
                        // included, picks the second.
                        findViewById<TextView>(R.id.tv_price_unit).text = if (data.is_coin == 1) "金币" else "元"
                        findViewById<TextView>(R.id.item_type_name).text = data.task_type_name
                        findViewById<TextView>(R.id.item_app_name).text = data.task_app_name
                        findViewById<TextView>(R.id.tv_no).text = "编号"+data.task_id
                        // 审核记录数据
                        mAdapter.setList(data.history)
                        // 任务信息
                        val mImgData = data.user_commit_content.filter { it.id == 1 }
                        val mTextData = data.user_commit_content.filter { it.id == 2 }
                        // Each section and its divider are hidden when its list is empty, so no
                        // blank block is left.
                        if (mImgData.isNotEmpty()) {
                            findViewById<View>(R.id.view1).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_img).visibility = View.VISIBLE
                        } else {
                            findViewById<View>(R.id.view1).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_img).visibility = View.GONE
                        }
                        if (mTextData.isNotEmpty()) {
                            findViewById<View>(R.id.view2).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_txt).visibility = View.VISIBLE
                        } else {
                            findViewById<View>(R.id.view2).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_txt).visibility = View.GONE

                        }
                        // The filtered results are handed over as new mutable lists, replacing the
                        // adapters' initial empty contents.
                        mImgAdapter.setList(mImgData.toMutableList())
                        mTextAdapter.setList(mTextData.toMutableList())
                    }
                }

            })
    }

    /**
     * Reading this before a successful response throws UninitializedPropertyAccessException, which
     * is why onClick checks isInitialized first.
     */
    lateinit var data: Zb_RejectDetailsData
    // 用于聊天页面传递参数
    lateinit var employer_id: String
    lateinit var employer_name: String
    lateinit var employer_head_img: String
    /**
     * The audit record and text lists scroll vertically, while the image list scrolls
     * horizontally.
     */
    override fun initView() {
        findViewById<RecyclerView>(R.id.mRvAuditRecord).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.mRvAuditRecord).adapter = mAdapter
        findViewById<RecyclerView>(R.id.mImgRv).layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.mImgRv).adapter = mImgAdapter
        findViewById<RecyclerView>(R.id.mTvRv).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.mTvRv).adapter = mTextAdapter
    }
    /**
     * Property initializers run when the activity is constructed, so these adapters already exist
     * when initView attaches them.
     */
    val mAdapter = ZB_RejectAuditRecordAdapter(this,ArrayList())
    val mImgAdapter = ZB_RejectAuditImgAdapter(this, arrayListOf())
    val mTextAdapter = ZB_RejectAuditTextAdapter(this,arrayListOf())

    /**
     * The guard only tests data. The employer fields are assigned in the same success branch right
     * after it, so they are set whenever data is.
     */
    fun onClick(view:View) = if (!::data.isInitialized) Unit else when(view.id) {
        // Employer id, name and head image are passed to the chat screen under the same keys they
        // are named by here.
        R.id.btnOfferReward -> {
            val bundle = Bundle()
            bundle.putSerializable("employer_id",employer_id)
            bundle.putSerializable("employer_name",employer_name)
            bundle.putSerializable("employer_head_img",employer_head_img)
            ActivityStackManager.startActivity(ZB_ChatOtherActivity::class.java,bundle)
        }
        R.id.myTaskDetails -> {
            // Opens the task details for this user task as a MYORDER order type.
            SDKManager.get().startZBaonTaskDetailsWithUI(data.user_task_id, OrderType.MYORDER.value)
        }
        R.id.btnReSubmit -> {
            // 重新提交
            if (data.commit_count <= 2) {
                val bundle = Bundle()
                bundle.putSerializable("user_task_id",data.user_task_id)
                ActivityStackManager.startActivity(ZB_ReCommitActivity::class.java,bundle)
            }else {
                // The toast uses the application context rather than this activity.
                Toast.makeText(ActivityStackManager.getApplication(),"您已经多次提交失败，无法再次提交，如对任务有疑问，请发起申诉",
                    Toast.LENGTH_SHORT).show()
            }
        }
        // Both complaint buttons share one path, whichever of them the status branch made visible.
        R.id.btnComplaint,R.id.btnComplaint2 -> {
            val doing = data.doing
            // When doing is true, the appeal chat opens directly. Otherwise a tips dialog appears
            // first, and the appeal-reason screen opens only on confirm.
            if (doing){
                val bundle = Bundle()
                // This path passes the id from the intent extra, whereas resubmit passes
                // data.user_task_id.
                bundle.putSerializable("user_task_id",user_task_id)
                ActivityStackManager.startActivity(ZB_AppealChatActivity::class.java,bundle)
            }else{
                LaunchAppealTipsDialog.builder(this)
                    .addConfirmListener(object : LaunchAppealTipsDialog.ConfirmCallback {
                        override fun onConfirm() {
                            val bundle = Bundle()
                            bundle.putSerializable("user_task_id",user_task_id)
                            ActivityStackManager.startActivity(ZB_AddAppealReasonActivity::class.java,bundle)
                        }
                    }).show()
            }
        }
        else -> {}
    }
}
