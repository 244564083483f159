/*
 * Binds a mixed list of day summary rows, per-platform summary rows and single task-record rows,
 * picking the layout and the cast from each holder's view type. Display settings from
 * CashbookUserCache decide which amounts are masked with "****" and which of principal and
 * commission are displayed. Record rows carry three actions: flipping the principal or commission
 * return flag, opening the editor, and deleting from a swipe menu. Each action works on a
 * MainNormalSectionItem copy made by ClipboardHelper.convertModel. That copy goes to
 * RecordRequests and RecordDbHelper, and a CalendarWzUpdateEvent is posted on completion; the
 * adapter never edits its own data list.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzCheckPlatformSummary;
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

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CalendarWzDayCheckAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each value is registered with a layout in the constructor and matched in convert. Each
     * item's getItemType must return the value that fits its class, because convert casts by type:
     * TaskRecordDaySummaryBean for a date, WzCheckPlatformSummary for a platform,
     * TaskRecordListVosBean for content.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_PLATFORM = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * Host used for resources, the progress dialog, toasts, starting the editor and binding
     * request lifetimes.
     */
    private MyActivity activity;
    /**
     * Read once in the constructor: 1 displays principal only, 2 commission only, 3 both; convert
     * changes no visibility for any other value.
     */
    private int displayMode;
    /**
     * These flags are captured at construction, so a changed setting shows only in a new adapter.
     * Content rows instead re-read the principal and commission flags from the cache on every
     * bind.
     */
    private boolean showPrincipal;
    private boolean showCommission;
    private boolean showPlatformImage;

    public CalendarWzDayCheckAdapter(MyActivity activity, List<MultiItemEntity> data) {
        super(data);
        this.activity = activity;

        addItemType(TYPE_DATE, R.layout.item_main_wz_calendar_date);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_calendar_platform);
        addItemType(TYPE_CONTENT, R.layout.item_main_wz_calendar_content);
        displayMode = CashbookUserCache.getInstance().getSummaryContentMode();
        showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();
        showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
        showPlatformImage = CashbookUserCache.getInstance().isPlatformIconShow();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()){
            case TYPE_DATE:
                CalendarCheckDayData.TaskRecordDaySummaryBean dateItem = (CalendarCheckDayData.TaskRecordDaySummaryBean) item;
                holder.setText(R.id.tv_item_main_section_header_time, dateItem.getDate());
                // With masking on, the fixed "****" replaces the formatted amount; commission
                // below follows the same rule.
                holder.setText(R.id.tv_item_main_section_header_principal, showPrincipal ? NumberFormatUtil.formatCountWithUnit(dateItem.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_section_header_commission, showCommission ? NumberFormatUtil.formatCountWithUnit(dateItem.getCommission()) : "****");

                //列表汇总显示
                if(displayMode == 3){
                    // In BaseViewHolder.setGone a true second argument shows the view. In mode 3
                    // each amount and its title are shown only where compareStrings against "0" is
                    // non-zero. A day with principal "0" and commission "12.5" therefore shows
                    // just the commission pair.
                    holder.setGone(R.id.tv_item_main_section_header_principal_title, BigDecimalUtils.compareStrings(dateItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.tv_item_main_section_header_principal, BigDecimalUtils.compareStrings(dateItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.tv_item_main_section_header_commission_title, BigDecimalUtils.compareStrings(dateItem.getCommission(), "0") != 0);
                    holder.setGone(R.id.tv_item_main_section_header_commission, BigDecimalUtils.compareStrings(dateItem.getCommission(), "0") != 0);
                }else if(displayMode == 1){
                    holder.setGone(R.id.tv_item_main_section_header_principal_title, BigDecimalUtils.compareStrings(dateItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.tv_item_main_section_header_principal, BigDecimalUtils.compareStrings(dateItem.getPrincipal(), "0") != 0);
                    // Mode 1 hides the commission pair whatever its value, while principal still
                    // depends on being non-zero.
                    holder.setGone(R.id.tv_item_main_section_header_commission_title, false);
                    holder.setGone(R.id.tv_item_main_section_header_commission, false);
                }else if(displayMode == 2){
                    // Mode 2 is the mirror of mode 1: principal is hidden outright and commission
                    // depends on being non-zero.
                    holder.setGone(R.id.tv_item_main_section_header_principal_title, false);
                    holder.setGone(R.id.tv_item_main_section_header_principal, false);
                    holder.setGone(R.id.tv_item_main_section_header_commission_title, BigDecimalUtils.compareStrings(dateItem.getCommission(), "0") != 0);
                    holder.setGone(R.id.tv_item_main_section_header_commission, BigDecimalUtils.compareStrings(dateItem.getCommission(), "0") != 0);
                }
                break;
            case TYPE_PLATFORM:
                WzCheckPlatformSummary platformItem = (WzCheckPlatformSummary) item;
                //平台图片
                if(showPlatformImage){
                    // An empty image code falls back to the bigcategory drawable. The code
                    // "bigCategory" swaps the image for a text badge holding the platform name.
                    // Any other code is lower-cased and resolved by name among the app's
                    // drawables, so "TB" looks up "tb".
                    if(!TextUtils.isEmpty(platformItem.getImgCode())){
                        if("bigCategory".equals(platformItem.getImgCode())){
                            holder.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                            holder.setGone(R.id.tv_item_main_wz_calendar_platform, true);
                            holder.setText(R.id.tv_item_main_wz_calendar_platform, platformItem.getName());
                        }else{
                            holder.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                            holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                            holder.setImageResource(R.id.iv_item_main_wz_calendar_platform, activity.getResources().getIdentifier(platformItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    }else{
                        holder.setGone(R.id.iv_item_main_wz_calendar_platform, true);
                        holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                        holder.setImageResource(R.id.iv_item_main_wz_calendar_platform, R.drawable.bigcategory);
                    }
                }else{
                    // With platform icons switched off, both the image and the text badge are
                    // hidden.
                    holder.setGone(R.id.iv_item_main_wz_calendar_platform, false);
                    holder.setGone(R.id.tv_item_main_wz_calendar_platform, false);
                }


                // Unlike the captured flags, platform-name masking is read from the cache on every
                // bind.
                holder.setText(R.id.tv_item_main_wz_calendar_platform_name, CashbookUserCache.getInstance().isWzPlatformShow() ? platformItem.getName() : "****");
                //列表汇总显示
                if(displayMode == 3){
                    // Same rules as the date row, but whole principal and commission blocks are
                    // toggled instead of separate title and value views.
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, BigDecimalUtils.compareStrings(platformItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, BigDecimalUtils.compareStrings(platformItem.getCommission(), "0") != 0);
                }else if(displayMode == 1){
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, BigDecimalUtils.compareStrings(platformItem.getPrincipal(), "0") != 0);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, false);
                }else if(displayMode == 2){
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_principal, false);
                    holder.setGone(R.id.ll_item_main_wz_calendar_platform_commission, BigDecimalUtils.compareStrings(platformItem.getCommission(), "0") != 0);
                }
                holder.setText(R.id.tv_item_main_wz_calendar_platform_principal, showPrincipal ? NumberFormatUtil.formatCountWithUnit(platformItem.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_wz_calendar_platform_commission, showCommission ? NumberFormatUtil.formatCountWithUnit(platformItem.getCommission()) : "****");
                break;
            case TYPE_CONTENT:
                CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean contentItem = (CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean) item;
                // The title starts with the task type name, then adds shop and account code, each
                // only when non-empty and each after " - ". Type "A", empty shop and account "x1"
                // give "A - x1".
                StringBuilder title = new StringBuilder();
                title.append(contentItem.getTaskTypeName());
                if(!TextUtils.isEmpty(contentItem.getTaskShop())){
                    title.append(" - ").append(contentItem.getTaskShop());
                }
                if(!TextUtils.isEmpty(contentItem.getTaskAccountCode())){
                    title.append(" - ").append(contentItem.getTaskAccountCode());
                }
                holder.setText(R.id.tv_item_main_wz_calendar_title, title.toString());
                // eventDate is taken as epoch milliseconds and shown as 24-hour time.
                holder.setText(R.id.tv_item_main_wz_calendar_date, com.blankj.utilcode.util.TimeUtils.millis2String(contentItem.getEventDate(), "HH:mm"));


                if(!TextUtils.isEmpty(contentItem.getTaskType())){
                    // The lower-cased task type is resolved as a drawable name, the same lookup
                    // used for platform codes.
                    holder.setImageResource(R.id.iv_item_main_wz_calendar_content, activity.getResources().getIdentifier(contentItem.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                }else{
                    // A record without a task type falls back to the tb drawable.
                    holder.setImageResource(R.id.iv_item_main_wz_calendar_content, R.drawable.tb);
                }
                holder.setText(R.id.tv_item_main_wz_calendar_content_principal, CashbookUserCache.getInstance().isWzPrincipalShow() ? NumberFormatUtil.formatCountWithUnit(contentItem.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_wz_calendar_content_commission, CashbookUserCache.getInstance().isWzCommissionShow() ? NumberFormatUtil.formatCountWithUnit(contentItem.getCommission()) : "****");

                //列表汇总显示
                if(displayMode == 3){
                    // Unlike the summary rows, these blocks depend only on the mode, so a zero
                    // amount still shows.
                    holder.setGone(R.id.ll_principal, true);
                    holder.setGone(R.id.ll_commission, true);
                }else if(displayMode == 1){
                    holder.setGone(R.id.ll_principal, true);
                    holder.setGone(R.id.ll_commission, false);
                }else if(displayMode == 2){
                    holder.setGone(R.id.ll_principal, false);
                    holder.setGone(R.id.ll_commission, true);
                }
                // Listeners are reattached on every bind, so each one captures the bean bound to
                // this recycled holder at that moment.
                holder.getView(R.id.ll_item_main_wz_calendar_content_principal_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0 becomes 1, and any non-zero value becomes 0. The flipped flag goes only
                        // into the copy that is uploaded; the bound bean keeps its stored value.
                        int previous = contentItem.getIsClearPrincipal();
                        if(contentItem.getIsClearPrincipal() == 0){
                            contentItem.setIsClearPrincipal(1);
                        }else{
                            contentItem.setIsClearPrincipal(0);
                        }
                        MainNormalSectionItem changed = ClipboardHelper.convertModel(contentItem, MainNormalSectionItem.class);
                        contentItem.setIsClearPrincipal(previous);
                        uploadSelfItem(activity, changed);
                    }
                });

                holder.getView(R.id.ll_item_main_wz_calendar_content_commission_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flip, copy and restore as the principal toggle, applied to the
                        // commission flag. The label is not changed here; it follows the bean's
                        // stored flag at the next bind.
                        int previous = contentItem.getIsClearCommission();
                        if(contentItem.getIsClearCommission() == 0){
                            contentItem.setIsClearCommission(1);
                        }else{
                            contentItem.setIsClearCommission(0);
                        }
                        MainNormalSectionItem changed = ClipboardHelper.convertModel(contentItem, MainNormalSectionItem.class);
                        contentItem.setIsClearCommission(previous);
                        uploadSelfItem(activity, changed);
                    }
                });

                // A flag of 0 gets the orange label; any other value gets the blue one.
                if(contentItem.getIsClearPrincipal() == 0){
                    holder.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "未返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_orange);
                }else{
                    holder.setText(R.id.tv_item_main_wz_calendar_content_principal_status, "已返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_principal_status, R.drawable.bg_main_blue);
                }
                if(contentItem.getIsClearCommission() == 0){
                    holder.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "未返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_orange);
                }else{
                    holder.setText(R.id.tv_item_main_wz_calendar_content_commission_status, "已返");
                    holder.setBackgroundRes(R.id.tv_item_main_wz_calendar_content_commission_status, R.drawable.bg_main_blue);
                }
                // The exception icon shows only when isDoubt is exactly 1.
                if(contentItem.getIsDoubt() == 1){
                    holder.setGone(R.id.iv_item_main_wz_calendar_content_exception, true);
                }else{
                    holder.setGone(R.id.iv_item_main_wz_calendar_content_exception, false);
                }
                holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor receives a converted copy as a Parcelable extra under the key
                        // "data", not the bound bean.
                        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
                        intent.putExtra("data", (Parcelable) ClipboardHelper.convertModel(contentItem, MainNormalSectionItem.class));
                        activity.startActivity(intent);
                    }
                });
                // The delete button sits in the swipe menu's right pane.
                holder.getView(R.id.right).setOnClickListener(view -> onDeleteClick(holder, contentItem, view));
                break;
        }
    }

    /**
     * Deletes a record, choosing the path by connectivity and login. Online and logged in, the
     * server delete runs first. Only its success marks the copy synced, removes it locally with
     * deleteRecord(item, 1) and posts the event; failure shows the server message and leaves local
     * data untouched. Otherwise isSync is set to 0. A logged-in user's record with a server id
     * still goes through deleteRecord, while anything else is removed by its local table id. Every
     * path ends in hideDialog, balancing the showDialog at the start.
     */
    private void syncItem(MainNormalSectionItem item) {
        activity.showDialog();
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            RecordRequests.deleteRecord(item.getId())
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onFailure(String errorMessage) {
                            activity.toast(errorMessage);
                            activity.hideDialog();
                        }

                        @Override
                        public void onSuccess(String s) {
                            item.setIsSync(1);
                            RecordDbHelper.deleteRecord(item, 1);
                            EventBus.getDefault().post(new CalendarWzUpdateEvent());
                            activity.hideDialog();
                        }
                    });
        } else {
            item.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin() && item.getId() != null) {
                RecordDbHelper.deleteRecord(item, 1);
            } else {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            }
            EventBus.getDefault().post(new CalendarWzUpdateEvent());
            activity.hideDialog();
        }
    }

    /**
     * Closes the swipe menu before deleting, then passes a converted copy, leaving the bound bean
     * as it was.
     */
    private void onDeleteClick(BaseViewHolder holder, CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean item, View view) {
        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        syncItem(ClipboardHelper.convertModel(item, MainNormalSectionItem.class));
    }

    /**
     * A null copy returns before showDialog, so there is no dialog to hide. isSelf is set to 1 on
     * the copy before it is sent.
     */
    private void uploadSelfItem(MyActivity activity, MainNormalSectionItem clickItem){
        if(clickItem == null){
            return;
        }
        activity.showDialog();
        clickItem.setIsSelf(1);
        if(NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()){
            // Only a successful server update marks the copy synced and writes its flags to the
            // local database through updateRecordFlags. A failure shows the error message and
            // saves nothing.
            RecordRequests.updateTaskRecordStatus(clickItem)
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            clickItem.setIsSync(1);
                            RecordDbHelper.updateRecordFlags(clickItem);
                            EventBus.getDefault().post(new CalendarWzUpdateEvent());
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            activity.toast(errorMessage);
                            activity.hideDialog();
                        }
                    });
        }else{
            // Unlike deletion, there is no offline fallback. The dialog is closed, a fixed toast
            // is shown and the toggled flag is discarded.
            activity.hideDialog();
            activity.toast("请联网后再进行操作");
        }
    }
}
