/*
 * Binds a sectioned list of bookkeeping rows to a RecyclerView: date headers with two totals, task
 * records with principal, commission, repayment flags and badges, and withdrawal records with
 * amount, type and arrival status. convert picks the binding by view type. On each record row, a
 * click opens an edit screen, a long press opens a popup menu and the swipe button deletes. Menu
 * choices toggle fields on the item in place and then go through uploadItem or saveItem, while
 * deletes go through submitAction; server calls need both a connection and a login, and a
 * RecordUpdateEvent is posted over EventBus after each successful server call or local write. The
 * only state handed between calls is clearRollback, which onClearMenuSelected sets and uploadItem
 * takes and clears.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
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
import com.hjq.demo.model.api.DebitModel;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are MultiItemEntity items whose item type selects the layout registered in the constructor.
 * convert casts by view type without checking, so TYPE_HEADER rows must be ListHeader,
 * TYPE_PLATFORM rows MainNormalSectionItem and TYPE_SECTION rows ListContent.
 */
public class ListStatisticalPlatformAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PLATFORM = 2;
    public static final int TYPE_SECTION = 3;
    /**
     * Used for resources and drawable lookup by name, starting edit screens, toasts and loading
     * indicators, and binding each request to the activity's lifecycle through
     * RxLifecycleUtils.bindUntilDestroy.
     */
    private MyActivity activity;
    /**
     * Header selector read in convert: 1 labels the totals as principal and commission, and 3 as
     * not arrived and arrived. Any other value sets only the date and leaves the title and value
     * views of a reused header as they were.
     */
    private int mode;
    /** Restores the flags changed by the latest clear-menu choice when they are not saved. */
    private Runnable clearRollback;



    /**
     * Registers one layout per item type, so an item whose getItemType returns one of these three
     * values is inflated with the matching layout.
     */
    public ListStatisticalPlatformAdapter(MyActivity activity,List<MultiItemEntity> data,int mode) {
        super( data);
        this.activity = activity;
        this.mode = mode;
        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_PLATFORM, R.layout.item_main_statistical_platform);
        addItemType(TYPE_SECTION, R.layout.item_main_tx_section);
    }
    /**
     * Only header rows depend on the mode, but notifyDataSetChanged rebinds every row so that
     * headers pick up the new titles.
     */
    public void setMode(int mode){
        this.mode = mode;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // The base adapter derives the view type from the item's type, so each cast below relies
        // on the item being the class registered for that type.
        switch (holder.getItemViewType()) {
            //header
            case TYPE_HEADER:
                ListHeader listHeader = (ListHeader) item;
                holder.setText(R.id.tv_item_list_header_date,listHeader.getDate());
                // In mode 1 the first value is principal. A red packet amount is appended in
                // parentheses only when it is non-empty and compareStrings reports it above "0";
                // for example, principal 120 with red packet 5 shows the formatted 120 followed by
                // (红包: and the formatted 5.
                if (mode == 1) {
                    String firstValue = NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue());

                    if (!TextUtils.isEmpty(listHeader.getRedpacketValue()) && BigDecimalUtils.compareStrings(listHeader.getRedpacketValue(), "0") > 0) {
                        firstValue = firstValue+"(红包:"+NumberFormatUtil.formatCountWithUnit(listHeader.getRedpacketValue())+")";
                    }
                    holder.setText(R.id.tv_item_list_header_first_title,"本金：");
                    holder.setText(R.id.tv_item_list_header_second_title,"佣金：");
                    holder.setText(R.id.tv_item_list_header_first,firstValue);
                    holder.setText(R.id.tv_item_list_header_second,NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));

                    // With this BaseViewHolder, setGone shows a view when passed true and removes
                    // it from layout when passed false. Each title and value is therefore shown
                    // only when its amount does not compare equal to "0", so a zero commission
                    // hides both commission views and leaves principal alone.
                    holder.setGone(R.id.tv_item_list_header_first_title, !(BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0));

                    holder.setGone(R.id.tv_item_list_header_first, !(BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0));

                    holder.setGone(R.id.tv_item_list_header_second_title, !(BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0));

                    holder.setGone(R.id.tv_item_list_header_second,!(BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0));

                } else if (mode == 3) {
                    // Mode 3 reuses the two header slots for the not-yet-arrived and arrived
                    // amounts. It keeps the same rule that a value equal to "0" hides its title
                    // and text, and adds no red packet suffix.
                    holder.setText(R.id.tv_item_list_header_first_title,"未到账：");
                    holder.setText(R.id.tv_item_list_header_second_title,"已到账：");
                    holder.setGone(R.id.tv_item_list_header_first_title, !(BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0));

                    holder.setGone(R.id.tv_item_list_header_first, !(BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0));

                    holder.setGone(R.id.tv_item_list_header_second_title, !(BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0));

                    holder.setGone(R.id.tv_item_list_header_second,!(BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0));
                    holder.setText(R.id.tv_item_list_header_first,NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()));
                    holder.setText(R.id.tv_item_list_header_second,NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                }
                break;

            case TYPE_PLATFORM:
                // Task record row. The principal is shown with a leading minus and the total
                // commission with a leading plus, both prefixed to the formatted text.
                MainNormalSectionItem mainNormalSectionItem = (MainNormalSectionItem) item;

                // Both amount blocks are switched on for every task row, so recycled views that
                // hid them for another reason show them again.
                holder.setGone(R.id.ll_item_main_wz_principal, true);
                holder.setGone(R.id.ll_item_main_wz_commission, true);

                holder.setText(R.id.tv_item_main_brush_section_mat, "-" + com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(mainNormalSectionItem.getPrincipal()));
                holder.setText(R.id.tv_item_main_brush_section_commission, "+" + com.hjq.demo.helper.NumberFormatUtil.formatCountWithUnit(mainNormalSectionItem.getTotalCommission()));

                // The photo marker is shown with setVisible, but with no image URLs the else
                // branch removes it entirely through setGone false.
                if (!TextUtils.isEmpty(mainNormalSectionItem.getImgUrls())) {

                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }

                // The content text is the platform name, joined with " - " and the task shop when
                // one is set; for example, platform A and shop B give "A - B".
                String contentStr = mainNormalSectionItem.getPlatformName();

                if (!TextUtils.isEmpty(mainNormalSectionItem.getTaskShop())) {
                    contentStr += " - " + mainNormalSectionItem.getTaskShop();
                }


                holder.setText(R.id.tv_item_main_section_content, contentStr);

                // An imgCode of "bigCategory" hides the icon. Any other non-empty code is
                // lowercased and looked up as a drawable name in this package, and
                // Resources.getIdentifier returns 0 when no such drawable exists. An empty code
                // shows the bigcategory drawable.
                if (!TextUtils.isEmpty(mainNormalSectionItem.getImgCode())) {
                    if ("bigCategory".equals(mainNormalSectionItem.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_section_icon, false);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(mainNormalSectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_icon, true);
                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                }
                //平台角标
                holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                // The badge comes from getBadgeResource, which falls back to the TB badge for
                // unknown or null task types.
                holder.setImageResource(R.id.iv_item_main_section_icon_badge, getBadgeResource(mainNormalSectionItem.getTaskType()));


                // The time line starts as the event time in hours and minutes. A remark takes
                // priority over the account code, so only one of them is appended; for example,
                // 09:30 with remark "x" gives "09:30  备注：x".
                String time = com.blankj.utilcode.util.TimeUtils.millis2String(mainNormalSectionItem.getEventDate(), "HH:mm");

                // 有备注时显示备注
                if (!TextUtils.isEmpty(mainNormalSectionItem.getRemark())) {
                    time += "  备注：" + mainNormalSectionItem.getRemark();
                } else if (!TextUtils.isEmpty(mainNormalSectionItem.getTaskAccountCode())) {
                    // 如果没有备注且有账号代码，显示账号
                    time += "  账号：" + mainNormalSectionItem.getTaskAccountCode();
                }

                holder.setText(R.id.tv_item_main_section_time, time);

                // A clear flag of 0 shows icon_whk and any other value shows icon_yhk, for
                // principal and commission independently. The same two flags decide the long-press
                // menu labels in showClearMenu.
                if (mainNormalSectionItem.getIsClearPrincipal() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
                }
                if (mainNormalSectionItem.getIsClearCommission() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
                }
                //支付方式
                if (mainNormalSectionItem.getPaymentMethod() != null) {
                    // A null payment method hides the label, 1 shows 商返, and any other value shows
                    // 平返.
                    holder.setGone(R.id.tv_item_main_section_pay_method, true);
                    if (mainNormalSectionItem.getPaymentMethod() == 1) {
                        holder.setText(R.id.tv_item_main_section_pay_method, "商返");
                    } else {
                        holder.setText(R.id.tv_item_main_section_pay_method, "平返");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_pay_method, false);
                }

                //返利标记 1=返利和红包都有数值，2=返利有数值红包没数值，3=返利没数值红包有数值
                if (!TextUtils.isEmpty(mainNormalSectionItem.getRebate()) && !TextUtils.isEmpty(mainNormalSectionItem.getRebate())) {
                    // With the rebate text non-empty, the badge is chosen as follows: rebate and
                    // red packet both above "0" give fanlibiiaoqian1, only the rebate gives
                    // fanlibiiaoqian2, only the red packet gives fanlibiiaoqian3, and neither
                    // hides the badge.
                    if (BigDecimalUtils.compareStrings(mainNormalSectionItem.getRebate(), "0") > 0 && BigDecimalUtils.compareStrings(mainNormalSectionItem.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian1);

                    } else if (BigDecimalUtils.compareStrings(mainNormalSectionItem.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else if (BigDecimalUtils.compareStrings(mainNormalSectionItem.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(mainNormalSectionItem.getRebate())) {
                    if (BigDecimalUtils.compareStrings(mainNormalSectionItem.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(mainNormalSectionItem.getRedPacket())) {
                    // Reached when the rebate text is empty: a red packet above "0" on its own
                    // shows fanlibiiaoqian3, and otherwise the badge is hidden.
                    if (BigDecimalUtils.compareStrings(mainNormalSectionItem.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                }


                // A null received value hides the label, 1 shows 已收, and any other value shows 未收.
                if (mainNormalSectionItem.getReceived() != null) {
                    holder.setGone(R.id.tv_item_main_section_received, true);
                    if (mainNormalSectionItem.getReceived() == 1) {
                        holder.setText(R.id.tv_item_main_section_received, "已收");
                    } else {
                        holder.setText(R.id.tv_item_main_section_received, "未收");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_received, false);
                }

                // The exception label is shown only when isDoubt equals 1.
                if (mainNormalSectionItem.getIsDoubt() == 1) {
                    holder.setGone(R.id.tv_item_main_section_exception, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_exception, false);
                }

                // taskClass is checked for null before comparing, so a missing value hides the
                // return label instead of unboxing null.
                if (mainNormalSectionItem.getTaskClass() != null && mainNormalSectionItem.getTaskClass() == 1) {
                    holder.setGone(R.id.tv_item_main_section_return, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_return, false);
                }

                // The sync marker is shown only when isSyncTask is exactly 1; null or any other
                // value removes it.
                if (mainNormalSectionItem.getIsSyncTask() != null) {

                    if (mainNormalSectionItem.getIsSyncTask() == 1) {
                        holder.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }

                // Listeners are reassigned on every bind, replacing those left on a recycled view,
                // so each lambda acts on the item currently bound to this holder.
                holder.getView(R.id.content).setOnClickListener(view -> {
                    openBrushEdit(mainNormalSectionItem, view);
                });



                // The long-press handler returns true, which consumes the gesture so that the
                // click listener above does not also open the edit screen.
                holder.getView(R.id.content).setOnLongClickListener(view -> onContentLongClick(holder, mainNormalSectionItem, view));
                // Tapping R.id.right closes this row's EasySwipeMenuLayout and deletes the task
                // record through submitAction with status 1.
                holder.getView(R.id.right).setOnClickListener(view -> {
                    onDeleteClick(holder, mainNormalSectionItem, view);
                });

                break;
            case TYPE_SECTION:
                // Withdrawal rows wrap their record in a ListContent, so the record is unwrapped
                // before binding.
                MainNormalSectionItem sectionItem = ((ListContent) item).getItem();


                // Unlike task rows, a "bigCategory" code swaps the icon image for a text view
                // showing the platform name. Other codes show the named drawable, an empty code
                // shows the bigcategory drawable, and in both of those cases the text view is
                // removed.
                if (!TextUtils.isEmpty(sectionItem.getImgCode())) {
                    if ("bigCategory".equals(sectionItem.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                        holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                        holder.setText(R.id.tv_item_main_tx_section_icon, sectionItem.getPlatformName());
                    } else {
                        holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                        holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(sectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }

                } else {
                    holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                    holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                    holder.setImageResource(R.id.iv_item_main_tx_section_icon, R.drawable.bigcategory);
                }


                String sectionItemContentStr = "";
                // The platform name is masked as "****" unless the user cache allows showing
                // withdrawal platforms. The account code is appended either way, for example "****
                // - 12".
                if (CashbookUserCache.getInstance().isTxPlatformShow()) {
                    sectionItemContentStr = sectionItem.getPlatformName();
                } else {
                    sectionItemContentStr = "****";
                }
                if (!TextUtils.isEmpty(sectionItem.getPlatformAccountCode())) {
                    sectionItemContentStr += " - " + sectionItem.getPlatformAccountCode();
                }
                holder.setText(R.id.tv_item_main_tx_section_name, sectionItemContentStr);

                // Withdraw type 2 labels the amount as principal in orange, 3 as commission in the
                // primary color, and any other non-null value as both. A null type makes the label
                // invisible while it keeps its space.
                if (sectionItem.getWithdrawType() != null) {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, true);
                    if (sectionItem.getWithdrawType() == 2) {
                        holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));

                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                    } else if (sectionItem.getWithdrawType() == 3) {
                        holder.setText(R.id.tv_item_main_tx_section_type, "佣金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
                    } else {
                        holder.setText(R.id.tv_item_main_tx_section_type, "本佣");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);

                    }

                } else {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, false);
                }

                // Status 1 shows icon_whk, which the status menu treats as not yet arrived, and
                // any other status shows icon_yhk. onStatusMenuSelected toggles between 1 and 2.
                if (sectionItem.getStatus() == 1) {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_whk);

                } else {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_yhk);
                }


                holder.setText(R.id.tv_item_main_tx_section_amount, NumberFormatUtil.formatCountWithUnit(sectionItem.getAmount()));


                // Only a remark is appended to the time here; unlike task rows, there is no
                // fallback to an account code.
                String sectionItemTimeStr = com.blankj.utilcode.util.TimeUtils.millis2String(sectionItem.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(sectionItem.getRemark())) {
                    sectionItemTimeStr += "  备注：" + sectionItem.getRemark();
                }
                holder.setText(R.id.tv_item_main_tx_section_time, sectionItemTimeStr);


                // The bank line is cleared explicitly when there is no asset account, so a
                // recycled view does not keep another row's account text.
                if (!TextUtils.isEmpty(sectionItem.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + sectionItem.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");

                }

                // Same listener scheme as task rows, except that delete uses status 3 and a long
                // press opens the arrival status menu instead of the clear menu.
                holder.getView(R.id.content).setOnClickListener(view -> openTxEdit(sectionItem, view));
                holder.getView(R.id.content).setOnLongClickListener(view -> onTxLongClick(holder,sectionItem,view));
                holder.getView(R.id.right).setOnClickListener((view) -> onTxRightClick(holder, sectionItem, view));


                break;

        }
    }

    //删除事件
    private void onDeleteClick(BaseViewHolder holder, MainNormalSectionItem dataBean, View view) {

        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        // The swipe menu is closed before the request starts, so the row does not stay open
        // whether or not the delete succeeds.
        submitAction(activity, dataBean, 1);
    }

    //提现记录编辑
    private void openTxEdit(MainNormalSectionItem sectionItem, View view) {

        // The record travels to the edit screen as the "data" extra, so MainNormalSectionItem must
        // stay storable in an Intent.
        Intent intent = new Intent(activity, KeepAccountTxEditActivity.class);
        intent.putExtra("data", sectionItem);
        activity.startActivity(intent);
    }
    //提现记录长按
    private boolean onTxLongClick(BaseViewHolder holder, MainNormalSectionItem sectionItem, View view) {


        // The analytics event and the status menu happen only while the swipe menu is closed. A
        // long press on an open row does nothing but still consumes the gesture.
        if (!((EasySwipeMenuLayout) holder.getView(R.id.es)).isMenuOpen()) {

            UmengAnalytics.onEvent(activity, "10009");
            showStatusMenu(activity, sectionItem, holder.itemView);
        }
        return true;
    }

    private void openBrushEdit(MainNormalSectionItem item, View view) {
        // Same hand-off as openTxEdit, but to the task record editor.
        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }
    private boolean onContentLongClick(BaseViewHolder holder, MainNormalSectionItem dataBean, View view) {
        // The analytics event is logged before the swipe-menu check, so it also counts long
        // presses on rows whose menu is open, even though those rows show no popup.
        UmengAnalytics.onEvent(activity, "10008");
        if (!((EasySwipeMenuLayout) holder.getView(R.id.es)).isMenuOpen()) {

            showClearMenu(activity, dataBean, holder.itemView);
        }
        return true;
    }

    private void showClearMenu(MyActivity activity, MainNormalSectionItem dataBean, View view) {
        // Entry order is fixed: position 0 is principal and position 1 is commission, matching the
        // switch in onClearMenuSelected. Each label offers the opposite of the current flag; for
        // example, isClearPrincipal 1 gives 本金修改为未还款.
        List<String> menus = new ArrayList<>();
        if (dataBean.getIsClearPrincipal() == 1) {
            menus.add("本金修改为未还款");
        } else {
            menus.add("本金修改为已还款");
        }
        if (dataBean.getIsClearCommission() == 1) {
            menus.add("佣金修改为未还款");
        } else {
            menus.add("佣金修改为已还款");
        }
        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, menus));
        // The popup is half as wide as the row it is anchored to, and WRAP_CONTENT height fits
        // both entries.
        listPopupWindow.setWidth(view.getWidth() / 2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));

        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        // The popup is modal, so it takes input focus while shown.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((adapterView, view1, position, id) -> {
            onClearMenuSelected(dataBean, activity, listPopupWindow, adapterView, view1, position, id);
        });
        listPopupWindow.show();
    }

    private void onClearMenuSelected(MainNormalSectionItem dataBean, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> adapterView, View view1, int position, long id) {
        // The current flags are captured before toggling and stored in clearRollback, so
        // uploadItem can restore them if the change cannot be saved.
        final Integer oldPrincipal = dataBean.getIsClearPrincipal();
        final Integer oldCommission = dataBean.getIsClearCommission();
        clearRollback = () -> {
            dataBean.setIsClearPrincipal(oldPrincipal);
            dataBean.setIsClearCommission(oldCommission);
        };
        // Only the flag at the chosen position changes: 0 becomes 1 and any other value becomes 0.
        // The item is changed in place before the upload starts.
        switch (position) {
            case 0:
                if (dataBean.getIsClearPrincipal() == 0) {
                    dataBean.setIsClearPrincipal(1);
                } else {
                    dataBean.setIsClearPrincipal(0);
                }
                break;
            case 1:
                if (dataBean.getIsClearCommission() == 0) {
                    dataBean.setIsClearCommission(1);
                } else {
                    dataBean.setIsClearCommission(0);

                }
                break;
        }
        // This must follow the flag change, because uploadItem consumes the clearRollback set
        // above; the popup is dismissed after the upload has been started.
        uploadItem(activity, dataBean);
        listPopupWindow.dismiss();
    }

    private void uploadItem(MyActivity activity, MainNormalSectionItem dataBean) {
        // The pending rollback is moved into a local and the field is cleared at once. Each
        // rollback therefore belongs to a single upload, and a later upload cannot restore flags
        // from an earlier menu choice.
        final Runnable rollback = clearRollback;
        clearRollback = null;
        // isSelf is set to 1 before either branch. The rollback restores only the two clear flags,
        // so isSelf stays 1 even when the upload is refused.
        dataBean.setIsSelf(1);
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {

            // Without a server id the method shows a retry toast and returns before any request is
            // made.
            if (dataBean.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // On success the item is marked synced, written to the local database with
            // updateRecord, and announced by an event keyed by its day as an eight-digit yyyyMMdd
            // string and by its platform code.
            RecordRequests.updateTaskRecordStatus(dataBean)
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<String>() {

                        @Override
                        public void onSuccess(String result) {
                            dataBean.setIsSync(1);
                            RecordDbHelper.updateRecord(dataBean);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(dataBean, com.blankj.utilcode.util.TimeUtils.millis2String(dataBean.getEventDate(), "yyyyMMdd"), dataBean.getPlatformCode()));

                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure the captured rollback restores both clear flags before
                            // the error message is shown.
                            if (rollback != null) rollback.run();
                            activity.toast(message);
                        }
                    });


        } else {
            // When offline or logged out, no local-only change is kept: the flags are restored,
            // loading is dismissed and the user is asked to connect.
            if (rollback != null) rollback.run();
            activity.showComplete();
            activity.toast("请联网后再进行操作");
        }
    }
    private void onTxRightClick(BaseViewHolder holder, MainNormalSectionItem dataBean, View view) {
        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        // Withdrawal rows delete with status 3, which goes through
        // AssetSettingModel.deleteWithdraw.
        submitAction(activity, dataBean, 3);
    }
    /**
     * Status codes: 1 deletes a record, 2 changes a record's status, 3 deletes a withdrawal, and 4
     * goes through DebitModel.deleteDebit. Loading is shown first and hidden on success, on
     * failure and on the offline path.
     */
    private void submitAction(MyActivity activity, MainNormalSectionItem item, int status) {
        activity.showLoading(); // Show loading

        // The server path needs both a connection and a login; if either is missing, the delete
        // goes to the local database instead.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            switch (status) {
                case 1:
                    // Status 1: on success the item is marked synced, removed locally by
                    // deleteRecord with the same status code and announced through
                    // RecordUpdateEvent, and loading is hidden last. A failure only shows the
                    // message and hides loading, so the local record stays.
                    RecordRequests.deleteRecord(item.getId())
                            .as(RxLifecycleUtils.bindUntilDestroy(activity))
                            .subscribe(new ApiSingleObserver<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    item.setIsSync(1);
                                    RecordDbHelper.deleteRecord(item, status);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(
                                            item,
                                            com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),
                                            item.getPlatformCode()
                                    ));
                                    activity.showComplete(); // Dismiss loading
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    activity.toast(errorMessage);
                                    activity.showComplete(); // Dismiss loading
                                }
                            });
                    break;

                case 2:
                    // Status 2 calls deleteCashRecord with a fixed second argument and a Long
                    // result. Apart from that it follows the same success and failure steps as
                    // status 1.
                    RecordRequests.deleteCashRecord(item.getId(), "123")
                            .as(RxLifecycleUtils.bindUntilDestroy(activity))
                            .subscribe(new ApiSingleObserver<Long>() {
                                @Override
                                public void onSuccess(Long result) {
                                    item.setIsSync(1);
                                    RecordDbHelper.deleteRecord(item, status);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(
                                            item,
                                            com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),
                                            item.getPlatformCode()
                                    ));
                                    activity.showComplete(); // Dismiss loading
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    activity.toast(errorMessage);
                                    activity.showComplete(); // Dismiss loading
                                }
                            });
                    break;

                case 3:
                    // Status 3 removes a withdrawal on the server and then locally, with the same
                    // steps as status 1.
                    AssetSettingModel.deleteWithdraw(item.getId())
                            .as(RxLifecycleUtils.bindUntilDestroy(activity))
                            .subscribe(new ApiSingleObserver<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    item.setIsSync(1);
                                    RecordDbHelper.deleteRecord(item, status);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(
                                            item,
                                            com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),
                                            item.getPlatformCode()
                                    ));
                                    activity.showComplete(); // Dismiss loading
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    activity.toast(errorMessage);
                                    activity.showComplete(); // Dismiss loading
                                }
                            });
                    break;

                case 4:
                    // Status 4 posts the update event on success without changing isSync or the
                    // local database.
                    DebitModel.deleteDebit(item.getId())
                            .as(RxLifecycleUtils.bindUntilDestroy(activity))
                            .subscribe(new ApiSingleObserver<Long>() {
                                @Override
                                public void onSuccess(Long result) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(
                                            item,
                                            com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),
                                            item.getPlatformCode()
                                    ));
                                    activity.showComplete(); // Dismiss loading
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    activity.toast(errorMessage);
                                    activity.showComplete(); // Dismiss loading
                                }
                            });
                    break;
            }
        } else {
            // Handle local-only changes
            item.setIsSync(0);
            // Offline, the item is first marked unsynced. A logged-in record that has a server id
            // is deleted by deleteRecord with the status code; any other record is deleted by its
            // local table id.
            if (CashbookUserCache.getInstance().hasLogin() && item.getId() != null) {
                RecordDbHelper.deleteRecord(item, status);
            } else {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            }
            // The event is posted after the local delete whichever branch ran, and loading is
            // hidden after that.
            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(
                    item,
                    com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"),
                    item.getPlatformCode()
            ));

            activity.showComplete(); // Dismiss loading
        }
    }


    /**
     * Offers a single entry whose label depends on the status: 1 offers 状态修改为已到账 and any other
     * status offers 状态修改为未到账. Width, anchor and modality are the same as in showClearMenu.
     */
    private void showStatusMenu(MyActivity activity, MainNormalSectionItem sectionItem, View view) {
        List<String> menus = new ArrayList<>();


        if (sectionItem.getStatus()==1) {
            menus.add("状态修改为已到账");
        } else {
            menus.add("状态修改为未到账");
        }

        ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, menus));
        listPopupWindow.setWidth(view.getWidth() / 2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));

        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((adapterView, view1, position, id) -> {
            onStatusMenuSelected(sectionItem, activity, listPopupWindow, adapterView, view1, position, id);
        });
        listPopupWindow.show();
    }

    private void onStatusMenuSelected(MainNormalSectionItem sectionItem, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> adapterView, View view1, int position, long id) {
        switch (position) {
            case 0:
                // Position 0 is the only entry. Status 1 becomes 2 and any other status becomes 1,
                // changed in place before saveItem runs.
                if (sectionItem.getStatus()==1) {
                    sectionItem.setStatus(2);
                } else {
                    sectionItem.setStatus(1);
                }
                break;
        }
        saveItem(activity,sectionItem);
        listPopupWindow.dismiss();
    }
    private void saveItem(MyActivity activity, MainNormalSectionItem mainNormalSectionItem) {
        // recordType 3 and isSelf 1 are set on every save, online or offline, before any other
        // check.
        mainNormalSectionItem.setRecordType(3);
        mainNormalSectionItem.setIsSelf(1);
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {

            // An online save needs a server id; without one the method shows a toast and returns
            // before any request.
            if (mainNormalSectionItem.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // On success the item is marked synced, given the cached user's id, stored through
            // syncRecordTableId and then announced with an update event. A failure only shows the
            // message.
            AssetSettingModel.updateWithdrawStatus(mainNormalSectionItem)
                    .as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver< MainNormalSectionItem>() {

                        @Override
                        public void onSuccess(MainNormalSectionItem newResult) {
                            mainNormalSectionItem.setIsSync(1);
                            mainNormalSectionItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
                            RecordDbHelper.syncRecordTableId(mainNormalSectionItem);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(mainNormalSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(mainNormalSectionItem.getEventDate(), "yyyyMMdd"), mainNormalSectionItem.getPlatformCode()));

                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                        }
                    });


        } else {
            // Offline, the user id is set only when logged in. Logged-in records go through
            // syncRecordTableId and logged-out ones through updateRecordTableId, both
            // with isSync 0.
            if (CashbookUserCache.getInstance().hasLogin()) {
                mainNormalSectionItem.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            mainNormalSectionItem.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.syncRecordTableId(mainNormalSectionItem);
            } else {
                RecordDbHelper.updateRecordTableId(mainNormalSectionItem);
            }
            // The event is posted on the offline path too, so listeners see the local change.
            org.greenrobot.eventbus.EventBus.getDefault().post(new RecordUpdateEvent(mainNormalSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(mainNormalSectionItem.getEventDate(), "yyyyMMdd"), mainNormalSectionItem.getPlatformCode()));
        }
    }

    /**
     * Maps a task-type code to its corner badge by exact, case-sensitive match. For example, "PDD"
     * gives jiaobiao_pdd, while "pdd", null or any unlisted code falls back to jiaobiao_tb, the
     * same as "TB".
     */
    private int getBadgeResource(String taskType) {
        if ("TB".equals(taskType)) {
            return R.drawable.jiaobiao_tb;
        } else if ("PDD".equals(taskType)) {
            return R.drawable.jiaobiao_pdd;
        } else if ("JD".equals(taskType)) {
            return R.drawable.jiaobiao_jd;
        } else if ("ALBB".equals(taskType)) {
            return R.drawable.jiaobiao_albb;
        } else if ("DY".equals(taskType)) {
            return R.drawable.jiaobiao_dy;
        } else if ("MT".equals(taskType)) {
            return R.drawable.jiaobiao_mt;
        } else if ("ELM".equals(taskType)) {
            return R.drawable.jiaobiao_elm;
        } else if ("QT".equals(taskType)) {
            return R.drawable.jiaobiao_qt;
        } else if ("TT".equals(taskType)) {
            return R.drawable.jiaobiao_tt;
        } else if ("SNYG".equals(taskType)) {
            return R.drawable.jiaobiao_snyg;
        } else if ("WPH".equals(taskType)) {
            return R.drawable.jiaobiao_wph;
        }
        return R.drawable.jiaobiao_tb;
    }

    // 吸顶分组头使用类型 0
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Type 0 is TYPE_HEADER. The helper makes rows of that type span the full width when the
        // layout manager has several spans, so this value must change together with TYPE_HEADER.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 0);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Per-view half of the same setup: it covers staggered layouts, where full span is set on
        // each attached header view's layout params.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, 0);
    }

}
