/*
 * Shows the attention list as Zb_AttentionData rows in a pull-to-refresh RecyclerView, fetched by
 * POST requests that carry the stored token. A refresh replaces the adapter's list and a load more
 * appends to it. Both read currentPage, totalPage and a data array from the JSON body. The shared
 * page counter decides which page load more asks for. Each request turns off the opposite gesture
 * until it ends, so the two requests never overlap. initData starts a refresh at once, so the
 * first rows come from onRefresh.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.net.Http
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import androidx.recyclerview.widget.RecyclerView
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_MyAttentionAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ConfigManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.zb_task.Zb_AttentionData
import org.json.JSONObject

/**
 * 我的关注
 */
class ZB_MyAttentionActivity : BaseActivity(), OnLoadMoreListener ,OnRefreshListener {
    /**
     * Reset to 1 by a refresh's response and incremented after every response, from refresh or load more.
     */
    var page=1
    // 0 表示关注列表
    val mAdapter = ZB_MyAttentionAdapter(this,
        0,ArrayList<Zb_AttentionData>()).apply {
        // Inside apply, this is the adapter, so the listener reads the same data list that refresh
        // and load more fill.
        setListenr(AttentionItemListener(this,this@ZB_MyAttentionActivity))
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_my_attention
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).apply {
            // Scrolling can't ask for more rows while the first batch is shorter than the view.
            setEnableLoadMoreWhenContentNotFull(false)
            setOnLoadMoreListener(this@ZB_MyAttentionActivity)
            setOnRefreshListener(this@ZB_MyAttentionActivity)
            // Triggers onRefresh through the layout, which fetches the first batch.
            autoRefresh()
        }
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            adapter=mAdapter
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Refresh stays disabled until this request ends, so a refresh cannot start while
        // loading more.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
        Http.post(ApiUrls.getMyAttentionUrl())
            .header("authorization",ConfigManager.getInstance().token)
            .param("page",page)
            .enqueue(object :ResponseCallback<String>(){
                override fun onResponse(response: ResponseData<String, String>) {
                    // A body that isn't a JSON object makes this constructor throw.
                    var jo = JSONObject(response.body().toString())
                    // optInt gives 0 for a missing key, so a body without paging fields counts as
                    // the last page.
                    val currentPage = jo.optInt("currentPage")
                    val totalPage = jo.optInt("totalPage")
                    val allList = JSONObjectInUtils.getArrayList(jo.optJSONArray("data"), Zb_AttentionData::class.java)
                    mAdapter.addData(allList)
                    // With currentPage 2 and totalPage 5, load more stays available. With 5 of 5,
                    // the layout shows that there is no more data and stops asking.
                    if (currentPage < totalPage){
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore(true)
                    }else{
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                    // page only moves forward here, on a successful response.
                    page++
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
                }

                // The page counter is left as it was, so the next pull asks for the same page
                // again; finishLoadMore(false) marks this attempt as failed.
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore(false)
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
                }
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load more is disabled while refreshing and enabled again only when the request ends.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        // Unlike load more, this request sends no page parameter.
        Http.post(ApiUrls.getMyAttentionUrl())
            .header("authorization",ConfigManager.getInstance().token)
            .enqueue(object :ResponseCallback<String>(){
                override fun onResponse(response: ResponseData<String, String>) {
                    var jo = JSONObject(response.body().toString())
                    val currentPage = jo.optInt("currentPage")
                    val totalPage = jo.optInt("totalPage")
                    val allList = JSONObjectInUtils.getArrayList(jo.optJSONArray("data"), Zb_AttentionData::class.java)
                    mAdapter.setList(allList)
                    // Resetting and then incrementing leaves page at 2. The next load more sends
                    // page=2, and after its response page becomes 3.
                    page=1
                    // Only the last-page case is reported here; when more pages remain, load more
                    // is simply enabled again below.
                    if (currentPage >= totalPage){
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                    page++
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(true)
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                }

                // On failure the adapter's list and the page counter keep their earlier values.
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(true)
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                }
            })
    }


}
