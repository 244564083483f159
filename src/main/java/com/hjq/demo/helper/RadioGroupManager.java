/*
 * Makes separate RadioButtons act as a single-choice group. The manager installs itself as each
 * button's checked-change listener; when one becomes checked it unchecks the others and reports
 * the newly checked button to the listener. The dispatching flag stops the unchecking from feeding
 * back into the same logic. release detaches the listeners and drops the list, so no other method
 * should be called afterwards.
 */
package com.hjq.demo.helper;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : RadioButton 选择管理器
 */
public final class RadioGroupManager implements CompoundButton.OnCheckedChangeListener {

    /** 单选按钮集合 */
    private List<RadioButton> radioButtons;
    /** 是否正在分发事件 */
    private boolean dispatching;

    /** 选中监听 */
    private OnRadioSelectedListener listener;

    public interface OnRadioSelectedListener {

        /**
         * 当前选中的单选按钮
         */
        void onSelected(RadioButton button, @IdRes int buttonId);
    }

    /**
     * Each button needs a resource id, because the id is what the listener receives; a button
     * without one throws IllegalArgumentException.
     */
    public RadioGroupManager(RadioButton... buttons) {
        radioButtons = new ArrayList<>(buttons.length - 1);
        for (RadioButton button : buttons) {
            if (button.getId() == View.NO_ID) {
                throw new IllegalArgumentException("The resource id must be set for the RadioButton");
            }
            button.setOnCheckedChangeListener(this);
            radioButtons.add(button);
        }
    }

    /**
     * Looks each id up inside the given view and casts the result, so every id must name a
     * RadioButton in that view.
     */
    public RadioGroupManager(View view, @IdRes int... ids) {
        radioButtons = new ArrayList<>(ids.length - 1);
        for (int id : ids) {
            RadioButton button = (RadioButton) view.findViewById(id);
            button.setOnCheckedChangeListener(this);
            radioButtons.add(button);
        }
    }

    /**
     * 取消全部已选
     */
    public void uncheckAll() {
        for (CompoundButton button : radioButtons) {
            if (button.isChecked()) {
                button.setChecked(false);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (radioButtons == null) {
            return;
        }
        for (CompoundButton button : radioButtons) {
            button.setOnCheckedChangeListener(null);
        }
        radioButtons.clear();
        radioButtons = null;
    }

    /**
     * 设置监听
     */
    public void setListener(OnRadioSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking events are ignored, as are callbacks fired while this method is already
        // unchecking the other buttons.
        if (!isChecked || dispatching) {
            return;
        }
        // Set before the loop because each setChecked(false) below calls back into this method.
        dispatching = true;
        for (CompoundButton button : radioButtons) {
            if (button != buttonView && button.isChecked()) {
                button.setChecked(false);
            }
        }
        // The listener runs only after the other buttons are unchecked, so it sees a group with
        // exactly this button checked.
        if (listener != null) {
            listener.onSelected((RadioButton) buttonView, buttonView.getId());
        }
        dispatching = false;
    }
}
