/*
 * Shows categories with the same icon rules as the plain category list and highlights one of them,
 * chosen either by adapter position or by category code. Each setter stores its own key, clears
 * the other one and redraws every row.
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

public class CategoryListNormalAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {
    private Activity activity;
    /**
     * -1 and null are the reset values each setter writes into the key it does not use.
     */
    private int selectedPosition = -1;
    private String selectedCode;

    public CategoryListNormalAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_category_list_normal, data);
        this.activity = activity;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_platform_list, item.getName());
        holder.getView(R.id.tv_item_platform_list).setSelected(true);
        // A null code gives the default image, "bigCategory" gives a text icon, and any other code
        // is lowercased and resolved as a drawable name.
        if (item.getImgCode() != null) {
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

        // A row is highlighted when either key matches, using filled circle backgrounds, while
        // other rows get the plain ones. The code check calls equals on the item's code, so every
        // item needs a non-null code.
        if ((holder.getAdapterPosition() == selectedPosition) || item.getCode().equals(this.selectedCode)) {
            holder.setBackgroundRes(R.id.iv_item_platform_list, R.drawable.bg_circle_fill_bedefe);
            holder.setBackgroundRes(R.id.tv_item_platform_list_icon, R.drawable.bg_circle_7b7d80_category_fill);

        } else {
            holder.setBackgroundRes(R.id.iv_item_platform_list, R.drawable.bg_circle_fill_f2f4f7);
            holder.setBackgroundRes(R.id.tv_item_platform_list_icon, R.drawable.bg_circle_7b7d80_category_no_stoke);

        }
    }


    /**
     * Redraws all rows, since the previously highlighted row is not tracked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.selectedCode = null;
        notifyDataSetChanged();
    }

    /**
     * A code "x" highlights every row whose code is "x", wherever it sits, and the position key is
     * reset.
     */
    public void setSelectedCode(String code) {
        this.selectedCode = code;
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }


}
