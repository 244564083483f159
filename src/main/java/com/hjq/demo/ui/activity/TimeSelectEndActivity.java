package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.f_2;
import com.bigkoo.pickerview.view.b_2;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.widget.view.SwitchButton;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a cycle end date. The result goes back only through onBackPressed.
 */
public final class TimeSelectEndActivity extends MyActivity {

    @BindView(R.id.fl_time_select_end) FrameLayout frameLayout;
    @BindView(R.id.sb_time_select_end) SwitchButton mSb;
    @BindView(R.id.sb_time_end) SwitchButton mSbEnd;

    private int limitType;
    private long cycleEndTime;
    private b_2 pickerView;
    private boolean endEnabled;

    private void showTimePicker() {
        Calendar timeCalendar = Calendar.getInstance();
        // Zero means no end time. In that case the picker starts at the current moment.
        if (cycleEndTime != 0) {
            timeCalendar.setTime(TimeUtils.millis2Date(cycleEndTime));
        }

        Calendar startCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so (2015,0,1) is 1 January and (2025,11,31) is 31
        // December. The time of day stays at the current clock time.
        startCalendar.set(2015,0,1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2025, 11, 31);
        //时间选择器
        pickerView = new com.bigkoo.pickerview.c.b_2(getActivity(), null)
                .F(new f_2() {

                    @Override
                    public void a(Date date) {
                        // The picked date overwrites cycleEndTime in milliseconds. It is sent back
                        // only if the end switch is on.
                        cycleEndTime = date.getTime();
                    }
                }).s(R.layout.layout_time_select, new a_2() {

                    @Override
                    public void a(View v) {

                    }
                }).e(true)
                .K(new boolean[]{true, true, true, false, false, false})
                .t(2.0f)
                .E(0, 0, 0, 0, 0, 0)
                .k(18)
                .q(5)
                .l(timeCalendar)
                .x(startCalendar, endCalendar)
                .m(frameLayout)
                .b();


        pickerView.v(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select_end;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // 0, which is also the default when the extra is absent, turns mSb on. Any other value
        // turns mSbEnd on.
        limitType = intent.getIntExtra("isLimit", 0);
        cycleEndTime = getIntent().getLongExtra("cycleEndTime", 0);
        // 0 is the "not passed" sentinel, so the start value falls back to 30 days from now.
        if (cycleEndTime == 0) {
            cycleEndTime = DateHelper2.addDays(TimeUtils.getNowDate(), 30);
        }
        // This must run before the listeners and setChecked calls below, because mSbEnd's listener
        // calls into pickerView.
        showTimePicker();

        // The two listeners keep mSb and mSbEnd in opposite states.
        mSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mSbEnd.setChecked(!isChecked);
            }
        });
        mSbEnd.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                endEnabled = isChecked;
                mSb.setChecked(!isChecked);
                if (isChecked) {
                    //有截止日期
                    pickerView.C(false);
                } else {
                    //没有截止日期
                    pickerView.g();
                }
            }
        });
        mSb.setChecked(limitType == 0);
        mSbEnd.setChecked(limitType != 0);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // With the end switch off, no extra is added, so the caller must handle a missing
        // cycleEndTime.
        if (endEnabled) {
            intent.putExtra("cycleEndTime", cycleEndTime);
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
