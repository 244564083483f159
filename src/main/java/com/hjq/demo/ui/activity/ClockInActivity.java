/*
 * Shows a clock-in card for a chosen platform filter and date range, lets the user edit it, and
 * shares it as text to WeChat. Tab clicks only record indexes and restyle views. requestClockIn
 * turns mDateTabIndex and mTimeTabIndex into a date-type string, checks the custom bounds, and
 * calls fetchClockInInfo. fetchClockInInfo fills the card and the mTempItems list that
 * ClockInAdapter shows. Values typed into the custom rows flow back into each item's bean, which
 * shareClockIn and submitClockUpdate later read. Sharing uses mClockInInfo from an earlier
 * successful fetch for the date and share count.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.entity.TempClockItem;
import com.hjq.demo.model.api.ClockApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.ClockItemUpdateEvent;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的打卡页面
 */
public final class ClockInActivity extends MyActivity {

    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.rv_clock_in)
    RecyclerView mRv;
    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    @BindView(R.id.tv_clock_in_day)
    TextView mTvDay;
    @BindView(R.id.tv_clock_in_week)
    TextView mTvWeek;
    @BindView(R.id.tv_clock_in_month)
    TextView mTvMonth;
    @BindView(R.id.tv_clock_in_other)
    TextView mTvOther;
    @BindView(R.id.tv_clock_in_time_first)
    TextView mTvTimeFirst;
    @BindView(R.id.tv_clock_in_time_second)
    TextView mTvTimeSecond;
    @BindView(R.id.tv_clock_in_time_first_custom)
    TextView mTvTimeFirstCustom;
    @BindView(R.id.tv_clock_in_time_second_custom)
    TextView mTvTimeSecondCustom;
    @BindView(R.id.ll_clock_in_times)
    LinearLayout mLlTimes;
    @BindView(R.id.tv_clock_in_times)
    TextView mTvTimes;
    @BindView(R.id.ll_clock_in_card)
    LinearLayout mLlClockCard;
    @BindView(R.id.tv_clock_in_card_date)
    TextView mTvCardDate;
    @BindView(R.id.et_clock_in_card_person)
    EditText mEtCardPerson;
    @BindView(R.id.et_clock_in_card_count)
    EditText mEtCardCount;
    @BindView(R.id.et_clock_in_card_income)
    EditText mEtCardIncome;
    /**
     * mLlSelect holds the two preset time tabs and mLlCustom holds the start and end date labels;
     * selectDateTab makes exactly one of them visible.
     */
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;

    /**
     * Built once in initView over mTempItems, so refreshing the list in place and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private ClockInAdapter mAdapter;

    /**
     * Set from the platform filter result.
     */
    private boolean mIsAllPlatforms;

    /**
     * Platform codes chosen in FilterPlatformActivity; an empty list means no platform filter is
     * added to the request.
     */
    private ArrayList<String> mPlatformCodes = new ArrayList<>();
    /**
     * The last non-null fetch result; shareClockIn reads its date and share count.
     */
    private ClockInInfo mClockInInfo;
    private ArrayList<CategoryItem> mCategories = new ArrayList<>();

    /**
     * Starts as "yesterday" to match the initial tab indexes 0 and 0, and initData sends it before
     * any tab is clicked.
     */
    private String mDateType = "yesterday";

    /**
     * Zero means no custom start has been picked yet, and requestClockIn refuses a custom request
     * in that state.
     */
    private long mStartTime;
    /**
     * Defaults to the end of today, 23:59:59 local time, which matches the date that initView
     * writes into the second custom label.
     */
    private long mEndTime = TimeUtils.string2Millis(TimeUtils.getNowString(new SimpleDateFormat("yyyy.MM.dd")) +
            " 23:59:59", "yyyy.MM.dd HH:mm:ss");

    /**
     * The same list instance is handed to the adapter, so the fetch callback must clear and refill
     * it rather than replace it.
     */
    private List<TempClockItem> mTempItems = new ArrayList<>();

    /**
     * 0 = day, 1 = week, 2 = month, 3 = custom range; set only by selectDateTab.
     */
    private int mDateTabIndex;
    /**
     * 0 = first (previous period) and 1 = second (current period); every date tab resets it to 0.
     */
    private int mTimeTabIndex;

    /**
     * Kept in a field so the scroll-change listener can reset the wheel while the picker is open.
     */
    private TimePickerView mTimePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .keyboardEnable(true)
                .init();
        // The hint banner shows until the close button stores false under this key, so it stays
        // hidden on later visits.
        if (SPUtils.getInstance().getBoolean("isClockHintShow", true)) {
            mLlHint.setVisibility(View.VISIBLE);
        }else {
            mLlHint.setVisibility(View.GONE);
        }
        // The share-count row depends on a user setting and is re-checked whenever a clock item
        // update event arrives.
        updateTimesVisibility();

        // The listener calls setText on its own field, which fires onTextChanged again; each
        // rewrite yields text that passes every check, so the nesting stops after one extra pass.
        mEtCardIncome.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制输入金额小数点后位数
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot. For "12.345": length 6 − 1 − index 2 = 3 >
                    // 2, so the text is cut to index 2 + 3, giving "12.34", and the cursor moves
                    // to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtCardIncome.setText(s);
                        mEtCardIncome.setSelection(s.length());
                    }
                }
                // 限制输入金额第一个字符为"."时在小数点前面自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtCardIncome.setText(s);
                    mEtCardIncome.setSelection(2);
                }
                // 限制输入金额以"0"开头后输入其它数字自动删除后面的输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtCardIncome.setText(s.subSequence(0, 1));
                        mEtCardIncome.setSelection(1);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        // On focus, an income that is zero in any of these spellings is cleared, so the user types
        // a fresh amount instead of editing a placeholder.
        mEtCardIncome.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { //获取焦点
                    if (mEtCardIncome.getText().toString().equals("0.00")
                            || mEtCardIncome.getText().toString().equals("0.0")
                            || mEtCardIncome.getText().toString().equals("0.")
                            || mEtCardIncome.getText().toString().equals("0")) {
                        mEtCardIncome.setText("");
                    }
                }
            }
        });

        // The end label starts at today so that it agrees with the default mEndTime.
        mTvTimeSecondCustom.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClockInAdapter(mTempItems);
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load sends only the default date type, with no platform codes and no custom
        // bounds.
        ClockParams params = new ClockParams();
        params.setDateType(mDateType);
        fetchClockInInfo(params);
    }

    private void updateTimesVisibility() {
        if (CashbookUserCache.getInstance().isClockCountShow()) {
            mLlTimes.setVisibility(View.VISIBLE);
        }else {
            mLlTimes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightClick(View view) {
        startActivity(ClockInSettingActivity.class);
    }

    /**
     * Runs on the main thread because it touches views; it re-applies the share-count setting and
     * re-fetches with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClockItemUpdateEvent(ClockItemUpdateEvent event) {
        updateTimesVisibility();

        requestClockIn();
    }

    @OnClick({R.id.tv_create_clock, R.id.iv_hint_close, R.id.tv_clock_in_share, R.id.ll_platform, R.id.tv_clock_in_day,
            R.id.tv_clock_in_week, R.id.tv_clock_in_month, R.id.tv_clock_in_other, R.id.tv_clock_in_time_first, R.id.tv_clock_in_time_second,
            R.id.tv_clock_in_time_first_custom, R.id.tv_clock_in_time_second_custom})
    public void OnClick(View view) {
        // Date and time tab clicks only change state; a new fetch happens only through the create
        // button or an update event.
        switch (view.getId()) {
            case R.id.tv_create_clock:
                // 生成打卡
                UmengAnalytics.onEvent(this, "60000");
                requestClockIn();
                break;
            case R.id.tv_clock_in_share:
                // 分享打卡
                UmengAnalytics.onEvent(this, "60001");
                shareClockIn();
                break;
            case R.id.ll_platform:
                // 平台
                Intent intent = new Intent(this, FilterPlatformActivity.class);
                intent.putExtra("title", "选择平台");
                intent.putExtra("code", mPlatformCodes);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // A result is applied only when it carries data and result code 10008;
                        // otherwise the previous codes and label stay.
                        if (data != null && resultCode == 10008) {
                            mPlatformCodes.clear();
                            // The list is replaced by the one returned in the intent.
                            mPlatformCodes = data.getStringArrayListExtra("code");
                            mTvPlatform.setText(data.getStringExtra("platformHint"));
                            mIsAllPlatforms = data.getBooleanExtra("isAll", false);
                        }
                    }
                });
                break;
            case R.id.tv_clock_in_day:
            case R.id.tv_clock_in_week:
            case R.id.tv_clock_in_month:
            case R.id.tv_clock_in_other:
                selectDateTab(view);
                break;
            case R.id.tv_clock_in_time_first:
            case R.id.tv_clock_in_time_second:
                selectTimeTab(view);
                break;
            case R.id.tv_clock_in_time_first_custom:
                showTimePicker(true);
                break;
            case R.id.tv_clock_in_time_second_custom:
                showTimePicker(false);
                break;
            case R.id.iv_hint_close:
                mLlHint.setVisibility(View.GONE);
                // Stored so initView hides the hint on the next launch.
                SPUtils.getInstance().put("isClockHintShow", false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current filters and fetches the card; it shows the loading
     * dialog only after validation passes.
     */
    private void requestClockIn() {
        ClockParams params = new ClockParams();

        if (!mPlatformCodes.isEmpty()) {
            params.setPlatformCodes(mPlatformCodes);
        }

        // Maps the two tab indexes to the server's date type. For example, date tab 1 with time
        // tab 1 gives "week". If the time index is neither 0 nor 1, the previous mDateType is
        // kept.
        if (mDateTabIndex == 0) {
            // 日
            if (mTimeTabIndex == 0) {
                mDateType = "yesterday";
            }else if (mTimeTabIndex == 1) {
                mDateType = "today";
            }
        }else if (mDateTabIndex == 1) {
            // 周
            if (mTimeTabIndex == 0) {
                mDateType = "lastWeek";
            }else if (mTimeTabIndex == 1) {
                mDateType = "week";
            }
        }else if (mDateTabIndex == 2) {
            // 月
            if (mTimeTabIndex == 0) {
                mDateType = "lastMonth";
            }else if (mTimeTabIndex == 1) {
                mDateType = "month";
            }
        }else if (mDateTabIndex == 3){
            mDateType = "custom";
        }
        params.setDateType(mDateType);

        // A custom range needs both bounds. mEndTime always starts non-zero, so in practice only
        // the start check can stop the request.
        if ("custom".equals(mDateType)) {
            if (mStartTime == 0) {
                toast("请选择开始时间");
                return;
            }
            if (mEndTime == 0) {
                toast("请选择结束时间");
                return;
            }
            params.setEventDateBegin(mStartTime);
            params.setEventDateEnd(mEndTime);
        }

        showDialog();

        fetchClockInInfo(params);
    }

    /**
     * The subscription is tied to the activity lifecycle so it is disposed when the activity is
     * destroyed. Both callbacks hide the loading dialog.
     */
    private void fetchClockInInfo(ClockParams params) {
        ClockApi.getClockInInfo(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<ClockInInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onSuccess(ClockInInfo clockItem) {
                        // A null result leaves the card, the fields and the custom rows exactly as
                        // they were.
                        if (clockItem != null) {
                            mLlClockCard.setVisibility(View.VISIBLE);
                            mClockInInfo = clockItem;
                            mTvCardDate.setText(clockItem.getDate());
                            mEtCardPerson.setText(clockItem.getName());
                            mEtCardCount.setText(String.valueOf(clockItem.getRecordNum()));
                            // These setText calls overwrite anything the user typed, and the
                            // income text passes through the decimal-limiting watcher above.
                            mEtCardIncome.setText(clockItem.getCommission());
                            mTvTimes.setText(String.valueOf(clockItem.getShareTimes()));

                            // The shared list is cleared before the branch. If no custom fields
                            // arrive, the list stays empty and the RecyclerView is hidden instead
                            // of redrawn.
                            mTempItems.clear();
                            if (clockItem.getCustoms() != null && !clockItem.getCustoms().isEmpty()) {
                                mRv.setVisibility(View.VISIBLE);
                                for (ClockInInfo.CustomsBean item : clockItem.getCustoms()) {
                                    // Each server bean is wrapped so the adapter can attach its
                                    // EditText; the bean itself is kept, so typed values update
                                    // the same object.
                                    TempClockItem tempItem = new TempClockItem();
                                    tempItem.setBean(item);
                                    mTempItems.add(tempItem);
                                }
                                mAdapter.notifyDataSetChanged();
                            }else {
                                mRv.setVisibility(View.GONE);
                            }
                        }

                        hideDialog();
                    }
                });
    }

    /**
     * Restyles the two preset time tabs and records which one is active. It does not fetch.
     */
    private void selectTimeTab(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in_time_first:
                mTvTimeFirst.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvTimeSecond.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvTimeFirst.setTextColor(getResources().getColor(R.color.white));
                mTvTimeSecond.setTextColor(getResources().getColor(R.color.textColorGrayLittle));

                mTimeTabIndex = 0;
                break;
            case R.id.tv_clock_in_time_second:
                mTvTimeFirst.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvTimeSecond.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvTimeFirst.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvTimeSecond.setTextColor(getResources().getColor(R.color.white));

                mTimeTabIndex = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Restyles the four date tabs, resets the time tab to the first one, and chooses preset or
     * custom inputs. The data is not reloaded here.
     */
    private void selectDateTab(View view) {
        switch (view.getId()) {
            case R.id.tv_clock_in_day:
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvDay.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvOther.setTextColor(getResources().getColor(R.color.textColorGrayLittle));

                mDateTabIndex = 0;
                mTimeTabIndex = 0;
                // Relabels the shared time tabs for the period; the labels change but the indexes
                // 0 and 1 keep their meaning in requestClockIn.
                mTvTimeFirst.setText("昨天");
                mTvTimeSecond.setText("今天");
                // Goes through OnClick so that selectTimeTab also restyles the first time tab, not
                // just the index.
                OnClick(mTvTimeFirst);

                mLlSelect.setVisibility(View.VISIBLE);
                mLlCustom.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in_week:
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvDay.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvOther.setTextColor(getResources().getColor(R.color.textColorGrayLittle));

                mDateTabIndex = 1;
                mTimeTabIndex = 0;
                mTvTimeFirst.setText("上周");
                mTvTimeSecond.setText("本周");
                OnClick(mTvTimeFirst);
                mLlSelect.setVisibility(View.VISIBLE);
                mLlCustom.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in_month:
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvDay.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvOther.setTextColor(getResources().getColor(R.color.textColorGrayLittle));

                mDateTabIndex = 2;
                mTimeTabIndex = 0;
                mTvTimeFirst.setText("上月");
                mTvTimeSecond.setText("本月");
                OnClick(mTvTimeFirst);

                mLlSelect.setVisibility(View.VISIBLE);
                mLlCustom.setVisibility(View.GONE);
                break;
            case R.id.tv_clock_in_other:
                mTvDay.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvWeek.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvOther.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvDay.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvWeek.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvMonth.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                mTvOther.setTextColor(getResources().getColor(R.color.white));

                // Custom mode skips restyling the time tabs because they are hidden. The index is
                // still reset, but requestClockIn ignores it for index 3.
                mDateTabIndex = 3;
                mTimeTabIndex = 0;
                mLlSelect.setVisibility(View.GONE);
                mLlCustom.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the three card fields, builds the share text, and sends the edits to the server
     * before opening the WeChat share.
     */
    @SuppressLint("DefaultLocale")
    private void shareClockIn() {
        String name = mEtCardPerson.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入打卡人信息");
            return;
        }
        String count = mEtCardCount.getText().toString();
        if (TextUtils.isEmpty(count)) {
            toast("请输入撸单数");
            return;
        }
        String income = mEtCardIncome.getText().toString();
        if (TextUtils.isEmpty(income)) {
            toast("请输入打撸单收入");
            return;
        }

        // The date and share count come from mClockInInfo, not from the screen, so a fetch must
        // have succeeded first.
        String content = "时间:" + mClockInInfo.getDate() + "\n" +
                "打卡人:" + name + "\n" +
                "撸单数:" + count + "\n" +
                "撸收入:" + income;

        StringBuilder sb = new StringBuilder();
        sb.append(content);
        // The share count is added only when the same setting that shows its row is on.
        if (CashbookUserCache.getInstance().isClockCountShow()) {
            sb.append("\n打卡次数:").append(mClockInInfo.getShareTimes());
        }
        // Only custom fields with a non-empty value appear in the shared text. For example, a row
        // with name "Tips" and value "20" adds the line "Tips:20".
        for (TempClockItem item : mTempItems) {
            if (!TextUtils.isEmpty(item.getBean().getValue())) {
                sb.append("\n")
                        .append(item.getBean().getName())
                        .append(":")
                        .append(item.getBean().getValue());
            }
        }

        // Submitted without waiting for the result; the share below starts right away, whether or
        // not this call succeeds.
        submitClockUpdate();

        // Each share outcome (success, error or cancel) ends by calling hideDialog.
        UmengAnalytics.share(this, Platform.WECHAT, sb.toString(), new UmengShare.ShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                hideDialog();
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                hideDialog();
            }

            @Override
            public void onCancel(Platform platform) {
                hideDialog();
            }
        });
    }

    /**
     * Opens a year-month-day picker for one bound. The final choice is checked against the other
     * bound, and wheel scrolling is checked live against the other label.
     */
    private void showTimePicker(boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Month is zero-based, so 0 is January; selectable dates run from this start to now.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();

        mTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isStart is captured by both listeners, so one picker instance always edits only
                // the bound it was opened for.
                if (isStart) {
                    // 开始时间
                    String startDateStr = TimeUtils.millis2String(date.getTime(), "yyyy.MM.dd");
                    // The start is widened to the beginning of its day. Picking the same day as
                    // the end gives 00:00:00, which is less than 23:59:59, so it is accepted.
                    long startDateStamp = TimeUtils.string2Millis(startDateStr + " 00:00:00", "yyyy.MM.dd HH:mm:ss");
                    // A start at or after mEndTime is rejected with a message, and the stored
                    // start and its label stay unchanged.
                    if (startDateStamp >= mEndTime) {
                        toast("开始时间不能大于结束时间");
                        return;
                    }
                    mStartTime = startDateStamp;
                    mTvTimeFirstCustom.setText(startDateStr);
                }else {
                    // 结束时间
                    String endDateStr = TimeUtils.millis2String(date.getTime(), "yyyy.MM.dd");
                    // The end is widened to the last second of its day, so a one-day range covers
                    // that whole day.
                    long endDateStamp = TimeUtils.string2Millis(endDateStr + " 23:59:59", "yyyy.MM.dd HH:mm:ss");
                    // An end at or before mStartTime is rejected. With no start picked, mStartTime
                    // is 0, so any date in range passes.
                    if (endDateStamp <= mStartTime) {
                        toast("结束时间不能小于开始时间");
                        return;
                    }

                    mEndTime = endDateStamp;
                    mTvTimeSecondCustom.setText(endDateStr);
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // While scrolling, the date is compared with the other label's text, not
                        // the stored millis. If it crosses the other bound, the wheel snaps back
                        // to the stored value for this bound.
                        if (isStart) {
                            // 开始时间
                            if (!TextUtils.isEmpty(mTvTimeSecondCustom.getText())) {
                                // Both sides are parsed at day precision, so a start on the same
                                // day as the end is allowed.
                                if (TimeUtils.string2Millis(mTvTimeSecondCustom.getText().toString(), "yyyy.MM.dd") <
                                        TimeUtils.string2Millis(TimeUtils.date2String(date, "yyyy.MM.dd"), "yyyy.MM.dd")) {
                                    Calendar startTime = Calendar.getInstance();
                                    startTime.setTimeInMillis(mStartTime);
                                    mTimePicker.setDate(startTime);
                                    toast("开始时间不能大于结束时间");
                                }
                            }
                        }else {
                            // 结束时间
                            if (!TextUtils.isEmpty(mTvTimeFirstCustom.getText())) {
                                // The scrolled date is used as-is, not cut to the day, while the
                                // label is parsed to midnight, so a scroll to the same day as the
                                // start passes.
                                if (TimeUtils.string2Millis(mTvTimeFirstCustom.getText().toString(), "yyyy.MM.dd") >
                                        TimeUtils.date2Millis(date)) {
                                    Calendar endTime = Calendar.getInstance();
                                    endTime.setTimeInMillis(mEndTime);
                                    mTimePicker.setDate(endTime);
                                    toast("结束时间不能小于开始时间");
                                }
                            }
                        }
                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, false, false, false}) // 年月日，时分秒 的显示与否
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate) // 初始化
                .setRangDate(startDate, endDate) // 时间跨度
                .build();
        // The back key does not dismiss the picker.
        mTimePicker.setKeyBackCancelable(false);
        mTimePicker.show(false);
    }

    /**
     * Sends each field's bean, which the adapter keeps up to date with what was typed.
     */
    private void submitClockUpdate() {
        // Sends the current name and every custom bean, including empty ones, as the edited
        // clock-in data.
        ClockUpdateParams params = new ClockUpdateParams();
        params.setName(mEtCardPerson.getText().toString());

        ArrayList<ClockInInfo.CustomsBean> customs = new ArrayList<>();
        for (TempClockItem item : mTempItems) {
            // The bean holds the typed value; an unset value is sent as an empty string.
            item.getBean().setValue(TextUtils.isEmpty(item.getBean().getValue()) ? "" : item.getBean().getValue());
            customs.add(item.getBean());
        }

        params.setCustoms(customs);

        // The response is ignored on both success and failure, and no dialog is involved.
        ClockApi.shareCashRecord(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) { }

                    @Override
                    public void onSuccess(String clockItem) { }
                });
    }

    /**
     * Binds each custom field to a name label and an input. Typed values are written into the
     * item's bean so they can be read later, whether or not the row is still bound.
     */
    static class ClockInAdapter extends BaseQuickAdapter<TempClockItem, BaseViewHolder> {

        public ClockInAdapter(@Nullable List<TempClockItem> data) {
            super(R.layout.item_clock_in, data);
        }

        /**
         * Called when a row is bound or rebound; a recycled EditText may still carry the watcher
         * of the item it showed before.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, TempClockItem item) {
            EditText input = helper.getView(R.id.et_item_clock_in_input);
            // The previous watcher is kept in the view's tag under the input's id. It must be
            // removed before setText, or filling in this item's value would overwrite the previous
            // item's bean.
            Object oldWatcher = input.getTag(R.id.et_item_clock_in_input);
            if (oldWatcher instanceof TextWatcher) {
                input.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            helper.setText(R.id.tv_item_clock_in_name, item.getBean().getName() + "：");
            // Set before the new watcher is added, so showing the stored value does not write it
            // back.
            helper.setText(R.id.et_item_clock_in_input, item.getBean().getValue());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // The bean keeps the latest typed text for this item, even after the row
                    // scrolls away.
                    item.getBean().setValue(s.toString());
                }
            };
            input.addTextChangedListener(watcher);
            // Stored so the next bind of this view can find and detach it.
            input.setTag(R.id.et_item_clock_in_input, watcher);

            // The item keeps a reference to its current input view.
            item.setEditText(helper.getView(R.id.et_item_clock_in_input));
        }
    }

}
