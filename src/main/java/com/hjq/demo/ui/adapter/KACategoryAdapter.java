/*
 * A category chooser in which the row whose code equals the keyword is drawn in the primary colour
 * with the primary background, and all other rows are grey. setKeyword stores the keyword,
 * recomputes selectedPosition by scanning the data, and redraws every row. convert also records
 * the position of a matching row when it binds it, and getSelectedPosition returns the current
 * value.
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

public class KACategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    /**
     * This is -1 while no row's code equals the keyword.
     */
    private int selectedPosition = -1;
    private Context context;
    private List<CategoryItem> items;
    private String keyword = "";

    /**
     * The caller supplies the row layout, and it must contain tv_item_keep_accounts_category.
     */
    public KACategoryAdapter(Context context, int layoutResId, @Nullable List<CategoryItem> data) {
        super(layoutResId, data);
        this.context = context;
        this.items = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_keep_accounts_category, item.getName());
        // getCode() must be non-null. The position is also recorded while binding a matching row;
        // setKeyword resets it and looks up the new match.
        if (item.getCode().equals(keyword)) {
            selectedPosition = holder.getAdapterPosition();
            holder.setTextColor(R.id.tv_item_keep_accounts_category, context.getResources().getColor(R.color.colorPrimary));
            holder.getView(R.id.tv_item_keep_accounts_category).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_primary));
        } else {
            holder.setTextColor(R.id.tv_item_keep_accounts_category, context.getResources().getColor(R.color.textColorGrayLittle));
            holder.getView(R.id.tv_item_keep_accounts_category).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_c4c7cc));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        selectedPosition = -1;
        List<CategoryItem> data = getData();
        // The scan stops at the first match, so when codes are duplicated selectedPosition holds
        // the first one, even though convert highlights every matching row.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCode().equals(keyword)) {
                // The data index is offset by the header count so the value is an adapter
                // position, like the one convert takes from getAdapterPosition: with 2 headers, a
                // match at index 3 gives 5.
                selectedPosition = i + getHeaderLayoutCount();
                break;
            }
        }
        // A full refresh is used because both the previously highlighted row and the new one must
        // be redrawn.
        this.notifyDataSetChanged();
    }
}
