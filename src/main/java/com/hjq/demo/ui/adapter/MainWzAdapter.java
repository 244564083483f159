/*
 * Binds a grouped list of task records to a RecyclerView as three kinds of row: date header rows,
 * collapsible platform summary rows and individual record rows, each with its own layout. Which
 * amounts, names, icons and badges appear comes from display settings that are cached from
 * CashbookUserCache in fields and re-read only by update(). Tapping a platform row collapses the
 * expanded groups and expands the tapped one. Tapping a record opens the editor activity with
 * every record id and the tapped index, a long press opens a popup that flips the principal or
 * commission repayment flag, and the swipe menu's right button removes the record. Both changes go
 * to the server when online and logged in, otherwise straight to the local database, and a server
 * success or local write ends by posting RecordUpdateEvent so the list can reload.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.WzPlatformSummary;
import com.hjq.demo.helper.NumberFormatUtil;
import com.hjq.demo.helper.BigDecimalUtils;
import com.hjq.demo.helper.RecordDbHelper;
import com.hjq.demo.model.api.RecordRequests;
import com.hjq.demo.model.callback.ApiSingleObserver;
import com.hjq.demo.model.rx.RxLifecycleUtils;
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.activity.KeepAccountBrushEditNextActivity;
import com.hjq.demo.widget.swipe.EasySwipeMenuLayout;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainWzAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private MyActivity activity;
    /**
     * The eight display settings below are read once when the adapter is built; later changes to
     * CashbookUserCache have no effect until update() re-reads them and rebinds every row.
     * displayMode picks how a record row is labelled: 1 is handled with or without the task-type
     * label, 2 and 3 share one branch.
     */
    private int displayMode = CashbookUserCache.getInstance().getWzShowMode();
    private boolean useTaskTypeLabel = CashbookUserCache.getInstance().isWzPlatformSummary();
    /**
     * Amount mode, per the inline comments in convert: 1 shows principal only, 2 commission only,
     * 3 both. Headers, platform rows and record rows each switch on it separately.
     */
    private int amountDisplayMode = CashbookUserCache.getInstance().getSummaryContentMode();
    /**
     * When this or showPrincipal is false, the matching amount text is replaced by four asterisks
     * in every row type, though the view may still be shown.
     */
    private boolean showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
    private boolean showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();
    /**
     * Controls only the two repayment-status icons on record rows.
     */
    private boolean showIcons = CashbookUserCache.getInstance().isWzStatusShow();
    private boolean showPlatformName = CashbookUserCache.getInstance().isWzPlatformShow();
    /**
     * When true, platform and record rows show a platform image or text label, and record rows
     * also get a corner badge from getPlatformBadge.
     */
    private boolean showBadge = CashbookUserCache.getInstance().isPlatformIconShow();
    /**
     * Values that each list entity's getItemType must return; the constructor maps each one to a
     * layout and convert switches on them.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PLATFORM = 1;
    public static final int TYPE_ITEM = 2;
    /**
     * The same list handed to the base adapter; openEditor walks it to collect the ids passed to
     * the editor screen.
     */
    private List<MultiItemEntity> items;
    /**
     * Position of the parent group of the last record opened or long-pressed, written by
     * openEditor and onContentLongClick and read by the host through getParentPosition.
     */
    private int parentPosition;
    /**
     * When true, the second line of a record row shows the cashbook name instead of the remark or
     * account code.
     */
    private boolean showCashbookName;

    public MainWzAdapter(MyActivity activity, List<MultiItemEntity> data, boolean showCashbookName) {
        super(data);
        this.items = data;
        this.activity = activity;
        this.showCashbookName = showCashbookName;
        // An entity whose type has no registered layout here cannot be bound, so a new row kind
        // needs both a constant and an addItemType call.
        addItemType(TYPE_HEADER, R.layout.item_main_wz_level_header);
        addItemType(TYPE_PLATFORM, R.layout.item_main_wz_level0);
        addItemType(TYPE_ITEM, R.layout.item_main_wz_level1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        // In this base holder, setGone(id, true) makes a view visible and setGone(id, false) sets
        // it to GONE; setVisible(id, false) only makes it INVISIBLE and keeps its space. View
        // types other than the three constants bind nothing.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ListHeader listHeader = (ListHeader) item;
                holder.setText(R.id.tv_item_main_section_header_time,
                        listHeader.getDate().substring(5));
                String zjtj = NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue());
                // The principal text gets the red-packet amount appended in parentheses only when
                // the red-packet value is non-empty and compares above "0"; otherwise it is the
                // formatted first value alone.
                if (!TextUtils.isEmpty(listHeader.getRedpacketValue()) &&
                        BigDecimalUtils.compareStrings(listHeader.getRedpacketValue(), "0") > 0) {
                    zjtj += "(红包:" +
                            NumberFormatUtil.formatCountWithUnit(listHeader.getRedpacketValue()) + ")";
                }

                // For a mode value other than 1, 2 or 3 no case runs, so a recycled header keeps
                // the visibility and text from its previous binding.
                switch (amountDisplayMode) {
                    case 3:
                        // In mode 3 each title/value pair is shown only when its value is
                        // non-zero. For example secondValue "0" and firstValue "50" hide the
                        // commission pair and show the principal pair.
                        holder.setGone(R.id.tv_item_main_section_header_commission_title,
                                BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0 ? false : true);
                        holder.setGone(R.id.tv_item_main_section_header_commission,
                                BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0 ? false : true);
                        // The text is set even when the pair is hidden, so it is already correct
                        // if visibility changes on a later bind.
                        holder.setText(R.id.tv_item_main_section_header_commission, showCommission ?
                                NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()) : "****");

                        holder.setGone(R.id.tv_item_main_section_header_principal_title,
                                BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0 ? false : true);
                        holder.setGone(R.id.tv_item_main_section_header_principal,
                                BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0 ? false : true);
                        holder.setText(R.id.tv_item_main_section_header_principal, showPrincipal ?
                                zjtj : "****");
                        break;
                    case 2://佣金
                        holder.setGone(R.id.tv_item_main_section_header_commission_title,
                                BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0 ? false : true);
                        holder.setGone(R.id.tv_item_main_section_header_commission,
                                BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0 ? false : true);
                        holder.setText(R.id.tv_item_main_section_header_commission, showCommission ?
                                NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()) : "****");

                        // Commission-only mode hides the principal pair whatever its value, while
                        // the commission pair still follows the non-zero check.
                        holder.setGone(R.id.tv_item_main_section_header_principal_title, false);
                        holder.setGone(R.id.tv_item_main_section_header_principal, false);
                        holder.setText(R.id.tv_item_main_section_header_principal, showPrincipal ?
                                zjtj : "****");
                        break;
                    case 1://本金
                        // Principal-only mode hides the commission pair unconditionally; the
                        // principal pair is shown only when the first value is non-zero.
                        holder.setGone(R.id.tv_item_main_section_header_commission_title, false);
                        holder.setGone(R.id.tv_item_main_section_header_commission, false);
                        holder.setText(R.id.tv_item_main_section_header_commission, showCommission ?
                                NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()) : "****");

                        holder.setGone(R.id.tv_item_main_section_header_principal_title,
                                BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0 ? false : true);
                        holder.setGone(R.id.tv_item_main_section_header_principal,
                                BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0 ? false : true);
                        holder.setText(R.id.tv_item_main_section_header_principal, showPrincipal ?
                                zjtj : "****");
                        break;
                }
                break;
            case TYPE_PLATFORM:
                WzPlatformSummary summary = (WzPlatformSummary) item;
                // The group name is masked with the same setting that masks platform names on
                // record rows.
                holder.setText(R.id.tv_item_main_wz_level0_name, showPlatformName ? summary.getName() : "****");
                // Badge display has three outcomes: the code "bigCategory" shows a text label with
                // the group name, any other non-empty code shows the drawable of that name, and an
                // empty code shows the bigcategory drawable.
                if (showBadge) {
                    if (!TextUtils.isEmpty(summary.getImgCode())) {
                        if ("bigCategory".equals(summary.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, true);
                            holder.setText(R.id.tv_item_main_wz_level0_icon, summary.getName());
                        } else {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                            holder.setImageResource(R.id.iv_item_main_wz_level0_icon,
                                    activity.getResources().getIdentifier(summary.getImgCode().toLowerCase(),
                                            "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                        holder.setImageResource(R.id.iv_item_main_wz_level0_icon, R.drawable.bigcategory);
                    }
                } else {
                    // With badges off both the image and the text label are removed from layout.
                    holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                }

                // Unlike the header, platform rows apply no zero check: mode 3 shows both amounts,
                // mode 1 only principal, mode 2 only commission. Another value changes nothing,
                // leaving a recycled view as it was.
                switch (amountDisplayMode) {
                    case 3:
                        holder.setGone(R.id.tv_item_main_wz_level0_principal, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_commission, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                        break;
                    case 1://本金
                        holder.setGone(R.id.tv_item_main_wz_level0_principal, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_commission, false);
                        holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, false);
                        break;
                    case 2://佣金
                        holder.setGone(R.id.tv_item_main_wz_level0_principal, false);
                        holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, false);
                        holder.setGone(R.id.tv_item_main_wz_level0_commission, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                        break;
                }
                // Both amount texts are always set, masked or not, regardless of which ones the
                // mode shows.
                holder.setText(R.id.tv_item_main_wz_level0_principal,
                        showPrincipal ? NumberFormatUtil.formatCountWithUnit(summary.getPrincipal()) : "****");
                holder.setText(R.id.tv_item_main_wz_level0_commission,
                        showCommission ? NumberFormatUtil.formatCountWithUnit(summary.getCommission()) : "****");
                holder.setText(R.id.tv_item_main_wz_level0_count,
                        String.valueOf(summary.getCount()));
                // A non-zero exception count switches the unit text to the longer label and shows
                // the count and trailing text; for example count 8 with 2 exceptions shows "8",
                // the label, "2" and the third view. Zero keeps only the plain unit text.
                if (summary.getExceptionCount() != 0) {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单，异常单 ");
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex2,
                            String.valueOf(summary.getExceptionCount()));
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, true);
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单");
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, false);
                }

                // The arrow image mirrors the group's current expanded state, so it flips on the
                // next bind after expand or collapse.
                holder.setImageResource(R.id.iv_item_main_wz_level0_arrow,
                        (summary.isExpanded() ? R.drawable.icon_jtu : R.drawable.icon_jtd));
                // A new listener is installed on every bind so it captures the summary currently
                // bound to this holder.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder may be unbound or being removed; NO_POSITION means there is
                        // no valid row to expand or collapse.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        //只有一级可以点击
                        try {
                            // Tapping an expanded group collapses only that group, without
                            // animation.
                            if (summary.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                IExpandable expandable = ((IExpandable) getData().get(pos));
                                //点击一级的时候需要合并expanded的状态
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    if (((IExpandable) getData().get(i)).isExpanded()) {
                                        collapse(i, false);
                                    }
                                }
                                // The tapped group is found again with indexOf because collapsing
                                // a group above it removes that group's children and shifts
                                // positions. Example: no header views, group A at 1 open with 3
                                // children, tapped group at 5; after A collapses, indexOf gives 2
                                // and position 2 is expanded.
                                expand(getData().indexOf(expandable) + getHeaderLayoutCount(), false);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                MainNormalSectionItem section = (MainNormalSectionItem) item;
                // Mode 3 shows both amount blocks, principal prefixed with "-" and commission with
                // "+"; for example principal 30 and commission 2 show as "-30" and "+2" after
                // formatting. Modes 1 and 2 show one block and leave the other block's text
                // unchanged.
                switch (amountDisplayMode) {
                    case 3:
                        holder.setGone(R.id.ll_item_main_wz_principal, true);
                        holder.setGone(R.id.ll_item_main_wz_commission, true);
                        holder.setText(R.id.tv_item_main_brush_section_mat,
                                showPrincipal ? ("-" + NumberFormatUtil.formatCountWithUnit(section.getPrincipal())) : "****");
                        holder.setText(R.id.tv_item_main_brush_section_commission,
                                showCommission ? ("+" + NumberFormatUtil.formatCountWithUnit(section.getTotalCommission())) : "****");
                        break;
                    case 1://只看本金
                        holder.setGone(R.id.ll_item_main_wz_principal, true);
                        holder.setGone(R.id.ll_item_main_wz_commission, false);
                        holder.setText(R.id.tv_item_main_brush_section_mat,
                                showPrincipal ? ("-" + NumberFormatUtil.formatCountWithUnit(section.getPrincipal())) : "****");
                        break;
                    case 2://只看佣金
                        holder.setGone(R.id.ll_item_main_wz_principal, false);
                        holder.setGone(R.id.ll_item_main_wz_commission, true);
                        holder.setText(R.id.tv_item_main_brush_section_commission,
                                showCommission ? ("+" + NumberFormatUtil.formatCountWithUnit(section.getTotalCommission())) : "****");
                        break;
                }
                // Status icons are shown only when showIcons is true; their images are chosen
                // further down from the repayment flags.
                holder.setGone(R.id.iv_item_main_brush_section_mat, showIcons);
                holder.setGone(R.id.iv_item_main_brush_section_commission, showIcons);
                // A photo indicator appears when image URLs are non-empty; otherwise it is removed
                // from layout.
                if (!TextUtils.isEmpty(section.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }
                // Sets a default icon from the image code; the displayMode branches below may
                // replace it. With an empty code a recycled view keeps its old icon unless a
                // branch sets one.
                if (!TextUtils.isEmpty(section.getImgCode())) {
                    holder.setImageResource(R.id.iv_item_main_section_icon,
                            activity.getResources().getIdentifier(section.getImgCode().toLowerCase(),
                                    "drawable", activity.getPackageName()));
                }
                String cont = null;
                // Any displayMode other than 1, 2 or 3 leaves cont null and the icon as set above.
                switch (displayMode) {
                    case 1:
                        if (useTaskTypeLabel) {//使用任务类型
                            // The label is the task type name, followed by " - " and the shop when
                            // a shop is present; for example type "A" and shop "B" give "A - B".
                            cont = section.getTaskTypeName();
                            if (!TextUtils.isEmpty(section.getTaskShop())) {
                                cont += " - " + section.getTaskShop();
                            }
                            //设置任务类型对应的图标
                            if (!TextUtils.isEmpty(section.getTaskType())) {
                                // The task type code is lowercased into a drawable name, with the
                                // qt drawable used when the type is empty.
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(section.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                            } else {
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                            }
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            // The corner badge is made INVISIBLE, not GONE, in this branch, so it
                            // keeps its space.
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                        } else {
                            // Same platform labelling as modes 2 and 3: the masked or plain
                            // platform name, plus the shop when present.
                            cont = showPlatformName ? section.getPlatformName() : "****";
                            if (!TextUtils.isEmpty(section.getTaskShop())) {
                                cont += " - " + section.getTaskShop();
                            }
                            if (showBadge) {
                                if (!TextUtils.isEmpty(section.getImgCode())) {
                                    if ("bigCategory".equals(section.getImgCode())) {
                                        holder.setGone(R.id.iv_item_main_section_icon, false);
                                        holder.setGone(R.id.tv_item_main_section_icon, true);
                                        holder.setText(R.id.tv_item_main_section_icon, section.getPlatformName());
                                    } else {
                                        holder.setGone(R.id.iv_item_main_section_icon, true);
                                        holder.setGone(R.id.tv_item_main_section_icon, false);
                                        holder.setImageResource(R.id.iv_item_main_section_icon,
                                                activity.getResources().getIdentifier(section.getImgCode().toLowerCase(),
                                                        "drawable", activity.getPackageName()));
                                    }
                                } else {
                                    holder.setGone(R.id.iv_item_main_section_icon, true);
                                    holder.setGone(R.id.tv_item_main_section_icon, false);
                                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                                }
                                // The badge drawable is chosen from the task type code, not the
                                // image code.
                                holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                                holder.setImageResource(R.id.iv_item_main_section_icon_badge, getPlatformBadge(section.getTaskType()));
                            } else {
                                // Without badges, this mode-1 branch takes the icon from the task
                                // type, whereas modes 2 and 3 take it from the image code.
                                if (!TextUtils.isEmpty(section.getTaskType())) {
                                    holder.setImageResource(R.id.iv_item_main_section_icon,
                                            activity.getResources().getIdentifier(section.getTaskType().toLowerCase(),
                                                    "drawable", activity.getPackageName()));
                                } else {
                                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                                }
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                            }
                        }
                        break;
                    case 2:
                    case 3:
                        cont = showPlatformName ? section.getPlatformName() : "****";
                        if (!TextUtils.isEmpty(section.getTaskShop())) {
                            cont += " - " + section.getTaskShop();
                        }
                        if (showBadge) {
                            if (!TextUtils.isEmpty(section.getImgCode())) {
                                if ("bigCategory".equals(section.getImgCode())) {
                                    holder.setGone(R.id.iv_item_main_section_icon, false);
                                    holder.setGone(R.id.tv_item_main_section_icon, true);
                                    holder.setText(R.id.tv_item_main_section_icon, section.getPlatformName());
                                } else {
                                    holder.setGone(R.id.iv_item_main_section_icon, true);
                                    holder.setGone(R.id.tv_item_main_section_icon, false);
                                    holder.setImageResource(R.id.iv_item_main_section_icon,
                                            activity.getResources().getIdentifier(section.getImgCode().toLowerCase(),
                                                    "drawable", activity.getPackageName()));
                                }
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                            }
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                            holder.setImageResource(R.id.iv_item_main_section_icon_badge, getPlatformBadge(section.getTaskType()));
                        } else {
                            // Without badges, modes 2 and 3 use the image code for the icon and
                            // fall back to the qt drawable when it is empty.
                            if (!TextUtils.isEmpty(section.getImgCode())) {
                                holder.setImageResource(R.id.iv_item_main_section_icon,
                                        activity.getResources().getIdentifier(section.getImgCode().toLowerCase(),
                                                "drawable", activity.getPackageName()));
                            } else {
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                            }
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                        }
                        break;
                }
                // cont can be null here when displayMode matched no case.
                holder.setText(R.id.tv_item_main_section_content, cont);

                // Formats the record's event time in milliseconds as hours and minutes.
                String tim = com.blankj.utilcode.util.TimeUtils.millis2String(section.getEventDate(), "HH:mm");
                // With showCashbookName the cashbook name follows the time. Otherwise a non-empty
                // remark is appended; only when the remark is empty is the account code appended,
                // and if both are empty the time stands alone.
                if (showCashbookName) {
                    holder.setText(R.id.tv_item_main_section_time,
                            tim + "  " + section.getCashbookName());
                } else {
                    if (!TextUtils.isEmpty(section.getRemark())) {
                        tim += "  备注：" + section.getRemark();
                    } else {
                        if (!TextUtils.isEmpty(section.getTaskAccountCode())) {
                            tim += "  账号：" + section.getTaskAccountCode();
                        }
                    }
                    holder.setText(R.id.tv_item_main_section_time, tim);
                }

                // A flag of 0 picks the icon_whk image; any other value picks icon_yhk. The
                // commission flag below follows the same rule.
                if (section.getIsClearPrincipal() == 0) {//未还款
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
                }

                if (section.getIsClearCommission() == 0) {//未还款
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
                }

                // A null payment method hides the label; 1 shows one label text and any other
                // non-null value shows the other.
                if (section.getPaymentMethod() != null) {
                    holder.setGone(R.id.tv_item_main_section_pay_method, true);
                    if (section.getPaymentMethod() == 1) {
                        holder.setText(R.id.tv_item_main_section_pay_method, "商返");
                    } else {
                        holder.setText(R.id.tv_item_main_section_pay_method, "平返");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_pay_method, false);
                }

                // Picks the rebate tag image: rebate and red packet both above zero give
                // fanlibiiaoqian1, rebate alone gives fanlibiiaoqian2, red packet alone gives
                // fanlibiiaoqian3, and neither hides the tag. For example rebate "3" with red
                // packet "0" shows fanlibiiaoqian2.
                if (!TextUtils.isEmpty(section.getRebate()) && !TextUtils.isEmpty(section.getRebate())) {
                    if (BigDecimalUtils.compareStrings(section.getRebate(), "0") > 0 &&
                            BigDecimalUtils.compareStrings(section.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian,
                                R.drawable.fanlibiiaoqian1);
                    } else {
                        if (BigDecimalUtils.compareStrings(section.getRebate(), "0") > 0) {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                            holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian,
                                    R.drawable.fanlibiiaoqian2);
                        } else {
                            if (BigDecimalUtils.compareStrings(section.getRedPacket(), "0") > 0) {
                                holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                                holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian,
                                        R.drawable.fanlibiiaoqian3);
                            } else {
                                holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                            }
                        }
                    }
                } else {
                    // This branch is reached when the rebate is empty, so only the red-packet
                    // value can show a tag here.
                    if (!TextUtils.isEmpty(section.getRebate())) {
                        if (BigDecimalUtils.compareStrings(section.getRebate(), "0") > 0) {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                            holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian,
                                    R.drawable.fanlibiiaoqian2);
                        } else {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                        }
                    } else {
                        if (!TextUtils.isEmpty(section.getRedPacket())) {
                            if (BigDecimalUtils.compareStrings(section.getRedPacket(), "0") > 0) {
                                holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                                holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian,
                                        R.drawable.fanlibiiaoqian3);
                            } else {
                                holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                            }
                        } else {
                            holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                        }
                    }
                }

                // A null received value hides the label; 1 shows one text and any other value the
                // other.
                if (section.getReceived() != null) {
                    holder.setGone(R.id.tv_item_main_section_received, true);
                    if (section.getReceived() == 1) {
                        holder.setText(R.id.tv_item_main_section_received, "已收");
                    } else {
                        holder.setText(R.id.tv_item_main_section_received, "未收");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_received, false);
                }

                // A doubt flag of 1 shows the exception label; any other value hides it.
                if (section.getIsDoubt() == 1) {
                    holder.setGone(R.id.tv_item_main_section_exception, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_exception, false);
                }

                // The return label shows only for a non-null task class equal to 1.
                if (section.getTaskClass() != null && section.getTaskClass() == 1) {
                    holder.setGone(R.id.tv_item_main_section_return, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_return, false);
                }
                // The sync icon is shown only when the sync flag is non-null and equal to 1;
                // otherwise it is removed from layout.
                if (section.getIsSyncTask() != null) {
                    if (section.getIsSyncTask() == 1) {
                        holder.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }

                // All three listeners are re-installed on each bind so they act on the record and
                // holder bound at that moment.
                holder.getView(R.id.content).setOnClickListener((x) -> {
                    openEditor(section, holder, x);
                });
                // A long press on the row content opens the repayment-status popup unless the
                // swipe menu is open.
                holder.getView(R.id.content).setOnLongClickListener((x) -> {
                    return onContentLongClick(holder, section, x);
                });
                // The swipe menu's right-hand view removes the record through syncItem.
                holder.getView(R.id.right).setOnClickListener((x) -> {
                    onSyncClick(holder, section, x);
                });
                break;
        }
    }

    /**
     * Removes the record. When NetworkUtils.isConnected() is true and the user is logged in, the server copy
     * is deleted first and the local copy only after success. Otherwise the local record is
     * deleted at once and marked unsynced. onSuccess and onFailure both hide the dialog shown at
     * the start.
     */
    private void syncItem(MyActivity activity, MainNormalSectionItem item) {
        // The progress dialog is shown before the branch, and each path below hides it.
        activity.showDialog();
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            // A record without a server id cannot be deleted remotely, so the user is told to
            // retry and a RecordUpdateEvent asks the list to reload.
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                EventBus.getDefault().post(new RecordUpdateEvent());
                activity.hideDialog();
                return;
            }
            RecordRequests.deleteRecord(item.getId()).as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            item.setIsSync(1);
                            RecordDbHelper.deleteRecord(item, 1);
                            EventBus.getDefault().post(new RecordUpdateEvent());
                            activity.hideDialog();
                        }

                        @Override
                        public void onFailure(String msg) {
                            activity.toast(msg);
                            activity.hideDialog();
                        }
                    });
        } else {
            item.setIsSync(0);
            // A logged-in user's record with a server id is deleted through deleteRecord with the
            // id; otherwise it is deleted by its local table id.
            if (CashbookUserCache.getInstance().hasLogin() && item.getId() != null) {
                RecordDbHelper.deleteRecord(item, 1);
            } else {
                RecordDbHelper.deleteRecordByTableId(item.getTableId());
            }
            // The event is posted after the local delete so listeners reload data that no longer
            // contains the record.
            EventBus.getDefault().post(new RecordUpdateEvent());
            activity.hideDialog();
        }
    }

    /**
     * Maps a task type code to its corner badge drawable; null or any code not listed falls back
     * to jiaobiao_tb, the same drawable as "TB".
     */
    private int getPlatformBadge(String platformType) {
        int res = R.drawable.jiaobiao_tb;
        if (platformType == null) {
            return res;
        }
        switch (platformType) {
            case "TB":
                res = R.drawable.jiaobiao_tb;
                break;
            case "PDD":
                res = R.drawable.jiaobiao_pdd;
                break;
            case "JD":
                res = R.drawable.jiaobiao_jd;
                break;
            case "ALBB":
                res = R.drawable.jiaobiao_albb;
                break;
            case "DY":
                res = R.drawable.jiaobiao_dy;
                break;
            case "MT":
                res = R.drawable.jiaobiao_mt;
                break;
            case "ELM":
                res = R.drawable.jiaobiao_elm;
                break;
            case "QT":
                res = R.drawable.jiaobiao_qt;
                break;
            case "TT":
                res = R.drawable.jiaobiao_tt;
                break;
            case "SNYG":
                res = R.drawable.jiaobiao_snyg;
                break;
            case "WPH":
                res = R.drawable.jiaobiao_wph;
                break;
        }
        return res;
    }

    /**
     * Collects the ids of every record in display order and the tapped record's index in that list
     * so the editor can move between records.
     */
    private void openEditor(MainNormalSectionItem item, BaseViewHolder holder, View view) {
        Intent intent = new Intent(activity, KeepAccountBrushEditNextActivity.class);
        List<Long> sectionIds = new ArrayList<>();
        List<Long> sectionTableIds = new ArrayList<>();

        // In task-type mode the rows come from every platform group's sub items, collapsed or not.
        // Otherwise they come from the TYPE_ITEM record rows in the flat list.
        if (displayMode == 1 && useTaskTypeLabel) {
            for (MultiItemEntity row : items) {
                if (row.getItemType() == TYPE_PLATFORM) {
                    WzPlatformSummary summary = (WzPlatformSummary) row;
                    for (MainNormalSectionItem record : summary.getSubItems()) {
                        sectionIds.add(record.getId());
                        sectionTableIds.add(record.getTableId());
                    }
                }
            }
        } else {
            for (MultiItemEntity row : items) {
                if (row.getItemType() == TYPE_ITEM) {
                    MainNormalSectionItem record = (MainNormalSectionItem) row;
                    sectionIds.add(record.getId());
                    sectionTableIds.add(record.getTableId());
                }
            }
        }

        // If no id matches, the index stays 0 and the editor opens at the first record.
        int mIndex = 0;
        // Server ids are used only when logged in and every collected record has one; a single
        // null id switches the whole list to local table ids with "from" set to "local". Example:
        // ids 5, 9, 12 with the record with id 9 tapped give position 1.
        if (CashbookUserCache.getInstance().hasLogin() && !sectionIds.contains(null)) {
            for (int i = 0; i < sectionIds.size(); i++) {
                if (sectionIds.get(i).equals(item.getId())) {
                    mIndex = i;
                    break;
                }
            }

            intent.putExtra("from", "network");
            intent.putExtra("ids", (ArrayList<Long>) sectionIds);
        } else {
            for (int i = 0; i < sectionTableIds.size(); i++) {
                if (sectionTableIds.get(i).equals(item.getTableId())) {
                    mIndex = i;
                    break;
                }
            }
            intent.putExtra("from", "local");
            intent.putExtra("ids", (ArrayList<Long>) sectionTableIds);
        }
        intent.putExtra("position", mIndex);
        activity.startActivity(intent);
        // Records the tapped record's parent group position through the base adapter's lookup,
        // falling back to 0 if it throws, so the host can restore that group later through
        // getParentPosition.
        try {
            parentPosition = getParentPositionInAll(holder.getAdapterPosition());
        } catch (Exception e) {
            parentPosition = 0;
        }
    }

    private boolean onContentLongClick(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        // Logs an analytics event under a fixed code before handling the long press.
        UmengAnalytics.onEvent(activity, "10008");
        // When the swipe menu is already open, the long press is consumed without showing the
        // popup or changing parentPosition.
        if (!((EasySwipeMenuLayout) holder.getView(R.id.es)).isMenuOpen()) {
            try {
                parentPosition = getParentPositionInAll(holder.getAdapterPosition());
            } catch (Exception e) {
                parentPosition = 0;
            }
            showStatusMenu(activity, item, holder.itemView);
        }
        // Always returns true so the long press is consumed and no click follows it.
        return true;
    }

    private void onSyncClick(BaseViewHolder holder, MainNormalSectionItem item, View view) {
        ((EasySwipeMenuLayout) holder.getView(R.id.es)).closeMenu();
        syncItem(activity, item);
    }

    private void onPopupItemSelected(MainNormalSectionItem item,
                                     MyActivity activity, ListPopupWindow pop,
                                     AdapterView<?> parent, View view, int position, long id) {
        // Positions match the popup order built in showStatusMenu: 0 flips the principal flag
        // between 0 and 1, 1 flips the commission flag.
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
        // The flipped flag is saved before the popup closes; the in-memory item already holds the
        // new value at this point.
        saveItem(activity, item);
        pop.dismiss();
    }

    private void saveItem(MyActivity activity, MainNormalSectionItem item) {
        //标记item为本人修改
        item.setIsSelf(1);
        // Online and logged in, the status goes to the server first and the local row is updated
        // only on success; otherwise it is written locally at once with isSync 0.
        if (NetworkUtils.isConnected() &&
                CashbookUserCache.getInstance().hasLogin()) {
            // Without a server id there is no server call; the user is asked to retry and the list
            // is told to reload.
            if (item.getId() == null) {
                activity.toast("数据出了点小问题，请重试！");
                EventBus.getDefault().post(new RecordUpdateEvent());
                return;
            }
            RecordRequests.updateTaskRecordStatus(item).as(RxLifecycleUtils.bindUntilDestroy(activity))
                    .subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // isSync is set to 1 before the local write so the stored row records
                            // that the server already has this change.
                            item.setIsSync(1);
                            RecordDbHelper.updateRecordFlags(item);
                            EventBus.getDefault().post(new RecordUpdateEvent());
                        }

                        @Override
                        public void onFailure(String msg) {
                            activity.toast(msg);
                        }
                    });
        } else {
            item.setIsSync(0);
            // Logged-in users' rows are updated through updateRecordFlags; guest rows are matched
            // by their local table id.
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.updateRecordFlags(item);
            } else {
                RecordDbHelper.updateRecordFlagsByTableId(item);
            }
            EventBus.getDefault().post(new RecordUpdateEvent());
        }
    }

    private void showStatusMenu(MyActivity activity, MainNormalSectionItem item, View anchor) {
        // Each label offers the opposite of the current flag, so the popup reads as an action.
        // This local list shadows the adapter's items field.
        List<String> items = new ArrayList<>();
        if (item.getIsClearPrincipal() == 1) {
            items.add("本金修改为未还款");
        } else {
            items.add("本金修改为已还款");
        }
        if (item.getIsClearCommission() == 1) {
            items.add("佣金修改为未还款");
        } else {
            items.add("佣金修改为已还款");
        }

        ListPopupWindow pop = new ListPopupWindow(activity);
        pop.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // The popup is half the width of the tapped row and anchored to it.
        pop.setWidth(anchor.getWidth() / 2);
        pop.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        pop.setHeight(ListPopupWindow.WRAP_CONTENT);
        pop.setAnchorView(anchor);
        // Modal, so touches outside dismiss the popup instead of reaching the list.
        pop.setModal(true);
        pop.setOnItemClickListener((parent, view, position, id) -> {
            onPopupItemSelected(item, activity, pop, parent, view, position, id);
        });
        pop.show();
    }

    /**
     * Reports the group position stored by openEditor, onContentLongClick or setParentPosition.
     */
    public int getParentPosition() {
        return parentPosition;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes TYPE_HEADER to FullSpanUtil together with the attached list;
        // onViewAttachedToWindow does the same for each holder.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    /**
     * Lets the host overwrite the stored group position.
     */
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    /**
     * Re-reads all eight cached display settings and rebinds every row; call it after the user
     * changes these settings, since the fields are otherwise fixed at construction.
     */
    public void update() {
        displayMode = CashbookUserCache.getInstance().getWzShowMode();
        useTaskTypeLabel = CashbookUserCache.getInstance().isWzPlatformSummary();
        amountDisplayMode = CashbookUserCache.getInstance().getSummaryContentMode();
        showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
        showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();
        showIcons = CashbookUserCache.getInstance().isWzStatusShow();
        showPlatformName = CashbookUserCache.getInstance().isWzPlatformShow();
        showBadge = CashbookUserCache.getInstance().isPlatformIconShow();
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each holder attached to the window is passed with TYPE_HEADER to FullSpanUtil, matching
        // the call made when the list attaches.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }
}
