/*
 * Countdown timer that drives the task-details screen's remaining-time labels on each tick. When
 * time runs out, it hides the progress box and tips, marks the price text as timed out, and
 * disables the apply button. Both callbacks look up views through the callback's activity every
 * time they run.
 */
package com.yj.zbsdk.module.aso

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yj.zbsdk.R
import com.yj.zbsdk.core.utils.DateUtils
import com.yj.zbsdk.data.aso_taskdetails.AsoTaskDetailsData

/**
 * 倒计时子类Timer
 * @detail 实现抽象类CountDownTimer，并实现其抽象方法
 */
class TaskCountDownTimer(
  private val data: AsoTaskDetailsData,
  millisInFuture: Long,
  countDownInterval: Long,
  private val parent: ASO_TaskDetailsActivity.TaskDetailsCallback
) : CountDownTimer(millisInFuture, countDownInterval) {

  /**
   * @detail 当倒计时结束后，执行的操作
   */
  override fun onFinish() {
    parent.activity.findViewById<ConstraintLayout>(R.id.boxDownProgress).visibility =
      View.GONE
    parent.activity.findViewById<TextView>(R.id.tvNormalPrice).text = "已超时"
    parent.activity.findViewById<TextView>(R.id.tvNomalTips).visibility =
      View.GONE
    // Disabling the apply button and giving it the audit background stops any application after
    // expiry.
    parent.activity.findViewById<LinearLayout>(R.id.btnApply)
      .isEnabled = false
    parent.activity.findViewById<LinearLayout>(R.id.btnApply)
      .setBackgroundResource(R.drawable.zb_bg_5dp_audit)
  }
  override fun onTick(millisUntilFinished: Long) {
    // 时间格式化
    val str_time: String = DateUtils.getNumberTime(
      (millisUntilFinished / 1000).toString(),
      DateUtils.FormatType.HHmmss
    )
    // The same formatted time feeds both labels, each with its own prefix.
    parent.activity.findViewById<TextView>(R.id.tvNomalTips).text =
      "剩余时间$str_time"
    parent.activity.findViewById<TextView>(R.id.tvNomalTips1).text =
      "任务剩余时间$str_time"
  }
}
