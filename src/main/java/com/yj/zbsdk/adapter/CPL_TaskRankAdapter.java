/*
 * Lists the places of a game task's ranking as text rows: a number taken from the adapter
 * position, then name and reward.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.cpl_taskdetails.TaskStep;

import java.util.List;

/**
 * The places of a game task's ranking with their rewards.
 */
public class CPL_TaskRankAdapter extends ZB_BaseAdapter<TaskStep> {

    public CPL_TaskRankAdapter(Context context, List<TaskStep> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    /**
     * The number comes from the position, so the list order is the rank order: position 0 shows
     * "1." and position 4 shows "5.".
     */
    @Override
    protected void bind(View itemView, TaskStep item, int position) {
        ((TextView) itemView).setText((position + 1) + ". " + item.name + "  " + item.reward);
    }
}
