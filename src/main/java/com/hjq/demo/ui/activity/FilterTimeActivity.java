/*
 * Lets the user pick a time-range filter and returns it as a "value" code plus a display "name".
 * The choice is either one of fourteen shortcut rows or a custom start and end date. initView sets
 * the custom dates to the current month and marks the incoming "value" through
 * applySelectedFilter. It then wires the custom switch and builds the embedded date picker, which
 * needs startCalendar to exist. Tapping a shortcut row returns result 10001 at once. In custom
 * mode the picker edits whichever side was last tapped, and back press checks the span and returns
 * the range.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.widget.view.SwitchButton;

import java.util.Calendar;
import java.util.Date;

/**
 * @describe : 时间筛选
 */
public final class FilterTimeActivity extends MyActivity {

    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.iv_today)
    ImageView mIvToday;
    @BindView(R.id.iv_yesterday)
    ImageView mIvYesterday;
    @BindView(R.id.iv_three_day)
    ImageView mIvThreeDay;
    @BindView(R.id.iv_seven_day)
    ImageView mIvSevenDay;
    @BindView(R.id.iv_thirty_day)
    ImageView mIvThirtyDay;
    @BindView(R.id.iv_week)
    ImageView mIvWeek;
    @BindView(R.id.iv_last_week)
    ImageView mIvLastWeek;
    @BindView(R.id.iv_month)
    ImageView mIvMonth;
    @BindView(R.id.iv_last_month)
    ImageView mIvLastMonth;
    @BindView(R.id.iv_quarter)
    ImageView mIvQuarter;
    @BindView(R.id.iv_last_quarter)
    ImageView mIvLastQuarter;
    @BindView(R.id.iv_year)
    ImageView mIvYear;
    @BindView(R.id.iv_last_year)
    ImageView mIvLastYear;
    @BindView(R.id.ll_custom_plus)
    LinearLayout mLlCustomPlus;
    @BindView(R.id.tv_custom_start)
    TextView mTvStartTime;
    @BindView(R.id.tv_custom_end)
    TextView mTvEndTime;
    @BindView(R.id.fl_time_custom)
    FrameLayout mFlTime;
    @BindView(R.id.sw_custom)
    SwitchButton mSwCustom;
    @BindView(R.id.sv_filter_time)
    ScrollView mSv;

    /**
     * Taken when the activity is created and used only to derive the default month.
     */
    private Calendar nowCalendar = Calendar.getInstance();
    private Calendar startCalendar;// 开始日期
    private Calendar endCalendar;// 结束日期
    /**
     * Set by tapping the start or end text; every later wheel change applies to that side only.
     */
    private boolean selectingStart = true;// 判断选择开始时间还是结束时间
    private com.bigkoo.pickerview.view.TimePickerView timePicker;// 时间选择器
    /**
     * initialValue stays fixed after launch so turning the custom switch off can restore it.
     * filterValue follows the current choice and is what gets returned.
     */
    private String initialValue;// 启动页面时的值
    private String filterValue;// 当前点击的value

    /**
     * Clears the check marks of all fourteen shortcut rows so none looks chosen while custom mode
     * is on.
     */
    private void hideAllShortcuts(){
        mIvAll.setVisibility(View.INVISIBLE);
        mIvToday.setVisibility(View.INVISIBLE);
        mIvYesterday.setVisibility(View.INVISIBLE);
        mIvThreeDay.setVisibility(View.INVISIBLE);
        mIvSevenDay.setVisibility(View.INVISIBLE);
        mIvThirtyDay.setVisibility(View.INVISIBLE);
        mIvWeek.setVisibility(View.INVISIBLE);
        mIvLastWeek.setVisibility(View.INVISIBLE);
        mIvMonth.setVisibility(View.INVISIBLE);
        mIvLastMonth.setVisibility(View.INVISIBLE);
        mIvQuarter.setVisibility(View.INVISIBLE);
        mIvLastQuarter.setVisibility(View.INVISIBLE);
        mIvYear.setVisibility(View.INVISIBLE);
        mIvLastYear.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_time;
    }

    // 初始化时间选择器
    private void initTimePicker() {
        // 时间选择器 ：日期、时间选择器
        Calendar rangeStart = Calendar.getInstance();
        // Calendar months count from zero, so 0 is January and 11 is December. The picker's range
        // therefore runs from the first day of its first year to the last day of its last year.
        rangeStart.set(2015, 0, 1);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(2120, 11, 31);
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The listener can fire while the view fields are null, for example after
                        // the views are unbound, so it does nothing then.
                        if (mTvStartTime != null && mTvEndTime != null) {
                            if (selectingStart) {
                                // 当选择开始时间的时候
                                if (TextUtils.isEmpty(mTvEndTime.getText().toString()) || TimeUtils.string2Millis(mTvEndTime.getText().toString(), "yyyy/MM/dd") >= TimeUtils.date2Millis(date)) {
                                    // 1. 如果还没有计算过结束日期
                                    // 2. 如果已经存在结束日期，但是开始日期小于结束日期
                                    // 就可以进行赋值
                                    mTvStartTime.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                    startCalendar.setTime(date);
                                } else {
                                    // Snaps the wheel back to the last accepted start, so the
                                    // wheel and the text never disagree.
                                    timePicker.setDate(startCalendar);
                                    toast("开始时间不能大于结束时间");
                                }
                            } else {
                                // 当选择结束时间的时候
                                if (TextUtils.isEmpty(mTvStartTime.getText().toString()) || TimeUtils.string2Millis(mTvStartTime.getText().toString(), "yyyy/MM/dd") <= TimeUtils.date2Millis(date)) {
                                    // 1. 如果还没有计算过开始日期
                                    // 2. 如果已经存在开始日期，但是开始日期小于结束日期
                                    // 就可以进行赋值
                                    mTvEndTime.setText(TimeUtils.date2String(date, "yyyy/MM/dd"));
                                    endCalendar.setTime(date);
                                } else {
                                    // Same snap-back for the end: the wheel returns to the last
                                    // accepted end date.
                                    timePicker.setDate(endCalendar);
                                    toast("结束时间不能小于开始时间");
                                }
                            }
                        }

                    }

                }).setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                }).isCyclic(true).setType(new boolean[]{true, true, true, false, false, false}).setLineSpacingMultiplier(2f).setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(startCalendar)
                .setRangDate(rangeStart, rangeEnd)
                .setDecorView(mFlTime).build();
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);
    }

    /**
     * Resets filterValue to the launch value and shows only that row's check. A null value or
     * "all" marks the all row. The method hides no other check itself, so callers rely on the
     * marks already being cleared.
     */
    private void applySelectedFilter() {
        filterValue = initialValue;
        if (initialValue == null || initialValue.equals("all")) {
            mIvAll.setVisibility(View.VISIBLE);
        } else if ("today".equals(filterValue)) {
            mIvToday.setVisibility(View.VISIBLE);
        } else if ("yesterday".equals(filterValue)) {
            mIvYesterday.setVisibility(View.VISIBLE);
        } else if ("lastThree".equals(filterValue)) {
            mIvThreeDay.setVisibility(View.VISIBLE);
        } else if ("lastSeven".equals(filterValue)) {
            mIvSevenDay.setVisibility(View.VISIBLE);
        } else if ("lastThirty".equals(filterValue)) {
            mIvThirtyDay.setVisibility(View.VISIBLE);
        } else if ("week".equals(filterValue)) {
            mIvWeek.setVisibility(View.VISIBLE);
        } else if ("lastWeek".equals(filterValue)) {
            mIvLastWeek.setVisibility(View.VISIBLE);
        } else if ("month".equals(filterValue)) {
            mIvMonth.setVisibility(View.VISIBLE);
        } else if ("lastMonth".equals(filterValue)) {
            mIvLastMonth.setVisibility(View.VISIBLE);
        } else if ("quarter".equals(filterValue)) {
            mIvQuarter.setVisibility(View.VISIBLE);
        } else if ("lastQuarter".equals(filterValue)) {
            mIvLastQuarter.setVisibility(View.VISIBLE);
        } else if ("year".equals(filterValue)) {
            mIvYear.setVisibility(View.VISIBLE);
        } else if ("lastYear".equals(filterValue)) {
            mIvLastYear.setVisibility(View.VISIBLE);
        } else if ("custom".equals(filterValue)) {
            // On launch this runs before the switch listener is attached, so turning the switch on
            // here does not trigger onCheckedChanged.
            mSwCustom.setChecked(true);
            mLlCustomPlus.setVisibility(View.VISIBLE);
            // Expects the "name" extra as "start - end" in yyyy/MM/dd. Slashes leave the hyphen as
            // the only separator, and trim removes the spaces around it.
            String start = getIntent().getStringExtra("name").split("-")[0].trim();
            String end = getIntent().getStringExtra("name").split("-")[1].trim();
            mTvStartTime.setText(start);
            mTvEndTime.setText(end);
            startCalendar.setTime(TimeUtils.string2Date(start, "yyyy/MM/dd"));
            endCalendar.setTime(TimeUtils.string2Date(end, "yyyy/MM/dd"));
        }
    }

    @Override
    protected void initView() {
        startCalendar = Calendar.getInstance();// 开始日期默认今月第一天
        // The default start is day 1 of the current month.
        startCalendar.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), 1);
        endCalendar = Calendar.getInstance();// 结束日期默认今月最后一天
        endCalendar.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), 1);
        // The default end is the last day of that month from getActualMaximum, for example 28 for
        // February in a non-leap year.
        endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mTvStartTime.setText(TimeUtils.date2String(startCalendar.getTime(), "yyyy/MM/dd"));
        mTvEndTime.setText(TimeUtils.date2String(endCalendar.getTime(), "yyyy/MM/dd"));

        initialValue = getIntent().getStringExtra("value");// 页面启动传进来的默认值
        filterValue = initialValue;//选择后需要调用结果页面赋值的value
        // 初始化选择上一次的过滤条件
        applySelectedFilter();

        // 判断是选中流水还是全部流水
        if (!getIntent().getBooleanExtra("isAllCashbook", false)) {
            // 当前操作者在流水下
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode().equals(CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode())) {
                mLlAll.setVisibility(View.VISIBLE);
            } else {
                mLlAll.setVisibility(View.GONE);
            }
        }

        // 监听给切换按钮设置监听
        mSwCustom.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 开启自定义时间
                if(isChecked){
                    // Turning the switch on selects custom, clears the shortcut checks and opens
                    // the date panel.
                    filterValue = "custom";
                    hideAllShortcuts();
                    mLlCustomPlus.setVisibility(View.VISIBLE);
                    // The scroll waits 100 ms so the newly shown panel is laid out before the view
                    // scrolls to the bottom.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSv.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                }else{
                    // Turning the switch off on a page that opened in custom mode falls back to
                    // the month row, because applySelectedFilter would turn custom back on.
                    // Otherwise the launch choice is restored.
                    if ("custom".equals(initialValue)){
                        // 下次进入不默认选中自定义
                        filterValue = "month";
                        mIvMonth.setVisibility(View.VISIBLE);
                    }else {
                        // 选中其他情况的筛选
                        applySelectedFilter();
                    }
                    mLlCustomPlus.setVisibility(View.GONE);
                }
            }
        });

        // 初始化日期选择器
        initTimePicker();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // A custom range is rejected if end minus start exceeds 365 days in milliseconds. A span
        // of exactly 365 days passes; one of 366 days shows a toast and keeps the page open.
        if("custom".equals(filterValue)){
            long interval = TimeUtils.string2Millis(mTvEndTime.getText().toString(), "yyyy/MM/dd") - TimeUtils.string2Millis(mTvStartTime.getText().toString(), "yyyy/MM/dd");
            if(interval > 1000L * 60 * 60 * 24 * 365){
                toast("自定义查询时间间隔不能超过一年");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", mTvStartTime.getText().toString() + " - " + mTvEndTime.getText().toString());
            intent.putExtra("value", filterValue);
            setResult(10001, intent);
        }else if("month".equals(filterValue)){
            Intent intent = new Intent();
            intent.putExtra("name", "本月");
            intent.putExtra("value", filterValue);
            setResult(10001, intent);
        }
        finish();
    }

    @OnClick({
            R.id.ll_all,
            R.id.ll_today,
            R.id.ll_yesterday,
            R.id.ll_three_day,
            R.id.ll_seven_day,
            R.id.ll_thirty_day,
            R.id.ll_week,
            R.id.ll_last_week,
            R.id.ll_month,
            R.id.ll_last_month,
            R.id.ll_quarter,
            R.id.ll_last_quarter,
            R.id.ll_year,
            R.id.ll_last_year,
            R.id.tv_custom_start,
            R.id.tv_custom_end,
    })
    public void OnClick(View view) {
        // Each shortcut case sets both filterValue and name and falls through to return the result
        // at once.
        String name = null;
        switch (view.getId()) {
            case R.id.ll_all:
                filterValue = "all";
                name = "全部";
                break;
            case R.id.ll_today:
                filterValue = "today";
                name = "今天";
                break;
            case R.id.ll_yesterday:
                filterValue = "yesterday";
                name = "昨天";
                break;
            case R.id.ll_three_day:
                filterValue = "lastThree";
                name = "最近三天";
                break;
            case R.id.ll_seven_day:
                filterValue = "lastSeven";
                name = "最近七天";
                break;
            case R.id.ll_thirty_day:
                filterValue = "lastThirty";
                name = "最近三十天";
                break;
            case R.id.ll_week:
                filterValue = "week";
                name = "本周";
                break;
            case R.id.ll_last_week:
                filterValue = "lastWeek";
                name = "上周";
                break;
            case R.id.ll_month:
                filterValue = "month";
                name = "本月";
                break;
            case R.id.ll_last_month:
                filterValue = "lastMonth";
                name = "上月";
                break;
            case R.id.ll_quarter:
                filterValue = "quarter";
                name = "本季";
                break;
            case R.id.ll_last_quarter:
                filterValue = "lastQuarter";
                name = "上季";
                break;
            case R.id.ll_year:
                filterValue = "year";
                name = "本年";
                break;
            case R.id.ll_last_year:
                filterValue = "lastYear";
                name = "去年";
                break;

            // Tapping a date text only chooses the side to edit and moves the wheel to its current
            // date. The return keeps the page open.
            case R.id.tv_custom_start:
                // 选择开始时间
                selectingStart = true;// 代表选中开始时间去设置
                timePicker.setDate(startCalendar);
                return;
            case R.id.tv_custom_end:
                // 选择结束时间
                selectingStart = false;// 代表选中结束时间去设置
                timePicker.setDate(endCalendar);
                return;
            default:
                break;
        }

        // Uses the same code 10001 as onBackPressed, so the caller handles both paths alike.
        Intent intent = new Intent();
        intent.putExtra("value", filterValue);
        intent.putExtra("name", name);
        setResult(10001, intent);
        finish();
    }
}
