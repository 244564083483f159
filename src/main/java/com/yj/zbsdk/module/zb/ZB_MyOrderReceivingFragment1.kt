/*
 * Shows a paged, pull-to-refresh list of the user's tasks, filtered by a status string passed in
 * through newInstance. initData wires the SmartRefreshLayout to this fragment's onRefresh and
 * onLoadMore, which share the page counter: a refresh fetches page 1 and leaves page at 2, and
 * each successful load-more fetches the current page and advances it. Tapping an item either
 * confirms and cancels the task through AppealPresenter and then refreshes, or opens a detail
 * screen chosen by the task kind. The list also refreshes on a bus event and whenever the fragment
 * becomes visible after the first time.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.Http
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yj.zbsdk.core.constant.OrderType
import com.yj.zbsdk.core.presenter.AppealPresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_MyTaskListAdapter1
import com.yj.zbsdk.core.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.sp.SPUtils
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskInfo
import com.yj.zbsdk.dialog.NoticeDialog
import java.util.ArrayList
import kotlinx.android.synthetic.main.zb_fragment_zb_my_order_receiving.*

class ZB_MyOrderReceivingFragment1 : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    override fun isLazyLoad(): Boolean {
        return true;
    }
    // Read lazily from the arguments set in newInstance, and passed unchanged to every list
    // request; it is null if the fragment was created without arguments.
    val status: String? by lazy { arguments?.getString("status") }
    val mPresenter by lazy {
        AppealPresenter(activity)
    }
    val mAdapter by lazy {
        // Built on first use, which is in initData, so the fragment must already be attached to an
        // activity at that point.
        ZB_MyTaskListAdapter1(activity!!, ArrayList<ZbMyTaskData>()).apply {
            setListener(object : ZB_MyTaskListAdapter1.ItemClickListener {
                override fun <T : Any?> onItemClick(view: View, item: T, position: Int) {
                    val task = item as ZbMyTaskData
                    when (view.id) {
                        R.id.btnGiveUp -> {
                            // The confirm dialog comes first, and the list reloads from page 1
                            // only after the presenter reports success.
                            NoticeDialog.builder(this@apply.context).addTitle("温馨提示").addDesc("确认放弃该任务么？")
                                    .addConfirmListener("确定", object : NoticeDialog.ConfirmListener {
                                        override fun onConfirm() {
                                            mPresenter.cancelTask(task.id, object : AppealPresenter.AppealListener {
                                                override fun onSuccess() {
                                                    // Reset the stored install time of the abandoned task
                                                    SPUtils.getInstance().put("aso_install_time_" + task.task_id, -1L)
                                                    onRefresh(mRefreshLayout)
                                                }
                                            })
                                        }
                                    }).show()
                        }
                        else -> {
                            // Each kind value from "1" to "4" opens its own detail screen in
                            // my-order mode; any other value makes the tap do nothing.
                            if(task.task_kind=="1"){
                                SDKManager.get().startZBaonTaskDetailsWithUI(task.id,OrderType.MYORDER.value)
                            }
                            if(task.task_kind=="2"){
                                SDKManager.get().startAsoTaskDetailsWithUI(task.id,OrderType.MYORDER.value)
                            }
                            if(task.task_kind=="3"){
                                SDKManager.get().startCpaTaskDetailsWithUI(task.id,OrderType.MYORDER.value)
                            }
                            if(task.task_kind=="4"){
                                SDKManager.get().startCplTaskDetailsWithUI(task.id,OrderType.MYORDER.value)
                            }
                        }
                    }
                }
            })
        }
    }
    // The next page that onLoadMore will request.
    var page = 1
    // Counts onVisible calls.
    var num=0

    override fun initData() {
        // Load-more stays off while the content does not fill the view, so a short first page
        // cannot trigger it.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setOnRefreshListener(this)
        mRecyclerView.adapter = mAdapter
        mRefreshLayout.autoRefresh()
        register()
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_fragment_zb_my_order_receiving
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests tagged with the list key or with the SDKManager instance are cancelled
        // here.
        Http.cancel("GET_ZB_MY_TASK_LIST")
        Http.cancel(SDKManager.get())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Refresh is blocked until this reply arrives, so the two requests cannot overlap on page
        // and the list.
        refreshLayout.setEnableRefresh(false)
        SDKManager.get().getZbMyTaskList(page, status, object : SDKManager.ZbMyTaskListListener {
            override fun onLoaded(info: ZbMyTaskInfo?) {
                // A null reply leaves page unchanged, so the next load-more asks for the same page
                // again.
                if (info == null) {
                    refreshLayout.finishLoadMore(false)
                } else {
                    mAdapter.addData(info.zbMyTaskData)
                    // For example, after a refresh page is 2; a reply of page 2 of 3 keeps loading
                    // enabled and sets page to 3, and page 3 of 3 ends with no more data.
                    if (info.currentPage < info.totalPage) {
                        refreshLayout.finishLoadMore(true)
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    page++
                }
                refreshLayout.setEnableRefresh(true)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more is disabled during the refresh and re-enabled after the reply, whether or not
        // data came back.
        refreshLayout.setEnableLoadMore(false)
        SDKManager.get().getZbMyTaskList(1, status, object : SDKManager.ZbMyTaskListListener {
            override fun onLoaded(info: ZbMyTaskInfo?) {
                if (info != null) {
                    mAdapter.setList(info.zbMyTaskData)
                    // Setting 1 and then incrementing leaves page at 2, the next page for
                    // load-more to fetch; a null reply keeps the old list and page.
                    page = 1
                    // When more pages remain nothing extra is done; on the last page the footer is
                    // marked as having no more data.
                    if (info.currentPage < info.totalPage) {
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    page++
                }
                refreshLayout.setEnableLoadMore(true)
                refreshLayout.finishRefresh()
            }
        })
    }

    override fun onVisible() {
        super.onVisible()
        // The first visibility is covered by initData; later ones reload the list
        if(num!=0){
            mRefreshLayout.autoRefresh()
        }
        num++
    }
    fun register() {
        // Any event on this key reloads the list from page 1; the registration is bound to this
        // fragment.
        EventBus.get().register("ZB_LIST_REFRESH_KEY", "", object : EventBus.Callback<String> {
            override fun invoke(t: String) {
                onRefresh(mRefreshLayout)
            }
        }).bind(this)

    }
    companion object {
        @JvmStatic
        fun newInstance(status: String): ZB_MyOrderReceivingFragment1 {
            val fragment = ZB_MyOrderReceivingFragment1()
            val bundle = Bundle()
            bundle.putString("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
