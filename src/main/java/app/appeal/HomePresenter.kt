/*
 * Every request carries the Authorization token from ConfigManager and the tag of this presenter,
 * and each answer goes through data(), which gives the "data" object only for a successful
 * response. The tab and page fields are shared state: selectTab must come before loadTasks,
 * because the tab is read when the request is built, and each loaded page moves the default start
 * forward. The dot views and the appeal button are kept only as set through their setters, and
 * requestData updates whichever of them are not null.
 */
package app.appeal

import android.content.Context
import android.view.View
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.data.ApiTaskInfoData
import com.yj.zbsdk.data.CheckAppData
import com.yj.zbsdk.data.ZbTaskInfoData
import com.yj.zbsdk.data.ZbTaskInfoImpl
import com.yj.zbsdk.data.zb_tabs.ZbTabsData
import com.yj.zbsdk.view.NumButton
import org.json.JSONObject

/**
 * Loads what the task home and the received-tasks screens show: the home's tabs and entries, the
 * pages of the chosen tab, the app check before the ASO tasks, and the counts behind the red dots
 * and the appeal button.
 */
class HomePresenter(private val context: Context) {

    interface HomeView {
        fun onfinish(data: ZbTabsData)
    }

    interface ListCallback {
        /** success false means this was the last page. */
        fun onLoaded(data: ZbTaskInfoImpl, success: Boolean)

        fun onEnd()
    }

    interface CheckAppCallback {
        fun onChecked(data: CheckAppData)

        fun onEnd()
    }

    private var view: HomeView? = null
    /**
     * Sent as the "tab" parameter; 0 until selectTab is called.
     */
    private var tab = 0
    /**
     * The page a default loadTasks asks for next; selectTab leaves it as it is, so pass from to
     * start a tab over.
     */
    private var page = 1
    private var rejectedDot: View? = null
    private var completedDot: View? = null
    private var appealButton: NumButton? = null

    /** Shows the home set-up on view once the server has answered. */
    fun attach(view: HomeView) {
        this.view = view
        Http.get(ApiUrls.homeTabsUrl()).tag(this).header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    data(response)?.let { view.onfinish(JSONObjectInUtils.getPublicFiled(it, ZbTabsData::class.java)) }
                }
            })
    }

    fun detach() {
        view = null
        // Every request here is built with tag(this), so this is the tag they share.
        Http.cancel(this)
    }

    fun selectTab(tab: Int) {
        this.tab = tab
    }

    /** Loads page from (the next page unless given) of the chosen tab; with isShow a waiting dialog shows meanwhile. */
    fun loadTasks(isShow: Boolean, callback: ListCallback, from: Int = page) {
        Http.post(ApiUrls.homeTaskListUrl()).tag(this)
            .param("tab", tab)
            .param("page", from)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>(if (isShow) context else null, "加载中") {
                override fun onResponse(response: ResponseData<String, String>) {
                    // On failure or a missing "data" object, onLoaded is skipped and page stays
                    // unchanged.
                    val data = data(response) ?: return
                    val info = JSONObjectInUtils.getPublicFiled(data, ZbTaskInfoImpl::class.java)
                    val items = data.optJSONArray("data")
                    // A missing "data" array gives the range 0 until 0, so the list comes out
                    // empty.
                    info.zbTaskInfoData = (0 until (items?.length() ?: 0)).map {
                        val item = items!!.getJSONObject(it)
                        // Entries whose "api" flag is true are read as ApiTaskInfoData; all
                        // others, including entries without the flag, are read as ZbTaskInfoData.
                        if (item.optBoolean("api")) JSONObjectInUtils.getPublicFiled(item, ApiTaskInfoData::class.java)
                        else JSONObjectInUtils.getPublicFiled(item, ZbTaskInfoData::class.java)
                    }
                    // For example, loading from 3 sets page to 4, so the next call without from
                    // fetches page 4.
                    page = from + 1
                    // If currentPage 2 equals totalPage 2, this passes false and the list has
                    // reached its last page.
                    callback.onLoaded(info, info.currentPage < info.totalPage)
                }

                override fun onFinish() {
                    callback.onEnd()
                }
            })
    }

    fun checkApp(callback: CheckAppCallback) {
        Http.post(ApiUrls.checkAppUrl()).tag(this)
            .param("device_id", ConfigManager.getInstance().deviceId)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>(context, "检测中") {
                override fun onResponse(response: ResponseData<String, String>) {
                    data(response)?.let { callback.onChecked(JSONObjectInUtils.getPublicFiled(it, CheckAppData::class.java)) }
                }

                override fun onFinish() {
                    callback.onEnd()
                }
            })
    }

    fun setAppealButton(button: NumButton?) {
        appealButton = button
    }

    fun setRejectedRedDot(dot: View?) {
        rejectedDot = dot
    }

    fun getRejectedRedDot(): View? = rejectedDot

    fun setCompletedRedDot(dot: View?) {
        completedDot = dot
    }

    fun getCompletedRedDot(): View? = completedDot

    /** Shows the dots and the appeal count that the server reports as waiting. */
    fun requestData() {
        Http.get(ApiUrls.redDotUrl()).tag(this).header("authorization", ConfigManager.getInstance().token)
            .enqueue(object : ResponseCallback<String>() {
                override fun onResponse(response: ResponseData<String, String>) {
                    val data = data(response) ?: return
                    // optInt gives 0 for a missing count, which hides the dot.
                    rejectedDot?.visibility = if (data.optInt("rejected") > 0) View.VISIBLE else View.GONE
                    completedDot?.visibility = if (data.optInt("completed") > 0) View.VISIBLE else View.GONE
                    appealButton?.setNum(data.optInt("appeal"))
                    // An appeal count of 0 is still set on the button, but the number is hidden.
                    appealButton?.setNumVisible(data.optInt("appeal") > 0)
                }
            })
    }

    /**
     * A successful body that is not JSON makes the JSONObject constructor throw JSONException; a
     * body without a "data" object gives null.
     */
    private fun data(response: ResponseData<String, String>): JSONObject? =
        if (NetVerifyUtils.isSuccess(response)) JSONObject(response.body()).optJSONObject("data") else null
}
