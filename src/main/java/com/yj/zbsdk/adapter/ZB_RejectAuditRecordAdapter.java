/*
 * Shows each entry of a submission's review history as a text row, its creation time above its
 * content, in the order the list holds them.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.zb_reject_details.ZbHistoryDTO;

import java.util.List;

/**
 * The review record of a submission.
 */
public class ZB_RejectAuditRecordAdapter extends ZB_BaseAdapter<ZbHistoryDTO> {

    public ZB_RejectAuditRecordAdapter(Context context, List<ZbHistoryDTO> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    @Override
    protected void bind(View itemView, ZbHistoryDTO item, int position) {
        ((TextView) itemView).setText(item.created_at + "\n" + item.content);
    }
}
