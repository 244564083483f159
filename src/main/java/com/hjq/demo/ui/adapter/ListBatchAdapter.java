/*
 * Binds the rows of a selectable record list for a RecyclerView: date headers with two totals,
 * plus three kinds of record rows for task orders, withdrawals and income/expense entries. Each
 * record row shows a check icon. The constructor registers one layout per view type. convert
 * switches on the row's view type to fill that layout from the entity, and header titles and
 * values depend on the list mode given at construction. Tapping a row's content view flips the
 * record's own select flag and rebinds that position, so selection state lives in the data
 * objects. The platform-icon setting is cached in a field and reread only by update(), and both
 * attach overrides hand view type 0 to FullSpanUtil.
 */
package com.hjq.demo.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.hjq.demo.other.CashbookUserCache;
import com.hjq.demo.widget.MemberCountView;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * 批量选择列表适配器
 */
public class ListBatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used while binding for its resources (colors, drawable lookup by name) and its package name.
     */
    private MyActivity activity;

    /**
     * Read only by the header case of convert; a header bound with any value other than 1, 2 or 3
     * gets no text or visibility changes at all.
     */
    private int listMode;  //1表示刷单排序  2表示收支排序  3表示提现排序

    /**
     * Each entity's getItemType() must return one of these values, since the constructor pairs
     * each value with a layout and convert switches on the same value. Headers must be ListHeader,
     * type 2 rows MainNormalSectionItem itself, and types 3 and 4 ListContent wrappers; any other
     * class throws ClassCastException in convert. The value 0 is also what the attach hooks pass
     * to FullSpanUtil.
     */
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_LEVEL0 = 1;

    public static final int TYPE_BRUSH_SECTION = 2;

    public static final int TYPE_TX_SECTION = 3;

    public static final int TYPE_SECTION = 4;

    /**
     * Snapshot of the user's platform-icon setting, taken in the constructor; a later change to
     * the setting reaches the rows only after update() rereads it.
     */
    private boolean platformIconsEnabled;

    /**
     * The list becomes the base adapter's data, and the click handlers later change the select
     * flags on these same objects.
     */
    public ListBatchAdapter(MyActivity activity, List<MultiItemEntity> list, int listMode) {
        super(list);
        this.activity = activity;
        this.listMode = listMode;
        platformIconsEnabled = CashbookUserCache.getInstance().isPlatformIconShow();
        // Every type the data can report needs a layout registered here before rows are created.
        addItemType(TYPE_HEADER, R.layout.item_list_header);
        addItemType(TYPE_LEVEL0, R.layout.item_main_wz_level0);
        addItemType(TYPE_BRUSH_SECTION, R.layout.item_batch_wz_level1);
        addItemType(TYPE_TX_SECTION, R.layout.item_batch_tx_section);
        addItemType(TYPE_SECTION, R.layout.item_batch_section);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MultiItemEntity item) {
        // The holder's view type comes from the entity's getItemType(), so each case can cast item
        // to the class that type carries.
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                ListHeader listHeader = (ListHeader) item;
                // Income/expense mode: the first value is the expense total and the second the
                // income total. setGone shows a view when passed true and removes it from layout
                // when false, so each title and amount pair appears only when its value compares
                // unequal to zero; for example, a first value of "0" hides both expense views
                // while a second value of "12.5" keeps the income views shown.
                if (listMode == 2) {
                    helper.setText(R.id.tv_item_list_header_date, listHeader.getDate());
                    helper.setText(R.id.tv_item_list_header_first_title, "支出：");
                    helper.setText(R.id.tv_item_list_header_second_title, "收入：");
                    helper.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    helper.setText(R.id.tv_item_list_header_first, NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()));
                    helper.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                } else if (listMode == 1) {
                    // 刷单: 日期 本金:xx(红包:xx)  佣金:xx
                    helper.setText(R.id.tv_item_list_header_date, listHeader.getDate().substring(5));
                    // In task-order mode the date drops its first five characters before display,
                    // so a date string shorter than five characters throws. The red-packet amount
                    // is appended to the principal text in parentheses only when it is non-empty
                    // and greater than zero. Visibility still tests the bare first value, so the
                    // appended text never keeps a zero principal shown.
                    String formattedFirstValue = NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue());
                    if (!TextUtils.isEmpty(listHeader.getRedpacketValue()) && BigDecimalUtils.compareStrings(listHeader.getRedpacketValue(), "0") > 0) {
                        formattedFirstValue += "(红包:" + NumberFormatUtil.formatCountWithUnit(listHeader.getRedpacketValue()) + ")";
                    }
                    helper.setText(R.id.tv_item_list_header_first_title, "本金：");
                    helper.setText(R.id.tv_item_list_header_second_title, "佣金：");
                    helper.setText(R.id.tv_item_list_header_first, formattedFirstValue);
                    helper.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                    helper.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                } else if (listMode == 3) {
                    // Withdrawal mode: the first value is the not-yet-arrived total and the second
                    // the arrived total, with the same rule that a zero value hides its title and
                    // amount.
                    helper.setText(R.id.tv_item_list_header_date, listHeader.getDate());
                    helper.setText(R.id.tv_item_list_header_first_title, "未到账：");
                    helper.setText(R.id.tv_item_list_header_second_title, "已到账：");
                    helper.setGone(R.id.tv_item_list_header_first_title, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_first, BigDecimalUtils.compareStrings(listHeader.getFirstValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_second_title, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    helper.setGone(R.id.tv_item_list_header_second, BigDecimalUtils.compareStrings(listHeader.getSecondValue(), "0") != 0);
                    helper.setText(R.id.tv_item_list_header_first, NumberFormatUtil.formatCountWithUnit(listHeader.getFirstValue()));
                    helper.setText(R.id.tv_item_list_header_second, NumberFormatUtil.formatCountWithUnit(listHeader.getSecondValue()));
                }
                break;

            case TYPE_BRUSH_SECTION:
                // Task-order rows carry MainNormalSectionItem directly, unlike withdrawal and
                // income/expense rows, which unwrap ListContent.
                MainNormalSectionItem brushItemData = (MainNormalSectionItem) item;
                // Both amount blocks are always shown for this row type; principal gets a leading
                // minus and total commission a leading plus.
                helper.setGone(R.id.ll_item_batch_wz_principal, true);
                helper.setGone(R.id.ll_item_batch_wz_commission, true);
                helper.setText(R.id.tv_item_batch_brush_section_mat, "-" + NumberFormatUtil.formatCountWithUnit(brushItemData.getPrincipal()));
                helper.setText(R.id.tv_item_batch_brush_section_commission, "+" + NumberFormatUtil.formatCountWithUnit(brushItemData.getTotalCommission()));
                // The photo marker is VISIBLE when image URLs exist and GONE otherwise, so the row
                // closes up the space.
                if (!TextUtils.isEmpty(brushItemData.getImgUrls())) {
                    helper.setVisible(R.id.iv_item_batch_section_photo, true);
                } else {
                    helper.setGone(R.id.iv_item_batch_section_photo, false);
                }
                //电商平台
                String shopName = brushItemData.getPlatformName();
                // Content text is the platform name, with " - " and the shop name added only when
                // a shop is set.
                if (!TextUtils.isEmpty(brushItemData.getTaskShop())) {
                    shopName += " - " + brushItemData.getTaskShop();
                }
                // With platform icons on, the code "bigCategory" swaps the image for a text label
                // showing the platform name. Any other code is lower-cased and looked up as a
                // drawable name in the app package, and an empty code falls back to the
                // bigcategory drawable. In all three cases a corner badge then marks the task type
                // through getPlatformBadgeRes.
                if (platformIconsEnabled) {
                    if (!TextUtils.isEmpty(brushItemData.getImgCode())) {
                        if ("bigCategory".equals(brushItemData.getImgCode())) {
                            helper.setGone(R.id.iv_item_batch_section_icon, false);
                            helper.setGone(R.id.tv_item_batch_section_icon, true);
                            helper.setText(R.id.tv_item_batch_section_icon, brushItemData.getPlatformName());
                        } else {
                            helper.setGone(R.id.iv_item_batch_section_icon, true);
                            helper.setGone(R.id.tv_item_batch_section_icon, false);
                            // Resources.getIdentifier returns 0 when no drawable has that name.
                            helper.setImageResource(R.id.iv_item_batch_section_icon, activity.getResources().getIdentifier(brushItemData.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_icon, true);
                        helper.setGone(R.id.tv_item_batch_section_icon, false);
                        helper.setImageResource(R.id.iv_item_batch_section_icon, R.drawable.bigcategory);
                    }
                    helper.setVisible(R.id.iv_item_batch_section_icon_badge, true);
                    helper.setImageResource(R.id.iv_item_batch_section_icon_badge, getPlatformBadgeRes(brushItemData.getTaskType()));
                } else {
                    // With icons off, the image is always shown and its fallback is the qt
                    // drawable. The text label is removed, and the badge is made invisible rather
                    // than gone, so it keeps its space.
                    if (!TextUtils.isEmpty(brushItemData.getImgCode())) {
                        helper.setImageResource(R.id.iv_item_batch_section_icon, activity.getResources().getIdentifier(brushItemData.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    } else {
                        helper.setImageResource(R.id.iv_item_batch_section_icon, R.drawable.qt);
                    }
                    helper.setGone(R.id.iv_item_batch_section_icon, true);
                    helper.setGone(R.id.tv_item_batch_section_icon, false);
                    helper.setVisible(R.id.iv_item_batch_section_icon_badge, false);
                }
                helper.setText(R.id.tv_item_batch_section_content, shopName);
                // 拼接时间和备注
                String timeRemarkText = TimeUtils.millis2String(brushItemData.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(brushItemData.getRemark())) {
                    timeRemarkText += "  备注：" + brushItemData.getRemark();
                } else if (!TextUtils.isEmpty(brushItemData.getTaskAccountCode())) {
                    timeRemarkText += "  账号：" + brushItemData.getTaskAccountCode();
                }
                helper.setText(R.id.tv_item_batch_section_time, timeRemarkText);
                //设置本金是否结算
                if (brushItemData.getIsClearPrincipal() == 0) {
                    helper.setImageResource(R.id.iv_item_batch_brush_section_mat, R.drawable.icon_whk);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_brush_section_mat, R.drawable.icon_yhk);
                }
                //设置佣金是否结算
                if (brushItemData.getIsClearCommission() == 0) {
                    helper.setImageResource(R.id.iv_item_batch_brush_section_commission, R.drawable.icon_whk);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_brush_section_commission, R.drawable.icon_yhk);
                }
                //支付方式商返或者平返
                if (brushItemData.getPaymentMethod() != null) {
                    helper.setGone(R.id.tv_item_batch_section_pay_method, true);
                    if (brushItemData.getPaymentMethod() == 1) {
                        helper.setText(R.id.tv_item_batch_section_pay_method, "商返");
                    } else {
                        helper.setText(R.id.tv_item_batch_section_pay_method, "平返");
                    }
                } else {
                    helper.setGone(R.id.tv_item_batch_section_pay_method, false);
                }

                //设置是否已经收到回款
                if (brushItemData.getReceived() != null) {
                    helper.setGone(R.id.tv_item_batch_section_received, true);
                    if (brushItemData.getReceived() == 1) {
                        helper.setText(R.id.tv_item_batch_section_received, "已收");
                    } else {
                        helper.setText(R.id.tv_item_batch_section_received, "未收");
                    }
                } else {
                    helper.setGone(R.id.tv_item_batch_section_received, false);
                }
                //设置返利标签
                if (!TextUtils.isEmpty(brushItemData.getRebate()) && !TextUtils.isEmpty(brushItemData.getRebate())) {
                    if (BigDecimalUtils.compareStrings(brushItemData.getRebate(), "0") > 0 &&
                            BigDecimalUtils.compareStrings(brushItemData.getRedPacket(), "0") > 0) {
                        //有返利和红包
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        helper.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian1);
                    } else if (BigDecimalUtils.compareStrings(brushItemData.getRebate(), "0") > 0) {
                        //只有返利
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        helper.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else if (BigDecimalUtils.compareStrings(brushItemData.getRedPacket(), "0") > 0) {
                        //只有红包
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        helper.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(brushItemData.getRebate())) {
                    if (BigDecimalUtils.compareStrings(brushItemData.getRebate(), "0") > 0) {
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        helper.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian2);
                    } else {
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else if (!TextUtils.isEmpty(brushItemData.getRedPacket())) {
                    if (BigDecimalUtils.compareStrings(brushItemData.getRedPacket(), "0") > 0) {
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, true);
                        helper.setImageResource(R.id.iv_item_main_section_fanli_biaoqian, R.drawable.fanlibiiaoqian3);
                    } else {
                        helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                    }
                } else {
                    helper.setGone(R.id.iv_item_main_section_fanli_biaoqian, false);
                }
                // Doubt flag 1 shows the exception label. Task class is null-checked before the
                // comparison with 1 that shows the return label.
                if (brushItemData.getIsDoubt() == 1) {
                    helper.setGone(R.id.tv_item_batch_section_exception, true);
                } else {
                    helper.setGone(R.id.tv_item_batch_section_exception, false);
                }
                if (brushItemData.getTaskClass() != null && brushItemData.getTaskClass() == 1) {
                    helper.setGone(R.id.tv_item_batch_section_return, true);
                } else {
                    helper.setGone(R.id.tv_item_batch_section_return, false);
                }
                // 是否是平台同步数据
                if (brushItemData.getIsSyncTask() != null) {
                    if (brushItemData.getIsSyncTask() == 1) {
                        helper.setVisible(R.id.iv_item_batch_section_sync, true);
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_sync, false);
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_section_sync, false);
                }
                // The check icon mirrors the record's select flag: icon_xz1 when selected,
                // icon_xz2 when not.
                if (brushItemData.getIsSelect()) {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz2);
                }
                // --- 给 content 按钮添加点击事件逻辑 ---
                helper.getView(R.id.content).setOnClickListener(view -> toggleSelectBrush(brushItemData, helper, view));
                break;
            case TYPE_TX_SECTION:
                // Withdrawal rows unwrap their record from a ListContent wrapper.
                MainNormalSectionItem txItemData = ((ListContent) item).getItem();
                //设置平台图标
                if (platformIconsEnabled) {
                    if (!TextUtils.isEmpty(txItemData.getImgCode())) {
                        if ("bigCategory".equals(txItemData.getImgCode())) {
                            helper.setGone(R.id.iv_item_batch_tx_section_icon, false);
                            helper.setGone(R.id.tv_item_batch_tx_section_icon, true);
                            helper.setText(R.id.tv_item_batch_tx_section_icon, txItemData.getPlatformName());
                        } else {
                            helper.setGone(R.id.iv_item_batch_tx_section_icon, true);
                            helper.setGone(R.id.tv_item_batch_tx_section_icon, false);
                            helper.setImageResource(R.id.iv_item_batch_tx_section_icon, activity.getResources().getIdentifier(txItemData.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                        }
                    } else {
                        helper.setGone(R.id.iv_item_batch_tx_section_icon, true);
                        helper.setGone(R.id.tv_item_batch_tx_section_icon, false);
                        helper.setImageResource(R.id.iv_item_batch_tx_section_icon, R.drawable.bigcategory);
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_tx_section_icon, false);
                    helper.setGone(R.id.tv_item_batch_tx_section_icon, false);
                }

                // The platform name is masked as **** unless the user cache allows showing it; the
                // account code is appended either way when present.
                String txAccountName = CashbookUserCache.getInstance().isTxPlatformShow() ? txItemData.getPlatformName() : "****";
                if (!TextUtils.isEmpty(txItemData.getPlatformAccountCode())) {
                    txAccountName += " - " + txItemData.getPlatformAccountCode();
                }
                helper.setText(R.id.tv_item_batch_tx_section_name, txAccountName);
                //设置提现类型：本金、佣金
                if (txItemData.getWithdrawType() != null) {
                    helper.setVisible(R.id.tv_item_batch_tx_section_type, true);
                    if (txItemData.getWithdrawType() == 2) {
                        helper.setText(R.id.tv_item_batch_tx_section_type, "本金");
                        helper.setTextColor(R.id.tv_item_batch_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
                        helper.setBackgroundRes(R.id.tv_item_batch_tx_section_type, R.drawable.bg_rectangle_ff6632);
                    } else if (txItemData.getWithdrawType() == 3) {
                        helper.setText(R.id.tv_item_batch_tx_section_type, "佣金");
                        helper.setTextColor(R.id.tv_item_batch_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
                        helper.setBackgroundRes(R.id.tv_item_batch_tx_section_type, R.drawable.bg_rectangle_primary);
                    } else {
                        helper.setText(R.id.tv_item_batch_tx_section_type, "本佣");
                        helper.setTextColor(R.id.tv_item_batch_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
                        helper.setBackgroundRes(R.id.tv_item_batch_tx_section_type, R.drawable.bg_rectangle_ffae3b);
                    }
                } else {
                    helper.setVisible(R.id.tv_item_batch_tx_section_type, false);
                }

                //设置提现到账状态
                if (txItemData.getStatus() == 1) {
                    helper.setImageResource(R.id.iv_item_batch_tx_section_status, R.drawable.icon_whk);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_tx_section_status, R.drawable.icon_yhk);
                }
                //提现金额
                helper.setText(R.id.tv_item_batch_tx_section_amount, NumberFormatUtil.formatCountWithUnit(txItemData.getAmount()));
                //拼接时间和备注
                String txTimeRemarkText = TimeUtils.millis2String(txItemData.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(txItemData.getRemark())) {
                    txTimeRemarkText += "  备注：" + txItemData.getRemark();
                }
                helper.setText(R.id.tv_item_batch_tx_section_time, txTimeRemarkText);
                // 提现到xxx
                if (!TextUtils.isEmpty(txItemData.getAssetAccountName())) {
                    helper.setText(R.id.tv_item_batch_tx_section_bank, "提现到" + txItemData.getAssetAccountName());
                } else {
                    helper.setText(R.id.tv_item_batch_tx_section_bank, "");
                }
                // This layout uses the same check-icon id as the other record layouts, so
                // selection is drawn the same way.
                if (txItemData.getIsSelect()) {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz2);
                }
                // --- 给 content 按钮添加点击事件逻辑 ---
                helper.getView(R.id.content).setOnClickListener(view -> toggleSelectTx(txItemData, helper, view));

                break;

            case TYPE_SECTION:
                // Income/expense rows also unwrap ListContent. Here the icon text label shows the
                // category name, and the platform-icon setting is not consulted.
                MainNormalSectionItem normalSectionItem = ((ListContent) item).getItem();
                helper.setVisible(R.id.ll_item_batch_section_right, true);
                if (!TextUtils.isEmpty(normalSectionItem.getImgCode())) {
                    if ("bigCategory".equals(normalSectionItem.getImgCode())) {
                        helper.setGone(R.id.iv_item_batch_section_icon, false);
                        helper.setGone(R.id.tv_item_batch_section_icon, true);
                        helper.setText(R.id.tv_item_batch_section_icon, normalSectionItem.getCategoryCodeName());
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_icon, true);
                        helper.setGone(R.id.tv_item_batch_section_icon, false);
                        helper.setImageResource(R.id.iv_item_batch_section_icon, activity.getResources().getIdentifier(normalSectionItem.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_section_icon, true);
                    helper.setGone(R.id.tv_item_batch_section_icon, false);
                    helper.setImageResource(R.id.iv_item_batch_section_icon, R.drawable.bigcategory);
                }
                // The cycle marker shows when source is 2 or isCycle is 1, and is removed from
                // layout otherwise.
                if (normalSectionItem.getSource() == 2 || normalSectionItem.getIsCycle() == 1) {
                    helper.setVisible(R.id.iv_item_batch_section_cycle, true);
                } else {
                    helper.setGone(R.id.iv_item_batch_section_cycle, false);
                }
                if (!TextUtils.isEmpty(normalSectionItem.getImgUrls())) {
                    helper.setVisible(R.id.iv_item_batch_section_photo, true);
                } else {
                    helper.setGone(R.id.iv_item_batch_section_photo, false);
                }
                helper.setText(R.id.tv_item_batch_section_content, normalSectionItem.getCategoryCodeName());
                // 拼接时间和备注
                timeRemarkText = TimeUtils.millis2String(normalSectionItem.getEventDate(), "HH:mm");
                if (!TextUtils.isEmpty(normalSectionItem.getRemark())) {
                    timeRemarkText += "  备注：" + normalSectionItem.getRemark();
                }
                helper.setText(R.id.tv_item_batch_section_time, timeRemarkText);
                // getCategoryType() must not be null, since equals is called on it. "pay" marks an
                // expense: a 支 sign in orange and a minus before the amount. Every other value is
                // treated as income: a 收 sign in the primary color and a plus.
                if (normalSectionItem.getCategoryType().equals("pay")) {
                    helper.setText(R.id.tv_item_batch_section_money_sign, "支");
                    helper.setTextColor(R.id.tv_item_batch_section_money_sign, activity.getResources().getColor(R.color.color_FF6632));
                    helper.setBackgroundRes(R.id.tv_item_batch_section_money_sign, R.drawable.bg_circle_ff6632);
                    helper.setText(R.id.tv_item_batch_section_money, "-" + NumberFormatUtil.formatCountWithUnit(normalSectionItem.getAmount()));
                } else {
                    helper.setText(R.id.tv_item_batch_section_money_sign, "收");
                    helper.setTextColor(R.id.tv_item_batch_section_money_sign, activity.getResources().getColor(R.color.colorPrimary));
                    helper.setBackgroundRes(R.id.tv_item_batch_section_money_sign, R.drawable.bg_circle_2994fd);
                    helper.setText(R.id.tv_item_batch_section_money, "+" + NumberFormatUtil.formatCountWithUnit(normalSectionItem.getAmount()));
                }
                // The member view shows the member list when one is present and otherwise the
                // fixed SELF value.
                helper.setVisible(R.id.mc_item_batch_section_member, true);
                MemberCountView memberView = helper.getView(R.id.mc_item_batch_section_member);
                if (normalSectionItem.getMemberInfoList() != null) {
                    memberView.setItemCount(normalSectionItem.getMemberInfoList());
                } else {
                    memberView.setItemCount("SELF");
                }
                // The exception label is always removed for this row type.
                helper.setGone(R.id.tv_item_batch_section_exception, false);
                // 平台同步状态
                if (normalSectionItem.getIsSyncTask() != null) {
                    if (normalSectionItem.getIsSyncTask() == 1) {
                        helper.setVisible(R.id.iv_item_batch_section_sync, true);
                    } else {
                        helper.setGone(R.id.iv_item_batch_section_sync, false);
                    }
                } else {
                    helper.setGone(R.id.iv_item_batch_section_sync, false);
                }
                if (normalSectionItem.getIsSelect()) {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz1);
                } else {
                    helper.setImageResource(R.id.iv_item_batch_section_icon_check, R.drawable.icon_xz2);
                }
                // --- 给 content 按钮添加点击事件逻辑 ---
                helper.getView(R.id.content).setOnClickListener(view -> toggleSelectSection(normalSectionItem, helper, view));
                break;
        }
    }

    /**
     * Maps a task-type code to its corner badge by exact, case-sensitive match. Calling equals on
     * the constant lets a null code fall through without throwing. Null or any unknown code gets
     * the TB badge; for example, "jd" in lower case returns jiaobiao_tb.
     */
    private int getPlatformBadgeRes(String taskType) {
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

    /**
     * After the base setup, FullSpanUtil is given view type 0, which equals TYPE_HEADER, so header
     * rows are the ones it treats as full-span for the RecyclerView's layout manager.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 0);
    }

    /**
     * Rereads the platform-icon setting and rebinds every row. It must be called after that
     * setting changes, because convert reads only the cached field.
     */
    public void update() {
        boolean enabled = CashbookUserCache.getInstance().isPlatformIconShow();
        platformIconsEnabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Per-row counterpart of the attach hook above, run each time a row view is attached, with the
     * same view type 0.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 0);
    }

    /**
     * 刷单记录：切换选中状态
     */
    private void toggleSelectBrush(MainNormalSectionItem item, BaseViewHolder helper, View view) {
        item.setIsSelect(!item.getIsSelect());
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * 提现记录：切换选中状态
     */
    private void toggleSelectTx(MainNormalSectionItem item, BaseViewHolder helper, View view) {
        item.setIsSelect(!item.getIsSelect());
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * 收支记录：切换选中状态
     */
    private void toggleSelectSection(MainNormalSectionItem item, BaseViewHolder helper, View view) {
        item.setIsSelect(!item.getIsSelect());
        notifyItemChanged(helper.getAdapterPosition());
    }
}
