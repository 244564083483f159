/*
 * Binds a mixed list of search results to rows: date headers, expandable platform summaries with
 * their brush records, withdrawal records, ordinary income and expense records, and borrow or lend
 * records. Each row gets the layout for its view type, and amounts or names are masked with "****"
 * according to display flags read from CashbookUserCache. Those flags are copied into fields when
 * the adapter is built and are refreshed only by update(). Taps open edit activities, and long
 * presses on brush and withdrawal rows open a ListPopupWindow that flips a status and saves it
 * through saveBorrowRecord or saveTxRecord. The swipe menu's right button deletes through
 * deleteRecordByType. Saves and deletes call the server when the network is up and a user is
 * logged in, otherwise they write to RecordDbHelper with isSync 0, and every success path posts a
 * RecordUpdateEvent on EventBus.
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表适配器：支持6种布局类型（日期头部、刷单平台汇总、刷单记录、提现记录、普通记账、借贷记录），
 * 按显示设置渲染，并支持侧滑删除和同步状态显示
 */
public class ListSearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The hosting activity supplies resources, the package name for drawable lookups,
     * startActivity, toasts and the progress dialog. The Rx requests are also bound to it through
     * RxLifecycleUtils.bindUntilDestroy.
     */
    private MyActivity activity;

    /**
     * View type constants read by convert. The constructor registers layouts against the same
     * values written as the literals 0 to 5, so any change here has to be mirrored there.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_WZ_LEVEL0 = 1;
    public static final int TYPE_WZ_LEVEL1 = 2;
    public static final int TYPE_TX_SECTION = 3;
    public static final int TYPE_SECTION = 4;
    public static final int TYPE_BORROW = 5;

    /**
     * Display settings are copied from CashbookUserCache when the adapter is built, and convert
     * reads only these fields. update() is the only method that refreshes them, so a settings
     * change shows only after it runs. For displayMode, 1 chooses between task-name and platform
     * content for brush rows, and 2 and 3 always use platform content.
     */
    private int displayMode = CashbookUserCache.getInstance().getWzShowMode();

    /**
     * When true and displayMode is 1, brush rows show the task type name and the task-type icon
     * instead of the platform name and its icon.
     */
    private boolean showTaskName = CashbookUserCache.getInstance().isWzPlatformSummary();

    /**
     * showCashbookName and headerMode are set only by the constructor, and update() does not
     * re-read them. headerMode 1 labels headers principal/commission, 2 expense/income and 3
     * not-arrived/arrived. Any other value leaves every header view as the recycled holder had it.
     */
    private boolean showCashbookName;
    private int headerMode;

    /**
     * 1 shows only principal, 2 only commission and 3 both. In headers, a shown side whose value
     * compares equal to "0" is also hidden. Values other than 1 to 3 change no visibility at all.
     */
    private int principalCommissionMode = CashbookUserCache.getInstance().getSummaryContentMode();

    /**
     * Each of these flags, when false, replaces the matching amount or name with "****" rather
     * than hiding the view. showIcons is the exception: it removes the paid/unpaid status icons on
     * brush rows.
     */
    private boolean showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
    private boolean showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();
    private boolean showIcons = CashbookUserCache.getInstance().isWzStatusShow();
    private boolean showPlatformName = CashbookUserCache.getInstance().isWzPlatformShow();
    private boolean showAmount = CashbookUserCache.getInstance().isTxAmountShow();

    /**
     * Controls platform icons on summary, withdrawal and brush rows. When it is false, summary and
     * withdrawal rows hide both the image icon and the text icon.
     */
    private boolean showIconImages = CashbookUserCache.getInstance().isPlatformIconShow();
    /**
     * Parent group position of the brush record last tapped or long-pressed, taken from
     * getParentPositionInAll. It is set to 0 when that lookup throws.
     */
    private int parentPosition;

    /**
     * @param showCashbookName 是否显示账本名称
     */
    public ListSearchAdapter(MyActivity activity, List<MultiItemEntity> data, boolean showCashbookName, int headerMode) {
        // The base adapter picks each row's layout from the entity's item type, matched against
        // the registrations below.
        super(data);
        this.activity = activity;
        this.showCashbookName = showCashbookName;
        this.headerMode = headerMode;

        // The literals 0 to 5 are TYPE_HEADER through TYPE_BORROW in declaration order.
        addItemType(0, R.layout.item_list_header);
        addItemType(1, R.layout.item_main_wz_level0);
        addItemType(2, R.layout.item_main_wz_level1);
        addItemType(3, R.layout.item_main_tx_section);
        addItemType(4, R.layout.item_main_section);
        addItemType(5, R.layout.item_main_borrow);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Gives rows of view type 0, the date headers, the full span when the RecyclerView uses a
        // grid or staggered layout manager. onViewAttachedToWindow does the same for each holder
        // as it attaches.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 0);
    }

    /**
     * Binds one row by its view type. Holders are recycled across items, so a view that a branch
     * does not set keeps whatever the previous item left in it. Click, long-click and swipe
     * listeners are attached again on every bind so that they capture the item currently shown.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_HEADER:

                // In this adapter library, setGone(id, true) makes a view VISIBLE and setGone(id,
                // false) makes it GONE, while setVisible(id, false) makes it INVISIBLE and keeps
                // its space. The visibility blocks below depend on this.
                ListHeader listHeader = (ListHeader) item;

                if (headerMode == 1) {
                    holder.setText(R.id.tv_item_list_header_date, listHeader.getDate());

                    // The principal text gets a red-packet suffix only when the red-packet value
                    // is non-empty and above 0. For example, a first value of 100 and a red packet
                    // of 5 give the formatted 100, then "(红包:", the formatted 5 and ")".
                    String expense;
                    if (!TextUtils.isEmpty(listHeader.getRedpacketValue()) && BigDecimalUtils.compareStrings(listHeader.getRedpacketValue(), "0") > 0) {
                        expense = NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()) + "(红包:" + NumberFormatUtil.formatCountWithUnit(listHeader.getRedpacketValue()) + ")";
                    } else {
                        expense = NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue());
                    }

                    holder.setText(R.id.tv_item_list_header_first_title, "本金：");
                    holder.setText(R.id.tv_item_list_header_second_title, "佣金：");

                    // Masking changes only the text. Whether the principal and commission views
                    // appear at all is decided separately by principalCommissionMode below.
                    if (showPrincipal) {
                        holder.setText(R.id.tv_item_list_header_first, expense);
                    } else {
                        holder.setText(R.id.tv_item_list_header_first, "****");
                    }

                    if (showCommission) {
                        holder.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                    } else {
                        holder.setText(R.id.tv_item_list_header_second, "****");
                    }

                    // Mode 3 shows each side only when its value is non-zero. For example,
                    // principal "0" and commission "8.5" leave only the commission title and value
                    // on screen.
                    if (principalCommissionMode == 3) {
                        // 本金 有值才显示
                        if (BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0) {
                            holder.setGone(R.id.tv_item_list_header_first_title, false);
                            holder.setGone(R.id.tv_item_list_header_first, false);
                        } else {
                            holder.setGone(R.id.tv_item_list_header_first_title, true);
                            holder.setGone(R.id.tv_item_list_header_first, true);
                        }

                        // 佣金 有值才显示
                        if (BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0) {
                            holder.setGone(R.id.tv_item_list_header_second_title, false);
                            holder.setGone(R.id.tv_item_list_header_second, false);
                        } else {
                            holder.setGone(R.id.tv_item_list_header_second_title, true);
                            holder.setGone(R.id.tv_item_list_header_second, true);
                        }

                    } else if (principalCommissionMode == 1) {
                        // 只显示本金

                        // 本金 有值才显示
                        if (BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0) {
                            holder.setGone(R.id.tv_item_list_header_first_title, false);
                            holder.setGone(R.id.tv_item_list_header_first, false);
                        } else {
                            holder.setGone(R.id.tv_item_list_header_first_title, true);
                            holder.setGone(R.id.tv_item_list_header_first, true);
                        }

                        // 佣金 隐藏
                        holder.setGone(R.id.tv_item_list_header_second_title, false);
                        holder.setGone(R.id.tv_item_list_header_second, false);

                    } else if (principalCommissionMode == 2) {
                        // 本金 隐藏
                        holder.setGone(R.id.tv_item_list_header_first_title, false);
                        holder.setGone(R.id.tv_item_list_header_first, false);

                        // 佣金 有值才显示
                        if (BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0) {
                            holder.setGone(R.id.tv_item_list_header_second_title, false);
                            holder.setGone(R.id.tv_item_list_header_second, false);
                        } else {
                            holder.setGone(R.id.tv_item_list_header_second_title, true);
                            holder.setGone(R.id.tv_item_list_header_second, true);
                        }
                    }
                } else if (headerMode == 2) {
                    // Expense/income header: each side is hidden when it compares equal to "0",
                    // and neither amount is ever masked.
                    holder.setText(R.id.tv_item_list_header_date, listHeader.getDate());

                    holder.setText(R.id.tv_item_list_header_first_title, "支出：");
                    holder.setText(R.id.tv_item_list_header_second_title, "收入：");

                    // 支出 有值才显示
                    if (BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0) {
                        holder.setGone(R.id.tv_item_list_header_first_title, false);
                        holder.setGone(R.id.tv_item_list_header_first, false);
                    } else {
                        holder.setGone(R.id.tv_item_list_header_first_title, true);
                        holder.setGone(R.id.tv_item_list_header_first, true);
                    }

                    // 收入 有值才显示
                    if (BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0) {
                        holder.setGone(R.id.tv_item_list_header_second_title, false);
                        holder.setGone(R.id.tv_item_list_header_second, false);
                    } else {
                        holder.setGone(R.id.tv_item_list_header_second_title, true);
                        holder.setGone(R.id.tv_item_list_header_second, true);
                    }

                    holder.setText(R.id.tv_item_list_header_first, NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()));
                    holder.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                } else if (headerMode == 3) {
                    // Not-arrived/arrived header for withdrawals. Zero sides are hidden as in mode
                    // 2, and showAmount masks both values together.
                    holder.setText(R.id.tv_item_list_header_date, listHeader.getDate());

                    holder.setText(R.id.tv_item_list_header_first_title, "未到账：");
                    holder.setText(R.id.tv_item_list_header_second_title, "已到账：");


                    // 未到账 有值才显示
                    if (BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") == 0) {
                        holder.setGone(R.id.tv_item_list_header_first_title, false);
                        holder.setGone(R.id.tv_item_list_header_first, false);
                    } else {
                        holder.setGone(R.id.tv_item_list_header_first_title, true);
                        holder.setGone(R.id.tv_item_list_header_first, true);
                    }

                    // 已到账 有值才显示
                    if (BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") == 0) {
                        holder.setGone(R.id.tv_item_list_header_second_title, false);
                        holder.setGone(R.id.tv_item_list_header_second, false);
                    } else {
                        holder.setGone(R.id.tv_item_list_header_second_title, true);
                        holder.setGone(R.id.tv_item_list_header_second, true);
                    }

                    if (showAmount) {
                        holder.setText(R.id.tv_item_list_header_first, NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()));
                        holder.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                    } else {
                        holder.setText(R.id.tv_item_list_header_first, "****");
                        holder.setText(R.id.tv_item_list_header_second, "****");
                    }

                }

                break;
            case TYPE_WZ_LEVEL0:
                // Platform summary row, the expandable parent of the brush records listed under
                // it.
                WzPlatformSummary summary = (WzPlatformSummary) item;

                // The name is masked when showPlatformName is false, but the "bigCategory" text
                // icon below still shows the real name.
                if (showPlatformName) {
                    holder.setText(R.id.tv_item_main_wz_level0_name, summary.getName());
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_name, "****");
                }

                // Icon rule shared with withdrawal and brush rows. imgCode "bigCategory" hides the
                // image and shows a text icon instead. Any other code is lower-cased and looked up
                // as a drawable of that name in the app package, and an empty code shows
                // R.drawable.bigcategory.
                if (showIconImages) {
                    if (!TextUtils.isEmpty(summary.getImgCode())) {
                        if ("bigCategory".equals(summary.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, true);
                            holder.setText(R.id.tv_item_main_wz_level0_icon, summary.getName());
                        } else {
                            holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                            holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                            // Resources.getIdentifier returns 0 when no drawable has that name. An
                            // unknown code such as "ABC" (looked up as "abc") therefore gives no
                            // image, not the bigcategory fallback.
                            holder.setImageResource(R.id.iv_item_main_wz_level0_icon, activity.getResources().getIdentifier(summary.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        holder.setGone(R.id.iv_item_main_wz_level0_icon, true);
                        holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                        holder.setImageResource(R.id.iv_item_main_wz_level0_icon, R.drawable.bigcategory);
                    }
                } else {
                    // With icons off, both the image and the text icon are taken out of the
                    // layout.
                    holder.setGone(R.id.iv_item_main_wz_level0_icon, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_icon, false);
                }

                // Summary amounts follow the same principalCommissionMode split as headers but
                // without the zero check, so a zero principal is still shown in modes 1 and 3.
                if (principalCommissionMode == 3) {
                    // 本金 显示
                    holder.setGone(R.id.tv_item_main_wz_level0_principal, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);

                    // 佣金 显示
                    holder.setGone(R.id.tv_item_main_wz_level0_commission, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                } else if (principalCommissionMode == 1) {
                    // 本金 显示
                    holder.setGone(R.id.tv_item_main_wz_level0_principal, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, true);

                    // 佣金 隐藏
                    holder.setGone(R.id.tv_item_main_wz_level0_commission, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, false);

                } else if (principalCommissionMode == 2) {
                    // 本金 隐藏
                    holder.setGone(R.id.tv_item_main_wz_level0_principal, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_principal_symbol, false);

                    // 佣金 显示
                    holder.setGone(R.id.tv_item_main_wz_level0_commission, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_commission_symbol, true);
                }


                // Masking replaces only the text. The visibility above decides whether the amount
                // is on screen.
                if (showPrincipal) {
                    holder.setText(R.id.tv_item_main_wz_level0_principal, NumberFormatUtil.formatCountWithUnit(summary.getPrincipal()));
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_principal, "****");
                }

                if (showCommission) {
                    holder.setText(R.id.tv_item_main_wz_level0_commission, NumberFormatUtil.formatCountWithUnit(summary.getCommission()));
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_commission, "****");
                }
                // A summary with 12 records and 2 exceptions reads 12, then " 单，异常单 ", then 2,
                // then the fixed suffix view. With no exceptions, only " 单" follows the count and
                // the extra views are hidden.
                holder.setText(R.id.tv_item_main_wz_level0_count, summary.getCount() + "");

                // The zero-exception branch resets the text and hides the extra views, which a
                // recycled holder may have shown for another summary.
                if (summary.getExceptionCount() != 0) {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单，异常单 ");
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, true);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, true);
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex2, summary.getExceptionCount() + "");
                } else {
                    holder.setText(R.id.tv_item_main_wz_level0_count_ex1, " 单");
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex2, false);
                    holder.setGone(R.id.tv_item_main_wz_level0_count_ex3, false);

                }

                // The arrow points up (icon_jtu) while the group is expanded and down (icon_jtd)
                // otherwise.
                holder.setImageResource(R.id.iv_item_main_wz_level0_arrow, summary.isExpanded() ? R.drawable.icon_jtu : R.drawable.icon_jtd);
                // The listener is replaced on each bind. The position is read at click time
                // because expanding or collapsing groups shifts adapter positions after the row
                // was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();

                        // NO_POSITION means the holder is no longer tied to an adapter position,
                        // for example while it is being removed, so the click is dropped.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // Any exception thrown while casting items or during collapse and expand
                        // is caught and ignored. The animate argument false makes both calls
                        // change the list without item animations.
                        try {
                            if (summary.isExpanded()) {
                                collapse(pos, false);
                            } else {

                                //当前点击Item 的 IExpandable，为了后面定位
                                IExpandable currentExpandable = (IExpandable) getData().get(pos);

                                //先关闭所有打开的
                                for (int i = getHeaderLayoutCount(); i < getData().size(); ++i) {
                                    // Collapsing an earlier group removes its children and shifts
                                    // the clicked group's index, which is why the group was
                                    // captured first and is looked up again for expand. For
                                    // example, with group A expanded at index 0 with two children
                                    // and the clicked group at index 3, the clicked group sits at
                                    // index 1 once A collapses.
                                    if (((IExpandable) getData().get(i)).isExpanded()) {
                                        collapse(i, false);
                                    }
                                }

                                //展开当前项
                                expand(getData().indexOf(currentExpandable) + getHeaderLayoutCount(), false);
                            }
                        } catch (Exception e) {

                        }

                    }
                });

                break;

            case TYPE_TX_SECTION:

                // Withdrawal row; the record is unwrapped from its ListContent holder.
                MainNormalSectionItem txSectionItem = ((ListContent) item).getItem();

                // Same icon rule as summary rows, with the platform name as the text icon even
                // when names are masked.
                if (showIconImages) {
                    if (!TextUtils.isEmpty(txSectionItem.getImgCode())) {
                        if ("bigCategory".equals(txSectionItem.getImgCode())) {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, false);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, true);
                            holder.setText(R.id.tv_item_main_tx_section_icon, txSectionItem.getPlatformName());
                        } else {
                            holder.setGone(R.id.iv_item_main_tx_section_icon, true);
                            holder.setGone(R.id.tv_item_main_tx_section_icon, false);
                            holder.setImageResource(R.id.iv_item_main_tx_section_icon, activity.getResources().getIdentifier(txSectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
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

                // This flag is read from the cache on every bind rather than from a field, so it
                // takes effect without update(). A platform "X" with account "A1" reads "X - A1",
                // or "**** - A1" when masked. Without an account code, only the name or "****" is
                // shown.
                if (CashbookUserCache.getInstance().isTxPlatformShow()) {
                    holder.setText(R.id.tv_item_main_tx_section_name, !TextUtils.isEmpty(txSectionItem.getPlatformAccountCode()) ? (txSectionItem.getPlatformName() + " - " + txSectionItem.getPlatformAccountCode()) : txSectionItem.getPlatformName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_name, !TextUtils.isEmpty(txSectionItem.getPlatformAccountCode()) ? ("****" + " - " + txSectionItem.getPlatformAccountCode()) : "****");
                }

                // A null withdraw type makes the tag INVISIBLE, so it keeps its space. Type 2 is
                // tagged principal, 3 commission, and any other value principal-and-commission,
                // each with its own colour and background.
                if (txSectionItem.getWithdrawType() != null) {
                    holder.setVisible(R.id.tv_item_main_tx_section_type, true);
                    if (txSectionItem.getWithdrawType() == 2) {
                        holder.setText(R.id.tv_item_main_tx_section_type, "本金");
                        holder.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                        holder.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
                    } else if (txSectionItem.getWithdrawType() == 3) {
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

                // Status 1 is not yet arrived and shows icon_whk; every other status shows the
                // arrived icon icon_yhk. The status popup switches a record between 1 and 2.
                if (txSectionItem.getStatus() == 1) {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_yhk);
                }

                // showAmount masks the row amount in the same way it masks header totals in
                // headerMode 3.
                if (showAmount) {
                    holder.setText(R.id.tv_item_main_tx_section_amount, NumberFormatUtil.formatCountWithUnit(txSectionItem.getAmount()));
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_amount, "****");
                }

                // Time of day from the event's epoch millis in "HH:mm", followed by "  备注：" and
                // the remark when there is one.
                String tiembh = com.blankj.utilcode.util.TimeUtils.millis2String(txSectionItem.getEventDate(), "HH:mm");
                if (txSectionItem.getRemark() != null && !TextUtils.isEmpty(txSectionItem.getRemark())) {
                    tiembh = tiembh + "  备注：" + txSectionItem.getRemark();
                }
                holder.setText(R.id.tv_item_main_tx_section_time, tiembh);

                // Shows "提现到" followed by the asset account name. The text is cleared when there
                // is no name, so a recycled row does not keep an older account.
                if (!TextUtils.isEmpty(txSectionItem.getAssetAccountName())) {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "提现到" + txSectionItem.getAssetAccountName());
                } else {
                    holder.setText(R.id.tv_item_main_tx_section_bank, "");
                }

                // A tap opens the withdrawal edit page, a long press opens the status popup, and
                // the swipe menu's right button deletes the record as type 3.
                holder.getView(R.id.content).setOnClickListener(v -> openTxEditPage(txSectionItem, v));
                holder.getView(R.id.content).setOnLongClickListener(v -> onTxLongClick(holder, txSectionItem, v));
                holder.getView(R.id.right).setOnClickListener(v -> onSwipeDeleteTx(holder, txSectionItem, v));

                break;

            case TYPE_SECTION:

                // Ordinary bookkeeping row. Its icon ignores showIconImages and always follows the
                // imgCode rule, using the category name as the text icon.
                MainNormalSectionItem txAccountSectionItem = ((ListContent) item).getItem();

                holder.setVisible(R.id.ll_item_main_section_right, true);

                // An empty imgCode shows the default drawable and hides the text icon.
                if (!TextUtils.isEmpty(txAccountSectionItem.getImgCode())) {
                    if ("bigCategory".equals(txAccountSectionItem.getImgCode())) {
                        holder.setGone(R.id.iv_item_main_section_icon, false);
                        holder.setGone(R.id.tv_item_main_section_icon, true);
                        holder.setText(R.id.tv_item_main_section_icon, txAccountSectionItem.getCategoryCodeName());
                    } else {
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(txAccountSectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_icon, true);
                    holder.setGone(R.id.tv_item_main_section_icon, false);
                    holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                }

                // A cycle marker is shown for records with source 2 or isCycle 1. It appears as
                // VISIBLE and is otherwise removed with GONE.
                if (txAccountSectionItem.getSource() == 2 || txAccountSectionItem.getIsCycle() == 1) {
                    holder.setVisible(R.id.iv_item_main_section_cycle, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_cycle, false);
                }

                // A non-empty imgUrls only shows a photo marker; no image is loaded here.
                if (!TextUtils.isEmpty(txAccountSectionItem.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }

                // The category name is the row's main text.
                holder.setText(R.id.tv_item_main_section_content, txAccountSectionItem.getCategoryCodeName());

                String tembh = com.blankj.utilcode.util.TimeUtils.millis2String(txAccountSectionItem.getEventDate(), "HH:mm");
                // When the cashbook name is shown, the remark is left off this line. Otherwise the
                // remark follows the time.
                if (showCashbookName) {
                    holder.setText(R.id.tv_item_main_section_time, tembh + "  " + txAccountSectionItem.getCashbookName());
                } else {
                    if (txAccountSectionItem.getRemark() != null && !TextUtils.isEmpty(txAccountSectionItem.getRemark())) {
                        tembh = tembh + "  备注：" + txAccountSectionItem.getRemark();
                    }
                    holder.setText(R.id.tv_item_main_section_time, tembh);
                }

                // "pay" is shown as expense with a minus sign, and anything else, a missing
                // category type included, as income with a plus sign.
                if ("pay".equals(txAccountSectionItem.getCategoryType())) {
                    // Expense rows use "支" in the FF6632 colour with a minus sign. Income rows use
                    // "收" in the primary colour on bg_circle_2994fd with a plus sign.
                    holder.setText(R.id.tv_item_main_section_money_sign, "支");
                    holder.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_ff6632);
                    holder.setText(R.id.tv_item_main_section_money, "-" + NumberFormatUtil.formatCountWithUnit(txAccountSectionItem.getAmount()));
                } else {
                    holder.setText(R.id.tv_item_main_section_money_sign, "收");
                    holder.setTextColor(R.id.tv_item_main_section_money_sign, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_item_main_section_money_sign, R.drawable.bg_circle_2994fd);
                    holder.setText(R.id.tv_item_main_section_money, "+" + NumberFormatUtil.formatCountWithUnit(txAccountSectionItem.getAmount()));
                }

                // The member view gets the record's member list, or the string "SELF" when the
                // list is null.
                holder.setVisible(R.id.mc_item_main_section_member, true);
                MemberCountView memberCount = holder.getView(R.id.mc_item_main_section_member);
                if (txAccountSectionItem.getMemberInfoList() != null) {
                    memberCount.setItemCount(txAccountSectionItem.getMemberInfoList());
                } else {
                    memberCount.setItemCount("SELF");
                }

                // Ordinary records never show the exception tag.
                holder.setGone(R.id.tv_item_main_section_exception, false);

                // The sync marker appears only when isSyncTask equals 1; null and any other value
                // remove it.
                if (txAccountSectionItem.getIsSyncTask() != null) {
                    if (txAccountSectionItem.getIsSyncTask() == 1) {
                        holder.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }

                // A tap opens KeepAccountEditActivity, and the swipe menu's right button deletes
                // as record type 2. This row type has no long-press action.
                holder.getView(R.id.content).setOnClickListener(v -> openKeepAccountEditPage(txAccountSectionItem, v));

                holder.getView(R.id.right).setOnClickListener(v -> onSwipeDeleteCommission(holder, txAccountSectionItem, v));

                break;

            case TYPE_BORROW:

                // Borrow or lend row.
                MainNormalSectionItem borrowSectionItem = ((ListContent) item).getItem();

                // Unlike the other rows, "bigCategory" hides the icon with no text fallback, and
                // showIconImages is not checked.
                if (!TextUtils.isEmpty(borrowSectionItem.getImgCode())) {
                    if ("bigCategory".equals(borrowSectionItem.getImgCode())) {
                        holder.setGone(R.id.iv_icon, false);
                    } else {
                        holder.setGone(R.id.iv_icon, true);
                        holder.setImageResource(R.id.iv_icon, activity.getResources().getIdentifier(borrowSectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    // An empty imgCode shows R.drawable.bigcategory.
                    holder.setGone(R.id.iv_icon, true);
                    holder.setImageResource(R.id.iv_icon, R.drawable.bigcategory);
                }

                if (!TextUtils.isEmpty(borrowSectionItem.getImgUrls())) {
                    holder.setVisible(R.id.iv_photo, true);
                } else {
                    holder.setGone(R.id.iv_photo, false);
                }

                // DEBITIN_INCOME and DEBITIN_RECEIVER count as money in and show "收" with "+".
                // Every other code, including DEBITOUT_PAY and DEBITOUT_REFUND, shows "支" with
                // "-".
                if ("DEBITIN_INCOME".equals(borrowSectionItem.getCategoryCode()) || "DEBITIN_RECEIVER".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_amount, "+" + NumberFormatUtil.formatCountWithUnit(borrowSectionItem.getAmount()));
                    holder.setText(R.id.tv_amount_sign, "收");
                    holder.setTextColor(R.id.tv_amount_sign, activity.getResources().getColor(R.color.colorPrimary));
                    holder.setBackgroundRes(R.id.tv_amount_sign, R.drawable.bg_circle_primary);
                } else {
                    holder.setText(R.id.tv_amount, "-" + NumberFormatUtil.formatCountWithUnit(borrowSectionItem.getAmount()));
                    holder.setText(R.id.tv_amount_sign, "支");
                    holder.setTextColor(R.id.tv_amount_sign, activity.getResources().getColor(R.color.color_FF6632));
                    holder.setBackgroundRes(R.id.tv_amount_sign, R.drawable.bg_circle_ff6632);
                }

                // Repayment and collection rows show no progress text. A borrow-in shows the
                // amount repaid ("已还：") and a lend-out the amount received back ("已收："), both from
                // debitAmount. A code outside these four leaves tv_received as the recycled view
                // had it.
                if ("DEBITOUT_REFUND".equals(borrowSectionItem.getCategoryCode()) || "DEBITIN_RECEIVER".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_received, "");
                } else if ("DEBITIN_INCOME".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_received, "已还：" + NumberFormatUtil.formatCountWithUnit(borrowSectionItem.getDebitAmount()));
                } else if ("DEBITOUT_PAY".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_received, "已收：" + NumberFormatUtil.formatCountWithUnit(borrowSectionItem.getDebitAmount()));
                }

                // The category name is the row title.
                holder.setText(R.id.tv_name, borrowSectionItem.getCategoryCodeName());

                // A DEBITIN_INCOME from debit name N at 09:30 reads "09:30  向N借入". The other three
                // codes get their own phrase, and any other code leaves tv_date unchanged.
                String emb = com.blankj.utilcode.util.TimeUtils.millis2String(borrowSectionItem.getEventDate(), "HH:mm");
                emb = emb + "  ";

                if ("DEBITOUT_REFUND".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_date, emb + "还款给" + borrowSectionItem.getDebitName());
                } else if ("DEBITIN_RECEIVER".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_date, emb + "向" + borrowSectionItem.getDebitName() + "收款");
                } else if ("DEBITIN_INCOME".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_date, emb + "向" + borrowSectionItem.getDebitName() + "借入");
                } else if ("DEBITOUT_PAY".equals(borrowSectionItem.getCategoryCode())) {
                    holder.setText(R.id.tv_date, emb + "借出给" + borrowSectionItem.getDebitName());
                }

                // A tap goes through openEditPage, which picks the target page by category code.
                // The swipe menu's right button deletes as record type 4.
                holder.getView(R.id.content).setOnClickListener(v -> openEditPage(borrowSectionItem, v));

                holder.getView(R.id.right).setOnClickListener(v -> onSwipeDeleteSection(holder, borrowSectionItem, v));

                break;

            case TYPE_WZ_LEVEL1:
                // Brush record row, the child of a platform summary. Here the entity itself is the
                // MainNormalSectionItem, not a ListContent wrapper.
                MainNormalSectionItem sectionItem = (MainNormalSectionItem) item;

                // Shows the principal and commission blocks according to principalCommissionMode,
                // with the principal prefixed "-" and the commission "+". Only the text of a block
                // that is shown gets set.
                if (principalCommissionMode == 3) {
                    holder.setGone(R.id.ll_item_main_wz_principal, true);
                    holder.setGone(R.id.ll_item_main_wz_commission, true);

                    if (showPrincipal) {
                        holder.setText(R.id.tv_item_main_brush_section_mat, "-" + NumberFormatUtil.formatCountWithUnit(sectionItem.getPrincipal()));
                    } else {
                        holder.setText(R.id.tv_item_main_brush_section_mat, "****");
                    }

                    if (showCommission) {
                        holder.setText(R.id.tv_item_main_brush_section_commission, "+" + NumberFormatUtil.formatCountWithUnit(sectionItem.getTotalCommission()));
                    } else {
                        holder.setText(R.id.tv_item_main_brush_section_commission, "****");
                    }

                } else if (principalCommissionMode == 1) {
                    // In mode 1 the commission block is GONE and its text is left untouched.
                    holder.setGone(R.id.ll_item_main_wz_principal, true);
                    holder.setGone(R.id.ll_item_main_wz_commission, false);

                    if (showPrincipal) {
                        holder.setText(R.id.tv_item_main_brush_section_mat, "-" + NumberFormatUtil.formatCountWithUnit(sectionItem.getPrincipal()));
                    } else {
                        holder.setText(R.id.tv_item_main_brush_section_mat, "****");
                    }
                } else if (principalCommissionMode == 2) {
                    // Mode 2 mirrors mode 1: the principal block is GONE and its text is left
                    // untouched.
                    holder.setGone(R.id.ll_item_main_wz_principal, false);
                    holder.setGone(R.id.ll_item_main_wz_commission, true);

                    if (showCommission) {
                        holder.setText(R.id.tv_item_main_brush_section_commission, "+" + NumberFormatUtil.formatCountWithUnit(sectionItem.getTotalCommission()));
                    } else {
                        holder.setText(R.id.tv_item_main_brush_section_commission, "****");
                    }
                }

                // Status icons follow showIcons directly: true shows both paid/unpaid icons, false
                // removes them.
                holder.setGone(R.id.iv_item_main_brush_section_mat, showIcons);
                holder.setGone(R.id.iv_item_main_brush_section_commission, showIcons);

                // A photo marker appears when imgUrls is non-empty.
                if (!TextUtils.isEmpty(sectionItem.getImgUrls())) {
                    holder.setVisible(R.id.iv_item_main_section_photo, true);
                } else {
                    holder.setGone(R.id.iv_item_main_section_photo, false);
                }

                // content stays null when displayMode is not 1, 2 or 3, which leaves the content
                // text view empty.
                String content = null;
                if (displayMode == 1) {

                    // Task-name mode: content is the task type name, plus " - " and the shop when
                    // there is one. The icon comes from the task type code, with qt when it is
                    // empty, and the platform badge is made INVISIBLE.
                    if (showTaskName) {
                        content = sectionItem.getTaskTypeName();

                        if (!TextUtils.isEmpty(sectionItem.getTaskShop())) {
                            content = content + " - " + sectionItem.getTaskShop();
                        }

                        // The task type code is lower-cased and used as a drawable name; an
                        // unknown name gives resource id 0 and so no image.
                        if (!TextUtils.isEmpty(sectionItem.getTaskType())) {
                            holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(sectionItem.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }

                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setVisible(R.id.iv_item_main_section_icon_badge, false);

                    } else {

                        // Platform content inside displayMode 1: the real or masked platform name,
                        // plus " - " and the shop when there is one.
                        if (showPlatformName) {
                            content = sectionItem.getPlatformName();
                        } else {
                            content = "****";
                        }

                        if (!TextUtils.isEmpty(sectionItem.getTaskShop())) {
                            content = content + " - " + sectionItem.getTaskShop();
                        }

                        // With icons on, the platform icon follows the shared imgCode rule and a
                        // corner badge from getPlatformBadgeRes marks the task type. With icons
                        // off, the task-type drawable is shown without a badge.
                        if (showIconImages) {
                            if (!TextUtils.isEmpty(sectionItem.getImgCode())) {
                                if ("bigCategory".equals(sectionItem.getImgCode())) {
                                    holder.setGone(R.id.iv_item_main_section_icon, false);
                                    holder.setGone(R.id.tv_item_main_section_icon, true);

                                    holder.setText(R.id.tv_item_main_section_icon, sectionItem.getPlatformName());
                                } else {
                                    holder.setGone(R.id.iv_item_main_section_icon, true);
                                    holder.setGone(R.id.tv_item_main_section_icon, false);
                                    holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(sectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                                }
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                            }
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                            holder.setImageResource(R.id.iv_item_main_section_icon_badge, getPlatformBadgeRes(sectionItem.getTaskType()));
                        } else {
                            if (!TextUtils.isEmpty(sectionItem.getTaskType())) {
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(sectionItem.getTaskType().toLowerCase(), "drawable", activity.getPackageName()));
                            } else {
                                holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                            }
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                        }
                    }
                } else if (displayMode == 2 || displayMode == 3) {
                    if (showPlatformName) {
                        content = sectionItem.getPlatformName();
                    } else {
                        content = "****";
                    }

                    if (!TextUtils.isEmpty(sectionItem.getTaskShop())) {
                        content = content + " - " + sectionItem.getTaskShop();
                    }

                    if (showIconImages) {
                        if (!TextUtils.isEmpty(sectionItem.getImgCode())) {
                            if ("bigCategory".equals(sectionItem.getImgCode())) {
                                holder.setGone(R.id.iv_item_main_section_icon, false);
                                holder.setGone(R.id.tv_item_main_section_icon, true);
                                holder.setText(R.id.tv_item_main_section_icon, sectionItem.getPlatformName());
                            } else {
                                holder.setGone(R.id.iv_item_main_section_icon, true);
                                holder.setGone(R.id.tv_item_main_section_icon, false);
                                holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(sectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                            }
                        } else {
                            holder.setGone(R.id.iv_item_main_section_icon, true);
                            holder.setGone(R.id.tv_item_main_section_icon, false);
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.bigcategory);
                        }
                        // The badge is passed the task type, not the platform code; an unmatched
                        // type gets the "TB" badge.
                        holder.setVisible(R.id.iv_item_main_section_icon_badge, true);
                        holder.setImageResource(R.id.iv_item_main_section_icon_badge, getPlatformBadgeRes(sectionItem.getTaskType()));
                    } else {
                        if (!TextUtils.isEmpty(sectionItem.getImgCode())) {
                            holder.setImageResource(R.id.iv_item_main_section_icon, activity.getResources().getIdentifier(sectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        } else {
                            holder.setImageResource(R.id.iv_item_main_section_icon, R.drawable.qt);
                        }
                        holder.setGone(R.id.iv_item_main_section_icon, true);
                        holder.setGone(R.id.tv_item_main_section_icon, false);
                        holder.setVisible(R.id.iv_item_main_section_icon_badge, false);
                    }
                }

                holder.setText(R.id.tv_item_main_section_content, content);

                // The time line shows the cashbook name when showCashbookName is set. Otherwise it
                // shows the remark, or failing that "账号：" and the task account code. At most one
                // of remark and account appears.
                String timem = com.blankj.utilcode.util.TimeUtils.millis2String(sectionItem.getEventDate(), "HH:mm");

                if (showCashbookName) {
                    holder.setText(R.id.tv_item_main_section_time, timem + "  " + sectionItem.getCashbookName());
                } else {
                    if (sectionItem.getRemark() != null && !TextUtils.isEmpty(sectionItem.getRemark())) {
                        timem = timem + "  备注：" + sectionItem.getRemark();
                    } else if (!TextUtils.isEmpty(sectionItem.getTaskAccountCode())) {
                        timem = timem + "  账号：" + sectionItem.getTaskAccountCode();
                    }
                    holder.setText(R.id.tv_item_main_section_time, timem);
                }

                // isClearPrincipal and isClearCommission use 0 for unpaid (icon_whk) and any other
                // value for paid (icon_yhk). The clear popup switches them between 0 and 1.
                if (sectionItem.getIsClearPrincipal() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_mat, R.drawable.icon_yhk);
                }
                if (sectionItem.getIsClearCommission() == 0) {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_whk);
                } else {
                    holder.setImageResource(R.id.iv_item_main_brush_section_commission, R.drawable.icon_yhk);
                }

                // paymentMethod 1 shows "商返", any other non-null value "平返", and null hides the
                // tag.
                if (sectionItem.getPaymentMethod() != null) {
                    holder.setGone(R.id.tv_item_main_section_pay_method, true);
                    if (sectionItem.getPaymentMethod() == 1) {
                        holder.setText(R.id.tv_item_main_section_pay_method, "商返");
                    } else {
                        holder.setText(R.id.tv_item_main_section_pay_method, "平返");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_pay_method, false);
                }

                // 返利/红包角标
                if (!TextUtils.isEmpty(sectionItem.getRebate()) && !TextUtils.isEmpty(sectionItem.getRebate())) {
                    // Checked from both down to one. Rebate 3 with red packet 2 gives
                    // fanlibiiaoqian1; rebate 3 with red packet 0 gives fanlibiiaoqian2; rebate 0
                    // with red packet 2 gives fanlibiiaoqian3; neither above 0 hides the badge.
                    if (BigDecimalUtils.compareStrings(sectionItem.getRebate(), "0") > 0
                            && BigDecimalUtils.compareStrings(sectionItem.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian1);
                    } else if (BigDecimalUtils.compareStrings(sectionItem.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else if (BigDecimalUtils.compareStrings(sectionItem.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(sectionItem.getRebate())) {
                    if (BigDecimalUtils.compareStrings(sectionItem.getRebate(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(sectionItem.getRedPacket())) {
                    // Reached with an empty rebate. A red packet above 0 shows fanlibiiaoqian3;
                    // otherwise the badge is hidden.
                    if (BigDecimalUtils.compareStrings(sectionItem.getRedPacket(), "0") > 0) {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        holder.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                }

                // A null received value hides the tag; 1 reads "已收" and any other value "未收".
                if (sectionItem.getReceived() != null) {
                    holder.setGone(R.id.tv_item_main_section_received, true);
                    if (sectionItem.getReceived() == 1) {
                        holder.setText(R.id.tv_item_main_section_received, "已收");
                    } else {
                        holder.setText(R.id.tv_item_main_section_received, "未收");
                    }
                } else {
                    holder.setGone(R.id.tv_item_main_section_received, false);
                }

                // isDoubt equal to 1 shows the exception tag; every other value removes it.
                if (sectionItem.getIsDoubt() == 1) {
                    holder.setGone(R.id.tv_item_main_section_exception, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_exception, false);
                }

                // taskClass 1 shows the return tag; null or any other value removes it.
                if (sectionItem.getTaskClass() != null && sectionItem.getTaskClass() == 1) {
                    holder.setGone(R.id.tv_item_main_section_return, true);
                } else {
                    holder.setGone(R.id.tv_item_main_section_return, false);

                }

                // The sync marker follows the same rule as on ordinary rows: shown only for
                // isSyncTask 1.
                if (sectionItem.getIsSyncTask() != null) {
                    if (sectionItem.getIsSyncTask() == 1) {
                        holder.setVisible(R.id.iv_item_main_section_sync, true);
                    } else {
                        holder.setGone(R.id.iv_item_main_section_sync, false);
                    }
                } else {
                    holder.setGone(R.id.iv_item_main_section_sync, false);
                }

                // A tap opens the brush edit page and records parentPosition. A long press opens
                // the clear popup, and the swipe menu's right button deletes as record type 1.
                holder.getView(R.id.content).setOnClickListener(v -> openBrushEditPage(sectionItem, holder, v));

                holder.getView(R.id.content).setOnLongClickListener(v -> onBrushLongClick(holder, sectionItem, v));

                holder.getView(R.id.right).setOnClickListener(v -> onSwipeDeleteLoan(holder, sectionItem, v));

                break;

        }
    }

    /**
     * Returns the group position stored by the last brush tap or long press, or 0 when that lookup
     * failed. The value stays the same until another such event replaces it.
     */
    public int getParentPosition() {
        return parentPosition;
    }

    /**
     * 刷单记录：长按弹出本金/佣金还款状态切换弹窗
     */
    private boolean onBrushLongClick(BaseViewHolder viewHolder, MainNormalSectionItem sectionItem, View view) {

        // The analytics event is logged on every long press, including when the swipe menu is open
        // and no popup follows.
        UmengAnalytics.onEvent(activity, "10008");

        // A long press while the swipe menu is open shows no popup and leaves parentPosition as it
        // was.
        if (!((EasySwipeMenuLayout) viewHolder.getView(R.id.es)).isMenuOpen()) {

            try {
                // getParentPositionInAll finds the summary group that owns this record; any
                // exception it throws falls back to 0.
                parentPosition = getParentPositionInAll(viewHolder.getAdapterPosition());
            } catch (Exception e) {
                parentPosition = 0;
            }

            showClearPopup(activity, sectionItem, viewHolder.itemView);
        }
        // Returning true consumes the long press in every case, so the row's click listener does
        // not also fire.
        return true;
    }

    /**
     * 提现记录：长按弹出到账状态切换弹窗
     */
    private boolean onTxLongClick(BaseViewHolder viewHolder, MainNormalSectionItem sectionItem, View view) {
        // Unlike onBrushLongClick, the event is logged only when the popup is actually shown, and
        // parentPosition is not touched.
        if (!((EasySwipeMenuLayout) viewHolder.getView(R.id.es)).isMenuOpen()) {
            UmengAnalytics.onEvent(activity, "10009");
            showStatusPopup(activity, sectionItem, viewHolder.itemView);
        }
        return true;
    }

    /**
     * 清除本金/佣金状态弹窗：未还/已还切换
     */
    private void showClearPopup(MyActivity myActivity, MainNormalSectionItem item, View view) {

        // Each entry offers the opposite of the current state. A principal already cleared (1)
        // offers "本金修改为未还款", and any other value "本金修改为已还款"; the commission entry follows the same
        // way. onClearPopupItemClick depends on this order, with principal at index 0 and
        // commission at index 1.
        List<String> lists = new ArrayList<>();
        if (item.getIsClearPrincipal() == 1) {
            lists.add("本金修改为未还款");
        } else {
            lists.add("本金修改为已还款");
        }
        if (item.getIsClearCommission() == 1) {
            lists.add("佣金修改为未还款");
        } else {
            lists.add("佣金修改为已还款");
        }

        // A new popup is built on every long press and is closed by its item click handler.
        final ListPopupWindow popupWindow = new ListPopupWindow(myActivity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(myActivity, android.R.layout.simple_list_item_1, lists);
        popupWindow.setAdapter(adapter);
        // The popup is half the row's width and is anchored to the whole row. Being modal, it
        // takes touch input while shown.
        popupWindow.setWidth(view.getWidth() / 2);
        popupWindow.setBackgroundDrawable(myActivity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(view);
        popupWindow.setModal(true);
        // The lambda captures item and popupWindow, so the handler changes this record and
        // dismisses this popup.
        popupWindow.setOnItemClickListener((parent, view1, position, id) -> onClearPopupItemClick(item, myActivity, popupWindow, parent, view1, position, id));
        popupWindow.show();
    }

    /**
     * 提现状态弹窗：已到账/未到账切换
     */
    private void showStatusPopup(MyActivity myActivity, MainNormalSectionItem item, View view) {

        // The menu has a single entry: status 1 offers "状态修改为已到账", and any other status offers
        // "状态修改为未到账".
        List<String> lists = new ArrayList<>();
        if (item.getStatus() == 1) {
            lists.add("状态修改为已到账");
        } else {
            lists.add("状态修改为未到账");
        }

        final ListPopupWindow popupWindow = new ListPopupWindow(myActivity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(myActivity, android.R.layout.simple_list_item_1, lists);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(view.getWidth() / 2);
        popupWindow.setBackgroundDrawable(myActivity.getResources().getDrawable(R.drawable.bg_list_pop_item));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(view);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view1, position, id) -> onStatusPopupItemClick(item, myActivity, popupWindow, parent, view1, position, id));
        popupWindow.show();
    }

    /**
     * 状态弹窗点击：切换提现的到账状态
     */
    private void onStatusPopupItemClick(MainNormalSectionItem item, MyActivity myActivity, ListPopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {

        // Status 1 becomes 2 and any other status becomes 1. For example, a record with status 1
        // showing icon_whk becomes 2 and then shows icon_yhk once rebound.
        if (position == 0) {
            if (item.getStatus() == 1) {
                item.setStatus(2);
            } else {
                item.setStatus(1);
            }
        }

        // The item is changed in place before saving, so the shown record holds the new status
        // even if the save stops early or its request fails. The popup is dismissed once the save
        // has started, not when the request ends.
        saveTxRecord(myActivity, item);

        popupWindow.dismiss();
    }

    /**
     * 保存提现记录的状态变更到服务器/本地数据库
     */
    private void saveTxRecord(MyActivity myActivity, MainNormalSectionItem item) {

        // Marks the record as a withdrawal (type 3) and as the user's own before either path runs.
        item.setRecordType(3);
        item.setIsSelf(1);

        // The remote path runs only when NetworkUtils.isConnected() is true and a user is logged in.
        // Otherwise the change is written locally with isSync 0.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {

            // On the remote path, an item without a server id is neither sent nor written locally.
            // The user sees a toast, and the change exists only in memory.
            if (item.getId() == null) {
                myActivity.toast("数据出了点小问题，请重试！");
                return;
            }

            AssetSettingModel.updateWithdrawStatus(item).as(RxLifecycleUtils.bindUntilDestroy(myActivity)).subscribe(new ApiSingleObserver<MainNormalSectionItem>() {
                @Override
                public void onSuccess(MainNormalSectionItem t) {
                    // After the server accepts the change, the local copy is marked synced and
                    // given the current user id before RecordDbHelper.syncRecordTableId stores it.
                    item.setIsSync(1);
                    item.setUserId(CashbookUserCache.getInstance().getUser().getId());
                    RecordDbHelper.syncRecordTableId(item);

                    // RecordUpdateEvent carries the record, its event day formatted as yyyyMMdd,
                    // and its platform code.
                    EventBus.getDefault().post(new RecordUpdateEvent(item, com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                }

                @Override
                public void onFailure(String message) {
                    // A failed request only shows the server message; nothing is written locally
                    // and no event is posted.
                    myActivity.toast(message);
                }
            });
        } else {
            // Offline or logged out, isSync 0 marks the change as not yet on the server. Logged-in
            // users store it with their user id through syncRecordTableId; without login it is
            // updated by local table id.
            if (CashbookUserCache.getInstance().hasLogin()) {
                item.setUserId(CashbookUserCache.getInstance().getUser().getId());
            }
            item.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.syncRecordTableId(item);
            } else {
                RecordDbHelper.updateRecordTableId(item);
            }
            EventBus.getDefault().post(new RecordUpdateEvent(item, com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
        }
    }

    /**
     * 清除状态弹窗点击：切换本金/佣金的未还款/已还款状态
     */
    private void onClearPopupItemClick(MainNormalSectionItem item, MyActivity myActivity, ListPopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        // Index 0 toggles the principal and index 1 the commission, matching the menu order built
        // in showClearPopup. In both cases 0 becomes 1 and any other value becomes 0.
        if (position == 0) {
            if (item.getIsClearPrincipal() == 0) {
                item.setIsClearPrincipal(1);
            } else {
                item.setIsClearPrincipal(0);
            }
        } else if (position == 1) {
            if (item.getIsClearCommission() == 0) {
                item.setIsClearCommission(1);
            } else {
                item.setIsClearCommission(0);
            }
        }

        // The change is saved through saveBorrowRecord, which stores brush record flags, and the
        // popup closes as soon as the save has started.
        saveBorrowRecord(myActivity, item);

        popupWindow.dismiss();
    }

    /**
     * 保存刷单记录的本金/佣金还款状态到服务器/本地数据库
     */
    private void saveBorrowRecord(MyActivity myActivity, MainNormalSectionItem item) {

        // Unlike saveTxRecord, this path sets no record type and writes no user id.
        item.setIsSelf(1);

        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {

            // Same early return as saveTxRecord: without a server id there is no request and no
            // local write.
            if (item.getId() == null) {
                myActivity.toast("数据出了点小问题，请重试！");
                return;
            }

            // The changed item is sent to the server. The reply body is not used; only success or
            // failure matters.
            RecordRequests.updateTaskRecordStatus(item).as(RxLifecycleUtils.bindUntilDestroy(myActivity)).subscribe(new ApiSingleObserver<String>() {
                @Override
                public void onSuccess(String workLog) {
                    item.setIsSync(1);
                    // On success only the record's flags are rewritten locally, marked synced, and
                    // the change is broadcast.
                    RecordDbHelper.updateRecordFlags(item);

                    EventBus.getDefault().post(new RecordUpdateEvent(item, com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
                }

                @Override
                public void onFailure(String message) {
                    myActivity.toast(message);
                }
            });
        } else {
            // Offline or logged out, the flags are stored unsynced: through updateRecordFlags when
            // logged in and updateRecordFlagsByTableId otherwise. The event is posted either way.
            item.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin()) {
                RecordDbHelper.updateRecordFlags(item);
            } else {
                RecordDbHelper.updateRecordFlagsByTableId(item);
            }
            EventBus.getDefault().post(new RecordUpdateEvent(item, com.blankj.utilcode.util.TimeUtils.millis2String(item.getEventDate(), "yyyyMMdd"), item.getPlatformCode()));
        }
    }

    /**
     * 刷单：点击跳转刷单详情编辑页
     */
    private void openBrushEditPage(MainNormalSectionItem item, BaseViewHolder viewHolder, View view) {
        // The whole record goes in the "data" extra. parentPosition is computed after
        // startActivity, within the same call.
        Intent intent = new Intent(activity, KeepAccountBrushEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);

        try {
            parentPosition = getParentPositionInAll(viewHolder.getAdapterPosition());
        } catch (Exception e) {
            parentPosition = 0;
        }

    }

    /**
     * 刷单：侧滑删除
     */
    private void onSwipeDeleteLoan(BaseViewHolder viewHolder, MainNormalSectionItem item, View v1) {
        ((EasySwipeMenuLayout) viewHolder.getView(R.id.es)).closeMenu();

        // Brush records are deleted as type 1 once the swipe menu is closed.
        deleteRecordByType(activity, item, 1);
    }

    /**
     * 提现：侧滑删除
     */
    private void onSwipeDeleteTx(BaseViewHolder viewHolder, MainNormalSectionItem sectionItem, View v1) {
        ((EasySwipeMenuLayout) viewHolder.getView(R.id.es)).closeMenu();

        // Withdrawal records are deleted as type 3 once the swipe menu is closed.
        deleteRecordByType(activity, sectionItem, 3);
    }

    /**
     * Ordinary bookkeeping rows are deleted as record type 2 once the swipe menu is closed.
     */
    private void onSwipeDeleteCommission(BaseViewHolder viewHolder, MainNormalSectionItem txAccountSectionItem, View commission) {
        ((EasySwipeMenuLayout) viewHolder.getView(R.id.es)).closeMenu();

        deleteRecordByType(activity, txAccountSectionItem, 2);

    }

    /**
     * 按记录类型执行侧滑删除：1 刷单、2 普通记账、3 提现、4 借贷
     */
    private void deleteRecordByType(MyActivity myActivity, MainNormalSectionItem txAccountSectionItem, int recordType) {

        // The progress dialog opened here is hidden by each success and failure callback for types
        // 1 to 4, and at the end of the offline path.
        myActivity.showDialog();

        // Network and login decide the path, and recordType picks the server call: 1
        // RecordRequests.deleteRecord, 2 deleteCashRecord, 3 AssetSettingModel.deleteWithdraw, 4
        // DebitModel.deleteDebit.
        if (NetworkUtils.isConnected() && CashbookUserCache.getInstance().hasLogin()) {
            switch (recordType) {
                case 1:
                    RecordRequests.deleteRecord(txAccountSectionItem.getId()).as(RxLifecycleUtils.bindUntilDestroy(myActivity)).subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String workLog) {
                            // On success the record is marked synced, removed from the local table
                            // for its type and broadcast. The dialog is hidden only after these
                            // steps.
                            txAccountSectionItem.setIsSync(1);
                            RecordDbHelper.deleteRecord(txAccountSectionItem, 1);

                            EventBus.getDefault().post(new RecordUpdateEvent(txAccountSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(txAccountSectionItem.getEventDate(), "yyyyMMdd"), txAccountSectionItem.getPlatformCode()));

                            myActivity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure the server message is shown and the local record is kept.
                            myActivity.toast(message);

                            myActivity.hideDialog();
                        }
                    });

                    break;

                case 2:
                    // Besides the record id, deleteCashRecord takes a fixed string argument.
                    RecordRequests.deleteCashRecord(txAccountSectionItem.getId(), "123").as(RxLifecycleUtils.bindUntilDestroy(myActivity)).subscribe(new ApiSingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long t) {
                            txAccountSectionItem.setIsSync(1);
                            RecordDbHelper.deleteRecord(txAccountSectionItem, 2);

                            EventBus.getDefault().post(new RecordUpdateEvent(txAccountSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(txAccountSectionItem.getEventDate(), "yyyyMMdd"), txAccountSectionItem.getPlatformCode()));

                            myActivity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            myActivity.toast(message);

                            myActivity.hideDialog();
                        }
                    });

                    break;

                case 3:

                    // Withdrawal deletion follows the same success and failure steps as types 1
                    // and 2, with local type 3.
                    AssetSettingModel.deleteWithdraw(txAccountSectionItem.getId()).as(RxLifecycleUtils.bindUntilDestroy(myActivity)).subscribe(new ApiSingleObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            txAccountSectionItem.setIsSync(1);
                            RecordDbHelper.deleteRecord(txAccountSectionItem, 3);

                            EventBus.getDefault().post(new RecordUpdateEvent(txAccountSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(txAccountSectionItem.getEventDate(), "yyyyMMdd"), txAccountSectionItem.getPlatformCode()));

                            myActivity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            myActivity.toast(message);

                            myActivity.hideDialog();
                        }
                    });
                    break;

                case 4:
                    // Type 4 only broadcasts on success; it sets no isSync flag and makes no
                    // RecordDbHelper call.
                    DebitModel.deleteDebit(txAccountSectionItem.getId()).as(RxLifecycleUtils.bindUntilDestroy(myActivity)).subscribe(new ApiSingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            EventBus.getDefault().post(new RecordUpdateEvent(txAccountSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(txAccountSectionItem.getEventDate(), "yyyyMMdd"), txAccountSectionItem.getPlatformCode()));

                            myActivity.hideDialog();
                        }

                        @Override
                        public void onFailure(String message) {
                            myActivity.toast(message);

                            myActivity.hideDialog();
                        }
                    });
            }
        } else {
            // Offline or logged out, a record with a server id is deleted by type through
            // deleteRecord while a user is logged in. In every other case, including a null id, it
            // is deleted by its local table id.
            txAccountSectionItem.setIsSync(0);
            if (CashbookUserCache.getInstance().hasLogin() && txAccountSectionItem.getId() != null) {
                RecordDbHelper.deleteRecord(txAccountSectionItem, recordType);
            } else {
                RecordDbHelper.deleteRecordByTableId(txAccountSectionItem.getTableId());
            }
            // The event is posted just as after a server delete, then the dialog is hidden.
            EventBus.getDefault().post(new RecordUpdateEvent(txAccountSectionItem, com.blankj.utilcode.util.TimeUtils.millis2String(txAccountSectionItem.getEventDate(), "yyyyMMdd"), txAccountSectionItem.getPlatformCode()));

            myActivity.hideDialog();
        }
    }

    /**
     * Ordinary records open KeepAccountEditActivity with the whole record as the "data" extra.
     */
    private void openKeepAccountEditPage(MainNormalSectionItem item, View view) {
        Intent intent = new Intent(activity, KeepAccountEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }

    /**
     * Withdrawal records open KeepAccountTxEditActivity, also with the whole record as the "data"
     * extra.
     */
    private void openTxEditPage(MainNormalSectionItem item, View view) {
        Intent intent = new Intent(activity, KeepAccountTxEditActivity.class);
        intent.putExtra("data", item);
        activity.startActivity(intent);
    }

    /**
     * Borrow or lend rows are deleted as record type 4 once the swipe menu is closed.
     */
    private void onSwipeDeleteSection(BaseViewHolder viewHolder, MainNormalSectionItem item, View v1) {
        ((EasySwipeMenuLayout) viewHolder.getView(R.id.es)).closeMenu();

        deleteRecordByType(activity, item, 4);
    }

    private void openEditPage(MainNormalSectionItem item, View view) {
        Intent intent;
        // A borrow-in or lend-out opens DebitListActivity with only the record id as
        // "cashRecordId". Repayments, collections and any other code open
        // KeepAccountBorrowEditActivity with the whole record.
        if ("DEBITIN_INCOME".equals(item.getCategoryCode()) || "DEBITOUT_PAY".equals(item.getCategoryCode())) {
            intent = new Intent(activity, DebitListActivity.class);
            intent.putExtra("cashRecordId", item.getId());
        } else {
            intent = new Intent(activity, KeepAccountBorrowEditActivity.class);
            intent.putExtra("data", item);
        }

        activity.startActivity(intent);
    }

    /**
     * Maps the code passed in to a corner badge drawable; brush rows pass the task type. A null or
     * unmatched code falls through to the same badge as "TB".
     */
    private int getPlatformBadgeRes(String platformCode) {
        if ("TB".equals(platformCode)) {
            return R.drawable.jiaobiao_tb;
        } else if ("PDD".equals(platformCode)) {
            return R.drawable.jiaobiao_pdd;
        } else if ("JD".equals(platformCode)) {
            return R.drawable.jiaobiao_jd;
        } else if ("ALBB".equals(platformCode)) {
            return R.drawable.jiaobiao_albb;
        } else if ("DY".equals(platformCode)) {
            return R.drawable.jiaobiao_dy;
        } else if ("MT".equals(platformCode)) {
            return R.drawable.jiaobiao_mt;
        } else if ("ELM".equals(platformCode)) {
            return R.drawable.jiaobiao_elm;
        } else if ("QT".equals(platformCode)) {
            return R.drawable.jiaobiao_qt;
        } else if ("TT".equals(platformCode)) {
            return R.drawable.jiaobiao_tt;
        } else if ("SNYG".equals(platformCode)) {
            return R.drawable.jiaobiao_snyg;
        } else if ("WPH".equals(platformCode)) {
            return R.drawable.jiaobiao_wph;
        } else {
            return R.drawable.jiaobiao_tb;
        }
    }

    /**
     * 重新读取显示设置并刷新列表
     */
    public void update() {
        // Re-reads every cached display flag except showCashbookName and headerMode, then redraws
        // the rows. Call it after the display settings change, since convert reads only these
        // fields.
        showIconImages = CashbookUserCache.getInstance().isPlatformIconShow();
        displayMode = CashbookUserCache.getInstance().getWzShowMode();
        showTaskName = CashbookUserCache.getInstance().isWzPlatformSummary();

        principalCommissionMode = CashbookUserCache.getInstance().getSummaryContentMode();

        showCommission = CashbookUserCache.getInstance().isWzCommissionShow();
        showPrincipal = CashbookUserCache.getInstance().isWzPrincipalShow();

        showIcons = CashbookUserCache.getInstance().isWzStatusShow();
        showPlatformName = CashbookUserCache.getInstance().isWzPlatformShow();
        showAmount = CashbookUserCache.getInstance().isTxAmountShow();
        // notifyDataSetChanged rebinds every row, because the flags affect rows of every type.
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Per-holder counterpart of the call in onAttachedToRecyclerView: it gives type 0 rows a
        // full span when a staggered grid lays them out.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, 0);
    }


}
