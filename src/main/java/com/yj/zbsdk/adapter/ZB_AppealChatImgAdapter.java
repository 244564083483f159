/*
 * Shows one appeal message's pictures as 120dp squares. Each tap opens ImageViewerActivity over
 * the whole thread's picture list.
 */
package com.yj.zbsdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yj.zbsdk.core.image.ImageLoader;
import com.yj.zbsdk.core.manager.ActivityStackManager;
import com.yj.zbsdk.data.zb_reject_details.ZbUserAppealChatImgDTO;
import com.yj.zbsdk.module.ImageViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one appeal message. A tap opens the viewer on all pictures of the thread
 * (imgList), at this message's first picture (firstIndex) plus the one tapped.
 */
public class ZB_AppealChatImgAdapter extends ZB_BaseAdapter<ZbUserAppealChatImgDTO> {

    /**
     * All pictures of the thread, in display order; firstIndex is the position in this list where
     * this message's pictures begin.
     */
    private final List<String> imgList;
    private final int firstIndex;

    public ZB_AppealChatImgAdapter(Context context, List<ZbUserAppealChatImgDTO> datas, List<String> imgList, int firstIndex) {
        super(context, datas);
        this.imgList = imgList;
        this.firstIndex = firstIndex;
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return imageRow(parent, 120f);
    }

    @Override
    protected void bind(View itemView, ZbUserAppealChatImgDTO item, int position) {
        // item.content is loaded as given, with no base URL in front of it as the submission
        // adapters add.
        ImageLoader.getInstance().load(item.content, (ImageView) itemView);
        itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Copied into an ArrayList because a Bundle takes only that type for a string list.
            bundle.putStringArrayList("data", new ArrayList<>(imgList));
            // With firstIndex 3, tapping this message's second picture (position 1) opens the
            // viewer at index 4 of imgList.
            bundle.putInt("index", firstIndex + position);
            bundle.putString("step_desc", "");
            ActivityStackManager.startActivity(ImageViewerActivity.class, bundle);
        });
    }
}
