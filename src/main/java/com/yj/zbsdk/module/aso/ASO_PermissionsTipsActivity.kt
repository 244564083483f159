/*
 * Plays a scripted walkthrough that shows how to grant a permission for the host app, then hands
 * off to a settings screen. Each step is a delayed message on one main-looper Handler. Reaching
 * the end of the scroll view posts the highlight step, which schedules the details step. The
 * slide-in started there triggers a simulated tap, whose end schedules the switch step, which in
 * turn schedules the jump. From scroll end to jump takes about 500+1223+500+500+300+888 = 3911 ms.
 * Any step still pending is dropped in onDestroy.
 */
package com.yj.zbsdk.module.aso

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.utils.AppInfoUtils
import com.yj.zbsdk.core.utils.AppUtils
import com.yj.zbsdk.utils.AnimatorUtils
import com.yj.zbsdk.utils.ScreenUtils
import com.yj.zbsdk.view.CustomScrollView

class ASO_PermissionsTipsActivity: BaseActivity() {
    //权限提示页面动画
    private val animatUtils: AnimatorUtils = AnimatorUtils()

    //handler消息
    private val CODE_TO_HIGHLIGHT = 0x01
    private val CODE_TO_DETAILS = 0x02
    private val CODE_TO_SWICH = 0x03
    private val CODE_TO_JUMP = 0x04
    /**
     * Dispatches the four step codes in order, and each branch except the jump schedules the next
     * one. Returning false lets the Handler's own handleMessage also run after this callback.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == CODE_TO_HIGHLIGHT) {
                //进度条走到底，按钮高亮起来
                val boxTips: FrameLayout = findViewById(com.yj.zbsdk.R.id.boxTips)
                boxTips.visibility = View.VISIBLE

                // Chains to the details step 1223 ms later.
                commandOpenDetails()
            } else if (msg.what == CODE_TO_DETAILS) {
                //显示使用详情
                openDetails()
                val viewPermistionDetails: LinearLayout =
                    findViewById(com.yj.zbsdk.R.id.viewPermistionDetails)
                viewPermistionDetails.visibility = View.VISIBLE
            } else if (msg.what == CODE_TO_SWICH) {
                val imgFinger2: ImageView = findViewById(com.yj.zbsdk.R.id.imgFinger2)
                // Hides the pointer that the simulated tap shrank, then shows the switch as
                // checked, as if the tap had toggled it.
                imgFinger2.visibility = View.INVISIBLE
                val btnSwitch: SwitchCompat = findViewById(com.yj.zbsdk.R.id.btnSwitch)
                btnSwitch.isChecked = true
                Toast.makeText(
                    ActivityStackManager.getApplication(),
                    "找到${AppInfoUtils.getAppName()},开启查看使用权限",
                    Toast.LENGTH_SHORT
                ).show()
                // Jump follows 888 ms later.
                commandJump()
            } else if (msg.what == CODE_TO_JUMP) {
                //跳转系统页面
                AppUtils.startSettingActivity(this@ASO_PermissionsTipsActivity)
                finish()
            }
            return false
        }
    })

    //开启跳转到系统页面
    fun commandJump() {
        mHandler.sendEmptyMessageDelayed(CODE_TO_JUMP, 888)
    }

    //延时显示使用详情
    fun commandOpenDetails() {
        mHandler.sendEmptyMessageDelayed(CODE_TO_DETAILS, 1223)
    }

    override fun onBindLayout(): Int {
        return com.yj.zbsdk.R.layout.zb_aso_activity_permissions_tips
    }

    override fun initData() {
        //权限说明动画

        val imgFinger: ImageView = findViewById(com.yj.zbsdk.R.id.imgFinger)
        animatUtils.buttonAnim(imgFinger)
        //加载对应APP图标和名称
        if (AppInfoUtils.getAppIconBitmap() != null) {
            val imgAppIcon: ImageView = findViewById(com.yj.zbsdk.R.id.imgAppIcon)
            imgAppIcon.setImageBitmap(AppInfoUtils.getAppIconBitmap())
            val imgAppIcon1: ImageView = findViewById(com.yj.zbsdk.R.id.imgAppIcon1)
            imgAppIcon1.setImageBitmap(AppInfoUtils.getAppIconBitmap())
        }
        val tvAppName: TextView = findViewById(com.yj.zbsdk.R.id.tvAppName)
        tvAppName.setText(AppInfoUtils.getAppName())
        val tvAppName1: TextView = findViewById(com.yj.zbsdk.R.id.tvAppName1)
        tvAppName1.setText(AppInfoUtils.getAppName())

        //下拉滚动
        val mScrollView: CustomScrollView = findViewById(com.yj.zbsdk.R.id.mScrollView)
        // Scrolling to the end starts the whole chain, and scrolling back to the start does
        // nothing.
        mScrollView.setOnScrollChangeListener(object :CustomScrollView.OnScrollChangeListener{
            override fun onScrollToEnd() {
                //滑到底
                mHandler.sendEmptyMessageDelayed(CODE_TO_HIGHLIGHT, 500)
            }

            override fun onScrollToStart() {

            }
        })
        mScrollView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        animatUtils.onStopButtonAnim()
        // The null token removes every pending step, so no delayed message reaches findViewById or
        // startSettingActivity after destruction.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // The pointer animation is restarted on each resume and is stopped only in onDestroy.
        animatUtils.onStartButtonAnim()
    }

    //点击查看使用权限
    fun onclickAnim(view: View) {
        // Shrinks the view to 80% on both axes together over 500 ms to mimic a press. It is never
        // scaled back, so it stays at 0.8.
        val animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.8f)
        val animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.8f)
        animatorX.duration = 500
        animatorX.interpolator = AccelerateDecelerateInterpolator()
        animatorY.duration = 500
        animatorY.interpolator = AccelerateDecelerateInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.play(animatorY).with(animatorX)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The end of the press schedules the switch step 300 ms later.
                mHandler.sendEmptyMessageDelayed(CODE_TO_SWICH, 300)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * 从右到左进行动画显示
     */
    fun openDetails() {

        // Starts offset by the full screen width and moves to x=0, so the panel slides in from the
        // right over 500 ms. fillAfter keeps it at its final position.
        val translateAnimation = TranslateAnimation(ScreenUtils.getScreenWidth().toFloat(), 0f, 0f, 0f)
        translateAnimation.duration = 500
        translateAnimation.isFillEnabled = true
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }
            override fun onAnimationEnd(animation: Animation?) {
                //点击：查看使用权限 动画
                val imgFinger2: ImageView = findViewById(com.yj.zbsdk.R.id.imgFinger2)
                // When the slide ends, the simulated tap on the second pointer begins and
                // continues the chain.
                onclickAnim(imgFinger2)
            }
            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        val viewPermistionDetails: LinearLayout = findViewById(com.yj.zbsdk.R.id.viewPermistionDetails)
        // The animation is attached to the panel and started with startNow rather than
        // startAnimation.
        viewPermistionDetails.animation = translateAnimation
        //立即开始动画
        translateAnimation.startNow()
    }
}
