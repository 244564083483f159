/*
 * Shows a list of tasks, plus a banner for one task in progress with a live countdown, inside a
 * pull-to-refresh layout. A refresh runs getTips, which fetches the current task, fills the banner
 * and starts the countdown. It then loads page 1 of the list and leaves page set so that load-more
 * continues from page 2. Each load-more fetches the page held in page, appends it and advances
 * page. Both requests run in named chains, so onDestroyView can cancel them by name.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.presenter.AppealPresenter
import com.yj.zbsdk.core.chain.LeadingChainOperator
import com.yj.zbsdk.core.chain.TrailingChainOperator
import com.yj.zbsdk.core.chain.ChainCallback
import com.yj.zbsdk.core.chain.ChainContext
import com.yj.zbsdk.core.chain.ChainRequest
import com.yj.zbsdk.core.chain.ChainStep
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import android.view.View

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseFragment
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.DateUtils
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.data.ZbTaskInfo
import com.yj.zbsdk.data.ZbTaskInfoData
import com.yj.zbsdk.data.zb_task.Zb_NewTaskData
import com.yj.zbsdk.utils.MyTimeAsyncTask

import kotlinx.android.synthetic.main.zb_fragment_home.*

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class ZB_TaskHomeFragment : BaseFragment(), OnLoadMoreListener,
    OnRefreshListener {


    /**
     * Built on first access from the host activity, so reading it before the fragment is attached
     * throws.
     */
    val mPresernter : AppealPresenter by lazy {
        AppealPresenter(activity!!)
    }

    /**
     * Starts empty and is filled in two ways: getTips replaces its rows with setList, and
     * onLoadMore appends rows with addData.
     */
    val mAdapter: ZB_TaskAllListAdapter by lazy {
        val mList = arrayListOf<Any>()
        ZB_TaskAllListAdapter(this@ZB_TaskHomeFragment.activity!!,mList).also { it.listenr = TaskItemClickListener() }
    }

    /**
     * Load-more is turned off while the content does not fill the screen, so a short first page
     * cannot trigger it.
     */
    override fun initListener() {
        btnDismiss.setOnClickListener { boxTips.visibility = View.GONE }
        btnSearch.setOnClickListener(SearchClickListener)
        btnTaskSearch.setOnClickListener(TaskSearchClickListener)
        btnTaskSala.setOnClickListener(TaskSalaClickListener)
        btnTaskDemo.setOnClickListener(TaskDemoClickListener)
        btnTaskGame.setOnClickListener (TaskGameClickListener)
        refresh.setEnableLoadMoreWhenContentNotFull(false)
        refresh.setOnLoadMoreListener(this)
        refresh.setOnRefreshListener(this)
        btnMyOrder.setOnClickListener(MyOrderClickListener)
        // Subscribes getTips to the refresh event, which the countdown posts when it ends.
        register()
    }

    override fun initData() {
        // autoRefresh goes through onRefresh, so the first load of data runs through getTips.
        refresh.autoRefresh()

    }

    override fun initView() {
        mRecyclerView.adapter = mAdapter
    }

    override fun onBindLayout(): Int = R.layout.zb_fragment_home


    private fun register(){
        EventBus.get().register("ZB_HOME_REFRESH_KEY","",object :EventBus.Callback<String>{
            override fun invoke(p1: String) {
                getTips()
            }
        }).bind(this)
    }

    /**
     * Holds the one running countdown so that a new countdown, or onDestroy, can cancel it.
     */
    var mTimeAsyncTask : MyTimeAsyncTask? = null

    fun  startCountDown(count_down : Int){
        // Cancels any earlier countdown first, so two tasks never write to the same time views.
        mTimeAsyncTask?.cancel(true)
        mTimeAsyncTask = MyTimeAsyncTask(count_down,object : MyTimeAsyncTask.onProgressListener{
            override fun onProgress(time: Int) {
                // The split expects exactly three colon-separated parts; a formatted value such as
                // 01:02:05 puts 01, 02 and 05 into the three views.
                val fomatTime = DateUtils.getNumberTime(time.toString(), DateUtils.FormatType.HHmmss)
                val timeSpecArray= fomatTime.split(":")
                tv_time_1.text = timeSpecArray[0]
                tv_time_2.text = timeSpecArray[1]
                tv_time_3.text = timeSpecArray[2]
            }

            override fun onEnd() {
                // Posting the event runs getTips again through the subscription made in register,
                // so the banner and the list reload when time runs out.
                EventBus.get().post("ZB_HOME_REFRESH_KEY","")
                boxTips.visibility = View.GONE
            }
        })
    }


    /**
     * A refresh only calls getTips; the list itself reloads inside the response that getTips
     * receives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getTips()


    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ChainRequest.create("ZB_TASK_POST_INFO_HOME_LIST")
            .add(LeadingChainOperator())
            .add(TrailingChainOperator())
            .callback(object : ChainCallback<Boolean,Boolean>(){
                override fun onCompleted(
                    step: ChainStep<*>?,
                    first: Boolean?,
                    last: Boolean?,
                    context: ChainContext?,
                    lastCompleteStatus: Boolean,
                    allCompleteStatus: Boolean
                ) {

                    // Refresh is off while this page is in flight, so a refresh cannot reset page
                    // or replace the list mid-load; it is turned back on after either outcome.
                    refresh.setEnableRefresh(false)
                    SDKManager.get().getZbTaskList(page,"",object : SDKManager.ZbTaskListListener{
                        override fun onLoaded(zbTaskInfo: ZbTaskInfo?) {
                            // The result is dropped once the fragment's view is gone, because the
                            // synthetic view references cannot be used then.
                            if (this@ZB_TaskHomeFragment.view == null) return
                            if (zbTaskInfo == null){
                                // On a null result the footer reports failure and page is left
                                // unchanged, so the next load-more asks for the same page again.
                                refresh.finishLoadMore(false)
                            } else {
                                mAdapter.addData(zbTaskInfo.zbTaskInfoData.toList())
                                // For example, currentPage 2 of totalPage 3 keeps load-more open,
                                // while page 3 of 3 shows the no-more-data footer.
                                if (zbTaskInfo.currentPage < zbTaskInfo.totalPage) {
                                    refresh.finishLoadMore(true)

                                }else{
                                    refresh.finishLoadMoreWithNoMoreData()
                                }
                                // page advances only after a non-null result.
                                page++
                            }
                            refresh.setEnableRefresh(true)

                        }
                    })

                }
            })
            .build()
            .start()

    }

    fun getTips(){
        ChainRequest.create("ZB_TASK_POST_INFO_TIPS")
            .add(LeadingChainOperator())
            .add(TrailingChainOperator())
            .callback(object : ChainCallback<Boolean,Boolean>(){
                override fun onCompleted(
                    step: ChainStep<*>?,
                    first: Boolean?,
                    last: Boolean?,
                    context: ChainContext?,
                    lastCompleteStatus: Boolean,
                    allCompleteStatus: Boolean
                ) {

                    // Posts kind 0 with the stored token as the authorization header.
                    Http.post(ApiUrls.newTaskUrl())
                        .param("kind",0)
                        .header("authorization", ConfigManager.getInstance().token)
                        .enqueue(object  : ResponseCallback<String>(){
                            override fun onResponse(data: ResponseData<String,String>) {
                                if (this@ZB_TaskHomeFragment.view == null) return
                                val task = data.body().toString()
                                // Parsing expects a JSON object under the key "data", and its
                                // fields are mapped into Zb_NewTaskData.
                                val dataObject= JSONObject(task).getJSONObject("data")
                                val newTask = JSONObjectInUtils.getPublicFiled(dataObject, Zb_NewTaskData::class.java)
                                // The banner appears only for an existing task with time left; has
                                // set to true but count_down of 0 hides it.
                                if (newTask.has && newTask.count_down >0){
                                    // Passes the active task id to the adapter.
                                    mAdapter.taskIdIng =  newTask.task_id
                                    tvPrice.text = "${newTask.price}${getUnit(newTask.is_coin)}"
                                    boxTips.visibility = View.VISIBLE
                                    startCountDown(newTask.count_down)
                                } else {
                                    boxTips.visibility = View.GONE
                                }
                                // The click listener is set in both branches and carries the
                                // parsed task.
                                boxTips.setOnClickListener(TaskTipsClickListener(newTask))

                                // A refresh asks for page 1 and blocks load-more until the
                                // first page has replaced the list. Once page 1 arrives, page
                                // becomes 2 and the next load-more asks for the second page.
                                refresh.setEnableLoadMore(false)
                                SDKManager.get().getZbTaskList(1,"",object : SDKManager.ZbTaskListListener{
                                    override fun onLoaded(info: ZbTaskInfo?) {
                                        if (this@ZB_TaskHomeFragment.view == null) return
                                        if (info != null){
                                            mAdapter.setList(info.zbTaskInfoData.toList())
                                            // Because page is reset to 1 and then incremented, it
                                            // is 2 after every non-null first page, even when no
                                            // more data was reported.
                                            page  =  1
                                            if (info.currentPage >= info.totalPage){
                                                refresh.finishLoadMoreWithNoMoreData()
                                            }
                                            page ++
                                        }
                                        // These run even when info is null, so the spinner stops
                                        // and the old rows stay.
                                        refresh.setEnableLoadMore(true)
                                        refresh.finishRefresh()
                                    }
                                })

                            }

                        })
                }
            })
            .build()
            .start()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the countdown is stopped here; the requests that depend on the view are cancelled
        // in onDestroyView.
        mTimeAsyncTask?.cancel(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels by the same names that getTips and onLoadMore used to create the chains.
        ChainRequest.cancel("ZB_TASK_POST_INFO_TIPS")
        ChainRequest.cancel("ZB_TASK_POST_INFO_HOME_LIST")
    }

    /**
     * Returns the first label when is_coin is 1 and the second for any other value; the label is
     * appended to the price in the banner.
     */
    fun getUnit(is_coin : Int): String = if (is_coin == 1) "金币" else "元"

    /**
     * Next page to fetch: it starts at 1, becomes 2 after each successful refresh and goes up by
     * one after each successful load-more.
     */
    var page = 1

    companion object {

        @JvmStatic
        fun newInstance() = ZB_TaskHomeFragment()

        /**
         * Kept in the companion object, so every instance shares it and the latest newInstance
         * call overwrites it.
         */
        var listener: OnTypeSelectedListener? = null

        @JvmStatic
        fun newInstance(listener: OnTypeSelectedListener) : ZB_TaskHomeFragment {
            // The instance gets no reference to the listener; only the shared companion field
            // does.
            val instance = ZB_TaskHomeFragment()
            this.listener = listener
            return instance
        }
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(type: Int)
    }

    /**
     * Each constant carries an int ID written as a binary literal: 0, 1, 2 and 3.
     */
    public  enum class TaskType(val ID : Int){
        TASKSEARCH(0),
        TASKZBSALA(0b1),
        TASKDEMO(0b10),
        TASKGAME(0b11);

    }


}
