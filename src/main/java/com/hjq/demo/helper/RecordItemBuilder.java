/*
 * Flattens record data into one adapter list of MultiItemEntity rows: a ListHeader for each day,
 * followed by that day's items. How the items are arranged depends on the show mode and
 * platform-summary flag read from CashbookUserCache. buildRecordItems takes days that already
 * carry totals and copies those into headers. buildGroupedItems first buckets a flat item list by
 * date, then sums principal, commission and red packet itself with BigDecimalUtils.addStrings. In
 * mode 1 with summaries on, each platform becomes a WzPlatformSummary that holds its items as
 * sub-items. Otherwise items are added directly, and any mode other than 1 or 2 returns an empty
 * list.
 */
package com.hjq.demo.helper;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WzPlatformSummary;
import com.hjq.demo.other.CashbookUserCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordItemBuilder {

    /**
     * getDayVos is iterated without a null check, so it must be non-null. Days keep the order they
     * are given in.
     */
    public static ArrayList<MultiItemEntity> buildRecordItems(RecordListData recordListData) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        if (CashbookUserCache.getInstance().getWzShowMode() == 1) {
            // 平台汇总模式
            if (CashbookUserCache.getInstance().isWzPlatformSummary()) {
                for (RecordListData.DayVosBean dayVosBean : recordListData.getDayVos()) {
                    ListHeader listHeader = new ListHeader();
                    listHeader.setDate(dayVosBean.getDate());
                    listHeader.setFirstValue(dayVosBean.getPrincipal());
                    listHeader.setSecondValue(dayVosBean.getTotalCommission());
                    listHeader.setRedpacketValue(dayVosBean.getRedPacket());
                    list.add(listHeader);

                    // A LinkedHashMap keeps platforms in first-seen order. For example, items from
                    // A, B, A give group A with two items, then group B with one.
                    final Map<String, List<MainNormalSectionItem>> platformNameMap = new LinkedHashMap<>();
                    if (dayVosBean.getTaskRecordListVos() != null) {
                        for (int j = 0; j < dayVosBean.getTaskRecordListVos().size(); j++) {
                            // Each task record must be a MainNormalSectionItem, or the cast throws
                            // ClassCastException. A null platform name is a valid key and forms
                            // its own group.
                            MainNormalSectionItem welfareItem = (MainNormalSectionItem) dayVosBean.getTaskRecordListVos().get(j);
                            if (platformNameMap.containsKey(welfareItem.getPlatformName())) {
                                platformNameMap.get(welfareItem.getPlatformName()).add(welfareItem);
                            } else {
                                List<MainNormalSectionItem> mainNormalSectionItems = new ArrayList<>();
                                mainNormalSectionItems.add(welfareItem);
                                platformNameMap.put(welfareItem.getPlatformName(), mainNormalSectionItems);
                            }
                        }
                    }
                    // One summary is emitted per platform group, directly after the day header, so
                    // a day reads as its header followed by its platform summaries.
                    for (Map.Entry<String, List<MainNormalSectionItem>> item : platformNameMap.entrySet()) {
                        WzPlatformSummary platformSummary = new WzPlatformSummary();
                        platformSummary.setName(item.getKey());
                        platformSummary.setCount(item.getValue().size());

                        // Sums are decimal strings that start from "0" for each platform. For
                        // example, principals 10.5 and 4.5 in one group add to 15.
                        String principal = "0";
                        String commission = "0";
                        int doubtNum = 0;
                        for (MainNormalSectionItem sectionItem : item.getValue()) {
                            principal = BigDecimalUtils.addStrings(String.valueOf(sectionItem.getPrincipal()), principal);
                            commission = BigDecimalUtils.addStrings(String.valueOf(sectionItem.getCommission()), commission);
                            // Only an isDoubt value of exactly 1 counts toward the exception
                            // count.
                            if (sectionItem.getIsDoubt() == 1) {
                                doubtNum++;
                            }
                        }
                        platformSummary.setExceptionCount(doubtNum);
                        platformSummary.setPrincipal(principal);
                        platformSummary.setCommission(commission);

                        for (int i = 0; i < item.getValue().size(); i++) {
                            // setImgCode runs for every item, so the summary keeps the last item's
                            // image code.
                            platformSummary.setImgCode(item.getValue().get(i).getImgCode());
                            platformSummary.addSubItem(item.getValue().get(i));
                        }

                        // Only the summary is added to this list; its items are attached to it as
                        // sub-items, not added here as rows.
                        list.add(platformSummary);
                    }
                }
            } else {
                // 非平台汇总模式 - 按日期分组，每天按平台分组
                for (RecordListData.DayVosBean dayVosBean : recordListData.getDayVos()) {
                    // Items are grouped before the header is added, but the header uses only the
                    // day's precomputed totals, so this order does not change the output.
                    final Map<String, List<MainNormalSectionItem>> platformNameMap = new LinkedHashMap<>();
                    if (dayVosBean.getTaskRecordListVos() != null) {
                        for (int j = 0; j < dayVosBean.getTaskRecordListVos().size(); j++) {
                            MainNormalSectionItem welfareItem = (MainNormalSectionItem) dayVosBean.getTaskRecordListVos().get(j);
                            if (platformNameMap.containsKey(welfareItem.getPlatformName())) {
                                platformNameMap.get(welfareItem.getPlatformName()).add(welfareItem);
                            } else {
                                List<MainNormalSectionItem> mainNormalSectionItems = new ArrayList<>();
                                mainNormalSectionItems.add(welfareItem);
                                platformNameMap.put(welfareItem.getPlatformName(), mainNormalSectionItems);
                            }
                        }
                    }

                    // 添加日期头部
                    ListHeader listHeader = new ListHeader();
                    listHeader.setDate(dayVosBean.getDate());
                    listHeader.setFirstValue(dayVosBean.getPrincipal());
                    listHeader.setSecondValue(dayVosBean.getTotalCommission());
                    listHeader.setRedpacketValue(dayVosBean.getRedPacket());
                    list.add(listHeader);

                    // 按平台添加任务列表
                    for (Map.Entry<String, List<MainNormalSectionItem>> item : platformNameMap.entrySet()) {
                        // Items from the same platform become contiguous, ordered by each
                        // platform's first appearance. This can differ from the order in which the
                        // day listed them.
                        list.addAll(item.getValue());
                    }
                }
            }
        } else if (CashbookUserCache.getInstance().getWzShowMode() == 2) {
            // 简单按日期分组，不按平台分组
            for (RecordListData.DayVosBean dayVosBean : recordListData.getDayVos()) {
                // 添加日期头部
                ListHeader listHeader = new ListHeader();
                listHeader.setDate(dayVosBean.getDate());
                listHeader.setFirstValue(dayVosBean.getPrincipal());
                listHeader.setSecondValue(dayVosBean.getTotalCommission());
                listHeader.setRedpacketValue(dayVosBean.getRedPacket());
                // A header is added even for a day whose task list is null or empty.
                list.add(listHeader);

                // 添加任务列表（不按平台分组）
                if (dayVosBean.getTaskRecordListVos() != null) {
                    // Records are added as-is, in their given order, without the
                    // MainNormalSectionItem cast used in mode 1.
                    list.addAll(dayVosBean.getTaskRecordListVos());
                }
            }
        }
        return list;
    }

    /**
     * Unlike buildRecordItems, totals here are computed from the items. In every branch that adds
     * items, each item's totalCommission is overwritten with its own commission, which changes the
     * caller's objects.
     */
    public static ArrayList<MultiItemEntity> buildGroupedItems(ArrayList<MainNormalSectionItem> mainNormalSectionItems) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();

        // 先按日期分组 - 使用 LinkedHashMap 保持插入顺序
        final Map<String, List<MainNormalSectionItem>> dateMap = new LinkedHashMap<>();
        for (MainNormalSectionItem item : mainNormalSectionItems) {
            // The day key joins date and day-of-week with a space, and that joined string also
            // becomes the header's date text. Days appear in the order of their first item, since
            // the input is not sorted.
            String date = item.getDate() + " " + item.getDayOfWeek();
            if (dateMap.containsKey(date)) {
                dateMap.get(date).add(item);
            } else {
                List<MainNormalSectionItem> items = new ArrayList<>();
                items.add(item);
                dateMap.put(date, items);
            }
        }

        // The date buckets are built before the mode check, so any mode other than 1 or 2 still
        // groups the items but returns an empty list.
        if (CashbookUserCache.getInstance().getWzShowMode() == 1) {
            if (CashbookUserCache.getInstance().isWzPlatformSummary()) {
                // 平台汇总模式 - 每天按平台分组
                for (Map.Entry<String, List<MainNormalSectionItem>> dateItem : dateMap.entrySet()) {
                    String principal = "0";
                    String commission = "0";
                    String redpacketValue = "0";

                    for (MainNormalSectionItem sectionItem : dateItem.getValue()) {
                        principal = BigDecimalUtils.addStrings(String.valueOf(sectionItem.getPrincipal()), principal);
                        commission = BigDecimalUtils.addStrings(String.valueOf(sectionItem.getCommission()), commission);
                        // Red packet amounts are added only when non-empty, so items without one
                        // leave the total at "0" rather than passing an empty string to
                        // addStrings.
                        if (!TextUtils.isEmpty(sectionItem.getRedPacket())) {
                            redpacketValue = BigDecimalUtils.addStrings(String.valueOf(sectionItem.getRedPacket()), redpacketValue);
                        }
                    }

                    // 添加日期头部
                    ListHeader listHeader = new ListHeader();
                    listHeader.setDate(dateItem.getKey());
                    // Commission goes into the header's second value and principal into its first,
                    // matching how buildRecordItems fills these fields from day totals.
                    listHeader.setSecondValue(commission);
                    listHeader.setFirstValue(principal);
                    listHeader.setRedpacketValue(redpacketValue);
                    list.add(listHeader);

                    // 按平台分组这一天的任务
                    final Map<String, List<MainNormalSectionItem>> platformNameMap = new LinkedHashMap<>();
                    for (int i = 0; i < dateItem.getValue().size(); i++) {
                        MainNormalSectionItem item = dateItem.getValue().get(i);
                        if (platformNameMap.containsKey(item.getPlatformName())) {
                            platformNameMap.get(item.getPlatformName()).add(item);
                        } else {
                            List<MainNormalSectionItem> items = new ArrayList<>();
                            items.add(item);
                            platformNameMap.put(item.getPlatformName(), items);
                        }
                    }

                    // 添加平台汇总和任务列表
                    for (Map.Entry<String, List<MainNormalSectionItem>> item : platformNameMap.entrySet()) {
                        WzPlatformSummary platformSummary = new WzPlatformSummary();
                        platformSummary.setName(item.getKey());
                        platformSummary.setCount(item.getValue().size());

                        String platformPrincipal = "0";
                        String platformCommission = "0";
                        int doubtNum = 0;

                        for (MainNormalSectionItem sectionItem : item.getValue()) {
                            // Per-platform sums restart at "0" for each group, separate from the
                            // day totals above. For example, a day with platform A items of 3 and
                            // 5 and a platform B item of 2 gives a header principal of 10 and
                            // summaries of 8 and 2.
                            platformPrincipal = BigDecimalUtils.addStrings(sectionItem.getPrincipal(), platformPrincipal);
                            platformCommission = BigDecimalUtils.addStrings(sectionItem.getCommission(), platformCommission);
                            sectionItem.setTotalCommission(sectionItem.getCommission());
                            if (sectionItem.getIsDoubt() == 1) {
                                doubtNum++;
                            }
                        }
                        platformSummary.setExceptionCount(doubtNum);
                        platformSummary.setPrincipal(platformPrincipal);
                        platformSummary.setCommission(platformCommission);

                        for (int i = 0; i < item.getValue().size(); i++) {
                            platformSummary.setImgCode(item.getValue().get(i).getImgCode());
                            // As in buildRecordItems, the last item's image code wins, and every
                            // item is attached in order as a sub-item.
                            platformSummary.addSubItem(item.getValue().get(i));
                        }

                        list.add(platformSummary);
                    }
                }
            } else {
                // 非平台汇总模式 - 每天按任务账号分组，然后添加到列表
                for (Map.Entry<String, List<MainNormalSectionItem>> dateItem : dateMap.entrySet()) {
                    String principal = "0";
                    String commission = "0";
                    String redpacketValue = "0";

                    for (MainNormalSectionItem item : dateItem.getValue()) {
                        principal = BigDecimalUtils.addStrings(String.valueOf(item.getPrincipal()), principal);
                        commission = BigDecimalUtils.addStrings(String.valueOf(item.getCommission()), commission);
                        if (!TextUtils.isEmpty(item.getRedPacket())) {
                            redpacketValue = BigDecimalUtils.addStrings(String.valueOf(item.getRedPacket()), redpacketValue);
                        }
                    }

                    ListHeader listHeader = new ListHeader();
                    listHeader.setDate(dateItem.getKey());
                    listHeader.setSecondValue(commission);
                    listHeader.setFirstValue(principal);
                    listHeader.setRedpacketValue(redpacketValue);
                    list.add(listHeader);

                    final Map<String, List<MainNormalSectionItem>> platformNameMap = new LinkedHashMap<>();
                    for (int i = 0; i < dateItem.getValue().size(); i++) {
                        MainNormalSectionItem item = dateItem.getValue().get(i);
                        // In this branch, groups are keyed by task account code rather than
                        // platform name, so items that share an account code become contiguous in
                        // first-seen order.
                        if (platformNameMap.containsKey(item.getTaskAccountCode())) {
                            platformNameMap.get(item.getTaskAccountCode()).add(item);
                        } else {
                            List<MainNormalSectionItem> items = new ArrayList<>();
                            items.add(item);
                            platformNameMap.put(item.getTaskAccountCode(), items);
                        }
                    }
                    for (Map.Entry<String, List<MainNormalSectionItem>> item : platformNameMap.entrySet()) {
                        for (MainNormalSectionItem sectionItem : item.getValue()) {
                            sectionItem.setTotalCommission(sectionItem.getCommission());
                        }
                        list.addAll(item.getValue());
                    }
                }
            }
        } else if (CashbookUserCache.getInstance().getWzShowMode() == 2) {
            // 简单按日期分组
            for (Map.Entry<String, List<MainNormalSectionItem>> dateItem : dateMap.entrySet()) {
                String principal = "0";
                String commission = "0";
                String redpacketValue = "0";

                for (MainNormalSectionItem item : dateItem.getValue()) {
                    principal = BigDecimalUtils.addStrings(String.valueOf(item.getPrincipal()), principal);
                    commission = BigDecimalUtils.addStrings(String.valueOf(item.getCommission()), commission);
                    if (!TextUtils.isEmpty(item.getRedPacket())) {
                        redpacketValue = BigDecimalUtils.addStrings(String.valueOf(item.getRedPacket()), redpacketValue);
                    }
                }

                // 添加日期头部
                ListHeader listHeader = new ListHeader();
                listHeader.setDate(dateItem.getKey());
                listHeader.setSecondValue(commission);
                listHeader.setFirstValue(principal);
                listHeader.setRedpacketValue(redpacketValue);
                list.add(listHeader);

                // 添加任务列表（不按平台分组）
                for (MainNormalSectionItem item : dateItem.getValue()) {
                    // Items keep their input order within the day, with no sub-grouping.
                    item.setTotalCommission(item.getCommission());
                }
                list.addAll(dateItem.getValue());
            }
        }

        return list;
    }
}
