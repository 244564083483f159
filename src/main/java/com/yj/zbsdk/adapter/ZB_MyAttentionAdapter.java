/*
 * Lists followed users or followers as text rows, with a label chosen by type before the name and
 * ID. A tapped entry and its position go to the listener.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.zb_task.Zb_AttentionData;

import java.util.List;

/**
 * Users the user follows (type 0) or who follow the user (type 1); a tap goes to the listener.
 */
public class ZB_MyAttentionAdapter extends ZB_BaseAdapter<Zb_AttentionData> {

    /**
     * 0 picks the follow label; any other value picks the follower label.
     */
    private final int type;
    private OnItemClickListener listener;

    public ZB_MyAttentionAdapter(Context context, int type, List<Zb_AttentionData> datas) {
        super(context, datas);
        this.type = type;
    }

    public void setListenr(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    @Override
    protected void bind(View itemView, Zb_AttentionData item, int position) {
        ((TextView) itemView).setText((type == 0 ? "关注：" : "粉丝：") + item.name + "（ID：" + item.id + "）");
        // Set on each bind, so a recycled row reports its current item; with no listener set, taps
        // do nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }

    public interface OnItemClickListener {
        <T> void onItemClick(T t, int position);
    }
}
