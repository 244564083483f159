/*
 * Shows the details of one CPL task, picked by the "id" intent extra, lets the user sign up for
 * it, and then downloads, installs or opens the task's app. initData fetches the details on every
 * onResume, on the refresh button and when the ZB_TASK_DETAILS_REFRESH_KEY event arrives, and
 * stores each result in the shared companion mData, which every click handler and the download
 * path read. Each load rebuilds the screen: the header and amounts, the registration panel, up to
 * three step tabs, the list for the selected tab, and the apply or download buttons chosen by task
 * status. Signing up goes through a confirmation dialog and the presenter, then on to taskJudge.
 */
package com.yj.zbsdk.module.cpl

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Toast
import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.adapter.CPL_InfoAdapter
import com.yj.zbsdk.adapter.CPL_TaskAdapter
import com.yj.zbsdk.adapter.CPL_TaskRankAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.utils.AppUtils
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.data.cpl_taskdetails.CplTaskDetailsData
import com.yj.zbsdk.data.cpl_taskdetails.CplTaskDetailsInfo
import com.yj.zbsdk.data.cpl_taskdetails.TaskStep
import com.yj.zbsdk.data.cpl_taskdetails.TaskUserInfo
import com.yj.zbsdk.decoration.CommonItemDecoration
import com.yj.zbsdk.dialog.CpaAwardTipsDialog
import com.yj.zbsdk.dialog.CplInformationDialog
import com.yj.zbsdk.dialog.CplNotesDialog
import com.yj.zbsdk.utils.DensityUtils
import com.yj.zbsdk.view.DownloadProgressBar
import kotlinx.android.synthetic.main.zb_cpl_activity_task_details.*
import com.yj.zbsdk.core.net.Http
import com.yj.zbsdk.core.net.Downloader
import com.yj.zbsdk.core.image.ImageLoader
import com.yj.zbsdk.core.presenter.CplTaskPresenter
import java.io.File

class CPL_TaskDetailsActivity : BaseActivity() {
    /**
     * Selected step tab: 0 until a tab is first clicked, then 1 to 3. initData reads it on every
     * reload to show the same tab's list again.
     */
    var position = 0
    /**
     * Set in initView from the intent before any request uses it. It is "0" when the extra is
     * missing.
     */
    lateinit var taskId: String

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances of this activity, and the last
         * successful load overwrites it. Reading it before the first load throws, which is why
         * onDestroy checks it first.
         */
        lateinit var mData: CplTaskDetailsData
        /**
         * The lateinit check must be written where the property is declared, so the companion
         * exposes it as a helper.
         */
        private fun isDataInitialized() = ::mData.isInitialized
    }

    /**
     * Each adapter starts with an empty list and is created on first use. Every load or tab click
     * replaces its contents through setList.
     */
    val mTaskAdapter by lazy { CPL_TaskAdapter(this, ArrayList<TaskStep>()) }
    val mTaskRankAdapter by lazy { CPL_TaskRankAdapter(this, ArrayList<TaskStep>()) }
    val mInfoAdapter by lazy { CPL_InfoAdapter(this, ArrayList<TaskUserInfo>()) }
    val mPresenter by lazy { CplTaskPresenter(this) }
    /**
     * Becomes true after the first successful load, so later reloads keep the tab the user picked
     * instead of jumping back to the first tab.
     */
    var isFirst = false

    override fun onBindLayout() = R.layout.zb_cpl_activity_task_details

    override fun enableToolbar() = false
    override fun isStatusBarIsDark() = false

    override fun initView() {
        // A missing "id" extra falls back to "0", so taskId is never null when the presenter and
        // SDK requests run.
        taskId = intent.getStringExtra("id") ?: "0"
        recycle.adapter = mTaskAdapter
        recycle1.adapter = mTaskRankAdapter
        // Only the ranking list gets spacing, set to 10 dp converted to pixels.
        recycle1.addItemDecoration(CommonItemDecoration(DensityUtils.dp2px(10f)))
        recycle_info.adapter = mInfoAdapter
        //初始化进度条
        progressBar.progress = 0
        // The bar starts at zero and idle; the download callbacks make it visible and fill it.
        progressBar.setState(DownloadProgressBar.STATE_IDLE)
    }

    /**
     * Local path of the last downloaded APK. taskJudge reuses it, so a second tap installs the
     * existing file instead of downloading again.
     */
    var mPath: String? = null
    private fun downApk() {
        // The download runs off the main thread. Every view change inside it is posted back with
        // runOnUiThread.
        Thread {
            var localPath: String? = null
            try {
                // localPath is whatever perform() returns. If it throws, localPath stays null and
                // the install step below is skipped.
                localPath = Downloader.get(mData.download_link)
                    .directory(filesDir.path)
                    .tag(mData.download_link).onProgress(object : Downloader.ProgressListener {
                        override fun onProgress(progress: Int, downLoadedBytes: Long, totalBytes: Long) {
                            runOnUiThread {
                                run {
                                    progressBar.visibility = VISIBLE
                                    progressBar.progress = progress

                                    // The box is disabled while progress is below 100 so repeated
                                    // taps cannot start a second download. At 100 it is enabled
                                    // again and its label changes to "继续任务".
                                    boxDownProgress.isEnabled = false
                                    if (progress == 100) {
                                        boxDownProgress.isEnabled = true

                                        progressBar.visibility = GONE
                                        tvDownProgress.text = "继续任务"
                                    }
                                }
                            }
                        }
                    }).perform()
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the bar is hidden and the box re-enabled, so the user can tap again
                // to retry.
                runOnUiThread {
                    progressBar.visibility = GONE
                    boxDownProgress.isEnabled = true
                    Toast.makeText(ActivityStackManager.getApplication(), "下载失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }

            // An install starts only when a path came back, the file exists, and the package
            // manager can read a package name from it.
            if (!TextUtils.isEmpty(localPath)) {
                mPath = localPath
                //检测apk
                val file = File(mPath)
                if (file.exists() && isApkFile(file)) {
                    AppUtils.install(file)
                }
            }
        }.start()
    }

    /**
     * 检测是否是正确的apk文件
     */
    private fun isApkFile(file: File): Boolean {
        return try {
            val context = ActivityStackManager.getApplicationContext()
            // getPackageArchiveInfo returns null for a file it cannot parse as a package. A null
            // result or an empty package name gives false, and so does any exception.
            val packageInfo = context.packageManager.getPackageArchiveInfo(file.path, 0)
            !TextUtils.isEmpty(packageInfo?.packageName)
        } catch (e: Exception) {
            false
        }
    }

    private fun register() {
        // Any post to this key from elsewhere makes this screen fetch its details again.
        EventBus.get().register("ZB_TASK_DETAILS_REFRESH_KEY", String(), object : EventBus.Callback<String> {
            override fun invoke(value: String) {
                initData()
            }
        }).bind(this)
    }

    /**
     * Picks the next action. If the app is installed, it is opened. If not, a cached APK that
     * passes isApkFile is installed. Otherwise a fresh download starts. Example: app missing and
     * mPath null leads to downApk; app missing and mPath points to a valid APK leads to
     * AppUtils.install.
     */
    private fun taskJudge() {
        //已安装检测
        if (!AppUtils.hasAppInstalled(mData.pack_name)) {
            if (!TextUtils.isEmpty(mPath)) {
                val file = File(mPath)
                if (file.exists() && isApkFile(file)) {
                    AppUtils.install(file)
                } else {
                    downApk()
                }
            } else {
                downApk()
            }
        } else {
            AppUtils.openApp(mData.pack_name)
        }
    }

    /**
     * Called only after the user confirms the notes dialog. On success the details are reloaded,
     * the download box replaces the apply button, the home list is told to refresh, and the
     * install or open flow starts right away without a second tap.
     */
    fun applyTask() {
        mPresenter.applyTask(taskId, object : CplTaskPresenter.ApplyCallback {
            override fun onSuccess() {
                initData()
                run {
                    boxDownProgress.visibility = VISIBLE
                    btnApply.visibility = GONE
                }

                //回去发送刷新列表
                EventBus.get().post("ZB_HOME_REFRESH_KEY", "")

                taskJudge()
            }
        })

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        SDKManager.get()
            .getCplTaskDetails(taskId, 0, object : SDKManager.CplTaskDetailsListener {

                // info is null when the task is no longer available. The user is told it has
                // expired, the home list is asked to refresh, and the screen closes.
                override fun onLoaded(info: CplTaskDetailsInfo?) {
                    // The loading overlay is hidden whatever the result. The refresh button shows
                    // it again before reloading.
                    view_loading.visibility = View.GONE
                    if (info == null) {
                        Toast.makeText(ActivityStackManager.getApplication(), "该任务已失效！", Toast.LENGTH_SHORT).show()
                        EventBus.get().post("ZB_HOME_REFRESH_KEY", "")
                        finish()
                        return
                    }
                    val data = info.cplTaskDetailsData
                    // Stored in the shared field because the listeners set in initListenerNet read
                    // mData at click time, so they always see the latest load.
                    mData = data

                    run {
                        tv_title.text = data.title
                        tv_residue.text = data.dayBalance

                        ImageLoader.getInstance().load(data.icon, img_head)

                        tv_device_no1.text = data.device_no
                        tv_device_no2.text = data.device_no

                        //设置金额
                        tv_price.text = data.price
                        // is_coin equal to 1 shows coins as the unit; any other value shows yuan.
                        // The same rule is used for the earned amount and the award dialog.
                        tv_unit.text = if (data.is_coin == 1) "金币" else "元"
                        tv_acquire_amount.text = data.has_get
                        tv_acquire_unit.text = if (data.is_coin == 1) "金币" else "元"
                        //报名注册信息
                        if (data.user_info.isNullOrEmpty()) {
                            fl_unregister.visibility = VISIBLE
                            fl_register.visibility = GONE
                        } else {
                            fl_unregister.visibility = GONE
                            fl_register.visibility = VISIBLE
                            val info = data.user_info
                            mInfoAdapter.setList(info)
                        }


                    //初始化导航数据
                    when (data.steps.size) {
                        1 -> {
                            fl_tab1.visibility = VISIBLE
                            fl_tab2.visibility = INVISIBLE
                            fl_tab3.visibility = INVISIBLE

                            tv_tab1.text = data.steps[0].name
                        }

                        2 -> {
                            fl_tab1.visibility = VISIBLE
                            fl_tab2.visibility = VISIBLE
                            fl_tab3.visibility = INVISIBLE

                            tv_tab1.text = data.steps[0].name
                            tv_tab2.text = data.steps[1].name
                        }

                        3 -> {
                            fl_tab1.visibility = VISIBLE
                            fl_tab2.visibility = VISIBLE
                            fl_tab3.visibility = VISIBLE

                            tv_tab1.text = data.steps[0].name
                            tv_tab2.text = data.steps[1].name
                            tv_tab3.text = data.steps[2].name
                        }
                    }

                    //显示具体任务数据
                    when (position) {
                        1 -> {
                            if (mData.steps[0].type == 3) {
                                //排行榜
                                recycle.visibility = GONE
                                recycle1.visibility = VISIBLE

                                val list = mData.steps[0].steps
                                mTaskRankAdapter.setList(list)
                            } else {
                                recycle.visibility = VISIBLE
                                recycle1.visibility = GONE

                                val list = mData.steps[0].steps
                                mTaskAdapter.setList(list)

                            }
                        }

                        2 -> {
                            if (mData.steps[1].type == 3) {
                                //排行榜
                                recycle.visibility = GONE
                                recycle1.visibility = VISIBLE

                                val list = mData.steps[1].steps
                                mTaskRankAdapter.setList(list)
                            } else {
                                recycle.visibility = VISIBLE
                                recycle1.visibility = GONE

                                val list = mData.steps[1].steps
                                mTaskAdapter.setList(list)

                            }
                        }

                        3 -> {
                            if (mData.steps[2].type == 3) {
                                //排行榜
                                recycle.visibility = GONE
                                recycle1.visibility = VISIBLE

                                val list = mData.steps[2].steps
                                mTaskRankAdapter.setList(list)
                            } else {
                                recycle.visibility = VISIBLE
                                recycle1.visibility = GONE

                                val list = mData.steps[2].steps
                                mTaskAdapter.setList(list)

                            }
                        }
                    }

                    //状态：
                    when (data.status) {
                        0 -> {
                            btnApply.visibility = VISIBLE
                            tvNormalTips.text = "开始任务"
                            boxDownProgress.visibility = GONE
                        }
                        1 -> {
                            btnApply.visibility = GONE
                            boxDownProgress.visibility = VISIBLE
                        }
                        2 -> {
                            btnApply.isEnabled = false
                            btnApply.visibility = VISIBLE
                            tvNormalTips.text = "已过期"
                            boxDownProgress.visibility = GONE
                        }
                        3 -> {
                            btnApply.isEnabled = false
                            btnApply.visibility = VISIBLE
                            tvNormalTips.text = "已完成"
                            boxDownProgress.visibility = GONE
                        }
                    }
                    }

                    // The check compares the text with "0", not a number, so any other string
                    // opens the award dialog. Because this runs on every load, including each
                    // onResume, the dialog can appear again each time.
                    if (data.amount!="0") {
                        CpaAwardTipsDialog.builder(this@CPL_TaskDetailsActivity)
                            .setAmount(data.amount)//金额大于0，就展交奖励
                            .setUnit(if (data.is_coin == 1) "金币" else "元")
                            .addConfirmListener {
                                //奖励弹窗
                            }
                            .show()
                    }

                    //事件
                    initListenerNet()

                    //切换回来的刷新处理

                    if (!isFirst) {
                        // On the first load only, this clicks the first tab to select it and show
                        // its list and tips.
                        fl_tab1.performClick()
                    }
                    isFirst = true

                }
            }
            )
    }

    override fun initListener() {
        // These handlers do not need task data, so they are set before any load.
        register()
        btn_back.setOnClickListener {
            finish()
        }
    }

    fun initListenerNet() {
        run {

            btn_other.setOnClickListener {
                CplInformationDialog.builder(this@CPL_TaskDetailsActivity)
                    .setContent(mData.game_info).show()
            }

            ll_kf.setOnClickListener { }

            ll_refresh.setOnClickListener {
                view_loading.visibility = View.VISIBLE
                initData()
            }

            btnCopy1.setOnClickListener {
                val clipboard =
                    ActivityStackManager.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val sendText = mData.device_no
                val clip = ClipData.newPlainText("copy", sendText)
                clipboard.setPrimaryClip(clip)
                // The toast appears only up to API 32 (S_V2). Android 13 and later show their own
                // confirmation when text is copied.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) { //适配 Android 13
                    Toast.makeText(ActivityStackManager.getApplication(), "复制成功", Toast.LENGTH_SHORT).show()
                }
            }

            // Copies the same device number as btnCopy1, for the second place it is shown.
            btnCopy2.setOnClickListener {
                val clipboard =
                    ActivityStackManager.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val sendText = mData.device_no
                val clip = ClipData.newPlainText("copy", sendText)
                clipboard.setPrimaryClip(clip)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) { //适配 Android 13
                    Toast.makeText(ActivityStackManager.getApplication(), "复制成功", Toast.LENGTH_SHORT).show()
                }
            }

            //步骤切换
            fl_tab1.setOnClickListener {
                position = 1

                iv_tab1.visibility = VISIBLE
                tv_tab1.setTextColor(Color.parseColor("#FFFFFF"))
                iv_tab2.visibility = GONE
                tv_tab2.setTextColor(Color.parseColor("#737373"))
                iv_tab3.visibility = GONE
                tv_tab3.setTextColor(Color.parseColor("#737373"))

                //列表处理
                if (mData.steps[0].type == 3) {
                    //排行榜
                    recycle.visibility = GONE
                    recycle1.visibility = VISIBLE

                    val list = mData.steps[0].steps
                    mTaskRankAdapter.setList(list)
                } else {
                    recycle.visibility = VISIBLE
                    recycle1.visibility = GONE

                    val list = mData.steps[0].steps
                    mTaskAdapter.setList(list)

                }

                tv_task_tips.text = mData.steps[0].desc

            }

            fl_tab2.setOnClickListener {
                position = 2

                iv_tab1.visibility = GONE
                tv_tab1.setTextColor(Color.parseColor("#737373"))
                iv_tab2.visibility = VISIBLE
                tv_tab2.setTextColor(Color.parseColor("#FFFFFF"))
                iv_tab3.visibility = GONE
                tv_tab3.setTextColor(Color.parseColor("#737373"))

                if (mData.steps[1].type == 3) {
                    //排行榜
                    recycle.visibility = GONE
                    recycle1.visibility = VISIBLE

                    val list = mData.steps[1].steps
                    mTaskRankAdapter.setList(list)
                } else {
                    recycle.visibility = VISIBLE
                    recycle1.visibility = GONE

                    val list = mData.steps[1].steps
                    mTaskAdapter.setList(list)

                }

                tv_task_tips.text = mData.steps[1].desc

            }


            fl_tab3.setOnClickListener {
                position = 3

                iv_tab1.visibility = GONE
                tv_tab1.setTextColor(Color.parseColor("#737373"))
                iv_tab2.visibility = GONE
                tv_tab2.setTextColor(Color.parseColor("#737373"))
                iv_tab3.visibility = VISIBLE
                tv_tab3.setTextColor(Color.parseColor("#FFFFFF"))

                if (mData.steps[2].type == 3) {
                    //排行榜
                    recycle.visibility = GONE
                    recycle1.visibility = VISIBLE

                    val list = mData.steps[2].steps
                    mTaskRankAdapter.setList(list)
                } else {
                    recycle.visibility = VISIBLE
                    recycle1.visibility = GONE

                    val list = mData.steps[2].steps
                    mTaskAdapter.setList(list)

                }

                tv_task_tips.text = mData.steps[2].desc

            }

            //报名
            btnApply.setOnClickListener {
                CplNotesDialog.builder(this@CPL_TaskDetailsActivity)
                    .addConfirmListener {
                       applyTask()
                    }.show()
            }

            // Each tap runs the install-or-open decision again, for example after the user returns
            // without finishing the install.
            boxDownProgress.setOnClickListener {
                taskJudge()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the details every time the screen returns to the front, for example after coming
        // back from the task app, so status and amounts stay current.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this check, a screen closed before its first load would throw when onDestroy
        // reads the uninitialized mData.
        if (isDataInitialized()) {
            Http.cancel(mData.download_link)
            Http.cancel(mData.download_link)
        }
    }
}
