/*
 * Lets the user edit a set of record filters that arrive as Intent extras, then hands them back to
 * the calling screen under the same extra keys. initView picks which rows are visible from the
 * launch extras, the current cashbook's type and the login state. initData then copies the extras
 * into fields and fills in each row. Multi-select rows open picker screens, and onActivityResult
 * takes each reply, refreshes the matching list and calls an update…Summary method to rebuild its
 * id list and row text. Radio groups write into int fields through change listeners. Confirm
 * checks the amount range, packs every field into a RESULT_FILTER Intent and finishes, while reset
 * returns the fields to their defaults.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;

public final class FilterActivity extends MyActivity {
    /**
     * Lower and upper bounds of the amount range. Confirm accepts both filled or both empty, never
     * just one.
     */
    @BindView(R.id.et_money_first)
    EditText mEtMoneyFirst;
    @BindView(R.id.et_money_second)
    EditText mEtMoneySecond;
    @BindView(R.id.sb_cashbook)
    SettingBar mSbCashBook;
    @BindView(R.id.sb_type)
    SettingBar mSbType;
    @BindView(R.id.sb_platform)
    SettingBar mSbPlatform;

    @BindView(R.id.sb_task)
    SettingBar mSbTask;
    @BindView(R.id.sb_task_account)
    SettingBar mSbTaskAccount;
    @BindView(R.id.sb_date)
    SettingBar mSbDate;
    @BindView(R.id.sb_category)
    SettingBar mSbCategory;
    @BindView(R.id.sb_account)
    SettingBar mSbAccount;
    @BindView(R.id.sb_member)
    SettingBar mSbMember;

    @BindView(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Second asset row, backed by assetIncomes and assetIncomeIds. initView shows it only in the
     * two brush layouts, where mSbAccount is relabelled as the principal-expense account.
     */
    @BindView(R.id.sb_account_income)
    SettingBar mSbAccountIncome;

    @BindView(R.id.rg_amount_type)
    RadioGroup mRgAmountType;
    @BindView(R.id.rg_pay_method)
    RadioGroup mRgPayMethod;
    @BindView(R.id.rg_received)
    RadioGroup mRgReceived;
    @BindView(R.id.rg_rebate)
    RadioGroup mRgRebate;
    @BindView(R.id.rg_red_packet)
    RadioGroup mRgRedPacket;
    @BindView(R.id.rg_commission)
    RadioGroup mRgCommission;
    @BindView(R.id.rg_principal)
    RadioGroup mRgPrincipal;
    @BindView(R.id.rg_exception)
    RadioGroup mRgException;
    @BindView(R.id.rg_task_class)
    RadioGroup mRgTaskClass;
    @BindView(R.id.rg_tx_type)
    RadioGroup mRgTxType;
    @BindView(R.id.rg_tx_status)
    RadioGroup mRgTxStatus;

    /**
     * Despite the Yes/No field names, this button is the principal choice (amountType 1) and the
     * next one is commission (amountType 0).
     */
    @BindView(R.id.rb_amount_type_principal)
    RadioButton mRbAmountTypeYes;
    @BindView(R.id.rb_amount_type_commission)
    RadioButton mRbAmountTypeNo;

    @BindView(R.id.rb_pay_method_all)
    RadioButton mRbPayMethodAll;
    @BindView(R.id.rb_pay_method_merchant)
    RadioButton mRbPayMethodMerchant;
    @BindView(R.id.rb_pay_method_platform)
    RadioButton mRbPayMethodPlatform;

    @BindView(R.id.rb_received_yes)
    RadioButton mRbReceivedYes;
    @BindView(R.id.rb_received_no)
    RadioButton mRbReceivedNo;
    @BindView(R.id.rb_received_all)
    RadioButton mRbReceivedAll;

    @BindView(R.id.rb_rebate_all)
    RadioButton mRbRebateAll;
    @BindView(R.id.rb_rebate_yes)
    RadioButton mRbRebateYes;
    @BindView(R.id.rb_rebate_no)
    RadioButton mRbRebateNo;

    @BindView(R.id.rb_red_packet_all)
    RadioButton mRbRedPacketAll;
    @BindView(R.id.rb_red_packet_yes)
    RadioButton mRbRedPacketYes;
    @BindView(R.id.rb_red_packet_no)
    RadioButton mRbRedPacketNo;

    @BindView(R.id.rb_commission_all)
    RadioButton mRbCommissionAll;
    @BindView(R.id.rb_commission_yes)
    RadioButton mRbCommissionYes;
    @BindView(R.id.rb_commission_no)
    RadioButton mRbCommissionNo;

    @BindView(R.id.rb_principal_all)
    RadioButton mRbPrincipalAll;
    @BindView(R.id.rb_principal_yes)
    RadioButton mRbPrincipalYes;
    @BindView(R.id.rb_principal_no)
    RadioButton mRbPrincipalNo;

    @BindView(R.id.rb_exception_all)
    RadioButton mRbExceptionAll;
    @BindView(R.id.rb_exception_yes)
    RadioButton mRbExceptionYes;
    @BindView(R.id.rb_exception_no)
    RadioButton mRbExceptionNo;

    @BindView(R.id.rb_task_class_all)
    RadioButton mRbTaskClassAll;
    @BindView(R.id.rb_task_class_yes)
    RadioButton mRbTaskClassYes;
    @BindView(R.id.rb_task_class_no)
    RadioButton mRbTaskClassNo;

    @BindView(R.id.rb_tx_type_all)
    RadioButton mRbTxTypeAll;
    /**
     * Buttons in this group map to txType 1 (both), 2 (principal) and 3 (commission) in
     * onTxTypeChanged. The field order here is not the value order.
     */
    @BindView(R.id.rb_tx_type_both)
    RadioButton mRbTxTypeBoth;
    @BindView(R.id.rb_tx_type_commission)
    RadioButton mRbTxTypeCommission;

    @BindView(R.id.rb_tx_type_principal)
    RadioButton mRbTxTypePrincipal;

    @BindView(R.id.rb_tx_status_all)
    RadioButton mRbTxStatusAll;
    @BindView(R.id.rb_tx_status_yes)
    RadioButton mRbTxStatusYes;
    @BindView(R.id.rb_tx_status_no)
    RadioButton mRbTxStatusNo;



    /**
     * Container rows that initView shows or hides as whole blocks, together with their radio
     * groups, depending on the layout chosen.
     */
    @BindView(R.id.ll_amount_type)
    LinearLayout mLlAmountType;
    @BindView(R.id.ll_pay_method)
    LinearLayout mLlPayMethod;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;
    @BindView(R.id.ll_rebate)
    LinearLayout mLlRebate;
    @BindView(R.id.ll_red_packet)
    LinearLayout mLlRedPacket;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.ll_exception)
    LinearLayout mLlException;
    @BindView(R.id.ll_task_class)
    LinearLayout mLlTaskClass;
    @BindView(R.id.ll_tx_type)
    LinearLayout mLlTxType;
    @BindView(R.id.ll_tx_status)
    LinearLayout mLlTxStatus;
    /**
     * Hidden while the soft keyboard is up and shown again when it closes, through the keyboard
     * listener set in initView.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Each id or code list (cashbookIds, taskCodes, taskAccountIds, categoryCodes, assetIds,
     * assetIncomeIds, memberCodes) sits next to an object list whose items carry a select flag.
     * The update…Summary methods clear the id list and refill it from the selected objects, so the
     * object list is the source and the id list is derived from it.
     */
    private ArrayList<Integer> cashbookIds;
    private ArrayList<AccountBookItem> cashbooks;
    /**
     * Type codes and display names come back from the type picker as two parallel string lists. No
     * object list or summary method sits behind them.
     */
    private ArrayList<String> typeCodes;
    private ArrayList<String> typeNames;
    /**
     * Platform codes have no object list. The row shows platformHint, a ready-made text that comes
     * with the codes from the launch Intent or the platform picker.
     */
    private ArrayList<String> platformCodes;
    private ArrayList<TaskTypeEntity> taskTypes;
    private ArrayList<String> taskCodes;
    private ArrayList<TaskAccountEntity> taskAccounts;
    private ArrayList<Integer> taskAccountIds;
    /**
     * Key handed to the time picker, reset to "month". dateName is the text shown on the date row.
     */
    private String date;
    private String dateName;
    private ArrayList<CategoryItem> categoryItems;
    private ArrayList<String> categoryCodes;
    private ArrayList<AssertAccountItem> assets;
    private ArrayList<Integer> assetIds;
    private ArrayList<MemberEntity> members;
    private ArrayList<String> memberCodes;

    /**
     * The all…Checked flags are only carried through. They are read from the launch Intent or from
     * a picker's "isAll" extra, forced true by reset, and sent back on confirm. Nothing here
     * derives them from the selections. allAssetIncomeChecked is never read from the launch
     * Intent, so it starts false.
     */
    private boolean allCashbookChecked;
    private boolean allPlatformChecked;
    private String platformHint;//platform提示
    private boolean allTaskChecked;
    private boolean allTaskAccountChecked;
    private boolean allCategoryChecked;
    private boolean allAssetChecked;
    private boolean allAssetIncomeChecked;
    private boolean allMemberChecked;
    /**
     * Read from the launch extra "isOnlyBrush". It picks the layout when all cashbooks are shown
     * and is forwarded to the cashbook picker.
     */
    private boolean onlyBrush;//仅显示刷单账本

    /**
     * For each int filter below, -1 means no constraint and is the default when the launch extra
     * is missing. Reset and confirm both go through these fields.
     */
    private int amountType;// 0佣金 1本金
    private int payMethod;// -1全部，0平台 1商家
    private int received;// 0未收到 1已收到
    private int rebate;// 0未返款 1已返款
    private int redPacket;// 0未返款 1已返款
    private int commission;//0未收到 1已收到
    private int principalMatch;// 0未匹配 1已匹配
    private int exceptionFilter;// 0无异常 1有异常
    private int taskClass;// 0未分类 1已分类
    private int txType;//默认-1 1双退 2本金退 3佣金退
    /**
     * Optional in the launch Intent. initData substitutes empty lists when the "assetIncome" extra
     * is absent.
     */
    private ArrayList<Integer> assetIncomeIds;
    private ArrayList<AssertAccountItem> assetIncomes;
    private int txStatus;//默认-1 1未完成 2已完成


    /**
     * These constants are compared with the picker's resultCode in onActivityResult, not with the
     * request code, so each picker must finish with its own constant as the result code. Most
     * pickers are started with request code 0.
     */
    public final static int REQUEST_TYPE = 10000;
    public final static int REQUEST_DATE = 10001;
    public final static int REQUEST_CATEGORY = 10002;
    public final static int REQUEST_ASSET = 10003;
    public final static int REQUEST_MEMBER = 10004;
    public final static int REQUEST_UNUSED_10005 = 10005;
    public final static int REQUEST_UNUSED_10006 = 10006;
    public final static int REQUEST_UNUSED_10007 = 10007;
    public final static int REQUEST_PLATFORM = 10008;
    public final static int REQUEST_TASK = 10009;
    public final static int REQUEST_TASK_ACCOUNT = 10010;
    public final static int REQUEST_CASHBOOK = 10011;
    /**
     * Request codes for the two asset rows. Both rows open the same picker, which replies with
     * REQUEST_ASSET, so only the request code tells the expense list from the income list.
     */
    public final static int REQUEST_ASSET_EXPENSE = 30000;
    public final static int REQUEST_ASSET_INCOME = 30001;

    /**
     * Result code set on the filter Intent when confirm succeeds.
     */
    public final static int RESULT_FILTER = 20000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    /**
     * Only sets visibility, labels and hints. The values in the rows are filled in later by
     * initData.
     */
    @Override
    protected void initView() {
        // Hides the bottom bar while the keyboard is shown, so the keyboard opened by the amount
        // or remark fields does not push it up over the form.
        getStatusBarConfig().keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    mLlBottom.setVisibility(View.GONE);
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                }
            }
        }).init();

        // True when the caller filters across cashbooks. In that case the cashbook row appears and
        // the transaction type and status rows are hidden.
        boolean isCashBook = getIntent().getBooleanExtra("isAllCashbook", false);
        onlyBrush = getIntent().getBooleanExtra("isOnlyBrush", false);
        if (isCashBook) {
            mSbCashBook.setVisibility(View.VISIBLE);
            mLlTxStatus.setVisibility(View.GONE);
            mLlTxType.setVisibility(View.GONE);
            // Brush layout for all cashbooks: platform, task, task account, both asset rows and
            // the order-state radio groups. The type, category and member rows are hidden.
            if (onlyBrush) {
                mSbAccount.setLeftText("本金支出资产账户");
                mSbAccountIncome.setVisibility(View.VISIBLE);
                mSbType.setVisibility(View.GONE);
                mSbPlatform.setVisibility(View.VISIBLE);
                mSbTask.setVisibility(View.VISIBLE);
                mSbTaskAccount.setVisibility(View.VISIBLE);
                mSbCategory.setVisibility(View.GONE);
                mLlAmountType.setVisibility(View.VISIBLE);
                mSbMember.setVisibility(View.GONE);
                mLlPayMethod.setVisibility(View.VISIBLE);
                mLlReceived.setVisibility(View.VISIBLE);
                mLlRedPacket.setVisibility(View.VISIBLE);
                mLlCommission.setVisibility(View.VISIBLE);
                mLlPrincipal.setVisibility(View.VISIBLE);
                mLlException.setVisibility(View.VISIBLE);
                mLlTaskClass.setVisibility(View.VISIBLE);

                mEtRemark.setHint("搜索订单号、任务账号、店铺、备注等等");

            } else {
                // Normal layout for all cashbooks: type, category, member and the expense asset
                // row only.
                mSbAccountIncome.setVisibility(View.GONE);
                mSbType.setVisibility(View.VISIBLE);
                mSbPlatform.setVisibility(View.GONE);
                mSbTask.setVisibility(View.GONE);
                mSbTaskAccount.setVisibility(View.GONE);
                mSbCategory.setVisibility(View.VISIBLE);
                mLlAmountType.setVisibility(View.GONE);
                mSbMember.setVisibility(View.VISIBLE);
                mLlPayMethod.setVisibility(View.GONE);
                mLlReceived.setVisibility(View.GONE);
                mLlRebate.setVisibility(View.GONE);
                mLlRedPacket.setVisibility(View.GONE);
                mLlCommission.setVisibility(View.GONE);
                mLlPrincipal.setVisibility(View.GONE);
                mLlException.setVisibility(View.GONE);
                mLlTaskClass.setVisibility(View.GONE);

                mEtRemark.setHint("搜索类目或者备注");
            }
        } else {
            // Single-cashbook mode: the layout follows the type of the current cashbook in
            // CashbookUserCache.
            mSbCashBook.setVisibility(View.GONE);
            // A normal-type cashbook gets the same rows as the all-cashbooks normal layout, with
            // the transaction rows hidden as well.
            if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
                mSbAccountIncome.setVisibility(View.GONE);
                mSbType.setVisibility(View.VISIBLE);
                mSbPlatform.setVisibility(View.GONE);
                mSbTask.setVisibility(View.GONE);
                mSbTaskAccount.setVisibility(View.GONE);
                mSbCategory.setVisibility(View.VISIBLE);
                mLlAmountType.setVisibility(View.GONE);
                mSbMember.setVisibility(View.VISIBLE);
                mLlPayMethod.setVisibility(View.GONE);
                mLlReceived.setVisibility(View.GONE);
                mLlRebate.setVisibility(View.GONE);
                mLlRedPacket.setVisibility(View.GONE);
                mLlCommission.setVisibility(View.GONE);
                mLlPrincipal.setVisibility(View.GONE);
                mLlException.setVisibility(View.GONE);
                mLlTaskClass.setVisibility(View.GONE);
                mLlTxStatus.setVisibility(View.GONE);
                mLlTxType.setVisibility(View.GONE);

                mEtRemark.setHint("搜索类目或者备注");
            } else {
                // Any other cashbook type, when logged in, gets the brush layout. The transaction
                // type and status rows are hidden.
                if (MyApplication.isLogin()) {
                    mSbAccount.setLeftText("本金支出资产账户");
                    mSbAccountIncome.setVisibility(View.VISIBLE);
                    mSbType.setVisibility(View.GONE);
                    mSbPlatform.setVisibility(View.VISIBLE);
                    mSbTask.setVisibility(View.VISIBLE);
                    mSbTaskAccount.setVisibility(View.VISIBLE);
                    mSbCategory.setVisibility(View.GONE);
                    mLlAmountType.setVisibility(View.VISIBLE);
                    mSbMember.setVisibility(View.GONE);
                    mLlPayMethod.setVisibility(View.VISIBLE);
                    mLlReceived.setVisibility(View.VISIBLE);
                    mLlRedPacket.setVisibility(View.VISIBLE);
                    mLlCommission.setVisibility(View.VISIBLE);
                    mLlPrincipal.setVisibility(View.VISIBLE);
                    mLlException.setVisibility(View.VISIBLE);
                    mLlTaskClass.setVisibility(View.VISIBLE);
                    mLlTxStatus.setVisibility(View.GONE);
                    mLlTxType.setVisibility(View.GONE);

                    mEtRemark.setHint("搜索订单号、任务账号、店铺、备注等等");
                } else {
                    // Not logged in: only platform, transaction type and transaction status stay
                    // visible, besides date, amount, asset and remark, which this method never
                    // hides.
                    mSbAccountIncome.setVisibility(View.GONE);
                    mSbType.setVisibility(View.GONE);
                    mSbPlatform.setVisibility(View.VISIBLE);
                    mSbTask.setVisibility(View.GONE);
                    mSbTaskAccount.setVisibility(View.GONE);
                    mSbCategory.setVisibility(View.GONE);
                    mLlAmountType.setVisibility(View.GONE);
                    mSbMember.setVisibility(View.GONE);
                    mLlPayMethod.setVisibility(View.GONE);
                    mLlReceived.setVisibility(View.GONE);
                    mLlRebate.setVisibility(View.GONE);
                    mLlRedPacket.setVisibility(View.GONE);
                    mLlCommission.setVisibility(View.GONE);
                    mLlPrincipal.setVisibility(View.GONE);
                    mLlException.setVisibility(View.GONE);
                    mLlTaskClass.setVisibility(View.GONE);
                    mLlTxStatus.setVisibility(View.VISIBLE);
                    mLlTxType.setVisibility(View.VISIBLE);

                    mEtRemark.setHint("搜索平台或者备注");
                }

            }
        }

    }

    @Override
    protected void initData() {
        // Every list extra read below except "assetIncome" has size() called on it without a null
        // check, so the caller must always supply these lists, even when they are empty.
        allCashbookChecked = getIntent().getBooleanExtra("isAllCashbookCheck", false);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        cashbooks = getIntent().getParcelableArrayListExtra("cashbookName");
        // The summary call also rebuilds cashbookIds from the select flags, so the passed id list
        // is replaced by the ids of the selected cashbooks.
        if (cashbooks.size() != 0) {
            updateCashbookSummary();
        } else {
            mSbCashBook.setRightText("全部");
        }

        typeCodes = getIntent().getStringArrayListExtra("type");
        typeNames = getIntent().getStringArrayListExtra("typeName");
        if (typeNames.size() != 0) {
            // ArrayList.toString gives "[a, b]". Removing the brackets leaves "a, b" as the row
            // text.
            mSbType.setRightText(typeNames.toString().replace("[", "").replace("]", ""));
        } else {
            mSbType.setRightText("全部");
        }

        date = getIntent().getStringExtra("date");
        dateName = getIntent().getStringExtra("dateName");
        // An empty or missing dateName shows "全部". date itself is kept as passed, even if it is
        // null.
        if (!TextUtils.isEmpty(dateName)) {
            mSbDate.setRightText(dateName);

        } else {
            mSbDate.setRightText("全部");
        }

        String start = getIntent().getStringExtra("moneyStart");
        // A missing bound, or one that BigDecimalUtils finds equal to "0", leaves the field blank,
        // so a zero bound is treated as no bound.
        if (!TextUtils.isEmpty(start) && BigDecimalUtils.compareStrings(start, "0") != 0) {
            mEtMoneyFirst.setText(start);
        }

        String end = getIntent().getStringExtra("moneyEnd");
        if (!TextUtils.isEmpty(end) && BigDecimalUtils.compareStrings(end, "0") != 0) {
            mEtMoneySecond.setText(end);
        }

        allPlatformChecked = getIntent().getBooleanExtra("isAllPlatformCheck", false);
        platformCodes = getIntent().getStringArrayListExtra("platform");
        platformHint = getIntent().getStringExtra("platformHint");
        // When codes exist, the row shows the caller's platformHint text rather than text built
        // from the codes.
        if (platformCodes.size() != 0) {
            mSbPlatform.setRightText(platformHint);
        } else {
            mSbPlatform.setRightText("全部");
        }

        allTaskChecked = getIntent().getBooleanExtra("isAllTaskCheck", false);
        taskCodes = getIntent().getStringArrayListExtra("task");
        taskTypes = getIntent().getParcelableArrayListExtra("taskName");
        if (taskTypes.size() != 0) {
            updateTaskSummary();
        } else {
            mSbTask.setRightText("全部");
        }

        allTaskAccountChecked = getIntent().getBooleanExtra("isAllTaskAccountCheck", false);
        taskAccountIds = getIntent().getIntegerArrayListExtra("taskAccount");
        taskAccounts = getIntent().getParcelableArrayListExtra("taskAccountName");
        if (taskAccounts.size() != 0) {
            updateTaskAccountSummary();
        } else {
            mSbTaskAccount.setRightText("全部");
        }

        allCategoryChecked = getIntent().getBooleanExtra("isAllCategoryCheck", false);
        allAssetChecked = getIntent().getBooleanExtra("isAllAssetCheck", false);
        allMemberChecked = getIntent().getBooleanExtra("isAllMemberCheck", false);

        categoryCodes = getIntent().getStringArrayListExtra("code");
        categoryItems = getIntent().getParcelableArrayListExtra("codeName");
        if (categoryItems.size() != 0) {
            updateCategorySummary();
        } else {
            mSbCategory.setRightText("全部");
        }

        assetIds = getIntent().getIntegerArrayListExtra("asset");
        assets = getIntent().getParcelableArrayListExtra("assetName");
        if (assets.size() != 0) {
            updateAssetSummary();
        } else {
            mSbAccount.setRightText("全部");
        }

        // The income asset lists are optional. Without them both fields get fresh empty lists,
        // which keeps the reset and confirm paths free of null lists.
        if (getIntent().getIntegerArrayListExtra("assetIncome") != null) {
            assetIncomeIds = getIntent().getIntegerArrayListExtra("assetIncome");
            assetIncomes = getIntent().getParcelableArrayListExtra("assetIncomeName");
            if (assetIncomes.size() != 0) {
                updateAssetIncomeSummary();
            } else {
                mSbAccountIncome.setRightText("全部");
            }
        } else {
            assetIncomeIds = new ArrayList<>();
            assetIncomes = new ArrayList<>();
        }

        memberCodes = getIntent().getStringArrayListExtra("member");
        members = getIntent().getParcelableArrayListExtra("memberName");
        if (members.size() != 0) {
            updateMemberSummary();
        } else {
            mSbMember.setRightText("全部");
        }

        // amountType has no "all" button. In brush cashbooks, any value other than 0 shows the
        // principal button checked.
        amountType = getIntent().getIntExtra("amountType", -1);
        // The listener is attached only when the current cashbook is the brush type. Otherwise
        // taps on this group never change amountType, which is returned as received.
        if (CashbookUserCache.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            if (amountType == 0) {
                mRbAmountTypeNo.setChecked(true);
            } else {
                mRbAmountTypeYes.setChecked(true);
            }
            // The listener is attached after the initial setChecked, so that initial check does
            // not fire it. amountType keeps the incoming value, -1 when it was missing, until the
            // user taps.
            mRgAmountType.setOnCheckedChangeListener((group, checkedId) -> onAmountTypeChanged(group,checkedId));
        }

        // Each radio group below follows the same order: read the value, check the matching
        // button, then attach the listener. A value outside the listed cases checks no button from
        // here and passes through unchanged until the user taps.
        payMethod = getIntent().getIntExtra("pay_method", -1);
        if (payMethod == -1) {
            mRbPayMethodAll.setChecked(true);
        } else if (payMethod == 0) {
            mRbPayMethodPlatform.setChecked(true);
        } else if (payMethod == 1) {
            mRbPayMethodMerchant.setChecked(true);
        }
        // Pay method values: -1 all, 0 platform, 1 merchant.
        mRgPayMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pay_method_all:
                        payMethod = -1;
                        break;
                    case R.id.rb_pay_method_merchant:
                        payMethod = 1;
                        break;
                    case R.id.rb_pay_method_platform:
                        payMethod = 0;
                        break;

                }
            }
        });

        // Received values: -1 all, 0 not received, 1 received.
        received = getIntent().getIntExtra("received", -1);
        if (received == -1) {
            mRbReceivedAll.setChecked(true);
        } else if (received == 1) {
            mRbReceivedYes.setChecked(true);
        } else if (received == 0) {
            mRbReceivedNo.setChecked(true);
        }
        mRgReceived.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_received_all:
                        received = -1;
                        break;
                    case R.id.rb_received_no:
                        received = 0;
                        break;
                    case R.id.rb_received_yes:
                        received = 1;
                        break;

                }
            }
        });

        // Rebate uses the same -1/0/1 scheme as received, stored under the key "rebate".
        rebate = getIntent().getIntExtra("rebate", -1);
        if (rebate == -1) {
            mRbRebateAll.setChecked(true);
        } else if (rebate == 1) {
            mRbRebateYes.setChecked(true);
        } else if (rebate == 0) {
            mRbRebateNo.setChecked(true);
        }
        mRgRebate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_rebate_all:
                        rebate = -1;
                        break;
                    case R.id.rb_rebate_no:
                        rebate = 0;
                        break;
                    case R.id.rb_rebate_yes:
                        rebate = 1;
                        break;

                }
            }
        });

        // Red packet uses the same -1/0/1 scheme, under the key "redPacket".
        redPacket = getIntent().getIntExtra("redPacket", -1);
        if (redPacket == -1) {
            mRbRedPacketAll.setChecked(true);
        } else if (redPacket == 1) {
            mRbRedPacketYes.setChecked(true);
        } else if (redPacket == 0) {
            mRbRedPacketNo.setChecked(true);
        }
        mRgRedPacket.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_red_packet_all:
                        redPacket = -1;
                        break;
                    case R.id.rb_red_packet_no:
                        redPacket = 0;
                        break;
                    case R.id.rb_red_packet_yes:
                        redPacket = 1;
                        break;
                }
            }
        });

        // The commission state is stored by onCommissionChanged.
        commission = getIntent().getIntExtra("commission", -1);
        if (commission == -1) {
            mRbCommissionAll.setChecked(true);
        } else if (commission == 1) {
            mRbCommissionYes.setChecked(true);
        } else if (commission == 0) {
            mRbCommissionNo.setChecked(true);
        }
        mRgCommission.setOnCheckedChangeListener((group, checkedId) -> onCommissionChanged(group, checkedId));

        // Principal match is read and returned under the short key "mat".
        principalMatch = getIntent().getIntExtra("mat", -1);
        if (principalMatch == -1) {
            mRbPrincipalAll.setChecked(true);
        } else if (principalMatch == 1) {
            mRbPrincipalYes.setChecked(true);
        } else if (principalMatch == 0) {
            mRbPrincipalNo.setChecked(true);
        }
        mRgPrincipal.setOnCheckedChangeListener((group, checkedId) -> onPrincipalChanged(group, checkedId));

        // The exception filter is read and returned under the key "dif".
        exceptionFilter = getIntent().getIntExtra("dif", -1);
        if (exceptionFilter == -1) {
            mRbExceptionAll.setChecked(true);
        } else if (exceptionFilter == 1) {
            mRbExceptionYes.setChecked(true);
        } else if (exceptionFilter == 0) {
            mRbExceptionNo.setChecked(true);
        }
        mRgException.setOnCheckedChangeListener((group, checkedId) -> onExceptionChanged(group, checkedId));

        taskClass = getIntent().getIntExtra("taskClass", -1);
        if (taskClass == -1) {
            mRbTaskClassAll.setChecked(true);
        } else if (taskClass == 1) {
            mRbTaskClassYes.setChecked(true);
        } else if (taskClass == 0) {
            mRbTaskClassNo.setChecked(true);
        }
        mRgTaskClass.setOnCheckedChangeListener((group, checkedId) -> onTaskClassChanged(group,checkedId));

        // Transaction type values: 1 both, 2 principal, 3 commission. The principal and commission
        // branches here must stay in line with onTxTypeChanged.
        txType = getIntent().getIntExtra("txType", -1);
        if (txType == -1) {
            mRbTxTypeAll.setChecked(true);
        } else if (txType == 1) {
            mRbTxTypeBoth.setChecked(true);
        } else if (txType == 2) {
            mRbTxTypePrincipal.setChecked(true);
        } else if (txType == 3) {
            mRbTxTypeCommission.setChecked(true);
        }
        mRgTxType.setOnCheckedChangeListener((group, checkedId) -> onTxTypeChanged(group,checkedId));

        // The mapping is not 0/1 here: 2 checks the "yes" button and 1 the "no" button, matching
        // onTxStatusChanged.
        txStatus = getIntent().getIntExtra("txStatus", -1);
        if (txStatus == -1) {
            mRbTxStatusAll.setChecked(true);
        } else if (txStatus == 2) {
            mRbTxStatusYes.setChecked(true);
        } else if (txStatus == 1) {
            mRbTxStatusNo.setChecked(true);
        }
        mRgTxStatus.setOnCheckedChangeListener((group, checkedId) -> onTxStatusChanged(group,checkedId));

        // A missing "remark" extra gives null, which shows as an empty field.
        mEtRemark.setText(getIntent().getStringExtra("remark"));
    }

    /**
     * Maps the principal button to 1 and the commission button to 0. Once the user has tapped,
     * amountType is always 0 or 1, never -1.
     */
    private void onAmountTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_amount_type_principal:
                amountType = 1;
                break;
            case R.id.rb_amount_type_commission:
                amountType = 0;
                break;
        }
    }

    /**
     * Commission received state: all -1, no 0, yes 1.
     */
    private void onCommissionChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_commission_all:
                commission = -1;
                break;
            case R.id.rb_commission_no:
                commission = 0;
                break;
            case R.id.rb_commission_yes:
                commission = 1;
                break;
        }
    }

    /**
     * Principal match state (all -1, no 0, yes 1), returned under "mat".
     */
    private void onPrincipalChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_principal_all:
                principalMatch = -1;
                break;
            case R.id.rb_principal_no:
                principalMatch = 0;
                break;
            case R.id.rb_principal_yes:
                principalMatch = 1;
                break;
        }
    }

    /**
     * Exception state (all -1, no 0, yes 1), returned under "dif".
     */
    private void onExceptionChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_exception_all:
                exceptionFilter = -1;
                break;
            case R.id.rb_exception_no:
                exceptionFilter = 0;
                break;
            case R.id.rb_exception_yes:
                exceptionFilter = 1;
                break;
        }
    }

    /**
     * Task classification state: all -1, unclassified 0, classified 1.
     */
    private void onTaskClassChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_task_class_all:
                taskClass = -1;
                break;
            case R.id.rb_task_class_no:
                taskClass = 0;
                break;
            case R.id.rb_task_class_yes:
                taskClass = 1;
                break;
        }
    }

    /**
     * Maps each transaction-type button to its code. Ids outside the group's four buttons leave
     * txType unchanged.
     */
    private void onTxTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tx_type_all:
                txType = -1;
                break;
            case R.id.rb_tx_type_both:
                txType = 1;
                break;
            case R.id.rb_tx_type_principal:
                txType = 2;
                break;
            case R.id.rb_tx_type_commission:
                txType = 3;
                break;
        }
    }

    /**
     * "Yes" writes 2 and "no" writes 1, the opposite of the 0/1 order the other groups use.
     * Changing either side means changing initData's initial check too.
     */
    private void onTxStatusChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_tx_status_all:
                txStatus = -1;
                break;
            case R.id.rb_tx_status_yes:
                txStatus = 2;
                break;
            case R.id.rb_tx_status_no:
                txStatus = 1;
                break;
        }
    }

    /**
     * 清空类目选择
     */
    private void clearCategorySelection() {
        // Only clears the flags and keeps the items, so the category picker still lists them after
        // reset. updateCategorySummary then derives empty categoryCodes and shows "全部".
        for (CategoryItem item : categoryItems) {
            item.setIsSelect(false);
        }
    }

    /**
     * Rebuilds assetIds from the selected assets and sets the expense row text. The row shows "全部"
     * when nothing or everything is selected, the names for one to three selections, and the first
     * three names plus a count for more. Example: 5 assets with A, B, C and D selected give
     * "A，B，C等4个", and all 5 selected give "全部".
     */
    private void updateAssetSummary() {
        // Cleared first so the ids always match the current select flags, with no ids left over
        // from the launch Intent or an earlier pass.
        assetIds.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        for (int i = 0; i < assets.size(); i++) {
            if (assets.get(i).isSelect()) {
                // Only the first three selected names are collected, but every selected id is kept
                // and counted.
                if (selectedCount < 3) {
                    name.append(assets.get(i).getName() + "，");
                }
                assetIds.add(assets.get(i).getId());
                selectedCount++;
            }
        }
        String names = "";
        // name is empty exactly when nothing is selected, which includes an empty list after
        // reset. The else branch shows "全部" in that case.
        if (name.length() != 0) {
            // Drops the trailing full-width comma. For example, "A，B，" becomes "A，B".
            names = name.toString().substring(0, name.length() - 1);
            // Selecting every asset counts as no restriction for display, so the row reads "全部"
            // even though assetIds holds all the ids.
            if (selectedCount == assets.size() || selectedCount == 0) {
                mSbAccount.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbAccount.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbAccount.setRightText(names);
            }
        } else {
            mSbAccount.setRightText("全部");
        }
    }

    /**
     * Same rules as updateAssetSummary, applied to the income asset row, assetIncomes and
     * assetIncomeIds.
     */
    private void updateAssetIncomeSummary() {
        assetIncomeIds.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        for (int i = 0; i < assetIncomes.size(); i++) {
            if (assetIncomes.get(i).isSelect()) {
                if (selectedCount < 3) {
                    name.append(assetIncomes.get(i).getName() + "，");
                }
                assetIncomeIds.add(assetIncomes.get(i).getId());
                selectedCount++;
            }
        }
        String names = "";
        if (name.length() != 0) {
            names = name.toString().substring(0, name.length() - 1);
            if (selectedCount == assetIncomes.size() || selectedCount == 0) {
                mSbAccountIncome.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbAccountIncome.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbAccountIncome.setRightText(names);
            }
        } else {
            mSbAccountIncome.setRightText("全部");
        }
    }

    /**
     * Same rules as updateAssetSummary, applied to the cashbook row. It refills cashbookIds from
     * the selected cashbooks.
     */
    private void updateCashbookSummary() {
        cashbookIds.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        for (int i = 0; i < cashbooks.size(); i++) {
            if (cashbooks.get(i).isSelect()) {
                if (selectedCount < 3) {
                    name.append(cashbooks.get(i).getName() + "，");
                }
                cashbookIds.add(cashbooks.get(i).getId());
                selectedCount++;
            }
        }
        String names = "";
        if (name.length() != 0) {
            names = name.toString().substring(0, name.length() - 1);
            if (selectedCount == cashbooks.size() || selectedCount == 0) {
                mSbCashBook.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbCashBook.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbCashBook.setRightText(names);
            }
        } else {
            mSbCashBook.setRightText("全部");
        }
    }

    /**
     * Same rules as updateAssetSummary. categoryCount counts every item, so it ends equal to
     * categoryItems.size().
     */
    private void updateCategorySummary() {
        categoryCodes.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        int categoryCount = 0;
        for (int i = 0; i < categoryItems.size(); i++) {
            if (categoryItems.get(i).getIsSelect()) {
                if (selectedCount < 3) {
                    name.append(categoryItems.get(i).getName() + "，");
                }
                // Categories contribute their code rather than a numeric id, so categoryCodes is a
                // list of strings.
                categoryCodes.add(categoryItems.get(i).getCode());
                selectedCount++;
            }
            categoryCount++;
        }
        String names = "";
        if (name.length() != 0) {
            names = name.toString().substring(0, name.length() - 1);
            if (selectedCount == categoryCount || selectedCount == 0) {
                mSbCategory.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbCategory.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbCategory.setRightText(names);
            }
        } else {
            mSbCategory.setRightText("全部");
        }
    }

    /**
     * Same display rules as updateAssetSummary, but it shows member names and collects member
     * codes into memberCodes.
     */
    private void updateMemberSummary() {
        memberCodes.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isSelect()) {
                if (selectedCount < 3) {
                    name.append(members.get(i).getMemberName() + "，");
                }
                memberCodes.add(members.get(i).getMemberCode());
                selectedCount++;
            }
        }
        String names = "";
        if (name.length() != 0) {
            names = name.toString().substring(0, name.length() - 1);
            if (selectedCount == members.size() || selectedCount == 0) {
                mSbMember.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbMember.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbMember.setRightText(names);
            }
        } else {
            mSbMember.setRightText("全部");
        }
    }

    /**
     * Same display rules as updateAssetSummary, applied to task accounts. It shows the account
     * text and collects ids.
     */
    private void updateTaskAccountSummary() {
        taskAccountIds.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        int taskAccountCount = 0;
        for (int i = 0; i < taskAccounts.size(); i++) {
            if (taskAccounts.get(i).isSelect()) {
                if (selectedCount < 3) {
                    name.append(taskAccounts.get(i).getAccount() + "，");
                }
                // Converts the id through its decimal text. An id whose text is not a valid int
                // makes Integer.valueOf throw NumberFormatException.
                taskAccountIds.add(Integer.valueOf(String.valueOf(taskAccounts.get(i).getId())));
                selectedCount++;
            }
            taskAccountCount++;
        }
        String names = "";
        if (name.length() != 0) {
            names = name.toString().substring(0, name.length() - 1);
            if (selectedCount == taskAccountCount || selectedCount == 0) {
                mSbTaskAccount.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbTaskAccount.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbTaskAccount.setRightText(names);
            }
        } else {
            mSbTaskAccount.setRightText("全部");
        }
    }

    /**
     * Same display rules as updateAssetSummary, applied to task types. It collects type codes into
     * taskCodes, and the task-account picker receives that list.
     */
    private void updateTaskSummary() {
        taskCodes.clear();
        StringBuilder name = new StringBuilder();
        int selectedCount = 0;
        int taskTypeCount = 0;
        for (int i = 0; i < taskTypes.size(); i++) {
            if (taskTypes.get(i).isSelect()) {
                if (selectedCount < 3) {
                    name.append(taskTypes.get(i).getName() + "，");
                }
                taskCodes.add(taskTypes.get(i).getCode());
                selectedCount++;
            }
            taskTypeCount++;
        }
        String names = "";
        if (name.length() != 0) {
            names = name.toString().substring(0, name.length() - 1);
            if (selectedCount == taskTypeCount || selectedCount == 0) {
                mSbTask.setRightText("全部");
            } else if (selectedCount > 3) {
                mSbTask.setRightText(names + "等" + selectedCount + "个");
            } else {
                mSbTask.setRightText(names);
            }
        } else {
            mSbTask.setRightText("全部");
        }
    }

    /**
     * ButterKnife routes clicks on these ids here: reset, confirm, and one picker per selectable
     * row.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.sb_platform, R.id.sb_task, R.id.sb_task_account,
                    R.id.sb_account_income, R.id.sb_cashbook, R.id.sb_type,
                    R.id.sb_date, R.id.sb_category, R.id.sb_account, R.id.sb_member})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_reset:
                // Unselects the categories before categoryCodes is cleared and rebuilt below, so
                // the rebuild finds nothing selected.
                clearCategorySelection();
                mEtMoneyFirst.setText("");
                mEtMoneySecond.setText("");
                // Each block clears both the id list and the object list, then calls its summary
                // method. With an empty list, that method sets the row to "全部" and leaves the ids
                // empty.
                allCashbookChecked = true;
                cashbookIds.clear();
                cashbooks.clear();
                updateCashbookSummary();

                typeCodes.clear();
                typeNames.clear();
                mSbType.setRightText("全部");
                allPlatformChecked = true;
                platformCodes.clear();
                // platformHint is set directly because platform has no summary method. Confirm
                // then returns "全部" as the hint.
                platformHint = "全部";
                mSbPlatform.setRightText("全部");
                allTaskChecked = true;
                taskCodes.clear();
                taskTypes.clear();
                updateTaskSummary();
                allTaskAccountChecked = true;
                taskAccountIds.clear();
                taskAccounts.clear();
                updateTaskAccountSummary();
                // Reset restores the current month rather than clearing the date filter.
                date = "month";
                dateName = "本月";
                mSbDate.setRightText("本月");

                allCategoryChecked = true;
                categoryCodes.clear();
                updateCategorySummary();
                allAssetChecked = true;
                assetIds.clear();
                assets.clear();
                updateAssetSummary();
                allAssetIncomeChecked = true;
                assetIncomeIds.clear();
                assetIncomes.clear();
                updateAssetIncomeSummary();
                allMemberChecked = true;
                memberCodes.clear();
                members.clear();
                updateMemberSummary();
                // setChecked on an unchecked button fires the group's listener, which writes the
                // default back into the int field. amountType is written only if its listener was
                // attached in initData.
                mRbAmountTypeYes.setChecked(true);
                mRbPayMethodAll.setChecked(true);
                mRbReceivedAll.setChecked(true);
                mRbRebateAll.setChecked(true);
                mRbRedPacketAll.setChecked(true);
                mRbPrincipalAll.setChecked(true);
                mRbCommissionAll.setChecked(true);
                mRbExceptionAll.setChecked(true);
                mRbTaskClassAll.setChecked(true);
                mRbTxTypeAll.setChecked(true);
                mRbTxStatusAll.setChecked(true);
                mEtRemark.setText("");

                break;
            case R.id.tv_confirm:
                intent = new Intent();
                // Both bounds empty means no range, and nothing is put under the money keys. One
                // bound without the other is rejected.
                if (!TextUtils.isEmpty(mEtMoneyFirst.getText().toString()) && TextUtils.isEmpty(mEtMoneySecond.getText().toString())) {
                    toast("请输入正确金额范围");
                    return;
                } else if (TextUtils.isEmpty(mEtMoneyFirst.getText().toString()) && !TextUtils.isEmpty(mEtMoneySecond.getText().toString())) {
                    toast("请输入正确金额范围");
                    return;
                } else if (!TextUtils.isEmpty(mEtMoneyFirst.getText().toString()) && !TextUtils.isEmpty(mEtMoneySecond.getText().toString())) {
                    float start;
                    float end;
                    // Text that is not a number, such as ".", throws here and is reported as a bad
                    // range instead of crashing.
                    try {
                        start = Float.parseFloat(mEtMoneyFirst.getText().toString());
                        end = Float.parseFloat(mEtMoneySecond.getText().toString());
                    } catch (NumberFormatException e) {
                        toast("请输入正确金额范围");
                        return;
                    }
                    // A zero bound is rejected, matching initData, which treats "0" as no bound.
                    // Example: 10 to 5 passes this check and fails the next one, while 5 to 10 is
                    // accepted.
                    if (start == 0 || end == 0) {
                        toast("请输入正确金额范围");
                        return;
                    } else if (start > end) {
                        toast("结束金额不能小于开始金额");
                        return;
                    }
                    // The original text is returned rather than the parsed float, so the caller
                    // receives exactly what was typed, such as "5.50".
                    intent.putExtra("moneyStart", mEtMoneyFirst.getText().toString());
                    intent.putExtra("moneyEnd", mEtMoneySecond.getText().toString());
                }
                // Every key written here matches a key initData reads, so the caller can pass this
                // result straight back the next time it opens the filter.
                intent.putExtra("isAllCashbookCheck", allCashbookChecked);
                intent.putExtra("cashbook", cashbookIds);
                intent.putExtra("cashbookName", cashbooks);

                intent.putExtra("type", typeCodes);
                intent.putExtra("typeName", typeNames);
                intent.putExtra("isAllPlatformCheck", allPlatformChecked);
                intent.putExtra("platform", platformCodes);
                intent.putExtra("platformHint", platformHint);
                intent.putExtra("isAllTaskCheck", allTaskChecked);
                intent.putExtra("task", taskCodes);
                intent.putExtra("taskName", taskTypes);
                intent.putExtra("isAllTaskAccountCheck", allTaskAccountChecked);
                intent.putExtra("taskAccount", taskAccountIds);
                intent.putExtra("taskAccountName", taskAccounts);
                intent.putExtra("date", date);
                intent.putExtra("dateName", dateName);
                intent.putExtra("isAllCategoryCheck", allCategoryChecked);
                intent.putExtra("code", categoryCodes);
                intent.putExtra("codeName", categoryItems);
                intent.putExtra("isAllAssetCheck", allAssetChecked);
                intent.putExtra("asset", assetIds);
                intent.putExtra("assetName", assets);
                intent.putExtra("isAllAssetIncomeCheck", allAssetIncomeChecked);
                intent.putExtra("assetIncome", assetIncomeIds);
                intent.putExtra("assetIncomeName", assetIncomes);
                intent.putExtra("isAllMemberCheck", allMemberChecked);
                intent.putExtra("member", memberCodes);
                intent.putExtra("memberName", members);

                intent.putExtra("amountType", amountType);
                intent.putExtra("pay_method", payMethod);
                intent.putExtra("received", received);
                intent.putExtra("rebate", rebate);
                intent.putExtra("redPacket", redPacket);
                intent.putExtra("commission", commission);
                intent.putExtra("mat", principalMatch);
                intent.putExtra("dif", exceptionFilter);
                intent.putExtra("taskClass", taskClass);
                intent.putExtra("txType", txType);
                intent.putExtra("txStatus", txStatus);
                intent.putExtra("remark", mEtRemark.getText().toString());

                // RESULT_FILTER tells the caller that new filters were confirmed. Leaving any
                // other way finishes without this result.
                setResult(RESULT_FILTER, intent);
                finish();
                break;
            case R.id.sb_cashbook:
                intent = new Intent(this, FilterCashbookActivity.class);
                // Pickers receive the current object list with its select flags and return the
                // whole list. onActivityResult replaces the list and rebuilds the ids from the
                // flags.
                intent.putExtra("list", cashbooks);
                intent.putExtra("isOnlyBrush", onlyBrush);
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_type:
                intent = new Intent(this, FilterTypeActivity.class);
                // Type selection is passed as codes only, and the picker replies with parallel
                // code and name lists.
                intent.putExtra("value", typeCodes);
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_platform:
                intent = new Intent(this, FilterPlatformActivity.class);
                // Forwards this screen's own launch extra so the platform picker knows whether the
                // filter spans all cashbooks.
                intent.putExtra("isAllCashbook", getIntent().getBooleanExtra("isAllCashbook", false));
                intent.putExtra("code", platformCodes);
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_task:
                intent = new Intent(this, FilterTaskTypeActivity.class);
                intent.putExtra("list", taskTypes);
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_task_account:
                intent = new Intent(this, FilterTaskAccountActivity.class);
                // The task-account picker also gets the selected task codes, alongside the
                // task-account list.
                intent.putExtra("type", taskCodes);
                intent.putExtra("list", taskAccounts);
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_date:
                intent = new Intent(this, FilterTimeActivity.class);
                intent.putExtra("value", date);
                intent.putExtra("isAllCashbook", getIntent().getBooleanExtra("isAllCashbook", false));
                // Passes the text currently on the date row, which is "全部" when no date name was
                // given.
                intent.putExtra("name", mSbDate.getRightText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_category:
                intent = new Intent(this, FilterCategoryActivity.class);
                intent.putExtra("isAllCashbook", getIntent().getBooleanExtra("isAllCashbook", false));
                intent.putExtra("type", typeCodes);
                intent.putExtra("list", categoryItems);
                startActivityForResult(intent, 0);
                break;
            case R.id.sb_account:
                intent = new Intent(this, FilterAccountActivity.class);
                intent.putExtra("list", assets);
                // Request code 30000 equals REQUEST_ASSET_EXPENSE, which onActivityResult uses to
                // send the reply to the expense list.
                startActivityForResult(intent, 30000);
                break;
            case R.id.sb_account_income:
                intent = new Intent(this, FilterAccountActivity.class);
                intent.putExtra("list", assetIncomes);
                // Request code 30001 equals REQUEST_ASSET_INCOME. The same picker is reused for
                // the income list.
                startActivityForResult(intent, 30001);
                break;
            case R.id.sb_member:
                intent = new Intent(this, FilterMemberActivity.class);
                intent.putExtra("list", members);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The switch below selects on resultCode, so each picker identifies itself through the
        // result code it finishes with.
        super.onActivityResult(requestCode, resultCode, data);

        // A missing reply Intent, as when a picker is closed without setting a result, leaves
        // every filter unchanged.
        if (data != null) {
            switch (resultCode) {
                case REQUEST_TYPE:
                    typeCodes = data.getStringArrayListExtra("value");
                    typeNames = data.getStringArrayListExtra("name");
                    // The type picker must return both lists. A missing "name" list makes this
                    // line throw NullPointerException.
                    mSbType.setRightText(typeNames.toString().replace("[", "").replace("]", ""));

                    //删除对应的项目管理类目
                    for (int i = 0; i < categoryItems.size(); i++) {
                        // Keeps only the category items whose code appears in the new typeCodes,
                        // so categories outside the chosen types drop out of the selection.
                        if (!typeCodes.contains(categoryItems.get(i).getCode())) {
                            categoryItems.remove(categoryItems.get(i));
                            // Steps back after a removal because the next item has shifted into
                            // index i. Example: removing index 2 of [a, b, x, c] moves c to index
                            // 2, and i-- makes the loop check it.
                            i--;
                        }
                    }
                    // Rebuilds categoryCodes and the category row from the items left after the
                    // filtering.
                    updateCategorySummary();
                    break;
                case REQUEST_PLATFORM:
                    // Platform codes, the hint text and the all flag are taken as returned. No
                    // summary method runs for platforms.
                    platformCodes = data.getStringArrayListExtra("code");
                    platformHint = data.getStringExtra("platformHint");
                    allPlatformChecked = data.getBooleanExtra("isAll", false);
                    mSbPlatform.setRightText(platformHint);
                    break;
                case REQUEST_TASK:
                    taskTypes.clear();
                    // The list object is kept and refilled in place. The picker must return
                    // "list", because addAll throws NullPointerException on null.
                    taskTypes.addAll(data.getParcelableArrayListExtra("list"));
                    allTaskChecked = data.getBooleanExtra("isAll", false);
                    updateTaskSummary();
                    break;
                case REQUEST_TASK_ACCOUNT:
                    taskAccounts.clear();
                    taskAccounts.addAll(data.getParcelableArrayListExtra("list"));
                    allTaskAccountChecked = data.getBooleanExtra("isAll", false);
                    updateTaskAccountSummary();
                    break;
                case REQUEST_CATEGORY:
                    categoryItems.clear();
                    // The category list is refilled in place, then the summary rebuilds
                    // categoryCodes from the returned select flags.
                    categoryItems.addAll(data.getParcelableArrayListExtra("list"));
                    allCategoryChecked = data.getBooleanExtra("isAll", false);
                    updateCategorySummary();
                    break;
                case REQUEST_CASHBOOK:{
                    cashbooks.clear();
                    // The cashbook list is refilled in place, then the summary rebuilds
                    // cashbookIds from the returned selection.
                    cashbooks.addAll(data.getParcelableArrayListExtra("list"));
                    allCashbookChecked = data.getBooleanExtra("isAll", false);
                    updateCashbookSummary();
                }
                break;
                case REQUEST_ASSET:
                    // Both asset pickers reply with REQUEST_ASSET, so the request code from the
                    // launch decides which list receives the reply. Any other request code ignores
                    // it.
                    if (requestCode == REQUEST_ASSET_EXPENSE) {
                        assets.clear();
                        assets.addAll(data.getParcelableArrayListExtra("list"));
                        allAssetChecked = data.getBooleanExtra("isAll", false);
                        updateAssetSummary();
                    } else if (requestCode == REQUEST_ASSET_INCOME) {
                        assetIncomes.clear();
                        assetIncomes.addAll(data.getParcelableArrayListExtra("list"));
                        allAssetIncomeChecked = data.getBooleanExtra("isAll", false);
                        updateAssetIncomeSummary();
                    }
                    break;
                case REQUEST_MEMBER:
                    members.clear();
                    // The member list is refilled in place, then the summary rebuilds memberCodes
                    // from the returned select flags.
                    members.addAll(data.getParcelableArrayListExtra("list"));
                    allMemberChecked = data.getBooleanExtra("isAll", false);
                    updateMemberSummary();
                    break;
                case REQUEST_DATE:
                    // The date key and its display name are taken as returned. The row shows the
                    // name directly.
                    date = data.getStringExtra("value");
                    dateName = data.getStringExtra("name");
                    mSbDate.setRightText(dateName);
                    break;
            }
        }
    }
}
