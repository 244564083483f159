/*
 * Lists the user's appeals as text rows showing title, task number, task type name, status and
 * creation time. A tap opens the appeal's chat thread.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.core.manager.ActivityStackManager;
import com.yj.zbsdk.data.zb_appeal.Zb_AppealData;
import com.yj.zbsdk.module.zb.ZB_AppealChatActivity;

import java.util.List;

/**
 * The user's appeals; a tap opens the appeal's thread.
 */
public class ZB_AppealAdapter extends ZB_BaseAdapter<Zb_AppealData> {

    public ZB_AppealAdapter(Context context, List<Zb_AppealData> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    /**
     * item.task_task_type must be set, since its name is read for every row.
     */
    @Override
    protected void bind(View itemView, Zb_AppealData item, int position) {
        ((TextView) itemView).setText(item.title + "\n编号" + item.task_no + "  " + item.task_task_type.name + "  " + item.status_name + "\n" + item.created_at);
        // The listener is set again on every bind, replacing the one left by the item the recycled
        // row showed before.
        itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The thread screen receives the appeal's user_task_id under that key as a
            // Serializable.
            bundle.putSerializable("user_task_id", item.user_task_id);
            ActivityStackManager.startActivity(ZB_AppealChatActivity.class, bundle);
        });
    }
}
