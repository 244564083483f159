/*
 * Renders grouped asset accounts with BaseSectionQuickAdapter. Header entries show a group title
 * and how many accounts the group holds. Content entries show an account's icon, name, remark and
 * balance. A drag handle appears only after setDragEnabled(true), and touching it asks the
 * ItemTouchHelper given through setItemTouchHelper to start dragging that row, so the helper has
 * to be set before dragging is enabled.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.widget.section.AssertSection;

import java.util.List;

/**
 *    desc   :  资产列表适配器
 */
public class AssetListAdapter extends BaseSectionQuickAdapter<AssertSection, BaseViewHolder> {

    /**
     * Source of resources and the package name for looking up account icons by name.
     */
    private Activity activity;

    /**
     * Handed in by the owner; used only by the drag handle's touch listener.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Read during each bind; changed only through setDragEnabled, which also rebinds every row.
     */
    private boolean dragEnabled;

    public AssetListAdapter(List<AssertSection> sectionList, Activity activity) {
        super(R.layout.item_account_list_section, R.layout.item_account_list_section_header, sectionList);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AssertSection item) {
        // The lowercased type code is used as a drawable resource name; getIdentifier returns 0
        // when no drawable has that name.
        holder.setImageResource(R.id.iv_item_account_list_section_icon, activity.getResources().getIdentifier(item.t.getTypeCode().toLowerCase(), "drawable",
                activity.getPackageName()));
        // 设置账户名称
        if (!TextUtils.isEmpty(item.t.getCode()) && (item.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) || item.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
            // Debit and credit card accounts with a non-empty code get it appended in brackets,
            // e.g. name "Card" and code "1234" show "Card  (1234)"; getParentTypeCode is
            // dereferenced, so it must be non-null whenever a code is present.
            holder.setText(R.id.tv_item_account_list_section_name, item.t.getName() + "  (" + item.t.getCode() + ")");
        } else {
            holder.setText(R.id.tv_item_account_list_section_name, item.t.getName());
        }
        holder.setText(R.id.tv_item_account_list_section_remark, item.t.getRemark());

        // An empty or null balance is treated as "0", and every balance is rounded to two decimals
        // by BigDecimalUtils before display.
        holder.setText(R.id.tv_item_account_list_section_amount, BigDecimalUtils.roundString(TextUtils.isEmpty(item.t.getBalance()) ? "0" : item.t.getBalance(), 2));
        // In this holder setGone(id, true) means visible, so an empty remark is removed from
        // layout and takes no space.
        if (!TextUtils.isEmpty(item.t.getRemark())) {
            holder.setGone(R.id.tv_item_account_list_section_remark, true);
        } else {
            holder.setGone(R.id.tv_item_account_list_section_remark, false);
        }
        holder.setText(R.id.tv_item_account_list_section_remark, item.t.getRemark());

        // The handle's listener is reattached on every bind, so a recycled holder always drags its
        // current row.
        if (dragEnabled) {
            holder.setGone(R.id.iv_item_asset_account_drag, true);
            // Returning false leaves the touch unconsumed, so the handle's other touch handling
            // still runs after the drag has started.
            holder.getView(R.id.iv_item_asset_account_drag).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 触摸拖拽图标时开始拖拽
                    itemTouchHelper.startDrag(holder);
                    return false;
                }
            });
        } else {
            // When dragging is off, the handle is removed from layout and its previously attached
            // listener simply never fires.
            holder.setGone(R.id.iv_item_asset_account_drag, false);
        }


    }

    @Override
    protected void convertHead(BaseViewHolder helper, AssertSection item) {
        helper.setText(R.id.tv_item_account_list_section_header_type, item.header);
        // The count is the size of the list that this header entry returns from getList(), not the
        // adapter's total item count.
        helper.setText(R.id.tv_item_account_list_section_header_count, String.valueOf(item.getList().size()));

    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    // 设置是否可拖动
    public void setDragEnabled(boolean dragEnabled) {
        // Rebinding all rows right after the flag changes makes handles appear or vanish at once.
        this.dragEnabled = dragEnabled;
        notifyDataSetChanged();
    }
}
