/*
 * Binds three nested levels of a month's task-record data (platform summaries, day summaries and
 * single records) that arrive as one flat list of MultiItemEntity items. The constructor reads
 * display settings from CashbookUserCache once, and convert uses them to decide which amounts
 * appear and whether they are masked. Taps on a record's status badges build a changed copy and
 * pass it to uploadItem. The swipe delete goes through onDeleteClick to syncItem. Both flows end
 * by posting a CalendarWzUpdateEvent for that record's day and platform. The two attach hooks make
 * platform rows full-span.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.CalendarWzUpdateEvent;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The view type each item reports picks both its layout and the branch of convert that casts and
 * binds it.
 */
public class CalendarWzMonthCheckAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type ids the entities must report. TYPE_PLATFORM is also the type the attach hooks make
     * full-span.
     */
    public final static int TYPE_PLATFORM = 0;
    public final static int TYPE_DATE = 1;
    public final static int TYPE_CONTENT = 2;
    /**
     * Used for resource lookups, the progress dialog, toasts, starting the edit screen and binding
     * requests to its lifecycle.
     */
    private MyActivity activity;
    /**
     * These flags are read once in the constructor, so changed settings need a new adapter. They
     * mask amounts only on platform and day rows, because record rows re-read the cache on each
     * bind.
     */
    private boolean showPrincipal;
    private boolean showCommission;
    /**
     * 1 shows principal only, 2 shows commission only, 3 shows both. The exact behaviour per row
     * type is in convert.
     */
    private int displayMode;
    private boolean showPlatformIcon;


    /**
     * Registers one layout per view type, so each item is inflated by the type it reports. The
     * four display settings are read here and nowhere else in this class.
     */
    public CalendarWzMonthCheckAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_DATE, R.layout.item_main_wz_calendar_date_month);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_calendar_platform_month);
        addItemType(TYPE_CONTENT, R.layout.item_main_wz_calendar_content);
        CashbookUserCache cache = CashbookUserCache.getInstance();
        displayMode = cache.getSummaryContentMode();
        showPrincipal = cache.isWzPrincipalShow();
        showCommission = cache.isWzCommissionShow();
        showPlatformIcon = cache.isPlatformIconShow();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // Text shown in place of a name or amount whose setting hides values.
        String NO_SHOW_DATA = "****";

        switch (holder.getItemViewType()) {
            case TYPE_PLATFORM:
                // The view_one separator is hidden on the row at adapter position 0 and shown on
                // every later platform row.
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.view_one, false);
                } else {
                    holder.setGone(R.id.view_one, true);
                }

                // The cast holds only while TYPE_PLATFORM is reported by this bean class alone.
                // Another class under this type would throw ClassCastException here.
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean detail = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean) multiItemEntity;

                // With the icon setting off, both the image and the text icon are hidden. An empty
                // code shows the default bigcategory image, and "bigCategory" shows a text icon
                // holding the platform name. Any other code is lowercased and looked up as a
                // drawable name, and getIdentifier yields 0 when nothing matches.
                if (showPlatformIcon) {
                    if (!TextUtils.isEmpty(detail.getImgCode())) {
                        if ("bigCategory".equals(detail.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                            holder.setGone(R.id.tv_item_main_wz_calendar_platform, true);
                            holder.setText(R.id.tv_item_main_wz_calendar_platform, detail.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                            holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                            holder.setImageResource(R.id.iv_item_main_wz_calendar_platform, activity.getResources().getIdentifier(detail.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                        holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                        holder.setImageResource(R.id.iv_item_main_wz_calendar_platform, R.drawable.bigcategory);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                    holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);

                }


                // Unlike the snapshot flags, name masking reads the cache at every bind, so a
                // changed setting shows on the next rebind.
                holder.setText(R.id.tv_item_main_wz_calendar_platform_name, (CashbookUserCache.getInstance().isWzPlatformShow()) ? detail.getPlatformName() : NO_SHOW_DATA);

                // In mode 3 each amount block shows only when compareStrings finds it different
                // from "0". Mode 1 shows a nonzero principal and hides commission, and mode 2 does
                // the reverse. Any other mode value touches no visibility here. Example: in mode 1
                // with principal "0" and commission "5", both blocks are hidden.
                if (displayMode == 3) {
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, BigDecimalUtils.compareStrings(detail.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, BigDecimalUtils.compareStrings(detail.getCommission(), "0") != 0);
                } else if (displayMode == 1) {
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, BigDecimalUtils.compareStrings(detail.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, false);
                } else if (displayMode == 2) {
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, false);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, BigDecimalUtils.compareStrings(detail.getCommission(), "0") != 0);
                }

                // Masking is separate from visibility. A shown block displays "****" when the
                // matching snapshot flag is off.
                holder.setText(R.id.tv_item_main_wz_calendar_platform_principal, (showPrincipal) ? NumberFormatUtil.formatCountWithUnit(detail.getPrincipal()) : NO_SHOW_DATA);
                holder.setText(R.id.tv_item_main_wz_calendar_platform_commission, (showCommission) ? NumberFormatUtil.formatCountWithUnit(detail.getCommission()) : NO_SHOW_DATA);

                break;

            case TYPE_DATE:
                // Day-summary row, cast under the same rule as platform rows.
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean header = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean) multiItemEntity;


                // Day rows follow the same mode rules and masking as platform rows, and the date
                // string is shown as received.
                holder.setText(R.id.tv_item_main_section_header_time, header.getDate());
                // 设置数据是否显示
                if (displayMode == 3) {
                    holder.setGone(R.id.ll_item_main_section_header_time_principal, BigDecimalUtils.compareStrings(header.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_section_header_time_commission, BigDecimalUtils.compareStrings(header.getCommission(), "0") != 0);
                } else if (displayMode == 1) {
                    holder.setGone(R.id.ll_item_main_section_header_time_principal, BigDecimalUtils.compareStrings(header.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_section_header_time_commission, false);
                } else if (displayMode == 2) {
                    holder.setGone(R.id.ll_item_main_section_header_time_principal, false);
                    holder.setGone(R.id.ll_item_main_section_header_time_commission, BigDecimalUtils.compareStrings(header.getCommission(), "0") != 0);
                }

                holder.setText(R.id.tv_item_main_section_header_time_principal, showPrincipal ? NumberFormatUtil.formatCountWithUnit(header.getPrincipal()) : NO_SHOW_DATA);
                holder.setText(R.id.tv_item_main_section_header_time_commission, showCommission ? NumberFormatUtil.formatCountWithUnit(header.getCommission()) : NO_SHOW_DATA);

                break;

            case TYPE_CONTENT:
                CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean listVo = (CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean) multiItemEntity;
                // The title joins the type name, shop and account with " - ", skipping an empty
                // shop or account. For example, type "A" with no shop and account "x" gives "A -
                // x".
                StringBuilder title = new StringBuilder().append(listVo.getTaskTypeName());

                //店铺
                if (!TextUtils.isEmpty(listVo.getTaskShop())) {
                    title.append(" - ").append(listVo.getTaskShop());
                }
                //账户
                if (!TextUtils.isEmpty(listVo.getTaskAccountCode())) {
                    title.append(" - ").append(listVo.getTaskAccountCode());

                }

                holder.setText(R.id.tv_item_main_wz_calendar_title, title.toString());

                // eventDate is epoch milliseconds and is shown as a 24-hour time, such as 14:05.
                holder.setText(R.id.tv_item_main_wz_calendar_date
                        , TimeUtils.millis2String(listVo.getEventDate(), "HH:mm"));
                // The record icon is the lowercased task type looked up as a drawable name, which
                // gives 0 when none matches. An empty type falls back to the tb drawable.
                if (!TextUtils.isEmpty(listVo.getTaskType())) {
                    holder.setImageResource(R.id.iv_item_main_wz_calendar_content, activity.getResources().getIdentifier(listVo.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                } else {
                    holder.setImageResource(R.id.iv_item_main_wz_calendar_content, R.drawable.tb);
                }


                // Record rows ignore zero amounts. Mode 3 shows both blocks, 1 shows only
                // principal and 2 shows only commission.
                if (displayMode == 3) {
                    holder.setGone(R.id.ll_principal, true);
                    holder.setGone(R.id.ll_commission, true);
                } else if (displayMode == 1) {
                    holder.setGone(R.id.ll_principal, true);
                    holder.setGone(R.id.ll_commission, false);

                } else if (displayMode == 2) {
                    holder.setGone(R.id.ll_principal, false);
                    holder.setGone(R.id.ll_commission, true);
                }

                // These read the cache on each bind instead of the snapshot fields. Record amounts
                // therefore follow the current setting, while header amounts keep the
                // constructor's values.
                holder.setText(R.id.tv_item_main_wz_calendar_content_principal, CashbookUserCache.getInstance().isWzPrincipalShow() ? NumberFormatUtil.formatCountWithUnit(listVo.getPrincipal()) : NO_SHOW_DATA);
                holder.setText(R.id.tv_item_main_wz_calendar_content_commission, CashbookUserCache.getInstance().isWzCommissionShow() ? NumberFormatUtil.formatCountWithUnit(listVo.getCommission()) : NO_SHOW_DATA);

                // Listeners are reattached on every bind because holders are recycled, and each
                // closure captures the item bound this time. The flipped flag goes only into the
                // copy that is uploaded; the bound item keeps its stored value.
                holder.getView(R.id.ll_item_main_wz_calendar_content_principal_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int previous = listVo.getIsClearPrincipal();
                        if (listVo.getIsClearPrincipal() == 0) {
                            listVo.setIsClearPrincipal(1);
                        } else {
                            listVo.setIsClearPrincipal(0);
                        }
                        MainNormalSectionItem changed = ClipboardHelper.convertModel(listVo, MainNormalSectionItem.class);
                        listVo.setIsClearPrincipal(previous);
                        // The position is read at tap time, so it reflects the row's current
                        // place, or NO_POSITION if the row has been removed.
                        CalendarWzMonthCheckAdapter.this.uploadItem(activity, holder.getAdapterPosition(), changed);
                    }
                });

                holder.getView(R.id.ll_item_main_wz_calendar_content_commission_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int previous = listVo.getIsClearCommission();
                        if (listVo.getIsClearCommission() == 0) {
                            listVo.setIsClearCommission(1);
                        } else {
                            listVo.setIsClearCommission(0);
                        }
                        MainNormalSectionItem changed = ClipboardHelper.convertModel(listVo, MainNormalSectionItem.class);
                        listVo.setIsClearCommission(previous);
                        CalendarWzMonthCheckAdapter.this.uploadItem(activity, holder.getAdapterPosition(), changed);
                    }
                });

                // Any nonzero flag counts as returned. 0 gives the orange "未返" badge and other
                // values give the blue "已返" badge. Both branches set text and background, so a
                // recycled row gets both replaced.
                if (listVo.getIsClearPrincipal() == 0) {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "未返");

                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_orange);

                } else {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "已返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_blue);
                }


                if (listVo.getIsClearCommission() == 0) {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "未返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_orange);
                } else {
                    holder.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "已返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_blue);
                }

                // The exception marker shows only when isDoubt is exactly 1.
                if (listVo.getIsDoubt() == 1) {
                    holder.setGone(R.id.iv_item_main_wz_calendar_content_exception, true);
                } else {
                    holder.setGone(R.id.iv_item_main_wz_calendar_content_exception, false);
                }

                // Opens the edit screen with a converted copy under the "data" extra. The cast
                // needs MainNormalSectionItem to implement Parcelable.
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
                        intent.putExtra("data", (Parcelable) ClipboardHelper.convertModel(listVo, MainNormalSectionItem.class));
                        activity.startActivity(intent);
                    }
                });
                // The swipe menu's right view deletes this record through onDeleteClick.
                holder.getView(R.id.right).setOnClickListener(v -> onDeleteClick(holder, listVo, v));

                break;
        }


    }


    /**
     * Deletes one record, and every branch ends with hideDialog. When online and logged in, the
     * server delete runs first. Only its success marks the item synced, removes it locally and
     * posts the update event, while a failure just toasts and leaves local data. Otherwise the
     * item is marked unsynced and removed locally at once.
     */
    private void syncItem(MainNormalSectionItem item) {
        activity.showDialog();
        // 如果是登录状态的话，才去删除服务器
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            RecordRequests.deleteRecord(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onFailure(String msg) {
                    activity.toast(msg);
                    activity.hideDialog();
                }

                @Override
                public void onSuccess(String response) {
                    item.setIsSync(1);
                    RecordDbHelper.deleteRecord(item, 1);
                    // The event carries the item, its day as an eight-digit yyyyMMdd string and
                    // its platform code.
                    EventBus.getDefault().post(new CalendarWzUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                    activity.hideDialog();
                }
            });
        } else {
            item.setIsSync(0);
            // deleteRecord(item, 1) is used only when logged in and the item has an id. A null id,
            // or a logged-out user, routes to deleteRecordByTableId.
            if (CashbookUserCache.getInstance().hasLogin() && item.getId() != null) {
                RecordDbHelper.deleteRecord(item, 1);
            } else {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            }
            EventBus.getDefault().post(new CalendarWzUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
            activity.hideDialog();
        }
    }

    /**
     * Closes the row's swipe menu, then deletes a MainNormalSectionItem copy of the record.
     */
    private void onDeleteClick(BaseViewHolder holder, CalendarCheckMonthData.TaskRecordPlatformSummaryBean.TaskRecordPlatformDetailSummariesBean.TaskRecordDaySummariesBean.TaskRecordListVosBean item, View view) {
        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        syncItem(ClipboardHelper.convertModel(item, MainNormalSectionItem.class));
    }

    /**
     * A null copy returns before the dialog appears. The copy gets isSelf set to 1 before sending.
     * Nothing reaches the server or local database unless the device is online and the user is
     * logged in; otherwise the dialog closes and the user is asked to connect. On success the copy
     * is marked synced, its flags are written locally and the update event is posted, while
     * failure only toasts.
     */
    private void uploadItem(MyActivity activity, int position, MainNormalSectionItem item) {
        if (item == null) {
            return;
        }
        activity.showDialog();
        item.setIsSelf(1);

        // 如果是登录状态的话，才去上传服务器
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            RecordRequests.updateTaskRecordStatus(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onSuccess(String response) {
                    item.setIsSync(1);
                    RecordDbHelper.updateRecordFlags(item);
                    EventBus.getDefault().post(new CalendarWzUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                    activity.hideDialog();
                }

                @Override
                public void onFailure(String msg) {
                    activity.toast(msg);
                    activity.hideDialog();
                }
            });
        } else {
            activity.hideDialog();
            activity.toast("请联网后再进行操作");
        }
    }


    /**
     * When the list uses a grid layout, TYPE_PLATFORM rows span every column. The window-attach
     * hook below does the same for staggered layouts.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_PLATFORM);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_PLATFORM);
    }
}
