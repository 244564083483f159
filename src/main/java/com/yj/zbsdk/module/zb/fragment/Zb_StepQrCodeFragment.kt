/*
 * Shows a QR image downloaded from the base API URL plus the fragment argument, and offers three
 * actions on it: decode it and open the link, save it to the gallery, or save it and then launch
 * another app's scanner entry. Every action is blocked with a toast while
 * ZB_TaskStepAdapter.getCode() returns "5"; that same value shows a hint. Downloading, decoding
 * and saving run on a new plain Thread. The UI step then goes back through
 * activity?.runOnUiThread, so if activity is null by then, neither the UI step nor the dialog
 * dismiss runs.
 */
package com.yj.zbsdk.module.zb.fragment

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.zxing.Result
import com.google.zxing.client.result.ResultParser
import com.yj.zbsdk.R
import com.yj.zbsdk.adapter.ZB_TaskStepAdapter
import com.yj.zbsdk.core.base.BaseFragment
import com.yj.zbsdk.core.dialog.WaitingDialog
import com.yj.zbsdk.core.manager.ActivityStackManager
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView
import com.yj.zbsdk.core.utils.BitmapUtils
import com.yj.zbsdk.utils.QrCodeDecoder
import com.yj.zbsdk.core.net.ApiUrls
import com.yj.zbsdk.core.image.ImageLoader
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"

/**
 * 描述：使用 newInstance 而不是 构造函数
 */
class Zb_StepQrCodeFragment : BaseFragment() {

    val url by lazy { ApiUrls.getBaseUrl() + arguments!!.getString(ARG_PARAM1) }

    override fun initData() {
        // The hint shows under the same getCode() == "5" condition that blocks each button below.
        view!!.findViewById<TextView>(R.id.item_tv_hint).visibility =
            if (ZB_TaskStepAdapter.getCode() == "5") View.VISIBLE else View.GONE
        // ImageLoader only displays the image, and each button downloads the same url again
        // through BitmapUtils.getBitMap.
        ImageLoader.getInstance().load(url, view!!.findViewById<RoundedImageView>(R.id.item_img_qrcode))

    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.btn_recognition).setOnClickListener {
            if (ZB_TaskStepAdapter.getCode() == "5") {
                Toast.makeText(ActivityStackManager.getApplication(), "请先报名！", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            val dialog = WaitingDialog(context)
                .setMessage("识别中")
            dialog.show()
            val thread = Thread {
                // Any exception from downloading or decoding becomes a null result, which the UI
                // step turns into the failure toast.
                val result: Result? = try {
                    val bitMap = BitmapUtils.getBitMap(url)
                    //用zxing读取二维码
                    QrCodeDecoder(activity).decode(bitMap)
                } catch (e: Exception) {
                    null
                }
                activity?.runOnUiThread {
                    try {
                        //跳入链接
                        val uri = Uri.parse(ResultParser.parseResult(result).toString());
                        val aIntent = Intent(Intent.ACTION_VIEW, uri)
                        // If no app handles the URI, startActivity throws and lands in the same
                        // catch.
                        startActivity(aIntent)
                    } catch (e: Exception) {
                        Toast.makeText(ActivityStackManager.getApplication(), "识别失败，请点击保存二维码。", Toast.LENGTH_SHORT).show()
                    }
                    // Runs after either branch, so the dialog closes on success and on failure.
                    dialog.dismiss()
                }
            }

            thread.start()

        }


        view!!.findViewById<TextView>(R.id.btnWeScan).apply {
            setOnClickListener {
                if (ZB_TaskStepAdapter.getCode() == "5") {
                    Toast.makeText(ActivityStackManager.getApplication(), "请先报名！", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                saveImgToWechat(url)
            }
        }

        view!!.findViewById<TextView>(R.id.btnSaveQr).apply {
            setOnClickListener {
                if (ZB_TaskStepAdapter.getCode() == "5") {
                    Toast.makeText(ActivityStackManager.getApplication(), "请先报名！", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                saveImg(url)
            }
        }
    }


    override fun onBindLayout() = R.layout.zb_fragment_step_qrcode

    /**
     * Returns true if this fragment is lazy load.
     */
    override fun isLazyLoad() = true

    fun saveImg(url: String?) {

        val dialog = WaitingDialog(context).setMessage("识别中").showDialog()
        val thread = Thread {
            // The file name is the current epoch millis plus a fixed suffix, so millis 123 gives
            // "123wechatQRcode". Saves made in different milliseconds get distinct names.
            BitmapUtils.saveGallery(BitmapUtils.getBitMap(url), "" + System.currentTimeMillis().toString() + "wechatQRcode")
            activity?.runOnUiThread {
                dialog.dismiss()
            }
        }
        thread.start()
    }


    fun saveImgToWechat(url: String?) {

        val dialog = WaitingDialog(context).setMessage("识别中").showDialog()
        val thread = Thread {
            BitmapUtils.saveGallery(BitmapUtils.getBitMap(url), "" + System.currentTimeMillis().toString() + "wechatQRcode")
            activity?.runOnUiThread {
                dialog.dismiss()
                // Called only after the save thread has finished, so the image is already in the
                // gallery when the other app opens.
                toWechat()

            }
        }

        thread.start()
    }


    /**
     * Launches the launcher activity of the component below, with a scanner-shortcut extra and
     * FLAG_ACTIVITY_NEW_TASK. Only ActivityNotFoundException is caught, and it becomes an
     * install-prompt toast.
     */
    fun toWechat() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                ActivityStackManager.getApplication(),
                "检查到您手机没有安装微信，请安装后使用该功能",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment Zb_StepQrCodeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            Zb_StepQrCodeFragment().apply {
                // Stores the path under ARG_PARAM1, where url reads it lazily.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }


}
