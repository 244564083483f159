/*
 * Lets the user pick a date and time and, for book types other than TYPE_ACCOUNT_BOOK_BRUSH,
 * optionally make the entry recurring with a cycle and an end date. initView reads the incoming
 * extras into date, cycleType, isLimit and cycleEndTime, then shows an inline wheel picker that
 * writes each change back into date and dateName. The repeat dialog and the end-time screen update
 * repeatText, cycleType, isLimit and cycleEndTime. The confirm button returns these values with
 * RESULT_DATE for a plain date or RESULT_REPEAT for a recurring one.
 */
package com.hjq.demo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.widget.view.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 标题：选择开始时间
 */

public final class TimeSelectActivity extends MyActivity {

    @BindView(R.id.fl_time_select)
    FrameLayout frameLayout;

    /**
     * 结果码，选择日期
     */
    public static final int RESULT_DATE = 20000;
    /**
     * 重复周期
     */
    @BindView(R.id.tv_time_select_repeat)
    TextView mTvRepeat;
    @BindView(R.id.ll_time_select_cycle)
    LinearLayout mLlCycle;
    @BindView(R.id.sb_time_select)
    SwitchButton mSb;
    @BindView(R.id.tv_time_select_end)
    TextView mTvEnd;
    @BindView(R.id.ll_cycle)
    LinearLayout mLlCycleHeader;
    /**
     * 每天一次
     */
    private String repeatText = "每天一次";
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * 时间毫秒值
     */
    private long date;
    /**
     * Date formatted as yyyy-MM-dd HH:mm, kept in step with date by initView and the picker
     * listener.
     */
    private String dateName;
    /**
     * 结果码，周期记账
     */
    public static final int RESULT_REPEAT = 20001;
    /**
     * 是否周期记账
     */
    private boolean repeatEnabled;
    /**
     * 结束时间设置
     * 1有限次 0无限制(永不结束)
     * 默认1
     */
    private int isLimit = 1;
    /**
     * 周期类型
     * day>每天  week>每周 month>每月
     * 默认每天
     */
    private String cycleType = "day";
    /**
     * 结束时间毫秒值（周期记账默认30天）
     */
    private long cycleEndTime = DateHelper2.addDays(TimeUtils.getNowDate(), 30);
    /**
     * 记账本类型
     */
    private String cashbookTypeCode;

    @Override
    protected void initView() {
        // The switch alone sets repeatEnabled, which saveAndFinish uses to choose between
        // RESULT_DATE and RESULT_REPEAT. It also shows or hides the cycle settings row.
        mSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //选中
                    mLlCycle.setVisibility(View.VISIBLE);
                } else {
                    //未选中
                    mLlCycle.setVisibility(View.GONE);
                }
                repeatEnabled = isChecked;

            }
        });
        String codeExtra = getIntent().getStringExtra("cashbookTypeCode");
        // A missing or empty "cashbookTypeCode" extra falls back to the TYPE_ACCOUNT_BOOK_BRUSH
        // code.
        cashbookTypeCode = TextUtils.isEmpty(codeExtra) ? CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode() : getIntent().getStringExtra("cashbookTypeCode");
        mTvEnd.setText(TimeUtils.millis2String(cycleEndTime, "yyyy-MM-dd"));
        // That type hides the cycle header and skips the cycle extras. Other types show the header
        // and restore the cycle settings.
        if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(cashbookTypeCode)) {
            mLlCycleHeader.setVisibility(View.GONE);
        } else {
            mLlCycleHeader.setVisibility(View.VISIBLE);
            //是否周期记账
            int isCycle = getIntent().getIntExtra("isCycle", 0);
            // With "isCycle" 0 the switch starts off and cycleType is derived from the default
            // repeatText, giving "day". Otherwise the caller's cycleType, isLimit and cycleEndTime
            // are restored and the repeat label is rebuilt from cycleType.
            if (isCycle == 0) {
                mSb.setChecked(false);
                updateCycleType();
            } else {
                cycleType = getIntent().getStringExtra("cycleType");
                isLimit = getIntent().getIntExtra("isLimit", 1);
                cycleEndTime = getIntent().getLongExtra("cycleEndTime", 0);
                // isLimit 0 means the cycle never ends, so the end label shows the never-ending
                // text instead of a date.
                if (isLimit != 0) {
                    mTvEnd.setText(TimeUtils.millis2String(cycleEndTime, "yyyy-MM-dd"));
                } else {
                    mTvEnd.setText("永不结束");
                }
                mSb.setChecked(true);
                updateRepeatText();
            }
        }
        // A missing "date" extra and a value of 0 both fall back to the current time. For example,
        // an extra of 0 becomes now rather than the epoch.
        date = getIntent().getLongExtra("date", TimeUtils.getNowMills()) == 0 ? TimeUtils.getNowMills() : getIntent().getLongExtra("date", TimeUtils.getNowMills());
        dateName = TimeUtils.millis2String(date, "yyyy-MM-dd HH:mm");
        initDatePicker();

    }

    /**
     * Builds the result from the values that the picker, the repeat dialog and the end-time screen
     * set last.
     */
    private void saveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("date", date);

        if (!repeatEnabled) { // 非周期记账
            intent.putExtra("dateName", dateName);
            setResult(RESULT_DATE, intent);
        } else { // 周期记账
            // A recurring entry must start no earlier than one year before now. For example, a
            // date 13 months back shows the error dialog and returns without setting a result or
            // finishing, so the user stays on the picker.
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.YEAR, -1);
            long lastYearTime = cal.getTimeInMillis();
            if (date < lastYearTime) {
                showPastDateError();
                return;
            }

            // The returned label joins the formatted date and the repeat text with two spaces.
            intent.putExtra("dateName", dateName + "  " + repeatText);
            intent.putExtra("repeat", repeatText);
            intent.putExtra("isLimit", isLimit);
            intent.putExtra("cycleType", cycleType);
            intent.putExtra("cycleEndTime", cycleEndTime);
            setResult(RESULT_REPEAT, intent);
        }

        finish();
    }

    /**
     * Maps the three repeat labels to "day", "week" and "month". Any other text leaves cycleType
     * unchanged.
     */
    private void updateCycleType() {
        if ("每天一次".equals(repeatText)) {
            cycleType = "day";
        } else if ("每周一次".equals(repeatText)) {
            cycleType = "week";
        } else if ("每月一次".equals(repeatText)) {
            cycleType = "month";
        }
    }

    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();//当前选中的时间
        selectedDate.setTime(TimeUtils.millis2Date(date));
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January and 11 is December, and the range
        // covers both boundary years in full. These set calls keep the current time of day.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2125, 11, 31);
        // Shows wheels for year, month, day, hour and minute, with seconds hidden, and the wheels
        // wrap around. Only the change listener is used, so date follows the wheels without a
        // separate confirm step in the picker.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), null)
                .setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date pickedDate) {// 记录选择的时间
                        date = pickedDate.getTime();
                        dateName = TimeUtils.date2String(pickedDate, "yyyy-MM-dd HH:mm");
                    }
                })
                .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .isCyclic(true)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLineSpacingMultiplier(2)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(frameLayout)
                .build();
        timePicker.setKeyBackCancelable(false);
        timePicker.show(false);
    }

    @OnClick({R.id.ll_time_select_end, R.id.ll_time_select_repeat, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time_select_end:
                Intent intent = new Intent(this, TimeSelectEndActivity.class);
                intent.putExtra("isLimit", isLimit);
                intent.putExtra("cycleEndTime", cycleEndTime);
                // The end-time screen's result is read only when data is present and the code is
                // RESULT_CANCELED. A returned cycleEndTime of 0 means never ending and sets
                // isLimit to 0. Any other value is shown as a date and sets isLimit to 1.
                startActivityForResult(intent, (resultCode, data) -> {

                    if (data != null) {
                        if (resultCode == RESULT_CANCELED) {
                            cycleEndTime = data.getLongExtra("cycleEndTime", 0);
                            if (cycleEndTime == 0) {
                                mTvEnd.setText("永不结束");
                                isLimit = 0;
                            } else {
                                mTvEnd.setText(TimeUtils.millis2String(cycleEndTime, "yyyy-MM-dd"));
                                isLimit = 1;
                            }
                        }
                    }
                });
                break;
            case R.id.ll_time_select_repeat:
                //周期时间
                showRepeatDialog();

                break;
            case R.id.tv_confirm:
                saveAndFinish();
                break;

            default:
                break;
        }
    }

    /**
     * Reverse of updateCycleType. An unknown cycleType keeps the previous repeatText but still
     * writes the label.
     */
    private void updateRepeatText() {
        if (cycleType.equals("day")) {
            repeatText = "每天一次";
        } else if (cycleType.equals("week")) {
            repeatText = "每周一次";
        } else if (cycleType.equals("month")) {
            repeatText = "每月一次";
        }
        mTvRepeat.setText(repeatText);
    }

    private void showPastDateError() {
        new MessageDialogs.MessageDialog(this)
                .setTitle("提示")
                .setMessage("周期记账不能选择一年前的时间")
                .setConfirmText("知道了")
                .setCancelText(null)
                .show();
    }

    /**
     * Offers the three repeat options in a custom dialog, where the adapter ticks the one equal to
     * the current repeatText. Picking one updates the label and cycleType together and closes the
     * dialog.
     */
    private void showRepeatDialog() {
        final List<String> datas = new ArrayList<>();
        datas.add("每天一次");
        datas.add("每周一次");
        datas.add("每月一次");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View custom = inflater.inflate(R.layout.dialog_bill_export, null);
        TextView tvTitle = custom.findViewById(R.id.tv_title);
        tvTitle.setText("重复周期");
        ImageView ivClose = custom.findViewById(R.id.iv_close);
        RecyclerView rvDialog = custom.findViewById(R.id.rv_dialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(this));
        RepeatOptionAdapter repeatAdapter = new RepeatOptionAdapter(datas);
        rvDialog.setAdapter(repeatAdapter);
        builder.setView(custom);

        Dialog dialog = builder.create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        repeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                repeatText = datas.get(position);
                mTvRepeat.setText(repeatText);
                updateCycleType();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    class RepeatOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RepeatOptionAdapter(@Nullable List<String> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_item_simple_check_list, item);
            // Compares with repeatText at bind time, so the tick shows the choice that was current
            // when the dialog opened.
            if (item.equals(repeatText)) {
                helper.setVisible(R.id.iv_item_simple_check_list, true);
            } else {
                helper.setVisible(R.id.iv_item_simple_check_list, false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    protected void initData() {

    }
}
