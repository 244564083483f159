// Stand-in for the code the kotlin-android-extensions plugin (no longer published) generated for the
// layout zb_activity_feedback: each view of the layout as a property of the activity that shows it.
package kotlinx.android.synthetic.main.zb_activity_feedback

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yj.zbsdk.view.NineRecylerView
import com.yj.zbsdk.R

val Activity.btnCommit: View
    get() = findViewById(R.id.btnCommit)

val Activity.etReason: EditText
    get() = findViewById(R.id.etReason)

val Activity.mNineRecylerView: NineRecylerView
    get() = findViewById(R.id.mNineRecylerView)

val Activity.tv_tips: TextView
    get() = findViewById(R.id.tv_tips)
