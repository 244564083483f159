// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_fragment_zb_my_order_receiving: each view of the layout as a property of the fragment that shows it.
package kotlinx.android.synthetic.main.zb_fragment_zb_my_order_receiving

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yj.zbsdk.R

val Fragment.mRecyclerView: RecyclerView
    get() = requireView().findViewById(R.id.mRecyclerView)

val Fragment.mRefreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.mRefreshLayout)
