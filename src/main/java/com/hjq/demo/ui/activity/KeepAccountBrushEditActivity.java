/*
 * Shows one task-order ledger record passed in through the intent. From this screen the user can
 * flip its principal, commission and doubt flags, delete it, or open it in
 * KeepAccountBrushActivity. initData reads the record and calls reloadRecord, which fetches a
 * fresh copy from the server when online, logged in and holding a server id, and otherwise reads
 * it from RecordDbHelper; showRecord then writes every field into the views. Each toggle changes
 * mRecord, and saveRecord stores it by the same online/offline split, posts a RecordUpdateEvent
 * and reloads. deleteRecord follows that split too and closes the screen, and mRecord is the state
 * all of these read and replace.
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
import com.hjq.demo.ui.dialog.MessageDialogs;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public final class KeepAccountBrushEditActivity extends MyActivity {

    /**
     * Result code checked in the callback of the editing screen opened from the bottom-right
     * button; when KeepAccountBrushActivity returns it, this screen closes as well.
     */
    public static final int RESULT_FINISHED = 100;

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

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.ll_task_type)
    LinearLayout mLlTaskType;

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

    @BindView(R.id.tv_good_return)
    TextView mTvGoodReturn;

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
    @BindView(R.id.ll_task_order)
    LinearLayout mLlTaskOrder;
    @BindView(R.id.tv_task_order)
    TextView mTvTaskOrder;
    @BindView(R.id.ll_elec_order)
    LinearLayout mLlElecOrder;
    @BindView(R.id.tv_elec_order)
    TextView mTvElecOrder;
    @BindView(R.id.ll_platform_account)
    LinearLayout mLlPlatformAccount;
    @BindView(R.id.tv_platform_account)
    TextView mTvPlatformAccount;
    @BindView(R.id.ll_pay_asset)
    LinearLayout mLlPayAsset;
    @BindView(R.id.tv_pay_asset)
    TextView mTvPayAsset;
    @BindView(R.id.ll_income_asset)
    LinearLayout mLlIncomeAsset;
    @BindView(R.id.tv_income_asset)
    TextView mTvIncomeAsset;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.fl_photo)
    FlexboxLayout mFlPhoto;

    /**
     * The record on display. reloadRecord replaces it with whatever the server or database
     * returns, so it can become null, and showRecord answers that by closing the screen.
     */
    private MainNormalSectionItem mRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keep_account_brush_edit;
    }

    /**
     * Nothing is prepared here; all view content is written by showRecord once initData has
     * supplied a record.
     */
    @Override
    protected void initView() {

    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        // The progress dialog opens before the null check, so every exit below, including this
        // early one, calls hideDialog to close it.
        showDialog();
        if (mRecord == null) {
            toast("当前页面出了点小问题，请重试！");
            hideDialog();
            finish();
            return;
        }
        // The server delete is used only when all three hold: the network is connected, a user is
        // logged in and the record has a server id. For example, a logged-in user without network
        // takes the else branch even though the record has an id.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
            //网络请求
            RecordRequests.deleteRecord(mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String message) {
                            // On failure only the dialog is closed and the message shown; the
                            // screen stays open and the local row is not touched.
                            hideDialog();
                            toast(message);
                        }

                        @Override
                        public void onSuccess(String o) {
                            // After the server confirms, isSync is set to 1 before the local
                            // delete, so the deleted copy records that the server already has the
                            // change.
                            mRecord.setIsSync(1);
                            RecordDbHelper.deleteRecord(mRecord,1);
                            // The event carries the record, its event date formatted as eight
                            // digits (year, month, day) and its platform code, so listeners can
                            // tell which day and platform changed.
                            EventBus.getDefault().post(new RecordUpdateEvent(mRecord,
                                    TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            hideDialog();
                            finish();
                        }
                    });
        } else {
            // In this branch isSync is 0, unlike the 1 set after a server success, because the
            // server was not reached.
            mRecord.setIsSync(0);
            // A logged-in user's record with a server id lands here only when the network is down
            // and is deleted through deleteRecord with flag 1. A record without an id, or any
            // record while logged out, is removed by its local table id alone.
            if (CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
                RecordDbHelper.deleteRecord(mRecord,1);
            } else {
                RecordDbHelper.deleteRecordByTableId(mRecord.getTableId());
            }
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord,
                    TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            hideDialog();
            finish();
        }
    }

    /**
     * 更新当前任务单记录
     */
    private void saveRecord() {
        showDialog();
        mRecord.setIsSelf(1);
        if (mRecord == null) {
            toast("当前页面出了点小问题，请重试！");
            hideDialog();
            finish();
            return;
        }
        // Same three-part condition as deleteRecord: connected, logged in and holding a server id;
        // failing any one sends the change to the local store only.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
            //网络请求
            RecordRequests.updateTaskRecordStatus(mRecord)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String message) {
                            // On failure the dialog closes and the message is shown; no local
                            // write, event or reload follows.
                            hideDialog();
                            toast(message);
                        }

                        @Override
                        public void onSuccess(String o) {
                            //更新成功，设置已同步
                            mRecord.setIsSync(1);
                            // Only after the server accepts the change is the local copy written,
                            // with isSync already set to 1.
                            RecordDbHelper.updateRecordFlags(mRecord);
                            EventBus.getDefault().post(new RecordUpdateEvent(mRecord,
                                    TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
                            // The dialog is closed before reloadRecord, which may start another
                            // request and then redraw from the stored copy.
                            hideDialog();
                            //重新加载刷新
                            reloadRecord();
                        }
                    });
        } else {
            //设置未同步
            mRecord.setIsSync(0);
            //本地更新
            if (CashbookUserCache.getInstance().hasLogin()) {
                // Offline, the branch depends on login alone and not on the server id: a logged-in
                // user writes through updateRecordFlags, a logged-out one through
                // updateRecordFlagsByTableId.
                RecordDbHelper.updateRecordFlags(mRecord);
            } else {
                RecordDbHelper.updateRecordFlagsByTableId(mRecord);
            }
            EventBus.getDefault().post(new RecordUpdateEvent(mRecord,
                    TimeUtils.millis2String(mRecord.getEventDate(), "yyyyMMdd"), mRecord.getPlatformCode()));
            hideDialog();
            //重新加载刷新
            reloadRecord();
        }
    }

    /**
     * 重载记录信息
     */
    private void reloadRecord() {
        // Chooses the server copy under the same three conditions used for save and delete;
        // otherwise the record is read back from the local database.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin() && mRecord.getId() != null) {
            //网络请求
            RecordRequests.getRecordItem(mRecord.getId(), mRecord.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem recordItemEntity) {
                            // A null reply, or a state of 0, is treated as the record no longer
                            // existing. An argument-less RecordUpdateEvent is posted and the
                            // screen closes without drawing.
                            if (recordItemEntity == null || recordItemEntity.getState() == 0) {
                                //通知更新
                                EventBus.getDefault().post(new RecordUpdateEvent());
                                toast("记录已被删除");
                                finish();
                                return;
                            }
                            mRecord = recordItemEntity;
                            // The fetched record gets recordType 1 before it replaces mRecord;
                            // this same object is later handed to KeepAccountBrushActivity.
                            mRecord.setRecordType(1);
                            showRecord();
                        }

                        @Override
                        public void onFailure(String s) {
                            // On failure the current mRecord is drawn as it stands, which after a
                            // toggle already holds the flipped flag.
                            toast(s);
                            showRecord();
                        }
                    });
        } else {
            if (CashbookUserCache.getInstance().hasLogin()) {
                // Logged in, the lookup uses the table id, the server id and flag 1; logged out,
                // only the table id. If the lookup gives null, showRecord closes the screen.
                mRecord = RecordDbHelper.findRecord(mRecord.getTableId(),mRecord.getId(),1);
            } else {
                mRecord = RecordDbHelper.findRecordByTableId(mRecord.getTableId());
            }
            showRecord();
        }
    }

    @Override
    protected void initData() {
        // The record arrives as a Parcelable under the key "data", the same key this screen uses
        // when passing it to KeepAccountBrushActivity. reloadRecord then replaces this copy with
        // the stored one.
        mRecord = getIntent().getParcelableExtra("data");
        reloadRecord();
    }

    @OnClick({R.id.tv_brush_bottom_left, R.id.tv_brush_bottom_right,
            R.id.tv_commission_status_toggle, R.id.tv_exception_toggle, R.id.tv_principal_status_toggle})
    public void OnClick(View view) {
        // One handler serves the two bottom buttons and the three status toggles; only the delete
        // button goes through FastClickHelper, so repeated quick taps cannot open several confirm
        // dialogs.
        switch (view.getId()) {
            case R.id.tv_brush_bottom_left:
                if (FastClickHelper.isFastClick()) {
                    return;
                }
                confirmDelete();
                break;
            case R.id.tv_brush_bottom_right:
                if (null == mRecord) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // The editing screen receives the current mRecord. Only RESULT_FINISHED closes
                // this screen; any other result leaves it as it was, without a reload.
                Intent intent = new Intent(this, KeepAccountBrushActivity.class);
                intent.putExtra("data", mRecord);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_FINISHED) {
                            finish();
                        }
                    }
                });
                break;
            case R.id.tv_principal_status_toggle:
                if (null == mRecord) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // Flip rule: 0 becomes 1, and any other value becomes 0. For example
                // isClearPrincipal 1 is saved as 0, and showRecord then shows the icon_whk image.
                if (mRecord.getIsClearPrincipal() == 0) {
                    mRecord.setIsClearPrincipal(1);
                } else {
                    mRecord.setIsClearPrincipal(0);
                }
                saveRecord();
                break;
            case R.id.tv_commission_status_toggle:
                if (null == mRecord) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // Same flip rule for isClearCommission, followed by the same save, event and
                // reload sequence.
                if (mRecord.getIsClearCommission() == 0) {
                    mRecord.setIsClearCommission(1);
                } else {
                    mRecord.setIsClearCommission(0);
                }
                saveRecord();
                break;
            case R.id.tv_exception_toggle:
                if (null == mRecord) {
                    toast("数据出错啦，请稍候重试");
                    return;
                }
                // Same flip rule for isDoubt; after the reload showRecord draws the exception
                // label from the new value.
                if (mRecord.getIsDoubt() == 0) {
                    mRecord.setIsDoubt(1);
                } else {
                    mRecord.setIsDoubt(0);
                }
                saveRecord();
                break;
        }
    }

    /**
     * 确认弹窗
     */
    private void confirmDelete() {
        // deleteRecord runs only from onConfirm; cancel leaves the record and the screen
        // unchanged.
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

    /**
     * 显示记录
     */
    private void showRecord() {
        // Reached when reloadRecord's lookup found nothing. Listeners get an argument-less update
        // event and the screen closes, since no field could be drawn.
        if (null == mRecord) {
            EventBus.getDefault().post(new RecordUpdateEvent());
            toast("当前数据有误，请重新进入");
            finish();
            return;
        }
        //设置标题
        mTitleBar.setTitle(mRecord.getCashbookName());
        //平台
        mTvPlatform.setText(mRecord.getPlatformName());
        // The user-level setting controls whether any platform image is shown. With it off, both
        // the image and the text badge are hidden.
        if(CashbookUserCache.getInstance().isPlatformIconShow()){
            if (!TextUtils.isEmpty(mRecord.getImgCode())) {
                // The code "bigCategory" shows the platform name as a text badge in place of an
                // image. Any other code is lowered and looked up as a drawable name, so a code
                // "ABC" loads drawable "abc"; an empty code falls back to R.drawable.bigcategory.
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
        }else{
            mIvPlatform.setVisibility(View.GONE);
            mTvPlatformIcon.setVisibility(View.GONE);
        }

        // The date is shown to the minute, unlike the eight-digit day key used in update events.
        mTvDate.setText(TimeUtils.millis2String(mRecord.getEventDate(),"yyyy-MM-dd HH:mm"));
        mTvTaskType.setText(mRecord.getTaskTypeName());
        //设置固定本金相关
        mLlPrincipal.setVisibility(View.VISIBLE);
        mTvPrincipalAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getPrincipal()));
        // A flag of 0 shows icon_whk and any other value shows icon_yhk; the commission flag below
        // uses the same pair of images.
        if (mRecord.getIsClearPrincipal() == 0) {
            mIvPrincipalStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvPrincipalStatus.setImageResource(R.drawable.icon_yhk);
        }
        //设置佣金相关
        mLlCommission.setVisibility(View.VISIBLE);
        mTvCommissionAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getCommission()));
        if (mRecord.getIsClearCommission() == 0) {
            mIvCommissionStatus.setImageResource(R.drawable.icon_whk);
        } else {
            mIvCommissionStatus.setImageResource(R.drawable.icon_yhk);
        }
        //设置返点相关
        if (TextUtils.isEmpty(mRecord.getRebate()) || BigDecimalUtils.compareStrings(mRecord.getRebate(), "0") <= 0) {
            mLlCommissionRebate.setVisibility(View.GONE);
        } else {
            mLlCommissionRebate.setVisibility(View.VISIBLE);
            mTvCommissionRebateAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getRebate()));
        }
        //设置红包相关
        if (TextUtils.isEmpty(mRecord.getRedPacket()) || BigDecimalUtils.compareStrings(mRecord.getRedPacket(), "0") <= 0) {
            mLlCommissionRedPacket.setVisibility(View.GONE);
        } else {
            mLlCommissionRedPacket.setVisibility(View.VISIBLE);
            mTvCommissionRedPacketAmount.setText(NumberFormatUtil.formatCountWithUnit(mRecord.getRedPacket()));
        }
        //返款方式
        if (mRecord.getPaymentMethod() == null) {
            mLlPayMethod.setVisibility(View.GONE);
        } else {
            if (mRecord.getPaymentMethod() == 1) {
                mTvPayMethod.setText("商家返款");
            } else {
                mTvPayMethod.setText("平台返款");
            }
        }
        //是否收单
        if (mRecord.getReceived() == null) {
            mLlReceived.setVisibility(View.GONE);
        } else {
            if (mRecord.getReceived() == 1) {
                mTvReceived.setText("是");
            } else {
                mTvReceived.setText("否");
            }
        }
        //是否异常
        if (mRecord.getIsDoubt() == 0) {
            mTvException.setText("正常");
            mTvException.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {
            mTvException.setText("异常");
            mTvException.setTextColor(getResources().getColor(R.color.color_FF6632));
        }
        //任务商品类型
        if (mRecord.getTaskClass() == null || mRecord.getTaskClass() == 0) {
            mTvGoodReturn.setText("否");
        } else {
            mTvGoodReturn.setText("是");
        }

        //任务账号
        if (TextUtils.isEmpty(mRecord.getTaskAccountCode())) {
            mLlTaskAccount.setVisibility(View.GONE);
        } else {
            mLlTaskAccount.setVisibility(View.VISIBLE);
            mTvTaskAccount.setText(mRecord.getTaskAccountCode());
        }
        //平台账号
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
        //商品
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
        //付款账号名称
        if (TextUtils.isEmpty(mRecord.getAssetAccountName())) {
            mLlPayAsset.setVisibility(View.GONE);
        } else {
            mLlPayAsset.setVisibility(View.VISIBLE);
            mTvPayAsset.setText(mRecord.getAssetAccountName());
        }
        //收款款账号名称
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
        if(TextUtils.isEmpty(mRecord.getImgUrls())){
            mLlPhoto.setVisibility(View.GONE);
        }else{
            mLlPhoto.setVisibility(View.VISIBLE);
            // Old thumbnails are cleared first because showRecord runs again after each save or
            // reload; without this the images would pile up.
            mFlPhoto.removeAllViews();
            ArrayList<String> images = new ArrayList<String>(Arrays.asList(mRecord.getImgUrls().split(",")));
            for (int i = 0; i < images.size(); i++) {
                // Index and URL are copied into final locals so that each click listener opens the
                // photo it was built for.
                final int position = i;
                final String url = images.get(position);
                ImageView imageView = new ImageView(this);
                // Each thumbnail is 70 by 70 with 5 on the left and right, all passed through ConvertUtils.dp2px.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ConvertUtils.dp2px(70.0F), ConvertUtils.dp2px(70.0F));
                // The margin params copy the 70 by 70 size and then add the side margins, since a
                // plain LayoutParams has no margins.
                ViewGroup.MarginLayoutParams marginLParams = new ViewGroup.MarginLayoutParams(layoutParams);
                marginLParams.setMargins(ConvertUtils.dp2px(5.0F), 0, ConvertUtils.dp2px(5.0F), 0);
                imageView.setLayoutParams(marginLParams);
                // Glide.with(this) ties the image load to this activity's lifecycle, so loads stop
                // when the screen is destroyed.
                Glide.with(this).load(url)
                        .into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer receives the full URL list and the tapped index, so it opens
                        // on that photo and can page through the rest.
                        Intent intent = new Intent(KeepAccountBrushEditActivity.this, PhotoDetailActivity.class);
                        intent.putExtra("task_image_list", images);
                        intent.putExtra("task_current_page", position);
                        startActivity(intent);
                    }
                });
                if (imageView.getParent() != null) {
                    mFlPhoto.removeView(imageView);
                }
                // Thumbnails are appended in URL order, and the FlexboxLayout decides where each
                // one goes.
                mFlPhoto.addView(imageView); //item add view
            }
        }
    }

    /**
     * A long press on any of the listed views copies that TextView's current text. The toast
     * appears only when ClipboardHelper.copyText returns true, so a failed copy shows nothing.
     */
    @OnLongClick({2131301464, 2131301256, 2131301351, 2131300749, 2131301481, 2131300627, 2131301241, 2131301305})
    public void OnLongClick(TextView textView){
        if (ClipboardHelper.copyText(textView.getText().toString())) {
            toast("已复制到剪切板");
        }
    }
}
