/*
 * Binds message-centre entries into the item_fragment_message_private layout. Each row shows the
 * title and the creation time as the text it is given, an unread dot, and an optional image loaded
 * through ImageLoader.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.glide.ImageLoader;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageCenterInfo.ListBean, BaseViewHolder> {

    private Activity activity;

    public MessageListAdapter(Activity activity, @Nullable List<MessageCenterInfo.ListBean> data) {
        super(R.layout.item_fragment_message_private, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MessageCenterInfo.ListBean item) {
        holder.setText(R.id.tv_item_fragment_message_private_title, item.getTitle());
        holder.setText(R.id.tv_item_fragment_message_private_date, item.getCreateTime());
        // setGone takes a visible flag, so an isRead of 1 hides the dot and any other value shows
        // it.
        if (item.getIsRead() == 1) {
            holder.setGone(R.id.iv_item_fragment_message_private_point, false);
        } else {
            holder.setGone(R.id.iv_item_fragment_message_private_point, true);
        }
        // A hasImage of 1 shows the image view and loads imageUrl into it; otherwise the view is
        // hidden and nothing is loaded.
        if (item.getHasImage() == 1) {
            holder.setGone(R.id.iv_item_fragment_message_private, true);
            ImageLoader.with(activity)
                    .load(item.getImageUrl())
                    .into((ImageView) holder.getView(R.id.iv_item_fragment_message_private));
        } else {
            holder.setGone(R.id.iv_item_fragment_message_private, false);
        }
    }
}
