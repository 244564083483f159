/*
 * Shows a paged list of ASO tasks with pull-to-refresh and load-more. Both gestures first run a
 * ChainRequest tagged ZB_TASK_POST_INFO_HOME_LIST with a leading and a trailing operator, and only
 * in its onCompleted fetch a page through SDKManager.getAsoTaskList. Refresh replaces the adapter
 * data with page 1, load-more appends the page held in page, and each successful fetch advances
 * page by one. While one gesture's fetch runs, the other gesture is disabled. A
 * ZB_HOME_REFRESH_KEY event on EventBus starts an automatic refresh.
 */
package com.yj.zbsdk.module.aso.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yj.zbsdk.core.chain.ChainStep
import com.yj.zbsdk.core.chain.ChainRequest
import com.yj.zbsdk.core.chain.ChainContext
import com.yj.zbsdk.core.chain.ChainCallback
import com.yj.zbsdk.core.chain.TrailingChainOperator
import com.yj.zbsdk.core.chain.LeadingChainOperator
import com.yj.zbsdk.core.presenter.AppealPresenter
import com.yj.zbsdk.core.net.Http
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
class ASO_TaskHomeListFragment : BaseFragment(), OnLoadMoreListener, OnRefreshLoadMoreListener {


    val mPresernter by lazy {
        AppealPresenter(activity!!)
    }

    /**
     * Built on first use with an empty list, so the fragment must be attached to an activity by
     * then; item taps go to TaskItemClickListener.
     */
    val mAdapter by lazy {
        val data = ArrayList<Any>()

        val adapter = ZB_TaskAllListAdapter(activity!!, data).apply {
            listenr = TaskItemClickListener()
        }

        adapter
    }

    // 下一次加载的页码
    var page = 1


    /**
     * 注册本地广播,刷新数据的
     */
    private fun register() {
        EventBus.get().register("ZB_HOME_REFRESH_KEY", "", object : EventBus.Callback<String?> {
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
        // Keeps load-more from firing when the loaded items do not fill the screen.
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
        // Cancels both the chain by its tag and the HTTP request tagged GET_ASO_TASK_LIST when the
        // fragment goes away.
        ChainRequest.cancel("ZB_TASK_POST_INFO_HOME_LIST")
        Http.cancel("GET_ASO_TASK_LIST")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        ChainRequest.create("ZB_TASK_POST_INFO_HOME_LIST")
                .add(LeadingChainOperator())
                .add(TrailingChainOperator())
                .callback(object : ChainCallback<Boolean?, Boolean?>() {
                    // The step results and status flags are ignored; the page fetch starts
                    // whenever the chain completes.
                    override fun onCompleted(step: ChainStep<*>?, first: Boolean?, last: Boolean?, context: ChainContext?, lastCompleteStatus: Boolean, allCompleteStatus: Boolean) {
                        // Refresh is turned off while the next page loads and turned back on after
                        // either outcome.
                        refreshLayout.setEnableRefresh(false)

                        SDKManager.get().getAsoTaskList(page, "", object : SDKManager.AsoTaskListListener {
                            override fun onLoaded(info: AsoTaskInfo?) {
                                if (info == null) {
                                    refreshLayout.finishLoadMore(false)
                                } else {

                                    mAdapter.addData(info.zbTaskInfoData.toMutableList())

                                    // For example, currentPage 2 of totalPage 3 leaves load-more
                                    // open, while currentPage 3 of 3 marks the list as having no
                                    // more data.
                                    if (info.currentPage < info.totalPage) {
                                        refreshLayout.finishLoadMore(true)
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData()
                                    }

                                    // Only a non-null result advances page, so after a failed load
                                    // the same page is requested again.
                                    ++page;
                                }
                                refreshLayout.setEnableRefresh(true)
                            }
                        })


                    }
                })
                .build()
                .start()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        ChainRequest.create("ZB_TASK_POST_INFO_HOME_LIST")
                .add(LeadingChainOperator())
                .add(TrailingChainOperator())
                .callback(object : ChainCallback<Boolean?, Boolean?>() {
                    override fun onCompleted(step: ChainStep<*>?, first: Boolean?, last: Boolean?, context: ChainContext?, lastCompleteStatus: Boolean, allCompleteStatus: Boolean) {
                        refreshLayout.setEnableLoadMore(false)
                        SDKManager.get().getAsoTaskList(1, "", object : SDKManager.AsoTaskListListener {
                            override fun onLoaded(info: AsoTaskInfo?) {

                                if (info != null) {
                                    mAdapter.setList(info.zbTaskInfoData.toMutableList())
                                    // Resetting to 1 and then incrementing leaves page at 2, so
                                    // the next load-more asks for the second page; a null result
                                    // leaves page unchanged.
                                    page = 1

                                    if (!(info.currentPage < info.totalPage)) {
                                        refreshLayout.finishLoadMoreWithNoMoreData()
                                    }

                                    ++page;
                                }
                                refreshLayout.setEnableLoadMore(true)
                                // The refresh animation is finished whether or not data arrived.
                                refreshLayout.finishRefresh()
                            }
                        })
                    }

                })
                .build()
                .start()
    }

    /**
     * An is_coin of 1 gives the coin label; any other value gives the yuan label.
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
