/*
 * Shows the user's received orders in five swipeable tabs, each a fragment filtered by a status
 * code. initData builds the fragments and custom tab views and gives the red-dot views of tabs 3
 * and 4 and the appeal button to the presenter. The page listener then recolours titles and hides
 * those dots as pages are selected. Closing the screen posts a home refresh event.
 */
package com.yj.zbsdk.module.zb

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.appeal.HomePresenter

import com.google.android.material.tabs.TabLayout
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_TabFragmentAdapter
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.utils.IndicatorLineUtil
import com.yj.zbsdk.utils.ResUtils

import kotlinx.android.synthetic.main.zb_activity_my_order_receiving.*

class ZB_MyOrderReceivingActivity1 : BaseActivity() {
    override fun onBindLayout(): Int {
        return R.layout.zb_activity_my_order_receiving
    }

    val fragments = ArrayList<Fragment>()
    // Titles and status are parallel lists: index i pairs a tab title with the status code given
    // to its fragment, so both must keep the same length and order.
    val titles = listOf("全部", "待提交", "审核中", "未通过", "已完成")
    val status = listOf("-1", "1", "2", "3", "4")
    val titleViews: MutableList<TextView> = ArrayList()
    var iv_tab_red: View? = null

    // The starting page comes from the launching intent and defaults to 0, the first tab.
    val index by lazy { intent.getIntExtra("index", 0) }

    override fun onDestroy() {
        EventBus.get().post("ZB_HOME_REFRESH_KEY", "")
        super.onDestroy()
    }

    override fun initData() {

        for (i in titles.indices) {
            fragments.add(ZB_MyOrderReceivingFragment1.newInstance(status[i]))
        }

        // 创建适配器
        val adapter =
            ZB_TabFragmentAdapter(supportFragmentManager, fragments, titles)
        viewPager.adapter = adapter
        // Setting the limit to the tab count keeps all five fragments alive instead of rebuilding
        // them on swipes.
        viewPager.offscreenPageLimit = titles.size
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt below is
        // expected to be non-null.
        tabLayout.setupWithViewPager(viewPager)
        for (i in titles.indices) {
            val tab = tabLayout.getTabAt(i)!!
            tab.setCustomView(R.layout.zb_tab_order_red_dot)

            val tv_tab_title = tab.customView?.findViewById<TextView>(R.id.tv_tab_title)!!

            if (i == 3) {
                mHomePresenter.setRejectedRedDot(tab.customView?.findViewById<View>(R.id.iv_tab_red))
            }

            if (i == 4) {
                mHomePresenter.setCompletedRedDot(tab.customView?.findViewById<View>(R.id.iv_tab_red))
            }

            tv_tab_title.setTextColor( if (i == 0) ResUtils.getColor(R.color.zb_blue) else ResUtils.getColor(R.color.zb_text) )
            tv_tab_title.text = titles[i]

            titleViews.add(tv_tab_title)
        }

        // Posting defers the indicator change until the tab layout has been measured.
        tabLayout.post {
            IndicatorLineUtil.setIndicator(tabLayout, 10, 10)
        }

        viewPager.currentItem = index

        mHomePresenter.setAppealButton(btnAppeal)
        mHomePresenter.requestData()
    }

    override fun initListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Reaching tab 3 or 4 clears its red dot through the views stored in the
                // presenter.
                if (position == 3) {
                    mHomePresenter.getRejectedRedDot()?.visibility = View.GONE
                }
                if (position == 4){
                    mHomePresenter.getCompletedRedDot()?.visibility = View.GONE
                }

                btnAppeal.visibility = View.GONE

                // Every title is reset first, so only the selected page's title stays blue.
                for (textView in titleViews) {
                    textView.setTextColor(ResUtils.getColor(R.color.zb_text))
                }

                titleViews[position].setTextColor(ResUtils.getColor(R.color.zb_blue))
            }
        })

        btnAppeal.setOnClickListener {
            btnAppeal.setNumVisible(false)
            ActivityStackManager.startActivity(ZB_AppealActivity::class.java)
        }
    }

    // Created on first use, which happens in initData.
    val mHomePresenter by lazy { HomePresenter(this) }

    override fun initView() {
        btnAppeal.setName( "申诉" )
    }
}
