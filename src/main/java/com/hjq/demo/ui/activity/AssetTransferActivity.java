/*
 * Collects a transfer between two asset accounts and submits it. The amount comes from a bottom
 * keypad popup, which can hand off to a calculator screen. The accounts come from
 * AssertListActivity and the date from TimeSelectActivity. Every child screen reports back through
 * onActivityResult, which switches on the result code and uses the request code only to tell
 * source from destination. The chosen ids and timestamp wait in fields until save validates them,
 * builds AssetTransferParams and posts it; on success an AssetUpdateEvent is broadcast and the
 * screen closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetTransferParams;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.widget.popwindow.KeyBoardPopWindow;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public final class AssetTransferActivity extends MyActivity {

    /**
     * Created on the first tap on the amount and set back to null when the remark field is
     * touched, so the next amount tap builds a fresh one.
     */
    private KeyBoardPopWindow mKeyBoardPopWindow;
    private Drawable mPopBackground;
    /**
     * Becomes true once the user picks a date; until then each account pick resets mDate to the
     * current time.
     */
    private boolean mDateChanged;
    /**
     * Both codes open the same account list; only the request code tells onActivityResult which
     * side to fill.
     */
    private static final int REQUEST_CODE_SOURCE = 20000;
    private static final int REQUEST_CODE_DESTINATION = 20001;

    /**
     * -1 means no account chosen yet; save refuses to submit while either id is -1.
     */
    private int mSourceId = -1;
    private int mDestinationId = -1;
    /**
     * Epoch milliseconds of the transfer, sent as the params time.
     */
    private long mDate = System.currentTimeMillis();

    @BindView(R.id.tv_asset_transfer_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_asset_transfer_source)
    TextView mTvSource;

    @BindView(R.id.tv_asset_transfer_destination)
    TextView mTvDestination;

    @BindView(R.id.tv_asset_transfer_date)
    TextView mTvDate;

    @BindView(R.id.et_asset_transfer_ps)
    EditText mEtPs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_transfer;
    }

    @Override
    protected void initView() {
        // Uses the same pattern that is applied when an account pick refreshes the time.
        mTvDate.setText(TimeUtils.millis2String(mDate, "yyyy-MM-dd HH:mm"));

        // Touching the remark closes the amount keypad first and shows the soft keyboard 300 ms
        // later. Returning false leaves the touch to the EditText, so it still gains focus.
        mEtPs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mKeyBoardPopWindow != null) {
                    mKeyBoardPopWindow.dismiss();
                    mKeyBoardPopWindow = null;
                }
                postDelayed(() -> hideKeyboard(), 300);
                return false;
            }

            private void hideKeyboard() {
                // The delayed call may run after unbind has set mEtPs to null.
                if (mEtPs != null) {
                    KeyboardUtils.showSoftInput(mEtPs);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_asset_transfer_amount, R.id.tv_asset_transfer_source,
            R.id.tv_asset_transfer_destination, R.id.iv_asset_transfer_change,
            R.id.ll_asset_transfer_date, R.id.tv_asset_transfer_save})
    public void OnClick(View view) {
        // Used by the two account cases; the date case replaces it and the other cases ignore it.
        Intent intent = new Intent(this, AssertListActivity.class);
        switch (view.getId()) {
            case R.id.tv_asset_transfer_amount:
                // Hides the system keyboard so it does not overlap the keypad. The amount turns
                // orange while it is edited, and the popup's dismiss listener turns it back to
                // black.
                KeyboardUtils.hideSoftInput(view);
                mTvAmount.setTextColor(getResources().getColor(R.color.textColorOrange));
                // showKeyBoard already shows the new popup, so the isShowing check below prevents
                // a second show.
                if (mKeyBoardPopWindow == null) {
                    showKeyBoard();
                }
                // Keypad input is written into the amount TextView.
                mKeyBoardPopWindow.bindDisplay((TextView) view);
                if (!mKeyBoardPopWindow.isShowing()) {
                    mKeyBoardPopWindow.showPopupWindow();
                }
                break;
            case R.id.tv_asset_transfer_source:
                startActivityForResult(intent, REQUEST_CODE_SOURCE);
                break;
            case R.id.tv_asset_transfer_destination:
                startActivityForResult(intent, REQUEST_CODE_DESTINATION);
                break;
            // Label and id are swapped together, so each label keeps matching the id that will be
            // submitted.
            case R.id.iv_asset_transfer_change:
                String s = mTvSource.getText().toString();
                int id = mSourceId;
                mTvSource.setText(mTvDestination.getText().toString());
                mSourceId = mDestinationId;
                mTvDestination.setText(s);
                mDestinationId = id;
                break;
            case R.id.ll_asset_transfer_date:
                intent = new Intent(this, TimeSelectActivity.class);
                intent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                intent.putExtra("date", mDate);
                // The reply is matched on TimeSelectActivity.RESULT_DATE in onActivityResult, not
                // on this request code.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_asset_transfer_save:
                String amount = mTvAmount.getText().toString();
                // Checks run in this order and stop at the first failure, each with its own toast:
                // zero amount, no source, no destination, then the same account on both sides.
                if (BigDecimalUtils.compareStrings(amount, "0") == 0) {
                    toast("金额不能为0");
                    return;
                }
                if (mSourceId == -1) {
                    toast("请选择转出账号");
                    return;
                }
                if (mDestinationId == -1) {
                    toast("请选择转入账号");
                    return;
                }
                if (mSourceId == mDestinationId) {
                    toast("转入账号不能和转出账号一样");
                    return;
                }
                AssetTransferParams params = new AssetTransferParams();
                params.setMoney(amount);
                params.setInId(mDestinationId);
                params.setOutId(mSourceId);
                params.setTime(mDate);
                // Remark is set only when non-empty; an empty field leaves it unset in params.
                if (!TextUtils.isEmpty(mEtPs.getText().toString())) {
                    params.setRemark(mEtPs.getText().toString());
                }
                submitTransfer(params);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent, such as a child screen closed without a reply, is ignored.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            // An account picked in AssertListActivity arrives as a Parcelable under "data".
            case 10001:
                AssertAccountItem item = data.getParcelableExtra("data");
                if (item == null) {
                    return;
                }
                int id = item.getId();
                String accountName;
                // Debit and credit card accounts with a non-empty code show the code after the
                // name; for example, name Bank and code 1234 become "Bank  (1234)". Other accounts
                // show the name alone.
                if (!TextUtils.isEmpty(item.getCode()) && (item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                        || item.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
                    accountName = item.getName() + "  (" + item.getCode() + ")";
                } else {
                    accountName = item.getName();
                }

                // Any request code other than REQUEST_CODE_SOURCE fills the destination.
                if (requestCode == REQUEST_CODE_SOURCE) {
                    mTvSource.setText(accountName);
                    mSourceId = id;
                } else {
                    mTvDestination.setText(accountName);
                    mDestinationId = id;
                }
                // Until a date is chosen explicitly, the transfer time follows the moment of the
                // latest account pick.
                if (!mDateChanged) {
                    mDate = System.currentTimeMillis();
                    mTvDate.setText(TimeUtils.millis2String(mDate, "yyyy-MM-dd HH:mm"));
                }
                break;
            case TimeSelectActivity.RESULT_DATE:
                mDateChanged = true;
                // Falls back to 0 if the extra is missing. The label uses the text the picker sent
                // rather than reformatting mDate.
                mDate = data.getLongExtra("date", 0L);
                mTvDate.setText(data.getStringExtra("dateName"));
                break;
            // Calculator result: an empty value becomes "0", and the value is then rounded to two
            // decimals.
            case 111:
                String value = data.getStringExtra("calculate_result_value");
                mTvAmount.setText(BigDecimalUtils.roundString(TextUtils.isEmpty(value) ? "0" : value, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Hands the keypad's current value to CalculateActivity; the answer comes back with result
     * code 111.
     */
    private void openCalculator(String value) {
        Intent intent = new Intent(this, CalculateActivity.class);
        intent.putExtra("calculate_init_value", value);
        startActivityForResult(intent, 0);
    }

    private void showKeyBoard() {
        if (mKeyBoardPopWindow == null) {
            mKeyBoardPopWindow = new KeyBoardPopWindow(this, this::openCalculator);
            // Outside touches pass through and do not close the popup, so other fields stay
            // tappable while the keypad stays open at the bottom.
            mKeyBoardPopWindow.setOutSideTouchable(true)
                    .setOutSideDismiss(false)
                    .setBackground(mPopBackground)
                    .setPopupGravity(Gravity.BOTTOM)
                    .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            mTvAmount.setTextColor(getResources().getColor(R.color.textColorBlack));
                        }
                    });
        }
        if (mKeyBoardPopWindow != null) {
            mKeyBoardPopWindow.showPopupWindow();
        }

    }

    /**
     * The subscription is bound to this activity's destruction. On failure the server message is
     * shown and the form stays open for another try.
     */
    private void submitTransfer(AssetTransferParams params) {
        AssetModel.transferAsset(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new ApiSingleObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        toast("转移成功");
                        // Broadcast so subscribers to AssetUpdateEvent can refresh before this
                        // screen closes.
                        EventBus.getDefault().post(new AssetUpdateEvent());
                        finish();
                    }
                });
    }
}
