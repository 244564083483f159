/*
 * Shows a task's summary and lets the user rate it with stars and one preset tag, then submits the
 * rating. initData fills the header from the ZbMyTaskData passed in the intent, builds one
 * TextView per tag in flowLayout and wires the star row, while initListener wires the commit
 * button. The tag list and the star index are shared state: the click handlers update them and the
 * commit handler reads them to build a JSON body for EvaluationPresenter.submitEvaluation. Tag
 * views are matched to list entries by position, so the views must be added in list order.
 */
package com.yj.zbsdk.module.zb

import com.yj.zbsdk.core.image.ImageLoader
import com.yj.zbsdk.utils.DensityUtils
import com.yj.zbsdk.core.presenter.EvaluationPresenter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.yj.zbsdk.R
import com.yj.zbsdk.core.base.BaseActivity
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.data.TagData
import com.yj.zbsdk.data.zb_my_tasklist.ZbMyTaskData
import com.yj.zbsdk.utils.ResUtils

import kotlinx.android.synthetic.main.zb_activity_task_evaluation.*

import org.json.JSONObject

// 任务评价
class ZB_TaskEvaluationActivity : BaseActivity() {
    /**
     * Created on first use, which is when the commit button sends an evaluation.
     */
    val mEvaluationPresenter by lazy { EvaluationPresenter(this@ZB_TaskEvaluationActivity) }

    /**
     * Zero-based index of the last lit star; the submitted rating is star + 1, so the default 4
     * sends 5.
     */
    var star = 4

    /**
     * Task passed in under the MOBILE_VALUE extra; reading it when that extra is absent throws,
     * because the cast is to a non-null type.
     */
    val data by lazy { intent.getSerializableExtra("MOBILE_VALUE") as ZbMyTaskData }

    private val list = ArrayList<TagData>()

    override fun onBindLayout(): Int {
        return R.layout.zb_activity_task_evaluation
    }

    override fun initData() {
        ImageLoader.getInstance().load(data.head_img, itemImgHead)
        itemTitle.text = data.task.title
        // The suffix is 金币 only when is_coin is exactly "1"; for example user_amount 2.5 with
        // is_coin "0" shows 2.5元.
        itemPrice.text = "${data.user_amount}${if ("1" == data.is_coin) "金币" else "元"}"
        itemTypeName.text = data.task_type_name
        itemAppName.text = data.task.app_name
        itemNo.text = "编号${data.task.task_no}"


        // The order of these preset tags fixes both their display order and the child index the
        // click handlers use to reach each view.
        list.add(TagData("悬赏主态度好"))
        list.add(TagData("审核速度快"))
        list.add(TagData("任务简单好做"))
        list.add(TagData("响应快"))
        list.add(TagData("耐心解答"))
        list.add(TagData("要求明确"))
        list.add(TagData("恶意驳回"))
        list.add(TagData("闪图不好截屏"))
        list.add(TagData("悬赏主态度恶劣"))
        list.add(TagData("要求不明确"))
        list.add(TagData("超时风险"))
        list.add(TagData("审核时间久"))


        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val margin: Int = DensityUtils.dp2px(15f)
        val marginRight: Int = DensityUtils.dp2px(15f)
        // One params object is shared by every tag view: 15dp above and 15dp to the right, with no
        // left or bottom margin.
        layoutParams.setMargins(0, margin, marginRight, 0)

        // Clearing first keeps flowLayout child i paired with list[i], which the click handler
        // relies on.
        flowLayout.removeAllViews()
        for (i in list.indices) {
            val tv = TextView(this)
            tv.setTextSize(14f)
            val p = DensityUtils.dp2px(10f)
            val h = DensityUtils.dp2px(8f)
            tv.setPadding(p, h, p, h)

            tv.text = list[i].name
            tv.maxEms = 10
            tv.isSingleLine = true


            // Each tag's initial look follows its select flag, which must be non-null or !!
            // throws.
            tv.setBackgroundResource(
                if (list[i].select!!)
                    R.drawable.zb_bg_50dp_blue
                else
                    R.drawable.zb_bg_50dp_gray
            )
            tv.setTextColor(if (list[i].select!!) ResUtils.getColor(R.color.zb_white) else ResUtils.getColor(R.color.zb_text))

            tv.layoutParams = layoutParams
            // A tap first clears every tag, so the tapped tag's flag is then false and the
            // branches below always choose blue with white text; in effect exactly the tapped tag
            // ends up selected.
            tv.setOnClickListener {
                for (index in list.indices) {
                    val textView = flowLayout.getChildAt(index) as TextView
                    textView.setBackgroundResource(R.drawable.zb_bg_50dp_gray)
                    textView.setTextColor(ResUtils.getColor(R.color.zb_text))

                    list[index].select = false
                }
                tv.setBackgroundResource(
                    if (list[i].select!!) R.drawable.zb_bg_50dp_gray else R.drawable.zb_bg_50dp_blue
                )

                tv.setTextColor(if (list[i].select!!) ResUtils.getColor(R.color.zb_text) else ResUtils.getColor(R.color.zb_white))

                list[i].select = !list[i].select!!
            }
            flowLayout.addView(tv, layoutParams)
        }

        // Each child of item_box_star is treated as an ImageView star.
        for (index in 0 until item_box_star.childCount) {
            item_box_star.getChildAt(index).setOnClickListener {

                for (i in 0 until item_box_star.childCount) {
                    val imageView = item_box_star.getChildAt(i) as ImageView
                    imageView.setImageResource(R.mipmap.zb_icon_star_def)
                }

                // Tapping the third star gives star = 2, which lights children 0 to 2 and later
                // submits 3.
                star = item_box_star.indexOfChild(it)
                if (star >= 0) {
                    for (i in 0..star) {
                        val imageView = item_box_star.getChildAt(i) as ImageView
                        imageView.setImageResource(R.mipmap.zb_icon_star_on)
                    }
                }
            }
        }
    }

    override fun initListener() {
        btnCommit.setOnClickListener {
            // Each selected tag name is appended with a trailing comma; with the single-select
            // handler above, this is at most one tag.
            var tags = StringBuffer()

            val size = list.size
            for (index in 0 until size) {
                if (true == list[index].select) {
                    tags.append(
                        StringBuffer()
                            .append(list[index].name)
                            .append(",")
                    )
                }
            }

            // An empty buffer means no tag is selected, so a toast is shown and nothing is sent.
            if (TextUtils.isEmpty(tags)) {
                Toast.makeText(
                    ActivityStackManager.getApplication(),
                    "请选择评论语",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // The buffer is non-empty here, so dropping its last character removes the trailing
            // comma: "响应快," becomes "响应快".
            tags = tags.deleteCharAt(tags.length - 1)
            var body: JSONObject = JSONObject()

            body.put("content", tags)
            body.put("user_task_id", data.id)
            // Converts the zero-based star index to a 1-based rating.
            body.put("star", star + 1)

            mEvaluationPresenter.submitEvaluation(body.toString())
        }
    }

}
