/*
 * Shows each evaluation of a task as a text row: author name, star count and time on the first
 * line, the comment on the second.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.zb_taskdetails.DiscussDTO;

import java.util.List;

/**
 * Evaluations of a task, with their stars.
 */
public class ZB_TaskDetailsCommentAdapter extends ZB_BaseAdapter<DiscussDTO> {

    public ZB_TaskDetailsCommentAdapter(Context context, List<DiscussDTO> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    /**
     * item.user must be set, since its name is read for every row.
     */
    @Override
    protected void bind(View itemView, DiscussDTO item, int position) {
        ((TextView) itemView).setText(item.user.name + "  " + item.star + "星  " + item.created_at + "\n" + item.content);
    }
}
