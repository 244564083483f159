/*
 * Shows a popup that slides down from the top to pick a start day and an end day. The embedded
 * wheel is bounded from the first moment of the previous month to the moment the popup is built.
 * Tapping a label chooses which bound the wheel edits and jumps the wheel to that bound. Each
 * scroll is compared with the other label before it is stored, and an out-of-order pick is rolled
 * back with a toast. Confirm accepts only a same-month pair, passes it to the listener and
 * dismisses.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper2;

import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DateRangeFilterPopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private MyActivity activity;
    private TextView startView, endView, confirmView;
    private FrameLayout pickerContainer;
    private TimePickerView timePicker;
    // 是否正在选择开始日期
    private boolean isSelectingStart = true;


    private OnDateRangeFilterListener listener;

    /**
     * Bounds in epoch millis. A scroll writes the start at 00:00:00 and the end at 23:59:59 of the
     * picked day; the constructor keeps the caller's values as passed.
     */
    private long startMillis, endMillis;


    public DateRangeFilterPopWindow(Context context, MyActivity activity, long start, long end, OnDateRangeFilterListener listener) {
        super(context);
        // Setting the content view must come first, because the labels and container are assigned
        // only in onViewCreated and are used right after.
        setContentView(R.layout.layout_date_filter);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.startMillis = start;
        this.endMillis = end;

        startView.setText(TimeUtils.millis2String(start, "yyyy/MM/dd"));
        endView.setText(TimeUtils.millis2String(end, "yyyy/MM/dd"));

        initDatePicker();

        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void initDatePicker() {
        // 初始化起始日期
        Calendar selectedDate = Calendar.getInstance();
        // A zero start falls back to today as the wheel's first position.
        if (startMillis != 0) {
            selectedDate.setTime(TimeUtils.millis2Date(startMillis));
        }
        // 设置日期范围：从上个月的起始时间到当前日期
        Calendar endDate = Calendar.getInstance(); // 当前日期
        long lastMonthStart;
        // Calendar.MONTH is zero-based, while the month passed here is read as 1-based, so the
        // unchanged index names the previous month. In April (index 3) it passes 3, meaning March.
        // January (index 0) has no such month, so the previous year's December is used instead.
        if (endDate.get(Calendar.MONTH)==Calendar.JANUARY) {
            // 跨年时，年份减一，月份传12
            lastMonthStart = DateHelper2.getMonthStartTimestamp(endDate.get(Calendar.YEAR)-1, 12);
        } else {
            lastMonthStart = DateHelper2.getMonthStartTimestamp(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH));
        }
        Calendar startDate = Calendar.getInstance();
        // 设置为起始时间戳
        startDate.setTimeInMillis(lastMonthStart);
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (isSelectingStart){
                            // 开始日期不能晚于结束日期，否则恢复原来的开始日期
                            if (!TextUtils.isEmpty(endView.getText().toString())&&TimeUtils.string2Millis(endView.getText().toString(), "yyyy/MM/dd")<TimeUtils.date2Millis(date)){
                                Calendar endCal = Calendar.getInstance();
                                endCal.setTime(TimeUtils.millis2Date(startMillis));
                                timePicker.setDate(endCal);
                                activity.toast("开始时间不能大于结束时间");
                            }else {
                                startView.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                // Formatting to a day and reparsing with a fixed time drops the
                                // wheel's time of day: picking the 5th stores the 5th at 00:00:00.
                                startMillis = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 00:00:00","yyyy/MM/dd HH:mm:ss");

                            }
                        } else {
                                // 结束日期不能早于开始日期，否则恢复原来的结束日期
                                if (!TextUtils.isEmpty(startView.getText().toString())&&TimeUtils.string2Millis(startView.getText().toString(), "yyyy/MM/dd")>TimeUtils.date2Millis(date)){
                                    Calendar endCal = Calendar.getInstance();
                                    endCal.setTime(TimeUtils.millis2Date(endMillis));
                                    timePicker.setDate(endCal);
                                    activity.toast("结束时间不能大于开始时间");
                                }else {
                                    endView.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                    endMillis = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 23:59:59","yyyy/MM/dd HH:mm:ss");
                                }
                        }
                    }
                })
                .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .isCyclic(false)
                .setType(new boolean[]{true, true, true, false, false, false}) // 年月日
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(pickerContainer)
                .build();

        // The back key does not close the embedded picker, and show(false) displays it in
        // pickerContainer without its own animation.
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides up out of view on dismiss, the reverse of the show animation.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_start:
                // Switches scrolling to the start bound, highlights its label, greys the other and
                // moves the wheel to the stored start; the end case mirrors this.
                isSelectingStart = true;
                // 动态刷新选择器数据
                startView.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                endView.setTextColor(context.getResources().getColor(R.color.textColorGray));
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(TimeUtils.millis2Date(startMillis));
                timePicker.setDate(startCal);
                break;
            case R.id.tv_date_end:
                isSelectingStart = false;
                // 动态刷新选择器数据
                startView.setTextColor(context.getResources().getColor(R.color.textColorGray));
                endView.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(TimeUtils.millis2Date(endMillis));
                timePicker.setDate(endCal);
                break;
            case R.id.tv_date_confirm:
                // 判断开始时间和结束时间是否在同个月内
                if (!DateHelper2.isSameMonth(TimeUtils.millis2Date(startMillis), TimeUtils.millis2Date(endMillis))) {
                    activity.toast("开始结束时间必须在同一个月内");
                    return;
                }
                // The listener gets the stored millis and then the popup closes; a failed month
                // check returns early and leaves it open.
                listener.onDateRangeSelected(startMillis, endMillis);
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // The constructor depends on these fields being set once the content view exists.
        startView = contentView.findViewById(R.id.tv_date_start);
        endView = contentView.findViewById(R.id.tv_date_end);
        confirmView = contentView.findViewById(R.id.tv_date_confirm);
        pickerContainer = contentView.findViewById(R.id.fl_date_filter);
    }

    /**
     * Receives the confirmed range in epoch millis.
     */
    public interface OnDateRangeFilterListener {
        void onDateRangeSelected(long start, long end);
    }
}
