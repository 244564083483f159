/*
 * Shows one calendar day's withdrawal records as a multi-type list of date headers and record
 * rows, and lets the user flip a record's arrival status or delete it. Headers show pending and
 * arrived totals, and rows show the platform icon or name, the withdrawal type, status, amount,
 * time, remark and target account. Amounts and platform names are masked as "****" according to
 * CashbookUserCache switches, which are read at construction and again in update(). Status changes
 * go through saveItem and deletions through syncItem. Each of them calls the server when the
 * network is up and the user is logged in, writes to the local database otherwise, and posts an
 * AssetChangeEvent so other screens can reload.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.AssetSettingModel;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.AssetChangeEvent;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 日历页面上的列表
 */
public class CalendarCheckTxDayAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys registered with their layouts in the constructor; convert switches on the
     * holder's view type to decide how to cast and bind each entity.
     */
    public final static int TYPE_HEADER=0;
    public final static int TYPE_SECTION=3;
    // 提现平台图标开关
    private boolean showIcon;
    // 是否显示提现金额
    private boolean amountVisible;

    /**
     * Used for dialogs, toasts, resources, starting the edit screen and tying network calls to its
     * lifecycle.
     */
    private MyActivity activity;
    public CalendarCheckTxDayAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        // These switches are cached here; later changes in CashbookUserCache reach the list only
        // through update().
        showIcon = CashbookUserCache.getInstance().isPlatformIconShow();
        amountVisible = CashbookUserCache.getInstance().isTxAmountShow();
        this.activity=activity;
        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_SECTION, R.layout.item_calendar_tx_section);
    }

    // 删除该条提现记录
    private void syncItem(MainNormalSectionItem item) {
        // The progress dialog is hidden on every outcome below: server failure, server success and
        // the local path.
        activity.showDialog();
        // With NetworkUtils.isConnected() true and a login, the server call comes first. The local record is
        // removed only on success, and a failure leaves it in place.
        if(NetworkUtils.isConnected()&& CashbookUserCache.getInstance().hasLogin()){
            // The server call is tied to the activity's lifetime, so neither callback runs once
            // the activity is destroyed.
            AssetSettingModel.deleteWithdraw(item.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Marked synced before RecordDbHelper.deleteRecord with record type 3,
                            // the same type saveItem assigns to withdrawals.
                            item.setIsSync(1);
                            RecordDbHelper.deleteRecord(item,3);
                            EventBus.getDefault().post(new AssetChangeEvent());
                            activity.hideDialog();
                        }
                    });

        }else {
            // Offline or logged out, the record is marked unsynced and removed locally at once,
            // without waiting for the server.
            item.setIsSync(0);
            // 清除本地数据
            if(CashbookUserCache.getInstance().hasLogin()&&item.getId()!=null){
                // A logged-in user's record with a server id goes through deleteRecord with isSync
                // 0; guest records or ones never uploaded are removed by their local table id
                // alone.
                RecordDbHelper.deleteRecord(item,3);
            }else {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            }
            // 告知变化
            EventBus.getDefault().post(new AssetChangeEvent());
            activity.hideDialog();
        }
    }
    /**
     * Closing the swipe menu first keeps the recycled row from staying open after the data change
     * rebinds it.
     */
    private void onSwipeDeleteClicked(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        // 删除该条数据
        EasySwipeMenuLayout esLayout = holder.getView(R.id.es);
        esLayout.closeMenu();
        syncItem(item);
    }

    /**
     * Builds a one-entry popup offering the opposite of the record's current arrival status.
     */
    private void showStatusMenu(MyActivity activity, MainNormalSectionItem item, View view) {

        List<String> menuItems = new ArrayList<>();
        // Status 1 is shown as not yet arrived elsewhere in this adapter, so it is offered
        // "arrived"; any other status is offered "not arrived".
        if (item.getStatus() == 1) {
            menuItems.add("状态修改为已到账");
        } else {
            menuItems.add("状态修改为未到账");
        }
        final ListPopupWindow pw = new ListPopupWindow(activity);
        pw.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, menuItems));
        // The popup is half as wide as the anchor row and drawn against its own list background.
        pw.setWidth(view.getWidth() / 2);
        pw.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        pw.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 以该条目为锚点显示
        pw.setAnchorView(view);
        // Modal, so touches outside dismiss the popup instead of reaching the list behind it.
        pw.setModal(true);
        pw.setOnItemClickListener((AdapterView<?> parent, View itemView, int position, long id) -> {
            onStatusItemSelected(item, activity, pw, parent, itemView, position, id);
        });
        pw.show();
    }

    private void onStatusItemSelected(MainNormalSectionItem item, MyActivity activity, ListPopupWindow pw, AdapterView<?> parent, View itemView, int position, long id) {
        // With one menu entry, position 0 is the only choice; status 1 becomes 2 and any other
        // value becomes 1, e.g. 2 turns into 1.
        if (position == 0) {
            if (item.getStatus() == 1) {
                item.setStatus(2);
            } else {
                item.setStatus(1);
            }
        }
        // 保存
        saveItem(activity, item);
        pw.dismiss();
    }

    private void saveItem(MyActivity activity, MainNormalSectionItem item) {
        // Every save tags the item as a withdrawal (record type 3) belonging to the user, on both
        // the online and the local path.
        item.setRecordType(3);
        item.setIsSelf(1);
        if(NetworkUtils.isConnected()&& CashbookUserCache.getInstance().hasLogin()){
            // A record without a server id cannot be updated online; only a toast is shown, and
            // nothing is written or posted.
            if(item.getId()==null){
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // 有网络并且已经登录
            AssetSettingModel.updateWithdrawStatus(item)
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                        @Override
                        public void onSuccess(MainNormalSectionItem result) {
                            // After the server accepts the change, the record is stamped as synced
                            // with the current user's id and written locally.
                            item.setIsSync(1);
                            item.setUserId( CashbookUserCache.getInstance().getUser().getId());
                            RecordDbHelper.syncRecordTableId(item);
                            // The event carries the record, its event date formatted as yyyyMMdd
                            // in the device time zone, and its platform code, so listeners can
                            // tell which day and platform changed.
                            EventBus.getDefault().post(new AssetChangeEvent(item,TimeUtils.millis2String(item.getEventDate(),"yyyyMMdd"),item.getPlatformCode()));
                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure only a toast appears: no local write and no event, so the
                            // database keeps the old status.
                            activity.toast(message);
                        }
                    });
        }else {
            // The user id is stamped only when someone is logged in; guest records keep whatever
            // id they had.
            if(CashbookUserCache.getInstance().hasLogin()){
                item.setUserId( CashbookUserCache.getInstance().getUser().getId());
            }
            // 标记为未同步
            item.setIsSync(0);

            // Logged-in users write through syncRecordTableId, guests through updateRecordTableId;
            // either way the record stays marked unsynced.
            if(CashbookUserCache.getInstance().hasLogin()){
                RecordDbHelper.syncRecordTableId(item);
            }else {
                RecordDbHelper.updateRecordTableId(item);
            }
            EventBus.getDefault().post(new AssetChangeEvent(item,TimeUtils.millis2String(item.getEventDate(),"yyyyMMdd"),item.getPlatformCode()));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // The view type decides the cast: header rows hold ListHeader and record rows hold
        // ListContent.
        switch (holder.getItemViewType()) {
            // 区头部
            case TYPE_HEADER:
                ListHeader listHeader = (ListHeader) item;
                holder.setText(R.id.tv_item_list_header_date, listHeader.getDate());
                holder.setText(R.id.tv_item_list_header_first_title, "未到账：");
                holder.setText(R.id.tv_item_list_header_second_title, "已到账：");
                // Each title and value pair is shown only when BigDecimalUtils.compareStrings
                // reports the value differs from "0", so a day with nothing pending hides the
                // pending pair.
                holder.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                holder.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                holder.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                holder.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                // Totals are masked as "****" when the amount switch is off, but the zero check
                // above still uses the real values.
                holder.setText(R.id.tv_item_list_header_first, amountVisible ? NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()) : "****");
                holder.setText(R.id.tv_item_list_header_second, amountVisible ? NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()) : "****");
                break;
            case TYPE_SECTION:
                ListContent sectionItem = (ListContent) item;
                MainNormalSectionItem section = sectionItem.getItem();
                // With icons on, the code "bigCategory" shows the platform name as text, any other
                // non-empty code is used as a lowercased drawable name, and an empty code shows
                // the bigcategory image; with icons off both views are removed.
                if (showIcon) {
                    if (!TextUtils.isEmpty(section.getImgCode())) {
                        if("bigCategory".equals(section.getImgCode())){
                            holder.setGone(R.id.iv_item_main_tx_section_icon,false);
                            holder.setGone(R.id.tv_item_main_tx_section_icon,true);
                            holder.setText(R.id.tv_item_main_tx_section_icon,section.getPlatformName());
                        }else {
                            holder.setGone(R.id.iv_item_main_tx_section_icon,true);
                            holder.setGone(R.id.tv_item_main_tx_section_icon,false);
                            holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(section.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        // An empty code falls back to the default image.
                        holder.setGone(R.id.iv_item_main_tx_section_icon,true);
                        holder.setGone(R.id.tv_item_main_tx_section_icon,false);
                        holder.setImageResource(R.id.iv_item_main_tx_section_icon,R.drawable.bigcategory);
                    }
                }else {
                    holder.setGone(R.id.iv_item_main_tx_section_icon,false);
                    holder.setGone(R.id.tv_item_main_tx_section_icon,false);
                }


                // 获取提现平台
                String txPlatform=CashbookUserCache.getInstance().isTxPlatformShow()? section.getPlatformName():"****";
                // 提现账户
                holder.setText(R.id.tv_item_main_tx_section_name, TextUtils.isEmpty(section.getPlatformAccountCode()) ? txPlatform : txPlatform+" - " + section.getPlatformAccountCode());
                // Withdrawal type 2 is labelled principal and type 3 commission; every other
                // value, including 0, gets the combined label and its own colours.
                if (section.getWithdrawType() == 2) {
                    holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                } else if (section.getWithdrawType() == 3) {
                    holder.setText(R.id.tv_item_main_tx_section_type, "佣金");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_type, "本佣");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                }
                // Status 1 reads as not yet arrived with an orange background; every other value
                // reads as arrived with a blue one.
                if (section.getStatus() == 1) {
                    holder.setText(R.id.iv_item_main_tx_section_status, "未到账");
                    holder.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_orange);
                } else {
                    holder.setText(R.id.iv_item_main_tx_section_status, "已到账");
                    holder.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_blue);
                }
                // The amount is masked with the same switch as the header totals.
                holder.setText(R.id.tv_item_main_tx_section_amount, amountVisible ? NumberFormatUtil.formatCountWithUnit(section.getAmount()) : "****");
                // Only the hour and minute of the event time are shown, e.g. "09:30", followed by
                // two spaces and the remark when there is one.
                String dateStr = TimeUtils.millis2String(section.getEventDate(), "HH:mm");
                // 备注
                holder.setText(R.id.tv_item_main_tx_section_time, TextUtils.isEmpty(section.getRemark()) ? dateStr : dateStr + "  备注：" + section.getRemark());

                // An empty account name clears the text explicitly, so a recycled row never keeps
                // a previous record's account.
                if (!TextUtils.isEmpty(section.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + section.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }

                // Tapping the status badge toggles the same way as the long-press menu and saves
                // at once, with no confirmation.
                holder.getView(R.id.ll_item_main_tx_section_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (section.getStatus() == 1) {
                            section.setStatus(2);
                        } else {
                            section.setStatus(1);
                        }
                        saveItem(activity, section);
                    }
                });
                // A tap opens KeepAccountTxEditActivity with the record under the "data" extra.
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent keepAccount = new Intent(activity, KeepAccountTxEditActivity.class);
                        keepAccount.putExtra("data", section);
                        (activity).startActivity(keepAccount);
                    }
                });

                // Returning true consumes the long press, so the tap listener above does not also
                // fire.
                holder.getView(R.id.content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // 状态修改
                        UmengAnalytics.onEvent(activity, "10009");
                        // The popup is anchored to the whole row, so its width is half the row
                        // width.
                        showStatusMenu(activity, section, holder.itemView);
                        return true;
                    }
                });

                // R.id.right is the swipe menu's delete action; it is rebound on each bind to this
                // row's record.
                holder.getView(R.id.right).setOnClickListener(view -> onSwipeDeleteClicked(holder, section, view));

        }
    }

    /**
     * Rereads both display switches and rebinds every row, so headers and records pick up the new
     * masking and icon settings together.
     */
    public void update(){
        showIcon = CashbookUserCache.getInstance().isPlatformIconShow();
        amountVisible = CashbookUserCache.getInstance().isTxAmountShow();
        notifyDataSetChanged();
    }
}
