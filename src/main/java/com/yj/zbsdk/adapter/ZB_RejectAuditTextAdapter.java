/*
 * Shows each text item of a submission as one padded text row holding only its content. The same
 * item type is shown as pictures by ZB_RejectAuditImgAdapter.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yj.zbsdk.data.zb_reject_details.ZbUserCommitContentDTO;

import java.util.List;

/**
 * The texts of a submission.
 */
public class ZB_RejectAuditTextAdapter extends ZB_BaseAdapter<ZbUserCommitContentDTO> {

    public ZB_RejectAuditTextAdapter(Context context, List<ZbUserCommitContentDTO> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return textRow(parent);
    }

    @Override
    protected void bind(View itemView, ZbUserCommitContentDTO item, int position) {
        ((TextView) itemView).setText(item.content);
    }
}
