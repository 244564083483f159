/*
 * A one-to-one chat screen with the user whose id, name and head image arrive as intent extras.
 * onCreate first reads the extras and wires the list and pull-to-refresh, then loads the newest
 * history page, starts a polling timer, and attaches the input listeners. Messages reach the
 * adapter by three paths: history pages (the first page replaces the list, and each pull-down
 * prepends an older page using the mNext_id cursor), polled new messages (appended), and the
 * response to a send (appended). Each path also records image URLs and message ids in the parallel
 * lists imgNum and imgId, so tapping an image opens the viewer at the matching position. A picked
 * image is compressed on a worker thread, uploaded on the main thread, and the returned server
 * path is sent as an image message.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.Multipart
import com.yj.zbsdk.core.net.ResponseCallback
import com.yj.zbsdk.core.net.ResponseData
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_ChatUserToUserAdapter
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.BitmapUtils
import com.yj.zbsdk.core.utils.JSONObjectInUtils
import com.yj.zbsdk.core.utils.NetVerifyUtils
import com.yj.zbsdk.core.utils.PathUtils
import com.yj.zbsdk.core.utils.StatusBarUtils
import com.yj.zbsdk.core.utils.Toaster
import com.yj.zbsdk.core.view.MyImageView
import com.yj.zbsdk.data.zb_my_message.Zb_MessageHistoryUserToUserData
import com.yj.zbsdk.data.zb_my_message.Zb_MessageImgData
import com.yj.zbsdk.data.zb_my_message.Zb_MessageNewQuestionUserToUserData
import com.yj.zbsdk.data.zb_taskdetails.UserDTO
import com.yj.zbsdk.decoration.CommonItemDecoration
import com.yj.zbsdk.module.ImageViewerActivity
import com.yj.zbsdk.utils.DensityUtils
import com.yj.zbsdk.utils.MyTimeAsyncTask1
import com.yj.zbsdk.utils.SoftKeyBoardListener

import java.io.File

import org.json.JSONObject

class ZB_ChatOtherActivity : AppCompatActivity() {
    /**
     * Set in initView from intent extras, defaulting to "" when an extra is missing. employer_id
     * is sent as user_id by every request, so initView must run before initData.
     */
    lateinit var employer_id: String
    lateinit var employer_name: String
    lateinit var employer_head_img: String
    /**
     * Input length last seen by afterTextChanged; zero shows the camera icon, anything else shows
     * the send button.
     */
    var et_num = 0
    /**
     * Paging cursor taken from the server's next_id and sent back as message_id. It starts at 0,
     * and a later 0 means there are no older pages, so pull-to-refresh is switched off.
     */
    var mNext_id = 0
    /**
     * Request code passed to both picker intents and checked in onActivityResult.
     */
    val imageCode = 1
    /**
     * imgNum and imgId are parallel lists: position i in both belongs to the same image message.
     * They follow display order, because older pages insert at the front and new messages append
     * at the end.
     */
    var imgNum : ArrayList<String> = arrayListOf()
    var imgId : ArrayList<String> = arrayListOf()
    /**
     * The adapter is built during construction with `this` as its context, before onCreate runs.
     * On an image tap, the loop finds the tapped id in imgId. For example, with imgId ["7","9"]
     * and a tapped id of "9", index becomes 1 and the viewer opens imgNum at position 1. If the id
     * is absent, index stays 0. Because indexOf returns the first match, a duplicated id always
     * maps to its first position.
     */
    val mAdapter = ZB_ChatUserToUserAdapter(this, arrayListOf()).apply {
        setListener2(object : ZB_ChatUserToUserAdapter.OnItemClickListener {
                override fun <T> onItemClick(item: T, position: Int) {
                    if (item is Zb_MessageImgData){
                        var index = 0
                        imgId.forEach {id->
                            if (id == item.id){
                                index = imgId.indexOf(id)
                            }
                        }
                        // The viewer receives the whole URL list plus the start index, and
                        // step_desc is left blank.
                        val bundle = Bundle()
                        bundle.putSerializable("data", imgNum)
                        bundle.putSerializable("index", index)
                        bundle.putSerializable("step_desc", "")
                        ActivityStackManager.startActivity(ImageViewerActivity::class.java, bundle)
                    }
                }

        })
    }

    /**
     * The call order matters: initView sets employer_id and the refresh listener, which the
     * requests started by initData rely on. Listeners come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zb_activity_chat_other)
        StatusBarUtils.transparencyBar(this,true)
        initView()
        initData()
        initListener()
    }

    /**
     * Tries GET_CONTENT first. If starting it throws (for example, when no activity handles it),
     * the code falls back to PICK with the same request code, so onActivityResult treats both the
     * same way.
     */
    private fun pickPicture() {
        try {
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.type = "image/*"
            startActivityForResult(intent, imageCode)
        } catch (e: Exception) {
            val pickIntent = Intent("android.intent.action.PICK")
            pickIntent.type = "image/*"
            startActivityForResult(pickIntent, imageCode)
        }
    }

    /**
     * Returns early on a cancelled result, on a result without data, or on a URI that PathUtils
     * cannot turn into a file path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode != RESULT_OK)return
        if (data == null)return
        if (requestCode == imageCode) {
            val picturePath: String? = PathUtils.getPath(Uri.parse(data.data.toString()), this)
            if (picturePath == null) return
            // Compression runs on a new thread to keep it off the UI thread. The upload is then
            // posted back to the main looper.
            Thread(Runnable {
                //压缩图片
                var newPath: String? = ActivityStackManager.getApplicationContext().filesDir.path + "/" + ConfigManager.getInstance().appId + "_" + ConfigManager.getInstance().userId + "_" + picturePath + "_message.jpg"
                // If compression fails, the original file is uploaded instead. The failure is
                // shown only as a debug toast.
                if (!BitmapUtils.compressFile(picturePath, 480, 800, 80, newPath)) {
                    newPath = picturePath
                    Toaster.getInstance().toastInDebug("压缩失败")
                }
                val finalNewPath = newPath
                Handler(Looper.getMainLooper()).post(Runnable {
                    Http.post(ApiUrls.uploadFileUrl())
                        .body(Multipart.newBuilder().file("file", File(finalNewPath)).build())
                        .enqueue(object :
                            ResponseCallback<String>() {
                            override fun onResponse(response: ResponseData<String, String>) {
                                // After a successful upload, the server's "Path" field is sent as
                                // an image message with empty text.
                                if (NetVerifyUtils.isImgSuccess(response)) {
                                    //发消息
                                    val path =
                                        NetVerifyUtils.getDataString(response.body().toString(), "Path")
                                    sendMessage("",path)
                                }
                            }

                            // A failed upload only shows a debug toast. Nothing retries it, and no
                            // message is sent.
                            override fun onFailure(e: Exception?) {
                                Toaster.getInstance().toastInDebug("上传失败，请重新上传")
                            }
                        })
                })
            }).start()

        }
    }

    /**
     * isFirst true loads the newest page and replaces the list. isFirst false loads the page
     * before mNext_id and prepends it. The two branches otherwise parse the response in the same
     * way.
     */
    private fun refreshData(isFirst:Boolean) {
        if (isFirst){
            // is_first is 1 here, and message_id still holds its initial value of 0.
            Http.post(ApiUrls.historyMessagesUrl())
                .param("is_first", 1)
                .param("message_id",mNext_id)
                .param("user_id", employer_id)
                .header("authorization", ConfigManager.getInstance().token)
                .enqueue(object: ResponseCallback<String>(){
                    override fun onResponse(response: ResponseData<String, String>) {
                        val json = JSONObject(response.body().toString())
                        val bean = JSONObjectInUtils.getPublicFiled(
                            json.optJSONObject("data"),
                            Zb_MessageHistoryUserToUserData::class.java
                        )
                        // The cursor is stored before the rows are processed, so the next
                        // pull-down asks for the page before this one.
                        mNext_id = bean.next_id
                        // Rows are parsed as a list. Then each row's nested "user" object is read
                        // from the same index of the raw JSON array and attached to it, which
                        // relies on dataList[i] matching rows[i].
                        val dataList = JSONObjectInUtils.getArrayList(
                            json.optJSONObject("data")?.optJSONArray("rows"),
                            Zb_MessageNewQuestionUserToUserData::class.java
                        )
                        bean.rows = dataList
                        for (index in bean.rows.indices) {
                            val item: Zb_MessageNewQuestionUserToUserData =
                                dataList[index]
                            item.user = JSONObjectInUtils.getPublicFiled(
                                json.optJSONObject("data")?.optJSONArray("rows")?.optJSONObject(index)?.optJSONObject("user"),
                                UserDTO::class.java
                            )
                        }
                        // For the first page, image URLs and ids are appended in row order, and
                        // setList replaces the adapter's contents, handing it the scroll view as
                        // well.
                        if (bean.rows.isNotEmpty()){
                            for (item in bean.rows){
                                if (item.img.isNotEmpty()){
                                    imgNum.add(item.img)
                                    imgId.add(item.id)
                                }
                            }
                            mAdapter.setList(bean.rows.toList(),findViewById(R.id.scroll))
                        }
                        // A next_id of 0 means no older history exists, so pull-down is disabled
                        // for the rest of the screen's life.
                        if (mNext_id == 0){
                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
                        }
                    }

                    // Nothing to finish here, because the first load is not started by a pull
                    // gesture.
                    override fun onFinish() {
                    }
            })
        }else{
            // Older page: is_first is 0, and message_id is the cursor from the previous response.
            Http.post(ApiUrls.historyMessagesUrl())
                .param("is_first", 0)
                .param("message_id",mNext_id)
                .param("user_id", employer_id)
                .header("authorization", ConfigManager.getInstance().token)
                .enqueue(object: ResponseCallback<String>(){
                    override fun onResponse(response: ResponseData<String, String>) {
                        val json = JSONObject(response.body().toString())
                        val bean = JSONObjectInUtils.getPublicFiled(
                            json.optJSONObject("data"),
                            Zb_MessageHistoryUserToUserData::class.java
                        )
                        mNext_id = bean.next_id
                        val dataList = JSONObjectInUtils.getArrayList(
                            json.optJSONObject("data")?.optJSONArray("rows"),
                            Zb_MessageNewQuestionUserToUserData::class.java
                        )
                        bean.rows = dataList
                        for (index in bean.rows.indices) {
                            val item: Zb_MessageNewQuestionUserToUserData =
                                dataList[index]
                            item.user = JSONObjectInUtils.getPublicFiled(
                                json.optJSONObject("data")?.optJSONArray("rows")?.optJSONObject(index)?.optJSONObject("user"),
                                UserDTO::class.java
                            )
                        }
                        // The older page's images are collected apart from the others and then
                        // inserted at index 0, matching the rows being added at adapter position
                        // 0. For example, existing imgId ["5"] plus an older page with image ids
                        // ["1","3"] gives ["1","3","5"].
                        if (bean.rows.isNotEmpty()){
                            val list = mutableListOf<String>()
                            val id = mutableListOf<String>()
                            for (item in bean.rows){
                                if (item.img.isNotEmpty()){
                                    list.add(item.img)
                                    id.add(item.id)
                                }
                            }
                            imgNum.addAll(0,list)
                            imgId.addAll(0,id)
                            mAdapter.addData(bean.rows.toList(),findViewById(R.id.scroll),0)
                        }
                        if (mNext_id == 0){
                            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
                        }
                    }

                    // Stops the pull indicator whether the request succeeded or failed.
                    override fun onFinish() {
                        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                    }
            })
        }
    }

    /**
     * Cancels any running timer first, so only one poller sends requests at a time. It is called
     * with 1 from initData.
     */
    fun startCountDown(time:Int) {
        if (mTimeAsyncTask != null) {
            mTimeAsyncTask!!.cancel(true)
        }
        mTimeAsyncTask =
            MyTimeAsyncTask1(time, object : MyTimeAsyncTask1.onProgressListener {
                override fun onProgress(progress: Int) {
                    // A new-messages request goes out only on progress values divisible by 3, not
                    // on every tick.
                    if (progress % 3 == 0){
                        Http.post(ApiUrls.newMessagesUrl())
                            .param("user_id", employer_id)
                            .header("authorization", ConfigManager.getInstance().token)
                            .enqueue(object: ResponseCallback<String>(){
                                // Parses the data array and attaches users by index, the same way
                                // the history pages are parsed.
                                override fun onResponse(response: ResponseData<String, String>) {
                                    val json = JSONObject(response.body().toString())
                                    val dataList = JSONObjectInUtils.getArrayList(
                                        json.optJSONArray("data"),
                                        Zb_MessageNewQuestionUserToUserData::class.java
                                    )
                                    for (index in dataList.indices) {
                                        val item: Zb_MessageNewQuestionUserToUserData =
                                            dataList[index]
                                        item.user = JSONObjectInUtils.getPublicFiled(
                                            json.optJSONArray("data")?.optJSONObject(index)?.optJSONObject("user"),
                                            UserDTO::class.java
                                        )
                                    }
                                    if (dataList.isNotEmpty()){
                                        for (item in dataList){
                                            // Only rows that carry an image URL are added to the
                                            // image lists, which keeps imgNum and imgId the same
                                            // length.
                                            if (!item.img.isNullOrEmpty()){
                                                imgNum.add(item.img)
                                                imgId.add(item.id)
                                            }
                                        }
                                        // New messages are appended at the end of the list, in the
                                        // same order as the image lists.
                                        mAdapter.addData(dataList.toList(),findViewById(R.id.scroll))
                                    }
                                }

                                override fun onFinish() {
                                }
                            })
                    }
                }

                // Nothing restarts polling when the task ends.
                override fun onEnd() {
                }
            })
    }

    /**
     * Used for text (img is "") and for uploaded images (message is ""). The server returns the
     * stored message(s) in data, and they are appended like polled messages.
     */
    private fun sendMessage(message: String, img:String) {
        Http.post(ApiUrls.sendMessageUrl())
            .param("message", message)
            .param("img", img)
            .param("user_id", employer_id)
            .header("authorization", ConfigManager.getInstance().token)
            .enqueue(object: ResponseCallback<String>(){
                override fun onResponse(response: ResponseData<String, String>) {
                    val json = JSONObject(response.body().toString())
                    val dataList = JSONObjectInUtils.getArrayList(
                        json.optJSONArray("data"),
                        Zb_MessageNewQuestionUserToUserData::class.java
                    )

                    for (index in dataList.indices) {
                        val item: Zb_MessageNewQuestionUserToUserData =
                            dataList[index]
                        item.user = JSONObjectInUtils.getPublicFiled(
                            json.optJSONArray("data")?.optJSONObject(index)?.optJSONObject("user"),
                            UserDTO::class.java
                        )
                    }
                    if (dataList.isNotEmpty()){
                        for (item in dataList){
                            if (item.img.isNotEmpty()){
                                imgNum.add(item.img)
                                imgId.add(item.id)
                            }
                        }
                        // This overload also receives the input field.
                        mAdapter.addData(dataList.toList(),findViewById(R.id.scroll),findViewById(R.id.et))
                    }
                    // Clears the input after any response, even one with no rows. The resulting
                    // afterTextChanged with length 0 swaps the send button back to the camera
                    // icon.
                    findViewById<EditText>(R.id.et).setText(null)
                }

                override fun onFinish() {

                }
            })
    }

    /**
     * Clears imgNum before the first page fills it, then starts polling once the history request
     * has been queued.
     */
    fun initData() {
        imgNum.clear()
        refreshData(true)
        startCountDown(1)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // Missing extras become empty strings rather than leaving the lateinit fields unset.
        employer_id = intent.getStringExtra("employer_id")
            ?: ""
        employer_name = intent.getStringExtra("employer_name")
            ?: ""
        employer_head_img = intent.getStringExtra("employer_head_img")
            ?: ""
        // Adds an item decoration whose spacing is 0dp.
        findViewById<RecyclerView>(R.id.recycle).addItemDecoration(
            CommonItemDecoration(
                DensityUtils.dp2px(
                    0f
                )
            )
        )
        val linearLayoutManagerFeedList = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle).setLayoutManager(linearLayoutManagerFeedList)
        findViewById<RecyclerView>(R.id.recycle).setAdapter(mAdapter)
        findViewById<TextView>(R.id.tv_nickname).setText(employer_name)
        findViewById<TextView>(R.id.tv_id).setText("【ID：" + employer_id + "】")
        // Pull-down is enabled for loading older history, and load-more at the bottom is disabled.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            // A pull-down always requests the page before the current cursor.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData(false)
            }
        })
    }

    fun initListener() {
        findViewById<MyImageView>(R.id.btn_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // Closes the screen. onDestroy then cancels the poller.
                finish()
            }

        })

        findViewById<ImageView>(R.id.iv_camera).setOnClickListener {
            //选择照片的意图
            pickPicture()
        }
        // Sends the current text with no image. The button is visible only while the input is
        // non-empty.
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            sendMessage(findViewById<EditText>(R.id.et).text.toString(),"")
        }

        findViewById<EditText>(R.id.et).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Swaps the send button and the camera icon depending on whether any text has been
            // typed.
            override fun afterTextChanged(s: Editable?) {
                et_num = s?.length ?: 0
                if (et_num == 0) {
                    findViewById<TextView>(R.id.tv_send).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_camera).visibility = View.VISIBLE
                }else {
                    findViewById<TextView>(R.id.tv_send).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_camera).visibility = View.GONE
                }
            }
        })

        // Both keyboard show and hide scroll to the bottom, so the latest messages stay in view.
        // On show, the input also takes focus.
        SoftKeyBoardListener(this).setListener(
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    findViewById<NestedScrollView>(R.id.scroll).fullScroll(View.FOCUS_DOWN)
                    findViewById<EditText>(R.id.et).requestFocus()
                }

                override fun keyBoardHide(height: Int) {
                    findViewById<NestedScrollView>(R.id.scroll).fullScroll(View.FOCUS_DOWN)
                }
            })
    }



    /**
     * Holds the current poller, so that startCountDown and onDestroy can cancel it.
     */
    var mTimeAsyncTask: MyTimeAsyncTask1? = null

    /**
     * Cancels polling so that no new-message requests start after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimeAsyncTask != null) mTimeAsyncTask!!.cancel(true)
    }

}
