// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_activity_my_order_receiving: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_activity_my_order_receiving

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.yj.zbsdk.view.NumButton
import com.yj.zbsdk.R

val Activity.btnAppeal: NumButton
    get() = findViewById(R.id.btnAppeal)

val Activity.tabLayout: TabLayout
    get() = findViewById(R.id.tabLayout)

val Activity.viewPager: ViewPager
    get() = findViewById(R.id.viewPager)
