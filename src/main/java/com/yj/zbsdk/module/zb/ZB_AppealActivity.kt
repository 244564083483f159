/*
 * Shows the user's appeal list in a pull-to-refresh list that can be filtered by a task number
 * typed into a search box. A refresh, started by the refresh gesture, the Enter key, the query
 * button or a "ZB_LIST_REFRESH_KEY" event, asks for page 1 and replaces the list. Load-more asks
 * for the next page and appends to it. The two requests share `page`, the filter captured in
 * `loadedTaskNo` and one request tag, which is cancelled when the screen is destroyed. Both turn
 * the JSON reply into `Zb_AppealData` items and use currentPage and totalPage to decide whether
 * more pages remain.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_AppealAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.zb_appeal.TaskTypeDTO
import com.yj.zbsdk.data.zb_appeal.Zb_AppealData
import kotlinx.android.synthetic.main.zb_activity_appeal.*
import org.json.JSONObject

class ZB_AppealActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Next page to request. A successful refresh resets it to 1 and each successful reply advances
     * it, so after a refresh load-more asks for page 2.
     */
    var page = 1

    /**
     * Updated on every edit of the search box, so a refresh filters by whatever the box holds at
     * that moment. A refresh records it so that load-more asks with the same filter.
     */
    var task_no: String = ""

    /**
     * Set at the start of every refresh, even one that later fails, so the list shown and any
     * later load-more use the filter that refresh was sent with.
     */
    private var loadedTaskNo: String = ""

    /**
     * Starts empty: a refresh replaces its contents with setList and load-more appends with
     * addData.
     */
    val mAdapter = ZB_AppealAdapter(this, mutableListOf())


    override fun initData() {
        register()
        mRefreshLayout.autoRefresh()
    }

    override fun initListener() {
        // Keeps load-more from firing while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setOnRefreshListener(this)
        etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Stores the text on every edit but starts no request, and shows the clear button only
            // while the box holds text.
            override fun afterTextChanged(s: Editable?) {
                task_no = s.toString()
                if (TextUtils.isEmpty(s.toString())) {
                    btnCancel.visibility = View.GONE
                } else {
                    btnCancel.visibility = View.VISIBLE
                }
            }

        })
        // Clearing the box goes through the watcher, so task_no becomes empty and the button
        // hides, but the list is not reloaded.
        btnCancel.setOnClickListener { etSearch.setText("") }
        // Only the key-up of Enter starts a refresh and is consumed; the key-down returns false.
        // Unlike the query button, this also refreshes with an empty box, which lists without a
        // filter.
        etSearch.setOnKeyListener(
            View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        mRefreshLayout.autoRefresh()
                        return@OnKeyListener true
                    }
                }
                return@OnKeyListener false
            })
        // Refuses an empty box with a short toast instead of refreshing.
        btnQueary.setOnClickListener {
            if (TextUtils.isEmpty(etSearch.text.toString())) {
                Toast.makeText(ActivityStackManager.getApplication(), "请输入任务编号进行搜索", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            mRefreshLayout.autoRefresh()
        }

    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_appeal
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request tagged with the appeal list address, which is the tag both requests
        // here use.
        Http.cancel(ApiUrls.appealListUrl())
    }

    /**
     * Asks for `page` with the filter of the last refresh, not the current box text.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Http.post(ApiUrls.appealListUrl())
            .tag(ApiUrls.appealListUrl())
            .param("authorization", ConfigManager.getInstance().token)
            .param("page", page)
            .param("task_no", loadedTaskNo)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    val jsonObject = JSONObject(response.body().toString())
                    val currentPage = jsonObject.optInt("currentPage")
                    // optInt gives 0 for a missing field, so a reply without paging fields has 0 <
                    // 0 false and ends load-more as no more data.
                    val totalPage = jsonObject.optInt("totalPage")
                    val dataList =
                        JSONObjectInUtils.getArrayList(
                            jsonObject.optJSONArray("data"),
                            Zb_AppealData::class.java
                        )
                    val size = dataList.size
                    // the nested task type object is parsed separately for each item
                    for (i in 0 until size) {
                        val dto = dataList[i]
                        dto.task_task_type =
                            JSONObjectInUtils.getPublicFiled(
                                jsonObject.optJSONArray("data")?.optJSONObject(i)
                                    ?.optJSONObject("task_task_type"), TaskTypeDTO::class.java
                            )
                    }
                    mAdapter.addData(dataList)
                    // With totalPage 3, page 2 gives 2 < 3 and keeps load-more open; page 3 gives
                    // 3 < 3 false and marks no more data.
                    if (currentPage < totalPage) {
                        mRefreshLayout.finishLoadMore(true)
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Advances only on success. A failed load-more leaves `page` as it was, so the
                    // next try asks for the same page.
                    page++
                }

                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    // Passing false reports the load as failed to the layout; the list keeps what
                    // it had.
                    mRefreshLayout.finishLoadMore(false)
                }
            })


    }

    /**
     * Sends page 1 with the current box text and replaces the whole list with the reply.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadedTaskNo = task_no
        // Load-more stays off until this request ends, so it cannot run against the old `page`
        // while the list is replaced.
        mRefreshLayout.setEnableLoadMore(false)
        val configManager = ConfigManager.getInstance()
        Http.post(ApiUrls.appealListUrl())
            .tag(ApiUrls.appealListUrl())
            .param("authorization", configManager.token)
            .param("page", 1)
            .param("task_no", task_no)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    val jsonObject = JSONObject(response.body().toString())
                    val currentPage = jsonObject.optInt("currentPage")
                    val totalPage = jsonObject.optInt("totalPage")
                    val dataList =
                        JSONObjectInUtils.getArrayList(
                            jsonObject.optJSONArray("data"),
                            Zb_AppealData::class.java
                        )
                    val size = dataList.size
                    // the nested task type object is parsed separately for each item
                    for (i in 0 until size) {
                        val dto = dataList[i]
                        dto.task_task_type =
                            JSONObjectInUtils.getPublicFiled(
                                jsonObject.optJSONArray("data")?.optJSONObject(i)
                                    ?.optJSONObject("task_task_type"), TaskTypeDTO::class.java
                            )
                    }
                    mAdapter.setList(dataList)
                    page = 1
                    // With one page in total (currentPage 1, totalPage 1), load-more is marked as
                    // having no more data right away.
                    if (currentPage >= totalPage) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Together with the line above, leaves `page` at 2, the page the next
                    // load-more asks for.
                    page++
                    mRefreshLayout.setEnableLoadMore(true)
                    mRefreshLayout.finishRefresh()
                }

                // On failure the old list and `page` stay, but `loadedTaskNo` already holds the
                // new filter. Load-more is turned back on and the refresh animation is ended.
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    mRefreshLayout.setEnableLoadMore(true)
                    mRefreshLayout.finishRefresh()
                }
            })
    }

    /**
     * Any event sent under this key refreshes the list as if the user had pulled it.
     */
    fun register() {
        EventBus.get().register("ZB_LIST_REFRESH_KEY", String()) {
            mRefreshLayout.autoRefresh()
        }.bind(this)
    }

}
