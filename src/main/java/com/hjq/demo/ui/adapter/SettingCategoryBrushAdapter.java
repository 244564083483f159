/*
 * Binds a mixed list of section headers (type 1) and category rows (type 2) for the category
 * settings screen. The icon mode comes from a user-cache flag that is read once in the
 * constructor, so a change to that setting only takes effect in a new adapter. One highlighted row
 * is tracked by adapter position: setSelectedPosition repaints the old and new rows, and
 * setNewData clears the highlight before the data is swapped. Taps on the edit, collect and delete
 * icons reach the adapter's child-click listener.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryMultipleItem;
import com.hjq.demo.other.CashbookUserCache;

import java.util.List;

public class SettingCategoryBrushAdapter extends BaseMultiItemQuickAdapter<CategoryMultipleItem, BaseViewHolder> {

    private Activity activity;
    /**
     * Adapter position of the highlighted row, or NO_POSITION when no row is highlighted.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    private boolean iconShowFlag;

    public SettingCategoryBrushAdapter(Activity activity, List data) {
        super(data);
        this.activity = activity;
        // 1: header, 2: category item
        addItemType(1, R.layout.item_setting_category_brush_header);
        addItemType(2, R.layout.item_setting_category_brush);
        iconShowFlag = CashbookUserCache.getInstance().isPlatformIconShow();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryMultipleItem item) {

        switch (helper.getItemViewType()) {

            case 1:
                helper.setText(R.id.tv_item_setting_category_brush_header, item.getHeader());
                break;
            case 2:

                // With the icon flag on, imgCode "bigCategory" shows the category name in a text
                // view instead of an image. Any other non-empty code is looked up as a drawable of
                // the same name in lower case, so "Food" resolves the drawable "food". An empty
                // code falls back to the bigcategory drawable. With the flag off, both icon views
                // are GONE.
                if (iconShowFlag) {
                    if (!TextUtils.isEmpty(item.getCategoryItem().getImgCode())) {
                        if ("bigCategory".equals(item.getCategoryItem().getImgCode())) {
                            helper.setGone(R.id.iv_item_setting_category_brush, false);
                            helper.setGone(R.id.tv_item_setting_category_brush_icon, true);
                            helper.setText(R.id.tv_item_setting_category_brush_icon, item.getCategoryItem().getName());
                        } else {
                            helper.setGone(R.id.iv_item_setting_category_brush, true);
                            helper.setGone(R.id.tv_item_setting_category_brush_icon, false);
                            String lowerCode = item.getCategoryItem().getImgCode();
                            int resId = activity.getResources().getIdentifier(lowerCode.toLowerCase(),
                                    "drawable", activity.getPackageName());
                            helper.setImageResource(R.id.iv_item_setting_category_brush, resId);
                        }
                    } else {
                        helper.setGone(R.id.iv_item_setting_category_brush, true);
                        helper.setGone(R.id.tv_item_setting_category_brush_icon, false);
                        helper.setImageResource(R.id.iv_item_setting_category_brush, R.drawable.bigcategory);
                    }
                } else {
                    helper.setGone(R.id.iv_item_setting_category_brush, false);
                    helper.setGone(R.id.tv_item_setting_category_brush_icon, false);
                }
                // This compares against the holder's adapter position, so callers must pass
                // positions in the same numbering, with header rows counted.
                if (selectedPosition == helper.getAdapterPosition()) {
                    helper.setTextColor(R.id.tv_item_setting_category_brush, activity.getResources().getColor(R.color.color_FF6632));
                } else {
                    helper.setTextColor(R.id.tv_item_setting_category_brush, activity.getResources().getColor(R.color.textColorBlack));
                }
                helper.setText(R.id.tv_item_setting_category_brush, item.getCategoryItem().getName());

                // The edit icon is shown and registered for clicks only when isSelf is 1; any
                // other value hides it.
                if (item.getCategoryItem().getIsSelf() == 1) {
                    helper.addOnClickListener(R.id.iv_item_setting_category_brush_edit);
                    helper.setGone(R.id.iv_item_setting_category_brush_edit, true);
                } else {
                    helper.setGone(R.id.iv_item_setting_category_brush_edit, false);
                }

                // isCommon 1 picks icon_cysc1 and any other value picks icon_cysc2. The collect
                // and delete icons are registered for clicks on every category row.
                if (item.getCategoryItem().getIsCommon() == 1) {
                    helper.setImageResource(R.id.iv_item_setting_category_brush_collect, R.drawable.icon_cysc1);
                } else {
                    helper.setImageResource(R.id.iv_item_setting_category_brush_collect, R.drawable.icon_cysc2);
                }
                helper.addOnClickListener(R.id.iv_item_setting_category_brush_collect);
                helper.addOnClickListener(R.id.iv_item_setting_category_brush_delete);
                break;
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Both the previous row and the new row are notified, so only those two rebind: the old
        // one loses the highlight colour and the new one gains it.
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void setNewData(@Nullable List<CategoryMultipleItem> data) {
        // The selection is reset first so that a position from the old list cannot highlight an
        // unrelated row in the new one.
        selectedPosition = RecyclerView.NO_POSITION;
        super.setNewData(data);
    }
}
