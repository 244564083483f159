/*
 * Shows a paged list of brush-type ledger records, one month at a time by default, with quick
 * popup filters for ledger, principal status and commission status, plus a full filter screen. All
 * filter choices live in fields of the activity. buildRecordParams turns them into a RecordParams,
 * loadRecords sends it, and onRecordsLoaded saves the paging cursor and end flag before
 * renderRecords appends rows to the adapter's list. In month mode, pull-down moves to the next
 * month, and pull-up pages within the month while isEnd is 0, then moves to the previous month. A
 * RecordUpdateEvent refetches only the affected days and splices them into the cached day list.
 * The adapter and layoutManager are created in initView and must exist before any response reaches
 * renderRecords.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.FilterItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordItemBuilder;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.adapter.ListAdapter;
import com.hjq.demo.widget.XLinearLayoutManager;
import com.hjq.demo.widget.popwindow.BrushFilterPopWindow;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;
import com.hjq.demo.widget.refresh.RecordDetailFooter;
import com.hjq.umeng.UmengAnalytics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

// 流水明细（无分类）界面
public final class RecordDetailAllBrushActivity extends MyActivity {


    /**
     * Footer under the list; onRecordsLoaded rewrites its pull and release texts to say whether
     * pull-up fetches the next page, the previous month, or nothing more.
     */
    @BindView(R.id.rv_footer)
    RecordDetailFooter mFooter;
    /**
     * 上、下刷新控件
     */
    @BindView(R.id.srl_record_detail)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Title bar that the month picker popup is anchored to.
     */
    @BindView((R.id.cl_fragment_record_detail_title_bar))
    ConstraintLayout mClTitle;
    /**
     * Ledger quick-filter button; its text and icon switch between a default label and the chosen
     * ledger name in onCashbookFilterPicked and restoreFilterViews.
     */
    @BindView(R.id.ll_cashbook)
    LinearLayout mLlCashBook;
    @BindView(R.id.iv_cashbook)
    ImageView mIvCashBook;
    @BindView(R.id.tv_cashbook)
    TextView mTvCashBook;
    /**
     * Principal-status quick-filter button, set by onPrincipalFilterPicked or restoreFilterViews.
     */
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.iv_principal)
    ImageView mIvPrincipal;
    @BindView(R.id.tv_principal)
    TextView mTvPrincipal;
    /**
     * Commission-status quick-filter button, set by onCommissionFilterPicked or
     * restoreFilterViews.
     */
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.iv_commission)
    ImageView mIvCommission;
    @BindView(R.id.tv_commission)
    TextView mTvCommission;
    /**
     * 流水
     */
    @BindView(R.id.ll_filter_all)
    LinearLayout mLlFilterAll;
    /**
     * 标题
     */
    @BindView(R.id.tv_fragment_record_detail_title)
    TextView mTvTitle;
    // 当前年月
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * The month when the activity was created, 1-based because Calendar.MONTH counts from 0;
     * updateTitle compares the shown month with it, and applyDateMode jumps back to it.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The month currently queried. It changes on pull-down and pull-up paging and in the month
     * picker, and initView first takes it from the intent.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Flattened adapter rows. The same list is handed to ListAdapter, so clearing or appending
     * here and then calling adapter.update redraws the list.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * 筛选
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();
    /**
     * When an all-checked flag like this one is true, buildRecordParams leaves out the matching id
     * list even if it has entries.
     */
    private boolean allCashbookCheck;
    /**
     * Ledgers loaded by loadAccountBooks, brush type only. Their select flags drive the ledger
     * label in restoreFilterViews, and the list travels to and from the filter screen.
     */
    private ArrayList<AccountBookItem> cashbookItems = new ArrayList<>();

    private int lastCashbookId = -1;
    /**
     * Sent by buildRecordParams whenever it has entries; it has no matching all-checked flag.
     */
    private ArrayList<String> categoryTypes = new ArrayList<>();
    private ArrayList<String> categoryTypeNames = new ArrayList<>();
    private boolean allPlatformCheck;
    private ArrayList<String> platformCodes = new ArrayList<>();

    private ArrayList<CategoryItem> categories = new ArrayList<>();

    /**
     * Passed through to the filter screen and read back, never sent in a query.
     */
    private String platformHint;
    private boolean allTaskCheck;
    private ArrayList<String> taskTypes = new ArrayList<>();
    private ArrayList<CategoryItem> taskNameItems = new ArrayList<>();

    private boolean allTaskAccountCheck;
    private ArrayList<Integer> taskAccountIds = new ArrayList<>();

    private ArrayList<TaskAccountEntity> taskAccountItems = new ArrayList<>();


    /**
     * "month" enables month paging in applyDateMode. "custom" makes buildRecordParams send
     * eventDateBegin and eventDateEnd. Any other value is sent only as the date type.
     */
    private String dateType = "month";
    /**
     * Title text outside month mode. For custom ranges it holds "yyyy/MM/dd-yyyy/MM/dd", which
     * onFilterResult splits on "-".
     */
    private String dateName = "本月";
    /**
     * The money range is kept as text and bounds either principal or commission, depending on
     * amountType.
     */
    private String moneyStart;
    private String moneyEnd;
    private boolean allCategoryCheck;
    private ArrayList<String> categoryCodes = new ArrayList<>();
    private ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    private boolean allAssetCheck;
    private ArrayList<Integer> assetAccountIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetAccountItems = new ArrayList<>();
    private boolean allAssetIncomeCheck;
    private ArrayList<Integer> assetIncomeAccountIds = new ArrayList<>();
    private ArrayList<AssertAccountItem> assetIncomeAccountItems = new ArrayList<>();
    private int extraFilterId = -1;

    private boolean allMemberCheck;
    private ArrayList<String> memberCodes = new ArrayList<>();

    private ArrayList<MemberEntity> memberItems = new ArrayList<>();


    /**
     * Paging cursor from the last response. Null means the next load starts at the first page, and
     * loadRecords then clears dayVos.
     */
    private String nextBeginDate;
    /**
     * The single chosen ledger, or -1 when none or several are chosen. buildRecordParams also uses
     * it to decide whether categoryCodes go out as task types or as category codes.
     */
    private int selectedCashbookId = -1;
    /**
     * 1 makes the money range bound principal, 0 makes it bound commission; any other value drops
     * the range from the query.
     */
    private int amountType = 1;
    /**
     * The id shown as selected in the commission popup; it is always written together with
     * commissionClear.
     */
    private int commissionFilterId = -1;

    /**
     * The id shown as selected in the principal popup; it is always written together with
     * principalClear.
     */
    private int principalFilterId = -1;
    private int paymentFilterId = -1;
    /**
     * For this and the following int filters, -1 means unset, and buildRecordParams sends each one
     * only when it is not -1.
     */
    private int paymentMethod = -1;
    private int received = -1;
    private int commissionClear = -1;
    private int principalClear = -1;
    private int doubtFlag = -1;
    private int taskClass = -1;
    private String keyword;
    /**
     * When true, onRecordsLoaded clears items before appending, so the list restarts, and
     * renderRecords may scroll to the top.
     */
    private boolean refreshFromStart = true;
    /**
     * True while results are browsed month by month, which enables pull-down to the next month and
     * pull-up to the previous month.
     */
    private boolean monthMode = true;
    /**
     * The isEnd value of the last response; 0 means the current range has more pages.
     */
    private int listIsEnd;

    /**
     * Day groups gathered across the pages of the current range. onRecordAddEvent edits this cache
     * and re-renders the whole list from it.
     */
    private ArrayList<RecordListData.DayVosBean> dayVos = new ArrayList<>();

    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * 流水adapter
     */
    private ListAdapter adapter;
    /**
     * Ledger popup entries: a "全部" entry with id -1, then one entry per brush ledger, rebuilt on
     * each successful loadAccountBooks.
     */
    private ArrayList<FilterItem> cashbookFilterItems = new ArrayList<>();
    /**
     * Fixed three-entry lists built once in buildFilterItems.
     */
    private ArrayList<FilterItem> principalFilterItems = new ArrayList<>();
    private ArrayList<FilterItem> commissionFilterItems = new ArrayList<>();
    /**
     * A single popup shared by the three quick-filter buttons. The dismiss listener sets it back
     * to null, so the next open builds a fresh window.
     */
    private BrushFilterPopWindow filterPopWindow;

    private XLinearLayoutManager layoutManager;

    /**
     * Set by pull-up. True only after a month switch, so renderRecords jumps to the top for a new
     * month but not for a further page of the same month.
     */
    private boolean scrollToTop;

    /**
     * Appends rows built from the response to items without clearing; callers decide whether to
     * clear first through refreshFromStart. A null record leaves the list and the loading state
     * untouched. The scroll happens only when refreshFromStart and scrollToTop are both true.
     */
    private void renderRecords(RecordListData record) {
        if (record != null) {
            RecordItemBuilder.buildRecordItems(record);
            items.addAll(RecordItemBuilder.buildRecordItems(record));
            adapter.update();

            if (refreshFromStart && scrollToTop) {
                layoutManager.scrollToPosition(0);
            }
            // The empty state is judged on all accumulated rows, so an empty later page does not
            // blank a list that already has rows.
            if (items.isEmpty()) {
                showEmpty(R.string.hint_layout_no_data_by_list);
            } else {
                showComplete();
            }
        }
    }

    /**
     * Builds the principal and commission popup entries, where id -1 means all, 1 means returned
     * and 0 means not returned. The ids are later used directly as principalClear and
     * commissionClear values. The lists are not cleared first, so each call appends three more
     * entries.
     */
    private void buildFilterItems() {
        FilterItem filterItem = new FilterItem();
        filterItem.setId(-1);
        filterItem.setName("全部");

        FilterItem item1 = new FilterItem();
        item1.setId(1);
        item1.setName("本金已返");

        FilterItem item2 = new FilterItem();
        item2.setId(0);
        item2.setName("本金未返");

        principalFilterItems.add(filterItem);
        principalFilterItems.add(item1);
        principalFilterItems.add(item2);

        FilterItem filterItem1 = new FilterItem();
        filterItem1.setId(-1);
        filterItem1.setName("全部");

        FilterItem item3 = new FilterItem();
        item3.setId(1);
        item3.setName("佣金已返");

        FilterItem item4 = new FilterItem();
        item4.setId(0);
        item4.setName("佣金未返");

        commissionFilterItems.add(filterItem1);
        commissionFilterItems.add(item3);
        commissionFilterItems.add(item4);

        // Ledger entries arrive asynchronously; until the request succeeds, cashbookFilterItems is
        // empty.
        loadAccountBooks();
    }

    /**
     * Sets only the fields that hold a choice. List filters are skipped when empty or when their
     * all-checked flag is set, and int filters are skipped at -1. Page size, the summary flag and
     * isAll are fixed, and beginDate carries the paging cursor, which is null for the first page.
     */
    private RecordParams buildRecordParams() {
        RecordParams recordParams = new RecordParams();
        if (categoryTypes.size() != 0) {
            recordParams.setCategoryTypes(categoryTypes);
        }
        if (!TextUtils.isEmpty(dateType)) {
            recordParams.setDateType(dateType);
        }
        // The custom range uses the millisecond bounds last written by setCustomDateRange,
        // initData or onFilterResult.
        if (dateType.equals("custom")) {
            //自定义日期
            recordParams.setEventDateBegin(eventDateBegin);
            recordParams.setEventDateEnd(eventDateEnd);
        }
        // Example: amountType 1, moneyStart "10" and moneyEnd empty send only minPrincipal "10";
        // with amountType 0 the same input would send only minCommission.
        if (amountType == 1) {
            if (!TextUtils.isEmpty(moneyStart)) {
                recordParams.setMinPrincipal(moneyStart);
            }
            if (!TextUtils.isEmpty(moneyEnd)) {
                recordParams.setMaxPrincipal(moneyEnd);
            }
        } else if (amountType == 0) {
            if (!TextUtils.isEmpty(moneyStart)) {
                recordParams.setMinCommission(moneyStart);
            }
            if (!TextUtils.isEmpty(moneyEnd)) {
                recordParams.setMaxCommission(moneyEnd);
            }
        }


        if (platformCodes.size() != 0) {
            if (!allPlatformCheck) {
                recordParams.setPlatformCodes(platformCodes);
            }
        }
        if (taskTypes.size() != 0) {
            if (!allTaskCheck) {
                recordParams.setTaskTypes(taskTypes);
            }
        }
        if (taskAccountIds.size() != 0) {
            if (!allTaskAccountCheck) {
                recordParams.setTaskAccountIdList(taskAccountIds);
            }
        }
        if (categoryCodes.size() != 0) {
            if (!allCategoryCheck) {
                // With a single ledger other than id 1 selected, the category codes are sent as
                // task types, which overwrites any taskTypes set above. With no ledger or with id
                // 1 selected, they go out as category codes.
                if (selectedCashbookId != -1 && selectedCashbookId != 1) {
                    recordParams.setTaskTypes(categoryCodes);
                } else {
                    recordParams.setCategoryCodes(categoryCodes);
                }
            }
        }
        if (assetAccountIds.size() != 0) {
            if (!allAssetCheck) {
                recordParams.setAssetAccountIds(assetAccountIds);
            }
        }
        if (assetIncomeAccountIds.size() != 0) {
            if (!allAssetIncomeCheck) {
                recordParams.setAssetIncomeAccountIds(assetIncomeAccountIds);
            }
        }
        if (memberCodes.size() != 0) {
            if (!allMemberCheck) {
                recordParams.setMembers(memberCodes);
            }
        }

        if (paymentMethod != -1) {
            recordParams.setPaymentMethod(paymentMethod);
        }
        if (received != -1) {
            recordParams.setReceived(received);
        }
        if (commissionClear != -1) {
            recordParams.setIsClearCommission(commissionClear);
        }
        if (principalClear != -1) {
            recordParams.setIsClearPrincipal(principalClear);
        }
        if (doubtFlag != -1) {
            recordParams.setIsDoubt(doubtFlag);
        }
        if (taskClass != -1) {
            recordParams.setTaskClass(taskClass);
        }
        if (!TextUtils.isEmpty(keyword)) {
            recordParams.setKeyword(keyword);
        }
        if (cashbookIds.size() != 0) {
            if (!allCashbookCheck) {
                recordParams.setCashbookIds(cashbookIds);
            }
        }
        // Each request asks for at most 100 records; the server's isEnd and nextBeginDate say
        // whether more remain.
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(nextBeginDate);
        // 流水界面默认显示全部
        recordParams.setIsAll(1);
        return recordParams;
    }

    /**
     * In month mode the title shows "本月" for the creation month, and otherwise "year-month" with
     * the month zero-padded: month 3 gives a "-03" suffix, month 11 gives "-11". Outside month
     * mode the title is dateName.
     */
    private void updateTitle() {
        if (monthMode) {
            if (currentYear == year && currentMonth == month) {
                mTvTitle.setText("本月");
            } else {
                if (month < 10) {
                    mTvTitle.setText(year + "-0" + month);
                } else {
                    mTvTitle.setText(year + "-" + month);
                }
            }

        } else {
            mTvTitle.setText(dateName);
        }
    }

    /**
     * Runs only when the filter screen returns RESULT_FILTER with data. It replaces every filter
     * field with the returned extras; a list whose extra is absent becomes null. It then restores
     * the button views, resets paging, re-applies the date mode, computes custom bounds when
     * needed, and reloads.
     */
    private void onFilterResult(int resultCode, Intent data) {
        if (resultCode == FilterActivity.RESULT_FILTER && data != null) {

            boolean isAllCashbookCheck = data.getBooleanExtra("isAllCashbookCheck", false);
            ArrayList<Integer> cashbook = data.getIntegerArrayListExtra("cashbook");
            ArrayList<AccountBookItem> cashbookName = data.getParcelableArrayListExtra("cashbookName");
            ArrayList<String> type = data.getStringArrayListExtra("type");
            ArrayList<String> typeName = data.getStringArrayListExtra("typeName");
            boolean allPlatformCheck = data.getBooleanExtra("isAllPlatformCheck", false);
            ArrayList<String> platform = data.getStringArrayListExtra("platform");
            String platformHint = data.getStringExtra("platformHint");
            boolean allTaskCheck = data.getBooleanExtra("isAllTaskCheck", false);
            ArrayList<String> task = data.getStringArrayListExtra("task");
            ArrayList<CategoryItem> taskName = data.getParcelableArrayListExtra("taskName");
            boolean allTaskAccountCheck = data.getBooleanExtra("isAllTaskAccountCheck", false);
            ArrayList<Integer> taskAccount = data.getIntegerArrayListExtra("taskAccount");
            ArrayList<TaskAccountEntity> taskAccountName = data.getParcelableArrayListExtra("taskAccountName");
            String date = data.getStringExtra("date");
            String dateName = data.getStringExtra("dateName");
            String moneyStart = data.getStringExtra("moneyStart");
            String moneyEnd = data.getStringExtra("moneyEnd");
            boolean allCategoryCheck = data.getBooleanExtra("isAllCategoryCheck", false);
            ArrayList<String> code = data.getStringArrayListExtra("code");
            ArrayList<CategoryItem> codeName = data.getParcelableArrayListExtra("codeName");
            boolean allAssetCheck = data.getBooleanExtra("isAllAssetCheck", false);
            ArrayList<Integer> asset = data.getIntegerArrayListExtra("asset");
            ArrayList<AssertAccountItem> assetName = data.getParcelableArrayListExtra("assetName");
            boolean allAssetIncomeCheck = data.getBooleanExtra("isAllAssetIncomeCheck", false);
            ArrayList<Integer> assetIncome = data.getIntegerArrayListExtra("assetIncome");

            ArrayList<AssertAccountItem> assetIncomeName = data.getParcelableArrayListExtra("assetIncomeName");
            this.allMemberCheck = data.getBooleanExtra("isAllMemberCheck", false);
            ArrayList<String> member = data.getStringArrayListExtra("member");
            ArrayList<MemberEntity> memberName = data.getParcelableArrayListExtra("memberName");
            // With no "amountType" extra, the money range defaults to principal.
            int amountType = data.getIntExtra("amountType", 1);
            int payMethod = data.getIntExtra("pay_method", -1);
            int received = data.getIntExtra("received", -1);
            int commission = data.getIntExtra("commission", -1);
            // The keys "mat" and "dif" map to principalClear and doubtFlag, matching the keys
            // written in OnClick.
            int mat = data.getIntExtra("mat", -1);
            int dif = data.getIntExtra("dif", -1);
            int taskClass = data.getIntExtra("taskClass", -1);
            String remark = data.getStringExtra("remark");

            this.cashbookIds = cashbook;
            this.cashbookItems = cashbookName;
            this.categoryTypes = type;
            this.categoryTypeNames = typeName;
            this.allPlatformCheck = allPlatformCheck;
            this.platformCodes = platform;
            this.platformHint = platformHint;
            this.allTaskCheck = allTaskCheck;
            this.taskTypes = task;
            this.taskNameItems = taskName;
            this.allTaskAccountCheck = allTaskAccountCheck;
            this.taskAccountIds = taskAccount;
            this.taskAccountItems = taskAccountName;
            this.dateType = date;
            this.allCashbookCheck = isAllCashbookCheck;
            this.dateName = dateName;
            this.moneyStart = moneyStart;
            this.moneyEnd = moneyEnd;
            this.allCategoryCheck = allCategoryCheck;
            this.categoryCodes = code;
            this.categoryItems = codeName;
            this.allAssetCheck = allAssetCheck;
            this.assetAccountIds = asset;
            this.assetAccountItems = assetName;
            this.allAssetIncomeCheck = allAssetIncomeCheck;
            this.assetIncomeAccountIds = assetIncome;
            this.assetIncomeAccountItems = assetIncomeName;
            this.memberCodes = member;
            this.memberItems = memberName;
            this.amountType = amountType;
            this.paymentMethod = payMethod;
            this.received = received;
            this.commissionClear = commission;
            this.principalClear = mat;
            this.doubtFlag = dif;
            this.taskClass = taskClass;
            this.keyword = remark;

            // Must run after the assignments above, because it reads principalClear,
            // commissionClear and the select flags of the new cashbookItems.
            restoreFilterViews();

            refreshFromStart = true;
            nextBeginDate = null;
            // In month mode this sets year and month back to the current month before the reload
            // below; other date types turn pull-down off.
            applyDateMode();
            if (this.dateType.equals("custom")) {

                // dateName is split on "-". The first half becomes the start of that day at
                // 00:00:00 and the second half the end of its day at 23:59:59, both parsed as
                // yyyy/MM/dd. The bounds are set before loadRecords because buildRecordParams
                // reads them.
                eventDateBegin = TimeUtils.string2Millis(this.dateName.split("-")[0] + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                eventDateEnd = TimeUtils.string2Millis(this.dateName.split("-")[1] + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
            }
            loadRecords();
        }
    }

    /**
     * Applies a single ledger choice from the popup. Id -1 empties cashbookIds, so no ledger
     * filter is sent, and marks every ledger selected for the filter screen. Any other id filters
     * on that one ledger and selects only its item. allCashbookCheck is cleared so the list is not
     * skipped, and the date range is kept while paging restarts.
     */
    private void onCashbookFilterPicked(FilterItem item) {
        cashbookIds.clear();
        selectedCashbookId = item.getId();
        allCashbookCheck = false;
        if (item.getId() == -1) {
            for (AccountBookItem item1 : cashbookItems) {
                item1.setSelect(true);
            }
            mTvCashBook.setText("账本名称");
            mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCashBook.setImageResource(R.drawable.icon_sjhui);
        } else {
            cashbookIds.add(item.getId());
            for (AccountBookItem item2 : cashbookItems) {
                if (item2.getId() == item.getId()) {
                    item2.setSelect(true);
                } else {
                    item2.setSelect(false);
                }
            }
            mTvCashBook.setText(item.getName());
            mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCashBook.setImageResource(R.drawable.icon_sjhong);

        }

        refreshFromStart = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * The chosen id doubles as the isClearPrincipal value; -1 restores the default label and
     * leaves the filter out of the query.
     */
    private void onPrincipalFilterPicked(FilterItem item) {
        principalFilterId = item.getId();
        principalClear = item.getId();
        if (principalFilterId == -1) {
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvPrincipal.setText(item.getName());
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        }

        refreshFromStart = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * The chosen id doubles as the isClearCommission value; -1 restores the default label and
     * leaves the filter out of the query.
     */
    private void onCommissionFilterPicked(FilterItem item) {
        commissionFilterId = item.getId();
        commissionClear = item.getId();
        if (commissionFilterId == -1) {
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        } else {
            mTvCommission.setText(item.getName());
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        }

        refreshFromStart = true;
        nextBeginDate = null;
        loadRecords();
    }

    /**
     * Fetches all ledgers and keeps only those whose type code is the brush type. Both lists are
     * cleared inside onSuccess, so repeated calls do not duplicate entries. On failure both lists
     * keep their previous contents.
     */
    private void loadAccountBooks() {
        CashbookModel.getAccountBookList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<AccountBookList>() {
                    @Override
                    public void onSuccess(AccountBookList response) {
                        cashbookFilterItems.clear();
                        cashbookItems.clear();
                        FilterItem filterItem = new FilterItem();
                        filterItem.setId(-1);
                        filterItem.setCode("all");
                        filterItem.setName("全部");
                        cashbookFilterItems.add(filterItem);
                        for (AccountBookItem item : response.getAppersList()) {
                            if (item.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                                FilterItem filterItem1 = new FilterItem();
                                filterItem1.setId(item.getId());
                                filterItem1.setCode(item.getTypeCode());
                                filterItem1.setName(item.getName());
                                cashbookFilterItems.add(filterItem1);
                                cashbookItems.add(item);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    // 根据筛选结果恢复筛选按钮的显示状态
    private void restoreFilterViews() {
        // principalClear 0 or 1 shows the matching status in the highlight colour; any other value
        // shows the default label and sets the popup selection to -1.
        if (principalClear == 0) {
            principalFilterId = 0;
            mTvPrincipal.setText("本金未返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else if (principalClear == 1) {
            principalFilterId = 1;
            mTvPrincipal.setText("本金已返");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhong);
        } else {
            principalFilterId = -1;
            mTvPrincipal.setText("本金状态");
            mTvPrincipal.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvPrincipal.setImageResource(R.drawable.icon_sjhui);
        }
        // Same mapping for commission: 0 and 1 get their status labels, and anything else resets
        // the button.
        if (commissionClear == 0) {
            commissionFilterId = 0;
            mTvCommission.setText("佣金未返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else if (commissionClear == 1) {
            commissionFilterId = 1;
            mTvCommission.setText("佣金已返");
            mTvCommission.setTextColor(getResources().getColor(R.color.colorPrimary));
            mIvCommission.setImageResource(R.drawable.icon_sjhong);
        } else {
            commissionFilterId = -1;
            mTvCommission.setText("佣金状态");
            mTvCommission.setTextColor(getResources().getColor(R.color.textColorBlack));
            mIvCommission.setImageResource(R.drawable.icon_sjhui);
        }
        // With an empty ledger list, the label and selectedCashbookId are left as they were.
        if (!cashbookItems.isEmpty()) {
            String cashbookName = null;
            int selectCount = 0;
            for (AccountBookItem item : cashbookItems) {
                if (item.isSelect()) {
                    // Ends up holding the last selected id, and is reset to -1 below unless
                    // exactly one ledger is selected.
                    selectedCashbookId = item.getId();
                    cashbookName = item.getName();
                    selectCount++;
                }
            }
            // The condition holds only when exactly one ledger is selected; with three selected,
            // the label falls back to the default.
            if (selectCount != 0 && selectCount <= 1) {
                mTvCashBook.setText(cashbookName);
                mTvCashBook.setTextColor(getResources().getColor(R.color.colorPrimary));
                mIvCashBook.setImageResource(R.drawable.icon_sjhong);
            } else {
                // 未选或选择多个账本
                selectedCashbookId = -1;
                mTvCashBook.setText("账本名称");
                mTvCashBook.setTextColor(getResources().getColor(R.color.textColorBlack));
                mIvCashBook.setImageResource(R.drawable.icon_sjhui);
            }
        }


    }

    private void setCustomDateRange() {
        // 自定义日期用于月份翻页，并写入 eventDate 起止毫秒。
        dateType = "custom";
        // The bounds come from DateHelper2 for the current year and month. dateName is rebuilt in
        // the same "yyyy/MM/dd-yyyy/MM/dd" form that onFilterResult parses, so the range survives
        // a trip through the filter screen. Nothing is loaded here; each caller calls loadRecords
        // afterwards.
        eventDateBegin = DateHelper2.getMonthStartTimestamp(year, month);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(year, month);
        dateName = TimeUtils.millis2String(eventDateBegin, "yyyy/MM/dd") + "-" + TimeUtils.millis2String(eventDateEnd, "yyyy/MM/dd");
        refreshFromStart = true;
        nextBeginDate = null;
    }

    private void applyDateMode() {
        // 只有 month 类型允许上下拉翻月；其它日期类型只加载当前查询区间。
        if (!dateType.equals("month")) {
            monthMode = false;
            smartRefreshLayout.setEnableRefresh(false);
        } else {
            smartRefreshLayout.setEnableRefresh(true);
            monthMode = true;
            // Only pull-down is toggled; pull-up stays on so pages of the current range can still
            // load outside month mode.
            mTvTitle.setText("本月");
            month = currentMonth;
            year = currentYear;
        }
    }

    /**
     * Handles every successful page. The days are cached and the cursor and end flag saved before
     * items may be cleared, so the next pull-up continues from this page. The footer text is
     * chosen from isEnd and monthMode, and then the rows are rendered.
     */
    private void onRecordsLoaded(RecordListData response) {
        updateTitle();
        dayVos.addAll(response.getDayVos());
        nextBeginDate = response.getNextBeginDate();
        listIsEnd = response.getIsEnd();
        if (refreshFromStart) {
            // 首次加载或筛选条件变化时，重新从第一页追加展示。
            items.clear();
        }
        // Both gestures are finished because this response may answer either a pull-down or a
        // pull-up.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (response.getIsEnd() == 0) {
            smartRefreshLayout.setNoMoreData(false);
            mFooter.setPullStr("上拉加载更多数据");
            mFooter.setReleaseStr("松开加载更多数据");
        } else {
            // isEnd is non-zero here. Outside month mode the footer locks as finished; in month
            // mode the next pull-up moves to the previous month instead.
            if (!monthMode) {
                // 非月份模式没有边界继续拉取，显示无更多数据。
                smartRefreshLayout.setNoMoreData(true);
                mFooter.setPullStr("当前没有更多数据了");
            } else {
                smartRefreshLayout.setNoMoreData(false);
                mFooter.setPullStr("上拉查看上月明细");
                mFooter.setReleaseStr("松开查看上月明细");
            }
        }
        renderRecords(response);
    }

    /**
     * Reuses one popup for whichever button was tapped. It is built lazily, and updateData swaps
     * in the entries, the selected id and the listener each time. It is always anchored under
     * mLlFilterAll.
     */
    private void showFilterPopup(int selectedId, ArrayList<FilterItem> items,
                                 BrushFilterPopWindow.OnFilterSelectedListener listener) {
        if (filterPopWindow == null) {
            filterPopWindow = new BrushFilterPopWindow(this, this, items);
            filterPopWindow.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            filterPopWindow = null;
                        }
                    });
        }
        filterPopWindow.updateData(selectedId, items, listener);
        filterPopWindow.showPopupWindow(mLlFilterAll);
    }

    /**
     * Builds a new month picker on each tap. While it is open the title shows the year, and
     * onYearChanged keeps it current; dismissing the picker restores the normal title. Picking a
     * month forces month mode, re-enables pull-down, switches to that month's custom range, and
     * reloads.
     */
    private void showMonthPopup() {
        new MonthChangePopWindow(this,
                getSupportFragmentManager(), year, month, new MonthChangePopWindow.MonthChangeListener() {
            @Override
            public void onYearChanged(int mYear) {
                mTvTitle.setText(mYear + "");
            }

            @Override
            public void onDateSelected(int mYear, int mMonth) {
                monthMode = true;
                smartRefreshLayout.setEnableRefresh(true);
                year = mYear;
                month = mMonth;
                setCustomDateRange();
                loadRecords();
            }
        }).setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateTitle();
                    }
                })
                .showPopupWindow(mClTitle);
        // Runs after showPopupWindow, so the year replaces the title while the picker is open.
        mTvTitle.setText(year + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail_all_brush;
    }

    /**
     * The first load is built by hand rather than through buildRecordParams, because no filter has
     * been chosen yet. It sends the date type and the bounds of year and month whatever the date
     * type is, with the same page size, summary and isAll values. On failure only the spinners
     * stop, and the loading state is left as is.
     */
    @Override
    protected void initData() {


        RecordParams recordParams = new RecordParams();
        recordParams.setDateType(dateType);
        eventDateBegin = DateHelper2.getMonthStartTimestamp(year, month);
        eventDateEnd = DateHelper2.getMonthEndTimestamp(year, month);
        recordParams.setEventDateBegin(eventDateBegin);
        recordParams.setEventDateEnd(eventDateEnd);
        recordParams.setSize(100);
        recordParams.setIsSummary(1);
        recordParams.setBeginDate(null);
        // 流水界面默认显示全部
        recordParams.setIsAll(1);

        RecordRequests.listRecords(recordParams).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onFailure(String message) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(RecordListData response) {
                        onRecordsLoaded(response);
                    }
                });
    }

    /**
     * Reads the starting date type, name, year and month from the intent, falling back to the
     * current month. applyDateMode runs after them, so in month mode the year and month extras are
     * replaced by the current month. buildFilterItems starts the ledger fetch, and the adapter is
     * created over the shared items list.
     */
    @Override
    protected void initView() {
        // 取出日期类型和名称（没有则为本月）
        dateType = getIntent().getStringExtra("dateType");
        if (TextUtils.isEmpty(dateType)) {
            dateType = "month";
        }
        dateName = getIntent().getStringExtra("dateName");
        if (TextUtils.isEmpty(dateName)) {
            dateName = "本月";
        }

        year = getIntent().getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR));
        month = getIntent().getIntExtra("month", (Calendar.getInstance().get(Calendar.MONTH) + 1));
        mTvTitle.setText(dateName);
        applyDateMode();
        buildFilterItems();

        layoutManager = new XLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // Pins rows of ListAdapter.TYPE_HEADER to the top while the list scrolls.
        mRv.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(ListAdapter.TYPE_HEADER).create());
        adapter = new ListAdapter(this, items, true, 1);
        mRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉按时间倒序加载下一页或上个月的数据
                if (!NetworkUtils.isConnected()) {
                    smartRefreshLayout.finishLoadMore();
                    showError();
                    return;
                }
                // More pages remain in this range: the next page is appended to the current rows,
                // and the content scrolls to show the new rows.
                if (listIsEnd == 0) {
                    scrollToTop = false;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
                    // 同月分页继续向服务器要下一页。
                    refreshFromStart = false;
                    loadRecords();
                } else {
                    scrollToTop = true;
                    smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
                    // Example: month 1 of year Y becomes month 12 of year Y-1; month 5 becomes
                    // month 4. setCustomDateRange resets the cursor so the previous month starts
                    // from its first page.
                    if (monthMode) {
                        // 当前月份已经到末页，把查询区间切换到前一个月。
                        if (month == 1) {
                            year--;
                            month = 12;
                        } else {
                            month--;
                        }
                        setCustomDateRange();
                        loadRecords();
                    } else {
                        // Ranges outside month mode have nothing beyond their last page, so
                        // pull-up just ends.
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    smartRefreshLayout.finishRefresh();
                    showError();
                    return;
                }
                // Pull-down shows the next month, so month 12 of year Y becomes month 1 of Y+1.
                // applyDateMode turns pull-down off outside month mode, and the else branch only
                // closes the spinner.
                if (monthMode) {

                    if (month == 12) {
                        year++;
                        month = 1;
                    } else {
                        month++;
                    }
                    setCustomDateRange();
                    loadRecords();
                } else {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
        // Loading waits for an explicit pull, so a month switch never fires just by scrolling to
        // the end.
        smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * Millisecond bounds of the queried range; buildRecordParams sends them only for the "custom"
     * date type.
     */
    private long eventDateBegin;
    private long eventDateEnd;

    /**
     * Delivered on the main thread. When online, logged in and carrying a record, only the
     * affected days are refetched and spliced into dayVos. Otherwise the whole range reloads from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordAddEvent(RecordUpdateEvent event) {
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && event.record != null) {

            // Both the day named by event.date and the day of the record's current event
            // date are dropped. A record moved to another day then disappears from its old day,
            // and both days are fetched again below.
            Iterator<RecordListData.DayVosBean> it = dayVos.iterator();
            while (it.hasNext()) {
                RecordListData.DayVosBean dayVos = it.next();
                // Day dates are split on a space and only the leading "yyyy-MM-dd" part is
                // compared. event.date uses the compact "yyyyMMdd" form.
                if (DateHelper2.isSameDay(TimeUtils.string2Date(dayVos.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.string2Date(event.date, "yyyyMMdd"))
                        ||
                        DateHelper2.isSameDay(TimeUtils.string2Date(dayVos.getDate().split(" ")[0], "yyyy-MM-dd"), TimeUtils.millis2Date(event.record.getEventDate()))) {
                    it.remove();
                }
            }
            // Formats the record's event date as yyyyMMdd, the same form as event.date, so both
            // days are requested the same way.
            String eventDateYMD = TimeUtils.millis2String(event.record.getEventDate(), "yyyyMMdd");
            RecordParams recordParams = buildRecordParams();
            ArrayList<String> eventDates = new ArrayList<>();

            eventDates.add(event.date);
            eventDates.add(eventDateYMD);
            recordParams.setEventDates(eventDates);
            // Uses the current filters, restricted to the two event days.
            RecordRequests.listRecordsByType(1, recordParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<RecordListData>() {
                        @Override
                        public void onSuccess(RecordListData response) {
                            // With nothing left in the cache, every non-empty day from the
                            // response is taken in the order returned.
                            if (dayVos.isEmpty()) {
                                for (RecordListData.DayVosBean data : response.getDayVos()) {
                                    if (!data.getTaskRecordListVos().isEmpty()) {
                                        dayVos.add(data);
                                    }
                                }
                            } else {
                                // With no cursor to compare against, a full reload from the start
                                // takes the place of splicing.
                                if (TextUtils.isEmpty(nextBeginDate)) {
                                    refreshFromStart = true;
                                    nextBeginDate = null;
                                    loadRecords();
                                    return;
                                }

                                for (RecordListData.DayVosBean data : response.getDayVos()) {
                                    if (data.getTaskRecordListVos().isEmpty()) continue;

                                    // Start-of-day milliseconds of the returned day, used for both
                                    // the cursor test and the insertion scan.
                                    long removeTime = TimeUtils.string2Millis(data.getDate().split(" ")[0], "yyyy-MM-dd");
                                    // A day older than the cursor belongs to a page not yet
                                    // loaded, so it is skipped unless the list has reached its
                                    // end; the next page will bring it.
                                    if (removeTime < TimeUtils.string2Millis(nextBeginDate, "yyyyMMdd")
                                            &&
                                            listIsEnd != 1) continue;

                                    // dayVos runs newest first. The scan goes from the oldest end
                                    // and inserts after the first cached day newer than the
                                    // returned one, or at the front if none is newer. Example:
                                    // cached days 10, 8, 5 and returned day 7 give 10, 8, 7, 5;
                                    // day 12 goes to index 0; day 3 goes to the end.
                                    for (int i = dayVos.size() - 1; i >= 0; i--) {
                                        if (removeTime < TimeUtils.string2Millis(dayVos.get(i).getDate().split(" ")[0], "yyyy-MM-dd")) {
                                            dayVos.add(i + 1, data);
                                            break;
                                        }
                                        if (i == 0) {
                                            dayVos.add(0, data);
                                            break;
                                        }
                                    }


                                }

                            }
                            // The response now carries the whole cache, and items are cleared, so
                            // renderRecords rebuilds the full list rather than appending.
                            response.setDayVos(dayVos);
                            items.clear();
                            renderRecords(response);
                            adapter.update();

                            // A saved parent row is re-expanded only when the cached current
                            // ledger is brush type and the saved position is not 0.
                            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() ==
                                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId().intValue()) {
                                if (adapter.getSavedParentPosition() != 0) {
                                    adapter.expand(adapter.getSavedParentPosition());
                                }
                            }
                            if (items.isEmpty()) {
                                showEmpty(R.string.hint_layout_no_data_by_list);
                            } else {
                                showComplete();
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });

        } else {
            // Fallback when the event cannot be handled by days: restart paging and reload the
            // whole range.
            refreshFromStart = true;
            nextBeginDate = null;
            loadRecords();
        }
    }

    /**
     * Shows loading and sends the current filters. A null cursor means a new range, so the cached
     * days are cleared first. On failure the spinners stop and loading ends, with the list left
     * unchanged.
     */
    protected void loadRecords() {
        showLoading();
        if (nextBeginDate == null) {
            dayVos.clear();
        }
        RecordParams recordParams = buildRecordParams();
        RecordRequests.listRecords(recordParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<RecordListData>() {
                    @Override
                    public void onSuccess(RecordListData response) {
                        onRecordsLoaded(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        showComplete();
                    }
                });
    }

    @OnClick({R.id.ll_cashbook, R.id.ll_commission, R.id.ll_filter,
            R.id.ll_principal, R.id.tv_fragment_record_detail_title})
    public void OnClick(View view) {
        // Each quick-filter button opens the shared popup with its own entries, current selection
        // and handler.
        switch (view.getId()) {
            case R.id.ll_cashbook:
                showFilterPopup(selectedCashbookId, cashbookFilterItems, item -> {
                    onCashbookFilterPicked(item);
                });
                break;
            case R.id.ll_commission:
                showFilterPopup(commissionFilterId, commissionFilterItems, item -> {
                    onCommissionFilterPicked(item);
                });
                break;
            case R.id.ll_filter:
                // Reports an analytics event before opening the full filter screen.
                UmengAnalytics.onEvent(this, "20000");
                Intent intent = new Intent(this, FilterActivity.class);
                // Every filter field is sent under the key that onFilterResult reads back.
                // "isAllCashbook" and "isOnlyBrush" are only sent and are not read back.
                intent.putExtra("isAllCashbook", true);
                intent.putExtra("isOnlyBrush", true);
                intent.putExtra("isAllCashbookCheck", allCashbookCheck);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbookItems);
                intent.putExtra("type", categoryTypes);
                intent.putExtra("typeName", categoryTypeNames);
                intent.putExtra("date", dateType);
                intent.putExtra("dateName", dateName);
                intent.putExtra("moneyStart", moneyStart);
                intent.putExtra("moneyEnd", moneyEnd);

                intent.putExtra("isAllPlatformCheck", allPlatformCheck);
                intent.putExtra("platform", platformCodes);
                intent.putExtra("platformHint", platformHint);
                intent.putExtra("isAllTaskCheck", allTaskCheck);
                intent.putExtra("task", taskTypes);
                intent.putExtra("taskName", taskNameItems);
                intent.putExtra("isAllTaskAccountCheck", allTaskAccountCheck);
                intent.putExtra("taskAccount", taskAccountIds);
                intent.putExtra("taskAccountName", taskAccountItems);
                intent.putExtra("isAllCategoryCheck", allCategoryCheck);
                intent.putExtra("isAllAssetCheck", allAssetCheck);
                intent.putExtra("isAllMemberCheck", allMemberCheck);
                intent.putExtra("isAllAssetIncomeCheck", allAssetIncomeCheck);
                intent.putExtra("code", categoryCodes);
                intent.putExtra("codeName", categoryItems);
                intent.putExtra("asset", assetAccountIds);
                intent.putExtra("assetName", assetAccountItems);
                intent.putExtra("assetIncome", assetIncomeAccountIds);
                intent.putExtra("assetIncomeName", assetIncomeAccountItems);
                intent.putExtra("member", memberCodes);
                intent.putExtra("memberName", memberItems);
                intent.putExtra("amountType", amountType);

                intent.putExtra("pay_method", paymentMethod);
                intent.putExtra("received", received);
                intent.putExtra("commission", commissionClear);
                intent.putExtra("mat", principalClear);
                intent.putExtra("dif", doubtFlag);
                intent.putExtra("taskClass", taskClass);
                intent.putExtra("remark", keyword);
                // The result comes back through this callback, which hands it to onFilterResult.
                startActivityForResult(intent, (resultCode, data) -> {

                    onFilterResult(resultCode, data);
                });
                break;

            case R.id.ll_principal:
                showFilterPopup(principalFilterId, principalFilterItems, item -> {
                    onPrincipalFilterPicked(item);
                });
                break;
            // Tapping the title opens the month picker.
            case R.id.tv_fragment_record_detail_title:

                showMonthPopup();
                break;

        }
    }

}
