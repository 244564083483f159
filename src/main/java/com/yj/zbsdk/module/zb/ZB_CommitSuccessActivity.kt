/*
 * Shows a confirmation screen after a submission and tells the user when the review is expected to
 * finish, using a timestamp passed in the launching Intent. Callers start it through the two
 * companion `to` overloads, which put the extras that the lazy properties read back. Its button
 * opens the VIP acceptance screen and closes this one. An optional ten-minute countdown relabels
 * that button every second and closes the screen when it ends.
 */
package com.yj.zbsdk.module.zb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.yj.zbsdk.R
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.utils.DateUtils

import kotlin.jvm.JvmStatic

class ZB_CommitSuccessActivity : BaseActivity() {

    /**
     * Each extra is read from the launching Intent the first time it is accessed; the String ones
     * use !!, so a missing key throws on that first read. vipPrice and oldPrice are only put by
     * the five-argument `to`.
     */
    val isVip: Boolean by lazy { intent.getBooleanExtra("isVip", false) }
    val isReSubmit: Boolean by lazy { intent.getBooleanExtra("isReSubmit", false) }
    val time: String by lazy { intent.getStringExtra("time")!! }
    val vipPrice: String by lazy { intent.getStringExtra("vipPrice")!! }
    val oldPrice: String by lazy { intent.getStringExtra("oldPrice")!! }


    override fun onBindLayout(): Int {
        return R.layout.zb_activity_commit_success
    }

    override fun initData() {
        // time must hold a number string, because toLong throws otherwise; the formatted date is
        // wrapped in a red font tag inside the sentence.
        findViewById<TextView>(R.id.tvDesc).text = Html.fromHtml(
            "预计<font color='#FC2A2A'>" + DateUtils.getTime(
                time.toLong(),
                DateUtils.FormatType.MM月dd日HH点
            ) + "</font>前审核完成"
        )
    }


    override fun initListener() {
        findViewById<AppCompatButton>(R.id.btn_go).setOnClickListener {
            // Opens the VIP acceptance screen first, then finishes so that pressing back does not
            // return here.
            SDKManager.get().openVipAcceptActivity(this)
            finish()
        }

    }

    companion object {

        /**
         * Sets isReSubmit to true, and leaves isVip false and the price extras unset.
         */
        @JvmStatic
        fun to(
            context: Context,
            time: String
        ) {
            val intent = Intent(context, ZB_CommitSuccessActivity::class.java)
            val bundle = Bundle()
            bundle.putString("time", time)
            bundle.putBoolean("isReSubmit", true)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun to(
            context: Context,
            time: String,
            isVip: Boolean,
            vipPrice: String,
            oldPrice: String
        ) {
            val intent = Intent(context, ZB_CommitSuccessActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isVip", isVip)
            bundle.putString("time", time)
            bundle.putString("vipPrice", vipPrice)
            bundle.putString("oldPrice", oldPrice)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Kept as a field so that onDestroy can cancel it; otherwise ticks would keep updating views
     * of a finished activity.
     */
    var vip_timer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        if (vip_timer != null) {
            vip_timer!!.cancel()
        }
    }

    fun startVipCountDown() {
        // Cancelling any earlier timer keeps only one countdown running.
        if (vip_timer != null) {
            vip_timer!!.cancel()
        }
        // 600000 ms is ten minutes, with a tick every 1000 ms.
        vip_timer = object : CountDownTimer(600000, 1000) {
            override fun onFinish() {
                finish()
            }

            override fun onTick(l: Long) {
                // The remaining milliseconds become whole seconds before formatting; for example,
                // l = 125400 gives "125".
                val numberTime =
                    DateUtils.getNumberTime((l / 1000).toString(), DateUtils.FormatType.HHmmss)
                val button = findViewById<Button>(R.id.btn_go)
                button.text = "去开通 $numberTime"
            }
        }
        vip_timer!!.start()
    }
}
