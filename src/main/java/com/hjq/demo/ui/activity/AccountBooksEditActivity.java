/*
 * Edits one account book received under 'book_entity': its name, budget, revenue target, default
 * member, default asset account and cover. initView copies the book's values into fields and
 * views. The click handler then changes those fields directly or through results from child
 * screens and dialogs. Save sends the collected fields to the server, and only on success writes
 * them to the local database, refreshes the cached current book if it is this one, posts an update
 * event and closes. The revenue target and deletion are saved by their own calls, and a cover
 * change arrives as a CustomBgEvent rather than as an activity result.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.BasePickerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.glide.ImageLoader;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CashbookDeleteEvent;
import com.hjq.demo.other.event.CashbookTargetChangeEvent;
import com.hjq.demo.other.event.CashbookUpdateEvent;
import com.hjq.demo.other.event.CustomBgEvent;
import com.hjq.demo.ui.dialog.InputDialog2;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.MoneyValueFilter;
import com.hjq.widget.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AccountBooksEditActivity extends MyActivity {


    @BindView(R.id.tv_account_books_edit_save)
    TextView mTvSave;
    @BindView(R.id.tv_account_books_edit_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_account_books_edit_budget)
    TextView mTvBudget;
    @BindView(R.id.tv_account_books_edit_target)
    TextView mTvTarget;
    @BindView(R.id.tv_account_books_edit_asset)
    TextView mTvAsset;
    @BindView(R.id.et_account_books_edit_name)
    ClearEditText mEtName;

    @BindView(R.id.ll_account_books_edit_target)
    LinearLayout mLlTarget;
    @BindView(R.id.ll_account_books_edit_budget)
    LinearLayout mLlBudget;

    @BindView(R.id.iv_account_books_edit_cover)
    ImageView mIvCover;
    @BindView(R.id.ll_account_books_edit_asset)
    LinearLayout mLlAsset;
    @BindView(R.id.ll_account_books_edit_member)
    LinearLayout mLlMember;
    @BindView(R.id.view)
    MemberCountView memberCountView;

    private BasePickerView pickerView;


    /**
     * Working values edited on this screen and sent on save. book itself is the parcel from the
     * intent and is changed in place for budget, target and cover.
     */
    private String budget;// 预算
    private String startDate;// 每月起始日
    private AccountBookItem book;
    /**
     * Id and display name of the chosen default asset account. Card accounts carry their code
     * inside the name.
     */
    private int assetAccountId;
    private String assetAccountName;
    /**
     * Member code passed to and returned from the member screen, and drawn by memberCountView.
     */
    private String memberCode;


    /**
     * Checks the network before calling the server. The local row is removed and its records are
     * flagged only after the server confirms, so a failure changes nothing locally and only shows
     * the message.
     */
    private void deleteAccountBook() {
        if (!NetworkUtils.isConnected()) {
            toast("网络不给力，请稍候重试");
            return;
        }

        CashbookModel.deleteCashbook(book.getId()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String data) {
                RecordDbHelper.deleteAccountBook(book.getId());
                RecordDbHelper.markCashbookRecordsDeleted(book.getId());
                // Listeners receive the deleted book, and then the screen closes.
                EventBus.getDefault().post(new CashbookDeleteEvent(book));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_books_edit;
    }

    @Override
    protected void initView() {
        // The 'book_entity' extra is required. Without it, every line below fails on a null book.
        book = getIntent().getParcelableExtra("book_entity");
        budget = book.getBudget();
        // A start day of "0" or empty becomes "1", while any other value is kept. For example, "0"
        // becomes "1" and "15" stays "15". Save sends this value unchanged.
        startDate = "0".equals(book.getStartDate()) || TextUtils.isEmpty(book.getStartDate()) ? "1" : book.getStartDate();

        String defaultMember = book.getDefaultMember();
        memberCode = defaultMember;
        memberCountView.setItemCount(defaultMember);
        // An empty or "default" page code shows the bundled default cover instead of loading the
        // stored URL.
        if (TextUtils.isEmpty(book.getPageCode()) || book.getPageCode().equals("default")) {
            ImageLoader.with(this)
                    .load(R.drawable.bg_zbfm_default)
                    .into(mIvCover);
        } else {
            ImageLoader.with(this)
                    .load(book.getPageUrl())
                    .into(mIvCover);
        }

        assetAccountId = book.getDefaultAssetAccount();
        assetAccountName = book.getDefaultAssetAccountName();
        mEtName.setText(book.getName());
        mTvBudget.setText(NumberFormatUtil.formatCountWithUnit(budget));
        mTvTarget.setText(NumberFormatUtil.formatCountWithUnit(book.getRevenueTarget()));
        mTvAsset.setText(assetAccountName);
        // A book with isDefault equal to 1 cannot be deleted here, so its delete button is hidden.
        if (book.getIsDefault() == 1) {
            mTvDelete.setVisibility(View.GONE);
        }
        // Brush-type books use a revenue target instead of a budget and members. Every other type
        // hides the target row.
        if (book.getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
            mLlBudget.setVisibility(View.GONE);
            mLlTarget.setVisibility(View.VISIBLE);
            mLlMember.setVisibility(View.GONE);
        } else {
            mLlTarget.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_account_books_edit_budget, R.id.ll_account_books_edit_member, R.id.ll_account_books_edit_asset, R.id.ll_account_books_edit_target, R.id.ll_account_books_edit_cover, R.id.tv_account_books_edit_save, R.id.tv_account_books_edit_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_account_books_edit_budget:
                // The budget screen is not opened offline.
                if (!NetworkUtils.isConnected()) {
                    toast(R.string.network_unavailable);
                    return;
                }
                Intent intentBudget = new Intent(this, MonthBudgetActivity.class);
                intentBudget.putExtra("item", book);
                startActivityForResult(intentBudget, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only result code 0 with data is accepted. The returned budget goes into
                        // the field and into book, and the label shows that string as returned,
                        // without unit formatting.
                        if (data != null && resultCode == 0) {
                            budget = data.getStringExtra("budget");
                            book.setBudget(budget);
                            mTvBudget.setText(data.getStringExtra("budget"));
                        }
                    }
                });
                break;
            case R.id.ll_account_books_edit_member:
                Intent intentMember = new Intent(this, AccountBooksMemberActivity.class);
                intentMember.putExtra("code", memberCode);
                // The member screen receives the current code and hands back a new one under
                // 'code'.
                startActivityForResult(intentMember, (resultCode, data) -> {
                    onMemberResult(resultCode, data);
                });
                break;
            case R.id.tv_account_books_edit_delete:
                // Deletion first checks the book's entries, and only an empty book reaches the
                // delete request.
                confirmDelete();
                break;
            case R.id.ll_account_books_edit_target:
                showTargetInput();
                break;
            case R.id.ll_account_books_edit_asset:
                startActivityForResult(AssertListActivity.class, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Any result with data is accepted, whatever its code. The chosen
                        // account's id and display name replace the current default.
                        if (data != null) {
                            AssertAccountItem item = data.getParcelableExtra("data");
                            assetAccountId = item.getId();
                            // Credit and debit cards append their code. For example, name "Bank"
                            // with code "1234" becomes "Bank (1234)". Other accounts use the name
                            // alone.
                            if (item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()) || item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())) {
                                assetAccountName = item.getName() + " (" + item.getCode() + ")";
                            } else {
                                assetAccountName = item.getName();
                            }
                            mTvAsset.setText(assetAccountName);
                        }
                    }
                });
                break;
            case R.id.ll_account_books_edit_cover:
                // Opened without a result callback. The chosen cover returns through
                // onCustomBgEvent.
                Intent intent = new Intent(this, CustomBgActivity.class);
                intent.putExtra("book", book);
                startActivity(intent);
                break;
            case R.id.tv_account_books_edit_save:
                // The name is checked before the network, so an empty name is reported even when
                // offline.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    toast("账本名称不能为空");
                    return;
                }

                if (!NetworkUtils.isConnected()) {
                    toast(R.string.network_unavailable);
                    return;
                }
                // Every editable field is sent, including the revenue target held in book. A
                // target set earlier on this screen is therefore kept on save.
                final CashbookUpdateParams params = new CashbookUpdateParams();
                params.setId(book.getId());
                params.setName(mEtName.getText().toString());
                params.setBudget(String.valueOf(budget));
                params.setStartDate(startDate);
                params.setRevenueTarget(book.getRevenueTarget());
                params.setDefaultMember(memberCode);
                params.setDefaultAssetAccount(assetAccountId);
                params.setDefaultAssetAccountName(assetAccountName);
                CashbookModel.updateCashbook(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The local row is updated from the same params, and only after the server
                        // accepts them.
                        RecordDbHelper.updateAccountBook(book.getId(), params);
                        // If this book is the cached current one, the cache is reloaded from the
                        // database so it reflects the saved values.
                        if (CashbookUserCache.getInstance().getCurrentCashbook() != null && CashbookUserCache.getInstance().getCurrentCashbook().getId().equals(book.getId())) {
                            CashbookUserCache.getInstance().setCurrentCashbook(RecordDbHelper.getAccountBook(book.getId()));
                        }
                        EventBus.getDefault().post(new CashbookUpdateEvent(book.getId()));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * The result code is ignored. Any returned data replaces the member code and redraws the
     * member count.
     */
    private void onMemberResult(int resultCode, @Nullable Intent data) {
        if (data != null) {
            String code = data.getStringExtra("code");
            memberCode = code;
            memberCountView.setItemCount(code);
        }
    }

    /**
     * Opens a decimal money input. Confirming with empty text does nothing, and any other text is
     * sent as the new target.
     */
    private void showTargetInput() {
        new InputDialog2.Builder(this)
                .setTitle("设置网赚目标")
                .setHint("请输入目标金额")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setFilters(new InputFilter[]{new MoneyValueFilter()})
                .setListener(new InputDialog2.OnInputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String input) {
                        if (!TextUtils.isEmpty(input)) {
                            updateRevenueTarget(input);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Sends only the id and the target. On success it updates the label, the local row and book,
     * then posts the change with the book. On failure it stays silent and keeps the old target.
     */
    private void updateRevenueTarget(String revenueTarget) {
        final CashbookUpdateParams params = new CashbookUpdateParams();
        params.setId(book.getId());
        params.setRevenueTarget(revenueTarget);
        CashbookModel.updateRevenue(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onSuccess(String data) {
                mTvTarget.setText(NumberFormatUtil.formatCountWithUnit(revenueTarget));
                toast("目标修改成功");
                RecordDbHelper.updateAccountBookRevenueTarget(book.getId(), params);
                // book now carries the new target, so a later save sends it as well.
                book.setRevenueTarget(revenueTarget);
                EventBus.getDefault().post(new CashbookTargetChangeEvent(book));
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void confirmDelete() {
        // The returned value is shown to the user as the number of entries. Only zero offers the
        // delete confirmation. Any other value shows a notice asking the user to remove those
        // entries first.
        long count = RecordDbHelper.sumCashbookAmount(book.getId());
        if (count == 0) {
            new MessageDialogs.MessageDialog(this)
                    .setTitle("删除账本")
                    .setMessage("账本删除后无法恢复，确认删除？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            deleteAccountBook();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();

        } else {
            // Acknowledgement only: both listener methods are empty, so the book stays untouched.
            new MessageDialogs.MessageDialog(this)
                    .setTitle("提示信息")
                    .setMessage("您有" + count + "条明细。请删除账本所有明细后再试一次。")
                    .setCancelText(null)
                    .setConfirmText("我知道了")
                    .setListener(new MessageDialogs.MessageDialogListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread and records the new cover URL and code on book. An empty URL shows
     * the default cover. Otherwise the URL loads, with the default cover as placeholder and error
     * image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBgEvent(CustomBgEvent event) {
        book.setPageUrl(event.pageUrl);
        book.setPageCode(event.pageCode);
        if (TextUtils.isEmpty(event.pageUrl)) {
            ImageLoader.with(this)
                    .load(R.drawable.bg_zbfm_default)
                    .into(mIvCover);
        } else {
            ImageLoader.with(this)
                    .load(event.pageUrl)
                    .placeholder(R.drawable.bg_zbfm_default)
                    .error(R.drawable.bg_zbfm_default)
                    .into(mIvCover);
        }
    }
}
