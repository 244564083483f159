/*
 * Shows one breakdown of a report as rows, each with an icon, name, amount, share and a progress
 * bar. initView reads the report type, period and cashbook choice from the launching intent and
 * sets the title through updateTitle. initData turns those fields into ReportParams and requests
 * the summary; on success showReport picks the pay or income section matching reportType and hands
 * its total and item list to showPieItems, which rebuilds the rows. Tapping the title opens
 * FilterTimeActivity, whose result updates dateType and the title before the data is requested
 * again.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.BankRepository;
import com.hjq.demo.other.CashbookUserCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ChartDetailPieActivity extends MyActivity {

    /**
     * These view fields are filled in by the generated binding class and set back to null when it
     * unbinds.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chart_detail_pie_amount_type)
    TextView mTvAmountType;
    @BindView(R.id.tv_chart_detail_pie_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_chart_detail_pie)
    LinearLayout mLlPie;

    /**
     * Captured once when the activity is created, and month is 1-based: January gives
     * Calendar.MONTH 0, plus 1, so 1. updateTitle reads these for the lastMonth and lastYear
     * titles, so they don't advance if the screen stays open past a month or year boundary.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Backgrounds for the progress bars, picked by row index modulo 7 in showPieItems, so the
     * eighth row reuses the first entry.
     */
    public static  final  int[] progressBgs = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6,

    };

    /**
     * One display row; every field except progressBg is the string received from the report, and
     * total is the same section total on every row so each bar can be scaled against it.
     */
    class PieItem{
        private String itemName;
        private String amount;
        private String rate;
        private String total;
        private String imgCode;
        private int progressBg;

        public String getAmount()
        {
            return this.amount;
        }
        public int getProgressBg() {return this.progressBg;}
        public String getImgCode() {return this.imgCode;}
        public String getItemName() { return this.itemName;}
        public String getRate() {return this.rate;}
        public String getTotal() {return this.total;}

        public void setAmount(String amount)
        {
            this.amount = amount;
        }
        public void setProgressBg(int progressBg){this.progressBg = progressBg;}
        public void setImgCode(String imgCode){this.imgCode = imgCode;}
        public void setItemName(String itemName){this.itemName = itemName;}
        public void setRate(String rate){this.rate = rate;}
        public void setTotal(String total){this.total = total;}
    }

    /**
     * Rows of the latest rendered section; cleared at the start of both showReport and
     * showPieItems, so a reload never appends to old rows.
     */
    private ArrayList<PieItem> items = new ArrayList<>();

    /**
     * Query state shared by updateTitle and initData: dateType selects the period, and beginDate
     * and endDate are sent only when dateType is custom.
     */
    private String dateType;
    private String reportType;
    private long beginDate;
    private long endDate;
    private ArrayList<Integer> cashbookIds;
    private boolean allCashbook;

    @OnClick(R.id.ll_title)
    public void OnClick(View view) {
        // Passes the current dateType and title text to FilterTimeActivity; a result with null
        // data leaves every field and view as it was.
        if (view.getId() == R.id.ll_title) {
            Intent intent = new Intent(this, FilterTimeActivity.class);
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null) {
                        dateType = data.getStringExtra("value");
                        // updateTitle must run before initData because, for custom, it is what
                        // rewrites beginDate and endDate from the returned name.
                        updateTitle(dateType,data.getStringExtra("name"));
                        initData();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_pie;
    }


    @Override
    protected void initView() {
        // Missing extras give null strings, 0 for both dates, null cashbookIds and false for
        // allCashbook; reportType must be non-null because showReport calls equals on it.
        reportType = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        String name = getIntent().getStringExtra("name");
        beginDate = getIntent().getLongExtra("first",0);
        endDate = getIntent().getLongExtra("second", 0);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);
        updateTitle(dateType,name);
    }

    /**
     * Maps dateType to title text; null and all both show 全部, and a type matching no branch leaves
     * the title unchanged. Only the custom branch changes state, by reparsing beginDate and
     * endDate from name.
     */
    private void updateTitle(String type,String name) {
        String date = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        // This local string shadows the year field: the year branch shows it, while lastMonth and
        // lastYear use the int field through this.year.
        String year = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));

        if (type == null || "all".equals(type)) {
            mTvTitle.setText("全部");
        } else if ("today".equals(type)) {
            mTvTitle.setText(date);
        }else if("yesterday".equals(type)){
            // 86400 * 1000 ms is one day, so this formats the current time moved back one day.
            mTvTitle.setText(TimeUtils.millis2String(TimeUtils.getNowMills() - 86400 * 1000l, "yyyy/MM/dd"));
        }else if("lastThree".equals(type)){
            // Range titles join a start date from DateHelper2, with offsets -2, -6 or -29, to
            // today's date with a hyphen.
            String lastThree = DateHelper2.getDateStringOffset(-2) +"-"+ date;
            mTvTitle.setText(lastThree);
        }else if("lastSeven".equals(type)){
            String lastSeven = DateHelper2.getDateStringOffset(-6) +"-"+ date;
            mTvTitle.setText(lastSeven);
        }else if("lastThirty".equals(type)) {
            String lastThirty = DateHelper2.getDateStringOffset(-29) +"-"+ date;
            mTvTitle.setText(lastThirty);
        }else if("week".equals(type)){
            String startDate = TimeUtils.date2String(DateHelper2.getMondayOfWeek(TimeUtils.getNowDate()),"yyyy/MM/dd");
            String endDate = TimeUtils.date2String(DateHelper2.getSundayOfWeek(TimeUtils.getNowDate()),"yyyy/MM/dd");
            String week = startDate + "-" + endDate;
            mTvTitle.setText(week);
        }else if("lastWeek".equals(type)) {
            String startDate = TimeUtils.date2String(DateHelper2.getWeekStartDate(TimeUtils.getNowDate()),"yyyy/MM/dd");
            String endDate = TimeUtils.date2String(DateHelper2.getWeekEndDate(TimeUtils.getNowDate()),"yyyy/MM/dd");
            String lastWeek = startDate + "-" + endDate;
            mTvTitle.setText(lastWeek);
        }else if("month".equals(type)) {
            mTvTitle.setText("本月");
        } else if ("lastMonth".equals(type)) {
            // In January lastMonthNum is 0, so the title becomes the previous year followed by
            // /12; in May it is 4, padded to /04; from November it has two digits and needs no
            // padding.
            int lastMonthNum = month - 1;
            if(lastMonthNum == 0) {
                mTvTitle.setText(this.year - 1 + "/12");
            }else if (lastMonthNum < 10) {
                mTvTitle.setText(this.year + "/0" + lastMonthNum );
            } else {
                mTvTitle.setText(this.year +"/"+ lastMonthNum);
            }
        }else if("quarter".equals(type)) {
            String startDate = TimeUtils.date2String(DateHelper.getQuarterStartDateOf(TimeUtils.getNowDate()),"yyyy/MM");
            String endDate = TimeUtils.date2String(DateHelper.getQuarterEndDateOf(TimeUtils.getNowDate()),"yyyy/MM");
            String month = startDate + "-" + endDate;
            mTvTitle.setText(month);
        }else if("lastQuarter".equals(type)) {
            String startDate = TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()),"yyyy/MM");
            String endDate = TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()),"yyyy/MM");
            String lastQuarter = startDate + "-" + endDate;
            mTvTitle.setText(lastQuarter);
        }else if("year".equals(type)) {
            mTvTitle.setText(year);
        }else if("lastYear".equals(type)) {
            mTvTitle.setText(String.valueOf(this.year - 1));
        }else if("custom".equals(type)) {
            // name must look like start - end with each date as yyyy/MM/dd, so splitting on the
            // hyphen yields at least two parts; otherwise indexing [1] throws. Start gets 00:00:00
            // and end 23:59:59, so both days are fully included.
            mTvTitle.setText(name);
            String start = name.split("-")[0].trim();
            String end = name.split("-")[1].trim();
            beginDate = TimeUtils.string2Millis(start + " 00:00:00","yyyy/MM/dd HH:mm:ss");
            endDate = TimeUtils.string2Millis(end + " 23:59:59","yyyy/MM/dd HH:mm:ss");
        }
    }

    @Override
    protected void initData() {
        // 没有网络的情况下显示错误布局并且不会执行后面的代码
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        ReportParams reportParams = new ReportParams();
        // Explicit ids win; with none and allCashbook false, the request is scoped to the current
        // cashbook alone, e.g. an empty list sends a one-element list holding its id. With none
        // and allCashbook true, no id list is set and only isAll marks the scope.
        if(cashbookIds == null || cashbookIds.size() == 0) {
            if (!allCashbook) {
                ArrayList<Integer> cashbooks = new ArrayList<Integer>();
                cashbooks.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
                reportParams.setCashbookIdList(cashbooks);
            }
        }else {
            reportParams.setCashbookIdList(cashbookIds);
        }

        // isAll = 1 is sent whenever allCashbook is true, even alongside explicit ids.
        if (allCashbook) {
            reportParams.setIsAll(1);
        }

        reportParams.setDateType(dateType);
        if("custom".equals(dateType)){
            reportParams.setBeginDate(beginDate);
            reportParams.setEndDate(endDate);
        }

        // The summary is requested for this single report type, whose section showReport reads
        // afterwards.
        List<String> reportTypeList = new ArrayList<>();
        reportTypeList.add(reportType);
        reportParams.setReportTypeList(reportTypeList);

        ReportRequests.getReportSummary(reportParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(
                        new ApiSingleObserver<ReportEntity>() {
                            @Override
                            public void onFailure(String msg) {
                                showError();
                            }

                            @Override
                            public void onSuccess(ReportEntity report) {
                                // A null body is shown as the empty state rather than as a
                                // failure.
                                if(report == null){
                                    showEmpty();
                                    return;
                                }

                                showReport(report);

                                showComplete();
                            }
                        });
    }

    /**
     * Every branch follows one pattern: pay types label the total 总支出 and use totalPay with
     * payItemList, income types label it 总收入 and use totalIncome with incomeItemList, and a null
     * section shows the empty state. A type matching no branch updates no view.
     */
    private void showReport(ReportEntity report) {
        items.clear();
        if (reportType.equals("bigCategoryPay")){
            if(report.getBigCategoryPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getBigCategoryPay().getTotalPay()));
                showPieItems(report.getBigCategoryPay().getTotalPay(),report.getBigCategoryPay().getPayItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("smallCategoryPay")){
            if(report.getSmallCategoryPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getSmallCategoryPay().getTotalPay()));
                showPieItems(report.getSmallCategoryPay().getTotalPay(),report.getSmallCategoryPay().getPayItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("accountPay")) {
            if (report.getAccountPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getAccountPay().getTotalPay()));
                showPieItems(report.getAccountPay().getTotalPay(), report.getAccountPay().getPayItemList());
            } else {
                showEmpty();
            }
        }else if(reportType.equals("memberPay")) {
            if (report.getMemberPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getMemberPay().getTotalPay()));
                showPieItems(report.getMemberPay().getTotalPay(),report.getMemberPay().getPayItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("smallCategoryIncome")){
            if(report.getCategoryIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getCategoryIncome().getTotalIncome()));
                showPieItems(report.getCategoryIncome().getTotalIncome(),report.getCategoryIncome().getIncomeItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("accountIncome")) {
            if (report.getAccountIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getAccountIncome().getTotalIncome()));
                showPieItems(report.getAccountIncome().getTotalIncome(), report.getAccountIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        }else if(reportType.equals("memberIncome")) {
            if (report.getMemberIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getMemberIncome().getTotalIncome()));
                showPieItems(report.getMemberIncome().getTotalIncome(),report.getMemberIncome().getIncomeItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("bigCategoryIncome")) {
            if (report.getBigCategoryIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getBigCategoryIncome().getTotalIncome()));
                showPieItems(report.getBigCategoryIncome().getTotalIncome(),report.getBigCategoryIncome().getIncomeItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("platformPay")) {
            if (report.getPlatformPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getPlatformPay().getTotalPay()));
                showPieItems(report.getPlatformPay().getTotalPay(),report.getPlatformPay().getPayItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("platformIncome")) {
            if (report.getPlatformIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(report.getPlatformIncome().getTotalIncome()));
                showPieItems(report.getPlatformIncome().getTotalIncome(),report.getPlatformIncome().getIncomeItemList());
            }else {
                showEmpty();
            }
        }else if(reportType.equals("taskOrderNum")) {

        }else if(reportType.equals("platformOrderNum")) {

        }
    }

    /**
     * Builds rows in list order, then replaces all child views of mLlPie with one inflated row per
     * item; data must be non-null, and an empty list leaves the container empty.
     */
    private void showPieItems(String total, List<ReportEntity.ItemList> data) {
        this.items.clear();
        for (int i = 0; i < data.size(); ++i) {
            ReportEntity.ItemList item = data.get(i);
            PieItem pieItem = new PieItem();
            pieItem.setAmount(item.getAmount());
            pieItem.setItemName(item.getItemName());
            pieItem.setRate(item.getRate());
            pieItem.setTotal(total);
            pieItem.setImgCode(item.getImgCode());
            // Rows 0 to 6 take entries 0 to 6, and row 7 wraps back to entry 0.
            pieItem.setProgressBg(progressBgs[i % 7]);
            this.items.add(pieItem);
        }
        mLlPie.removeAllViews();
        for (PieItem item : this.items) {
            View view = getLayoutInflater().inflate(R.layout.item_chart_detail_pie, null);
            ImageView imgIcon = view.findViewById(R.id.iv_item_chart_detail_pie);
            TextView tvLetter = view.findViewById(R.id.tv_item_chart_detail_pie);
            TextView tvName = view.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView tvAmount = view.findViewById(R.id.tv_item_chart_detail_pie_num);
            TextView tvRate = view.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar pb = view.findViewById(R.id.pb_item_chart_detail_pie);

            // An empty imgCode skips icon setup, leaving the icon views as the row layout inflated
            // them.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if (reportType.equals("memberPay") || reportType.equals("memberIncome")) {
                    // For member reports the code is checked against the bank codes: known codes
                    // resolve to the drawable named by the lowercase code, others fall back to
                    // tx7.
                    if (BankRepository.getSupportedCodes().contains(item.getImgCode())) {
                        imgIcon.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", this.getPackageName()));
                    } else {
                        imgIcon.setImageResource(R.drawable.tx7);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getImgCode())) {
                        // The bigCategory code shows the item name in the text view in place of an
                        // icon; any other code resolves to the drawable named by the lowercase
                        // code.
                        if("bigCategory".equals(item.getImgCode())){
                            imgIcon.setVisibility(View.GONE);
                            tvLetter.setVisibility(View.VISIBLE);
                            tvLetter.setText(item.getItemName());
                        }else {
                            imgIcon.setVisibility(View.VISIBLE);
                            tvLetter.setVisibility(View.GONE);
                            imgIcon.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", this.getPackageName()));
                        }
                    } else {
                        imgIcon.setVisibility(View.VISIBLE);
                        tvLetter.setVisibility(View.GONE);
                        imgIcon.setImageResource(R.drawable.bigcategory);
                    }
                }
            }

            tvName.setText(item.getItemName());
            tvAmount.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
            tvRate.setText(item.getRate());
            pb.setProgressDrawable(getResources().getDrawable(item.getProgressBg()));
            // The bar scale uses the whole parts of the numeric strings: total "250.80" and amount
            // "62.5" give max 250 and progress 62. Both must parse as doubles or Double.valueOf
            // throws.
            pb.setMax(Double.valueOf(item.getTotal()).intValue());
            pb.setProgress(Double.valueOf(item.getAmount()).intValue());

            mLlPie.addView(view);
        }
    }
}
