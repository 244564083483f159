/*
 * Presents a bottom sheet with two payment choices, Alipay and WeChat Pay, and either one closes
 * the dialog when tapped. The constructor installs close-only handlers. addAlipayListener and
 * addWeChatpayListener replace them with handlers that call the caller's callback first and then
 * dismiss. show() then stretches the window to full width at the bottom with a fade animation.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;

public class PayDialog extends AlertDialog {

    private Context  mContext;
    private TextView btnAliPay;
    private TextView btnWechatPay;


    public PayDialog(Context context) {
        super(context, R.style.transparent_dialog);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_pay, null);
        setCanceledOnTouchOutside(true);
        setView(contentView);

        btnAliPay = contentView.findViewById(R.id.btnAliPay);
        btnWechatPay = contentView.findViewById(R.id.btnWechatPay);

        // These defaults let either button close the dialog even if no listener is added.
        btnAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayDialog.this.dismiss();
            }
        });
        btnWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayDialog.this.dismiss();
            }
        });

    }

    @Keep
    public static PayDialog builder(Context context) {
        return new PayDialog(context);
    }


    /**
     * Replaces the default handler; with a null listener the button keeps its close-only behavior.
     */
    public PayDialog addAlipayListener(AlipayListener alipayListener) {
        btnAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alipayListener != null) {
                    alipayListener.onAlipay();
                }
                PayDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * Follows the same pattern as addAlipayListener, for the WeChat Pay button.
     */
    public PayDialog addWeChatpayListener(WeChatPayListener weChatPayListener) {
        btnWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weChatPayListener != null) {
                    weChatPayListener.onWeChatPay();
                }
                PayDialog.this.dismiss();
            }
        });
        return this;
    }


    @Override
    public void show() {
        // Window settings follow super.show(): full width, wrapping height, ZBAnimationFade as the
        // window animation style, and gravity at the bottom edge.
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.ZBAnimationFade);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    public interface AlipayListener {
        void onAlipay();
    }

    public interface WeChatPayListener {
        void onWeChatPay();
    }
}
