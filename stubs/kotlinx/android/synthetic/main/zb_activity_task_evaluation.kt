// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_activity_task_evaluation: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_activity_task_evaluation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yj.zbsdk.view.FlowLayout
import com.yj.zbsdk.R

val Activity.btnCommit: View
    get() = findViewById(R.id.btnCommit)

val Activity.flowLayout: FlowLayout
    get() = findViewById(R.id.flowLayout)

val Activity.itemAppName: TextView
    get() = findViewById(R.id.itemAppName)

val Activity.itemImgHead: ImageView
    get() = findViewById(R.id.itemImgHead)

val Activity.itemNo: TextView
    get() = findViewById(R.id.itemNo)

val Activity.itemPrice: TextView
    get() = findViewById(R.id.itemPrice)

val Activity.itemTitle: TextView
    get() = findViewById(R.id.itemTitle)

val Activity.itemTypeName: TextView
    get() = findViewById(R.id.itemTypeName)

val Activity.item_box_star: ViewGroup
    get() = findViewById(R.id.item_box_star)
