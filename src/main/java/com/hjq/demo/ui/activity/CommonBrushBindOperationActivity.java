/*
 * Lets the user bind a phone number and a set of platforms to a brush-type account book, either as
 * a new binding or by moving an existing binding from a source book. initView reads the mode,
 * source book and phone from the intent. initData loads the book list and the platform list in two
 * parallel requests. The platform list backs the adapter, and the user toggles its entries in
 * place. Confirm checks the book, phone and SMS code, collects the toggled platform codes and
 * calls submitBind or transferBinding. In transfer mode an empty selection first goes through an
 * unbind confirmation dialog.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.BindPlatformInfo;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CashbookModel;
import com.hjq.demo.model.api.LoginApi;
import com.hjq.demo.model.api.UserService;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.MenuDialogs;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.DividerItemDecoration;
import com.hjq.widget.view.CountdownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网赚绑定操作
 */
public final class CommonBrushBindOperationActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_common_brush_bind_operation)
    RecyclerView mRv;
    @BindView(R.id.tv_common_brush_bind_operation_cashbook)
    TextView mTvCashbookName;
    @BindView(R.id.tv_common_brush_bind_operation_ps)
    TextView mTvPs;
    @BindView(R.id.et_common_brush_bind_operation_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_common_brush_bind_operation_code)
    EditText mEtCode;
    @BindView(R.id.cv_brush_bind_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Set once in initView and true when the intent lacks the extra. It decides the fetch
     * parameters, whether the server's isBind flags are kept, and which API confirm calls.
     */
    private boolean isAddMode;// 是否是新增模式，否则为转移绑定模式
    /**
     * Stays -1 when the intent carries no "oldCashbookId". In transfer mode it is sent as the
     * source book and used to find the label's name.
     */
    private int oldCashbookId;// 转移绑定模式的源账本id
    /**
     * Used only in transfer mode: it is shown read-only in the phone field and passed when
     * fetching platforms.
     */
    private String platformPhone;

    /**
     * This same list object is handed to the adapter. Fetch callbacks and item clicks mutate it
     * before calling notifyDataSetChanged, and getSelectedPlatformCodes reads its isBind flags
     * back.
     */
    private ArrayList<BindPlatformInfo> platformList = new ArrayList<>();
    private BindPlatformAdapter platformAdapter;

    /**
     * Holds only brush-type books from the last successful fetch. Its order matches the names
     * shown in the picker, so a picker position indexes straight into it.
     */
    private ArrayList<AccountBookItem> accountBookList = new ArrayList<>();
    /**
     * -1 means no book is chosen, and confirm refuses to proceed. It is seeded from oldCashbookId,
     * so a transfer can confirm without opening the picker.
     */
    private int cashbookId = -1; // 选中的账本id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_brush_bind_operation;
    }

    @Override
    protected void initView() {
        // While the soft keyboard is up the confirm button is hidden, and it is shown again when
        // the keyboard closes.
        getStatusBarConfig().statusBarView(R.id.title_bar)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        if (isPopup) {
                            mTvConfirm.setVisibility(View.GONE);
                        } else {
                            mTvConfirm.setVisibility(View.VISIBLE);
                        }
                    }
                }).init();

        isAddMode = getIntent().getBooleanExtra("isAdd", true);
        oldCashbookId = getIntent().getIntExtra("oldCashbookId", -1);
        platformPhone = getIntent().getStringExtra("platformPhone");

        // If the intent has no oldCashbookId this stays -1, and a book must be picked before
        // confirm is accepted.
        cashbookId = oldCashbookId;

        // A transfer always keeps the already bound number, so the field is filled and locked.
        if (!isAddMode) {
            mEtMobile.setText(platformPhone);
            mEtMobile.setEnabled(false);
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.rv_divider_45));
        platformAdapter = new BindPlatformAdapter(platformList);
        mRv.setAdapter(platformAdapter);

        // Clicking flips the flag in place: 1 becomes 0 and any other value becomes 1. The whole
        // list is then redrawn.
        platformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BindPlatformInfo info = platformList.get(position);
                if (info.getIsBind() == 1) {
                    info.setIsBind(0);
                } else {
                    info.setIsBind(1);
                }
                platformAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // With no connection the error view is shown and neither request is made, so both lists
        // stay empty.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        CashbookModel.getAccountBookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<AccountBookList>() {
            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onSuccess(AccountBookList data) {
                // The list is cleared first so a repeated load does not duplicate entries. The
                // source book's name goes to the label whatever its type, but only brush-type
                // books are kept for the picker.
                accountBookList.clear();
                if (data != null) {
                    for (AccountBookItem item : data.getAppersList()) {
                        if (!isAddMode && item.getId() == oldCashbookId) {
                            mTvCashbookName.setText(item.getName());
                        }
                        if (item.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
                            accountBookList.add(item);
                        }
                    }
                }
            }
        });
        // Add mode sends an empty phone and a null book. Transfer mode sends the bound phone and
        // the source book, so the reply's isBind flags describe the current binding.
        UserService.fetchBindPlatforms(isAddMode ? "" : platformPhone,
                isAddMode ? null : oldCashbookId).as(RxLifecycleUtils.bindUntilDestroy(this)).
                subscribe(new ApiSingleObserver<List<BindPlatformInfo>>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        toast(errorMessage);
                        showError();
                    }

                    @Override
                    public void onSuccess(List<BindPlatformInfo> data) {
                        platformList.clear();
                        if (data != null) {
                            // Transfer mode keeps the server's flags as the starting selection.
                            // Add mode zeroes every flag so nothing starts selected.
                            if (!isAddMode) {
                                platformList.addAll(data);
                            } else {
                                for (BindPlatformInfo info : data) {
                                    info.setIsBind(0);
                                    platformList.add(info);
                                }
                            }
                        }
                        platformAdapter.notifyDataSetChanged();
                        // The loading state is closed here on success; a failure shows the error view.
                        showComplete();
                    }
                });
    }

    @OnClick({R.id.ll_common_brush_bind_operation_cashbook, R.id.cv_brush_bind_countdown, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cv_brush_bind_countdown:
                // The only phone rule is exactly 11 characters; the characters themselves are not
                // checked.
                if (!TextUtils.isEmpty(mEtMobile.getText().toString())
                        && mEtMobile.getText().toString().length() == 11) {
                    sendSmsCode();
                } else {
                    // No code was requested, so the countdown view is reset.
                    mCvCountdown.resetState();
                    toast(R.string.common_phone_input_error);
                }
                break;
            case R.id.ll_common_brush_bind_operation_cashbook:
                // This is also empty when the book request failed or has not returned yet.
                if (accountBookList.size() == 0) {
                    toast("请创建网赚账本后再进行绑定");
                    return;
                }
                showCashbookDialog();
                break;
            case R.id.tv_confirm:
                //　未选择绑定的账本
                if (cashbookId == -1) {
                    toast("请选择绑定的账本");
                    return;
                }

                // The text is read once for the request. The checks below read the field again and
                // apply the same 11-character rule as the SMS button.
                String mobile = mEtMobile.getText().toString();
                // 未填写手机号或手机号格式错误
                if (TextUtils.isEmpty(mEtMobile.getText().toString()) ||
                        mEtMobile.getText().toString().length() != 11) {
                    toast("请输入正确手机号码");
                    return;
                }
                // 未填写验证码
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                // For example, with nothing toggled, add mode only shows a toast, while transfer
                // mode opens the unbind dialog. Otherwise the list goes to the API for the current
                // mode.
                ArrayList<String> selectedCodeList = getSelectedPlatformCodes();
                // 如果没有选中的平台
                if (selectedCodeList.size() == 0) {
                    // 新增时绑定平台不能为空，转移时确认后解绑
                    if (isAddMode) {
                        toast("绑定平台不能为空");
                    } else {
                        showUnbindConfirm(selectedCodeList, mobile, code);
                    }
                    return;
                }
                if (isAddMode) {
                    submitBind(selectedCodeList, mobile, code);
                } else {
                    transferBinding(selectedCodeList, mobile, code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends cashbookId, the phone, the joined platform codes and the SMS code. On success it
     * closes the screen; on failure it shows the error and stays so the user can retry.
     */
    private void submitBind(ArrayList<String> selectedCodeList, String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cashbookId", String.valueOf(cashbookId));
        params.put("platformPhone", String.valueOf(mobile));
        if (selectedCodeList.size() == 0) {
            params.put("platformCodes", "");
        } else {
            StringBuilder sb = new StringBuilder();
            for (String platform : selectedCodeList) {
                sb.append(platform);
                sb.append(",");
            }
            // Every code is followed by a comma and the last character is cut off, so ["A","B"]
            // becomes "A,B," and then "A,B".
            params.put("platformCodes", sb.toString().substring(0, sb.toString().length() - 1));
        }
        params.put("smsCode", code);
        UserService.bindThirdAccount(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String errorMessage) {
                toast(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                toast("绑定成功");
                finish();
            }
        });
    }

    /**
     * Returns, in list order, the platform codes of entries whose isBind is exactly 1.
     */
    private ArrayList<String> getSelectedPlatformCodes() {
        ArrayList<String> selectedCodeList = new ArrayList<>();
        for (BindPlatformInfo info : platformList) {
            if (info.getIsBind() == 1) {
                selectedCodeList.add(info.getPlatformCode());
            }
        }
        return selectedCodeList;
    }

    /**
     * Requests an SMS code of type "sms" for the number in the field. Both outcomes only show a
     * toast.
     */
    private void sendSmsCode() {
        LoginApi.getVerificationCode("sms", mEtMobile.getText().toString()).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String errorMessage) {
                toast(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                toast(R.string.common_code_send_hint);
            }
        });
    }


    /**
     * The names are built in accountBookList order, so the dialog's position maps back to the same
     * book.
     */
    private void showCashbookDialog() {
        final ArrayList<String> cashbookNames = new ArrayList<>();
        for (AccountBookItem item : accountBookList) {
            cashbookNames.add(item.getName());
        }
        new MenuDialogs.MenuDialog(this)
                .setHeaderVisibility(View.GONE)
                .setGravity(Gravity.CENTER)
                .setItems(cashbookNames)
                .setListener(new MenuDialogs.OnMenuItemListener() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, Object item) {
                        // The chosen book replaces any seeded or earlier choice, and the label
                        // follows it.
                        cashbookId = accountBookList.get(position).getId();
                        mTvCashbookName.setText(accountBookList.get(position).getName());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 展示未选择平台时的解绑确认弹窗
     */
    private void showUnbindConfirm(ArrayList<String> selectedCodeList, String mobile, String code) {
        new MessageDialogs.MessageDialog(this)
                .setTitle("取消绑定")
                .setMessage("您未选择绑定平台，点击继续将进行解绑操作，请确认")
                .setConfirmText("继续")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming sends the empty selection through transferBinding, which
                        // clears the platform codes. Cancel leaves the screen unchanged.
                        transferBinding(selectedCodeList, mobile, code);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * Moves the binding from oldCashbookId to the chosen cashbookId, which may be the same book.
     * The codes are joined the same way as in submitBind, and an empty list sends "".
     */
    private void transferBinding(ArrayList<String> selectedCodeList, String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("newCashbookId", String.valueOf(cashbookId));
        params.put("oldCashbookId", String.valueOf(oldCashbookId));
        params.put("platformPhone", String.valueOf(mobile));
        if (selectedCodeList.size() == 0) {
            params.put("platformCodes", "");
        } else {
            StringBuilder sb = new StringBuilder();
            for (String platform : selectedCodeList) {
                sb.append(platform);
                sb.append(",");
            }
            params.put("platformCodes", sb.toString().substring(0, sb.toString().length() - 1));
        }
        params.put("smsCode", code);
        UserService.rebindThirdAccount(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new ApiSingleObserver<String>() {
            @Override
            public void onFailure(String errorMessage) {
                toast(errorMessage);
            }

            @Override
            public void onSuccess(String s) {
                // The success text depends on whether any code was sent: an empty list is reported
                // as an unbind.
                if (selectedCodeList.size() == 0) {
                    toast("解绑成功");
                } else {
                    toast("绑定成功");
                }
                finish();
            }
        });
    }

    /**
     * Rows show each entry's platform name and a selection icon taken from its isBind flag.
     */
    class BindPlatformAdapter extends BaseQuickAdapter<BindPlatformInfo, BaseViewHolder> {

        public BindPlatformAdapter(@Nullable List<BindPlatformInfo> data) {
            super(R.layout.item_common_brush_bind_operation, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BindPlatformInfo item) {
            // Only 0 gets the first icon and any other value gets the second, which matches the
            // click toggle that writes only 0 or 1.
            if (item.getIsBind() == 0) {
                helper.setImageResource(R.id.iv_item_common_brush_bind_operation, R.drawable.icon_xz2);
            } else {
                helper.setImageResource(R.id.iv_item_common_brush_bind_operation, R.drawable.icon_xz1);
            }
            helper.setText(R.id.tv_item_common_brush_bind_operation, item.getPlatformCodeName());
        }
    }
}
