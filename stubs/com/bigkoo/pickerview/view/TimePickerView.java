// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): one NumberPicker per shown
// column (year, month, day, hour, minute, second), kept inside the range; reports each change and, on submit, the date.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mCalendar = Calendar.getInstance();
    private Button mSubmit;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        ViewGroup wheels = null;
        if (mPickerOptions.layoutRes != 0) {
            View custom = View.inflate(context, mPickerOptions.layoutRes, null);
            if (mPickerOptions.customListener != null) mPickerOptions.customListener.customLayout(custom);
            contentContainer.addView(custom);
            View holder = custom.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
            if (holder instanceof ViewGroup) wheels = (ViewGroup) holder;
        } else {
            LinearLayout bar = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            mSubmit = new Button(context);
            mSubmit.setText("确定");
            mSubmit.setOnClickListener(this);
            bar.addView(cancel);
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(mSubmit);
            contentContainer.addView(bar);
        }
        if (wheels == null) {
            wheels = new LinearLayout(context);
            contentContainer.addView(wheels);
        }
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < 6; i++) {
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setWrapSelectorWheel(mPickerOptions.cyclic);
            mPickers[i].setTextSize(textSize);
            // No typing into the columns: the wheel itself draws the centre value, as it does once touched.
            mPickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mPickers[i].getChildAt(0).setVisibility(View.INVISIBLE);
            mPickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> onColumnChanged());
            if (mPickerOptions.type[i]) wheels.addView(mPickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setDate(mPickerOptions.date);
    }

    /** Shows the given date, moved into the range; null shows now. The change listener is not told. */
    public void setDate(Calendar date) {
        mCalendar.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        clampAndShow();
    }

    private void onColumnChanged() {
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2) mCalendar.set(FIELDS[i], mPickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(mPickers[2].getValue(), mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampAndShow();
        if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(mCalendar.getTime());
    }

    private void clampAndShow() {
        Calendar start = mPickerOptions.startDate, end = mPickerOptions.endDate;
        if (start != null && mCalendar.before(start)) mCalendar.setTimeInMillis(start.getTimeInMillis());
        if (end != null && mCalendar.after(end)) mCalendar.setTimeInMillis(end.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            int offset = i == 1 ? 1 : 0;
            int min = i == 0 ? (start == null ? 1900 : start.get(Calendar.YEAR)) : mCalendar.getActualMinimum(FIELDS[i]) + offset;
            int max = i == 0 ? (end == null ? 2100 : end.get(Calendar.YEAR)) : mCalendar.getActualMaximum(FIELDS[i]) + offset;
            mPickers[i].setMinValue(min);
            mPickers[i].setMaxValue(max);
            mPickers[i].setValue(mCalendar.get(FIELDS[i]) + offset);
        }
    }

    @Override
    public void onClick(View v) {
        // The View passed to the listener is always the clicked view here (the submit button in
        // the default bar), unlike the library, which passes the view given to show(View) and
        // which this stub has no way to receive.
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), v);
        dismiss();
    }
}
