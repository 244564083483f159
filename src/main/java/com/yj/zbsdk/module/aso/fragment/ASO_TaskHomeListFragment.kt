package com.yj.zbsdk.module.aso.fragment

import sdk.core.lib.kit.refresh.api.RefreshLayout
import sdk.core.lib.kit.refresh.listener.FragmentListener
import sdk.core.lib.kit.refresh.listener.OnRefreshLoadMoreListener
import sdk.core.lib.kit.http.Request
import sdk.core.lib.kit.http.RequestHelper
import sdk.core.lib.kit.http.RequestInfo
import sdk.core.lib.kit.http.ResultCallback
import sdk.core.lib.parser.ResultParser
import sdk.core.lib.parser.StringParser
import sdk.core.lib.mvp.presenter.TaskPresenter
import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseFragment
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.data.aso_home.AsoTaskInfo
import kotlinx.android.synthetic.main.zb_aso_fragment_home_list.*
import kotlin.jvm.JvmStatic

/**
 * aso首页 - 任务列表Fragment
 */
class ASO_TaskHomeListFragment : BaseFragment(), FragmentListener, OnRefreshLoadMoreListener {


    val mPresernter by lazy {
        TaskPresenter(activity!!)
    }

    /**
     * Needs an attached activity; first used in initView.
     */
    val mAdapter by lazy {
        val data = ArrayList<Any>()

        val adapter = ZB_TaskAllListAdapter(activity!!, data).apply {
            setListenr(TaskItemClickListener())
        }

        adapter
    }

    // 下一次加载的页码
    var page = 1


    /**
     * 注册本地广播,刷新数据的
     */
    private fun register() {
        // Any post under this key reruns the pull-to-refresh flow; the registration is bound to
        // this fragment.
        EventBus.get().register("ZB_HOME_REFRESH_KEY", "", object : EventBus.Callback<String?>() {
            override fun invoke(p1: String?) {
                refresh.autoRefresh()
            }
        }).bind(this)
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_aso_fragment_home_list
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun initData() {
        refresh.autoRefresh()
    }

    override fun initListener() {
        // Load-more does not fire while the list is shorter than the screen.
        refresh.setEnableLoadMoreWhenContentNotFull(false)
        refresh.setOnLoadMoreListener(this)
        refresh.setOnRefreshListener(this)
        register()
    }


    override fun initView() {
        mRecyclerView.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        RequestHelper.cancel("ZB_TASK_POST_INFO_HOME_LIST")
        RequestHelper.cancel("GET_ASO_TASK_LIST")
    }

    /**
     * Refresh is switched off until the page arrives, so a refresh cannot reset page or the list
     * while an append is in flight. The list is fetched whatever the outer request returns.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

        RequestHelper.request("ZB_TASK_POST_INFO_HOME_LIST")
                .converter(StringParser())
                .parser(ResultParser())
                .callback(object : ResultCallback<Boolean?, Boolean?>() {
                    override fun onCompleted(request: Request<*>?, result: Boolean?, result2: Boolean?, info: RequestInfo?, isLocalError: Boolean, isHttpError: Boolean) {
                        refreshLayout.setEnableRefresh(false)

                        SDKManager.get().getAsoTaskList(page, "", object : SDKManager.AsoTaskListListener {
                            override fun onLoaded(info: AsoTaskInfo?) {
                                // A null result leaves page unchanged, so the next load-more asks
                                // for the same page again.
                                if (info == null) {
                                    refreshLayout.finishLoadMore(false)
                                } else {

                                    mAdapter.addData(info.zbTaskInfoData.toMutableList())

                                    // For example, currentPage 2 of totalPage 3 leaves load-more
                                    // open; 3 of 3 ends it.
                                    if (info.currentPage < info.totalPage) {
                                        refreshLayout.finishLoadMore(true)
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData()
                                    }

                                    // Advanced only after a page was appended: after a refresh
                                    // page is 2, and each successful load-more moves it on by one.
                                    ++page;
                                }
                                refreshLayout.setEnableRefresh(true)
                            }
                        })


                    }
                })
                .build()
                .perform()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        RequestHelper.request("ZB_TASK_POST_INFO_HOME_LIST")
                .converter(StringParser())
                .parser(ResultParser())
                .callback(object : ResultCallback<Boolean?, Boolean?>() {
                    override fun onCompleted(request: Request<*>?, result: Boolean?, result2: Boolean?, info: RequestInfo?, isLocalError: Boolean, isHttpError: Boolean) {
                        // Restarts from the first page; the list is replaced below, not appended.
                        page = 1

                        refreshLayout.setEnableLoadMore(false)
                        SDKManager.get().getAsoTaskList(page, "", object : SDKManager.AsoTaskListListener {
                            override fun onLoaded(info: AsoTaskInfo?) {

                                if (info != null) {
                                    mAdapter.setList(info.zbTaskInfoData.toMutableList())

                                    // Only the last page closes load-more here; otherwise it stays
                                    // available.
                                    if (!(info.currentPage < info.totalPage)) {
                                        refreshLayout.finishLoadMoreWithNoMoreData()
                                    }

                                    ++page;
                                }
                                // Runs whether or not data arrived, so load-more and the refresh
                                // indicator are never left stuck.
                                refreshLayout.setEnableLoadMore(true)
                                refreshLayout.finishRefresh()
                            }
                        })
                    }

                })
                .build()
                .perform()
    }

    /**
     * 1 gives the coin unit; every other value gives yuan.
     */
    fun getUnit(is_coin: Int): String {
        return if (is_coin == 1) "金币" else "元"
    }

    companion object {
        @JvmStatic
        fun newInstance(): ASO_TaskHomeListFragment {
            return ASO_TaskHomeListFragment()
        }
    }


    interface TypeListener {
        fun onTypeSelected(type: Int)
    }


}
