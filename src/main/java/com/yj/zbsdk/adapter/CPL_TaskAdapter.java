/*
 * Lists a game task's sub-steps as text rows, with name and reward on the first line.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.cpl_taskdetails.TaskStep;

import java.util.List;

/**
 * The sub-steps of a game task step with their rewards.
 */
public class CPL_TaskAdapter extends ZB_BaseAdapter<TaskStep> {

    public CPL_TaskAdapter(Context context, List<TaskStep> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    /**
     * desc must not be null, since isEmpty is called on it; an empty desc keeps the row to a
     * single line.
     */
    @Override
    protected void bind(View itemView, TaskStep item, int position) {
        ((TextView) itemView).setText(item.name + "  " + item.reward + (item.desc.isEmpty() ? "" : "\n" + item.desc));
    }
}
