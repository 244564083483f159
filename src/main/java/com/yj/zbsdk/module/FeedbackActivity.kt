/*
 * Feedback screen: a text field whose length is shown as a counter, an image list fed by
 * image-result events, and a commit button that opens a success dialog. initData prepares the list
 * and the counter and registers the listener, while initListener wires the button.
 */
package com.yj.zbsdk.module

import com.yj.zbsdk.core.event.EventKeys
import com.yj.zbsdk.core.event.EventListener
import com.yj.zbsdk.core.event.ResultEvent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.yj.zbsdk.R
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.dialog.SuccessHintDialog
import kotlinx.android.synthetic.main.zb_activity_feedback.*

/**
 *Describe:意见反馈
 */
class FeedbackActivity : BaseActivity() {
    override fun initData() {
        // Passes a limit of 6 to the image list before any result can arrive.
        mNineRecylerView.setMaxNum(6)
        etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, so typing 12 characters shows "12/100".
                tv_tips.text = "${s.length}/100"
            }
        })
        register()
    }

    // 注册结果监听，结果交给图片列表
    private fun register() {
        addListener(EventKeys.IMAGE_RESULT, object : EventListener<ResultEvent>{
            override fun onEvent(event: ResultEvent) {
                mNineRecylerView.onResult(event)
            }
        })
    }

    override fun initListener() {
        btnCommit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SuccessHintDialog.builder(this@FeedbackActivity).show()
            }
        })
    }

    override fun onBindLayout() = R.layout.zb_activity_feedback

}
