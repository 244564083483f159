/*
 * Shows a paged list of ASO tasks inside a pull-to-refresh layout. A refresh and a load-more each
 * first run a chain request named ZB_TASK_POST_INFO_HOME_LIST. When that chain completes, its
 * callback fetches a page through SDKManager.getAsoTaskList. A refresh replaces the adapter's
 * items and a load-more appends to them. Both paths share the `page` counter, and each one
 * switches off the other gesture while its request runs. Every onResume starts a refresh, and
 * onDestroy cancels the chain and the HTTP requests.
 */
package com.yj.zbsdk.module.aso

import com.yj.zbsdk.core.net.Http
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yj.zbsdk.core.chain.ChainStep
import com.yj.zbsdk.core.chain.ChainCallback
import com.yj.zbsdk.core.chain.ChainRequest
import com.yj.zbsdk.core.chain.ChainContext
import com.yj.zbsdk.core.chain.LeadingChainOperator
import com.yj.zbsdk.core.chain.TrailingChainOperator
import android.view.View
import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.data.aso_home.AsoTaskInfo
import kotlinx.android.synthetic.main.zb_aso_activity_home_list_new.*

class AsoTaskNewActivity:BaseActivity(),OnLoadMoreListener,OnRefreshListener {
    // The adapter starts with an empty list and is filled only by the two network callbacks below.
    val mAdapter:ZB_TaskAllListAdapter by lazy {
        ZB_TaskAllListAdapter(this, mutableListOf<Any>()).apply {
            listenr = AsoTaskItemClickListener()
        }
    }

    // Next page to request. A non-null refresh resets it to 1 and each non-null result adds one, so the first
    // load-more after a refresh asks for page 2.
    var page = 1

    override fun onBindLayout() = R.layout.zb_aso_activity_home_list_new

    override fun enableToolbar() = false

    override fun initView() {

        mRecyclerView.adapter = mAdapter
    }

    override fun initData() {

    }

    override fun initListener() {
        iv_back.setOnClickListener {
            this.finish()
        }

        tv_reload.setOnClickListener {
            // autoRefresh shows the refresh header and calls onRefresh, so a reload goes through
            // the same path as a pull.
            refresh.autoRefresh()
        }

        // Load-more does not fire while the items are too few to fill the screen.
        refresh.setEnableLoadMoreWhenContentNotFull(false)
        //加载更多
        refresh.setOnLoadMoreListener(this)
        //刷新
        refresh.setOnRefreshListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The SDKManager instance is cancelled as one HTTP tag, and the named chain and list
        // requests are cancelled separately. This stops callbacks from touching views after the
        // activity is gone.
        Http.cancel(SDKManager.get())

        ChainRequest.cancel("ZB_TASK_POST_INFO_HOME_LIST")
        Http.cancel("GET_ASO_TASK_LIST")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ChainRequest.create("ZB_TASK_POST_INFO_HOME_LIST")
            .add(LeadingChainOperator())
            .add(TrailingChainOperator())
            .callback(object : ChainCallback<Boolean,Boolean>() {
                override fun onCompleted(step: ChainStep<*>?,first:Boolean?,last:Boolean?,context:ChainContext?,lastCompleteStatus: Boolean,allCompleteStatus:Boolean) {
                    // Refresh is switched off during a page load so a refresh cannot reset `page`
                    // mid-load. It is switched back on after either outcome.
                    refreshLayout.setEnableRefresh(false)

                    SDKManager.get().getAsoTaskList(page, "", object : SDKManager.AsoTaskListListener {
                        override fun onLoaded(info: AsoTaskInfo?) {
                            if (info == null) {
                                // A null result marks the load as failed and leaves `page`
                                // unchanged, so the next load-more asks for the same page again.
                                refreshLayout.finishLoadMore(false)
                            } else {
                                mAdapter.addData(info.zbTaskInfoData.toList())

                                // For example, currentPage 2 of totalPage 3 allows another
                                // load-more. currentPage 3 of 3 switches the footer to its
                                // no-more-data state.
                                if (info.currentPage < info.totalPage) {
                                    //加载更多全部刷新成功
                                    refreshLayout.finishLoadMore(true)
                                } else {
                                    //加载更多刷新全部加载完成
                                    refreshLayout.finishLoadMoreWithNoMoreData()
                                }

                                page += 1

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
        fl_empty.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE

        ChainRequest.create("ZB_TASK_POST_INFO_HOME_LIST")
            .add(LeadingChainOperator())
            .add(TrailingChainOperator())
            .callback(object : ChainCallback<Boolean,Boolean>() {
                override fun onCompleted(step: ChainStep<*>?,first:Boolean?,last:Boolean?,context:ChainContext?,lastCompleteStatus: Boolean,allCompleteStatus:Boolean) {
                    val firstPage = 1

                    // Load-more stays off until the first page has arrived, which stops it from
                    // requesting a stale `page`.
                    refreshLayout.setEnableLoadMore(false)

                    SDKManager.get().getAsoTaskList(firstPage, "", object : SDKManager.AsoTaskListListener {
                        override fun onLoaded(info: AsoTaskInfo?) {
                            // On a null result the current items and `page` are kept as they are.
                            info?.let {
                                mAdapter.setList(info.zbTaskInfoData.toList())
                                page = firstPage

                                // With a single page, such as currentPage 1 of totalPage 1, the
                                // footer shows no-more-data straight away.
                                if (info.currentPage >= info.totalPage) {
                                    //加载更多刷新全部加载完成
                                    refreshLayout.finishLoadMoreWithNoMoreData()
                                }

                                page += 1
                            }

                            // This checks the adapter's items after any update, so a failed
                            // refresh on an empty list still shows the empty view.
                            if (mAdapter.datas.isEmpty()) {
                                fl_empty.visibility = View.VISIBLE
                                mRecyclerView.visibility = View.GONE
                            } else {
                                fl_empty.visibility = View.GONE
                                mRecyclerView.visibility = View.VISIBLE
                            }

                            // Load-more is enabled again and the refresh is finished on both
                            // success and failure.
                            refreshLayout.setEnableLoadMore(true)

                            refreshLayout.finishRefresh()
                        }
                    })
                }
            })
            .build()
            .start()
    }

    override fun onResume() {
        super.onResume()

        // This runs on the first launch and on every return to the activity, so the list always
        // restarts from page 1.
        refresh.autoRefresh()
    }
}
