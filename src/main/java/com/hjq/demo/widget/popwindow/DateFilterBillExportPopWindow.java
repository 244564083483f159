/*
 * A popup for choosing a date range with two date labels, start and end, that share one
 * year-month-day wheel. The wheel is built inside filterLayout, and pickingStart decides which end
 * it edits. Each wheel change rewrites that label and sets startTime to 00:00:00 or endTime to
 * 23:59:59 of the picked day. Confirm rejects spans of more than three months with a toast.
 * Otherwise it swaps a reversed range, reports it to the listener and dismisses.
 */
package com.hjq.demo.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper2;

import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class DateFilterBillExportPopWindow extends BasePopupWindow implements View.OnClickListener {

    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvConfirm;
    private FrameLayout filterLayout;
    private TimePickerView pickerView;
    /**
     * This starts as true, so the wheel edits the start date until the end label is tapped.
     */
    private boolean pickingStart = true;
    private Context context;
    private OnDateRangeListener listener;
    /**
     * These are millisecond timestamps. Values set by the wheel are day-aligned, while the
     * constructor's values are stored as given.
     */
    private long startTime;
    private long endTime;
    private MyActivity activity;

    public DateFilterBillExportPopWindow(Context context, MyActivity activity, long startTime, long endTime, OnDateRangeListener listener) {
        super(context);
        // The views used below are assigned only in onViewCreated, which must have run by the time this call
        // returns.
        setContentView(R.layout.layout_date_filter);
        // setAutoShowKeyboard(false) keeps the soft keyboard from opening when the popup appears.
        setAutoShowKeyboard(false);

        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
        tvStartDate.setText(TimeUtils.millis2String(startTime, "yyyy/MM/dd"));
        tvEndDate.setText(TimeUtils.millis2String(endTime, "yyyy/MM/dd"));
        initPicker();

        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void initPicker() {
        Calendar pickerDate = Calendar.getInstance();
        // A startTime of 0 leaves the wheel on the current date.
        if (startTime != 0) {
            pickerDate.setTime(TimeUtils.millis2Date(startTime));
        }

        Calendar minDate = Calendar.getInstance();
        // Calendar months count from zero, so this is 1 January 2015. The maximum below (11, 31)
        // is 31 December 2120.
        minDate.set(2015, 0, 1);

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2120, 11, 31);

        // No select listener is passed. Every value is taken from the change listener as the wheel
        // moves.
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, null)
                .setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (pickingStart) {
                            tvStartDate.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                            // Formatting to a day string and parsing it back drops the time of
                            // day, using the default time zone. Any moment of a day becomes that
                            // day's 00:00:00, and for the end date 23:59:59.
                            startTime = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                        } else {
                            tvEndDate.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                            endTime = TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy/MM/dd") + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                        }
                    }
                })
                //自定义布局
                .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false}) // 年月日时分秒，只显示年月日
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(pickerDate)
                .setRangDate(minDate, maxDate)  //设置起始时间与结束时间
                .setDecorView(filterLayout)
                .build();
        // The back key does not cancel the embedded wheel.
        pickerView.setKeyBackCancelable(false);
        pickerView.show(false);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP).toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP).toShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_start:
                pickingStart = true;
                tvStartDate.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                tvEndDate.setTextColor(context.getResources().getColor(R.color.textColorGray));
                Calendar calendar1 = Calendar.getInstance();
                // The wheel jumps to the stored date of the end being edited, so switching labels
                // shows each end's own day.
                calendar1.setTime(TimeUtils.millis2Date(startTime));
                pickerView.setDate(calendar1);
                break;
            case R.id.tv_date_end:
                pickingStart = false;
                tvStartDate.setTextColor(context.getResources().getColor(R.color.textColorGray));
                tvEndDate.setTextColor(context.getResources().getColor(R.color.color_FF6632));
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(TimeUtils.millis2Date(endTime));
                pickerView.setDate(calendar2);
                break;
            case R.id.tv_date_confirm:
                //开始结束时间不能超过三个月
                int months = DateHelper2.getMonthsBetween(TimeUtils.millis2Date(startTime), TimeUtils.millis2Date(endTime));
                if (months > 3) {
                    activity.toast("开始结束时间不能超过三个月");
                    // The popup stays open and the listener is not called.
                    break;
                }

                // The locals keep the original values, because endTime is overwritten before
                // startTime is rebuilt from the old end.
                long start = startTime;
                long end = endTime;
                // A reversed range is swapped by day. If the start falls on day 10 and the end on
                // day 5, the result is day 5 at 00:00:00 to day 10 at 23:59:59, so both days are
                // covered whole.
                if (start > end) {
                    String endDate = TimeUtils.millis2String(startTime, "yyyy/MM/dd") + " 23:59:59";
                    endTime = TimeUtils.string2Millis(endDate, "yyyy/MM/dd HH:mm:ss");

                    String startDate = TimeUtils.millis2String(end, "yyyy/MM/dd") + " 00:00:00";
                    startTime = TimeUtils.string2Millis(startDate, "yyyy/MM/dd HH:mm:ss");
                }

                // The listener gets the values after any swap, so start is never later than end.
                listener.onRangeSelected(startTime, endTime);
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        tvStartDate = (TextView) contentView.findViewById(R.id.tv_date_start);
        tvEndDate = (TextView) contentView.findViewById(R.id.tv_date_end);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_date_confirm);
        filterLayout = (FrameLayout) contentView.findViewById(R.id.fl_date_filter);
    }

    public interface OnDateRangeListener {
        void onRangeSelected(long start, long end);
    }
}
