// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_aso_activity_home_list_new: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_aso_activity_home_list_new

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.R

val Activity.fl_empty: View
    get() = findViewById(R.id.fl_empty)

val Activity.iv_back: View
    get() = findViewById(R.id.iv_back)

val Activity.mRecyclerView: RecyclerView
    get() = findViewById(R.id.mRecyclerView)

val Activity.refresh: SmartRefreshLayout
    get() = findViewById(R.id.refresh)

val Activity.tv_reload: View
    get() = findViewById(R.id.tv_reload)
