/*
 * Lists CategoryItem names as draggable rows and reuses the item_keep_accounts_platform layout.
 * Drag support comes from BaseItemDraggableAdapter, and binding only sets each row's name.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class CategoryTextListAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {

    private Activity activity;

    public CategoryTextListAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_keep_accounts_platform, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_keep_accounts_platform, item.getName());
        // Every row's text view is marked selected, so it always takes whatever look the layout
        // defines for the selected state.
        holder.getView(R.id.tv_item_keep_accounts_platform).setSelected(true);
    }
}
