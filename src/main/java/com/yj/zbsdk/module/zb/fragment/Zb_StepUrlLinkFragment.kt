/*
 * Offers a link taken from the fragment argument, with one button to open it through ACTION_VIEW
 * and one to copy it to the clipboard. Both listeners are attached in initData and check
 * ZB_TaskStepAdapter.getCode() on each click. The value "5" shows a toast, "1" performs the
 * action, and any other value does nothing.
 */
package com.yj.zbsdk.module.zb.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_TaskStepAdapter
import com.yj.zbsdk.core.base.BaseFragment
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.utils.CopyUtils
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"

/**
 * 描述：使用 newInstance 而不是 构造函数
 */
class Zb_StepUrlLinkFragment : BaseFragment() {
    val url by lazy {
        val url = arguments!!.getString(ARG_PARAM1)!!
        if (!url.startsWith("http")) "http://$url" else url
    }

    override fun initData() {
        view!!.findViewById<TextView>(R.id.btnOpenLink).setOnClickListener {
            if (ZB_TaskStepAdapter.getCode() == "5") {
                Toast.makeText(ActivityStackManager.getApplication(), "请先报名！", Toast.LENGTH_SHORT)
                    .show()
            }
            // This check is separate from the one above, not else-if, but getCode() cannot equal
            // both values, so at most one branch runs.
            if (ZB_TaskStepAdapter.getCode() == "1") {
                val uri = Uri.parse(url)
                val aIntent = Intent(Intent.ACTION_VIEW, uri)
                // There is no catch here, so if no app handles the URI, the exception propagates
                // from the click.
                startActivity(aIntent)
            }
        }

        view!!.findViewById<TextView>(R.id.btnCopyLink).setOnClickListener {
            if (ZB_TaskStepAdapter.getCode() == "5") {
                Toast.makeText(ActivityStackManager.getApplication(), "请先报名！", Toast.LENGTH_SHORT)
                    .show()
            }
            if (ZB_TaskStepAdapter.getCode() == "1") {
                // Copies the normalized url, so a copied link always starts with "http".
                CopyUtils.copyText(url)
                Toast.makeText(ActivityStackManager.getApplication(), "链接已经复制到粘贴板了", Toast.LENGTH_SHORT)
                    .show()
            }
        }


    }

    override fun onBindLayout() = R.layout.zb_fragment_step_url_link

    /**
     * Returns true if this fragment is lazy load.
     */
    override fun isLazyLoad() = true

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment Zb_StepUrlLinkFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            Zb_StepUrlLinkFragment().apply {
                // newInstance must be used, because url reads this key with !! and fails without
                // it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }


}
