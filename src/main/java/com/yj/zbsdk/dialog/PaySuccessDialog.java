/*
 * Confirms a completed package purchase with an HTML-formatted message that names the package and
 * its expiry time. Tapping the acknowledge button closes both the dialog and the host Activity.
 * The back key and outside touches cannot cancel the dialog, so that button is the only way to
 * close it.
 */
package com.yj.zbsdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DateUtils;
import com.yj.zbsdk.core.utils.DeviceUtils;

public class PaySuccessDialog extends AlertDialog {

    private TextView tvTips;


    public PaySuccessDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_pay_success, null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setView(contentView);

        tvTips = contentView.findViewById(R.id.tvTips);
        contentView.findViewById(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The context passed to the constructor must be an Activity; otherwise this cast
                // throws ClassCastException on click.
                dismiss();
                ((Activity) context).finish();
            }
        });

    }

    @Keep
    public static PaySuccessDialog builder(Context context) {
        return new PaySuccessDialog(context);
    }


    @Keep
    public PaySuccessDialog addTips(int orderType,String packageName,String expireTime,String discountRate) {
        String time = DateUtils.formatToString(expireTime,"yyyy年MM月dd日 HH:mm");
        String tips="";
        // orderType 0 selects the order-taking text, which includes the discountRate percentage;
        // any other value selects the order-publishing text, which ignores discountRate. In both
        // texts the expiry time sits inside a font tag, which Html.fromHtml turns into a colored
        // span.
        if (orderType == 0){
            tips = "恭喜！您已成功开通接单"+packageName+"，将享有任务赏金提价"+discountRate+"%特权！\n该套餐即刻生效，有效期至<font color='#E4301E'>"+time+"</font>。到期后可再次续费。";
        }else {
            tips = "恭喜！您已成功开通发单"+packageName+"，将享有会员发布任务的全部特权！\n该套餐即刻生效，有效期至<font color='#E4301E'>"+time+"</font>。到期后可再次续费。";
        }
        tvTips.setText(Html.fromHtml(tips));
        return this;
    }

    @Override
    public void show() {
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
