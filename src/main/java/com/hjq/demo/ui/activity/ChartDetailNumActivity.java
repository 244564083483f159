/*
 * Shows a breakdown of order counts as a list of progress bars for a chosen date range, fetched
 * from the report service. initView reads the launch extras and calls updateDateRange, which turns
 * a date-type key into the title text and, for custom ranges, into beginDate and endDate. initData
 * then builds a ReportParams from that shared state and requests one report type. On success,
 * bindReportEntity converts the response into accountItems and hands them to renderProgressList
 * (per-account view, when isAccount is set) or renderAccountItems (per task type or per platform).
 * Tapping the title reopens the range picker, and its result reruns updateDateRange followed by
 * initData.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ChartAccountItem;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ChartDetailNumActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chart_detail_num_ps)
    TextView mTvNumPs;
    @BindView(R.id.ll_chart_num)
    LinearLayout mLlNum;
    /**
     * Captured once when the activity is created; lastMonth labels are derived from these, so they
     * do not change if the month rolls over while the activity stays open.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from 0, so the +1 makes this 1 for January through 12 for December,
     * which the lastMonth arithmetic relies on.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1; // 获取当前月份

    /**
     * Read from the user cache once at construction; when false, platform rows show their name in
     * place of an icon.
     */
    public volatile boolean imageEnabled = CashbookUserCache.getInstance().isPlatformIconShow();

    /**
     * Row colours, picked by row index modulo 7; the last drawable appears twice, so rows 5 and 6
     * share a colour, and row 7 wraps back to the first.
     */
    public static final int[] progressBgs = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6};

    private String reportType;
    private String accountType;
    private boolean isAccount;
    private String dateType;
    private String dateName;
    /**
     * Only meaningful for the custom range: updateDateRange overwrites both from the custom name,
     * and initData sends them only when dateType is custom.
     */
    private long beginDate;
    private long endDate;
    /**
     * When non-empty, sent as-is and takes precedence over the current-cashbook default in
     * initData.
     */
    private ArrayList<Integer> cashbookIdList; // 选择的账本id
    private boolean isAllCashbook;

    /**
     * Rebuilt by bindReportEntity on each response and read by initData to choose between the
     * empty and complete states.
     */
    private ArrayList<ChartAccountItem> accountItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_num;
    }

    @Override
    protected void initView() {
        // These extras define what the screen reports: which report type, whether to show one task
        // type's accounts, the date range and which cashbooks.
        reportType = getIntent().getStringExtra("type");
        accountType = getIntent().getStringExtra("accountType");
        isAccount = getIntent().getBooleanExtra("isAccount", false);
        dateType = getIntent().getStringExtra("dateType");
        dateName = getIntent().getStringExtra("name");
        beginDate = getIntent().getLongExtra("first",0);
        endDate = getIntent().getLongExtra("second",0);
        cashbookIdList = getIntent().getIntegerArrayListExtra("cashbook");
        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook",false);

        // Sets the title and, for a custom range, replaces beginDate and endDate with values
        // parsed from the name.
        updateDateRange(dateType, dateName);
    }

    /**
     * Maps the date-type key to the label stored in dateName and shown in the title; only the
     * custom key also changes beginDate and endDate, and an unknown key leaves dateName unchanged,
     * so the title keeps the previous label.
     */
    private void updateDateRange(String keyCode, String name) {
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        String year = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        // A missing key is treated like all.
        if (keyCode == null || "all".equals(keyCode)) {
            dateName = "全部";
            this.mTvTitle.setText("全部");
        } else if ("today".equals(keyCode)) {
            dateName = today;
            this.mTvTitle.setText(today);
        } else if ("yesterday".equals(keyCode)) {
            // Subtracts one day in milliseconds (86,400,000) from now and formats the result as a
            // date.
            dateName = TimeUtils.millis2String(TimeUtils.getNowMills() - 24 * 60 * 60 * 1000, "yyyy/MM/dd");
        } else if ("lastThree".equals(keyCode)) {
            // Offset -2 plus today gives a three-day span that includes today; the seven- and
            // thirty-day keys below use -6 and -29 the same way.
            dateName = DateHelper2.getDateStringOffset(-2) + "-" + today;
        } else if ("lastSeven".equals(keyCode)) {
            dateName = DateHelper2.getDateStringOffset(-6) + "-" + today;
        } else if ("lastThirty".equals(keyCode)) {
            dateName = DateHelper2.getDateStringOffset(-29) + "-" + today;
        } else if ("week".equals(keyCode)) {
            String format = "yyyy/MM/dd";
            dateName = TimeUtils.date2String(DateHelper2.getMondayOfWeek(TimeUtils.getNowDate()), format) + "-"
                    + TimeUtils.date2String(DateHelper2.getSundayOfWeek(TimeUtils.getNowDate()), format);
        } else if ("lastWeek".equals(keyCode)) {
            String format = "yyyy/MM/dd";
            dateName = TimeUtils.date2String(DateHelper2.getWeekStartDate(TimeUtils.getNowDate()), format) + "-"
                    + TimeUtils.date2String(DateHelper2.getWeekEndDate(TimeUtils.getNowDate()), format);
        } else if ("month".equals(keyCode)) {
            dateName = "本月";
        } else if ("lastMonth".equals(keyCode)) {
            // currentMonth is 1-based, so 0 here means the current month is January: currentMonth
            // 1 gives the previous year followed by /12, while currentMonth 3 gives month 2 and,
            // padded, the current year followed by /02.
            int month = currentMonth -1;
            if (month == 0){
                dateName = currentYear - 1 + "/12";
            }else {
                // Pads single-digit months to two digits so the label keeps the yyyy/MM shape.
                if (month < 10) {
                    dateName = currentYear + "/0" + month;

                } else {
                    dateName = currentYear + "/" + month;
                }
            }
        } else if ("quarter".equals(keyCode)) {
            // Quarter labels are shown at month precision, from the start month to the end month.
            dateName = TimeUtils.date2String(DateHelper.getQuarterStartDateOf(TimeUtils.getNowDate()),"yyyy/MM") + "-"
                    + TimeUtils.date2String(DateHelper.getQuarterEndDateOf(TimeUtils.getNowDate()),"yyyy/MM");

        } else if ("lastQuarter".equals(keyCode)) {
            dateName = TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()),"yyyy/MM") + "-"
                    + TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()),"yyyy/MM");
        } else if ("year".equals(keyCode)) {
            dateName = year;
        } else if ("lastYear".equals(keyCode)) {
            dateName = String.valueOf(currentYear - 1);
        } else if ("custom".equals(keyCode)) {
            dateName = name;
            // The name is expected as two yyyy/MM/dd dates joined by a dash; the slash-separated
            // dates themselves contain no dash, so parts 0 and 1 are the two ends of the range.
            String first = name.split("-")[0].trim();
            String second = name.split("-")[1].trim();
            // Widens the range to whole days: the start at midnight and the end at 23:59:59.
            beginDate = TimeUtils.string2Millis(first + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
            endDate = TimeUtils.string2Millis(second + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
        }
        // Sets the title for every branch, including those that only changed dateName.
        this.mTvTitle.setText(dateName);
    }

    /**
     * Opens the time filter, passing the current key and title so it can show the current choice.
     */
    @OnClick({R.id.ll_title})
    public void OnClick(View view) {
        if (view.getId() == R.id.ll_title) {
            Intent intent = new Intent(this, FilterTimeActivity.class);
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // With no result data the current range and list are kept.
                    if (data != null) {
                        dateType = data.getStringExtra("value");
                        String date = data.getStringExtra("name");

                        // The range is recomputed before reloading so the request uses the new
                        // dateType and, for custom, the new bounds.
                        updateDateRange(dateType, date);
                        initData();
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

        // Without a connection no request is made and the error state is shown.
        if (!NetworkUtils.isConnected()){
            showError();
            return;
        }

        ReportParams params = new ReportParams();

        // Cashbook selection: an explicit list wins; otherwise, unless all cashbooks are
        // requested, the current cashbook alone is used. When isAllCashbook is set and no list is
        // given, no id list is sent, only the isAll flag.
        if (cashbookIdList != null && cashbookIdList.size() != 0){
            params.setCashbookIdList(cashbookIdList);
        }else {
            if (!isAllCashbook){
                // 默认当前账本
                ArrayList<Integer> cashbookList = new ArrayList<>();
                cashbookList.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
                params.setCashbookIdList(cashbookList);
            }
        }

        if (isAllCashbook){
            params.setIsAll(1); // 全部账本
        }

        params.setDateType(dateType);
        // Only custom ranges send explicit bounds; other keys are passed as dateType alone.
        if ("custom".equals(dateType)){
            params.setBeginDate(beginDate);
            params.setEndDate(endDate);
        }

        // Requests a single report type, the one this screen was opened for.
        List<String> reportTypes = new ArrayList<>();
        reportTypes.add(reportType);
        params.setReportTypeList(reportTypes);

        // The observer's callbacks choose the final view state: failure shows the error, a null
        // body or a bind that yields no rows shows empty, otherwise complete.
        ReportRequests.getReport(params).as(RxLifecycleUtils.bindUntilDestroy(ChartDetailNumActivity.this)).subscribe(new ApiSingleObserver<ReportEntity>() {
            @Override
            public void onFailure(String errMsg) {
                showError();
            }

            @Override
            public void onSuccess(ReportEntity data) {
                if (data == null){
                    showEmpty();
                }else {
                    bindReportEntity(data);
                    if (accountItems.isEmpty()){
                        showEmpty();
                    }else {
                        showComplete();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds accountItems from the response and renders them; in each branch a row's progress
     * maximum is the report's total, so bars show each row's share, e.g. a count of 5 against a
     * total of 20 fills a quarter of the bar.
     */
    private void bindReportEntity(ReportEntity data) {
        if (isAccount){
            accountItems.clear();
            if (data == null || data.getTaskOrderNum() == null) return;
            // Only item groups whose task type code equals accountType are used; their per-account
            // entries become rows, and the summary text shows that group's count.
            for (ReportEntity.taskOrderNum.ItemVosBean itemVosBean : data.getTaskOrderNum().getItemVos()) {
                if (accountType.equals(itemVosBean.getTaskTypeCode())){
                    mTvNumPs.setText(String.format("本项数据共%d条",itemVosBean.getNum()));
                    // The colour index restarts at 0 for each matching group.
                    int i = 0;
                    for (ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean taskNumItemVo : itemVosBean.getAccountNumItemVos()) {
                        ChartAccountItem item = new ChartAccountItem();
                        item.setName(taskNumItemVo.getAccountCode());
                        item.setProgressMax(data.getTaskOrderNum().getTotalNum());
                        item.setNum(taskNumItemVo.getNum());
                        item.setDrawable(progressBgs[i % progressBgs.length]);
                        accountItems.add(item);
                        i++;
                    }
                }
            }
            renderProgressList();
        }else {
            // In the per-type and per-platform views the summary line is hidden, though its text
            // is still set below.
            mTvNumPs.setVisibility(View.GONE);
            if(reportType.equals("taskOrderNum")){
                if (data == null || data.getTaskOrderNum() == null) {
                    showEmpty();
                    return;
                }
                mTvNumPs.setText(String.format("本项数据共%d条",data.getTaskOrderNum().getTotalNum()));

                accountItems.clear();

                for (int i = 0; i < data.getTaskOrderNum().getItemVos().size(); i++){
                    ReportEntity.taskOrderNum.ItemVosBean taskNumItemVo = data.getTaskOrderNum().getItemVos().get(i);
                    ChartAccountItem item = new ChartAccountItem();
                    item.setName(taskNumItemVo.getTaskTypeName());
                    item.setProgressMax(data.getTaskOrderNum().getTotalNum());
                    item.setNum(taskNumItemVo.getNum());
                    item.setDrawable(progressBgs[i % progressBgs.length]);
                    item.setCode(taskNumItemVo.getTaskTypeCode());
                    item.setImgCode(taskNumItemVo.getImgCode());
                    accountItems.add(item);
                }
                // false: rows are task types, so tapping passes the code as taskType and the icon
                // setting is not applied.
                renderAccountItems(false);

            }else if(reportType.equals("platformOrderNum")){
                if (data == null || data.getPlatformOrderNum() == null) {
                    return;
                }
                mTvNumPs.setText(String.format("本项数据共%d条",data.getPlatformOrderNum().getTotalNum()));

                accountItems.clear();

                for (int i = 0; i < data.getPlatformOrderNum().getItemVos().size(); i++){
                    ReportEntity.platformOrderNum.ItemVosBean taskNumItemVo = data.getPlatformOrderNum().getItemVos().get(i);
                    ChartAccountItem item = new ChartAccountItem();
                    item.setName(taskNumItemVo.getPlatformName());
                    item.setProgressMax(data.getPlatformOrderNum().getTotalNum());
                    item.setNum(taskNumItemVo.getNum());
                    item.setDrawable(progressBgs[i % progressBgs.length]);
                    item.setCode(taskNumItemVo.getPlatformCode());
                    item.setImgCode(taskNumItemVo.getImgCode());
                    accountItems.add(item);
                }
                // true: rows are platforms, so icons follow imageEnabled and tapping passes the
                // code as code.
                renderAccountItems(true);
            }else {
                // Any other report type has no row mapping.
                showEmpty();
            }
        }
    }

    /**
     * Used for the per-account view: plain rows with name, count and bar, with no icon and no
     * click action.
     */
    private void renderProgressList() {
        mLlNum.removeAllViews(); // 清空所有子视图

        for (ChartAccountItem item : accountItems) {
            // Inflated without a parent; the row is attached by addView at the end of the loop.
            View view = getLayoutInflater().inflate(R.layout.item_fragment_chart_account, null);

            TextView tvName = view.findViewById(R.id.tv_item_fragment_chart_account_name);
            ProgressBar pb = view.findViewById(R.id.pb_item_fragment_chart_account);
            TextView tvNum = view.findViewById(R.id.tv_item_fragment_chart_account_num);

            tvName.setText(item.getName());
            tvNum.setText(String.valueOf(item.getNum()));
            pb.setProgressDrawable(getResources().getDrawable(item.getDrawable()));
            pb.setMax(item.getProgressMax());
            pb.setProgress(item.getNum());

            mLlNum.addView(view);
        }
    }

    /**
     * Builds one clickable row per item with an icon or a text badge, then the name, count and
     * bar; isImg marks platform rows.
     */
    private void renderAccountItems(boolean isImg){
        mLlNum.removeAllViews(); // 清空所有子视图

        for (ChartAccountItem item : accountItems) {
            View view = getLayoutInflater().inflate(R.layout.item_fragment_chart_number, null);

            CircleImageView ivAccount = view.findViewById(R.id.iv_item_fragment_chart_account);
            TextView tvAccount = view.findViewById(R.id.tv_item_fragment_chart_account);
            TextView tvName = view.findViewById(R.id.tv_item_fragment_chart_account_name);
            ProgressBar pb = view.findViewById(R.id.pb_item_fragment_chart_account);
            TextView tvNum = view.findViewById(R.id.tv_item_fragment_chart_account_num);

            // For platform rows with icons turned off, the name is shown as text instead of an
            // image.
            if (isImg && !imageEnabled){
                ivAccount.setVisibility(View.GONE);
                tvAccount.setVisibility(View.VISIBLE);
                tvAccount.setText(item.getName());
            }else {
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    // The bigCategory code shows the name as text; any other code is looked up as
                    // a drawable of the same name in lower case.
                    if ("bigCategory".equals(item.getImgCode())) {
                        ivAccount.setVisibility(View.GONE);
                        tvAccount.setVisibility(View.VISIBLE);
                        tvAccount.setText(item.getName());
                    } else {
                        ivAccount.setVisibility(View.VISIBLE);
                        tvAccount.setVisibility(View.GONE);
                        // getIdentifier returns 0 when no drawable has that name.
                        int drawableResId = getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName());
                        ivAccount.setImageResource(drawableResId);
                    }
                } else {
                    // Rows without an image code fall back to the default bigcategory drawable.
                    ivAccount.setVisibility(View.VISIBLE);
                    tvAccount.setVisibility(View.GONE);
                    ivAccount.setImageResource(R.drawable.bigcategory);
                }
            }

            tvName.setText(item.getName());
            tvNum.setText(String.valueOf(item.getNum()));
            pb.setProgressDrawable(getResources().getDrawable(item.getDrawable()));
            pb.setMax(item.getProgressMax());
            pb.setProgress(item.getNum());

            // The listener captures this row's item and isImg, but reads dateType and dateName
            // when tapped, so it follows the latest chosen range.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Detail records are not opened when the report spans all cashbooks.
                    if (isAllCashbook){
                        return;
                    }

                    Intent intent = new Intent(ChartDetailNumActivity.this, RecordDetailFromChartActivity.class);
                    intent.putExtra("dateType",dateType);
                    intent.putExtra("dateName",dateName);
                    if (isImg){
                        intent.putExtra("code",item.getCode());
                    }else {
                        intent.putExtra("taskType",item.getCode());
                    }
                    startActivity(intent);
                }
            });
            mLlNum.addView(view);
        }
    }
}
