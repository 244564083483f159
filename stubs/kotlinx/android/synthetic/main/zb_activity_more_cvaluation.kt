// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_activity_more_cvaluation: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_activity_more_cvaluation

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.R

val Activity.mRecyclerView: RecyclerView
    get() = findViewById(R.id.mRecyclerView)

val Activity.mRefreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.mRefreshLayout)
