/*
 * Shows each registration field of a game task as one padded text row: the name, a full-width
 * colon, then the value.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.cpl_taskdetails.TaskUserInfo;

import java.util.List;

/**
 * The user's registration in a game, line by line.
 */
public class CPL_InfoAdapter extends ZB_BaseAdapter<TaskUserInfo> {

    public CPL_InfoAdapter(Context context, List<TaskUserInfo> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        // A plain text row from ZB_BaseAdapter; bind casts it back to TextView.
        return textRow(parent);
    }

    @Override
    protected void bind(View itemView, TaskUserInfo item, int position) {
        ((TextView) itemView).setText(item.name + "：" + item.value);
    }
}
