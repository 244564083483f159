/*
 * Renders one month of withdrawal records as a single list that mixes asset-account headers,
 * per-day headers and record rows, each with its own layout chosen by item type. Record rows let
 * the user flip the arrival status (by tapping the status area or through a long-press popup),
 * open the edit screen, or delete the record from the swipe menu. Status changes go through
 * saveItem and deletes through syncItem. Each of them calls the server when the network is
 * connected and the user is logged in, or otherwise writes to the local record database and marks
 * the record unsynced, then posts an AssetChangeEvent on EventBus. The amount and icon display
 * flags are read once and stay cached until update() is called.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.ClipboardHelper;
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
 * Each item in the data list must report one of the three type constants below from its item type,
 * and must also be the matching nested bean class, because convert casts by view type with no
 * check.
 */
public class CalendarCheckTxMonthAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The view type constants are tied to layouts in the constructor, so a new type needs both a
     * constant and an addItemType call.
     */
    public static final int TYPE_ASSET_HEADER = 0;
    public static final int TYPE_DATE_HEADER = 1;
    public static final int TYPE_RECORD = 2;
    /**
     * Read from the user cache in the constructor and again only in update(), so a settings change
     * is not shown until update() runs.
     */
    private boolean isPlatformIconShown;    // 是否显示平台图标
    private boolean isAmountShown;    // 是否显示金额
    private MyActivity activity;

    public CalendarCheckTxMonthAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        // The flags are loaded before the layouts are registered, so the first bind already uses
        // the user's display settings.
        isPlatformIconShown = CashbookUserCache.getInstance().isPlatformIconShow();
        isAmountShown = CashbookUserCache.getInstance().isTxAmountShow();
        addItemType(TYPE_ASSET_HEADER, R.layout.item_main_tx_calendar_asset_month);
        addItemType(TYPE_DATE_HEADER, R.layout.item_main_tx_calendar_date_month);
        addItemType(TYPE_RECORD, R.layout.item_calendar_tx_section);
    }

    /**
     * Binds one row by switching on its view type, and a type without a case leaves the row
     * unbound. The two header cases fill the same pattern of unreceived and received totals. The
     * record case also attaches fresh click listeners on every bind, so a recycled view always
     * acts on the entry it currently shows.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_ASSET_HEADER:
                CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean assetHeader = (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean) item;
                holder.setText(R.id.tv_item_main_section_header_asset, assetHeader.getAssetsAccountName());
                // The flag passed to setGone is true only when the amount compares unequal to "0"
                // as a decimal, so an account with an unreceived total of "0.00" gets false for
                // its unreceived row.
                holder.setGone(R.id.ll_item_main_section_header_asset_no, BigDecimalUtils.compareStrings(assetHeader.getUnreceived(), "0") != 0);
                holder.setGone(R.id.ll_item_main_section_header_asset_yes, BigDecimalUtils.compareStrings(assetHeader.getReceived(), "0") != 0);
                // When amounts are hidden the text becomes "****", but the row flags above still
                // follow the real values, so a zero total is still treated as zero.
                holder.setText(R.id.tv_item_main_section_header_asset_no, isAmountShown ? NumberFormatUtil.formatCountWithUnit(assetHeader.getUnreceived()) : "****");
                holder.setText(R.id.tv_item_main_section_header_asset_yes, isAmountShown ? NumberFormatUtil.formatCountWithUnit(assetHeader.getReceived()) : "****");
                break;
            case TYPE_DATE_HEADER:
                CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean dateHeader = (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean) item;
                holder.setText(R.id.tv_item_main_section_header_time, dateHeader.getDate());
                // The day header applies the same zero test as the asset header, using the day's
                // own totals.
                holder.setGone(R.id.ll_item_main_section_header_time_no, BigDecimalUtils.compareStrings(dateHeader.getUnreceived(), "0") != 0);
                holder.setGone(R.id.ll_item_main_section_header_time_yes, BigDecimalUtils.compareStrings(dateHeader.getReceived(), "0") != 0);
                holder.setText(R.id.tv_item_main_section_header_time_no, isAmountShown ? NumberFormatUtil.formatCountWithUnit(dateHeader.getUnreceived()) : "****");
                holder.setText(R.id.tv_item_main_section_header_time_yes, isAmountShown ? NumberFormatUtil.formatCountWithUnit(dateHeader.getReceived()) : "****");
                break;
            case TYPE_RECORD:
                CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean.WithdrawRecordListVosBean entry = (CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean.WithdrawRecordListVosBean) item;
                // There are three icon cases: an image code of "bigCategory" shows the platform
                // name as text, any other code is looked up as a drawable by its lowercased name,
                // and an empty code falls back to the bigcategory drawable. When icons are turned
                // off, both icon views get false.
                if (isPlatformIconShown) {
                    if (!TextUtils.isEmpty(entry.getImgCode())) {
                        if ("bigCategory".equals(entry.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                            holder.setText(R.id.tv_item_main_tx_section_icon, entry.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                            // getIdentifier returns 0 when no drawable has that name, so an
                            // unknown code sets resource 0 instead of any icon.
                            holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(entry.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                        holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_tx_section_icon, R.drawable.bigcategory);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                    holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                }
                // The platform-name setting is read on every bind rather than cached, so it takes
                // effect on the next refresh without update(). Example: a name "X" with account
                // code "123" shows "X - 123", or "**** - 123" when names are hidden.
                String shopName = CashbookUserCache.getInstance().isTxPlatformShow() ? entry.getPlatformName() : "****";
                holder.setText(R.id.tv_item_main_tx_section_name, !TextUtils.isEmpty(entry.getPlatformAccountCode()) ? shopName + " - " + entry.getPlatformAccountCode() : shopName);
                // 提现类型：2本金，3佣金，其余为本佣
                if (entry.getWithdrawType() == 2) {
                    holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type,R.drawable.bg_rectangle_ff6632);
                } else if(entry.getWithdrawType() == 3) {
                    holder.setText(R.id.tv_item_main_tx_section_type, "佣金");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type,R.drawable.bg_rectangle_primary);
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_type, "本佣");
                    holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                    holder.setBackgroundRes(R.id.tv_item_main_tx_section_type,R.drawable.bg_rectangle_ffae3b);
                }
                //到账状态（1未到账，2已到账）
                if (entry.getStatus() == 1) {
                    holder.setText(R.id.iv_item_main_tx_section_status, "未到账");
                    holder.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_orange);
                } else {
                    holder.setText(R.id.iv_item_main_tx_section_status, "已到账");
                    holder.setBackgroundRes(R.id.iv_item_main_tx_section_status, R.drawable.bg_main_blue);
                }
                holder.setText(R.id.tv_item_main_tx_section_amount, isAmountShown ? NumberFormatUtil.formatCountWithUnit(entry.getAmount()) : "****");
                // The event date is in milliseconds and is formatted with only hours and minutes,
                // for example 14:05. A non-empty remark is appended after two spaces.
                String time = TimeUtils.millis2String(entry.getEventDate(), "HH:mm");
                holder.setText(R.id.tv_item_main_tx_section_time, !TextUtils.isEmpty(entry.getRemark()) ? time + "  备注：" + entry.getRemark() : time);
                if (!TextUtils.isEmpty(entry.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + entry.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }

                holder.getView(R.id.ll_item_main_tx_section_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the bound entry itself: 1 becomes 2, and any other value becomes
                        // 1, so a status of 0 also turns into 1. The entry is then converted into
                        // the section item model that saveItem persists.
                        if (entry.getStatus() == 1) {
                            entry.setStatus(2);
                        } else {
                            entry.setStatus(1);
                        }
                        saveItem(activity, ClipboardHelper.convertModel(entry,MainNormalSectionItem.class));
                    }
                });
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen receives the converted model under the "data" extra,
                        // which relies on MainNormalSectionItem being Parcelable for the cast.
                        Intent intent = new Intent(activity, KeepAccountTxEditActivity.class);
                        intent.putExtra("data", (Parcelable) ClipboardHelper.convertModel(entry,MainNormalSectionItem.class));
                        activity.startActivity(intent);
                    }
                });
                holder.getView(R.id.content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Logs the analytics event first, then returns true so that the long press
                        // is consumed and does not also fire the click listener above.
                        UmengAnalytics.onEvent(activity, "10009");
                        showStatusMenu(activity, ClipboardHelper.convertModel(entry, MainNormalSectionItem.class), holder.itemView);
                        return true;
                    }
                });
                // The swipe menu's right panel is the delete action for this row.
                holder.getView(R.id.right).setOnClickListener(v -> this.onSwipeActionClick(holder, entry, v));
                break;
        }
    }

    private void onSwipeActionClick(@NonNull BaseViewHolder holder, CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.WithdrawRecordAssetsDetailSummaryListBean.WithdrawRecordDaySummariesBean.WithdrawRecordListVosBean entry, View view) {
        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        MainNormalSectionItem item = ClipboardHelper.convertModel(entry, MainNormalSectionItem.class);
        syncItem(item);
    }

    /**
     * Deletes a record. When NetworkUtils.isConnected() is true and the user is logged in, it deletes on the
     * server first and removes the local row only on success. Otherwise it marks the item unsynced
     * and deletes locally: by record when logged in with a server id, or by local table id.
     * Loading is hidden on every path.
     */
    private void syncItem(MainNormalSectionItem item) {
        activity.showLoading();
        // Online deletion needs both a connection and a login. If either is missing, control goes
        // to the local branch, where the record is flagged unsynced.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            AssetSettingModel.deleteWithdraw(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onSuccess(String model) {
                    item.setIsSync(1);
                    // The local row is removed only after the server confirms the delete. On
                    // failure, the record stays and only the message is shown.
                    RecordDbHelper.deleteRecord(item, 3);
                    EventBus.getDefault().post(new AssetChangeEvent());
                    activity.showComplete();
                }

                @Override
                public void onFailure(String msg) {
                    activity.toast(msg);
                    activity.showComplete();
                }
            });
        } else {
            item.setIsSync(0);
            // A logged-in user's record that already has a server id is deleted through the record
            // path, and anything else is deleted by its local table id.
            if (CashbookUserCache.getInstance().hasLogin() && item.getId() != null) {
                RecordDbHelper.deleteRecord(item, 3);
            } else {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            }
            EventBus.getDefault().post(new AssetChangeEvent());
            activity.showComplete();
        }
    }

    /**
     * 弹出修改到账状态的菜单
     */
    private void showStatusMenu(MyActivity activity, MainNormalSectionItem item, View anchor) {
        // The menu always holds a single entry that offers the opposite of the current status, so
        // position 0 is the only position the click handler acts on.
        List<String> titles = new ArrayList<>();
        if (item.getStatus() == 1) {
            titles.add("状态修改为已到账");
        } else {
            titles.add("状态修改为未到账");
        }
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        // The popup is half as wide as the row it is anchored to. Being modal, it takes touches
        // until it is dismissed.
        listPopupWindow.setWidth(anchor.getWidth() / 2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent, v, pos, id) -> {
            onStatusMenuItemClick(item, activity, listPopupWindow, parent, v, pos, id);
        });
        listPopupWindow.show();
    }

    // 设置状态
    private void onStatusMenuItemClick(MainNormalSectionItem entry, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> parent, View v, int pos, long id) {
        // Flips the status on the converted item, not on the bound entry: 1 becomes 2 and anything
        // else becomes 1. saveItem still runs for any other position, with the status unchanged.
        if (pos == 0) {
            if (entry.getStatus() == 1) {
                entry.setStatus(2);
            } else {
                entry.setStatus(1);
            }
        }
        saveItem(activity, entry);
        listPopupWindow.dismiss();
    }

    /**
     * 保存修改的数据
     */
    private void saveItem(MyActivity activity, MainNormalSectionItem item) {
        // Every save stamps the record type as 3 and marks it as the user's own before choosing
        // the online or offline path, so both paths store the same fields.
        item.setRecordType(3);
        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // The server update needs a server id. Without one, the user sees a toast and nothing
            // is saved, not even locally.
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            AssetSettingModel.updateWithdrawStatus(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                @Override
                public void onSuccess(MainNormalSectionItem model) {
                    item.setIsSync(1);
                    item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                    RecordDbHelper.syncRecordTableId(item);
                    // The event carries the item, its day formatted as yyyyMMdd (for example
                    // 20240105 style digits) and its asset account, so listeners can refresh just
                    // that day and account. On failure, no event is posted and the local row is
                    // left untouched.
                    EventBus.getDefault().post(new AssetChangeEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getAssetAccountId()));
                }

                @Override
                public void onFailure(String msg) {
                    activity.toast(msg);
                }
            });
        } else {
            // Offline saves attach the user id only when logged in. Logged-in users go through
            // syncRecordTableId and guests through updateRecordTableId, and both paths store the
            // record with isSync 0.
            if (CashbookUserCache.getInstance().hasLogin()) {
                item.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.syncRecordTableId(item);
            } else {
                RecordDbHelper.updateRecordTableId(item);
            }
            EventBus.getDefault().post(new AssetChangeEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getAssetAccountId()));
        }
    }

    /**
     * Call after the user changes the amount or icon display settings. It reloads both cached
     * flags and redraws every row, since any row may show amounts.
     */
    public void update() {
        isPlatformIconShown = CashbookUserCache.getInstance().isPlatformIconShow();
        isAmountShown = CashbookUserCache.getInstance().isTxAmountShow();
        notifyDataSetChanged();
    }
}
