/*
 * Binds invite records into the item_invite layout. Each row shows an avatar loaded through
 * ImageLoader (the txmr drawable serves as both placeholder and error image), the name, the phone
 * number, a note that depends on mode, and the formatted creation time.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.InviteInfo;

import com.hjq.demo.glide.ImageLoader;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteInfo.ListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * A mode of 1 shows the VIP gift note; any other value blanks the note.
     */
    private int mode;

    public InviteAdapter(Activity activity, int mode, @Nullable List<InviteInfo.ListBean> data) {
        super(R.layout.item_invite, data);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InviteInfo.ListBean item) {
        ImageLoader.with(activity).load(item.getHeadUrl())
                .placeholder(activity.getResources().getDrawable(R.drawable.txmr))
                .error(activity.getResources().getDrawable(R.drawable.txmr))
                .into((ImageView) holder.getView(R.id.iv_item_invite_icon));
        holder.setText(R.id.tv_item_invite_name, item.getName());
        holder.setText(R.id.tv_item_invite_mobile, item.getPhone());
        if (mode == 1) {
            // An inviteGiftSuccess of 1 selects the gift text; any other value selects the text
            // saying no VIP is given.
            if (item.getInviteGiftSuccess() == 1) {
                holder.setText(R.id.tv_item_invite_ps, "赠送VIP");
            } else {
                holder.setText(R.id.tv_item_invite_ps, "非新用户，不赠送VIP");
            }
        } else {
            holder.setText(R.id.tv_item_invite_ps, "");
        }
        // The time is in milliseconds and is formatted as "yyyy-MM-dd HH:mm:ss"; when it is null,
        // the date view is left as it was.
        if (item.getCreateTimeByLong() != null) {
            holder.setText(R.id.tv_item_invite_date, com.blankj.utilcode.util.TimeUtils.millis2String(item.getCreateTimeByLong(), "yyyy-MM-dd HH:mm:ss"));
        }
    }
}
