/*
 * Shows a month calendar and the records for one chosen day, for either a normal cashbook or a
 * BRUSH cashbook as reported by CashbookUserCache. Several actions change selectedYear,
 * selectedMonth, beginDate or txStatus and then call initData: selecting a day, confirming a month
 * in MonthChangePopWindow, pressing the current-month button, changing the status radio group, or
 * receiving a RecordUpdateEvent. initData asks CalendarModel when the network is up and a user is
 * logged in, and reads RecordDbHelper otherwise. Either way it marks the days that have records
 * and rebuilds the shared listItems as headers followed by detail rows. It then refreshes the
 * adapter created in initView, so initView has to run before any initData.
 */
package com.hjq.demo.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CalendarModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CalendarParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.CalendarCheckTxDayAdapter;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public final class CalendarActivity extends MyActivity implements CalendarView.OnCalendarSelectListener{

    @BindView(R.id.tv_calendar_title)
    TextView mTvTitle;
    @BindView(R.id.rl_calendar_title_date)
    RelativeLayout mLlTitleDate;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    @BindView(R.id.rg_tx_status)
    RadioGroup mRgTxStatus;
    @BindView(R.id.rv_calendar)
    RecyclerView mRv;
    /**
     * Only one of the two adapters is created, chosen in initView by cashbook type, and both
     * display the same listItems list.
     */
    private ListAdapter normalAdapter;
    private CalendarCheckTxDayAdapter brushAdapter;
    /**
     * 2 for a normal cashbook and 3 for a BRUSH cashbook; it is passed to ListAdapter and to the
     * local record queries, and stays 0 if the cashbook is neither type.
     */
    private int viewType;
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, so one is added to get 1 to 12; every month field here uses
     * that 1-based form.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The radio group sets 2 for the yes button and 1 for the no button; -1 turns the filter off
     * both in the API request and in the local filter.
     */
    private int txStatus = -1;//默认查全部
    /**
     * Keyed by date plus day of week. LinkedHashMap keeps the groups in the order their first
     * record appears, and both grouping methods clear and reuse this map.
     */
    private Map<String, List<MainNormalSectionItem>> groupedRecords = new LinkedHashMap<>();
    /**
     * The adapter holds this list, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * The selected day as yyyyMMdd. It starts as today, is sent to the API and narrows local
     * records to a single day.
     */
    private String beginDate = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd"));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initView() {
        // Months below 10 get a leading zero, so month 3 shows as year-03 and month 11 as year-11;
        // the same formatting is repeated wherever the title is reset.
        if(selectedMonth < 10){
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        }else{
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));//设置为线性布局
        // The cashbook type decides viewType, whether the status filter row is shown, and which
        // adapter is attached.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()){
            viewType= 2;
            mLlTxStatus.setVisibility(View.GONE);
            normalAdapter = new ListAdapter(this, listItems, false, viewType);
            normalAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
            mRv.setAdapter(normalAdapter);
        }else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()){
            viewType=3;
            mLlTxStatus.setVisibility(View.VISIBLE);
            // Every checked change stores the new filter and reloads at once; an unlisted id
            // leaves txStatus as it was but still reloads.
            mRgTxStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.rb_tx_status_all:
                            txStatus=-1;
                            break;
                        case R.id.rb_tx_status_yes:
                            txStatus=2;
                            break;
                        case R.id.rb_tx_status_no:
                            txStatus=1;
                            break;
                        default:
                            break;
                    }
                    initData();
                }
            });
            brushAdapter=new CalendarCheckTxDayAdapter(this, listItems);
            brushAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
            mRv.setAdapter(brushAdapter);
        }
        // Registered last, after an adapter is attached, because a selection loads data into that
        // adapter.
        mCalendarView.setOnCalendarSelectListener(this);
    }

    @Override
    protected void initData() {
        // The month range bounds both the API request and the local query, so the calendar marks
        // cover the whole month while the list shows only the beginDate day.
        long beginTimestamp = DateHelper2.getMonthStartTimestamp(selectedYear, selectedMonth);
        long endTimestamp = DateHelper2.getMonthEndTimestamp(selectedYear, selectedMonth);

        // 检查网络状态和登录状态
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // 联网且已登录，调用API获取数据
            CalendarParams params = new CalendarParams();
            // The request covers only the current cashbook, wrapped in a one-element list.
            ArrayList<Integer> list = new ArrayList<>();
            list.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
            params.setCashbookIds(list);
            params.setDateType("custom");
            params.setEventDateBegin(beginTimestamp);
            params.setEventDateEnd(endTimestamp);
            params.setBeginDate(beginDate);
            // Leaving status unset when txStatus is -1 asks for every status.
            if (txStatus!=-1){
                params.setStatus(txStatus);
            }

            // The request is bound to the activity's lifecycle through RxLifecycleUtils before it
            // is subscribed.
            CalendarModel.getCalendarDetail(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<CalendarDetailData>() {
                        @Override
                        public void onFailure(String exception) {
                            hideDialog();
                        }

                        @Override
                        public void onSuccess(CalendarDetailData data) {
                            // Marks are set before the list is rebuilt. listItems is cleared here
                            // because addCashRecordSummary and addWithdrawSummary only append.
                            // Null data changes nothing.
                            if (data != null) {
                                markSchemeDatesFromStrings(data.getDays());
                                listItems.clear();
                                if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId()==CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()){
                                    addCashRecordSummary(data);
                                    normalAdapter.update();
                                }else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId()==(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId())){
                                    addWithdrawSummary(data);
                                    brushAdapter.update();
                                }

                                hideDialog();
                            }
                        }
                    });
        } else {
            // 无网络或未登录，使用本地数据
            List<MainNormalSectionItem> monthRecords;
            // Offline but logged in reads the records by cashbook; logged out reads them by
            // viewType only.
            if (CashbookUserCache.getInstance().hasLogin()) {
                // 已登录但无网络
                monthRecords = RecordDbHelper.listRecordsByCashbook(viewType, beginTimestamp, endTimestamp);
            } else {
                // 未登录
                monthRecords = RecordDbHelper.listRecordsByTypeAndDate(viewType, beginTimestamp, endTimestamp);
            }

            // The calendar marks use every record of the month, before the day and status filter
            // below is applied.
            markSchemeDates(monthRecords);

            List<MainNormalSectionItem> localRecords=new ArrayList<>();
            for (MainNormalSectionItem mn:monthRecords){
                // A record is kept only if its eventDate is on the beginDate day and, when a
                // filter is set, its status equals txStatus. For example, with txStatus 1 a
                // status-2 record on that day is dropped.
                if (DateHelper2.isSameDay(TimeUtils.string2Date(beginDate,"yyyyMMdd"),TimeUtils.millis2Date(mn.getEventDate()))
                        && (txStatus == -1 || mn.getStatus() == txStatus)){
                    localRecords.add(mn);
                }
            }

            // Unlike the API path, the grouping methods clear listItems themselves.
            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId()==CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()){
                groupCashRecords(localRecords);
                normalAdapter.update();
            }else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId()==CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()){
                groupWithdrawRecords(localRecords);
                brushAdapter.update();
            }

            hideDialog();
        }
    }


    /**
     * The title opens the month picker, and the current button returns to the year and month taken
     * when the activity was created.
     */
    @OnClick({R.id.tv_calendar_title, R.id.tv_calendar_current})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_calendar_title:
                showMonthPicker();
                break;
            case R.id.tv_calendar_current:
                selectedYear = currentYear;
                selectedMonth = currentMonth;
                if(selectedMonth < 10){
                    mTvTitle.setText(selectedYear + "-0" + selectedMonth);
                }else{
                    mTvTitle.setText(selectedYear + "-" + selectedMonth);
                }
                // Reloads for the reset month, then scrolls the calendar view back to today.
                initData();
                mCalendarView.scrollToCurrent();
                break;
            default:
                break;
        }
    }


    /**
     * While the popup is open the title shows just the year, and onYearChanged follows the year
     * being browsed. The dismiss listener then restores the year-month title from selectedYear and
     * selectedMonth, so a year that was browsed but not confirmed is not kept.
     */
    private void showMonthPicker(){
        BasePopupWindow popupWindow=new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int newYear) {
                mTvTitle.setText(String.valueOf(newYear));
            }

            @Override
            public void onDateSelected(int year,int month) {
                selectedYear=year;
                selectedMonth = month;
                // Scrolls to day 1 of the chosen month and sets beginDate to that same day, so the
                // list shows the first of the month; for example, month 5 gives the year followed
                // by "05" and "01".
                mCalendarView.scrollToCalendar(selectedYear, selectedMonth, 1, true);
                // 更新当前选中日期
                if(selectedMonth < 10){
                    beginDate=selectedYear+"0"+selectedMonth+"01";
                }else {
                    beginDate=selectedYear+""+selectedMonth+"01";
                }
                initData();
            }
        });
        popupWindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if(selectedMonth < 10){
                            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
                        }else{
                            mTvTitle.setText(selectedYear + "-" + selectedMonth);
                        }
                    }
                });
        popupWindow.showPopupWindow(mLlTitleDate);
        // Set after the popup is shown, so the title switches to year-only form as soon as the
        // popup opens.
        mTvTitle.setText(String.valueOf(selectedYear));

    }

    /**
     * 从本地记录列表中标记有记录的日期
     * 无网络或未登录时使用
     */
    private void markSchemeDates(List<MainNormalSectionItem> mainNormalSectionItems) {
        // Year, month and day strings are parsed as integers, so a non-numeric value throws
        // NumberFormatException. Two identically filled Calendar objects are built for each
        // record: one supplies the key through toString and the other is the value.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (MainNormalSectionItem mi : mainNormalSectionItems) {
            map.put(createCalendarDay(Integer.parseInt(mi.getYear()), Integer.parseInt(mi.getMonth()), Integer.parseInt(mi.getDay())).toString(),
                    createCalendarDay(Integer.parseInt(mi.getYear()), Integer.parseInt(mi.getMonth()), Integer.parseInt(mi.getDay())));
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * 从CalendarDetailData返回数据中标记有记录的日期
     * 当API返回数据时使用
     */
    private void markSchemeDatesFromStrings(List<String> listDays) {
        // A null day list is treated as empty, which hands an empty map to setSchemeDate.
        List<String> stringRecords =listDays;
        if (stringRecords == null) {
            stringRecords = new ArrayList<>();
        }

        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        // Characters 0 to 3 give the year, 4 to 5 the month and 6 to 7 the day; a string shorter
        // than eight characters throws StringIndexOutOfBoundsException.
        for (String dateStr : stringRecords) {
            // 假设dateStr格式为 "yyyyMMdd"
            map.put(createCalendarDay(Integer.parseInt(dateStr.substring(0, 4)),Integer.parseInt(dateStr.substring(4, 6)),Integer.parseInt(dateStr.substring(6, 8))).toString(),createCalendarDay(Integer.parseInt(dateStr.substring(0, 4)),Integer.parseInt(dateStr.substring(4, 6)),Integer.parseInt(dateStr.substring(6, 8))));
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * CalendarDetailData提取RecyclerView需要的数据 - 普通账本
     * */
    private void addCashRecordSummary(CalendarDetailData data) {
        // With no summary nothing is appended, so listItems stays empty. The first header value is
        // pay and the second is income, the same order groupCashRecords uses.
        if (data.getCashRecordDaySummary()!=null){
            CalendarDetailData.CashRecordDaySummaryBean cb=data.getCashRecordDaySummary();
            // 添加第一条为列表头部信息
            ListHeader header = new ListHeader();
            header.setDate(cb.getDate());
            header.setFirstValue(cb.getPay());
            header.setSecondValue(cb.getIncome());
            listItems.add(header);

            // 逐条添加明细
            for (MainNormalSectionItem item : cb.getCashRecordListVos()) {
                // Detail rows use item type 4, the same as in groupCashRecords.
                listItems.add(new ListContent(4, item));
            }
        }
    }

    /**
     * 将查询到的cashRecords按照日期分组
     * 提取RecyclerView需要的数据
     * */

    private void groupCashRecords(List<MainNormalSectionItem> localCashRecords) {//结构为{日期 周几:[,...,]}

        // 分组数据
        groupedRecords.clear();
        // Records with the same date and day-of-week text share one group, and groups keep the
        // order of their first record.
        for (MainNormalSectionItem ci:localCashRecords){
            String date = ci.getDate()+" "+ci.getDayOfWeek();

            // 按日期分组
            if (groupedRecords.containsKey(date)){
                // 日期已经存在
                groupedRecords.get(date).add(ci); // 添加到现有日期
            }else {
                // 如果日期不存在，创建一个新的列表添加到Map中
                List<MainNormalSectionItem> cdList = new ArrayList<>();
                cdList.add(ci);
                groupedRecords.put(date, cdList); // 添加新日期及其对应的列表
            }
        }
        listItems.clear();
        // 遍历分组后的数据并填充 listItems
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedRecords.entrySet()) {
            // 初始化收入和支出金额
            String income = "0";
            String pay = "0";

            // 计算当天收入和支出的总金额
            for (MainNormalSectionItem item : entry.getValue()) {
                // Sums start from the string "0" and add each amount through BigDecimalUtils. A
                // record whose categoryType is neither "income" nor "pay" is listed under its
                // header but counted in neither total.
                if ("income".equals(item.getCategoryType())) {
                    income = BigDecimalUtils.addStrings(income, item.getAmount());
                }
                if ("pay".equals(item.getCategoryType())) {
                    pay = BigDecimalUtils.addStrings(pay, item.getAmount());
                }
            }

            // 添加第一条为列表头部信息
            ListHeader header = new ListHeader();
            // The header date is the group key, so it includes the day-of-week text.
            header.setDate(entry.getKey());
            header.setFirstValue(pay);
            header.setSecondValue(income);
            listItems.add(header);

            // 逐条添加明细
            for (MainNormalSectionItem item : entry.getValue()) {
                listItems.add(new ListContent(4, item));
            }
        }
    }

    /**
     * CalendarDetailData提取RecyclerView需要的数据 - 刷单账本
     * */
    private void addWithdrawSummary(CalendarDetailData data) {
        // The BRUSH summary puts unreceived first and received second, the same positions that
        // groupWithdrawRecords fills with the status 1 and status 2 sums.
        if (data.getWithdrawRecordDaySummary()!=null){
            CalendarDetailData.WithdrawRecordDaySummaryBean wb=data.getWithdrawRecordDaySummary();
            // 添加第一条为列表头部信息
            ListHeader header = new ListHeader();
            header.setDate(wb.getDate());
            header.setFirstValue(wb.getUnreceived());
            header.setSecondValue(wb.getReceived());
            listItems.add(header);

            // 逐条添加明细
            for (MainNormalSectionItem item :wb.getWithdraws() ) {

                // BRUSH detail rows use item type 3.
                listItems.add(new ListContent(3, item));
            }
        }

    }

    /**
     * 将查询到的withdrawRecords按照日期分组
     * 提取RecyclerView需要的数据
     * */

    private void groupWithdrawRecords(List<MainNormalSectionItem> withdrawRecords) {//结构为{日期 周几:[,...,]}

        // 分组数据
        groupedRecords.clear();
        // Groups records the same way as groupCashRecords, by date plus day of week.
        for (MainNormalSectionItem wr:withdrawRecords){
            String date = wr.getDate()+" "+wr.getDayOfWeek();

            // 按日期分组
            if (groupedRecords.containsKey(date)){
                // 日期已经存在
                groupedRecords.get(date).add(wr); // 添加到现有日期
            }else {
                // 如果日期不存在，创建一个新的列表添加到Map中
                List<MainNormalSectionItem> cdList = new ArrayList<>();
                cdList.add(wr);
                groupedRecords.put(date, cdList); // 添加新日期及其对应的列表
            }
        }
        listItems.clear();
        // 遍历分组后的数据并填充 listItems
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedRecords.entrySet()) {
            // 初始化两种状态的金额
            String income = "0";
            String pay = "0";

            // 按状态计算当天的总金额
            for (MainNormalSectionItem item : entry.getValue()) {
                // Status 1 is summed into the first header value and status 2 into the second. Any
                // other status is listed but not summed.
                if (item.getStatus()==2) {
                    income = BigDecimalUtils.addStrings(income, item.getAmount());
                }
                if (item.getStatus()==1) {
                    pay = BigDecimalUtils.addStrings(pay, item.getAmount());
                }
            }

            // 添加第一条为列表头部信息
            ListHeader header = new ListHeader();
            // For example, amounts 10 with status 1 and 5 with status 2 on one day give a first
            // value of 10 and a second value of 5.
            header.setDate(entry.getKey());
            header.setFirstValue(pay);
            header.setSecondValue(income);
            listItems.add(header);

            // 逐条添加明细
            for (MainNormalSectionItem item : entry.getValue()) {

                listItems.add(new ListContent(3, item));
            }
        }
    }

    /**
     * Only year, month and day are set; both scheme-map builders use it for the key and for the
     * value.
     */
    private com.haibin.calendarview.Calendar createCalendarDay(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * 日历的监听都在这里
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * showDialog is paired with hideDialog in initData's paths. The title follows the selected
     * day's year and month, and beginDate comes from that day's timestamp in yyyyMMdd form.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        showDialog();
        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();
        if(selectedMonth < 10){
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        }else{
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
        beginDate=TimeUtils.millis2String(calendar.getTimeInMillis(),"yyyyMMdd");
        initData();
    }

    /**
     * 有数据变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // Any record change reloads the selected month and day with the current status filter.
        initData();
    }

}
