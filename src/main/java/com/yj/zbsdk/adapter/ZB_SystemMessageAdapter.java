/*
 * Shows system messages as text rows: title and creation time on the first line, content below, in
 * list order.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.zb_my_message.Zb_SystemMessageDetailData;

import java.util.List;

/**
 * System messages or notices.
 */
public class ZB_SystemMessageAdapter extends ZB_BaseAdapter<Zb_SystemMessageDetailData> {

    public ZB_SystemMessageAdapter(Context context, List<Zb_SystemMessageDetailData> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        // A plain padded text row, filled again by bind each time it is recycled.
        return textRow(parent);
    }

    @Override
    protected void bind(View itemView, Zb_SystemMessageDetailData item, int position) {
        ((TextView) itemView).setText(item.title + "  " + item.created_at + "\n" + item.content);
    }
}
