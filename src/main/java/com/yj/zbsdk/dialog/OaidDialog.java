/*
 * Shows a settings path as text, with a matching example image, for a given system ROM name.
 * addRom picks both from a fixed set of cases keyed by that name, and show() sizes the window to
 * 300dp wide.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class OaidDialog extends AlertDialog {

    private TextView  tv_title;
    private ImageView img_content;


    public OaidDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_oaid, null);
        // Touching outside the dialog closes it, in addition to the dismiss button.
        setCanceledOnTouchOutside(true);
        setView(contentView);

        tv_title = contentView.findViewById(R.id.tv_title);
        img_content = contentView.findViewById(R.id.img_content);
        // The dismiss button is looked up only to attach this handler, so no field keeps it.
        contentView.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Keep
    public static OaidDialog builder(Context context) {
        return new OaidDialog(context);
    }


    // 按系统 ROM 显示对应的设置路径和示意图
    public OaidDialog addRom(String rom) {
        // Matching is exact and case-sensitive, and a null rom throws NullPointerException from
        // the String switch. Any unknown name, such as "OneUI", falls to default, which shows the
        // same path and image as the EMUI, MagicUI and HarmonyOS group.
        switch (rom) {
            case "MIUI":
                tv_title.setText("设置 - 隐私保护 - 管理 - 特殊应用权限 - 虚拟身份管理");
                img_content.setImageResource(R.mipmap.zb_icon_oaid_mi);
                break;
            case "Flyme":
                tv_title.setText("设置 - 隐私和权限 - 应用跟踪控制");
                img_content.setImageResource(R.mipmap.zb_icon_oaid_mz);
                break;
            case "Funtouch":
                tv_title.setText("设置 - 安全与隐私 - 更多安全设置 - 根据兴趣内容推荐");
                img_content.setImageResource(R.mipmap.zb_icon_oaid_vivo);
                break;
            case "ColorOS":
                tv_title.setText("设置 - 隐私 - 设备标识与广告 - 限制广告跟踪");
                img_content.setImageResource(R.mipmap.zb_icon_oaid_oppo);
                break;
            case "EMUI":
            case "MagicUI":
            case "HarmonyOS":
                tv_title.setText("设置 - 隐私 - 广告与隐私 - 限制广告跟踪");
                img_content.setImageResource(R.mipmap.zb_icon_oaid_huwei);
                break;
            default:
                tv_title.setText("设置 - 隐私 - 广告与隐私 - 限制广告跟踪");
                img_content.setImageResource(R.mipmap.zb_icon_oaid_huwei);
        }

        return this;
    }

    @Override
    public void show() {
        super.show();
        // 300dp wide with the height wrapping the content, applied once the window exists after
        // super.show().
        getWindow().setLayout((int) DeviceUtils.dip2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
