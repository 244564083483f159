/*
 * Screen that exports one account book's records for a date range to an email address. initView
 * fills in the book name, the default email and the current-month range, and initData loads the
 * books that the selection dialog lists. Every tap goes through OnClick, which opens the book
 * dialog or the date popup, toggles the send-copy flag, switches the export type or starts
 * exportBill. exportBill checks the email and calls UploadApi.exportExcel. It then finishes the
 * screen, shows the error, or, on one specific error code, shows a VIP ad and retries.
 */
package com.hjq.demo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DateHelper2;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.helper.VideoAdHelper;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.UploadApi;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.popwindow.DateFilterBillExportPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 *  desc   : 导出账本
 */
public final class BillExportActivity extends MyActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.view_date_cycle)
    View mViewDate;
    @BindView(R.id.et_email)
    EditText mEtMail;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.view_export_type)
    View mViewType;
    @BindView(R.id.ll_export_type)
    LinearLayout mLlExportType;
    @BindView(R.id.tv_export_type_wz)
    TextView mTvExportTypeWz;
    @BindView(R.id.tv_export_type_tx)
    TextView mTvExportTypeTx;
    /**
     * Toggled by the check icon and starts true when a cached email exists; on a successful export
     * it decides whether the typed email is cached.
     */
    private boolean sendCopy;
    /**
     * Sent as the export type: 1 or 3 from the two type buttons when the book has the brush type,
     * otherwise 2. It is set by updateExportTypeVisibility before any export.
     */
    private Integer exportType;
    private long startTime;
    private long endTime;
    /**
     * A single list instance shared with the dialog adapter; it is filled in place and never
     * replaced, so the adapter and onItemClick read the same items.
     */
    private ArrayList<AccountBookItem> accountBooks = new ArrayList<>();
    /**
     * Non-null only while the date popup exists; its dismiss listener resets it, so the next tap
     * builds a fresh popup.
     */
    private DateFilterBillExportPopWindow datePopup;
    /**
     * These initializers read the current cashbook when the activity object is created; the id is
     * truncated through intValue before it is widened to long.
     */
    private long accountBookId = CashbookUserCache.getInstance().getCurrentCashbook().getId().intValue();
    private String accountBookType = CashbookUserCache.getInstance().getCurrentCashbook().getTypeCode();
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so January gives 0 and this stores 1.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_export;
    }

    @Override
    protected void initView() {
        // 初始化账本
        mTvName.setText(CashbookUserCache.getInstance().getCurrentCashbook().getName());
        // Sets exportType, either directly or by simulating a tap on the wz button through
        // OnClick.
        updateExportTypeVisibility();

        // 设置默认邮箱
        if (!TextUtils.isEmpty(CashbookUserCache.getInstance().getEmail())) {
            mEtMail.setText(CashbookUserCache.getInstance().getEmail());
            sendCopy = true;
        }
        // The icon reflects the flag, icon_jzyx2 when set and icon_jzyx1 when not; the check case
        // in OnClick keeps the same mapping.
        if (sendCopy) {
            mIvCheck.setImageResource(R.drawable.icon_jzyx2);
        } else {
            mIvCheck.setImageResource(R.drawable.icon_jzyx1);
        }
        // 初始化默认时间为当月
        startTime = DateHelper2.getMonthStartTimestamp(year, month);
        // Only the range fields are set here; the mTvDate text changes only after a popup
        // selection, through setDateRange.
        endTime = DateHelper2.getMonthEndTimestamp(year, month);
    }

    @Override
    protected void initData() {
        // 加载账本列表
        loadAccountBooks();
    }

    @OnClick({R.id.ll_name, R.id.tv_date, R.id.tv_confirm, R.id.iv_check, R.id.tv_export_type_wz, R.id.tv_export_type_tx})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                showAccountBookDialog();
                break;
            case R.id.tv_date:
                // The popup starts from the current range and reports its choice through
                // setDateRange, which updates both fields and the label.
                showDatePopup(startTime, endTime, (startTime, endTime) -> {
                    setDateRange(startTime, endTime);
                });
                break;
            case R.id.tv_confirm:
                // Passes false as the send-copy argument; only the retry after the ad passes true.
                exportBill(false);
                break;
            case R.id.iv_check:
                if (sendCopy) {
                    mIvCheck.setImageResource(R.drawable.icon_jzyx1);
                } else {
                    mIvCheck.setImageResource(R.drawable.icon_jzyx2);
                }
                // The icon is chosen from the old value before the flag flips.
                sendCopy = !sendCopy;
                break;
            case R.id.tv_export_type_tx:
            case R.id.tv_export_type_wz:
                selectExportType(view);
                break;
            default:
                break;
        }
    }

    /**
     * 导出账单
     */
    private void exportBill(boolean sendCopy) {
        String email = mEtMail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toast("邮箱不能为空");
            return;
        }
        // Empty input is caught first so it gets its own message before RegexUtils.isEmail is consulted.
        if (!RegexUtils.isEmail(email)) {
            toast("请输入正确的邮箱");
            return;
        }
        // The loading indicator stays visible until onFailure or the delayed finishExport calls
        // showComplete.
        showLoading();
        // Every value is read from the fields at tap time, including exportType as last set by
        // updateExportTypeVisibility or selectExportType.
        UploadApi.exportExcel(sendCopy, accountBookId, accountBookType, startTime, endTime, email, exportType).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String errorMessage) {
                showComplete();
                // Only an error message equal to the text of 3200006 leads to the VIP ad; its
                // callback reruns exportBill with true, which checks the email again.
                if (String.valueOf(3200006).equals(errorMessage)) {
                    VideoAdHelper.showVipAd(BillExportActivity.this, () -> retryExport());
                } else {
                    toast(errorMessage);
                }
            }

            @Override
            public void onSuccess(String s) {
                // Checks the field, not the method parameter, so caching follows the state of the
                // check icon.
                if (BillExportActivity.this.sendCopy) {
                    // 缓存下邮箱
                    CashbookUserCache.getInstance().setEmail(email);
                }
                // Finishing is delayed 500 ms, and the loading indicator stays visible during that
                // time.
                postDelayed(() -> finishExport(), 500);
            }

            private void finishExport() {
                showComplete();
                toast("导出成功");
                finish();
            }

            private void retryExport() {
                exportBill(true);
            }
        });
    }

    /**
     * 加载账本列表
     */
    private void loadAccountBooks() {
        // Cleared before refilling so that repeated calls do not duplicate books.
        accountBooks.clear();
        // The server list requires both NetworkUtils.isConnected() and a login. Otherwise a logged-in user
        // gets the local database list, and a logged-out user gets an empty list. The server
        // result is added asynchronously, and a failure also leaves the list empty.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            //有网
            CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AccountBookList>() {
                @Override
                public void onSuccess(AccountBookList accountBookList) {
                    accountBooks.addAll(accountBookList.getAppersList());
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
        } else if (CashbookUserCache.getInstance().hasLogin()) {
            accountBooks.addAll(RecordDbHelper.listAccountBooks());
        }
    }

    /**
     * 设置日期范围
     */
    private void setDateRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // The label format is yyyy/MM/dd-yyyy/MM/dd, start then end, each formatted from
        // milliseconds.
        mTvDate.setText(String.format("%s-%s", TimeUtils.millis2String(startTime, "yyyy/MM/dd"), TimeUtils.millis2String(this.endTime, "yyyy/MM/dd")));
    }

    /**
     * 选择导出类型
     */
    private void selectExportType(View view) {
        switch (view.getId()) {
            case R.id.tv_export_type_tx:
                // Each branch swaps the backgrounds and text colors of both buttons so that one
                // appears selected, then records the matching exportType.
                mTvExportTypeWz.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvExportTypeTx.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvExportTypeWz.setTextColor(getResources().getColor(R.color.color_939699));
                mTvExportTypeTx.setTextColor(getResources().getColor(R.color.white));
                this.exportType = 3;
                break;
            case R.id.tv_export_type_wz:
                mTvExportTypeWz.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_select));
                mTvExportTypeTx.setBackground(getResources().getDrawable(R.drawable.bg_bill_export_unselect));
                mTvExportTypeWz.setTextColor(getResources().getColor(R.color.white));
                mTvExportTypeTx.setTextColor(getResources().getColor(R.color.color_939699));
                this.exportType = 1;
                break;
            default:
                break;
        }
    }

    /**
     * 更新导出类型可见性
     */
    private void updateExportTypeVisibility() {
        // Compares the book's type code with the brush type. It is called at start and after each
        // pick in the dialog, so the type row and exportType follow the chosen book.
        if (accountBookType.equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
            mViewType.setVisibility(View.VISIBLE);
            mLlExportType.setVisibility(View.VISIBLE);
            // Resets the selection to the wz button each time a brush book is chosen, even if tx
            // was picked before.
            OnClick(mTvExportTypeWz);
        } else {
            mViewType.setVisibility(View.GONE);
            mLlExportType.setVisibility(View.GONE);
            this.exportType = 2;
        }
    }

    /**
     * 显示账本选择对话框
     */
    private void showAccountBookDialog() {
        // Builds a fresh dialog on every tap. The adapter wraps accountBooks directly, so it shows
        // whatever has loaded by then and marks the current book in convert.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bill_export, null);
        // 设置标题
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText("导出账本");
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        RecyclerView rvDialog = dialogView.findViewById(R.id.rv_dialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(this));
        AccountBookAdapter adapter = new AccountBookAdapter(accountBooks);
        rvDialog.setAdapter(adapter);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the shared list, which matches the adapter's data because both
                // are the same object.
                AccountBookItem item = accountBooks.get(position);
                // Updating the id and type here changes what the next exportBill sends.
                accountBookId = item.getId().intValue();
                accountBookType = item.getTypeCode();
                updateExportTypeVisibility();
                mTvName.setText(item.getName());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示日期选择弹窗
     */
    private void showDatePopup(long startTime, long endTime, DateFilterBillExportPopWindow.OnDateRangeListener listener) {
        if (datePopup == null) {
            // The initial range and listener are fixed when the popup is created; reopening a
            // popup that was not dismissed shows the same instance.
            datePopup = new DateFilterBillExportPopWindow(this, this, startTime, endTime, listener);
            datePopup.setAlignBackground(true)
                    .setAlignBackgroundGravity(Gravity.TOP)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            datePopup = null;
                        }
                    });
        }
        // Anchored to mViewDate rather than to the tapped label.
        datePopup.showPopupWindow(mViewDate);
    }

    class AccountBookAdapter extends BaseQuickAdapter<AccountBookItem, BaseViewHolder> {
        public AccountBookAdapter(@Nullable List<AccountBookItem> data) {
            super(R.layout.item_simple_check_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AccountBookItem item) {
            holder.setText(R.id.tv_item_simple_check_list, item.getName());
            // Compares by intValue, the same truncation used when accountBookId is set, so the
            // check mark shows on the row whose id matches.
            if (item.getId().intValue() == accountBookId) {
                holder.setVisible(R.id.iv_item_simple_check_list, true);
            } else {
                holder.setVisible(R.id.iv_item_simple_check_list, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VideoAdHelper is used by the retry path in exportBill; its release runs on every
        // destroy, after super.onDestroy.
        VideoAdHelper.release();
    }
}
