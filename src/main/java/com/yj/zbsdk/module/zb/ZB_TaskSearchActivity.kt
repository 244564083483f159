/*
 * Hosts the task search screen: initData attaches a lazily built ZB_TaskAllListAdapter to
 * mRecyclerView, and tapping a row opens that task's details through SDKManager.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.constant.OrderType

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.data.ZbTaskInfoData

import kotlinx.android.synthetic.main.zb_activity_task_search.*

// 搜索任务
class ZB_TaskSearchActivity : BaseActivity() {


    // The adapter starts with an empty list; its click handler casts each item to ZbTaskInfoData
    // and opens that task's details with the ORDER order type.
    val mAdapter by lazy {
        ZB_TaskAllListAdapter(this@ZB_TaskSearchActivity, ArrayList<Any>()).apply {
            listenr = object : ZB_TaskAllListAdapter.OnItemClickListener {
                override fun <T : Any?> onItemClick(data: T, position: Int) {
                    SDKManager.get().startZBaonTaskDetailsWithUI(
                        (data as ZbTaskInfoData).id, OrderType.ORDER.value
                    )
                }
            }
        }
    }


    override fun onBindLayout(): Int {
        return R.layout.zb_activity_task_search
    }

    override fun initData() {
        mRecyclerView.adapter = mAdapter
    }

}
