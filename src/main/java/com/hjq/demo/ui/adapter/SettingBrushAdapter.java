/*
 * Shows each brush setting as a name plus either an on/off switch or a drag handle, chosen by one
 * edit-mode flag that all rows share. Changing the flag rebinds every row at once. In normal mode,
 * taps on the switch go to the adapter's child-click listener.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.widget.view.SwitchButton;

import java.util.List;

public class SettingBrushAdapter extends BaseItemDraggableAdapter<SettingBrushEntity, BaseViewHolder> {

    private boolean editMode;

    public SettingBrushAdapter(List<SettingBrushEntity> items) {
        super(R.layout.item_setting_brush, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SettingBrushEntity item) {
        helper.setText(R.id.tv_item_setting_brush, item.getName());
        // setGone(id, true) makes a view visible and setGone(id, false) makes it GONE, so edit
        // mode hides the switch and shows the drag handle.
        if (editMode) {
            helper.setGone(R.id.sw_item_setting_brush, false);
            helper.setGone(R.id.iv_item_setting_brush_drag, true);
        } else {
            helper.setGone(R.id.sw_item_setting_brush, true);
            helper.setGone(R.id.iv_item_setting_brush_drag, false);
            SwitchButton monthSBtn = helper.getView(R.id.sw_item_setting_brush);
            monthSBtn.setChecked(item.isCommon());
            helper.addOnClickListener(R.id.sw_item_setting_brush);
        }
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        notifyDataSetChanged();
    }
}
