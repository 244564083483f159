/*
 * Searches the current cashbook's records by keyword and shows them as a list grouped by date,
 * with a totals bar above it. performSearch reads the text field and calls searchRecords. When
 * online and logged in, searchRecords calls the server through the normal, task or withdraw
 * request. Otherwise it calls loadRecords for a local database search, and loadRecords is also the
 * fallback on failure code 3000114. Every path rebuilds two shared lists on ThreadUtils' single
 * background thread: mRecordItems holds the flat records and mListItems holds headers and rows,
 * the adapter's backing list. updateSummary computes totals there, then the main thread sets
 * top-bar visibility and refreshes the adapter. A RecordUpdateEvent runs the same search again.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.RecordItemBuilder;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListSearchAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecordDetailSearchActivity extends MyActivity {

    @BindView(R.id.et_record_detail_search)
    EditText mEtSearch;

    @BindView(R.id.tv_record_detail_search_search)
    TextView mTvSearch;

    @BindView(R.id.ll_search_top_normal)
    LinearLayout mLlTopNormal;
    @BindView(R.id.ll_search_top_brush)
    LinearLayout mLlTopBrush;
    @BindView(R.id.ll_search_top_tx)
    LinearLayout mLlTopTx;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;

    @BindView(R.id.tv_tx_status_y)
    TextView mTvTxStatusY;
    @BindView(R.id.tv_tx_status_w)
    TextView mTvTxStatusW;

    @BindView(R.id.rv_record_detail_search)
    RecyclerView mRv;

    private boolean isAllCashbook;

    private ListSearchAdapter mAdapter;
    /**
     * Flat list of records from the last search; source for the totals, top-bar visibility and the
     * local date grouping.
     */
    private ArrayList<MainNormalSectionItem> mRecordItems;

    /**
     * Reused map filled only by groupWithdrawRecordsByDate; LinkedHashMap keeps groups in the
     * order their first record appeared.
     */
    private LinkedHashMap<String, List<MainNormalSectionItem>> mGroupedItems;
    /**
     * Display list handed to ListSearchAdapter in initView, so every method mutates it in place
     * rather than replacing it; the adapter shows changes after update().
     */
    private ArrayList<MultiItemEntity> mListItems;

    {
        // Created in an instance initializer so the lists exist before initView passes mListItems
        // to the adapter.
        mListItems = new ArrayList<>();
        mRecordItems = new ArrayList<>();

        mGroupedItems = new LinkedHashMap<>();
    }

    /**
     * 提现记录 - 处理 RecordListData 填充数据
     */
    private void fillWithdrawRecords(RecordListData data) {
        // Both lists are emptied first so a new result never appends to the previous search.
        mListItems.clear();
        mRecordItems.clear();

        // Each day is walked twice: first to total it so its header can be added before its rows.
        // Status 1 amounts go into the first header value and status 2 into the second; any other
        // status is in neither, e.g. 10 and 5 with status 1 and 3 with status 2 give "15" and "3".
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            String sumY = "0";
            String sumW = "0";
            for (MainNormalSectionItem child : dayVosBean.getWithdraws()) {
                if (child.getStatus() == 1) {
                    sumY = BigDecimalUtils.addStrings(sumY, child.getAmount());
                }
                if (child.getStatus() == 2) {
                    sumW = BigDecimalUtils.addStrings(sumW, child.getAmount());
                }
            }

            ListHeader dayHeader = new ListHeader();
            dayHeader.setDate(dayVosBean.getDate());
            dayHeader.setFirstValue(sumY);
            dayHeader.setSecondValue(sumW);
            mListItems.add(dayHeader);

            for (MainNormalSectionItem child : dayVosBean.getWithdraws()) {
                mListItems.add(new ListContent(ListSearchAdapter.TYPE_TX_SECTION, child));
                mRecordItems.add(child);
            }
        }
    }

    /**
     * 提现记录 - 处理本地数据
     */
    private void groupWithdrawRecordsByDate() {
        mGroupedItems.clear();

        for (MainNormalSectionItem item : mRecordItems) {
            // Records sharing the same date and day-of-week text fall into one group, joined by a
            // space.
            String key = item.getDate() + " " + item.getDayOfWeek();

            if (mGroupedItems.containsKey(key)) {
                mGroupedItems.get(key).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                mGroupedItems.put(key, list);
            }
        }

        // Only the display list is rebuilt; mRecordItems stays as loaded so the summary can reuse
        // it.
        mListItems.clear();
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : mGroupedItems.entrySet()) {
            String sumY = "0";
            String sumW = "0";
            for (MainNormalSectionItem child : entry.getValue()) {
                // sumW collects status 1 and sumY status 2; since sumW becomes the first value,
                // the header order matches fillWithdrawRecords.
                if (child.getStatus() == 2) {
                    sumY = BigDecimalUtils.addStrings(sumY, child.getAmount());
                }
                if (child.getStatus() == 1) {
                    sumW = BigDecimalUtils.addStrings(sumW, child.getAmount());
                }
            }

            ListHeader dayHeader = new ListHeader();
            dayHeader.setDate(entry.getKey());
            dayHeader.setFirstValue(sumW);
            dayHeader.setSecondValue(sumY);
            mListItems.add(dayHeader);

            for (MainNormalSectionItem child : entry.getValue()) {
                mListItems.add(new ListContent(ListSearchAdapter.TYPE_TX_SECTION, child));
            }
        }
    }

    /**
     * 普通记账 - 处理 RecordListData 填充数据
     */
    private void fillDayRecords(RecordListData data) {
        mListItems.clear();
        mRecordItems.clear();
        // A missing response or day list leaves both lists empty, which the adapter shows as its
        // empty view.
        if (data == null || data.getDayVos() == null) {
            return;
        }
        for (RecordListData.DayVosBean dayVos : data.getDayVos()) {
            ListHeader dayHeader = new ListHeader();
            dayHeader.setDate(dayVos.getDate());
            // Uses the per-day pay and income totals supplied by the server rather than
            // recomputing them; pay is the first value, income the second.
            dayHeader.setFirstValue(dayVos.getPay());
            dayHeader.setSecondValue(dayVos.getIncome());
            mListItems.add(dayHeader);
            for (final MainNormalSectionItem child : dayVos.getCashRecordListVos()) {
                mListItems.add(new ListContent(ListSearchAdapter.TYPE_SECTION, child));
                mRecordItems.add(child);
            }
        }
    }

    /**
     * 普通记账 - 处理本地数据
     */
    private void groupRecordsByDate() {
        // A fresh local map per call, keyed by date plus day of week in first-seen order.
        LinkedHashMap<String, List<MainNormalSectionItem>> groupedMap = new LinkedHashMap<>();

        // 按日期分组
        for (MainNormalSectionItem item : mRecordItems) {
            String key = item.getDate() + " " + item.getDayOfWeek();

            if (groupedMap.containsKey(key)) {
                groupedMap.get(key).add(item);
            } else {
                List<MainNormalSectionItem> list = new ArrayList<>();
                list.add(item);
                groupedMap.put(key, list);
            }
        }
        mListItems.clear();
        // 填充数据
        for (Map.Entry<String, List<MainNormalSectionItem>> entry : groupedMap.entrySet()) {
            String sumIncome = "0";
            String sumPay = "0";
            for (MainNormalSectionItem child : entry.getValue()) {
                // Records whose category type is neither "income" nor "pay" count toward neither
                // day total.
                if ("income".equals(child.getCategoryType())) {
                    sumIncome = BigDecimalUtils.addStrings(sumIncome, child.getAmount());
                }
                if ("pay".equals(child.getCategoryType())) {
                    sumPay = BigDecimalUtils.addStrings(sumPay, child.getAmount());
                }
            }

            ListHeader dayHeader = new ListHeader();
            dayHeader.setDate(entry.getKey());
            // Pay first and income second, the same header order as fillDayRecords.
            dayHeader.setFirstValue(sumPay);
            dayHeader.setSecondValue(sumIncome);
            mListItems.add(dayHeader);

            for (final MainNormalSectionItem child : entry.getValue()) {
                mListItems.add(new ListContent(ListSearchAdapter.TYPE_SECTION, child));
            }
        }
    }

    /**
     * 任务记录 - 处理 RecordListData 填充数据
     */
    private void fillTaskRecords(RecordListData data) {
        mListItems.clear();
        mRecordItems.clear();
        // A null response leaves both lists empty; the day list itself is not checked here.
        if (data == null) {
            return;
        }
        // RecordItemBuilder builds the whole display list, while mRecordItems gets each day's task
        // records flattened for the totals.
        mListItems.addAll(RecordItemBuilder.buildRecordItems(data));
        for (RecordListData.DayVosBean dayVosBean : data.getDayVos()) {
            mRecordItems.addAll(dayVosBean.getTaskRecordListVos());
        }
    }

    /**
     * 任务记录 - 处理本地数据
     */
    private void fillBrushRecords() {
        mListItems.clear();
        // Expects mRecordItems to be already loaded by loadRecords; only the display list is
        // rebuilt.
        mListItems.addAll(RecordItemBuilder.buildGroupedItems(mRecordItems));
    }

    /**
     * 更新顶部布局
     */
    private void updateTopLayout() {
        // 设置view可见
        if (mRecordItems.size() == 0) {
            // An empty result hides all three bars so no zero totals are shown.
            mLlTopNormal.setVisibility(View.GONE);
            mLlTopBrush.setVisibility(View.GONE);
            mLlTopTx.setVisibility(View.GONE);
        } else {

            // Brush books show the commission/principal bar when MyApplication.isLogin() is true
            // and the withdraw-status bar otherwise; normal books show the pay/income bar. Any
            // other type code leaves visibility unchanged.
            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                if (MyApplication.isLogin()) {
                    mLlTopNormal.setVisibility(View.GONE);
                    mLlTopBrush.setVisibility(View.VISIBLE);
                    mLlTopTx.setVisibility(View.GONE);
                } else {
                    mLlTopNormal.setVisibility(View.GONE);
                    mLlTopBrush.setVisibility(View.GONE);
                    mLlTopTx.setVisibility(View.VISIBLE);
                }
            } else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                mLlTopNormal.setVisibility(View.VISIBLE);
                mLlTopBrush.setVisibility(View.GONE);
                mLlTopTx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新顶部合计
     */
    private void updateSummary() {
        // 计算总和显示
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            // Runs on the background thread from doInBackground, so totals are computed here and
            // only the view update is posted to the main thread.
            String sumPay = "0";
            String sumIncome = "0";
            for (MainNormalSectionItem item : mRecordItems) {
                // Only "pay" goes to pay; every other category type counts as income, so pay 30,
                // income 50 and an untyped 5 give pay 30 and income 55.
                if ("pay".equals(item.getCategoryType())) {
                    sumPay = BigDecimalUtils.addStrings(sumPay, item.getAmount());
                } else {
                    sumIncome = BigDecimalUtils.addStrings(sumIncome, item.getAmount());
                }
            }
            // Copied into final locals so the posted lambda can capture them.
            final String finalSumPay = sumPay;
            final String finalSumIncome = sumIncome;
            post(() -> {
                showNormalSummary(finalSumPay, finalSumIncome);
            });
        } else {
            if (MyApplication.isLogin()) {
                String commission = "0";
                String principal = "0";
                for (MainNormalSectionItem item : mRecordItems) {
                    // Principal and commission are summed over every record regardless of status.
                    principal = BigDecimalUtils.addStrings(principal, item.getPrincipal());
                    commission = BigDecimalUtils.addStrings(commission, item.getCommission());
                }

                final String finalPrincipal = principal;
                final String finalCommission = commission;
                post(() -> {
                    showCommissionSummary(finalCommission, finalPrincipal);
                });
            } else {
                String sumW = "0";
                String sumY = "0";
                for (MainNormalSectionItem child : mRecordItems) {
                    // Status 1 goes to sumW and any other status to sumY, so status 1 of 10 and
                    // status 2 of 4 give W 10 and Y 4.
                    if (child.getStatus() == 1) {
                        sumW = BigDecimalUtils.addStrings(sumW, child.getAmount());
                    } else {
                        sumY = BigDecimalUtils.addStrings(sumY, child.getAmount());
                    }
                }
                final String finalSumW = sumW;
                final String finalSumY = sumY;
                post(() -> {
                    showTxStatusSummary(finalSumW, finalSumY);
                });
            }
        }
    }

    /**
     * 普通记账 - 合计
     */
    private void showNormalSummary(String sumPay, String sumIncome) {
        mTvPay.setText(NumberFormatUtil.formatCountWithUnit(sumPay));
        mTvIncome.setText(NumberFormatUtil.formatCountWithUnit(sumIncome));
        // Balance is income minus pay, e.g. income 55 and pay 30 show 25.
        mTvBalance.setText(NumberFormatUtil.formatCountWithUnit(BigDecimalUtils.subtractStrings(sumIncome, sumPay)));
    }

    /**
     * 佣金返现 - 合计
     */
    private void showCommissionSummary(String commission, String principal) {
        mTvCommission.setText(NumberFormatUtil.formatCountWithUnit(commission));
        mTvPrincipal.setText(NumberFormatUtil.formatCountWithUnit(principal));
    }

    /**
     * 返现提现记录 - 合计
     */
    private void showTxStatusSummary(String sumW, String sumY) {
        mTvTxStatusW.setText(NumberFormatUtil.formatCountWithUnit(sumW));
        mTvTxStatusY.setText(NumberFormatUtil.formatCountWithUnit(sumY));
    }

    private boolean onSearchKeyEvent(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN means one Enter press searches once; returning true consumes
        // it, and other keys fall through to the field.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            performSearch();
            return true;
        }
        return false;
    }

    @OnClick({R.id.tv_record_detail_search_search})
    public void OnClick(View view) {
        // Reached through the binding class's click listener on the search button.
        if (view.getId() == R.id.tv_record_detail_search_search) {
            performSearch();
        }
    }

    private void searchRecords(String keyword) {
        // Every branch below ends in showComplete, which closes this loading state.
        showLoading();

        final RecordParams params = new RecordParams();
        ArrayList<Integer> cashbookIds = new ArrayList<>();
        cashbookIds.add(CashbookUserCache.getInstance().getCurrentCashbook().getId());
        params.setCashbookIds(cashbookIds);

        // "all", a null begin date and a size of 10000 ask for the whole matching history in one
        // page.
        params.setDateType("all");
        params.setKeyword(keyword);
        params.setSize(10000);
        params.setIsSummary(1);
        params.setBeginDate(null);

        // Without a network or a cashbook login the search is local; otherwise normal books use
        // the normal request, and other books pick the task or withdraw request by
        // MyApplication.isLogin().
        if (!NetworkUtils.isConnected()
                || !CashbookUserCache.getInstance().hasLogin()
        ) {
            loadRecords(params);
        } else {
            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                requestNormalRecords(params);
            } else {
                if (MyApplication.isLogin()) {
                    requestTaskRecords(params);
                } else {
                    requestWithdrawRecords(params);
                }
            }
        }
    }

    private void requestNormalRecords(final RecordParams params) {
        // bindUntilDestroy disposes the request when the activity is destroyed, so callbacks do
        // not reach a dead screen.
        RecordRequests.searchRecords(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(String code) {
                        // Failure code 3000114 reruns the same params against the local database;
                        // any other code ends loading and shows the code as a toast.
                        if (String.valueOf(3000114).equals(code)) {
                            loadRecords(params);
                        } else {
                            showComplete();
                            toast(code);
                        }
                    }

                    @Override
                    public void onSuccess(RecordListData data) {
                        // Filling the lists and summing run on the single background executor;
                        // views and the adapter are touched only in onSuccess on the main thread.
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                fillDayRecords(data);
                                updateSummary();
                                return null;
                            }

                            @Override
                            public void onSuccess(String o) {
                                updateTopLayout();
                                mAdapter.update();
                                showComplete();
                            }

                            @Override
                            public void onFail(Throwable th) {
                                showComplete();
                            }

                            @Override
                            public void onCancel() {
                                showComplete();
                            }
                        });
                    }
                });
    }

    /**
     * 远程查询
     */
    private void requestWithdrawRecords(final RecordParams params) {
        // Uses the date-listing endpoint instead of searchRecords; the response is read as per-day
        // withdraw lists.
        RecordRequests.listRecordsByDate(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(String code) {
                        if (String.valueOf(3000114).equals(code)) {
                            loadRecords(params);
                        } else {
                            showComplete();
                            toast(code);
                        }
                    }

                    @Override
                    public void onSuccess(RecordListData data) {
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                fillWithdrawRecords(data);
                                updateSummary();
                                return null;
                            }

                            @Override
                            public void onSuccess(String o) {
                                updateTopLayout();
                                mAdapter.update();
                                showComplete();
                            }

                            @Override
                            public void onFail(Throwable th) {
                                showComplete();
                            }

                            @Override
                            public void onCancel() {
                                showComplete();
                            }
                        });
                    }
                });
    }

    /**
     * 搜索任务
     */
    private void requestTaskRecords(final RecordParams params) {
        // Same endpoint as normal books, but the response is read as task records.
        RecordRequests.searchRecords(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(String code) {
                        if (String.valueOf(3000114).equals(code)) {
                            loadRecords(params);
                        } else {
                            showComplete();
                            toast(code);
                        }
                    }

                    @Override
                    public void onSuccess(RecordListData data) {
                        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                            @Override
                            public String doInBackground() throws Throwable {
                                fillTaskRecords(data);
                                updateSummary();
                                return null;
                            }

                            @Override
                            public void onSuccess(String o) {
                                updateTopLayout();
                                mAdapter.update();

                                // Re-expands the group the adapter reports as its parent position
                                // after the list is replaced; position 0 is left as is.
                                if (mAdapter.getParentPosition() != 0) {
                                    mAdapter.expand(mAdapter.getParentPosition());
                                }
                                showComplete();
                            }

                            @Override
                            public void onFail(Throwable th) {
                                showComplete();
                            }

                            @Override
                            public void onCancel() {
                                showComplete();
                            }
                        });
                    }
                });
    }

    private void loadRecords(final RecordParams params) {
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            // recordType is 2 for normal books, and for brush books 1 when MyApplication.isLogin()
            // is true and 3 otherwise.
            params.setRecordType(2);
        } else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            // Brush books search a window from 90 days before the TimeUtils.getNowDate() value up to the current
            // time in milliseconds.
            params.setEventDateBegin(DateHelper2.subtractDays(TimeUtils.getNowDate(), 90));
            params.setEventDateEnd(System.currentTimeMillis());
            if (MyApplication.isLogin()) {
                params.setRecordType(1);
            } else {
                params.setRecordType(3);
            }
        }

        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<ArrayList<MainNormalSectionItem>>() {
            @Override
            public ArrayList<MainNormalSectionItem> doInBackground() throws Throwable {
                // Cleared inside the task so the list is only touched on the background thread
                // before the main-thread refresh.
                mRecordItems.clear();
                // Logged-in cashbook users search through RecordDbHelper.searchRecords; others
                // list by params with listRecordsByParams.
                if (CashbookUserCache.getInstance().hasLogin()) {
                    mRecordItems.addAll(RecordDbHelper.searchRecords(params));
                } else {
                    mRecordItems.addAll(RecordDbHelper.listRecordsByParams(params));
                }

                // The grouping step mirrors the remote paths: brush with login builds task groups,
                // brush without login withdraw groups, normal books day groups.
                if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                    if (MyApplication.isLogin()) {
                        fillBrushRecords();
                    } else {
                        groupWithdrawRecordsByDate();
                    }
                } else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode())) {
                    groupRecordsByDate();
                }

                updateSummary();
                // Returns the shared field itself; onSuccess ignores the value and reads the
                // fields directly.
                return mRecordItems;
            }

            @Override
            public void onSuccess(ArrayList<MainNormalSectionItem> o) {
                updateTopLayout();
                mAdapter.update();

                // Only brush books re-expand the adapter's parent group.
                if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                    if (mAdapter.getParentPosition() != 0) {
                        mAdapter.expand(mAdapter.getParentPosition());
                    }
                }

                showComplete();
            }

            @Override
            public void onFail(Throwable th) {
                showComplete();
            }

            @Override
            public void onCancel() {
                showComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_search;
    }

    @Override
    protected void initView() {
        // The keyboard opens at once so the user can type without tapping the field.
        KeyboardUtils.showSoftInput(mEtSearch);

        isAllCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Rows of TYPE_HEADER stay pinned at the top while their day's rows scroll.
        mRv.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(ListSearchAdapter.TYPE_HEADER)
                .create());

        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            // The last argument is 2 for normal books and 1 for brush books, matching the
            // recordType values used in loadRecords.
            mAdapter = new ListSearchAdapter(this, mListItems, false, 2);
            mEtSearch.setHint("搜索类目或者备注");
        } else if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            mAdapter = new ListSearchAdapter(this, mListItems, false, 1);
            if (MyApplication.isLogin()) {
                mEtSearch.setHint(("搜索订单号、任务账号、店铺、备注等等"));
            } else {
                mEtSearch.setHint(("搜索平台或者备注"));
            }
        }

        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRv.setAdapter(mAdapter);
        // Enter on the keyboard triggers the same search as the button.
        mEtSearch.setOnKeyListener((v1, keyCode, event) -> onSearchKeyEvent(v1, keyCode, event));
    }

    @Override
    protected void initData() {
    }

    private void performSearch() {
        if (mEtSearch != null) {
            String keyword = mEtSearch.getText().toString();
            // An empty keyword does not search; it hides all top bars and clears the displayed
            // list, while mRecordItems keeps its previous contents.
            if (!TextUtils.isEmpty(keyword)) {
                KeyboardUtils.hideSoftInput(this);
                searchRecords(keyword);
            } else {
                mLlTopNormal.setVisibility(View.GONE);
                mLlTopBrush.setVisibility(View.GONE);
                mLlTopTx.setVisibility(View.GONE);
                mListItems.clear();
                mAdapter.update();
            }
        }
    }


    /**
     * Delivered on the main thread because performSearch touches views; it reruns the current
     * keyword so the results reflect changed records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent e) {
        performSearch();
    }
}
