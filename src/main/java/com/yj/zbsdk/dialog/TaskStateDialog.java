/*
 * Shows a task status message with a title, an HTML description and a confirm button that closes
 * the dialog. The constructor wires the confirm button to dismissOnConfirm. Callers fill in the
 * title and description and may attach a dismiss listener before show() sizes the window to 300dp
 * wide.
 */
package com.yj.zbsdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yj.zbsdk.R;
import com.yj.zbsdk.core.annotation.Keep;
import com.yj.zbsdk.core.utils.DeviceUtils;

/**
 * @desc : AlertDialog 封装, 用于展示任务申请成功、任务提交成功提示
 */
public class TaskStateDialog extends AlertDialog {
    private FrameLayout  fl_container;
    private FrameLayout  fl_container_csj;
    private FrameLayout  fl_layout;
    private FrameLayout  fl_layout_csj;
    private TextView     dialog_title;
    private TextView     dialog_desc;


    private TextView  tv_confirm;

    private FrameLayout  fl_banner;

    public enum TaskAction {
        APPLY, //任务申请
        SUBMIT//任务提交
    }

    public TaskStateDialog(Context context) {
        super(context, R.style.transparent_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.zb_dialog_task_apply_success, null);
        setCanceledOnTouchOutside(true);
        setView(contentView);
        dialog_title = contentView.findViewById(R.id.dialog_title);
        dialog_desc = contentView.findViewById(R.id.dialog_desc);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        fl_banner = contentView.findViewById(R.id.fl_banner);
        // The lambda passes on the clicked view, but dismissOnConfirm only calls dismiss().
        tv_confirm.setOnClickListener(view -> dismissOnConfirm(view));
    }

    @Keep
    public static TaskStateDialog builder(Context context) {
        return new TaskStateDialog(context);
    }

    private void dismissOnConfirm(View view) {
        dismiss();
    }


    public TaskStateDialog addDesc(String desc) {
        // desc is parsed as HTML, so markup in it becomes styled text.
        dialog_desc.setText(Html.fromHtml(desc));
        return this;
    }

    /**
     * Confirm only calls dismiss(), so this listener is where callers react to the confirm tap as
     * well as to outside touches and the back key. A null listener leaves any earlier one in
     * place.
     */
    public TaskStateDialog addDismissListener(DismissListener listener) {
        if(listener != null){
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismiss4();
                }
            });
        }
        return this;
    }

    public TaskStateDialog addTitle(String title) {
        dialog_title.setText(title);
        return this;
    }

    @Override
    public void show() {
        // 300dp wide through DeviceUtils.dip2px with the height wrapping the content, set once the
        // window exists.
        super.show();
        getWindow().setLayout((int) DeviceUtils.dip2px(300f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public interface DismissListener {
        void onDismiss4();
    }
}
