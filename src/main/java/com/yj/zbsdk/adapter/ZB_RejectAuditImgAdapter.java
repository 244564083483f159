/*
 * Shows the pictures of a submission as 100dp squares, each loaded from the SDK server's base URL
 * followed by the item's content path.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yj.zbsdk.core.image.ImageLoader;
import com.yj.zbsdk.core.net.ApiUrls;
import com.yj.zbsdk.data.zb_reject_details.ZbUserCommitContentDTO;

import java.util.List;

/**
 * The pictures of a submission (their paths are on the SDK server).
 */
public class ZB_RejectAuditImgAdapter extends ZB_BaseAdapter<ZbUserCommitContentDTO> {

    public ZB_RejectAuditImgAdapter(Context context, List<ZbUserCommitContentDTO> datas) {
        super(context, datas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return imageRow(parent, 100f);
    }

    @Override
    protected void bind(View itemView, ZbUserCommitContentDTO item, int position) {
        // content is appended to the base URL as it stands, so it must be a path on that server.
        ImageLoader.getInstance().load(ApiUrls.getBaseUrl() + item.content, (ImageView) itemView);
    }
}
