/*
 * A platform chooser that highlights the row whose code equals the value given to setCode, using
 * the primary colour and background, and draws every other row in grey. setCode stores the value
 * and redraws all rows.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class KAPlatformAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private Context context;
    private String code = "";

    public KAPlatformAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(R.layout.item_keep_accounts_platform, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_keep_accounts_platform, item.getName());
        // A null code matches no row, and because equals is called on the stored code, an item
        // whose code is null simply does not match.
        if (code != null && code.equals(item.getCode())) {
            holder.setTextColor(R.id.tv_item_keep_accounts_platform, context.getResources().getColor(R.color.colorPrimary));
            holder.getView(R.id.tv_item_keep_accounts_platform).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_primary));
        } else {
            holder.setTextColor(R.id.tv_item_keep_accounts_platform, context.getResources().getColor(R.color.textColorGrayLittle));
            holder.getView(R.id.tv_item_keep_accounts_platform).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_c4c7cc));
        }
    }

    public void setCode(String code) {
        this.code = code;
        // The whole list is refreshed because the adapter does not track which row was highlighted
        // before.
        this.notifyDataSetChanged();
    }
}
