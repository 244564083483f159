/*
 * Shows system messages as a paged list inside a pull-to-refresh layout, with an empty-state panel
 * when there is nothing to show. Each page comes from a POST that carries the page number and the
 * stored token; refreshData parses the reply into page metadata plus message items and then either
 * replaces or appends the adapter's list. The page field is shared state: the refresh paths reset
 * it to 1 and every response moves it forward, so each load-more continues from the last page
 * received. Every resume after the first reloads the list through the refresh layout.
 */
package com.yj.zbsdk.module.zb.fragment

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData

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

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class Zb_SystemMessageFragment : BaseFragment() {

    /**
     * Built on first access with an empty list, which is the assignment in initView, so
     * requireContext runs once the fragment is attached.
     */
    val mSystemMessageAdapter:ZB_SystemMessageAdapter by lazy {
        ZB_SystemMessageAdapter(requireContext(), arrayListOf())
    }

    /**
     * Number of the next page to request; it stays at 1 until a response arrives.
     */
    var page=1

    // true: reload the first page and replace the list; false: append the next page
    private fun refreshData(isRefresh:Boolean){
        if(isRefresh){
            Http.post(ApiUrls.systemMessageUrl())
                .param("page",page)
                .param("authorization", ConfigManager.getInstance().token)
                .enqueue(object:ResponseCallback<String>(){
                    override fun onResponse(response: ResponseData<String, String>) {
                        val json=response.body().toString()
                        val jsonObject=JSONObject(json)
                        // pageData supplies the currentPage and totalPage checked below, and the
                        // message items are parsed separately from the top-level data array and
                        // attached to it.
                        val pageData= JSONObjectInUtils.getPublicFiled(jsonObject,Zb_SystemMessageData::class.java)
                        val messages=JSONObjectInUtils.getArrayList(jsonObject.optJSONArray("data"),Zb_SystemMessageDetailData::class.java)
                        pageData.data=messages
                        // If the view is gone by the time the reply arrives, every UI update below
                        // is skipped, including finishing the refresh indicator and advancing
                        // page.
                        if(this@Zb_SystemMessageFragment.view==null) return
                        // A non-empty first page replaces the whole adapter list, which drops
                        // anything that earlier pages had appended.
                        if(messages.isNotEmpty()){
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility= View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycle).visibility=View.VISIBLE
                            mSystemMessageAdapter.setList(pageData.data)
                        }else{
                            // An empty reply leaves the adapter's existing items in place, so the
                            // list stays visible if it already held messages.
                            if(mSystemMessageAdapter.getDatas().size==0){
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility= View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recycle).visibility=View.GONE
                            }else{
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility= View.GONE
                                requireView().findViewById<RecyclerView>(R.id.recycle).visibility=View.VISIBLE
                            }
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                        // For example, currentPage 1 of totalPage 3 keeps load-more available,
                        // while currentPage 3 of 3 shows the no-more-data footer.
                        if(pageData.currentPage<pageData.totalPage){
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                        }else{
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                        }
                        // Advances even when the reply was empty; after a refresh of page 1 it
                        // becomes 2, so the next load-more asks for page 2.
                        page++
                    }
                })
        }else{
            // Same handling as the refresh branch, except that items are appended and the refresh
            // header is not finished.
            Http.post(ApiUrls.systemMessageUrl())
                .param("page",page)
                .param("authorization", ConfigManager.getInstance().token)
                .enqueue(object:ResponseCallback<String>(){
                    override fun onResponse(response: ResponseData<String, String>) {
                        val json=response.body().toString()
                        val jsonObject=JSONObject(json)
                        val pageData= JSONObjectInUtils.getPublicFiled(jsonObject,
                            Zb_SystemMessageData::class.java)
                        val messages=JSONObjectInUtils.getArrayList(jsonObject.optJSONArray("data"),
                            Zb_SystemMessageDetailData::class.java)
                        pageData.data=messages
                        if(this@Zb_SystemMessageFragment.view==null) return
                        if (messages.isNotEmpty()){
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility=View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycle).visibility=View.VISIBLE
                            mSystemMessageAdapter.addData(pageData.data)
                        }else if (mSystemMessageAdapter.getDatas().size == 0){
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.GONE
                        }else{
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycle).visibility = View.VISIBLE
                        }
                        if(pageData.currentPage<pageData.totalPage){
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
                        }else{
                            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                        }
                        page++
                    }
                })
        }
    }

    override fun initData() {
        page=1
        refreshData(true)
    }

    override fun initView() {
        // The layout must provide tv_tips, recycle, ll_no_data and mRefreshLayout, since every
        // method here looks them up by id.
        requireView().findViewById<TextView>(R.id.tv_tips).text="暂无系统消息"
        val linearLayoutManager= LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycle).layoutManager=linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycle).addItemDecoration(CommonItemDecoration(DensityUtils.dp2px(8f)))
        requireView().findViewById<RecyclerView>(R.id.recycle).adapter=mSystemMessageAdapter
        // Load-more is not offered while the items do not fill the screen, so a short first page
        // cannot trigger a second request on its own.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMoreWhenContentNotFull(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(true)
        // Pull-to-refresh restarts from page 1, while load-more at the next listener uses whatever
        // value page has reached.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            page=1
            refreshData(true)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            refreshData(false)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_fragment_my_complaint1
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    // counts resumes; every resume after the first triggers a refresh
    var num=0

    override fun onResume() {
        super.onResume()
        // The first resume is skipped. Later resumes call autoRefresh, which shows the header and
        // fires the refresh listener, so page is reset and page 1 is fetched again.
        if(num>0){
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        }
        num++
    }

    companion object {
        @JvmStatic
        fun newInstance():Zb_SystemMessageFragment{
            return Zb_SystemMessageFragment()
        }
    }
}
