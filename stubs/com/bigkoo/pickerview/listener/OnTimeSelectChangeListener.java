// Stand-in for Android-PickerView 4.x (not served by any registry): told the date whenever a column changes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
