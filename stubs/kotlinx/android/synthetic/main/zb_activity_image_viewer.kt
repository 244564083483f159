// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_activity_image_viewer: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_activity_image_viewer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.yj.zbsdk.R

val Activity.iv_left: View
    get() = findViewById(R.id.iv_left)

val Activity.iv_right: View
    get() = findViewById(R.id.iv_right)

val Activity.ll_back: View
    get() = findViewById(R.id.ll_back)

val Activity.tv_current_page: TextView
    get() = findViewById(R.id.tv_current_page)

val Activity.tv_notes: TextView
    get() = findViewById(R.id.tv_notes)

val Activity.tv_sum_page: TextView
    get() = findViewById(R.id.tv_sum_page)

val Activity.viewPager: ViewPager
    get() = findViewById(R.id.viewPager)
