/*
 * Shows an install guide. It colours the button name inside a fixed instruction sentence and picks
 * a picture that matches the device brand. Two text views close it: one also stores Boolean.FALSE
 * through SPUtils under key_remind_cpa_dialog, and the other only closes. Outside taps close it
 * too, and show() fixes the width at 300 dp.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;
import com.yj.zbsdk.core.utils.sp.SPUtils;

public class CpaInstallTipsDialog extends AlertDialog {

    public CpaInstallTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cpa_dialog_install_tip, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("安装时点击【继续安装】才能完成任务，不要选择应用商店安装哦~");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2088FE"));
        // Indices 5 to 11, end excluded, cover six characters: the bracketed button name with both
        // brackets. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
        // either edge. If the sentence changes, these offsets must be recounted.
        stringBuilder.setSpan(colorSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(stringBuilder);
        // Each comparison lower-cases Build.BRAND, so "Xiaomi" and "XIAOMI" both match "xiaomi".
        // Any brand not listed, for example "samsung", falls through to the common picture. Huawei
        // shares its picture with honor, and xiaomi with redmi.
        String curr = Build.BRAND;
        if (curr.toLowerCase().equals("vivo")) {
            ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.cpa_tips_vivo);
        } else if (curr.toLowerCase().equals("oppo")) {
            ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.cpa_tips_oppo);
        } else if (curr.toLowerCase().equals("huawei") || curr.toLowerCase().equals("honor")) {
            ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.cpa_tips_huawei);
        } else if (curr.toLowerCase().equals("xiaomi") || curr.toLowerCase().equals("redmi")) {
            ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.cpa_tips_xiaomi);
        } else {
            ((ImageView) dialogView.findViewById(R.id.iv_bg)).setImageResource(R.mipmap.cpa_tips_common);
        }
        // 设置点击监听
        dialogView.findViewById(R.id.tv_no_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Only this control writes the preference; tv_know closes the dialog without
                // touching it.
                SPUtils.getInstance().put("key_remind_cpa_dialog", Boolean.FALSE);
            }
        });
        // 设置点击监听
        dialogView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Keep
    public static CpaInstallTipsDialog builder(Context context) {
        return new CpaInstallTipsDialog(context);
    }

    public CpaInstallTipsDialog addConfirmListener(ConfirmCallback callback) {

        return this;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), when the window exists; dip2px converts 300 dp and the int cast
        // truncates it.
        getWindow().setLayout((int) DeviceUtils.dip2px(300.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
