/*
 * Binds invite search results into the same item_invite layout as InviteAdapter. In place of the
 * gift note, each row gets a status badge whose text, text colour and background depend on the
 * status. Avatar, name, phone and creation time are filled as in the invite list, but a missing
 * time is written as empty text.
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

public class InviteListSearchAdapter extends BaseQuickAdapter<InviteInfo.ListBean, BaseViewHolder> {

    private Activity activity;

    public InviteListSearchAdapter(Activity activity, @Nullable List<InviteInfo.ListBean> data) {
        super(R.layout.item_invite, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InviteInfo.ListBean item) {
        ImageLoader.with(activity).load(item.getHeadUrl())
                .placeholder(activity.getResources().getDrawable(R.drawable.txmr))
                .error(activity.getResources().getDrawable(R.drawable.txmr))
                .into((ImageView) holder.getView(R.id.iv_item_invite_icon));
        // The name view is marked selected, which a TextView set to marquee ellipsizing needs
        // before its text will scroll.
        holder.getView(R.id.tv_item_invite_name).setSelected(true);
        holder.setText(R.id.tv_item_invite_name, item.getName());
        holder.setText(R.id.tv_item_invite_mobile, item.getPhone());
        Long createTime = item.getCreateTimeByLong();
        // A null time writes an empty string, so a recycled row never keeps the previous row's
        // date.
        holder.setText(R.id.tv_item_invite_date, createTime == null ? "" : com.blankj.utilcode.util.TimeUtils.millis2String(createTime, "yyyy-MM-dd HH:mm:ss"));
        // setGone with true makes the status view visible.
        holder.setGone(R.id.tv_item_invite_status, true);
        // A status of 1 shows the activated badge in primary colours; any other value, such as 0,
        // shows the not-activated badge in orange (color_FF6632).
        if (item.getStatus() == 1) {
            holder.setText(R.id.tv_item_invite_status, "已激活");
            holder.setTextColor(R.id.tv_item_invite_status, activity.getResources().getColor(R.color.colorPrimary));
            holder.setBackgroundRes(R.id.tv_item_invite_status, R.drawable.bg_rectangle_primary);
        } else {
            holder.setText(R.id.tv_item_invite_status, "未激活");
            holder.setTextColor(R.id.tv_item_invite_status, activity.getResources().getColor(R.color.color_FF6632));
            holder.setBackgroundRes(R.id.tv_item_invite_status, R.drawable.bg_rectangle_ff6632);
        }
    }
}
