/*
 * Shows a list of earnings per period and lets the user pick a new period. initData reads type,
 * time and title from the intent and calls loadHistory, which replaces the shared items list when
 * the request succeeds. Tapping a row opens the detail screen for that row's time, passing the
 * current type and a formatted title. The title bar's right button opens a date picker whose
 * choice rewrites year, month, day, time and possibly type before reloading. Because type drives
 * both the request and how formatTitle parses time strings, it must stay consistent with the time
 * format in use.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryInfo;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.TaoBaoKeRepository;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 淘宝客-余额信息-历史概况
 */
public final class TaoBaoKeBalanceHistoryActivity extends MyActivity {
    /**
     * Period modes: TYPE_MONTH uses six-digit yyyyMM time strings, while TYPE_DAY and TYPE_RANGE
     * use eight-digit yyyyMMdd.
     */
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_DAY = 2;
    public static final int TYPE_RANGE = 3;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private HistoryAdapter adapter;
    private ArrayList<TaoBaoKeBalanceHistoryInfo> items = new ArrayList<>();
    private int type;
    /**
     * Period key sent to the repository; it is null when the intent has no "time" extra and no
     * date has been picked yet.
     */
    private String time;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Stored 1-based: Calendar.MONTH counts January as 0, so adding 1 gives 1. showDatePicker
     * subtracts 1 again before calling Calendar.set.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobaoke_balance_history;
    }

    @Override
    protected void initData() {
        // A missing type defaults to monthly mode. initData relies on initView having assigned
        // titleBar first.
        type = getIntent().getIntExtra("type", TYPE_MONTH);
        time = getIntent().getStringExtra("time");
        titleBar.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "历史概况" :
            getIntent().getStringExtra("title"));
        loadHistory();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(items);
        // The empty view shows whenever items has no rows, including before the first response
        // arrives.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_taobaoke_balance_history, null));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // items is the adapter's own data list, so the click position indexes it directly.
                TaoBaoKeBalanceHistoryInfo info = items.get(position);
                Intent intent = new Intent(TaoBaoKeBalanceHistoryActivity.this, TaoBaoKeBalanceHistoryDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("time", info.getTime());
                // The title is formatted with this screen's current type, which has to match the
                // format of info.getTime().
                intent.putExtra("title", formatTitle(info.getTime()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRightClick(View v) {
        showDatePicker();
    }

    class HistoryAdapter extends BaseQuickAdapter<TaoBaoKeBalanceHistoryInfo, BaseViewHolder> {

        public HistoryAdapter(@Nullable List<TaoBaoKeBalanceHistoryInfo> data) {
            super(R.layout.item_taobaoke_balance_history, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TaoBaoKeBalanceHistoryInfo info) {
            holder.setText(R.id.tv_item_taobaoke_balance_history_date, formatTitle(info.getTime()));
            holder.setText(R.id.tv_item_taobaoke_balance_history_count, info.getOrderNum());
            holder.setText(R.id.tv_item_taobaoke_balance_history_earning, NumberFormatUtil.formatCountWithUnit(info.getPubShareFee()));
        }
    }

    @Nullable
    private String formatTitle(String time) {
        // A yyyyMM key becomes year 年 month 月, and day or range keys in yyyyMMdd also get 日. Any
        // other type returns null.
        switch (type) {
        case TYPE_MONTH:
            return TimeUtils.date2String(TimeUtils.string2Date(time, "yyyyMM"), "yyyy年MM月");
        case TYPE_DAY:
        case TYPE_RANGE:
            return TimeUtils.date2String(TimeUtils.string2Date(time, "yyyyMMdd"), "yyyy年MM月dd日");
        default:
            return null;
        }
    }

    private void loadHistory() {
        TaoBaoKeRepository.getBalanceHistory(type, time).as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new ApiSingleObserver<List<TaoBaoKeBalanceHistoryInfo>>() {
                @Override
                public void onSuccess(List<TaoBaoKeBalanceHistoryInfo> beans) {
                    // A null response keeps the current rows; only a non-null list replaces them.
                    if (beans != null) {
                        items.clear();
                        items.addAll(beans);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String code) {
                }
            });
    }

    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Reopens the picker at the last chosen date, or at today on first use.
        selectedDate.set(year, month - 1, day);
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // These are only the picker's bounds; Calendar months are 0-based, so 0 and 11 are the
        // first and last months.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);

        // The flags follow pickerview's column order: year, month, day, hour, minute, second. The
        // day column appears only outside monthly mode.
        boolean[] columns = {true, true, this.type != TYPE_MONTH, false, false, false};
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Year, month and day are re-read from the chosen date so the next picker opens
                // there. time is formatted for the current type before that type may change, which
                // works because day and range modes share the yyyyMMdd format.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                month = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                day = Integer.parseInt(TimeUtils.date2String(date, "dd"));
                time = TimeUtils.date2String(date, TaoBaoKeBalanceHistoryActivity.this.type == TYPE_MONTH ? "yyyyMM" : "yyyyMMdd");

                // Any non-monthly pick switches to TYPE_RANGE and stays there, so later row taps
                // pass TYPE_RANGE to the detail screen. Monthly mode never changes type.
                if (TaoBaoKeBalanceHistoryActivity.this.type != TYPE_MONTH) {
                    TaoBaoKeBalanceHistoryActivity.this.type = TYPE_RANGE;
                }
                loadHistory();
            }
        }).setType(columns)
            .setDate(selectedDate)
            .setLineSpacingMultiplier(2f)
            .setContentTextSize(18)
            .setItemVisibleCount(5)
            .setRangDate(startDate, endDate)
            .build()
            .show(false);
    }
}
