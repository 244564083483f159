/*
 * Lists task accounts in a draggable list and colours an account's name with the primary colour
 * when its entity is marked as selected. An edit-mode flag switches each row between two sets of
 * controls, and setEditMode rebinds every row so the change shows at once.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.TaskAccountEntity;

import java.util.List;

public class TaskAccountAdapter extends BaseItemDraggableAdapter<TaskAccountEntity, BaseViewHolder> {

    private boolean editMode;

    public TaskAccountAdapter(@Nullable List<TaskAccountEntity> data) {
        super(R.layout.item_task_account_section, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskAccountEntity item) {
        helper.setText(R.id.tv_item_task_account_name, item.getAccount());

        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_item_task_account_name, MyApplication.getAppContext().getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_item_task_account_name, MyApplication.getAppContext().getResources().getColor(R.color.textColorBlack));
        }

        // Edit mode passes false for the edit and delete icons and true for the drag handle, and
        // normal mode passes the opposite values.
        if (editMode) {
            helper.setGone(R.id.iv_item_task_account_edit, false);
            helper.setGone(R.id.iv_item_task_account_delete, false);
            helper.setGone(R.id.iv_item_task_account_drag, true);
        } else {
            helper.setGone(R.id.iv_item_task_account_edit, true);
            helper.setGone(R.id.iv_item_task_account_delete, true);
            helper.setGone(R.id.iv_item_task_account_drag, false);

            // Child click listeners for the edit and delete icons are registered only in this
            // normal-mode branch.
            helper.addOnClickListener(R.id.iv_item_task_account_edit);
            helper.addOnClickListener(R.id.iv_item_task_account_delete);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
