/*
 * Shows categories in a draggable list, each as its name with an icon chosen from its image code.
 * "bigCategory" gets a text icon, any other code gets a drawable looked up by name, and a null
 * code gets a default image.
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

/**
 * Single-layout draggable adapter. The activity is kept only to resolve drawable names from image
 * codes.
 */
public class CategoryListAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {
    private Activity activity;

    public CategoryListAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_platform_list, data);
        this.activity = activity;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_platform_list, item.getName());
        // The selected state lets the name scroll when the layout gives this TextView marquee
        // ellipsizing.
        holder.getView(R.id.tv_item_platform_list).setSelected(true);
        // A null code shows the default image and hides the text icon. Any other code is
        // lowercased and resolved by name, and getIdentifier gives 0 when no drawable matches.
        if (item.getImgCode() != null) {
            // "bigCategory" hides the image and shows the category name as a text icon instead.
            if ("bigCategory".equals(item.getImgCode())) {
                holder.setGone(R.id.iv_item_platform_list, false);
                holder.setGone(R.id.tv_item_platform_list_icon, true);
                holder.setText(R.id.tv_item_platform_list_icon, item.getName());
            } else {
                holder.setGone(R.id.iv_item_platform_list, true);
                holder.setGone(R.id.tv_item_platform_list_icon, false);
                holder.setImageResource(R.id.iv_item_platform_list, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
            }
        } else {
            holder.setGone(R.id.iv_item_platform_list, true);
            holder.setGone(R.id.tv_item_platform_list_icon, false);
            holder.setImageResource(R.id.iv_item_platform_list, R.drawable.bigcategory);
        }

    }
}
