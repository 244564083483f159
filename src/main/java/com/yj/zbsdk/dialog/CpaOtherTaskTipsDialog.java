/*
 * Shows a rounded icon loaded from a URL, a confirm image that runs the caller's callback and
 * closes, and a close image that only closes. setIcon hands the URL and the target view to
 * ImageLoader, and addConfirmListener arms confirm. Outside taps also close the dialog, and show()
 * sets a 250 dp width.
 */
package com.yj.zbsdk.dialog;

import com.yj.zbsdk.core.image.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;
import com.yj.zbsdk.core.view.roundedImageView.RoundedImageView;

public class CpaOtherTaskTipsDialog extends AlertDialog {
    /**
     * A RoundedImageView, so the rounding comes from the view itself, not from the loaded image.
     */
    private RoundedImageView iv_icon;
    private ImageView iv_confirm;

    public CpaOtherTaskTipsDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.cpa_dialog_other_task_tip, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);
        iv_icon = dialogView.findViewById(R.id.iv_icon);
        iv_confirm = dialogView.findViewById(R.id.iv_confirm);
        // 设置点击监听
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Keep
    public static CpaOtherTaskTipsDialog builder(Context context) {
        return new CpaOtherTaskTipsDialog(context);
    }

    /**
     * The confirm control is an image, not text. A tap calls callback first and then dismiss, and
     * a null callback just closes. A later call replaces the listener.
     */
    public CpaOtherTaskTipsDialog addConfirmListener(ConfirmCallback callback) {
        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * Passes the URL unchanged to the shared ImageLoader instance together with iv_icon, and
     * leaves loading to that loader. Returns this for chaining.
     */
    public CpaOtherTaskTipsDialog setIcon(String urlPath) {
        // 加载图片
        ImageLoader.getInstance().load(urlPath, iv_icon);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window exists; 250 dp becomes pixels through dip2px
        // and the int cast drops the fraction.
        getWindow().setLayout((int) DeviceUtils.dip2px(250.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
