/*
 * Shows a category list in which each row has an optional icon, a name that is prefixed by its
 * parent at level 0, an orange highlight for the selected position, and a trailing icon. The
 * trailing icon is either a drag handle or a common toggle reflecting isCommon. Login and icon
 * settings are read at construction, level and iconHidden come from setters that do not redraw,
 * and setNewData clears the selection.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.other.CashbookUserCache;

import java.util.List;

public class CategoryRightAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {


    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private int level;
    /**
     * Login state is read once here, so the common toggle appears or disappears only with a new
     * adapter.
     */
    private boolean canSetCommon;
    private boolean dragEnabled;
    /**
     * Holds isPlatformIconShow. When it is true, iconHidden has no effect on the icons.
     */
    private boolean showPlatformName;
    private boolean iconHidden;

    public CategoryRightAdapter(List<CategoryItem> data) {
        super(R.layout.item_category_control_right, data);
        canSetCommon = CashbookUserCache.getInstance().hasLogin();
        showPlatformName = CashbookUserCache.getInstance().isPlatformIconShow();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryItem item) {
        // Both icon views hide only when iconHidden is set and the icon setting is off; otherwise
        // the image-code rules apply.
        if (iconHidden && !showPlatformName) {
            holder.setGone(R.id.iv_item_category_control_right_icon, false);
            holder.setGone(R.id.tv_item_category_control_right_icon, false);

        } else {
            if (item.getImgCode() != null) {
                if ("bigCategory".equals(item.getImgCode())) {
                    holder.setGone(R.id.iv_item_category_control_right_icon, false);
                    holder.setGone(R.id.tv_item_category_control_right_icon, true);
                    holder.setText(R.id.tv_item_category_control_right_icon, item.getName());
                } else {
                    holder.setGone(R.id.iv_item_category_control_right_icon, true);
                    holder.setGone(R.id.tv_item_category_control_right_icon, false);
                    holder.setImageResource(R.id.iv_item_category_control_right_icon, MyApplication.getInstance().getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", MyApplication.getInstance().getPackageName()));
                }
            } else {

                holder.setGone(R.id.iv_item_category_control_right_icon, true);
                holder.setGone(R.id.tv_item_category_control_right_icon, false);
                holder.setImageResource(R.id.iv_item_category_control_right_icon, R.drawable.bigcategory);
            }
        }


        // Login is re-checked on each bind here. Example: parent "A" and name "B" at level 0,
        // while logged in with icons not hidden, gives "A-B"; any other case shows just "B".
        if (level == 0 && CashbookUserCache.getInstance().hasLogin() && !iconHidden) {
            holder.setText(R.id.tv_item_category_control_right, item.getParentName() + "-" + item.getName());
        } else {
            holder.setText(R.id.tv_item_category_control_right, item.getName());
        }

        // The selected row's name is orange and every other row's is black, set on each bind so
        // recycled rows reset.
        if (this.selectedPosition == holder.getAdapterPosition()) {
            holder.setTextColor(R.id.tv_item_category_control_right, MyApplication.getInstance().getResources().getColor(R.color.color_FF6632));
        } else {
            holder.setTextColor(R.id.tv_item_category_control_right, MyApplication.getInstance().getResources().getColor(R.color.textColorBlack));
        }

        // Drag mode shows the handle and hides the toggle. Outside drag mode the toggle shows only
        // when logged in at construction and online at bind time. Its clicks reach the adapter's
        // child-click listener through addOnClickListener.
        if (dragEnabled) {
            holder.setVisible(R.id.iv_item_category_control_right, false);
            holder.setVisible(R.id.iv_item_category_control_right_drag, true);
        } else {
            if (canSetCommon && NetworkUtils.isConnected()) {
                holder.setVisible(R.id.iv_item_category_control_right, true);
                holder.setVisible(R.id.iv_item_category_control_right_drag, false);
                // isCommon 1 shows icon_cysc1, and any other value shows icon_cysc2.
                if (item.getIsCommon() == 1) {
                    holder.setImageResource(R.id.iv_item_category_control_right, R.drawable.icon_cysc1);

                } else {
                    holder.setImageResource(R.id.iv_item_category_control_right, R.drawable.icon_cysc2);

                }

                holder.addOnClickListener(R.id.iv_item_category_control_right);
            } else {
                holder.setVisible(R.id.iv_item_category_control_right, false);
                holder.setVisible(R.id.iv_item_category_control_right_drag, false);
            }
        }


    }

    /**
     * Does not redraw, so set it before data arrives or refresh afterwards.
     */
    public void setIconHidden(boolean iconHidden) {
        this.iconHidden = iconHidden;
    }

    /**
     * Redraws only the old and new rows, where -1 stands for no selection.
     */
    public void setSelectedPosition(int position) {
        int old = this.selectedPosition;
        this.selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    /**
     * Only level 0 adds the parent prefix. Rows are not redrawn here.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Redraws every row, because each trailing icon switches between handle and toggle.
     */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<CategoryItem> data) {
        this.selectedPosition = -1;
        super.setNewData(data);
    }
}
