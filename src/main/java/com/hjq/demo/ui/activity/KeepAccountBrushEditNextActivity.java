/*
 * Shows one task record from a list of record ids passed in the intent, and lets the user step to
 * the previous or next record, flip the principal, commission and exception flags, delete the
 * record or open it in KeepAccountBrushActivity. initData reads the id list, the start position
 * and the "from" extra, then calls updateNavButtons and loadRecord, and loadRecord ends in
 * refreshViews. Each load, save and delete takes the server path only when the network is
 * connected, the user is logged in and "from" is "network"; otherwise it uses the local database.
 * A save or delete posts a RecordUpdateEvent so other screens can refresh, and a save reloads the
 * record afterwards.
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
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.dialog.MessageDialogs.MessageDialog;
import com.hjq.demo.ui.dialog.MessageDialogs.MessageDialogListener;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public final class KeepAccountBrushEditNextActivity extends MyActivity {

    /**
     * Result code from KeepAccountBrushActivity that makes this screen finish as well; any other
     * result code leaves it open.
     */
    public static final int RESULT_CODE_FINISH = 100;

    /**
     * ButterKnife binds these views. Each ll_ row is a container that refreshViews hides when its
     * value is empty, and the matching tv_ view holds the value text.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_task_type)
    LinearLayout mLlTaskType;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.ll_principal)
    LinearLayout mLlPrincipal;
    @BindView(R.id.tv_principal_amount)
    TextView mTvPrincipalAmount;
    @BindView(R.id.iv_principal_status)
    ImageView mIvPrincipalStatus;
    @BindView(R.id.tv_principal_status_toggle)
    TextView mTvPrincipalStatusToggle;
    @BindView(R.id.ll_commission)
    LinearLayout mLlCommission;
    @BindView(R.id.tv_commission_amount)
    TextView mTvCommissionAmount;
    @BindView(R.id.iv_commission_status)
    ImageView mIvCommissionStatus;
    @BindView(R.id.tv_commission_status_toggle)
    TextView mTvCommissionStatusToggle;
    @BindView(R.id.ll_commission_rebate)
    LinearLayout mLlCommissionRebate;
    @BindView(R.id.tv_commission_rebate_amount)
    TextView mTvCommissionRebateAmount;
    @BindView(R.id.ll_commission_redpacket)
    LinearLayout mLlCommissionRedPacket;
    @BindView(R.id.tv_commission_redpacket_amount)
    TextView mTvCommissionRedPacketAmount;
    @BindView(R.id.ll_platform)
    LinearLayout mLlPlatform;
    @BindView(R.id.tv_platform_icon)
    TextView mTvPlatformIcon;
    @BindView(R.id.iv_platform)
    CircleImageView mIvPlatform;
    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.ll_pay_method)
    LinearLayout mLlPayMethod;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.ll_received)
    LinearLayout mLlReceived;
    @BindView(R.id.tv_received)
    TextView mTvReceived;
    @BindView(R.id.tv_exception)
    TextView mTvException;
    @BindView(R.id.ll_exception)
    LinearLayout mLlException;
    @BindView(R.id.tv_platform_account)
    TextView mTvPlatformAccount;
    @BindView(R.id.ll_platform_account)
    LinearLayout mLlPlatformAccount;
    @BindView(R.id.ll_task_account)
    LinearLayout mLlTaskAccount;
    @BindView(R.id.tv_task_account)
    TextView mTvTaskAccount;
    @BindView(R.id.ll_shop)
    LinearLayout mLlShop;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_good_return)
    TextView mTvGoodReturn;
    @BindView(R.id.ll_task_order)
    LinearLayout mLlTaskOrder;
    @BindView(R.id.tv_task_order)
    TextView mTvTaskOrder;
    @BindView(R.id.ll_elec_order)
    LinearLayout mLlElecOrder;
    @BindView(R.id.tv_elec_order)
    TextView mTvElecOrder;
    @BindView(R.id.ll_pay_asset)
    LinearLayout mLlPayAsset;
    @BindView(R.id.tv_pay_asset)
    TextView mTvPayAsset;
    @BindView(R.id.ll_income_asset)
    LinearLayout mLlIncomeAsset;
    @BindView(R.id.tv_income_asset)
    TextView mTvIncomeAsset;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;
    @BindView(R.id.tv_brush_bottom_preview)
    TextView mTvPreview;
    @BindView(R.id.tv_brush_bottom_next)
    TextView mTvNext;

    //需要查询和删除的ids
    private ArrayList<Long> mRecordIds;
    /**
     * Index into mRecordIds of the record on screen. It starts from the "position" extra and
     * changes only through the previous and next buttons, whose enabled state keeps it inside the
     * list.
     */
    private int mPosition;
    /**
     * Record on screen. Each loadRecord replaces it, and a local lookup may set it to null, which
     * refreshViews handles by closing the screen.
     */
    private MainNormalSectionItem mRecord;
    /**
     * When this is "network", the ids are server ids. Any other value, null included, means the
     * ids are local table ids, so lookups, updates and deletes all go by table id.
     */
    private String mFrom;


    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity before the views are bound.
        return R.layout.activity_keep_account_brush_edit_next;
    }

    /**
     * Left empty: all setup runs in initData, because it needs the intent extras.
     */
    @Override
    protected void initView() {

    }

    /**
     * 更新两个按钮的状态
     */
    private void updateNavButtons() {
        // Needs a non-null, non-empty mRecordIds and must run after every change to mPosition.
        // Position 0 is checked first because with one id it is also the last index. For three
        // ids: position 0 disables only previous, 1 enables both, and 2 disables only next.
        if (mPosition == 0) {
            if (mRecordIds.size() == 1) {
                // 只有一个ID，上一个不可用，下一个不可用
                mTvPreview.setEnabled(false);
                mTvNext.setEnabled(false);
            } else {
                // 有多个ID，0 不可以向前，可以向后
                mTvPreview.setEnabled(false);
                mTvNext.setEnabled(true);
            }
        } else if (mPosition == mRecordIds.size() - 1) {
            // 最后一个ID，上一个可用，下一个不可用
            mTvPreview.setEnabled(true);
            mTvNext.setEnabled(false);
        } else {
            // 中间ID，全部可用
            mTvPreview.setEnabled(true);
            mTvNext.setEnabled(true);
        }
    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        // The loading indicator starts first, so every exit path below has to call showComplete.
        showLoading();
        if (mRecord == null) {
            toast("当前页面出了点小问题，请重试！");
            showComplete();
            finish();
            return;
        }
        // Same three-part test as in saveRecord and loadRecord, which decides between the server
        // path and the local path.
        if (NetworkUtils.isConnected()
                && CashbookUserCache.getInstance().hasLogin()
                && "network".equals(mFrom)) {
            //网络
            if (mRecord.getId() == null) {
                toast("当前页面出了点小问题，请重试！");
                showComplete();
                finish();
                return;
            }
            // Bound until destroy, so the callback does not run after the activity is gone.
            RecordRequests.deleteRecord(mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String type) {
                            //修改同步标记位
                            mRecord.setIsSync(1);
                            // The record is marked as synced (1) before it is handed to the local
                            // delete, so the local data matches the server's.
                            RecordDbHelper.deleteRecord(mRecord, 1);
                            //发送事件通知，告诉外面的数据删除处理
                            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            showComplete();
                            finish();
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure the screen stays open with the error shown, so the user
                            // can try again.
                            showComplete();
                            toast(error);
                        }
                    });
        } else {
            //修改同步标记位
            mRecord.setIsSync(0);
            //从本地删除
            if ("network".equals(mFrom)) {
                // Offline, or for a local-only record, the sync flag is set to 0 and the record is
                // removed locally: records from the server by their id with flag 1, local records
                // by table id.
                RecordDbHelper.deleteRecord(mRecord, 1);
            } else {
                RecordDbHelper.deleteRecordByTableId(mRecord.getTableId());
            }
            //发送事件通知，告诉外面的数据删除处理
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            showComplete();
            finish();
        }

    }

    /**
     * 保存记录，具体是保存到云服务器上还是本地还是手机
     */
    private void saveRecord() {
        showLoading();
        // Every save sets isSelf to 1, whichever path is taken.
        mRecord.setIsSelf(1);
        // The caller has already flipped a flag on mRecord; this chooses where the change is
        // stored.
        if (NetworkUtils.isConnected()
                && CashbookUserCache.getInstance().hasLogin()
                && "network".equals(mFrom)) {
            //网络
            if (mRecord == null || mRecord.getId() == null) {
                toast("当前页面出了点小问题，请重试！");
                showComplete();
                finish();
                return;
            }
            // The whole record is sent. After the server confirms, the flags are written locally
            // with isSync 1, an event is posted, and the record is reloaded.
            RecordRequests.updateTaskRecordStatus(mRecord)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String type) {
                            //修改同步标记位
                            mRecord.setIsSync(1);
                            RecordDbHelper.updateRecordFlags(mRecord);
                            //发送事件通知，告诉外面的数据更新显示
                            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            showComplete();
                            // The reload reads from the server again, so the screen shows the
                            // stored state rather than the edited copy in memory.
                            loadRecord();
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failure only ends the loading and shows the error; nothing is
                            // written locally and nothing is reloaded.
                            showComplete();
                            toast(error);
                        }
                    });
        } else {
            //修改同步标记位
            mRecord.setIsSync(0);
            //保存到本地
            if ("network".equals(mFrom)) {
                // With isSync 0 the change is stored locally: by server id for records from the
                // server, by table id for local ones. The screen is then reloaded from the
                // database.
                RecordDbHelper.updateRecordFlags(mRecord);
            } else {
                RecordDbHelper.updateRecordFlagsByTableId(mRecord);
            }
            //发送事件通知，告诉外面的数据更新显示
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord, TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            showComplete();
            loadRecord();
        }
    }

    /**
     * 查询记录
     */
    private void loadRecord() {
        // mRecordIds.get(mPosition) must be in range. updateNavButtons keeps it there by disabling
        // previous at index 0 and next at the last index.
        if (NetworkUtils.isConnected()
                && CashbookUserCache.getInstance().hasLogin()
                && mRecordIds.get(mPosition) != null
                && "network".equals(mFrom)) {
            //网络
            RecordRequests.getRecordItem(mRecordIds.get(mPosition), mRecordIds.get(mPosition))
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem record) {
                            // A null response, or a state of 0, is taken to mean the record is
                            // gone. An empty update event lets other screens refresh, and then
                            // this screen closes.
                            if (record != null && record.getState() != 0) {
                                mRecord = record;
                                // Records loaded from the server always get record type 1 before
                                // they are shown.
                                mRecord.setRecordType(1);
                                refreshViews();
                            } else {
                                //发送事件通知，告诉外面的数据删除处理
                                EventBus.getDefault().post(new RecordUpdateEvent());
                                toast("记录已被删除");
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
        } else {
            //本地
            if ("network".equals(mFrom)) {
                // Records from the server are found by id with flag 1, local records by table id.
                // Either lookup may give null.
                mRecord = RecordDbHelper.findRecord(null, mRecordIds.get(mPosition), 1);
            } else {
                mRecord = RecordDbHelper.findRecordByTableId(mRecordIds.get(mPosition));
            }
            // refreshViews handles a null result from either lookup.
            refreshViews();
        }
    }

    /**
     * 展示删除弹框
     */
    private void showDeleteDialog() {
        // Only Confirm deletes; Cancel just closes the dialog.
        new MessageDialog(this)
                .setTitle("删除提示")
                .setMessage("是否删除此记录")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setListener(new MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteRecord();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 刷新界面
     */
    private void refreshViews() {
        // With no record there is nothing to show. An empty update event is posted so other
        // screens reload, and the screen closes.
        if (mRecord == null) {
            //发送事件通知，告诉外面的数据刷新显示
            EventBus.getDefault().post(new RecordUpdateEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        mTitleBar.setTitle(mRecord.getCashbookName());
        //平台
        mTvPlatform.setText(mRecord.getPlatformName());
        // When the platform icon setting is off, both the icon and the name badge are hidden. When
        // it is on, "bigCategory" shows the platform name as text, any other code is looked up as
        // a drawable by its lower-cased name, and an empty code falls back to the bigcategory
        // drawable.
        if (CashbookUserCache.getInstance().isPlatformIconShow()) {
            if (!TextUtils.isEmpty(mRecord.getImgCode())) {
                // 如果是类型直接显示名称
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
            //图标和名称都不显示
            mIvPlatform.setVisibility(View.GONE);
            mTvPlatformIcon.setVisibility(View.GONE);
        }
        //时间
        mTvDate.setText(TimeUtils.millis2String(mRecord.getEventDate(), "yyyy-MM-dd HH:mm"));
        //任务类型
        mTvTaskType.setText(mRecord.getTaskTypeName());
        //本金
        mLlPrincipal.setVisibility(View.VISIBLE);
        // Principal and commission rows are always visible. A clear flag of 0 shows icon_whk and
        // any other value shows icon_yhk.
        mTvPrincipalAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getPrincipal()));
        if (mRecord.getIsClearPrincipal() == 0) {
            mIvPrincipalStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvPrincipalStatus.setImageResource(R.drawable.icon_yhk);
        }
        //佣金
        mLlCommission.setVisibility(View.VISIBLE);
        mTvCommissionAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getCommission()));
        if (mRecord.getIsClearCommission() == 0) {
            mIvCommissionStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvCommissionStatus.setImageResource(R.drawable.icon_yhk);
        }
        //佣金返利
        if (TextUtils.isEmpty(mRecord.getRebate()) || BigDecimalUtils.compareStrings(mRecord.getRebate(), "0") <= 0) {
            mLlCommissionRebate.setVisibility(View.GONE);
        } else {
            mLlCommissionRebate.setVisibility(View.VISIBLE);
            mTvCommissionRebateAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getRebate()));
        }

        //红包
        if (TextUtils.isEmpty(mRecord.getRedPacket()) || BigDecimalUtils.compareStrings(mRecord.getRedPacket(), "0") <= 0) {
            mLlCommissionRedPacket.setVisibility(View.GONE);
        } else {
            mLlCommissionRedPacket.setVisibility(View.VISIBLE);
            mTvCommissionRedPacketAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getRedPacket()));
        }

        //返款方式
        if (mRecord.getPaymentMethod() != null) {
            mLlPayMethod.setVisibility(View.VISIBLE);
            if (mRecord.getPaymentMethod() == 1) {
                mTvPayMethod.setText("商家返款");
            } else {
                mTvPayMethod.setText("平台返款");
            }
        } else {
            mLlPayMethod.setVisibility(View.GONE);
        }
        //实际收货
        if (mRecord.getReceived() != null) {
            mLlReceived.setVisibility(View.VISIBLE);
            if (mRecord.getReceived() == 1) {
                mTvReceived.setText("是");
            } else {
                mTvReceived.setText("否");
            }
        } else {
            mLlReceived.setVisibility(View.GONE);
        }
        //是否异常
        if (mRecord.getIsDoubt() == 0) {
            mTvException.setText("正常");
            mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            mTvException.setText("异常");
            mTvException.setTextColor(getResources().getColor(R.color.color_FF6632));
        }
        //是否退返
        if (mRecord.getTaskClass() == null || mRecord.getTaskClass() == 0) {
            mTvGoodReturn.setText("否");
        } else {
            mTvGoodReturn.setText("是");
        }
        //任务号
        if (TextUtils.isEmpty(mRecord.getTaskAccountCode())) {
            mLlTaskAccount.setVisibility(View.GONE);
        } else {
            mLlTaskAccount.setVisibility(View.VISIBLE);
            mTvTaskAccount.setText(mRecord.getTaskAccountCode());
        }
        //平台号
        if (TextUtils.isEmpty(mRecord.getPlatformAccountCode())) {
            mLlPlatformAccount.setVisibility(View.GONE);
        } else {
            mLlPlatformAccount.setVisibility(View.VISIBLE);
            mTvPlatformAccount.setText(mRecord.getPlatformAccountCode());
        }
        //店铺
        if (TextUtils.isEmpty(mRecord.getTaskShop())) {
            mLlShop.setVisibility(View.GONE);
        } else {
            mLlShop.setVisibility(View.VISIBLE);
            mTvShop.setText(mRecord.getTaskShop());
        }
        //商品名称
        if (TextUtils.isEmpty(mRecord.getTaskName())) {
            mLlGoods.setVisibility(View.GONE);
        } else {
            mLlGoods.setVisibility(View.VISIBLE);
            mTvGoods.setText(mRecord.getTaskName());
        }
        //任务单号
        if (TextUtils.isEmpty(mRecord.getTaskPlatformId())) {
            mLlTaskOrder.setVisibility(View.GONE);
        } else {
            mLlTaskOrder.setVisibility(View.VISIBLE);
            mTvTaskOrder.setText(mRecord.getTaskPlatformId());
        }
        //电子单号
        if (TextUtils.isEmpty(mRecord.getTaskId())) {
            mLlElecOrder.setVisibility(View.GONE);
        } else {
            mLlElecOrder.setVisibility(View.VISIBLE);
            mTvElecOrder.setText(mRecord.getTaskId());
        }
        //付款账户
        if (TextUtils.isEmpty(mRecord.getAssetAccountName())) {
            mLlPayAsset.setVisibility(View.GONE);
        } else {
            mLlPayAsset.setVisibility(View.VISIBLE);
            mTvPayAsset.setText(mRecord.getAssetAccountName());
        }
        //到账账户
        if (TextUtils.isEmpty(mRecord.getAssetIncomeAccountName())) {
            mLlIncomeAsset.setVisibility(View.GONE);
        } else {
            mLlIncomeAsset.setVisibility(View.VISIBLE);
            mTvIncomeAsset.setText(mRecord.getAssetIncomeAccountName());
        }
        //备注
        if (TextUtils.isEmpty(mRecord.getRemark())) {
            mLlRemark.setVisibility(View.GONE);
        } else {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(mRecord.getRemark());
        }
        //图片
        if (TextUtils.isEmpty(mRecord.getImgUrls())) {
            // When the image string is empty the photo row is hidden, and the old thumbnails in
            // the flexbox are left in place.
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            //拼接图片显示
            mFlPhoto.removeAllViews();
            // The URLs are split on commas. For example, "a.jpg,b.jpg" gives two thumbnails at
            // indexes 0 and 1.
            ArrayList<String> imageUrls = new ArrayList<>(Arrays.asList(mRecord.getImgUrls().split(",")));
            for (int i = 0; i < imageUrls.size(); i++) {
                // Copied into a local variable so the click listener below can capture this
                // thumbnail's index.
                int index = i;
                String photo = imageUrls.get(i);
                ImageView image = new ImageView(KeepAccountBrushEditNextActivity.this);
                // Each thumbnail is 70dp square, with a 5dp margin on its left and right.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ConvertUtils.dp2px(70.0F), ConvertUtils.dp2px(70.0F));
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                marginLayoutParams.setMargins(ConvertUtils.dp2px(5.0F), 0, ConvertUtils.dp2px(5.0F), 0); // 设置左边距和右边距
                image.setLayoutParams(marginLayoutParams);
                Glide.with(KeepAccountBrushEditNextActivity.this).load(photo).into(image);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KeepAccountBrushEditNextActivity.this, PhotoDetailActivity.class);
                        // The viewer gets the full URL list and the index of the tapped thumbnail
                        // as its starting page.
                        intent.putExtra("task_image_list", imageUrls);
                        intent.putExtra("task_current_page", index);
                        startActivity(intent);
                    }
                });
                if (image.getParent() != null) {
                    mFlPhoto.removeView(image);
                }
                mFlPhoto.addView(image);
            }
        }
    }


    /**
     * Handles all click actions on the screen: delete, edit, previous, next and the three flag
     * toggles.
     */
    @OnClick({R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right, R.id.tv_brush_bottom_preview, R.id.tv_brush_bottom_next, R.id.tv_principal_status_toggle, R.id.tv_exception_toggle, R.id.tv_commission_status_toggle})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_brush_bottom_left:
                // The fast-click guard stops repeated taps from opening several delete dialogs.
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                showDeleteDialog();
                break;

            case R.id.tv_brush_bottom_right:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // The editor gets the current record under "data". Only RESULT_CODE_FINISH closes
                // this screen when it returns.
                Intent intent = new Intent(this, KeepAccountBrushActivity.class);
                intent.putExtra("data", mRecord);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_CODE_FINISH) {
                            finish();
                        }
                    }
                });
                break;

            case R.id.tv_brush_bottom_preview:
                // Previous is enabled only when mPosition is above 0, so the index stays in range.
                // The buttons are updated before the new record is loaded.
                mPosition--;
                updateNavButtons();
                loadRecord();
                break;

            case R.id.tv_brush_bottom_next:
                // Next is enabled only below the last index, so get(mPosition) in loadRecord stays
                // in range.
                mPosition++;
                updateNavButtons();
                loadRecord();
                break;

            // Each toggle turns 0 into 1 and any other value into 0, then saveRecord stores the
            // change and reloads. For example, an unsettled principal (0) becomes 1, and after the
            // reload the status icon switches.
            case R.id.tv_principal_status_toggle:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                if (mRecord.getIsClearPrincipal() == 0) {
                    mRecord.setIsClearPrincipal(1);
                } else {
                    mRecord.setIsClearPrincipal(0);
                }
                saveRecord();
                break;
            // Flips the exception flag in the same way. After the reload, the label and its color
            // change.
            case R.id.tv_exception_toggle:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                if (mRecord.getIsDoubt() == 0) {
                    mRecord.setIsDoubt(1);
                } else {
                    mRecord.setIsDoubt(0);
                }
                saveRecord();
                break;

            // Flips the commission clear flag by the same 0 or non-zero rule.
            case R.id.tv_commission_status_toggle:
                if (mRecord == null) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                if (mRecord.getIsClearCommission() == 0) {
                    mRecord.setIsClearCommission(1);
                } else {
                    mRecord.setIsClearCommission(0);
                }
                saveRecord();
                break;

            default:
                break;

        }

    }


    @Override
    protected void initData() {
        // "ids" must be present and non-empty, because updateNavButtons and loadRecord read it at
        // once. "position" defaults to 0, and a missing "from" selects the local table-id path.
        mRecordIds = (ArrayList<Long>) getIntent().getSerializableExtra("ids");
        mPosition = getIntent().getIntExtra("position", 0);
        mFrom = getIntent().getStringExtra("from");
        // The buttons are set before the first load, so they match the starting position.
        updateNavButtons();
        loadRecord();
    }


    /**
     * A long press on any of these value texts copies its text to the clipboard. The toast appears
     * only when the copy reports success.
     */
    @OnLongClick({R.id.tv_task_order, R.id.tv_elec_order,
            R.id.tv_pay_asset, R.id.tv_remark, R.id.tv_income_asset,
            R.id.tv_platform_account, R.id.tv_shop, R.id.tv_goods})
    public void OnLongClick(TextView textView) {
        if (ClipboardHelper.copyText(textView.getText().toString())) {
            toast("已复制到剪切板");
        }
    }
}
