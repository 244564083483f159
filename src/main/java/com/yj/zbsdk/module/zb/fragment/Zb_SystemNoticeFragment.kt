/*
 * Shows a paged list of system notices fetched by POSTing the current page number and the auth
 * token to the system notice endpoint. initView connects the RecyclerView to the adapter and
 * attaches pull-to-refresh and load-more listeners to the SmartRefreshLayout. initData makes the
 * first fetch. Every fetch goes through refreshData, which either replaces the adapter's list or
 * appends to it. The shared page counter is reset to 1 on pull-to-refresh and advanced after each
 * response, so the next load-more asks for the following page.
 */
package com.yj.zbsdk.module.zb.fragment

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_SystemMessageAdapter
import com.yj.zbsdk.core.base.BaseFragment
import com.yj.zbsdk.core.manager.ConfigManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.zb_my_message.Zb_SystemMessageData
import com.yj.zbsdk.data.zb_my_message.Zb_SystemMessageDetailData
import com.yj.zbsdk.decoration.CommonItemDecoration
import com.yj.zbsdk.utils.DensityUtils

import org.json.JSONObject

import kotlin.jvm.JvmStatic

// 系统公告
class Zb_SystemNoticeFragment : BaseFragment() {

    /**
     * Next page to request. It is reset to 1 only by pull-to-refresh and incremented after every
     * response, even one that returned no messages.
     */
    var page=1
    /**
     * Counts onResume calls, so that the first resume, which the initial load already covers, does
     * not trigger a second refresh.
     */
    var num = 0

    companion object {
        @JvmStatic
        fun newInstance(): Zb_SystemNoticeFragment {
            return Zb_SystemNoticeFragment()
        }
    }

    /**
     * Created lazily so requireContext is only called once the fragment is attached; it starts
     * empty and is filled by setList or addData.
     */
    val mSystemNoticeAdapter: ZB_SystemMessageAdapter by lazy {
        ZB_SystemMessageAdapter(requireContext(), ArrayList())
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_fragment_my_complaint1
    }

    override fun initView() {
        // The empty-state message is set in code, so the layout itself carries no notice-specific
        // text.
        requireView().findViewById<TextView>(R.id.tv_tips).text = "暂无系统公告"

        requireView().findViewById<RecyclerView>(R.id.recycle)
            .layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycle)
            .addItemDecoration(CommonItemDecoration(DensityUtils.dp2px(15f)))
        requireView().findViewById<RecyclerView>(R.id.recycle)
            .adapter = mSystemNoticeAdapter
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting first makes the replacing fetch start again from page 1 rather
                    // than from wherever load-more left off.
                    page = 1
                    refreshData(true)
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the current page, which the previous response already advanced; after
                // the first load this is page 2.
                refreshData(false)
            }
        })
    }

    override fun initData() {
        // The first fetch replaces the list, and page is still at its initial value of 1.
        refreshData(true)
    }

    /**
     * Both branches send the same request. With clear set, the response replaces the adapter data
     * and also ends the refresh animation; without it, the response is appended and only load-more
     * is finished.
     */
    private fun refreshData(clear:Boolean) {
        if (clear) {
            Http.post(ApiUrls.systemNoticeUrl())
                .param("page",page)
                .param("authorization", ConfigManager.getInstance().token)
                .enqueue(object : ResponseCallback<String>(){
                    override fun onResponse(responseData: ResponseData<String, String>) {
                        // The response can arrive after the view is destroyed, and requireView
                        // below would then throw, so the handler stops here.
                        if (this@Zb_SystemNoticeFragment.view == null) return
                        // Paging fields such as currentPage and totalPage are read from the
                        // top-level object, while the items are parsed separately from its "data"
                        // array.
                        val jsonObject = JSONObject(responseData.body().toString())
                        val pageData =
                            JSONObjectInUtils.getPublicFiled(
                                jsonObject,
                                Zb_SystemMessageData::class.java
                            )

                        val messages =
                            JSONObjectInUtils.getArrayList(
                                jsonObject.optJSONArray("data"),
                                Zb_SystemMessageDetailData::class.java
                            )


                        pageData.data = messages

                        if (messages.isNotEmpty()) {
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.VISIBLE
                            // setList replaces whatever the adapter held, so a refresh discards
                            // earlier pages.
                            mSystemNoticeAdapter.setList(pageData.data)
                        } else {
                            // An empty page shows the empty-state view only when the adapter holds
                            // nothing. A refresh that returns no items leaves the previous items
                            // in the adapter, so they stay visible.
                            if (mSystemNoticeAdapter.getDatas().size == 0) {
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.GONE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.VISIBLE
                            }
                        }

                        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                        // For example, currentPage 2 of totalPage 3 keeps load-more available,
                        // while 3 of 3 switches the footer to its no-more-data state.
                        if (pageData.currentPage < pageData.totalPage) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                        }


                        // Advancing here is what lets the next load-more ask for the following
                        // page; for example, after the page 1 refresh, page becomes 2.
                        page++
                    }
                })

        } else {
            Http.post(ApiUrls.systemNoticeUrl())
                .param("page",page)
                .param("authorization", ConfigManager.getInstance().token)
                .enqueue(object : ResponseCallback<String>(){
                    override fun onResponse(responseData: ResponseData<String, String>) {
                        if (this@Zb_SystemNoticeFragment.view == null) return
                        val jsonObject = JSONObject(responseData.body().toString())
                        val pageData =
                            JSONObjectInUtils.getPublicFiled(
                                jsonObject,
                                Zb_SystemMessageData::class.java
                            )

                        val messages =
                            JSONObjectInUtils.getArrayList(
                                jsonObject.optJSONArray("data"),
                                Zb_SystemMessageDetailData::class.java
                            )


                        pageData.data = messages

                        if (messages.isNotEmpty()) {
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.VISIBLE
                            // Appends to the existing items instead of replacing them.
                            mSystemNoticeAdapter.addData(pageData.data)
                        } else {
                            if (mSystemNoticeAdapter.getDatas().size == 0) {
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.GONE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                                requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.VISIBLE
                            }
                        }


                        // This branch never calls finishRefresh, because only load-more was in
                        // progress.
                        if (pageData.currentPage < pageData.totalPage) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                        }


                        // Incremented even when the page was empty or was the last one.
                        page++
                    }
                })
        }
    }


    override fun onResume() {
        super.onResume()
        //每次Resume又会调用一次，所以注意做兼容
        if (num > 0){
            //主动刷新数据
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        }
        num++
    }

}
