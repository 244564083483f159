/*
 * Shows a wheel-style time picker embedded in this fragment's frame, with its columns chosen by a
 * type argument. newInstance stores the type in the arguments, and onActivityCreated reads it back
 * before building and showing the picker, so the type must be set before the picker is built.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.ui.activity.TimeSelectActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间
 */

public final class TimeSelectFragment extends TitleBarFragment<TimeSelectActivity> {
    /**
     * Values accepted by newInstance. Any value other than TYPE_MONTH, including the 0 read when
     * no argument is set, gets the TYPE_YEAR column layout.
     */
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_YEAR = 2;

    private static final String TYPE_TIME_KEY = "type_time";

    @BindView(R.id.fl_fragment_time_select)
    FrameLayout frameLayout;

    private TimePickerView pickerView;
    private int type;

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        //起始时间,结束时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 mean the first and last month. The time of
        // day stays at the current time, because set with three arguments leaves it unchanged.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2025, 11, 31);

        // 显示的列：年、月、日、时、分、秒
        boolean[] booleans;
        // Flags follow the column order year, month, day, hour, minute, second: TYPE_MONTH shows
        // month, day, hour and minute, and anything else shows year, month and day.
        if (type == TYPE_MONTH) {
            booleans = new boolean[]{false, true, true, true, true, false};
        } else {
            booleans = new boolean[]{true, true, true, false, false, false};
        }


        //时间选择器
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Button btn = (Button) v;
            }
        })
                .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .isCyclic(true)
                .setType(booleans)
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(frameLayout)
                .build();
        // The back key does not dismiss the picker; it lives inside frameLayout, which
        // setDecorView made its container, and is shown at once.
        pickerView.setKeyBackCancelable(false);
        pickerView.show(false);
    }

    public static TimeSelectFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_TIME_KEY, type);
        TimeSelectFragment fragment = new TimeSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the type before initTimePicker because the column flags depend on it; frameLayout must
     * already be bound here, since the picker uses it as its container.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt(TYPE_TIME_KEY);
        }
        initTimePicker();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
