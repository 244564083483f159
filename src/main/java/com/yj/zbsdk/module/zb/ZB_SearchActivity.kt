/*
 * Provides a keyword search over the task list, with a saved search history. A search, started
 * from the button, the Enter key or a history chip, sets keyWords and calls autoRefresh. The
 * onRefresh that follows loads page 1 into mAdapter, and scrolling then calls onLoadMore, which
 * appends the page held in page and advances it. The history lives in mHistoryList and is saved to
 * ACache as a JSON array under the class's canonical name. initView rebuilds the chip row from it
 * after every change, and refresh and load-more each disable the other until their callback
 * returns.
 */
package com.yj.zbsdk.module.zb

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yj.zbsdk.utils.DensityUtils
import com.yj.zbsdk.core.net.Http

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.LogUtils
import com.yj.zbsdk.data.ZbTaskInfo
import com.yj.zbsdk.utils.ACache
import com.yj.zbsdk.utils.ResUtils
import com.yj.zbsdk.view.FlowLayout

import org.json.JSONArray

/**
 * 赚吧搜索
 */
class ZB_SearchActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * One cache key, the class's canonical name, holds the whole history; the history loader, the
     * delete button and searchData all use it.
     */
    val aACache by lazy { ACache.get(this) }

    /**
     * Built on first use from the cached JSON array string, and a missing or empty entry gives an
     * empty list; e.g. a cached ["a","b"] yields [a, b] in that order.
     */
    val mHistoryList: MutableList<String> by lazy {
        val list: MutableList<String> = mutableListOf()
        val histories = aACache.getAsString(ZB_SearchActivity::class.java.canonicalName)
        if (!TextUtils.isEmpty(histories)) {
            val arr = JSONArray(histories)
            val len = arr.length()
            for (i in 0 until len) {
                list.add(arr.getString(i))
            }
        }
        list
    }

    /**
     * Starts empty: onRefresh replaces its rows and onLoadMore appends to them, while item taps go
     * to TaskItemClickListener.
     */
    val mAdapter: ZB_TaskAllListAdapter by lazy {
        ZB_TaskAllListAdapter(this, mutableListOf()).apply {
            listenr = TaskItemClickListener()
        }
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initData() {
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    }

    override fun initListener() {
        // Load-more is not triggered while the rows do not fill the screen, and this activity
        // receives both the load-more and refresh callbacks.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener(this)
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(this)
        // Deletes the cached history and empties the in-memory list, then redraws the chip row,
        // which is now empty.
        findViewById<ImageView>(R.id.btnDel).setOnClickListener {
            aACache.remove(ZB_SearchActivity::class.java.canonicalName)
            mHistoryList.clear()
            initView()
        }
        findViewById<ImageView>(R.id.btnMyBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.btnCancel).setOnClickListener { findViewById<EditText>(R.id.etSearch).setText("") }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box hides the results area, which becomes visible again only in a
                // refresh or load-more callback.
                if (TextUtils.isEmpty(s)) {
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.GONE
                }

                findViewById<ImageView>(R.id.btnCancel).visibility =
                    if (!TextUtils.isEmpty(s.toString())) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Only the release of Enter starts a search and is consumed; the press and every other key
        // return false, so the EditText still handles them.
        findViewById<EditText>(R.id.etSearch).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        searchData()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        findViewById<TextView>(R.id.btnSearch).setOnClickListener { searchData() }
    }

    override fun initView() {
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // One params object, with 15dp top and right margins, is shared by every chip.
        params.setMargins(0, DensityUtils.dp2px(15.toFloat()), DensityUtils.dp2px(15.toFloat()), 0)
        findViewById<FlowLayout>(R.id.flowLayout).removeAllViews()
        for (i in mHistoryList.indices) {
            val textView = TextView(this)
            textView.textSize = 14F
            textView.setPadding(
                DensityUtils.dp2px(10.toFloat()),
                DensityUtils.dp2px(8.toFloat()),
                DensityUtils.dp2px(10.toFloat()),
                DensityUtils.dp2px(8.toFloat())
            )
            textView.text = mHistoryList[i]
            textView.maxEms = 10 //设置显示的最大字符数
            textView.setSingleLine() //单行显示
            textView.setBackgroundResource(R.drawable.zb_bg_25dp_white) //添加背景
            textView.setTextColor(ResUtils.getColor(R.color.zb_black)) //设置textview内容的颜色
            textView.layoutParams = params
            // A chip click reruns its keyword without calling searchData, so the history order is
            // left unchanged; setting the text also fires the watcher, which shows the cancel
            // button.
            textView.setOnClickListener {
                keyWords = mHistoryList[i]
                findViewById<EditText>(R.id.etSearch).setText(keyWords)
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
            }
            findViewById<FlowLayout>(R.id.flowLayout).addView(textView, params)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_search
    }

    override fun onDestroy() {
        super.onDestroy()
        Http.cancel("GET_ZB_TASK_LIST")
    }

    /**
     * Holds the next page onLoadMore will request. Each successful load-more advances it by one,
     * e.g. 2 becomes 3 after page 2 arrives. A null response leaves it as it is, so the same page
     * is asked for again.
     */
    var page = 1
    /**
     * Sent by both requests and changed only by a search or a chip click, so text typed without
     * searching does not affect paging.
     */
    var keyWords = ""
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Refresh is disabled while this request is in flight and re-enabled in the callback
        // whether or not data arrived.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
        SDKManager.get().getZbTaskList(page, keyWords, object : SDKManager.ZbTaskListListener {
            override fun onLoaded(mZbTaskInfo: ZbTaskInfo?) {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.VISIBLE
                // A null response finishes the load as failed and leaves page unchanged.
                if (null == mZbTaskInfo) {
                    findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore(false)
                } else {
                    mAdapter.addData(mZbTaskInfo.zbTaskInfoData.toList())
                    // With currentPage 3 of totalPage 3 the footer switches to no-more-data; with
                    // 2 of 3 it finishes normally and allows another load.
                    if (mZbTaskInfo.currentPage < mZbTaskInfo.totalPage) {
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore(true)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                    page++
                }
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always asks for page 1. After a successful response page becomes 2, so the
        // next load-more asks for page 2; a failed one leaves page on the page after the list shown.
        // Load-more stays disabled until this refresh returns, so the two requests cannot overlap.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        LogUtils.e("onRefresh", "1 ==0.0== $keyWords")
        SDKManager.get().getZbTaskList(1, keyWords, object : SDKManager.ZbTaskListListener {
            override fun onLoaded(mZbTaskInfo: ZbTaskInfo?) {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.VISIBLE
                // On a null response the shown rows and page stay as they were, and load-more is
                // re-enabled and the refresh finished either way.
                if (null != mZbTaskInfo) {
                    mAdapter.setList(mZbTaskInfo.zbTaskInfoData.toList())
                    page = 1
                    // When there is one page or fewer in total, e.g. currentPage 1 of totalPage 1,
                    // load-more is marked as having no more data at once.
                    if (mZbTaskInfo.currentPage >= mZbTaskInfo.totalPage) {
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
                    }
                    page++
                }
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(true)
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            }
        })
    }

    /**
     * Runs only when the box holds text; otherwise it shows a toast and changes nothing.
     */
    fun searchData() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.etSearch).text.toString())) {
            Toast.makeText(ActivityStackManager.getApplication(), "请输入搜索内容！", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Matches exactly against saved entries: a repeated keyword moves to index 0 and a new one
        // is appended at the end, so this path adds no duplicates. For example, with [a, b],
        // searching b gives [b, a] and searching c gives [a, b, c].
        val searchString =
            mHistoryList.firstOrNull { it == findViewById<EditText>(R.id.etSearch).text.toString() }
        if (!TextUtils.isEmpty(searchString)) {
            mHistoryList.remove(searchString!!)
            mHistoryList.add(0, searchString)
        } else {
            mHistoryList.add(findViewById<EditText>(R.id.etSearch).text.toString())
        }
        // The whole list is rewritten to the cache on every search, and the chips are then redrawn
        // from it.
        val arr = JSONArray()
        for (i in mHistoryList.indices) {
            arr.put(mHistoryList[i])
        }
        aACache.put(ZB_SearchActivity::class.java.canonicalName, arr.toString())
        initView()

        // Set before autoRefresh, because the onRefresh it triggers sends keyWords with the page 1
        // request.
        keyWords = findViewById<EditText>(R.id.etSearch).text.toString()
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
    }

}
