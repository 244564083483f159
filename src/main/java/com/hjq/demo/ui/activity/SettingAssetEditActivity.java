/*
 * Edits or deletes the one asset account passed in the "data" extra. initView reads that account
 * and fills the fields. By the account's group code it shows a card-number row (debit or credit
 * card), a username row (network account) or neither, and records in hasAccountCode whether a code
 * is required. Save checks the fields and sends AssetParams to AssetModel.saveAsset. On success it
 * updates the local record, posts AssetUpdateEvent and AssetEditEvent, and finishes with
 * RESULT_UPDATED plus the name and amount. Delete finishes with RESULT_DELETED after removal on
 * the server and locally. Both bottom buttons reach these paths through OnClick.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.params.AssetParams;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.event.AssetEditEvent;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;
import com.hjq.demo.widget.MoneyValueFilter;

import org.greenrobot.eventbus.EventBus;

public final class SettingAssetEditActivity extends MyActivity {

    /**
     * Result codes for the caller: RESULT_UPDATED carries "name" and "amount" extras, and
     * RESULT_DELETED carries no data.
     */
    public final static int RESULT_UPDATED = 4096;
    public final static int RESULT_DELETED = 4097;

    @BindView(R.id.ll_setting_asset_edit_code)
    LinearLayout mLlCode;
    @BindView(R.id.ll_setting_asset_edit_username)
    LinearLayout mLlUserName;
    @BindView(R.id.et_setting_asset_edit_name)
    EditText mEtName;
    @BindView(R.id.et_setting_asset_edit_code)
    EditText mEtCode;
    @BindView(R.id.et_setting_asset_edit_amount)
    EditText mEtAmount;
    @BindView(R.id.et_setting_asset_edit_username)
    EditText mEtUserName;
    @BindView(R.id.et_setting_asset_edit_remark)
    EditText mEtRemark;

    /**
     * Set from the intent in initView. The save and delete paths and initView itself dereference
     * it, so a missing "data" extra fails already in initView.
     */
    private AssertAccountItem asset;

    /**
     * True for card and network-account groups; it makes saveAsset require a code and send it.
     */
    private boolean hasAccountCode;

    /**
     * A failed request shows its message and leaves the screen open; on success the local record
     * is removed as well.
     */
    private void deleteAsset() {
        AssetModel.deleteAsset(asset.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(SettingAssetEditActivity.this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer s) {
                        RecordDbHelper.deleteAssetAccount(asset.getId());
                        // Only this result code reports the deletion; no event is posted on this
                        // path.
                        setResult(RESULT_DELETED);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    private void confirmDelete() {
        new MessageDialogs.MessageDialog(SettingAssetEditActivity.this)
                .setTitle("删除资产")
                .setMessage("是否删除资产")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setListener(new MessageDialogs.MessageDialogListener() {

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAsset();
                        dialog.dismiss();
                    }
                }).show();
    }

    private void saveAsset() {
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        // The name is checked only for emptiness, so a name of only spaces passes.
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入正确的资产名称");
            return;
        }
        AssetParams assetParams = new AssetParams();
        assetParams.setId(asset.getId());
        assetParams.setName(name);

        String amount = mEtAmount.getText().toString();
        // An empty amount is sent to the server as "0", while the raw text, which may be empty,
        // goes to the local update and the result extras.
        if (!TextUtils.isEmpty(amount)) {
            assetParams.setBalance(amount);
        } else {
            assetParams.setBalance("0");
        }
        if (hasAccountCode) {
            String code;
            // Network accounts take the username field. The other coded groups (debit or credit
            // card) take the card field, which must be exactly 4 characters: "1234" passes, while
            // "123" or "12345" is rejected.
            if (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
                code = mEtUserName.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入正确的用户名");
                    return;
                }
            } else {
                code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    toast("请输入正确的卡号");
                    return;
                }
            }
            assetParams.setCode(code);
        }
        // The remark is set only when it is not empty, so a cleared field leaves the remark unset
        // in the request.
        if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
            assetParams.setRemark(mEtRemark.getText().toString());
        }
        AssetModel.saveAsset(assetParams)
                .as(RxLifecycleUtils.bindUntilDestroy(SettingAssetEditActivity.this))
                .subscribe(new ApiSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer id) {
                        // The local update and both events happen only after the server accepts.
                        // The list screen reloads on AssetUpdateEvent, and AssetEditEvent carries
                        // the returned id and the new name.
                        RecordDbHelper.updateAssetAccount(asset, name, amount);
                        EventBus.getDefault().post(new AssetUpdateEvent());
                        EventBus.getDefault().post(new AssetEditEvent(id, name));
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("amount", amount);
                        setResult(RESULT_UPDATED, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        toast(message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_asset_edit;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        asset = getIntent().getParcelableExtra("data");
        mEtName.setText(asset.getName());
        mEtRemark.setText(asset.getRemark());
        // The balance is shown rounded to 2 places by BigDecimalUtils.roundString, and
        // MoneyValueFilter is applied to later typing.
        mEtAmount.setText(BigDecimalUtils.roundString(asset.getBalance(), 2));
        mEtAmount.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // On focus, a zero amount written as "0.00", "0.0", "0." or "0" is cleared so typing
        // starts fresh; other values are kept, and losing focus does nothing.
        mEtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEtAmount.getText().toString().equals("0.00") || mEtAmount.getText().toString().equals("0.0")
                            || mEtAmount.getText().toString().equals("0.") || mEtAmount.getText().toString().equals("0")) {
                        mEtAmount.setText("");
                    }
                }
            }
        });
        // The code comes from the list screen's grouping; equals is called on it, so a null code
        // would throw here.
        if (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
                || asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
            mLlCode.setVisibility(View.VISIBLE);
            mLlUserName.setVisibility(View.GONE);
            mEtCode.setText(asset.getCode());
            hasAccountCode = true;
        } else if (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
            mLlCode.setVisibility(View.GONE);
            mLlUserName.setVisibility(View.VISIBLE);
            mEtUserName.setText(asset.getCode());
            hasAccountCode = true;
        } else {
            mLlCode.setVisibility(View.GONE);
            mLlUserName.setVisibility(View.GONE);
            hasAccountCode = false;
        }
    }

    /**
     * Capital O: the binding class calls OnClick by this exact name, so renaming it means changing
     * the binding as well.
     */
    @OnClick({R.id.tv_bottom_left,R.id.tv_bottom_right})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_bottom_left:
                //删除
                confirmDelete();
                break;
            case R.id.tv_bottom_right:
                //更新
                saveAsset();
                break;
        }
    }
}
