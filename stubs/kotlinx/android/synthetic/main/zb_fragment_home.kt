// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_fragment_home: each view of the layout as a property of the fragment that shows it.
package kotlinx.android.synthetic.main.zb_fragment_home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.R

/**
 * Each read calls findViewById again, with no cache as the plugin keeps, and requireView throws
 * when the fragment has no view, where the plugin gives null.
 */
val Fragment.boxTips: View
    get() = requireView().findViewById(R.id.boxTips)

val Fragment.btnDismiss: View
    get() = requireView().findViewById(R.id.btnDismiss)

val Fragment.btnMyOrder: View
    get() = requireView().findViewById(R.id.btnMyOrder)

val Fragment.btnSearch: View
    get() = requireView().findViewById(R.id.btnSearch)

val Fragment.btnTaskDemo: View
    get() = requireView().findViewById(R.id.btnTaskDemo)

val Fragment.btnTaskGame: View
    get() = requireView().findViewById(R.id.btnTaskGame)

val Fragment.btnTaskSala: View
    get() = requireView().findViewById(R.id.btnTaskSala)

val Fragment.btnTaskSearch: View
    get() = requireView().findViewById(R.id.btnTaskSearch)

val Fragment.mRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.mRecyclerView)

val Fragment.refresh: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refresh)

val Fragment.tvPrice: TextView
    get() = requireView().findViewById(R.id.tvPrice)

val Fragment.tv_time_1: TextView
    get() = requireView().findViewById(R.id.tv_time_1)

val Fragment.tv_time_2: TextView
    get() = requireView().findViewById(R.id.tv_time_2)

val Fragment.tv_time_3: TextView
    get() = requireView().findViewById(R.id.tv_time_3)
