/*
 * Lists the tasks stored under the "myHistory" cache key as browsing history. Tapping a row opens
 * that task's detail screen with the ORDER type value.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.constant.OrderType
import app.appeal.TaskCache
import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.ZbTaskInfoData
import kotlinx.android.synthetic.main.zb_activity_browsing_history.*

class ZB_BrowsingHistoryActivity : BaseActivity() {

    val mAdapter: ZB_TaskAllListAdapter  by lazy {ZB_TaskAllListAdapter(this,
            mutableListOf()).apply {
        listenr = ItemClickListener()
    }}

    val mCachePresenter by lazy { TaskCache() }

    // Opens details only when the clicked item is a ZbTaskInfoData, using its id. Any other item
    // type is ignored.
    private class ItemClickListener : ZB_TaskAllListAdapter.OnItemClickListener {
        override fun <T> onItemClick(data: T, position: Int) {
            if (data is ZbTaskInfoData) {
                SDKManager.get().startZBaonTaskDetailsWithUI(data.id, OrderType.ORDER.value)
            }
        }
    }

    override fun initData() {
        mRecyclerView.adapter = mAdapter
        // A null array means no history is stored, and the list stays empty.
        val historyArray = mCachePresenter.cache.getAsJSONArray("myHistory")
        if (historyArray != null) {
            val history = JSONObjectInUtils.getArrayList(historyArray, ZbTaskInfoData::class.java)
            mAdapter.setList(history.toMutableList())
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_browsing_history
    }
}
