/*
 * Shows a VIP membership screen: it loads the member's data through VipApi, fills the header,
 * price and ID views, and switches between a non-member layout, a trial tab and a paid-member tab.
 * initData is the entry point; its success callback wires the buttons through initNetListener and
 * then either calls initVip or starts a countdown to the paid expiry. The fields try_vip_type,
 * isVip and isLoading, plus the single CountDownTimer kept in timer, are shared by every method.
 * Each new countdown cancels the previous one, and onDestroy cancels whatever is left. Purchases
 * go through openPayDialog, and the EventBus subscriptions made in register reload the screen and
 * show a confirmation dialog after a payment or a share.
 */
package com.yj.zbsdk.module.zb

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.appeal.VipApi
import com.yj.zbsdk.SDKManager.CreateOrderListener
import com.yj.zbsdk.R
import com.yj.zbsdk.R.id
import com.yj.zbsdk.SDKManager
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.manager.ConfigManager
import com.yj.zbsdk.core.utils.DateUtils
import com.yj.zbsdk.core.utils.EventBus
import com.yj.zbsdk.core.view.MyImageView
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.data.zb_vip.Zb_CreateOrderData
import com.yj.zbsdk.data.zb_vip.Zb_VipData
import com.yj.zbsdk.dialog.PayDialog
import com.yj.zbsdk.dialog.VipOpenTipsDialog
import com.yj.zbsdk.dialog.VipOverDueTipsDialog
import com.yj.zbsdk.dialog.VipTryRenewTipsDialog
import com.yj.zbsdk.core.image.ImageLoader
import java.text.SimpleDateFormat

class ZB_VipAcceptActivity : BaseActivity() {
    /**
     * Index 0 is the non-member header image and index 1 the member header image; vipTopColors is
     * paired with it index for index.
     */
    val vipTopImgs: Array<Int> =
        arrayOf<Int>(R.mipmap.zb_icon_vip_top_def, R.mipmap.zb_icon_vip_top_select_accept)
    val vipTopColors: Array<Int> =
        arrayOf<Int>(Color.parseColor("#005F6C7C"), Color.parseColor("#00312A51"))

    companion object {
        @JvmStatic
        fun to(context: Context) {
            context.startActivity(
                Intent(
                    context, ZB_VipAcceptActivity::class.java
                )
            )
        }
    }

    /**
     * Set true by every successful load and cleared once initVip has started a trial countdown, so
     * a later initVip(true) from the trial button only redraws the label and does not restart the
     * timer.
     */
    var isLoading: Boolean = false
    /**
     * True only for a paid member whose try_vip_type is not 1; initVip(false) uses it to choose
     * between the renew/share buttons and the buy box.
     */
    var isVip: Boolean = false
    /**
     * The one countdown shared by trial and paid expiry; any code that starts a new one cancels
     * this first.
     */
    var timer: CountDownTimer? = null

    /**
     * Trial time left, in seconds; initVip multiplies it by 1000 to get the countdown length.
     */
    var try_vip_expire_time: Int = 0
    /**
     * 0 shows the share-for-a-trial offer, 1 means a trial is running, and 2 is what setTryVipEnd
     * writes once the trial is over.
     */
    var try_vip_type: Int = 0
    /**
     * Filled from the last created order and shown in the confirmation dialog after a payment
     * refresh.
     */
    var expire_time: String = ""
    var privilege: String = ""
    var vip_name: String = ""

    /**
     * Created on first use; the same presenter keeps vip_id and amount from the load until
     * createOrder is called.
     */
    val mPresenter: VipApi by lazy {
        VipApi(this)
    }

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_vip_accept
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so that no callback touches views after the activity is destroyed.
        timer?.cancel()
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initListener() {
        // Subscribes to the payment and share refresh events, each bound to this activity.
        register()
        findViewById<MyImageView>(id.btn_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        mPresenter.loadVipInfo(object : VipApi.VipListener {
            override fun onVip(data: Zb_VipData) {
                // Runs on every reload; setOnClickListener replaces the earlier listener, so
                // repeated loads do not stack handlers.
                initNetListener()
                // Permits exactly one trial countdown to be started by the initVip call below.
                isLoading = true
                ImageLoader.getInstance().load(data.head_img, findViewById<RoundedImageView>(id.img_head))
                findViewById<TextView>(id.tv_title).text = data.name
                findViewById<TextView>(id.tv_title_vip).text = data.name
                // Initial value only; both initVip and setTryVipEnd later override this
                // visibility.
                findViewById<FrameLayout>(id.boxBtnVipNomal).isVisible = data.can_buy
                findViewById<TextView>(id.tv_tips).text = data.vip_rule.explain

                findViewById<TextView>(id.vip_title).text = data.vip_rule.name

                findViewById<TextView>(id.vip_price).text = data.vip_rule.real_price + " "

                // Label reading "original price: X yuan/month", struck through further down.
                findViewById<TextView>(id.vip_old_price).text =
                    "原价：" + data.vip_rule.price + "元/月"

                privilege = data.vip_rule.profit_improve
                vip_name = data.vip_rule.name
                findViewById<TextView>(id.item_tag).text = data.vip_rule.tag
                // Assigning flags replaces the paint's whole flag set with strike-through alone,
                // rather than adding to it.
                findViewById<TextView>(id.vip_old_price).paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
                findViewById<TextView>(id.btnCPirce).text = data.vip_rule.real_price
                // Stored on the presenter ahead of the createOrder call in openPayDialog.
                mPresenter.vip_id = data.vip_rule.id
                mPresenter.amount = data.vip_rule.real_price

                try_vip_type = data.try_vip.type
                try_vip_expire_time = data.try_vip.expire_time
                val tv_id = findViewById<TextView>(id.tv_id)
                tv_id.text = "会员ID:${data.id}"
                val tv_id_vip = findViewById<TextView>(id.tv_id_vip)
                tv_id_vip.text = "会员ID:${data.id}"
                val tv_time_vip = findViewById<TextView>(id.tv_time_vip)
                tv_time_vip.text = "${data.has_vip_info.expire_time} 到期"

                // Only the string "0" counts as a non-member; any other value takes the member
                // branch.
                if (data.is_vip == "0") {
                    isVip = false
                    val llInfoNomal: LinearLayout = findViewById(id.ll_info_nomal)
                    llInfoNomal.visibility = View.VISIBLE
                    val llInfoVip: LinearLayout = findViewById(id.ll_info_vip)
                    llInfoVip.visibility = View.GONE
                    val catImageView =
                        findViewById<ImageView>(id.cat_image_view)
                    catImageView.setImageResource(vipTopImgs[0])
                    val boxTools =
                        findViewById<ConstraintLayout>(id.boxTools)
                    boxTools.setBackgroundColor(vipTopColors[0])
                    tv_id.text = "会员ID:${data.id}"
                    // Non-members land on the trial tab first.
                    initVip(true)
                } else {
                    val llInfoNomal: LinearLayout = findViewById(id.ll_info_nomal)
                    llInfoNomal.visibility = View.GONE
                    val llInfoVip: LinearLayout = findViewById(id.ll_info_vip)
                    llInfoVip.visibility = View.VISIBLE
                    val catImageView =
                        findViewById<ImageView>(id.cat_image_view)
                    catImageView.setImageResource(vipTopImgs[1])
                    val boxTools =
                        findViewById<ConstraintLayout>(id.boxTools)
                    boxTools.setBackgroundColor(vipTopColors[1])
                    tv_id_vip.text = "会员ID:${data.id}"
                    tv_time_vip.text = "${data.has_vip_info.expire_time} 到期"
                    // A paid member with a running trial (type 1) still sees the trial tab; any
                    // other type ends the trial and counts down to the paid expiry.
                    when (try_vip_type) {
                        1 -> {
                            initVip(true)
                        }
                        else -> {
                            // setTryVipEnd sets isVip to false, so isVip must be set to true after
                            // this call, not before it.
                            setTryVipEnd()
                            isVip = true
                            val btnShareVip: TextView = findViewById(id.btnShareVip)
                            btnShareVip.isVisible = true
                            val btnRenew: TextView = findViewById(id.btnRenew)
                            btnRenew.isVisible = true
                            // The paid expiry string must match this pattern; a parse failure
                            // yields null for time.
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val time: Long? = try {
                                sdf.parse(data.has_vip_info.expire_time)
                            } catch (e: Exception) {
                                null
                            }?.time
                            // Milliseconds left; for example, an expiry 90 seconds away gives
                            // about 90,000, so roughly 90 ticks of one second each.
                            val distance = time!! - System.currentTimeMillis()
                            timer?.cancel()
                            timer = object : CountDownTimer(distance, 1000) {
                                override fun onFinish() {
                                    // Shows the overdue dialog, which also marks the trial as
                                    // ended.
                                    setTryVipEndDialog()
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    // Whole seconds left, formatted as days plus HH:mm:ss for the
                                    // "month-card member deadline" label.
                                    val betweenTime = DateUtils.getNumberTime(
                                        (millisUntilFinished / 1000).toString(),
                                        DateUtils.FormatType.dd天HHmmss
                                    )
                                    findViewById<TextView>(id.btnShareVip).text =
                                        "月卡会员截止时间：$betweenTime"
                                }
                            }
                            timer?.start()
                        }
                    }
                }
            }
        })

    }

    /**
     * First hides every tab-specific view, then shows the trial tab (isTryVip) or the paid tab
     * according to try_vip_type and isVip.
     */
    fun initVip(isTryVip: Boolean) {
        findViewById<View>(id.viewTryVipLine).isVisible = false
        findViewById<View>(id.viewVipLine).isVisible = false
        findViewById<TextView>(id.btnShareVip).isVisible = false
        findViewById<FrameLayout>(id.boxBtnVipNomal).isVisible = false
        if (isTryVip) {
            findViewById<TextView>(id.btnRenew).isVisible = false
            findViewById<View>(id.viewTryVipLine).isVisible = true
            findViewById<TextView>(id.btnShareVip).isVisible = true
            when (try_vip_type) {
                // Type 0: the share offer. The intro panel appears only on the first call per
                // activity instance, because isFrist is cleared right after.
                0 -> {
                    //判断用户是否第一次进入会员界面，如果是，则弹窗介绍
                    if (isFrist) {
                        findViewById<LinearLayout>(id.btnShareVipTips).apply {
                            visibility = View.VISIBLE
                        }
                    }
                    isFrist = false
                    findViewById<TextView>(id.btnShareVip).text = "分享好友，体验一天"
                    findViewById<TextView>(id.btnShareVip).setOnClickListener {
                        SDKManager.get().onShareTryVipListener?.onShareTryVip()
                    }
                    // The button inside the intro panel closes the panel and triggers the same
                    // share callback as the main button.
                    findViewById<TextView>(id.btnShareVip1).setOnClickListener {
                        findViewById<LinearLayout>(id.btnShareVipTips).apply {
                            visibility = View.GONE
                        }
                        SDKManager.get().onShareTryVipListener?.onShareTryVip()
                    }
                    findViewById<LinearLayout>(id.btnShareVipTips).setOnClickListener {
                        findViewById<LinearLayout>(id.btnShareVipTips).apply {
                            visibility = View.GONE
                        }
                    }
                }
                1 -> {
                    // Static label shown first; for example, 3600 seconds formats as HHmmss for
                    // "trial member deadline".
                    val betweenTime = DateUtils.getNumberTime(
                        try_vip_expire_time.toString(),
                        DateUtils.FormatType.HHmmss
                    )
                    findViewById<TextView>(id.btnShareVip).text = "体验会员截止时间：$betweenTime"
                    // Only the call made right after a load starts a countdown; calls from button
                    // clicks just redraw the label.
                    if (isLoading) {
                        timer?.cancel()
                        // Seconds times 1000 gives milliseconds; for example, 3600 gives
                        // 3,600,000.
                        timer = object : CountDownTimer((try_vip_expire_time * 1000).toLong(), 1000) {
                            override fun onFinish() {
                                setTryVipEndDialog()
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                val betweenTime = DateUtils.getNumberTime(
                                    (millisUntilFinished / 1000).toString(),
                                    DateUtils.FormatType.HHmmss
                                )
                                findViewById<TextView>(id.btnShareVip).text =
                                    "体验会员截止时间：$betweenTime"
                            }
                        }
                        timer?.start()
                        isLoading = false
                    }
                }
                else -> {
                    // Any other type, including 2, shows the overdue dialog.
                    setTryVipEndDialog()
                }
            }
        } else {
            findViewById<View>(id.viewVipLine).isVisible = true
            // Paid tab: users with a running trial and non-members get the buy box, while paid
            // members get the share and renew buttons.
            if (try_vip_type == 1) {
                findViewById<TextView>(id.btnShareVip).isVisible = false
                findViewById<TextView>(id.btnRenew).isVisible = false
                findViewById<FrameLayout>(id.boxBtnVipNomal).isVisible = true
            } else {
                if (isVip) {
                    findViewById<TextView>(id.btnShareVip).isVisible = true
                    findViewById<TextView>(id.btnRenew).isVisible = true
                    findViewById<FrameLayout>(id.boxBtnVipNomal).isVisible = false
                } else {
                    findViewById<TextView>(id.btnShareVip).isVisible = false
                    findViewById<TextView>(id.btnRenew).isVisible = false
                    findViewById<FrameLayout>(id.boxBtnVipNomal).isVisible = true
                }
            }
        }
    }

    fun initNetListener() {
        findViewById<TextView>(id.btnRenew).setOnClickListener {
            //进行支付页面
            openPayDialog()
        }

        findViewById<FrameLayout>(id.btnTryVip).setOnClickListener {
            // Once the trial has ended (type 2), a toast reading "your trial membership has
            // ended!" appears and the tab does not switch.
            if (try_vip_type == 2) {
                Toast.makeText(ActivityStackManager.getApplication(), "您的体验会员已结束！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            initVip(true)
        }

        findViewById<FrameLayout>(id.btnVip).setOnClickListener {
            initVip(false)
        }

        findViewById<TextView>(id.btnVipPay).setOnClickListener {
            // With a trial still running, the renew-tips dialog is shown first and the pay dialog
            // opens when it is dismissed.
            if (try_vip_type == 1) {
                VipTryRenewTipsDialog.builder(this@ZB_VipAcceptActivity).addDismissListener {
                    openPayDialog()
                }.show()
            } else {
                openPayDialog()
            }

        }
    }

    /**
     * 设置支付页面
     */
    private fun openPayDialog() {
        // Only the WeChat option creates an order; the filled-in order is passed to the
        // host-registered onCreatOrderListener, and the safe call means nothing happens if none is
        // set.
        PayDialog.builder(this@ZB_VipAcceptActivity).addAlipayListener {

        }.addWeChatpayListener(object : PayDialog.WeChatPayListener {
            override fun onWeChatPay() {
                mPresenter.createOrder("3", object : CreateOrderListener {
                    override fun onCreateOrder(data: Zb_CreateOrderData) {
                        data.payType = 1
                        data.token = ConfigManager.getInstance().token
                        // Kept so that the payment-refresh dialog in register can show it.
                        expire_time = data.expire_time
                        SDKManager.get().onCreatOrderListener?.onCreateOrder(data)
                    }

                })
            }

        }).show()
    }

    /**
     * The dialog does not block, so the trial is marked ended straight away, not when the user
     * responds.
     */
    fun setTryVipEndDialog() {
        VipOverDueTipsDialog.builder(this@ZB_VipAcceptActivity)
            .addSubmitListener(object : VipOverDueTipsDialog.SubmitListener {
                override fun onSubmit() {
                    openPayDialog()
                }
            }).show()
        setTryVipEnd()
    }

    /**
     * 体验会员过期
     */
    fun setTryVipEnd() {
        // Cancels whichever countdown is running, trial or paid.
        timer?.cancel()
        // 2 is the value that the trial button's click handler and initVip treat as "trial over".
        try_vip_type = 2
        isVip = false
        findViewById<TextView>(id.item_try_tag).isVisible = false
        findViewById<View>(id.viewTryVipLine).isVisible = false
        findViewById<View>(id.viewVipLine).isVisible = true
        findViewById<FrameLayout>(id.boxBtnVipNomal).isVisible = true
        findViewById<TextView>(id.btnShareVip).isVisible = false
        findViewById<TextView>(id.btnRenew).isVisible = false
        // Hiding alone leaves the view clickable if it is shown again, so it is disabled as well.
        findViewById<TextView>(id.btnShareVip).isEnabled = false
        findViewById<TextView>(id.vip_try_profile).setTextColor(Color.parseColor("#8F8F8F"))
        findViewById<TextView>(id.vip_try_title).setTextColor(Color.parseColor("#5C5E63"))
        findViewById<TextView>(id.vip_try_time).setTextColor(Color.parseColor("#5C5E63"))
        findViewById<TextView>(id.vip_try_price).setTextColor(Color.parseColor("#5C5E63"))
        findViewById<TextView>(id.vip_try_price_unit).setTextColor(Color.parseColor("#5C5E63"))
        findViewById<LinearLayout>(id.llTryVip).setBackgroundResource(R.mipmap.zb_icon_accpet_vip_try_no)
    }

    /**
     * Per-instance flag, so the intro panel reappears each time the screen is opened anew.
     */
    var isFrist: Boolean = true

    /**
     * 跳转微信
     */
    fun toWechat(context: Context) {
        // Opens WeChat's launcher activity by explicit component; if WeChat is not installed,
        // ActivityNotFoundException is caught and a toast asks the user to install it.
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets the launch work when the context passed in is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = cmp
            context.startActivity(intent)
        } catch (ve: ActivityNotFoundException) {
            Toast.makeText(ActivityStackManager.getApplication(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 注册事件
     */
    fun register() {
        // After a payment: reload the screen, ask task details to refresh, then show the
        // opened-membership dialog with the last order's expiry.
        EventBus.get().register("ZB_PAY_REFRESH_KEY", "", object : EventBus.Callback<String> {
            override fun invoke(t: String) {
                // Skips the work while the activity is finishing, so no dialog is shown on a
                // closing window.
                if (!isFinishing) {
                    initData()
                    EventBus.get().post("ZB_TASK_DETAILS_REFRESH_KEY", "")
                    VipOpenTipsDialog.builder(this@ZB_VipAcceptActivity)
                        .addTimeTips(expire_time)
                        .addDialogSubmitCListener(object : VipOverDueTipsDialog.SubmitListener {
                            override fun onSubmit() {
                                openPayDialog()
                            }
                        })
                        .show()
                }
            }
        }).bind(this@ZB_VipAcceptActivity)

        EventBus.get()
            .register("ZB_SHARE_TRY_VIP_REFRESH_KEY", "", object : EventBus.Callback<String> {
                override fun invoke(t: String) {
                    if (!isFinishing) {
                        // After a share: fetch the new trial seconds and switch to the
                        // running-trial state. initVip here only redraws, because isLoading is
                        // false; the following initData reload sets isLoading and starts the
                        // countdown through its own initVip call.
                        mPresenter.loadExpireTime(object : VipApi.ExpireTimeListener {
                            override fun onExpireTime(expireTime: Int) {
                                EventBus.get().post("ZB_TASK_DETAILS_REFRESH_KEY", "")
                                try_vip_expire_time = expireTime
                                try_vip_type = 1
                                initVip(true)
                                initData()
                                VipOpenTipsDialog.builder(this@ZB_VipAcceptActivity)
                                    .addTimeTips(try_vip_expire_time)
                                    .addDialogSubmitCListener(object :
                                        VipOverDueTipsDialog.SubmitListener {
                                        override fun onSubmit() {
                                            openPayDialog()
                                        }
                                    })
                                    .show()
                            }
                        })
                    }
                }
            }).bind(this@ZB_VipAcceptActivity)
    }
}
