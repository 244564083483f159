/*
 * Lets the user choose between no end date and an end date, picking the date with a day-only wheel
 * picker placed inside frameLayout. initView reads the "isLimit" and "cycleEndTime" extras,
 * defaulting the end time to 30 days after today. It builds the picker, then wires two switches to
 * set each other to the opposite state. The end switch also shows or hides the picker and sets
 * endEnabled. Each wheel change writes straight into cycleEndTime, and pressing back returns that
 * time only while the end switch is on.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.widget.view.SwitchButton;

import java.util.Calendar;
import java.util.Date;

public final class TimeSelectEndActivity extends MyActivity {

    @BindView(R.id.fl_time_select_end) FrameLayout frameLayout;
    @BindView(R.id.sb_time_select_end) SwitchButton mSb;
    @BindView(R.id.sb_time_end) SwitchButton mSbEnd;

    /**
     * From the "isLimit" extra: 0 turns on the no-end switch; any other value turns on the
     * end-date switch.
     */
    private int limitType;
    /**
     * End time in milliseconds; zero stands for no value and is replaced in initView.
     */
    private long cycleEndTime;
    private TimePickerView pickerView;
    private boolean endEnabled;

    private void showTimePicker() {
        Calendar timeCalendar = Calendar.getInstance();
        // A zero time leaves the picker on the current date.
        if (cycleEndTime != 0) {
            timeCalendar.setTime(TimeUtils.millis2Date(cycleEndTime));
        }

        // Calendar months are zero-based, so (2015, 0, 1) is 1 January 2015 and (2025, 11, 31) is
        // 31 December 2025, which bound the wheels.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(2015,0,1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2025, 11, 31);
        //时间选择器
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Runs on every wheel scroll, so the value is kept without any confirm
                        // step.
                        cycleEndTime = date.getTime();
                    }
                }).setLayoutRes(R.layout.layout_time_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                    }
                }).isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(timeCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setDecorView(frameLayout)
                .build();


        // The back key does not close the picker, so onBackPressed handles it and returns the
        // result.
        pickerView.setKeyBackCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select_end;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        limitType = intent.getIntExtra("isLimit", 0);
        cycleEndTime = getIntent().getLongExtra("cycleEndTime", 0);
        if (cycleEndTime == 0) {
            // With no extra given, the default is 30 days after the current date.
            cycleEndTime = DateHelper2.addDays(TimeUtils.getNowDate(), 30);
        }
        // Builds pickerView before the switch listeners are set, because the end switch's listener
        // calls show and dismiss on it.
        showTimePicker();

        mSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Keeps the two switches opposite: turning on no-end turns off end-date.
                mSbEnd.setChecked(!isChecked);
            }
        });
        mSbEnd.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Records whether onBackPressed should send cycleEndTime back.
                endEnabled = isChecked;
                mSb.setChecked(!isChecked);
                if (isChecked) {
                    //有截止日期
                    pickerView.show(false);
                } else {
                    //没有截止日期
                    pickerView.dismiss();
                }
            }
        });
        // The listeners are attached first, so if setChecked notifies them, the picker and
        // endEnabled follow the initial state. For example, limitType 0 turns mSb on and mSbEnd
        // off, which hides the picker.
        mSb.setChecked(limitType == 0);
        mSbEnd.setChecked(limitType != 0);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (endEnabled) {
            intent.putExtra("cycleEndTime", cycleEndTime);
        }
        // The result code is always RESULT_CANCELED, so the caller has to check for the
        // "cycleEndTime" extra rather than the code.
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
