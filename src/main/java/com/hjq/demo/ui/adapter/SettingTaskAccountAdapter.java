/*
 * Shows task accounts grouped under section headers; convertHead fills the header rows and convert
 * fills the account rows. One shared edit-mode flag switches every account row between edit and
 * delete buttons and a drag handle. In edit mode, touching the handle starts a drag through the
 * ItemTouchHelper passed to setItemTouchHelper, so that helper has to be set before edit mode is
 * turned on.
 */
package com.hjq.demo.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.widget.section.TaskAccountSection;

import java.util.List;

public class SettingTaskAccountAdapter extends BaseSectionQuickAdapter<TaskAccountSection, BaseViewHolder> {

    private boolean editMode;
    private ItemTouchHelper itemTouchHelper;

    public SettingTaskAccountAdapter(List<TaskAccountSection> data) {
        super(R.layout.item_setting_task_account_section, R.layout.item_setting_task_account_section_header, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskAccountSection item) {
        helper.setText(R.id.tv_item_setting_task_account_account, item.t.getAccount());
        // Click listeners are registered in both modes, but in edit mode both buttons are GONE, so
        // these child clicks can only arrive in normal mode.
        helper.addOnClickListener(R.id.iv_item_setting_task_account_edit);
        helper.addOnClickListener(R.id.iv_item_setting_task_account_delete);
        if (editMode) {
            helper.setGone(R.id.iv_item_setting_task_account_edit, false);
            helper.setGone(R.id.iv_item_setting_task_account_delete, false);
            helper.setGone(R.id.iv_item_setting_task_account_drag, true);
            // Any touch on the handle starts dragging this row. Returning false leaves the event
            // unconsumed, so the view still receives it.
            helper.getView(R.id.iv_item_setting_task_account_drag).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    itemTouchHelper.startDrag(helper);
                    return false;
                }
            });
        } else {
            helper.setGone(R.id.iv_item_setting_task_account_edit, true);
            helper.setGone(R.id.iv_item_setting_task_account_delete, true);
            helper.setGone(R.id.iv_item_setting_task_account_drag, false);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TaskAccountSection item) {
        helper.setText(R.id.tv_item_setting_account_section_header_type, item.header);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        notifyDataSetChanged();
    }
}
