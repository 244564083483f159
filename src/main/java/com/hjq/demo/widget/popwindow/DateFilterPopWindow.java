/*
 * Shows a popup that slides down from the top with two date labels, a confirm button and an
 * embedded year-month-day wheel, and hands a start/end millis pair to a listener. Tapping a label
 * chooses whether the wheel edits startMillis or endMillis and moves the wheel to that value. Each
 * scroll rewrites the active label and its field. Confirm rejects a range spanning two months,
 * swaps an inverted range, calls the listener and dismisses.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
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

public class DateFilterPopWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private MyActivity activity;
    private TextView startView, endView, confirmView;
    private FrameLayout pickerContainer;
    private TimePickerView timePicker;
    // 是否正在选择开始日期
    private boolean isSelectingStart = true;

    private OnDateFilterListener listener;

    /**
     * Range bounds in epoch millis. After a scroll, the start holds 00:00:00 and the end 23:59:59
     * of the chosen day; the constructor stores the caller's values as passed.
     */
    private long startMillis, endMillis;


    public DateFilterPopWindow(Context context, MyActivity activity, long start, long end, OnDateFilterListener listener) {
        super(context);
        // The view fields are assigned only in onViewCreated. The content view must therefore be
        // set before the labels below are used and before initTimePicker passes pickerContainer to
        // the builder.
        setContentView(R.layout.layout_date_filter);
        setAutoShowKeyboard(false);

        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.startMillis = start;
        this.endMillis = end;

        startView.setText(TimeUtils.millis2String(start, "yyyy/MM/dd"));
        endView.setText(TimeUtils.millis2String(end, "yyyy/MM/dd"));

        initTimePicker();

        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // A zero start means none was given, so the wheel opens on the current date.
        if (startMillis != 0) {
            selectedDate.setTime(TimeUtils.millis2Date(startMillis));
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2120, 11, 31);

        // No select callback is passed, so values reach this popup only through the change
        // listener, which writes the fields on each scroll.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (isSelectingStart) {
                            startView.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                            // The date is formatted to a day and reparsed with a fixed time, which
                            // drops the wheel's time of day: picking the 12th stores the 12th at
                            // 00:00:00.
                            startMillis = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 00:00:00","yyyy/MM/dd HH:mm:ss");
                        } else {
                            endView.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                            // The end uses the last second of its day, so a range whose start and
                            // end fall on the same day still covers that whole day.
                            endMillis = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 23:59:59","yyyy/MM/dd HH:mm:ss");
                        }
                    }
                })
                .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false}) // 年月日
                .setLineSpacingMultiplier(2f)
                .setTextXOffset(0, 0,0,0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(pickerContainer)
                .build();

        // The back key does not close the embedded picker, and show(false) displays it inside
        // pickerContainer without its own animation.
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the popup up out of view on dismiss, the reverse of the show animation below.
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
                // Highlights the start label, greys the end label and moves the wheel to the
                // stored start, so further scrolling edits the start.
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
                // 反转时间--如选择的时间不符合逻辑----开始日期大于结束日期
                long previousEnd = endMillis;
                if (startMillis > previousEnd) {
                    endMillis = TimeUtils.string2Millis(TimeUtils.millis2String(startMillis, "yyyy/MM/dd") + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                    startMillis = TimeUtils.string2Millis(TimeUtils.millis2String(previousEnd, "yyyy/MM/dd") + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                }
                // The listener runs only after both checks, and before the popup is dismissed.
                listener.onDateRangeSelected(startMillis, endMillis);
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // These lookups fill the fields that the constructor uses right after setContentView.
        startView = contentView.findViewById(R.id.tv_date_start);
        endView = contentView.findViewById(R.id.tv_date_end);
        confirmView = contentView.findViewById(R.id.tv_date_confirm);
        pickerContainer = contentView.findViewById(R.id.fl_date_filter);
    }

    public interface OnDateFilterListener {
        void onDateRangeSelected(long start, long end);
    }
}
