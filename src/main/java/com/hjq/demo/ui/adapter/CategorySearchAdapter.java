/*
 * Shows category search results as one text row per CategoryItem in the item_category_search
 * layout. The row whose adapter position equals the last index of the list given to the
 * constructor is drawn differently: it shows only its name, in the primary colour. Every other row
 * shows "parent - name" in black.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class CategorySearchAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private Activity activity;
    private List<CategoryItem> items;

    public CategorySearchAdapter(Activity activity, @Nullable List<CategoryItem> items) {
        super(R.layout.item_category_search, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        // Example: with four items, position 3 gets the bare name in the primary colour, while
        // positions 0 to 2 show text such as "Food - Lunch".
        if (items.size() - 1 == holder.getAdapterPosition()) {
            holder.setText(R.id.tv_item_category_search, item.getName());
            holder.setTextColor(R.id.tv_item_category_search, activity.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.setText(R.id.tv_item_category_search, item.getParentName() + " - " + item.getName());
            holder.setTextColor(R.id.tv_item_category_search, activity.getResources().getColor(R.color.textColorBlack));
        }
    }
}
