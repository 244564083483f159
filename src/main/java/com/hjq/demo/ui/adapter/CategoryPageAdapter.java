/*
 * Binds category items into a paged view as selectable labels, one label per page slot. The
 * selected item is tracked only by its code in selectedCode. convert colours the matching label
 * with the primary colour and background. A tap stores the tapped code, rebinds every slot and
 * posts a CategoryChangedEvent carrying eventTag, so listeners can tell which adapter sent it.
 * setSelectedCode sets the selection from outside and rebinds in the same way.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.soldevel.pageview.adapter.BasePageAdapter;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.other.event.CategoryChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class CategoryPageAdapter extends BasePageAdapter<CategoryItem, CategoryPageAdapter.CategoryViewHolder> {

    private Context context;
    private int layoutId;
    /**
     * Passed unchanged into every CategoryChangedEvent this adapter posts.
     */
    private String eventTag;

    public CategoryPageAdapter(Context context, @LayoutRes int layoutId, String eventTag) {
        super(context);
        this.context = context;
        this.layoutId = layoutId;
        this.eventTag = eventTag;
    }


    /**
     * Code of the highlighted item; it starts empty and is replaced on each tap or setSelectedCode
     * call.
     */
    private String selectedCode = "";

    public static final int MIN_LOOP_COUNT = 6;

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // While the base class loops, the count is doubled with a floor of MIN_LOOP_COUNT: 2 items
        // give max(4, 6) = 6, 5 items give 10, and an empty list stays 0 rather than 6.
        if (mIsLooping) {
            if (itemCount == 0) {
                return 0;
            }
            return Math.max(itemCount * 2, MIN_LOOP_COUNT);
        }
        return itemCount;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutId;
    }


    @Override
    protected void convert(CategoryViewHolder holder, int position, CategoryItem previousT, int positonOffset, CategoryItem nextT) {

        // A null nextT leaves a blank slot that is hidden but still takes space, and its old
        // listener is cleared so it cannot post an event for an item bound earlier.
        if (nextT == null) {
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.nameView.setOnClickListener(null);
        } else {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(nextT.getName());
            if (selectedCode.equals(nextT.getCode())) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_primary));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.textColorBlack));
                holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_c4c7cc));
            }
            //设置点击事件
            holder.nameView.setOnClickListener(new CategoryClickListener(nextT));
        }
    }

    class CategoryClickListener implements View.OnClickListener {

        private CategoryItem item;

        public CategoryClickListener(CategoryItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            selectedCode = item.getCode();
            // All slots are rebound so the previous label loses its highlight as well as the new
            // one gaining it.
            notifyDataSetChanged();
            EventBus.getDefault().post(new CategoryChangedEvent(eventTag, item));
        }
    }

    @Override
    protected CategoryViewHolder getViewHolder(View view, int viewType) {
        return new CategoryViewHolder(view);
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_item_keep_accounts_category);
        }
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }
}
