/*
 * Image preview screen that takes the image strings from "data", a caption from "step_desc" and an
 * optional "index" from the launching intent. Arrow taps and swipes both end in onPageSelected,
 * which calls setCurrentPage to refresh the "current / total" text and the arrow visibility.
 */
package com.yj.zbsdk.module

import android.annotation.SuppressLint
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_ImageViewerAdapter
import com.yj.zbsdk.core.base.BaseActivity
import kotlinx.android.synthetic.main.zb_activity_image_viewer.*

/**
 * Describe: 图片预览
 */
class ImageViewerActivity1 : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    var list = arrayListOf<String>()
    var step_desc = ""

    override fun initData() {
        // Throws if the intent lacks "data" or "step_desc", since both are asserted non-null.
        list = intent.getStringArrayListExtra("data")!!
        step_desc = intent.getStringExtra("step_desc")!!
        tv_notes.text = step_desc
        ll_back.setOnClickListener(this)
        iv_left.setOnClickListener(this)
        iv_right.setOnClickListener(this)
        initViewPager()
        setCurrentPage(intent.getIntExtra("index", 0))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        tv_sum_page.text = "${list.size}"
        viewPager.adapter =
            ZB_ImageViewerAdapter(
                this,
                list
            )
        viewPager.addOnPageChangeListener(this)
    }

    private fun setCurrentPage(i: Int) {
        tv_current_page.text = "${i + 1}"
        // onPageSelected re-enters setCurrentPage after a real page change, but selecting the page
        // that is already current reports nothing, which ends the cycle.
        viewPager.setCurrentItem(i)

        // A single image hides both arrows. Otherwise, with 4 images, index 0 hides only the left
        // arrow and index 3 hides only the right.
        if (list.size > 1){
            iv_left.visibility = View.VISIBLE
            iv_right.visibility = View.VISIBLE
            if(i == 0){
                iv_left.visibility = View.GONE
            } else if(i == list.size-1){
                iv_right.visibility = View.GONE
            }
        } else {
            iv_left.visibility = View.GONE
            iv_right.visibility = View.GONE
        }
    }

    override fun onBindLayout() = R.layout.zb_activity_image_viewer

    override fun enableToolbar() = false

    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.ll_back) {
            this.finish()
        }
        if (viewId == R.id.iv_left) {
            // ViewPager clamps an index below 0 or past the last page, and the arrows at the ends
            // are hidden in any case.
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }
        if (viewId == R.id.iv_right) {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
    }

    override fun onPageScrollStateChanged(arg0: Int) {

    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

    }

    override fun onPageSelected(index: Int) {
        setCurrentPage(index)
    }

}
