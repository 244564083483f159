/*
 * A form that collects a new asset account's details, sends it to the server and, on success,
 * stores it locally and tells the screen that opened it. initView reads the parent type, its title
 * and the chosen sub-type from the launch intent, then shows only the rows that parent type uses.
 * Tapping save checks the name and builds an AssertAccountItem from the filled fields and the type
 * values, then sends it through AssetModel. On success, the returned id goes into the item before
 * the local save, an AssetUpdateEvent is posted, and RESULT_SUCCESS is set before finishing.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.widget.MoneyValueFilter;

import org.greenrobot.eventbus.EventBus;

public final class AssetAddEditActivity extends MyActivity {
    /**
     * A custom result code that AssetAddActivity and AssetBankListActivity compare against; it
     * differs from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_SUCCESS = 10000;
    /**
     * AssetAddActivity puts these same strings as literals, so the two sets of keys must match.
     */
    public static final String EXTRA_PARENT_CODE = "type_add_parent_code";
    public static final String EXTRA_TITLE = "type_add_title";
    public static final String EXTRA_CODE = "type_add_code";
    public static final String EXTRA_CODE_NAME = "type_add_code_name";
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_account_add_edit_username)
    LinearLayout mLlUsername;
    @BindView(R.id.ll_account_add_edit_card_number)
    LinearLayout mLlCardNumber;
    @BindView(R.id.ll_account_add_edit_unit)
    LinearLayout mLlUnit;
    @BindView(R.id.ll_account_add_edit_amount)
    LinearLayout mLlAmount;
    @BindView(R.id.ll_account_add_edit_debt)
    LinearLayout mLlDebt;
    @BindView(R.id.ll_account_add_edit_fixed)
    LinearLayout mLlFixed;
    @BindView(R.id.ll_account_add_edit_account_setting)
    LinearLayout mLlAccountSetting;

    @BindView(R.id.et_account_add_edit_name)
    EditText mEtName;
    @BindView(R.id.et_account_add_edit_username)
    EditText mEtUsername;
    @BindView(R.id.et_account_add_edit_card_number)
    EditText mEtCardNumber;
    @BindView(R.id.tv_account_add_edit_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_account_add_edit_amount_ps)
    TextView mTvAmountPs;
    @BindView(R.id.tv_account_add_edit_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_account_add_edit_debt)
    EditText mEtDebt;
    @BindView(R.id.tv_account_add_edit_credit_limit)
    EditText mEtCreditLimit;
    @BindView(R.id.tv_account_add_edit_bill_date)
    TextView mTvBillDate;
    @BindView(R.id.tv_account_add_edit_due_date)
    TextView mTvDueDate;
    @BindView(R.id.et_account_add_edit_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_account_add_edit_save)
    TextView mTvSave;

    /**
     * The parent type's title from EXTRA_TITLE, used in the bar title and as the default name for
     * cash.
     */
    private String title;
    private String parentCode;
    private String parentTitle;
    /**
     * Filled only by updateFieldsByType, and stays null for a parent code that none of its
     * branches match.
     */
    private String parentTypeName;
    private String typeName;
    private String typeCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_add_edit;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent i = getIntent();
        title = i.getStringExtra(EXTRA_TITLE);
        mTitleBar.setTitle("添加" + title);
        parentCode = i.getStringExtra(EXTRA_PARENT_CODE);

        // parentCode is dereferenced here, so every launch must carry EXTRA_PARENT_CODE or this
        // throws NullPointerException.
        if (parentCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
            // Credit cards relabel the amount caption, but the value still goes from mEtAmount
            // into the balance.
            mTvAmountPs.setText("负债");
        }

        typeName = i.getStringExtra(EXTRA_CODE_NAME);
        typeCode = i.getStringExtra(EXTRA_CODE);

        updateFieldsByType();

        // setFilters replaces any filters declared in the layout, and each field gets its own
        // MoneyValueFilter array.
        mEtAmount.setFilters(createInputFilters());
        mEtDebt.setFilters(createInputFilters());
        mEtCreditLimit.setFilters(createInputFilters());

    }

    private void updateFieldsByType() {
        // Shows rows for the parent type only. For example, a debit-card parent prefills the name
        // with the bank name from EXTRA_CODE_NAME and shows card number and amount, while a
        // network account leaves the name empty and shows username and amount.
        if (parentCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CASH.getCode())) {
            mLlAmount.setVisibility(View.VISIBLE);
            mEtName.setText(title);
            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_CASH.getTitle();
        } else if (parentCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())) {
            mEtName.setText(typeName);
            mLlCardNumber.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.VISIBLE);
            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getTitle();
        } else if (parentCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
            mLlUsername.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.VISIBLE);
            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getTitle();
        } else if (parentCode.equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
            mEtName.setText(typeName);
            mLlCardNumber.setVisibility(View.VISIBLE);
            mLlAmount.setVisibility(View.VISIBLE);
            parentTypeName = AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getTitle();
        }
    }

    private InputFilter[] createInputFilters() {
        InputFilter moneyFilter = new MoneyValueFilter();
        return new InputFilter[]{moneyFilter};
    }

    @OnClick(R.id.tv_account_add_edit_save)
    public void OnClick(View v) {
        // Only the save button goes on; any other view id returns.
        if (v.getId() == R.id.tv_account_add_edit_save) {
        } else {
            return;
        }

        final AssertAccountItem item = new AssertAccountItem();
        // The asset id is read from CashbookUserCache when save is tapped, not when the screen
        // starts.
        item.setAssetId(CashbookUserCache.getInstance().getCurrentAssetId());

        // An empty name stops here with a toast, before any request is sent.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            toast("请输入账户名称");
            return;
        }
        item.setName(mEtName.getText().toString());
        // The balance stays unset when the amount is empty, rather than being set to an empty
        // string.
        if (!TextUtils.isEmpty(mEtAmount.getText().toString())) {
            item.setBalance(mEtAmount.getText().toString());
        }
        if (!TextUtils.isEmpty(mEtCardNumber.getText().toString()) || mEtCardNumber.getText().toString().length() != 4) {
            item.setCode(mEtCardNumber.getText().toString());
        }
        // Runs after the card-number step, so a non-empty username replaces any code set from the
        // card number.
        if (!TextUtils.isEmpty(mEtUsername.getText().toString())) {
            item.setCode(mEtUsername.getText().toString());
        }
        if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
            item.setRemark(mEtRemark.getText().toString());
        }
        item.setTypeCode(typeCode);
        item.setTypeName(typeName);
        item.setParentTypeCode(parentCode);
        item.setParentTypeName(parentTypeName);

        // bindUntilDestroy ties the request's callbacks to this activity's lifetime.
        AssetModel.addAssetAccount(item).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<Integer>() {
            @Override
            public void onFailure(String msg) {
                // On failure the server message is shown and the screen stays open, so the user
                // can edit and tap save again.
                toast(msg);
            }

            @Override
            public void onSuccess(Integer data) {
                toast("添加成功");
                // The user id and the server-returned id are set before the local save, so the
                // stored row carries the server's id.
                item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                item.setId(data);
                RecordDbHelper.saveAssetAccount(item);
                EventBus.getDefault().post(new AssetUpdateEvent());
                // The callers check this result to close themselves in turn.
                setResult(RESULT_SUCCESS);
                finish();
            }
        });
    }


}
