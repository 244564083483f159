/*
 * Shows a paged task list under a row of up to five tabs and two configurable entry icons, with
 * the loading and decisions done by HomePresenter. The presenter reports the tab setup through
 * onfinish, which fills the icons and tabs, selects the first tab's id and starts a refresh. A
 * refresh loads page 1 through loadTasks and replaces the adapter's list, while load-more appends
 * further pages. Refresh and load-more switch each other off until the presenter's onEnd callback,
 * so only one request runs at a time. An EventBus message, a tab click or a pull gesture can each
 * start a refresh, and list changes are announced on the header/footer wrapper rather than on the
 * inner adapter.
 */
package com.yj.zbsdk.module

import com.yj.zbsdk.core.image.ImageLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.appeal.HomePresenter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_TaskAllListAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.view.MyImageView
import com.yj.zbsdk.data.CheckAppData
import com.yj.zbsdk.data.ZbTaskInfoImpl
import com.yj.zbsdk.data.zb_tabs.ZbTabsData
import com.yj.zbsdk.decoration.CommonItemDecoration
import com.yj.zbsdk.dialog.RiskNotesDialog
import com.yj.zbsdk.module.aso.AsoTaskNewActivity
import com.yj.zbsdk.module.zb.ZB_SearchActivity
import com.yj.zbsdk.utils.DensityUtils
import com.yj.zbsdk.view.HeaderAndFooterWrapper

class TaskHomeNewActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener, HomePresenter.HomeView {
    /**
     * Starts with an empty mutable list. onRefresh replaces its contents with setList and
     * onLoadMore appends with addData. Because the RecyclerView is given the wrapper below, change
     * notifications must go to the wrapper.
     */
    val mAdapter by lazy { ZB_TaskAllListAdapter(this, mutableListOf()) }
    val headerAndFooterWrapper by lazy { HeaderAndFooterWrapper(mAdapter) }
    /**
     * The presenter is created lazily with this activity. It is attached in initData and detached
     * in onDestroy, so calls made outside that span reach a detached presenter.
     */
    val mHomePresenter by lazy { HomePresenter(this) }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_home_new
    }

    override fun initData() {
        mHomePresenter.attach(this)
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun isStatusBarIsDark() = false

    /**
     * Subscribes to the "ZB_HOME_REFRESH_KEY" event and binds the subscription to this activity.
     * On each event, autoRefresh starts the pull-to-refresh, which reaches
     * onRefresh(RefreshLayout) and then the two-argument onRefresh with isShow false.
     */
    private fun register() {
        EventBus.get()
                .register<String>("ZB_HOME_REFRESH_KEY", "") {
                    findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                }.bind(this)
    }

    override fun initListener() {
        register()
        // With this off, SmartRefreshLayout does not start a load-more while the list is too short
        // to fill the screen.
        findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        // Tabs are passed to setTabClick by their 1-based position, not by the tab id stored in
        // each label's tag.
        findViewById<LinearLayout>(R.id.ll_tab1).setOnClickListener { setTabClick(1) }
        findViewById<LinearLayout>(R.id.ll_tab2).setOnClickListener { setTabClick(2) }
        findViewById<LinearLayout>(R.id.ll_tab3).setOnClickListener { setTabClick(3) }
        findViewById<LinearLayout>(R.id.ll_tab4).setOnClickListener { setTabClick(4) }
        findViewById<LinearLayout>(R.id.ll_tab5).setOnClickListener { setTabClick(5) }
        findViewById<MyImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.btnSearch).setOnClickListener {
            ActivityStackManager.startActivity(ZB_SearchActivity::class.java)
        }
        findViewById<ImageView>(R.id.btnKf).setOnClickListener {
            // The button is reachable only when initView has made it visible, which depends on
            // hasService.
            CustomerServiceManager.show(this)
        }
        findViewById<ImageView>(R.id.iv_icon3).setOnClickListener {
            ActivityStackManager.startActivity(HensonFaceActivity::class.java)
        }
        findViewById<ImageView>(R.id.iv_icon4).setOnClickListener {
            ActivityStackManager.startActivity(ContactUsNewActivity::class.java)
        }
    }

    override fun initView() {
        // The title comes from ConfigManager, not from the layout.
        findViewById<TextView>(R.id.tvTitle).text = ConfigManager.getInstance().getAppTitle()
        val mLinearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = mLinearLayoutManager
            adapter = headerAndFooterWrapper
        }
        // Only the customer-service button depends on configuration here. Its click listener is
        // set in initListener whatever the flag is.
        if (ConfigManager.getInstance().hasService) {
            findViewById<ImageView>(R.id.btnKf).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.btnKf).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mHomePresenter.detach()
    }

    /**
     * Refresh is switched off while a page loads, so a pull cannot replace the list mid-append.
     * loadTasks is called with false and no page argument.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.setEnableRefresh(false)
        mHomePresenter.loadTasks(false, object : HomePresenter.ListCallback {
            @SuppressLint("NotifyDataSetChanged")
            override fun onLoaded(data: ZbTaskInfoImpl, success: Boolean) {
                // The returned items are appended even when success is false, so a final short
                // page is still shown.
                mAdapter.addData(data.zbTaskInfoData.toList())
                headerAndFooterWrapper.notifyDataSetChanged()
                // On failure the footer goes into the no-more-data state, which stops further
                // load-more until onRefresh calls setNoMoreData(false).
                if (success) {
                    refreshLayout.finishLoadMore(true)
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            // Runs after the load ends and gives pull-to-refresh back. finishLoadMore closes the
            // footer in case onLoaded did not.
            override fun onEnd() {
                refreshLayout.setEnableRefresh(true)
                refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * Called by SmartRefreshLayout for pulls and for autoRefresh. It forwards isShow false, while
     * a tab click forwards true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh(refreshLayout, false)
    }

    /**
     * Receives the tab setup from the presenter. Each entry's img path is appended to a fixed
     * prefix to form the icon address. Each call replaces both icon click listeners and redoes the
     * tab row from scratch.
     */
    override fun onfinish(data: ZbTabsData) {
        ImageLoader.getInstance().load("http://cdn.example" + data.entry1.img, findViewById<ImageView?>(R.id.iv_icon1))
        ImageLoader.getInstance().load("http://cdn.example" + data.entry2.img, findViewById<ImageView?>(R.id.iv_icon2))

        findViewById<ImageView>(R.id.iv_icon1).setOnClickListener {
            // jump_id picks the target. With "0" nothing happens, "1" opens the ranking screen and
            // "2" opens the ASO task screen, possibly after a check. Any other value, for example
            // "5", is passed on as the third argument of WebViewActivity.to.
            when (data.entry1.jump_id) {
                "0" -> return@setOnClickListener
                "1" -> {
                    ActivityStackManager.startActivity(RankCurrentActivity::class.java)
                    return@setOnClickListener
                }
                "2" -> {
                    // When checkApp is off, the ASO screen opens at once. When it is on, the
                    // presenter's check result decides between opening the screen and showing the
                    // risk dialog.
                    if (ConfigManager.getInstance().checkApp) {
                        mHomePresenter.checkApp(object : HomePresenter.CheckAppCallback {
                            // This parameter shadows the outer tab data, so data.pass and
                            // data.name below come from CheckAppData, which is also handed to
                            // RiskConfirmListener.
                            override fun onChecked(data: CheckAppData) {
                                if (data.pass) {
                                    ActivityStackManager.startActivity(AsoTaskNewActivity::class.java)
                                } else {
                                    RiskNotesDialog.builder(this@TaskHomeNewActivity)
                                        .addName(data.name)
                                        .addConfirmListener(RiskConfirmListener(data))
                                        .show()
                                }
                            }

                            // Nothing is done when the check ends; only onChecked acts on the
                            // result.
                            override fun onEnd() {

                            }
                        })
                    } else {
                        ActivityStackManager.startActivity(AsoTaskNewActivity::class.java)
                    }
                    return@setOnClickListener
                }
            }
            WebViewActivity.to(this@TaskHomeNewActivity, "",data.entry1.jump_id)

        }
        // Same routing as the first icon, driven by entry2's jump_id.
        findViewById<ImageView>(R.id.iv_icon2).setOnClickListener {
            when (data.entry2.jump_id) {
                "0" -> return@setOnClickListener
                "1" -> {
                    ActivityStackManager.startActivity(RankCurrentActivity::class.java)
                    return@setOnClickListener
                }
                "2" -> {
                    if (ConfigManager.getInstance().checkApp) {
                        mHomePresenter.checkApp(object : HomePresenter.CheckAppCallback {
                            override fun onChecked(data: CheckAppData) {
                                if (data.pass) {
                                    ActivityStackManager.startActivity(AsoTaskNewActivity::class.java)
                                } else {
                                    RiskNotesDialog.builder(this@TaskHomeNewActivity)
                                        .addName(data.name)
                                        .addConfirmListener(RiskConfirmListener(data))
                                        .show()
                                }
                            }

                            override fun onEnd() {

                            }
                        })
                    } else {
                        ActivityStackManager.startActivity(AsoTaskNewActivity::class.java)
                    }
                    return@setOnClickListener
                }
            }
            WebViewActivity.to(this@TaskHomeNewActivity, "",data.entry2.jump_id)
        }

        // All five tabs are hidden first, so a later call with fewer tabs does not leave earlier
        // tabs visible.
        findViewById<LinearLayout>(R.id.ll_tab1).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_tab2).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_tab3).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_tab4).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_tab5).visibility = View.INVISIBLE
        // Only counts 0 to 5 have a branch. More than five tabs leaves every tab hidden. An empty
        // list shows none and selects no tab below.
        when (data.tabs.size) {
            0 -> {}
            1 -> {
                // Only the single-tab case hides the centre tab box and adds an 8dp item spacing,
                // converted to pixels, to the list.
                findViewById<LinearLayout>(R.id.boxTabCenter).visibility = View.GONE
                findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(CommonItemDecoration(DensityUtils.dp2px(8f)))
                findViewById<LinearLayout>(R.id.ll_tab1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab1).text = data.tabs[0].name
                // The tag holds the tab's id next to its displayed name. Tab clicks do not read it
                // back.
                findViewById<TextView>(R.id.tv_tab1).tag = data.tabs[0].id
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_tab1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab1).text = data.tabs[0].name
                findViewById<TextView>(R.id.tv_tab1).tag = data.tabs[0].id
                findViewById<TextView>(R.id.tv_tab2).text = data.tabs[1].name
                findViewById<TextView>(R.id.tv_tab2).tag = data.tabs[1].id
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_tab1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab1).text = data.tabs[0].name
                findViewById<TextView>(R.id.tv_tab1).tag = data.tabs[0].id
                findViewById<TextView>(R.id.tv_tab2).text = data.tabs[1].name
                findViewById<TextView>(R.id.tv_tab2).tag = data.tabs[1].id
                findViewById<TextView>(R.id.tv_tab3).text = data.tabs[2].name
                findViewById<TextView>(R.id.tv_tab3).tag = data.tabs[2].id
            }
            4 -> {
                findViewById<LinearLayout>(R.id.ll_tab1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab4).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab1).text = data.tabs[0].name
                findViewById<TextView>(R.id.tv_tab1).tag = data.tabs[0].id
                findViewById<TextView>(R.id.tv_tab2).text = data.tabs[1].name
                findViewById<TextView>(R.id.tv_tab2).tag = data.tabs[1].id
                findViewById<TextView>(R.id.tv_tab3).text = data.tabs[2].name
                findViewById<TextView>(R.id.tv_tab3).tag = data.tabs[2].id
                findViewById<TextView>(R.id.tv_tab4).text = data.tabs[3].name
                findViewById<TextView>(R.id.tv_tab4).tag = data.tabs[3].id
            }
            5 -> {
                findViewById<LinearLayout>(R.id.ll_tab1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab3).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab4).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_tab5).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab1).text = data.tabs[0].name
                findViewById<TextView>(R.id.tv_tab1).tag = data.tabs[0].id
                findViewById<TextView>(R.id.tv_tab2).text = data.tabs[1].name
                findViewById<TextView>(R.id.tv_tab2).tag = data.tabs[1].id
                findViewById<TextView>(R.id.tv_tab3).text = data.tabs[2].name
                findViewById<TextView>(R.id.tv_tab3).tag = data.tabs[2].id
                findViewById<TextView>(R.id.tv_tab4).text = data.tabs[3].name
                findViewById<TextView>(R.id.tv_tab4).tag = data.tabs[3].id
                findViewById<TextView>(R.id.tv_tab5).text = data.tabs[4].name
                findViewById<TextView>(R.id.tv_tab5).tag = data.tabs[4].id
            }
        }
        // The first tab's id is chosen without restyling any tab. autoRefresh then goes through
        // the refresh listener, so the first load uses that tab. With no tabs, no tab is selected
        // but the refresh still runs.
        data.tabs.firstOrNull()?.let { mHomePresenter.selectTab(it.id) }
        findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
    }

    private var rawY: Int = 0
    fun getRawY(): Int {
        return rawY
    }

    fun setRawY(rawY: Int) {
        this.rawY = rawY
    }

    /**
     * Resets all five tabs to the unselected look (default background, hidden indicator, grey 13sp
     * text), then gives the clicked one the checked background, a visible indicator and white 15sp
     * text. setTabClick(3) restyles tab 3 and calls selectTab(3). An index outside 1 to 5 leaves
     * every tab unselected and selects nothing, yet still reloads.
     */
    fun setTabClick(index: Int) {
        findViewById<FrameLayout>(R.id.fl_tab1).setBackgroundResource(R.drawable.zb_bg_8dp_default)
        findViewById<ImageView>(R.id.iv_tab1).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#737373"))
        findViewById<TextView>(R.id.tv_tab1).textSize = 13f

        findViewById<FrameLayout>(R.id.fl_tab2).setBackgroundResource(R.drawable.zb_bg_8dp_default)
        findViewById<ImageView>(R.id.iv_tab2).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#737373"))
        findViewById<TextView>(R.id.tv_tab2).textSize = 13f

        findViewById<FrameLayout>(R.id.fl_tab3).setBackgroundResource(R.drawable.zb_bg_8dp_default)
        findViewById<ImageView>(R.id.iv_tab3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tab3).setTextColor(Color.parseColor("#737373"))
        findViewById<TextView>(R.id.tv_tab3).textSize = 13f

        findViewById<FrameLayout>(R.id.fl_tab4).setBackgroundResource(R.drawable.zb_bg_8dp_default)
        findViewById<ImageView>(R.id.iv_tab4).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tab4).setTextColor(Color.parseColor("#737373"))
        findViewById<TextView>(R.id.tv_tab4).textSize = 13f

        findViewById<FrameLayout>(R.id.fl_tab5).setBackgroundResource(R.drawable.zb_bg_8dp_default)
        findViewById<ImageView>(R.id.iv_tab5).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tab5).setTextColor(Color.parseColor("#737373"))
        findViewById<TextView>(R.id.tv_tab5).textSize = 13f
        // selectTab receives the position, not the id kept in the tab's tag, unlike onfinish,
        // which passes the id.
        when (index) {
            1 -> {
                findViewById<FrameLayout>(R.id.fl_tab1).setBackgroundResource(R.drawable.zb_bg_8dp_checked)
                findViewById<ImageView>(R.id.iv_tab1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.tv_tab1).textSize = 15f
                mHomePresenter.selectTab(index)
            }
            2 -> {
                findViewById<FrameLayout>(R.id.fl_tab2).setBackgroundResource(R.drawable.zb_bg_8dp_checked)
                findViewById<ImageView>(R.id.iv_tab2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.tv_tab2).textSize = 15f
                mHomePresenter.selectTab(index)
            }
            3 -> {
                findViewById<FrameLayout>(R.id.fl_tab3).setBackgroundResource(R.drawable.zb_bg_8dp_checked)
                findViewById<ImageView>(R.id.iv_tab3).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab3).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.tv_tab3).textSize = 15f
                mHomePresenter.selectTab(index)
            }
            4 -> {
                findViewById<FrameLayout>(R.id.fl_tab4).setBackgroundResource(R.drawable.zb_bg_8dp_checked)
                findViewById<ImageView>(R.id.iv_tab4).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab4).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.tv_tab4).textSize = 15f
                mHomePresenter.selectTab(index)
            }
            5 -> {
                findViewById<FrameLayout>(R.id.fl_tab5).setBackgroundResource(R.drawable.zb_bg_8dp_checked)
                findViewById<ImageView>(R.id.iv_tab5).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tab5).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.tv_tab5).textSize = 15f
                mHomePresenter.selectTab(index)
            }
        }
        // Calls the two-argument onRefresh directly instead of autoRefresh, so the refresh
        // listener is skipped and isShow is true.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.refresh), true)
    }

    /**
     * Shared by the refresh listener and tab clicks. It clears any no-more-data state left by
     * load-more and turns load-more off until this request ends. The final argument 1 asks for
     * page 1.
     */
    fun onRefresh(refreshLayout: RefreshLayout, isShow: Boolean) {
        refreshLayout.setNoMoreData(false)
        refreshLayout.setEnableLoadMore(false)
        // Page 1 is loaded; the page count restarts only when it arrives, so a failed refresh
        // leaves load-more on the page after the list shown.
        mHomePresenter.loadTasks(isShow, object : HomePresenter.ListCallback {
            @SuppressLint("NotifyDataSetChanged")
            override fun onLoaded(data: ZbTaskInfoImpl, success: Boolean) {
                // The list is replaced even when success is false, so the returned items are shown
                // whatever the outcome.
                mAdapter.setList(data.zbTaskInfoData.toList())
                headerAndFooterWrapper.notifyDataSetChanged()
                // A failed first page puts the footer straight into no-more-data. onEnd turns
                // load-more back on, but further loads stay blocked until the next refresh clears
                // that state.
                if (success.not()) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore(true)
                }
            }

            // The layout is looked up again instead of using refreshLayout. From both callers this
            // is the same R.id.refresh view, so load-more is switched back on and the refresh
            // header closes.
            override fun onEnd() {
                findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(true)
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            }
        }, 1)
    }

}
