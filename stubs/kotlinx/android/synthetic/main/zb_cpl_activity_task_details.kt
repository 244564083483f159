// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_cpl_activity_task_details: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_cpl_activity_task_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yj.zbsdk.view.DownloadProgressBar
import com.yj.zbsdk.R

/**
 * Each property here calls findViewById again on every read, unlike the kotlin-android-extensions
 * plugin, which caches the views it has found for each activity.
 */
val Activity.boxDownProgress: View
    get() = findViewById(R.id.boxDownProgress)

val Activity.btnApply: View
    get() = findViewById(R.id.btnApply)

val Activity.btnCopy1: View
    get() = findViewById(R.id.btnCopy1)

val Activity.btnCopy2: View
    get() = findViewById(R.id.btnCopy2)

val Activity.btn_back: View
    get() = findViewById(R.id.btn_back)

val Activity.btn_other: View
    get() = findViewById(R.id.btn_other)

val Activity.fl_register: View
    get() = findViewById(R.id.fl_register)

val Activity.fl_tab1: View
    get() = findViewById(R.id.fl_tab1)

val Activity.fl_tab2: View
    get() = findViewById(R.id.fl_tab2)

val Activity.fl_tab3: View
    get() = findViewById(R.id.fl_tab3)

val Activity.fl_unregister: View
    get() = findViewById(R.id.fl_unregister)

val Activity.img_head: ImageView
    get() = findViewById(R.id.img_head)

val Activity.iv_tab1: View
    get() = findViewById(R.id.iv_tab1)

val Activity.iv_tab2: View
    get() = findViewById(R.id.iv_tab2)

val Activity.iv_tab3: View
    get() = findViewById(R.id.iv_tab3)

val Activity.ll_kf: View
    get() = findViewById(R.id.ll_kf)

val Activity.ll_refresh: View
    get() = findViewById(R.id.ll_refresh)

val Activity.progressBar: DownloadProgressBar
    get() = findViewById(R.id.progressBar)

val Activity.recycle: RecyclerView
    get() = findViewById(R.id.recycle)

val Activity.recycle1: RecyclerView
    get() = findViewById(R.id.recycle1)

val Activity.recycle_info: RecyclerView
    get() = findViewById(R.id.recycle_info)

val Activity.tvDownProgress: TextView
    get() = findViewById(R.id.tvDownProgress)

val Activity.tvNormalTips: TextView
    get() = findViewById(R.id.tvNormalTips)

val Activity.tv_acquire_amount: TextView
    get() = findViewById(R.id.tv_acquire_amount)

val Activity.tv_acquire_unit: TextView
    get() = findViewById(R.id.tv_acquire_unit)

val Activity.tv_device_no1: TextView
    get() = findViewById(R.id.tv_device_no1)

val Activity.tv_device_no2: TextView
    get() = findViewById(R.id.tv_device_no2)

val Activity.tv_price: TextView
    get() = findViewById(R.id.tv_price)

val Activity.tv_residue: TextView
    get() = findViewById(R.id.tv_residue)

val Activity.tv_tab1: TextView
    get() = findViewById(R.id.tv_tab1)

val Activity.tv_tab2: TextView
    get() = findViewById(R.id.tv_tab2)

val Activity.tv_tab3: TextView
    get() = findViewById(R.id.tv_tab3)

val Activity.tv_task_tips: TextView
    get() = findViewById(R.id.tv_task_tips)

val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

val Activity.tv_unit: TextView
    get() = findViewById(R.id.tv_unit)

val Activity.view_loading: View
    get() = findViewById(R.id.view_loading)
