/*
 * Binds a mixed list of bookkeeping rows into a RecyclerView through BaseMultiItemQuickAdapter.
 * The rows are date headers, expandable platform summaries with their task records, withdrawal
 * rows, loan rows and ordinary income or expense rows, and the constructor maps each item type to
 * its own layout. Display switches from CashbookUserCache are copied into fields at construction
 * and refreshed by update(), and convert() checks them on every bind to mask amounts, pick icons
 * and hide columns. Taps open edit screens, and long presses open ListPopupWindow menus that
 * toggle flags through saveRecord or saveCashRecord. Swipe buttons delete through
 * applyRecordAction, and each successful change ends by posting a RecordUpdateEvent instead of
 * editing the adapter's list here.
 */
package com.hjq.demo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListContent;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzPlatformSummary;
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
import com.hjq.demo.ui.activity.DebitListActivity;
import com.hjq.demo.ui.activity.KeepAccountBorrowEditActivity;
import com.hjq.demo.ui.activity.KeepAccountBrushEditActivity;
import com.hjq.demo.ui.activity.KeepAccountEditActivity;
import com.hjq.demo.ui.activity.KeepAccountTxEditActivity;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The six int constants are the item types that entities must report for convert() to choose a
 * branch. Each one is paired with a layout in the constructor, and TYPE_HEADER (0) is also the
 * type that FullSpanUtil stretches across the full width.
 */
public class ListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    // 头部布局
    public final static int TYPE_HEADER = 0;
    // 网赚等一级布局
    public final static int TYPE_WZ_LEVEL0 = 1;
    // 网赚等二级布局
    public final static int TYPE_WZ_LEVEL1 = 2;
    // 提现布局
    public final static int TYPE_TX_SECTION = 3;
    // 正常记录布局
    public final static int TYPE_SECTION = 4;
    // 借款布局
    public final static int TYPE_BORROW = 5;

    /**
     * Host screen. It supplies resources and the package name for drawable lookups, the loading
     * dialog and toasts, and starts the edit screens. Rx requests are bound to its lifecycle so
     * their callbacks end when it is destroyed.
     */
    private MyActivity activity;
    /**
     * Set only by the constructor. When true, task rows and ordinary rows show the cashbook name
     * after the time, and the remark and account code are not shown.
     */
    private boolean showCashbookName;
    /**
     * Chooses the header format: 2 shows expense and income, 1 shows principal and commission, and
     * 3 shows not-arrived and arrived totals. Any other value leaves the header texts as the
     * layout or an earlier bind left them. update() does not refresh it.
     */
    private int headerMode;
    /**
     * Drives the title and icon of level-1 task rows. In mode 1 the choice depends on
     * showTaskIcons. Modes 2 and 3 share the platform-name variant, and other values leave the
     * title null.
     */
    private int displayMode = CashbookUserCache.getInstance().getWzShowMode();
    /**
     * Read only when displayMode is 1. True titles the row by task type and uses the task-type
     * drawable with no badge.
     */
    private boolean showTaskIcons = CashbookUserCache.getInstance().isWzPlatformSummary();

    // 网赚提现相关（影响一级二级布局）
    private int commissionMode = CashbookUserCache.getInstance().getSummaryContentMode();
    /**
     * showCommission and showPrincipal only swap the value for four asterisks. Whether a column
     * exists at all is decided by commissionMode: 3 keeps both columns, 1 keeps principal only and
     * 2 keeps commission only.
     */
    private boolean showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
    private boolean showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();
    /**
     * Passed straight to setGone as its visible argument. The settlement icons on task rows
     * therefore show when the cached flag is true and are removed when it is false.
     */
    private boolean hideBrushIcons = CashbookUserCache.getInstance().isWzStatusShow();
    /**
     * Masks platform names in level-0 and level-1 rows. Withdrawal rows use a separate flag that
     * is read from the cache on each bind.
     */
    private boolean showPlatformName = CashbookUserCache.getInstance().isWzPlatformShow();

    /**
     * Masks withdrawal amounts and the totals of headerMode 3 with asterisks.
     */
    private boolean showAmount = CashbookUserCache.getInstance().isTxAmountShow();
    /**
     * When false, level-0 and withdrawal rows drop both icon views. Level-1 rows then fall back to
     * task-type or imgCode drawables and leave out the platform badge.
     */
    private boolean showCategoryIcons = CashbookUserCache.getInstance().isPlatformIconShow();
    /**
     * Written when a level-1 row is tapped or long-pressed, from getParentPositionInAll of that
     * row. It is set to 0 when the lookup throws, and the host reads it through
     * getSavedParentPosition.
     */
    private int savedParentPosition;

    /**
     * The list is handed to the base adapter as its data. Every entity in it must report one of
     * the registered item types, because convert() casts by type and a mismatch throws
     * ClassCastException.
     */
    public ListAdapter(MyActivity activity, List<MultiItemEntity> data, boolean showCashbookName, int headerMode) {
        super(data);
        this.activity = activity;
        this.showCashbookName = showCashbookName;
        this.headerMode = headerMode;

        // Each addItemType pairs a type constant with the layout inflated for it, and convert()
        // switches on the same constants.
        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_WZ_LEVEL0, R.layout.item_main_wz_level0);
        addItemType(TYPE_WZ_LEVEL1, R.layout.item_main_wz_level1);
        addItemType(TYPE_TX_SECTION, R.layout.item_main_tx_section);
        addItemType(TYPE_SECTION, R.layout.item_main_section);
        addItemType(TYPE_BORROW, R.layout.item_main_borrow);
    }

    /**
     * Runs for every bind, including holders reused from an earlier row. That is why most
     * conditions below set a view for their negative outcome too, not only when it is shown.
     * Header rows are cast to ListHeader, level-0 rows to WzPlatformSummary and level-1 rows
     * directly to MainNormalSectionItem. The remaining types unwrap a ListContent.
     */
    @Override
    protected void convert(@NonNull final BaseViewHolder holder, MultiItemEntity listContent) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                // 标题
                ListHeader listHeader = (ListHeader) listContent;
                // In this library setGone(id, true) makes the view VISIBLE and false makes it
                // GONE, so each title and value pair is shown only when compareStrings finds the
                // value different from "0".
                if (headerMode == 2) {
                    holder.setText(R.id.tv_item_list_header_date, listHeader.getDate());
                    holder.setText(R.id.tv_item_list_header_first_title, "支出：");
                    holder.setText(R.id.tv_item_list_header_second_title, "收入：");
                    holder.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    holder.setText(R.id.tv_item_list_header_first, NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()));
                    holder.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                } else if (headerMode == 1) {
                    // 去掉年
                    holder.setText(R.id.tv_item_list_header_date, listHeader.getDate().substring(5));

                    // The principal text is firstValue, with the red packet added in brackets when
                    // it is non-empty and above zero. For example, first 100 and red packet 5 give
                    // the formatted 100 followed by "(红包:" and the formatted 5. The whole text,
                    // bracket included, becomes asterisks when showPrincipal is false.
                    String redpacketValue = NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue());
                    if (!TextUtils.isEmpty(listHeader.getRedpacketValue()) && BigDecimalUtils.compareStrings(listHeader.getRedpacketValue(), "0") > 0) {
                        redpacketValue += "(红包:" + NumberFormatUtil.formatCountWithUnit(listHeader.getRedpacketValue()) + ")";
                    }

                    holder.setText(R.id.tv_item_list_header_first_title, "本金：");
                    holder.setText(R.id.tv_item_list_header_second_title, "佣金：");
                    holder.setText(R.id.tv_item_list_header_first, (showPrincipal ? redpacketValue : "****"));
                    holder.setText(R.id.tv_item_list_header_second, (showCommission ? NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()) : "****"));

                    // Mode 3 removes each column only when its total is zero. Mode 1 always
                    // removes the commission pair, and mode 2 always removes the principal pair.
                    // Other modes keep whatever visibility the holder already had.
                    if (commissionMode == 3) {
                        holder.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                        holder.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                        holder.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                        holder.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    } else if (commissionMode == 1) {
                        holder.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                        holder.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                        holder.setGone(R.id.tv_item_list_header_second_title, false);
                        holder.setGone(R.id.tv_item_list_header_second, false);
                    } else if (commissionMode == 2) {
                        holder.setGone(R.id.tv_item_list_header_first_title, false);
                        holder.setGone(R.id.tv_item_list_header_first, false);
                        holder.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                        holder.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    }
                } else if (headerMode == 3) {
                    // Arrival totals use the same zero rule as headerMode 2 but are masked by
                    // showAmount instead of the commission flags.
                    holder.setText(R.id.tv_item_list_header_date, listHeader.getDate());
                    holder.setText(R.id.tv_item_list_header_first_title, "未到账：");
                    holder.setText(R.id.tv_item_list_header_second_title, "已到账：");
                    holder.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    holder.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    holder.setText(R.id.tv_item_list_header_first, (showAmount ? NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()) : "****"));
                    holder.setText(R.id.tv_item_list_header_second, (showAmount ? NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()) : "****"));
                }
                break;
            // A platform summary row, which expands to show its task records.
            case TYPE_WZ_LEVEL0: {
                // 网赚一级项
                WzPlatformSummary wzPlatformSummary = (WzPlatformSummary) listContent;
                holder.setText(R.id.tv_item_main_wz_level0_name, showPlatformName ? wzPlatformSummary.getName() : "****");
                // An imgCode of "bigCategory" swaps the image for a text label showing the
                // platform name. Any other non-empty code is looked up as a drawable by its
                // lowercase name, and getIdentifier returns 0 when no drawable has that name. An
                // empty code uses the bigcategory drawable.
                if (showCategoryIcons) {
                    if (!TextUtils.isEmpty(wzPlatformSummary.getImgCode())) {
                        if ("bigCategory".equals(wzPlatformSummary.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, true);
                            holder.setText(R.id.tv_item_main_wz_level0_icon, wzPlatformSummary.getName());
                        } else {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                            holder.setImageResource(R.id.iv_item_main_wz_level0_icon, activity.getResources().getIdentifier(wzPlatformSummary.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                        holder.setImageResource(R.id.iv_item_main_wz_level0_icon, R.drawable.bigcategory);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                }

                // Uses the same column rule as the header, with each value paired with its symbol
                // view so both appear or disappear together.
                if (commissionMode == 3) {
                    holder.setGone(R.id.tv_item_main_wz_level0_principal, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                } else if (commissionMode == 1) {
                    holder.setGone(R.id.tv_item_main_wz_level0_principal, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, false);
                } else if (commissionMode == 2) {
                    holder.setGone(R.id.tv_item_main_wz_level0_principal, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                }

                holder.setText(R.id.tv_item_main_wz_level0_principal,
                        showPrincipal ? NumberFormatUtil.formatCountWithUnit(wzPlatformSummary.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_wz_level0_commission,
                        showCommission ? NumberFormatUtil.formatCountWithUnit(wzPlatformSummary.getCommission()) : "****");

                // With exceptions, ex1 reads " 单，异常单 " and ex2 holds the exception count. For
                // example, count 5 with 2 exceptions renders "5 单，异常单 2" followed by ex3. Without
                // exceptions only " 单" follows the count.
                holder.setText(R.id.tv_item_main_wz_level0_count, String.valueOf(wzPlatformSummary.getCount()));
                if (wzPlatformSummary.getExceptionCount() != 0) {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单，异常单 ");
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex2, String.valueOf(wzPlatformSummary.getExceptionCount()));
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, true);
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单");
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, false);
                }

                // The arrow drawable follows the expansion state: icon_jtu when expanded, icon_jtd
                // when collapsed.
                holder.setImageResource(R.id.iv_item_main_wz_level0_arrow,
                        wzPlatformSummary.isExpanded() ? R.drawable.icon_jtu : R.drawable.icon_jtd);

                // Rebinding replaces the listener, so the closure always holds this row's summary
                // and holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding and collapsing
                        // earlier rows moves this one after it was bound. NO_POSITION means the
                        // row is no longer in the adapter.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // Any exception while toggling is caught and ignored, so a failed toggle
                        // leaves the list as far as it got.
                        try {
                            if (wzPlatformSummary.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                // 展开当前项前先收起其它已展开的项
                                IExpandable expandable = (IExpandable) getData().get(pos);
                                // Collapses every expanded parent, so at most one group stays
                                // open. The loop re-reads getData().size() on each pass because
                                // collapsing shrinks the list.
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    IExpandable parentItem = (IExpandable) getData().get(i);
                                    if (parentItem.isExpanded()) {
                                        collapse(i, false);
                                    }
                                }
                                expand(getData().indexOf(expandable) + getHeaderLayoutCount(), false);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            }

            // A task record under a platform summary. It has a swipe menu with a delete button and
            // a long-press settlement menu.
            case TYPE_WZ_LEVEL1: {
                // 网赚二级
                MainNormalSectionItem item = (MainNormalSectionItem) listContent;
                // Column visibility follows the same commissionMode rule as the summary row.
                // Principal is prefixed with "-" and commission with "+", and only the visible
                // columns get their text set here.
                if (commissionMode == 3) {
                    holder.setGone(R.id.ll_item_main_wz_principal, true);
                    holder.setGone(R.id.ll_item_main_wz_commission, true);
                    holder.setText(R.id.tv_item_main_brush_section_mat, (showPrincipal ? "-" + NumberFormatUtil.formatCountWithUnit(item.getPrincipal()) : "****"));
                    holder.setText(R.id.tv_item_main_brush_section_commission, (showCommission ? "+" + NumberFormatUtil.formatCountWithUnit(item.getTotalCommission()) : "****"));
                } else if (commissionMode == 1) {
                    holder.setGone(R.id.ll_item_main_wz_principal, true);
                    holder.setGone(R.id.ll_item_main_wz_commission, false);
                    holder.setText(R.id.tv_item_main_brush_section_mat, (showPrincipal ? "-" + NumberFormatUtil.formatCountWithUnit(item.getPrincipal()) : "****"));
                } else if (commissionMode == 2) {
                    holder.setGone(R.id.ll_item_main_wz_principal, false);
                    holder.setGone(R.id.ll_item_main_wz_commission, true);
                    holder.setText(R.id.tv_item_main_brush_section_commission, (showCommission ? "+" + NumberFormatUtil.formatCountWithUnit(item.getTotalCommission()) : "****"));
                }

                holder.setGone(R.id.iv_item_main_brush_section_mat, hideBrushIcons);
                holder.setGone(R.id.iv_item_main_brush_section_commission, hideBrushIcons);
                // setVisible(false) would keep the space as INVISIBLE, so the photo marker uses
                // setGone to remove it when there are no image URLs.
                if (!TextUtils.isEmpty(item.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }

                // Despite its name, this holds the row's title line, which is written to
                // tv_item_main_section_content below.
                String time = null;
                if (displayMode == 1) {
                    if (showTaskIcons) {
                        // The title is the task type name, plus " - " and the shop when a shop is
                        // set. For example, type name "A" and shop "B" give "A - B".
                        time = item.getTaskTypeName();
                        if (!TextUtils.isEmpty(item.getTaskShop())) {
                            time += " - " + item.getTaskShop();
                        }

                        if (!TextUtils.isEmpty(item.getTaskType())) {
                            holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            // Rows without a task type fall back to the qt drawable.
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                    } else {
                        // The platform name is masked unless showPlatformName is true. The shop is
                        // still appended in clear, so the title can read "**** - B".
                        String platformName = "****";
                        if (showPlatformName) {
                            platformName = item.getPlatformName();
                        }
                        if (!TextUtils.isEmpty(item.getTaskShop())) {
                            time = platformName + " - " + item.getTaskShop();
                        } else {
                            time = platformName;
                        }

                        if (showCategoryIcons) {
                            if (!TextUtils.isEmpty(item.getImgCode())) {
                                // "bigCategory" shows the unmasked platform name as a text icon,
                                // even when the title masks it.
                                if ("bigCategory".equals(item.getImgCode())) {
                                    holder.setGone(R.id.iv_item_main_section_icon, false);
                                    holder.setGone(R.id.tv_item_main_section_icon, true);
                                    holder.setText(R.id.tv_item_main_section_icon, item.getPlatformName());
                                } else {
                                    holder.setGone(R.id.iv_item_main_section_icon, true);
                                    holder.setGone(R.id.tv_item_main_section_icon, false);
                                    holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                                }
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                            }
                            // The corner badge is chosen from the task type. Unknown or null types
                            // get the TB badge from getPlatformBadgeRes.
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                            holder.setImageResource(R.id.iv_item_main_section_icon_badge, getPlatformBadgeRes(item.getTaskType()));
                        } else {
                            if (!TextUtils.isEmpty(item.getTaskType())) {
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                            } else {
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                            }

                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                        }
                    }
                } else if (displayMode == 2 || displayMode == 3) {
                    String platformName = "****";
                    if (showPlatformName) {
                        platformName = item.getPlatformName();
                    }
                    if (!TextUtils.isEmpty(item.getTaskShop())) {
                        time = platformName + " - " + item.getTaskShop();
                    } else {
                        time = platformName;
                    }

                    if (showCategoryIcons) {
                        if (!TextUtils.isEmpty(item.getImgCode())) {
                            if ("bigCategory".equals(item.getImgCode())) {
                                holder.setGone(R.id.iv_item_main_section_icon, false);
                                holder.setGone(R.id.tv_item_main_section_icon, true);
                                holder.setText(R.id.tv_item_main_section_icon, item.getPlatformName());
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                            }
                        } else {
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                        }
                        holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                        holder.setImageResource(R.id.iv_item_main_section_icon_badge, getPlatformBadgeRes(item.getTaskType()));
                    } else {
                        if (!TextUtils.isEmpty(item.getImgCode())) {
                            holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }

                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                    }
                }
                // Stays null when displayMode is not 1, 2 or 3.
                holder.setText(R.id.tv_item_main_section_content, time);

                // The subtitle is the time in HH:mm. It is followed by the first of these that
                // applies: the cashbook name (when enabled), a non-empty remark, or a non-empty
                // task account code.
                String remark = TimeUtils.millis2String(item.getEventDate(), "HH:mm");
                if (showCashbookName) {
                    remark += "  " + item.getCashbookName();
                } else if (!TextUtils.isEmpty(item.getRemark())) {
                    remark += "  备注：" + item.getRemark();
                } else if (!TextUtils.isEmpty(item.getTaskAccountCode())) {
                    remark += "  账号：" + item.getTaskAccountCode();
                }
                holder.setText(R.id.tv_item_main_section_time, remark);

                // icon_whk marks a value that is not yet repaid (flag 0), and icon_yhk marks a
                // repaid one. These are the same flags that the long-press menu toggles.
                if (item.getIsClearPrincipal() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
                }
                if (item.getIsClearCommission() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
                }

                // A null payment method removes the label. Value 1 shows "商返" and any other value
                // shows "平返".
                if (item.getPaymentMethod() != null) {
                    holder.setGone(R.id.tv_item_main_section_pay_method, true);
                    if (item.getPaymentMethod() == 1) {
                        holder.setText(R.id.tv_item_main_section_pay_method, "商返");
                    } else {
                        holder.setText(R.id.tv_item_main_section_pay_method, "平返");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_pay_method, false);
                }

                if (TextUtils.isEmpty(item.getRebate()) || TextUtils.isEmpty(item.getRebate())) {
                    if (!TextUtils.isEmpty(item.getRebate())) {
                        // "返利"
                        if (BigDecimalUtils.compareStrings(item.getRebate(), "0") > 0) {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                            holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                        } else {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                        }
                    } else if (!TextUtils.isEmpty(item.getRedPacket())) {
                        // "红包"
                        if (BigDecimalUtils.compareStrings(item.getRedPacket(), "0") > 0) {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                            holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                        } else {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else { // "返利和红包"
                    // Reached when rebate is non-empty. The badge depends on which amounts exceed
                    // zero: both use fanlibiiaoqian1, rebate alone uses fanlibiiaoqian2, red
                    // packet alone uses fanlibiiaoqian3, and neither removes the badge.
                    if (BigDecimalUtils.compareStrings(item.getRebate(), "0") > 0 && BigDecimalUtils.compareStrings(item.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian1);
                    } else if (BigDecimalUtils.compareStrings(item.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else if (BigDecimalUtils.compareStrings(item.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                }

                // A null received state removes the label. Value 1 shows "已收" and any other value
                // shows "未收".
                if (item.getReceived() != null) {
                    holder.setGone(R.id.tv_item_main_section_received, true);
                    if (item.getReceived() == 1) {
                        holder.setText(R.id.tv_item_main_section_received, "已收");
                    } else {
                        holder.setText(R.id.tv_item_main_section_received, "未收");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_received, false);
                }

                // Only isDoubt equal to 1 shows the exception label.
                if (item.getIsDoubt() == 1) {
                    holder.setGone(R.id.tv_item_main_section_exception, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_exception, false);
                }

                // The null check is needed because taskClass is a boxed Integer and comparing a
                // null with 1 would throw on unboxing.
                if (item.getTaskClass() != null && item.getTaskClass() == 1) {
                    holder.setGone(R.id.tv_item_main_section_return, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_return, false);
                }

                // The sync marker appears only for isSyncTask 1. Null and other values remove it.
                if (item.getIsSyncTask() != null) {
                    if (item.getIsSyncTask() == 1) {
                        holder.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }

                // A tap opens the task editor and a long press opens the settlement menu. The
                // swipe button deletes using operation 1.
                holder.getView(R.id.content).setOnClickListener(v -> openBrushEdit(item, holder, v));
                holder.getView(R.id.content).setOnLongClickListener(v -> onBrushLongClick(holder, item, v));
                holder.getView(R.id.right).setOnClickListener(v -> onSwipeFirstAction(holder, item, v));
                break;
            }

            // A withdrawal record. A tap opens its editor, a long press toggles arrival status and
            // the swipe button deletes using operation 3.
            case TYPE_TX_SECTION: {
                // 提现布局
                MainNormalSectionItem item = ((ListContent) listContent).getItem();
                if (showCategoryIcons) {
                    if (!TextUtils.isEmpty(item.getImgCode())) {
                        if ("bigCategory".equals(item.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                            holder.setText(R.id.tv_item_main_tx_section_icon, item.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                            holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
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

                // Read from the cache on every bind instead of from a field, so this flag takes
                // effect without update().
                boolean isTxPlatformShow = CashbookUserCache.getInstance().isTxPlatformShow();
                String platformName = "****";
                if (isTxPlatformShow) {
                    platformName = item.getPlatformName();
                }

                // The title is the platform name, plus " - " and the platform account when an
                // account is set. For example, "P" with account "A" gives "P - A", or "**** - A"
                // when the name is masked.
                String txInfo = platformName;
                if (!TextUtils.isEmpty(item.getPlatformAccountCode())) {
                    txInfo = platformName + " - " + item.getPlatformAccountCode();
                }
                holder.setText(R.id.tv_item_main_tx_section_name, txInfo);

                // Type 2 is principal and 3 is commission, and any other non-null value is shown
                // as both. Null hides the tag with INVISIBLE, so the tag keeps its space.
                if (item.getWithdrawType() != null) {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, true);
                    if (item.getWithdrawType() == 2) { // 本金
                        holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                    } else if (item.getWithdrawType() == 3) { // 佣金
                        holder.setText(R.id.tv_item_main_tx_section_type, "佣金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
                    } else { // 本佣
                        holder.setText(R.id.tv_item_main_tx_section_type, "本佣");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                    }
                } else {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, false);
                }

                // Status 1 is the not-arrived state: the status menu offers "状态修改为已到账" for it. It
                // gets icon_whk, and every other status gets icon_yhk.
                if (item.getStatus() == 1) {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_yhk);
                }

                // 钱数
                holder.setText(R.id.tv_item_main_tx_section_amount,
                        (showAmount ? NumberFormatUtil.formatCountWithUnit(item.getAmount()) : "****"));
                // The subtitle is the HH:mm time, plus the remark when one is set. Unlike task
                // rows, the cashbook name is never shown here.
                String remark = TimeUtils.millis2String(item.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(item.getRemark())) {
                    remark += "  备注：" + item.getRemark();
                }
                holder.setText(R.id.tv_item_main_tx_section_time, remark);

                // 银行
                if (!TextUtils.isEmpty(item.getAssetAccountName())) {
                    // The else branch clears the text so a reused holder does not keep the
                    // previous row's account.
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + item.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }

                // The swipe button deletes with operation 3, which calls the withdrawal delete
                // endpoint.
                holder.getView(R.id.content).setOnClickListener(v -> openTxEdit(item, v));
                holder.getView(R.id.content).setOnLongClickListener(v -> onTxLongClick(holder, item, v));
                holder.getView(R.id.right).setOnClickListener(v -> onTxSwipeAction(holder, item, v));
                break;
            }

            // A loan record. Its sign and wording depend on the four DEBIT category codes.
            case TYPE_BORROW: {
                // 借款布局
                MainNormalSectionItem item = ((ListContent) listContent).getItem();

                // 图标处理
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    // Here "bigCategory" removes the icon entirely, with no text label as the
                    // other row types use.
                    if ("bigCategory".equals(item.getImgCode())) {
                        holder.setGone(R.id.iv_icon, false);
                    } else {
                        holder.setGone(R.id.iv_icon, true);

                        holder.setImageResource(R.id.iv_icon, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_icon, true);
                    holder.setImageResource(R.id.iv_icon, R.drawable.bigcategory);
                }

                // 是否有图片
                if (!TextUtils.isEmpty(item.getImgUrls())) {
                    holder.setVisible(R.id.iv_photo, true);
                } else {
                    holder.setGone(R.id.iv_photo, false);
                }

                // DEBITIN_INCOME and DEBITIN_RECEIVER count as money in, shown with "+" and "收".
                // Every other code, including unknown ones, is shown as money out with "-" and
                // "支".
                if ("DEBITIN_INCOME".equals(item.getCategoryCode()) || "DEBITIN_RECEIVER".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_amount, "+" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                    holder.setText(R.id.tv_amount_sign, "收");
                    holder.setTextColor(R.id.tv_amount_sign, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_amount_sign, R.drawable.bg_circle_primary);
                } else {
                    holder.setText(R.id.tv_amount, "-" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                    holder.setText(R.id.tv_amount_sign, "支");
                    holder.setTextColor(R.id.tv_amount_sign, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_amount_sign, R.drawable.bg_circle_ff6632);
                }

                // Repayment and receipt records show no settled amount. Borrowing in shows how
                // much has been repaid and lending out shows how much has been received. Codes not
                // listed here leave the text as it was.
                if ("DEBITOUT_REFUND".equals(item.getCategoryCode()) || "DEBITIN_RECEIVER".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_received, "");
                } else if ("DEBITIN_INCOME".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_received, "已还：" + NumberFormatUtil.formatCountWithUnit(item.getDebitAmount()));
                } else if ("DEBITOUT_PAY".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_received, "已收：" + NumberFormatUtil.formatCountWithUnit(item.getDebitAmount()));
                }

                // 标题
                holder.setText(R.id.tv_name, item.getCategoryCodeName());
                // 日期
                String date = TimeUtils.millis2String(item.getEventDate(), "HH:mm") + "  ";
                // The second line is the HH:mm time and two spaces, then a phrase naming the
                // counterparty. For example, a DEBITOUT_PAY to X reads "HH:mm  借出给X".
                if ("DEBITOUT_REFUND".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_date, date + "还款给" + item.getDebitName());
                } else if ("DEBITIN_RECEIVER".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_date, date + "向" + item.getDebitName() + "收款");
                } else if ("DEBITIN_INCOME".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_date, date + "向" + item.getDebitName() + "借入");
                } else if ("DEBITOUT_PAY".equals(item.getCategoryCode())) {
                    holder.setText(R.id.tv_date, date + "借出给" + item.getDebitName());
                }

                // 点击
                holder.getView(R.id.content).setOnClickListener(v -> openDebitOrBorrowEdit(item, v));
                // 删除
                holder.getView(R.id.right).setOnClickListener(v -> onSwipeDelete(holder, item, v));
                break;
            }

            // An ordinary income or expense record. A tap opens the general editor and the swipe
            // button deletes using operation 2.
            case TYPE_SECTION: {
                // 正常布局
                MainNormalSectionItem item = ((ListContent) listContent).getItem();
                // Always shown, with INVISIBLE never used here, so the amount column is present in
                // every bind.
                holder.setVisible(R.id.ll_item_main_section_right, true);

                if (!TextUtils.isEmpty(item.getImgCode())) {
                    // "bigCategory" shows the category name as a text icon; for other rows of this
                    // type the label text is the platform name.
                    if ("bigCategory".equals(item.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_section_icon, false);
                        holder.setGone(R.id.tv_item_main_section_icon, true);
                        holder.setText(R.id.tv_item_main_section_icon, item.getCategoryCodeName());
                    } else {
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_icon, true);
                    holder.setGone(R.id.tv_item_main_section_icon, false);
                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                }

                // The recurrence marker shows when source is 2 or isCycle is 1.
                if (item.getSource() == 2 || item.getIsCycle() == 1) {
                    holder.setVisible(R.id.iv_item_main_section_cycle, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_cycle, false);
                }

                if (!TextUtils.isEmpty(item.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }
                // 标题
                holder.setText(R.id.tv_item_main_section_content, item.getCategoryCodeName());
                // 时间
                String remark = TimeUtils.millis2String(item.getEventDate(), "HH:mm");
                if (showCashbookName) {
                    remark += "  " + item.getCashbookName();
                } else if (!TextUtils.isEmpty(item.getRemark())) {
                    remark += "  备注：" + item.getRemark();
                }
                holder.setText(R.id.tv_item_main_section_time, remark);

                // 钱数
                if ("pay".equals(item.getCategoryType())) {
                    // Only categoryType "pay" is an expense. Any other value, including null,
                    // renders as income with "+" and "收".
                    holder.setText(R.id.tv_item_main_section_money_sign, "支");
                    holder.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_ff6632);

                    holder.setText(R.id.tv_item_main_section_money, "-" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                } else {
                    holder.setText(R.id.tv_item_main_section_money_sign, "收");
                    holder.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_2994fd);

                    holder.setText(R.id.tv_item_main_section_money, "+" + NumberFormatUtil.formatCountWithUnit(item.getAmount()));
                }

                // 成员显示
                holder.setVisible(R.id.mc_item_main_section_member, true);
                // The member widget gets the record's member list, or "SELF" when there is none.
                MemberCountView memberCountView = holder.getView(R.id.mc_item_main_section_member);
                if (item.getMemberInfoList() != null) {
                    memberCountView.setItemCount(item.getMemberInfoList());
                } else {
                    memberCountView.setItemCount("SELF");
                }

                // 异常
                holder.setGone(R.id.tv_item_main_section_exception, false);

                // 同步
                if (item.getIsSyncTask() != null) {
                    if (item.getIsSyncTask() == 1) {
                        holder.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }

                // 点击
                holder.getView(R.id.content).setOnClickListener(v -> openEditRecord(item, v));
                // 删除
                holder.getView(R.id.right).setOnClickListener(v -> onSwipeSecondAction(holder, item, v));
                break;
            }
        }
    }

    /**
     * Maps a task-type code to its corner badge drawable. equals is called on the literal, so a
     * null taskType is handled and falls through to the default.
     */
    private int getPlatformBadgeRes(String taskType) {
        if ("TB".equals(taskType)) {
            return R.drawable.jiaobiao_tb;
        }
        if ("PDD".equals(taskType)) {
            return R.drawable.jiaobiao_pdd;
        }
        if ("JD".equals(taskType)) {
            return R.drawable.jiaobiao_jd;
        }
        if ("ALBB".equals(taskType)) {
            return R.drawable.jiaobiao_albb;
        }
        if ("DY".equals(taskType)) {
            return R.drawable.jiaobiao_dy;
        }
        if ("MT".equals(taskType)) {
            return R.drawable.jiaobiao_mt;
        }
        if ("ELM".equals(taskType)) {
            return R.drawable.jiaobiao_elm;
        }
        if ("QT".equals(taskType)) {
            return R.drawable.jiaobiao_qt;
        }
        if ("TT".equals(taskType)) {
            return R.drawable.jiaobiao_tt;
        }
        if ("SNYG".equals(taskType)) {
            return R.drawable.jiaobiao_snyg;
        }
        if ("WPH".equals(taskType)) {
            return R.drawable.jiaobiao_wph;
        }
        // Unknown or null codes get the TB badge, so the badge view always receives a real
        // drawable.
        return R.drawable.jiaobiao_tb;
    }

    /**
     * Parent position stored by the last tap or long press on a task row, or 0 if that lookup
     * failed.
     */
    public int getSavedParentPosition() {
        return savedParentPosition;
    }

    /// 刷帐设置对话框
    private void showClearPopup(MyActivity activity, final MainNormalSectionItem item, View view) {
        // Two entries are always added, principal first and commission second.
        // onClearPopupItemClick depends on this order: position 0 toggles principal and position 1
        // toggles commission. Each label names the opposite of the current flag.
        List<String> clearCommandList = new ArrayList<>();
        if (item.getIsClearPrincipal() == 1) {
            clearCommandList.add("本金修改为未还款");
        } else {
            clearCommandList.add("本金修改为已还款");
        }
        if (item.getIsClearCommission() == 1) {
            clearCommandList.add("佣金修改为未还款");
        } else {
            clearCommandList.add("佣金修改为已还款");
        }
        final ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, clearCommandList));
        // The popup is half as wide as the row it is anchored to.
        listPopupWindow.setWidth(view.getWidth() / 2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        // Modal, so a touch outside dismisses it and is not passed to the list beneath.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent1, view1, position, id) -> {
            onClearPopupItemClick(item, activity, listPopupWindow, parent1, view1, position, id);
        });
        listPopupWindow.show();
    }

    /**
     * Offers a single entry whose label is the opposite of the current arrival status.
     * onStatusPopupItemClick acts only on position 0.
     */
    private void showStatusPopup(MyActivity activity, final MainNormalSectionItem item, View view) {
        List<String> clearCommandList = new ArrayList<>();
        if (item.getStatus() == 1) {
            clearCommandList.add("状态修改为已到账");
        } else {
            clearCommandList.add("状态修改为未到账");
        }

        final ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
        listPopupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, clearCommandList));
        listPopupWindow.setWidth(view.getWidth() / 2);
        listPopupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener((parent1, view1, position, id) -> {
            onStatusPopupItemClick(item, activity, listPopupWindow, parent1, view1, position, id);
        });
        listPopupWindow.show();
    }

    /**
     * Closes the swipe menu before deleting, so a reused row does not stay open.
     */
    private void onTxSwipeAction(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.es);
        swipeMenuLayout.closeMenu();
        applyRecordAction(activity, item, 3);
    }

    /**
     * Deletes a record by operation code: 1 for a task record, 2 for an ordinary record, 3 for a
     * withdrawal and 4 for a loan. The server is used only when a network is connected and the
     * user is logged in; otherwise only local data changes. Each shown branch hides the dialog
     * that is opened first.
     */
    private void applyRecordAction(MyActivity activity, MainNormalSectionItem item, int operation) {
        activity.showDialog();

        // 网络可用且已登录
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            switch (operation) {
                case 1:
                    RecordRequests.deleteRecord(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The record is marked as synced before RecordDbHelper deletes it
                            // locally with the same operation code.
                            item.setIsSync(1);
                            // 更新本地
                            RecordDbHelper.deleteRecord(item, 1);

                            // Listeners use the yyyyMMdd day key and platform code to refresh the
                            // affected list; this adapter never removes the row itself.
                            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
                case 2:
                    RecordRequests.deleteCashRecord(item.getId(), "123").as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long data) {
                            item.setIsSync(1);
                            RecordDbHelper.deleteRecord(item, 2);
                            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
                case 3:
                    AssetSettingModel.deleteWithdraw(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            item.setIsSync(1);
                            RecordDbHelper.deleteRecord(item, 3);
                            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
                // Loan deletion online only posts the update event. It makes no RecordDbHelper
                // call, unlike operations 1 to 3.
                case 4:
                    // 删除借款
                    DebitModel.deleteDebit(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            // 通知更新布局
                            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            activity.toast(message);
                            activity.hideDialog();
                        }
                    });
                    break;
            }
        } else {
            // 离线或未登录时只更新本地数据
            item.setIsSync(0);
            // Records that were never uploaded (no server id), or any record while logged out, are
            // removed by their local table id. Otherwise deleteRecord gets the operation code with
            // the record marked unsynced.
            if (!CashbookUserCache.getInstance().hasLogin() || item.getId() == null) {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            } else {
                RecordDbHelper.deleteRecord(item, operation);
            }

            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));

            activity.hideDialog();
        }
    }

    /**
     * Toggles status between 1 and 2, then saves. Any status other than 1 becomes 1. A position
     * outside the switch still saves the record unchanged.
     */
    private void onStatusPopupItemClick(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (item.getStatus() == 1) {
                    item.setStatus(2);
                } else {
                    item.setStatus(1);
                }
                break;
        }

        // 保存本地
        saveCashRecord(activity, item);
        // The popup is dismissed only after the save has been started, not after the request
        // finishes.
        listPopupWindow.dismiss();
    }

    /**
     * Toggles the principal or commission repaid flag between 0 and 1, matching the order of the
     * entries built in showClearPopup, then saves through saveRecord.
     */
    private void onClearPopupItemClick(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (item.getIsClearPrincipal() == 0) {
                    item.setIsClearPrincipal(1);
                } else {
                    item.setIsClearPrincipal(0);
                }
                break;
            case 1:
                if (item.getIsClearCommission() == 0) {
                    item.setIsClearCommission(1);
                } else {
                    item.setIsClearCommission(0);
                }
                break;
        }

        // 保存本地
        saveRecord(activity, item);
        listPopupWindow.dismiss();
    }

    /**
     * 保存网赚记录
     */
    private void saveRecord(MyActivity activity, MainNormalSectionItem item) {
        // isSelf is set before any branch. When online and logged in, a record with no server id
        // only gets a toast and is neither sent nor stored, so the flag change made by the popup
        // is kept only in memory.
        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            // On success the local copy is updated as synced and an event is posted. On failure
            // only a toast is shown, the local database is unchanged and no event is sent.
            RecordRequests.updateTaskRecordStatus(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    item.setIsSync(1);
                    RecordDbHelper.updateRecord(item);
                    EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                }

                @Override
                public void onFailure(String message) {
                    activity.toast(message);
                }
            });
        } else {
            // Offline or logged out, the record is saved unsynced. It goes through updateRecord
            // when logged in and through updateRecordTableId otherwise.
            item.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.updateRecord(item);
            } else {
                RecordDbHelper.updateRecordTableId(item);
            }
            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
        }
    }

    /**
     * 保存提现记录
     */
    private void saveCashRecord(MyActivity activity, MainNormalSectionItem item) {
        // Marks the record as a withdrawal (recordType 3) and self-owned before saving. The
        // null-id guard below works the same way as in saveRecord.
        item.setRecordType(3);
        item.setIsSelf(1);
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                return;
            }
            AssetSettingModel.updateWithdrawStatus(item).as(RxLifecycleUtils.bindUntilDestroy(activity)).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                @Override
                public void onSuccess(MainNormalSectionItem data) {
                    item.setIsSync(1);
                    // On success the record takes the logged-in user's id before syncRecordTableId
                    // stores it, so the local row is tied to that user.
                    item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                    RecordDbHelper.syncRecordTableId(item);
                    EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                }

                @Override
                public void onFailure(String message) {
                    activity.toast(message);
                }
            });
        } else {
            // Offline, the user id is filled only when logged in. Logged-out saves go through
            // updateRecordTableId without a user.
            if (CashbookUserCache.getInstance().hasLogin()) {
                item.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.syncRecordTableId(item);
            } else {
                RecordDbHelper.updateRecordTableId(item);
            }
            EventBus.getDefault().post(new RecordUpdateEvent(item, TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
        }
    }

    /**
     * Together with onViewAttachedToWindow, lets FullSpanUtil make type 0 header rows span the
     * full width of a grid or staggered layout.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 0);
    }

    /**
     * Re-reads every cached display switch except showCashbookName and headerMode, which come only
     * from the constructor. notifyDataSetChanged then rebinds every visible row with the new
     * values.
     */
    public void update() {
        showCategoryIcons = CashbookUserCache.getInstance().isPlatformIconShow();
        displayMode = CashbookUserCache.getInstance().getWzShowMode();
        showTaskIcons = CashbookUserCache.getInstance().isWzPlatformSummary();
        commissionMode = CashbookUserCache.getInstance().getSummaryContentMode();
        showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
        showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();
        hideBrushIcons = CashbookUserCache.getInstance().isWzStatusShow();
        showPlatformName = CashbookUserCache.getInstance().isWzPlatformShow();
        showAmount = CashbookUserCache.getInstance().isTxAmountShow();

        notifyDataSetChanged();
    }

    /**
     * Applies the full-span layout to each header holder as it is attached; this is needed for
     * staggered grid layouts.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 0);
    }

    /**
     * Closes the swipe menu and deletes an ordinary record with operation 2.
     */
    private void onSwipeSecondAction(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.es);
        swipeMenuLayout.closeMenu();
        applyRecordAction(activity, item, 2);
    }

    /**
     * Opens the general editor with the record passed as the "data" extra.
     */
    private void openEditRecord(MainNormalSectionItem item, View view) {
        Intent intent = new Intent(activity, KeepAccountEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }

    /**
     * Closes the swipe menu and deletes a task record with operation 1.
     */
    private void onSwipeFirstAction(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.es);
        swipeMenuLayout.closeMenu();
        applyRecordAction(activity, item, 1);
    }

    /**
     * Logs an analytics event on every long press. The settlement menu opens only while the swipe
     * menu is closed. Returning true consumes the long press, so no tap follows it.
     */
    private boolean onBrushLongClick(BaseViewHolder holder, MainNormalSectionItem item, View v) {
        UmengAnalytics.onEvent(activity, "10008");
        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.es);
        if (!swipeMenuLayout.isMenuOpen()) {
            // 记录所在父项的位置
            try {
                // The parent position is saved before the popup opens, so the host knows which
                // group to restore after the update event.
                savedParentPosition = getParentPositionInAll(holder.getAdapterPosition());
            } catch (Exception e) {
                savedParentPosition = 0;
            }
            showClearPopup(activity, item, holder.itemView);
        }
        return true;
    }

    /**
     * 删除借款
     */
    private void onSwipeDelete(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        // Closes the swipe menu and deletes a loan with operation 4.
        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.es);
        swipeMenuLayout.closeMenu();
        applyRecordAction(activity, item, 4);
    }

    private void openDebitOrBorrowEdit(MainNormalSectionItem billsSection, View view) {
        Intent intent;
        // Borrowing-in and lending-out records open the debit list by the record's server id.
        // Repayment, receipt and any other code open the borrow editor with the whole record.
        if ("DEBITIN_INCOME".equals(billsSection.getCategoryCode())
                || "DEBITOUT_PAY".equals(billsSection.getCategoryCode())
        ) {
            intent = new Intent(activity, DebitListActivity.class);
            intent.putExtra("cashRecordId", billsSection.getId());
        } else {
            intent = new Intent(activity, KeepAccountBorrowEditActivity.class);
            intent.putExtra("data", billsSection);
        }
        activity.startActivity(intent);
    }

    /**
     * 点击事件
     */
    private void openBrushEdit(MainNormalSectionItem item, BaseViewHolder holder, View v) {
        // The editor starts first, then the parent group's position is stored. A failed lookup
        // falls back to 0.
        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);

        // 记录所在父项的位置
        try {
            savedParentPosition = getParentPositionInAll(holder.getAdapterPosition());
        } catch (Exception e) {
            savedParentPosition = 0;
        }
    }

    /**
     * The arrival-status menu opens only while the swipe menu is closed. The analytics event is
     * logged only in that case, and the long press is always consumed.
     */
    private boolean onTxLongClick(BaseViewHolder holder, MainNormalSectionItem item, View v) {
        EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.es);
        if (!swipeMenuLayout.isMenuOpen()) {
            UmengAnalytics.onEvent(activity, "10009");
            showStatusPopup(activity, item, holder.itemView);
        }
        return true;
    }

    /**
     * Opens the withdrawal editor with the record passed as the "data" extra.
     */
    private void openTxEdit(MainNormalSectionItem item, View v) {
        Intent txIntent = new Intent(activity, KeepAccountTxEditActivity.class);
        txIntent.putExtra("data", item);
        activity.startActivity(txIntent);
    }
}
