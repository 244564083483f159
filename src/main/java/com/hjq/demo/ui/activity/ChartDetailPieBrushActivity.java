/*
 * Shows one report (expense or income, chosen by the "type" extra) as a list of item rows, each
 * with an icon, amounts, a share text and a progress bar. initView reads the filter from the
 * intent and applyDateRange turns the date preset into the title text, and for "custom" also into
 * start and end times. initData builds ReportParams from these fields and requests the report;
 * showReport picks the matching section and showPieItems rebuilds the rows. The fields dateType,
 * dateName, startTime and endTime are shared: a title tap (through FilterTimeActivity) or a
 * RecordUpdateEvent changes or re-reads them and calls initData again. Row taps pass the current
 * date fields on to RecordDetailFromChartActivity.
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
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.model.api.ReportRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报表明细
 */
public final class ChartDetailPieBrushActivity extends MyActivity {

    /**
     * dateType drives both the title and the request; dateName is the displayed title and is
     * forwarded on row taps; type must be non-null, since showReport calls type.equals on it.
     */
    private String dateType, dateName, type;
    /**
     * Start and end times are sent only when dateType is "custom"; for that case applyDateRange
     * overwrites the intent values.
     */
    private long startTime, endTime;
    /**
     * Explicit cashbook ids from the intent; may be null, in which case initData falls back to the
     * current cashbook unless allCashbooks is set.
     */
    private ArrayList<Integer> cashbookIds;
    private boolean allCashbooks;

    /**
     * 颜色资源列表
     */
    public static final int[] progressDrawables = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6
    };

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chart_detail_pie_amount_type)
    TextView mTvAmountType;
    @BindView(R.id.tv_chart_detail_pie_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_chart_detail_pie)
    LinearLayout mLlPie;

    /**
     * Calendar.MONTH is zero-based, so one is added to get months 1 to 12; both values are taken
     * once, when the activity is created.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;

    /**
     * Rebuilt from scratch on every showPieItems call.
     */
    private ArrayList<PieItem> pieItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_pie;
    }

    @Override
    protected void initView() {
        // Missing long extras default to 0 and the boolean to false.
        type = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        dateName = getIntent().getStringExtra("name");
        startTime = getIntent().getLongExtra("first", 0);
        endTime = getIntent().getLongExtra("second", 0);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbooks = getIntent().getBooleanExtra("isAllCashbook", false);
        //显示日期
        applyDateRange(dateType, dateName);
    }

    /**
     * Sets dateName and the title for a preset. Each branch computes a display string only, except
     * "custom", which also parses the range into startTime and endTime. A dateType that matches no
     * branch keeps the previous dateName (at start, the "name" extra).
     */
    private void applyDateRange(String dateType, String name) {
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        String currentYears = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        // A null preset is shown as the whole range, the same as "all".
        if(dateType==null || "all".equals(dateType)) {
            dateName = "全部";
            mTvTitle.setText("全部");
        }else if("today".equals(dateType)){
            dateName = today;
            mTvTitle.setText(dateName);
        }else if("yesterday".equals(dateType)){
            // 86400000 ms is 24 hours, so this formats the date one day before now.
            dateName = TimeUtils.millis2String(TimeUtils.getNowMills()-86400000, "yyyy/MM/dd");
        }else if("lastThree".equals(dateType)){
            // An offset of -2 together with today gives three calendar days inclusive; -6 and -29
            // below give seven and thirty.
            dateName = DateHelper2.getDateStringOffset(-2)+"-"+today;
        }else if("lastSeven".equals(dateType)){
            dateName = DateHelper2.getDateStringOffset(-6)+"-"+today;
        }else if("lastThirty".equals(dateType)){
            dateName = DateHelper2.getDateStringOffset(-29)+"-"+today;
        }else if("week".equals(dateType)){
            dateName = TimeUtils.date2String(DateHelper2.getMondayOfWeek(TimeUtils.getNowDate()), "yyyy/MM/dd")+"-"+TimeUtils.date2String(DateHelper2.getSundayOfWeek(TimeUtils.getNowDate()), "yyyy/MM/dd");
        }else if("lastWeek".equals(dateType)){
            dateName = TimeUtils.date2String(DateHelper2.getWeekStartDate(TimeUtils.getNowDate()), "yyyy/MM/dd")+"-"+TimeUtils.date2String(DateHelper2.getWeekEndDate(TimeUtils.getNowDate()), "yyyy/MM/dd");
        }else if("month".equals(dateType)){
            dateName = "本月";
        }else if("lastMonth".equals(dateType)){
            // Example: currentMonth 3 gives month 2 and "year/02"; currentMonth 1 gives month 0,
            // which wraps to the previous year and "/12".
            int month = currentMonth - 1;
            if(month == 0){
                dateName = (currentYear-1)+"/"+"12";
            }else{
                if(month < 10){
                    dateName = currentYear+"/"+"0"+month;
                }else{
                    dateName = currentYear+"/"+month;
                }
            }
        }else if("quarter".equals(dateType)){
            dateName = TimeUtils.date2String(DateHelper.getQuarterStartDateOf(TimeUtils.getNowDate()), "yyyy/MM")+"-"+TimeUtils.date2String(DateHelper.getQuarterEndDateOf(TimeUtils.getNowDate()), "yyyy/MM");
        }else if("lastQuarter".equals(dateType)){
            dateName = TimeUtils.date2String(DateHelper.getQuarterStartOf(TimeUtils.getNowDate()), "yyyy/MM")+"-"+TimeUtils.date2String(DateHelper.getQuarterEndOf(TimeUtils.getNowDate()), "yyyy/MM");
        }
        else if("year".equals(dateType)){
            dateName = currentYears;
        }else if("lastYear".equals(dateType)){
            dateName =  String.valueOf(currentYear-1);
        }else if("custom".equals(dateType)){
            // Precondition: name must look like "yyyy/MM/dd - yyyy/MM/dd"; both sides are trimmed
            // and split on the first "-".
            dateName = name;
            String[] split = dateName.split("-");
            String start = split[0].trim();
            String end = split[1].trim();
            // The start is set to the beginning of its day and the end to 23:59:59, so the whole
            // end day is included.
            startTime = TimeUtils.string2Millis(start + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(end + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
        }
        mTvTitle.setText(dateName);
    }

    /**
     * Copies each server item into a PieItem, attaching the shared grandTotal and a color
     * drawable, then replaces every row view in mLlPie with freshly inflated ones.
     */
    private void showPieItems(String grandTotal, List<ReportEntity.ItemList> itemLists) {
        pieItems.clear();
        for (int i = 0; i < itemLists.size(); i++) {
            ReportEntity.ItemList data = itemLists.get(i);
            PieItem item = new PieItem();
            item.setTotalAmount(data.getTotalAmount());
            item.setAmount(data.getAmount());
            item.setOutstandingAmount(data.getOutstandingAmount());
            item.setItemName(data.getItemName());
            item.setItemCode(data.getItemCode());
            item.setRate(data.getRate());
            item.setGrandTotal(grandTotal);
            item.setImgCode(data.getImgCode());
            // Colors cycle through the seven array entries by index: item 0 takes entry 0, item 8
            // takes entry 1.
            item.setColorRes(progressDrawables[i % 7]);
            pieItems.add(item);
        }

        // Clearing first keeps a reload from stacking a second set of rows under the old ones.
        mLlPie.removeAllViews();
        for (PieItem item : pieItems) {
            View view = getLayoutInflater().inflate(R.layout.item_chart_detail_pie_brush, null);
            ImageView iconIv = view.findViewById(R.id.iv_item_chart_detail_pie);
            TextView shortcutTv = view.findViewById(R.id.tv_item_chart_detail_pie);
            TextView nameTv = view.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView backTv = view.findViewById(R.id.tv_item_chart_detail_pie_brush_back);
            TextView unbackTv = view.findViewById(R.id.tv_item_chart_detail_pie_brush_unback);
            TextView percentTv = view.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar progressBar = view.findViewById(R.id.pb_item_chart_detail_pie);

            // An empty imgCode shows the default bigcategory image. The code "bigCategory" shows
            // the item name as text in place of an image. Any other code is looked up as a
            // drawable of that name.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if ("bigCategory".equals(item.getImgCode())) {
                    iconIv.setVisibility(View.GONE);
                    shortcutTv.setVisibility(View.VISIBLE);
                    shortcutTv.setText(item.getItemName());
                } else {
                    iconIv.setVisibility(View.VISIBLE);
                    shortcutTv.setVisibility(View.GONE);

                    // The code is lowercased because Android resource names are lowercase.
                    int drawableId = getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName());
                    iconIv.setImageResource(drawableId);
                }
            } else {
                iconIv.setVisibility(View.VISIBLE);
                shortcutTv.setVisibility(View.GONE);

                iconIv.setImageResource(R.drawable.bigcategory);
            }

            nameTv.setText(item.getItemName());
            backTv.setText(NumberFormatUtil.formatCountWithUnit(item.getAmount()));
            unbackTv.setText(NumberFormatUtil.formatCountWithUnit(item.getOutstandingAmount()));
            // Renders as "total(rate)", with the rate string used as received.
            percentTv.setText(String.format("%s(%s)", NumberFormatUtil.formatCountWithUnit(item.getTotalAmount()), item.getRate()));
            progressBar.setProgressDrawable(getResources().getDrawable(item.getColorRes()));
            // Both amounts are parsed as doubles and truncated, so they must be numeric strings;
            // e.g. grandTotal "250.8" gives max 250 and totalAmount "99.9" gives progress 99, so
            // the bar shows the item's share of the total.
            progressBar.setMax(Double.valueOf(item.getGrandTotal()).intValue());
            progressBar.setProgress(Double.valueOf(item.getTotalAmount()).intValue());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drill-down is disabled when the report covers all cashbooks; otherwise the
                    // date fields are read at tap time, so they reflect any later filter change.
                    if (allCashbooks) {
                        return;
                    }
                    Intent intent = new Intent(ChartDetailPieBrushActivity.this, RecordDetailFromChartActivity.class);
                    intent.putExtra("dateType", dateType);
                    intent.putExtra("dateName", dateName);
                    intent.putExtra("code", item.getItemCode());
                    startActivity(intent);
                }
            });

            mLlPie.addView(view);
        }
    }

    @Override
    protected void initData() {
        // When offline, the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        ReportParams params = new ReportParams();
        // Explicit ids take precedence; with none and no all-cashbooks flag, the current cashbook
        // is queried. The all flag is set independently, so it can accompany explicit ids.
        if (cashbookIds != null && cashbookIds.size() != 0) {
            params.setCashbookIdList(cashbookIds);
        } else if (!allCashbooks) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
            params.setCashbookIdList(ids);
        }
        if (allCashbooks) {
            params.setIsAll(1);
        }
        params.setDateType(dateType);
        // Other presets send only dateType; explicit times go out only for "custom".
        if ("custom".equals(dateType)) {
            params.setBeginDate(startTime);
            params.setEndDate(endTime);
        }
        List<String> reportTypeList = new ArrayList<>();
        // Exactly one report type is requested, the one showReport later reads.
        reportTypeList.add(type);
        params.setReportTypeList(reportTypeList);

        // The subscription is tied to this activity through RxLifecycleUtils before subscribing.
        ReportRequests.getReport(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<ReportEntity>() {
                    @Override
                    public void onFailure(String msg) {
                        showError();
                    }

                    @Override
                    public void onSuccess(ReportEntity response) {
                        // A null body shows the empty state; otherwise the report is rendered and
                        // the page marked complete.
                        if (response == null) {
                            showEmpty();
                        } else {
                            showReport(response);
                            showComplete();
                        }
                    }
                });
    }

    /**
     * Only "platformPay" and "platformIncome" are handled; any other type clears pieItems but
     * leaves the views as they were. A missing section shows the empty state.
     */
    private void showReport(ReportEntity entity) {
        pieItems.clear();
        if (type.equals("platformPay")) {
            if (entity.getPlatformPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(entity.getPlatformPay().getTotalPay()));
                showPieItems(entity.getPlatformPay().getTotalPay(), entity.getPlatformPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (type.equals("platformIncome")) {
            if (entity.getPlatformIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(entity.getPlatformIncome().getTotalIncome()));
                showPieItems(entity.getPlatformIncome().getTotalIncome(), entity.getPlatformIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        }
    }

    /**
     * Any record change reloads the report with the current filter, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        initData();
    }

    @OnClick({R.id.ll_title})
    public void OnClick(View view) {
        // Opens the time filter seeded with the current preset and displayed title. A result
        // carrying data replaces dateType, recomputes the title and range, and reloads; the result
        // code is not checked.
        if (view.getId() == R.id.ll_title) {
            Intent intent = new Intent(this, FilterTimeActivity.class);
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null) {
                        dateType = data.getStringExtra("value");
                        applyDateRange(dateType, data.getStringExtra("name"));
                        initData();
                    }
                }
            });
        }
    }

    /**
     * Per-row display data. All amounts and the rate stay strings as received, and grandTotal is
     * the same for every row of one render.
     */
    class PieItem {
        private int colorRes;
        private String grandTotal;
        private String imgCode;
        private String totalAmount;
        private String amount;
        private String outstandingAmount;
        private String rate;
        private String itemName, itemCode;

        public int getColorRes() {
            return colorRes;
        }

        public String getAmount() {
            return amount;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getGrandTotal() {
            return grandTotal;
        }

        public String getImgCode() {
            return imgCode;
        }

        public String getItemName() {
            return itemName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public String getRate() {
            return rate;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setGrandTotal(String grandTotal) {
            this.grandTotal = grandTotal;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
