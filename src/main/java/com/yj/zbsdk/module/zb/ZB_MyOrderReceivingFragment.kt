/*
 * Shows a paged list of the user's tasks, filtered by the status given to newInstance, inside a
 * pull-to-refresh layout. initData wires the layout and adapter, starts an automatic refresh and
 * subscribes to the list refresh event. onRefresh reloads from page 1 and onLoadMore appends the
 * next page, both through SDKManager.getZbMyTaskList. The shared page counter is advanced after
 * each non-null response, so it always names the next page to request. Each request disables the
 * opposite gesture until its response arrives, so a refresh and a load-more never run together.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.Http
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yj.zbsdk.core.presenter.AppealPresenter

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_MyTaskListAdapter1
import com.yj.zbsdk.core.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskInfo

class ZB_MyOrderReceivingFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Created lazily and also used by TaskItemListener to cancel tasks.
     */
    val mPresenter: AppealPresenter by lazy { AppealPresenter(activity) }
    val mAdapter: ZB_MyTaskListAdapter1 by lazy {
        // activity!! means the adapter must first be touched while the fragment is attached.
        val adapter = ZB_MyTaskListAdapter1(activity!!, ArrayList<ZbMyTaskData>())
        adapter.setListener(TaskItemListener(adapter, this))
        adapter
    }
    var page: Int = 1
    /**
     * Null when the fragment was built without arguments; it is passed to the request unchanged.
     */
    val status: String? by lazy { arguments?.getString("status") }

    companion object {
        @JvmStatic
        fun newInstance(status: String): ZB_MyOrderReceivingFragment {
            val fragment = ZB_MyOrderReceivingFragment()
            val bundle = Bundle()
            bundle.putString("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        // Requires the view to exist already, so this must run after the layout is created.
        val rootView = view!!
        rootView.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).apply {
            setEnableLoadMoreWhenContentNotFull(false)
            setOnLoadMoreListener(this@ZB_MyOrderReceivingFragment)
            setOnRefreshListener(this@ZB_MyOrderReceivingFragment)
            rootView.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
            // Fires onRefresh, which loads page 1.
            autoRefresh()
        }
        register()
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_fragment_zb_my_order_receiving
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending list requests so their callbacks do not reach a destroyed fragment.
        Http.cancel("GET_ZB_MY_TASK_LIST")
        Http.cancel(SDKManager.get())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.setEnableRefresh(false)
        SDKManager.get().getZbMyTaskList(
            page,
            status,
            object : SDKManager.ZbMyTaskListListener {
                override fun onLoaded(info: ZbMyTaskInfo?) {
                    // A null result counts as a failure, and page is not advanced, so the next
                    // load-more requests the same page again.
                    if (info == null) {
                        refreshLayout.finishLoadMore(false)
                    } else {
                        mAdapter.addData(info.zbMyTaskData)
                        // Example: currentPage 2 of totalPage 3 leaves more to load, while 3 of 3
                        // shows the no-more-data footer.
                        if (info.currentPage < info.totalPage) {
                            refreshLayout.finishLoadMore(true)
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        page++
                    }
                    refreshLayout.setEnableRefresh(true)
                }
            }
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshLayout.setEnableLoadMore(false)
        SDKManager.get().getZbMyTaskList(
            page,
            status,
            object : SDKManager.ZbMyTaskListListener {
                override fun onLoaded(info: ZbMyTaskInfo?) {
                    info?.let {
                        mAdapter.setList(it.zbMyTaskData)
                        // When the first page is also the last, the footer shows no more data
                        // right away.
                        if (it.currentPage >= it.totalPage) {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // After page 1 loads, page becomes 2, ready for the first load-more.
                        page++
                    }
                    refreshLayout.setEnableLoadMore(true)
                    refreshLayout.finishRefresh()
                }
            }
        )
    }

    // Reloads the list whenever a list refresh event is posted
    fun register() {
        // Also receives the event that TaskItemListener posts after a successful cancel.
        EventBus.get().register("ZB_LIST_REFRESH_KEY", String(), object : EventBus.Callback<String> {
            override fun invoke(value: String) {
                onRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
            }
        }).bind(this)
    }

}
