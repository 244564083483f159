package com.yj.zbsdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;
import com.yj.zbsdk.data.cpl_taskdetails.GameInfo;

public class CplInformationDialog extends AlertDialog {

    private TextView tv_version;
    private TextView tv_approval_number;
    private TextView tv_copyright;
    private TextView tv_publisher;
    private TextView tv_publish_number;

    private LinearLayout ll_permission;
    private ImageView iv_permission;
    private TextView tv_permission_content;

    private LinearLayout ll_privacy;

    public CplInformationDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.zb_cpl_dialog_information, null);
        setCanceledOnTouchOutside(true);
        setView(dialogView);

        tv_version = dialogView.findViewById(R.id.tv_version);
        tv_approval_number = dialogView.findViewById(R.id.tv_approval_number);
        tv_copyright = dialogView.findViewById(R.id.tv_copyright);
        tv_publisher = dialogView.findViewById(R.id.tv_publisher);
        tv_publish_number = dialogView.findViewById(R.id.tv_publish_number);
        ll_permission = dialogView.findViewById(R.id.ll_permission);
        iv_permission = dialogView.findViewById(R.id.iv_permission);
        tv_permission_content = dialogView.findViewById(R.id.tv_permission_content);
        ll_privacy = dialogView.findViewById(R.id.ll_privacy);

        // 设置点击监听
        dialogView.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Keep
    public static CplInformationDialog builder(Context context) {
        return new CplInformationDialog(context);
    }

    /**
     * Needs a non-null info whose permissions and privacy_protocol_link are non-null, because
     * isEmpty() is called on both. Each call overwrites every text and replaces both row
     * listeners.
     */
    public CplInformationDialog setContent(final GameInfo info) {
        tv_version.setText(info.version);
        tv_approval_number.setText(info.approval_number);
        tv_copyright.setText(info.copyright);
        tv_publisher.setText(info.publisher);
        tv_publish_number.setText(info.publish_number);
        // Starts the arrow on cpl_right; the toggle below switches it to cpl_up while the
        // permission content is showing.
        iv_permission.setBackgroundResource(R.mipmap.cpl_right);

        // An empty string hides the whole row, so its click listener set below never fires.
        // Otherwise the text is filled in, but whether the content shows still depends on the
        // toggle.
        if (info.permissions.isEmpty()) {
            ll_permission.setVisibility(View.GONE);
        } else {
            ll_permission.setVisibility(View.VISIBLE);
            tv_permission_content.setText(info.permissions);
        }

        // Only the row's visibility depends on the link here; the link itself is read when the row
        // is tapped.
        if (info.privacy_protocol_link.isEmpty()) {
            ll_privacy.setVisibility(View.GONE);
        } else {
            ll_privacy.setVisibility(View.VISIBLE);
        }
        ll_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as collapsed. A VISIBLE or INVISIBLE content view is set to
                // GONE and the arrow goes back to cpl_right, so taps alternate from then on.
                if (tv_permission_content.getVisibility() == View.GONE) {
                    tv_permission_content.setVisibility(View.VISIBLE);
                    iv_permission.setBackgroundResource(R.mipmap.cpl_up);
                } else {
                    tv_permission_content.setVisibility(View.GONE);
                    iv_permission.setBackgroundResource(R.mipmap.cpl_right);
                }
            }
        });

        ll_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the link at tap time through the captured final reference, so a later
                // change to that field of the same object is seen. The intent pairs ACTION_VIEW
                // with the parsed URI, so the system picks an app able to view it. It starts from
                // the dialog's context.
                Uri uri = Uri.parse(info.privacy_protocol_link);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                getContext().startActivity(intent);

            }
        });

        return this;
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window exists; dip2px turns 330 dp into pixels and the
        // height follows the content.
        getWindow().setLayout((int) DeviceUtils.dip2px(330.0F), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
