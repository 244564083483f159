/*
 * Pairs one level entity (CustomsBean) with the EditText where its username is typed, so the
 * entered text can later be read back for each level. It holds a live view, so it should not
 * outlive the screen that owns that EditText.
 */
package com.hjq.demo.entity;

import android.widget.EditText;

public class TempClockItem {
    /**
     * bean : 关卡实体
     * editText : 关卡中填写的username
     */
    private ClockInInfo.CustomsBean bean;
    private EditText editText;

    public ClockInInfo.CustomsBean getBean() {
        return bean;
    }

    public void setBean(ClockInInfo.CustomsBean bean) {
        this.bean = bean;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
