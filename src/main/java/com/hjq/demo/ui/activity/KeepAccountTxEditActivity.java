/*
 * Shows one record passed in the launching Intent under "data" and lets the user delete it, flip
 * its status, copy some fields, preview its photos or open an edit screen. initData reads the
 * record into mRecord, and bindRecordData fills the views from it. Every later action reads and
 * changes that same object. Deletes and status changes go to the server only when the device is
 * connected and a user is logged in; otherwise they are written to the local database with the
 * sync flag set to 0. Each completed change posts a RecordUpdateEvent carrying the record, its
 * event date formatted as yyyyMMdd, and its platform code.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs;

import com.hjq.demo.glide.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * 记账 交易记账 编辑
 */
public final class KeepAccountTxEditActivity extends MyActivity {

    /**
     * The view fields below are assigned by KeepAccountTxEditActivity_ViewBinding before initData
     * runs, and that class sets them back to null in unbind.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_platform)
    LinearLayout mLlPlatform;
    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    @BindView(R.id.iv_platform)
    CircleImageView mIvPlatform;
    @BindView(R.id.tv_platform_icon)
    TextView mTvPlatformIcon;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_date_expect)
    LinearLayout mLlDateExpect;
    @BindView(R.id.tv_date_expect)
    TextView mTvDateExpect;
    @BindView(R.id.ll_amount)
    LinearLayout mLlAmount;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_asset)
    LinearLayout mLlAsset;
    @BindView(R.id.tv_asset)
    TextView mTvAsset;
    @BindView(R.id.ll_platform_account)
    LinearLayout mLlPlatformAccount;
    @BindView(R.id.tv_platform_account)
    TextView mTvPlatformAccount;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;
    /**
     * The record shown here, read once in initData from the Intent's "data" parcelable. It is null
     * when the extra is absent, and bindRecordData then closes the screen.
     */
    private MainNormalSectionItem mRecord;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_tx_edit;
    }

    /**
     * All view setup happens in bindRecordData, called from initData after the record is read.
     */
    @Override
    protected void initView() {

    }


    /**
     * 删除记录
     */
    private void deleteRecord() {
        // The progress dialog is shown before any branch. Every exit below calls hideDialog: the
        // early return, the failure callback, the success callback and the local path.
        showDialog();
        // The server path needs a connection, a login and a server id, because the delete request
        // is keyed by getId().
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (mRecord == null || mRecord.getId() == null) {
                toast("当前页面出了点小问题，请重试！");
                hideDialog();
                finish();
                return;
            }
            // 通知后端删除记录
            AssetSettingModel.deleteWithdraw(mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {

                        @Override
                        public void onFailure(String message) {
                            // On failure the record and local database are left untouched and the
                            // screen stays open.
                            hideDialog();
                            toast(message);
                        }

                        @Override
                        public void onSuccess(String data) {
                            // The record is marked synced (1) before the local delete, so the
                            // stored row records that the server already has the change.
                            mRecord.setIsSync(1);
                            // 标记为已删除
                            RecordDbHelper.deleteRecord(mRecord, 3);
                            // The date key uses the yyyyMMdd pattern, which differs from the
                            // yyyy-MM-dd HH:mm pattern used for display.
                            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            hideDialog();
                            finish();
                        }
                    });
        } else {
            // Local path. A logged-in user's record that has a server id keeps its row and is
            // marked with code 3, the same as after a server delete. Any other record is removed
            // by its local table id.
            mRecord.setIsSync(0);
            // 用户名为空或没有网络 走本地
            if (CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
                // 标记为已删除
                RecordDbHelper.deleteRecord(mRecord, 3);
            } else {
                RecordDbHelper.deleteRecordByTableId(mRecord.getTableId());
            }
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            hideDialog();
            finish();
        }
    }

    /**
     * 更新记录
     */
    private void updateRecord() {
        // setIsSelf(1) runs before the null check and before the network check, so it applies on
        // every path.
        showDialog();
        mRecord.setIsSelf(1);
        // 判断是否有网络和是否有用户名
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // 有网络 用户名不为空并且Id不为空 走网络接口
            if (mRecord == null || mRecord.getId() == null) {
                toast("当前页面出了点小问题，请重试！");
                hideDialog();
                finish();
                return;
            }
            // OnClick has already flipped the status, so the request carries the new value.
            AssetSettingModel.updateWithdrawStatus(mRecord)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {

                        @Override
                        public void onFailure(String message) {
                            hideDialog();
                            toast(message);
                        }

                        @Override
                        public void onSuccess(MainNormalSectionItem data) {
                            mRecord.setIsSync(1);
                            // This uses getUser() from the cache; the login check before this call
                            // is what allows it here.
                            mRecord.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            // The status icon is refreshed from the new status only after the
                            // server accepts the change.
                            if (mRecord.getStatus() == 1) {
                                mIvStatus.setImageResource(R.drawable.icon_whk);
                            } else {
                                mIvStatus.setImageResource(R.drawable.icon_yhk);
                            }
                            // 同步到本地数据库
                            RecordDbHelper.syncRecordTableId(mRecord);
                            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            hideDialog();
                        }
                    });
        } else {
            // 用户名为空或没有网络 走本地
            if (CashbookUserCache.getInstance().hasLogin()) {
                // Offline edits get the user id only when someone is logged in.
                mRecord.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            mRecord.setIsSync(0);
            if (mRecord.getStatus() == 1) {
                mIvStatus.setImageResource(R.drawable.icon_whk);
            } else {
                mIvStatus.setImageResource(R.drawable.icon_yhk);
            }
            // Logged-in users are saved through syncRecordTableId, the same helper the server path
            // uses. Logged-out users are saved through updateRecordTableId.
            if (CashbookUserCache.getInstance().hasLogin()) {
                // 同步到本地数据库
                RecordDbHelper.syncRecordTableId(mRecord);
            } else {
                RecordDbHelper.updateRecordTableId(mRecord);
            }
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            hideDialog();
        }
    }


    /**
     * Only onConfirm starts deleteRecord. Cancelling just closes the dialog and changes nothing.
     */
    private void showDeleteDialog() {
        new MessageDialogs.MessageDialog(this)
                .setTitle("删除提示")
                .setMessage("是否删除此记录")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(new MessageDialogs.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteRecord();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    private void bindRecordData() {
        // With no record, an empty RecordUpdateEvent is posted, a toast is shown and the screen
        // closes before any view is touched.
        if (mRecord == null) {
            EventBus.getDefault().post(new RecordUpdateEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        // The record type is set to 3 on every bind. Later status updates and the edit screen
        // receive the object with this value.
        mRecord.setRecordType(3);
        mTitleBar.setTitle(mRecord.getCashbookName());
        // 平台
        mTvPlatform.setText(mRecord.getPlatformName());
        // 显示图标名称时
        if (CashbookUserCache.getInstance().isPlatformIconShow()) {
            // When the icon setting is on: imgCode "bigCategory" shows the platform name as text.
            // Any other non-empty code is lowercased and looked up as a drawable resource by that
            // name. An empty code falls back to the bigcategory drawable.
            if (!TextUtils.isEmpty(mRecord.getImgCode())) {
                if ("bigCategory".equals(mRecord.getImgCode())) {
                    mIvPlatform.setVisibility(View.GONE);
                    mTvPlatformIcon.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setText(mRecord.getPlatformName());
                } else {
                    mIvPlatform.setVisibility(View.VISIBLE);
                    mTvPlatformIcon.setVisibility(View.GONE);
                    mIvPlatform.setImageResource(getResources().getIdentifier(mRecord.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                mIvPlatform.setVisibility(View.VISIBLE);
                mTvPlatformIcon.setVisibility(View.GONE);
                mIvPlatform.setImageResource(R.drawable.bigcategory);
            }
        } else {
            // When the icon setting is off, both the image and the text badge are hidden.
            mIvPlatform.setVisibility(View.GONE);
            mTvPlatformIcon.setVisibility(View.GONE);
        }
        // 日期
        mTvDate.setText(TimeUtils.millis2String(mRecord.getEventDate(), "yyyy-MM-dd HH:mm"));
        // 预计日期
        mTvDateExpect.setText(TimeUtils.millis2String(mRecord.getExpectedTime(), "yyyy-MM-dd HH:mm"));
        // 金额
        mTvAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getAmount()));
        // 状态
        if (mRecord.getStatus() == 1) {
            // Status 1 shows icon_whk, and any other value shows icon_yhk. updateRecord repeats
            // this mapping after a toggle.
            mIvStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvStatus.setImageResource(R.drawable.icon_yhk);
        }
        // 类型
        if (mRecord.getWithdrawType() != null) {
            // Withdraw type 2 shows 本金, 3 shows 佣金, and any other non-null value shows 本佣. A null
            // type leaves the text as it is in the layout.
            if (mRecord.getWithdrawType() == 2) {
                mTvType.setText("本金");
            } else if (mRecord.getWithdrawType() == 3) {
                mTvType.setText("佣金");
            } else {
                mTvType.setText("本佣");
            }
        }

        // 资产账户 隐藏时
        if (TextUtils.isEmpty(mRecord.getAssetAccountName())) {
            // Each optional row below is hidden when its value is null or empty, and shown and
            // filled otherwise.
            mLlAsset.setVisibility(View.GONE);
        } else {
            mLlAsset.setVisibility(View.VISIBLE);
            mTvAsset.setText(mRecord.getAssetAccountName());
        }

        // 平台账户 隐藏时
        if (TextUtils.isEmpty(mRecord.getPlatformAccountCode())) {
            mLlPlatformAccount.setVisibility(View.GONE);
        } else {
            mLlPlatformAccount.setVisibility(View.VISIBLE);
            mTvPlatformAccount.setText(mRecord.getPlatformAccountCode());
        }

        // 备注 隐藏时
        if (TextUtils.isEmpty(mRecord.getRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mRecord.getRemark());
        }

        // 图片 隐藏时
        if (TextUtils.isEmpty(mRecord.getImgUrls())) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            // Old thumbnails are removed first, so binding again does not add duplicates.
            mFlPhoto.removeAllViews();
            // 第一步转为数组
            ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(mRecord.getImgUrls().split(",")));
            for (int i = 0; i < imageUrls.size(); i++) {
                // The index is copied into a final local so each click listener opens the preview
                // at its own image.
                final int position = i;
                String imageUrl = imageUrls.get(position);
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ConvertUtils.dp2px(70.0F), ConvertUtils.dp2px(70.0F));
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(lp);
                margin.setMargins(ConvertUtils.dp2px(5.0F), 0, ConvertUtils.dp2px(5.0F), 0);
                imageView.setLayoutParams(margin);
                ImageLoader.with(this).load(imageUrl).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转过去 大图预览
                        Intent intent = new Intent(KeepAccountTxEditActivity.this, PhotoDetailActivity.class);
                        // The preview receives the whole URL list plus the tapped index, so it can
                        // page through all the photos.
                        intent.putExtra("task_image_list", imageUrls);
                        intent.putExtra("task_current_page", position);
                        startActivity(intent);
                    }
                });
                if (imageView.getParent() != null) {
                    mFlPhoto.removeView(imageView);
                }
                mFlPhoto.addView(imageView);
            }
        }
    }


    /**
     * The edit screen must return this result code for this screen to close itself after editing.
     */
    public static final int RESULT_CODE_EDITED = 100;

    @OnClick({R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right, R.id.tv_status_toggle})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_brush_bottom_left: // 删除
                // Delete and status toggle ignore rapid repeat taps through FastClickHelper; the
                // edit button has no such check.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                showDeleteDialog();
                break;
            case R.id.tv_brush_bottom_right: // 编辑
                // Opens the edit screen with the current record. Only a RESULT_CODE_EDITED result
                // closes this screen; any other result leaves it open with its current views.
                intent = new Intent(this, KeepAccountTxActivity.class);
                intent.putExtra("data", mRecord);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_CODE_EDITED) {
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_status_toggle: // 状态切换
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                // Status 1 becomes 2, and any other value becomes 1. updateRecord then saves the
                // change and refreshes the icon.
                if (mRecord.getStatus() == 1) {
                    mRecord.setStatus(2);
                } else {
                    mRecord.setStatus(1);
                }
                updateRecord();
                break;
        }
    }

    @OnLongClick({R.id.tv_platform_account, R.id.tv_remark, R.id.tv_asset})
    public void OnLongClick(TextView view) {
        // Long-pressing the account, remark or asset text copies it. The toast appears only when
        // copyText reports success.
        if (ClipboardHelper.copyText(view.getText().toString())) {
            toast("已复制到剪切板");
        }
    }

    @Override
    protected void initData() {
        // The record must be read before bindRecordData, which handles the null case.
        mRecord = getIntent().getParcelableExtra("data");
        bindRecordData();
    }


}
