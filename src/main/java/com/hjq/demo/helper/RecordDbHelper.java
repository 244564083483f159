/*
 * Reads and writes the app's local greenDAO tables (records, categories, members, account books,
 * asset accounts, task accounts and task types) through the DaoSession that MyApplication hands
 * out. Every method is static and the class keeps no state of its own. Most queries are scoped by
 * a UserId condition, taken either from the user in CashbookUserCache or from the literal 0. Most
 * record lists also hide rows whose IsDelete is not 0, which is how the soft deletes here take
 * effect. The summary methods pick a time window from a period string, load the matching records
 * and total their amounts as strings through BigDecimalUtils. Several writes are queued with
 * startAsyncSession().runInTx and return before the data is written, among them the ones that copy
 * a changed category, platform account or task account name onto every record that stores it.
 */
package com.hjq.demo.helper;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.db.AccountBookItemDao;
import com.hjq.demo.db.AssertAccountItemDao;
import com.hjq.demo.db.CategoryItemDao;
import com.hjq.demo.db.MainNormalSectionItemDao;
import com.hjq.demo.db.MemberEntityDao;
import com.hjq.demo.db.TaskAccountEntityDao;
import com.hjq.demo.db.TaskTypeEntityDao;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.CashbookUserCache;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * 本地数据库查询辅助类
 */
public class RecordDbHelper {
   /**
    * Lists rows stored under UserId 0 that are not soft-deleted, newest EventDate first. When the
    * params carry no record type, a TableId IS NOT NULL condition takes that slot in the AND list,
    * so only the user and IsDelete conditions filter; every other field of RecordParams is ignored
    * here.
    */
   public static List<MainNormalSectionItem> listRecordsByType(RecordParams sectionItem) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(0),
                        sectionItem.getRecordType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.RecordType.eq(sectionItem.getRecordType()),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
    }


    /**
     * Returns UserId 0 rows of one record type whose EventDate lies between begin and end, newest
     * first. Both bounds are inclusive, so a row whose EventDate equals end is returned.
     */
    public static List<MainNormalSectionItem> listRecordsByTypeAndDate(int recordType, long begin, long end) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(0),
                        MainNormalSectionItemDao.Properties.RecordType.eq(recordType),
                        MainNormalSectionItemDao.Properties.EventDate.ge(begin),
                        MainNormalSectionItemDao.Properties.EventDate.le(end),MainNormalSectionItemDao.Properties.IsDelete.eq(0)
                ).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
    }



    /**
     * The same UserId 0 listing as listRecordsByType, with optional EventDate bounds added. Each
     * null parameter is replaced by TableId IS NOT NULL, which only asks for a non-null table key,
     * so where() receives five conditions in every case. A null begin with a set end gives a range
     * bounded only from above.
     */
    public static List<MainNormalSectionItem> listRecordsByParams(RecordParams sectionItem) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(0),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0),
                        sectionItem.getRecordType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.RecordType.eq(sectionItem.getRecordType()),
                        sectionItem.getEventDateBegin() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :MainNormalSectionItemDao.Properties.EventDate.ge(sectionItem.getEventDateBegin()),
                        sectionItem.getEventDateEnd() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :MainNormalSectionItemDao.Properties.EventDate.le(sectionItem.getEventDateEnd())

                )
                .orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
    }



    /**
     * Task types stored under UserId 0; listUserTaskTypes runs the same query for the cached user.
     * No ordering is applied, so rows come back in whatever order SQLite returns.
     */
    public static List<TaskTypeEntity> listTaskTypes() {
        return MyApplication.getDaoSession().getTaskTypeEntityDao().queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(0)).list();
    }

    /**
     * Totals the UserId 0, non-deleted rows of RecordType 3 that fall inside the window chosen
     * from accountBookType. It splits them by status and counts distinct platform names.
     * getWithdrawSummaryByCashbook repeats the same steps for the cached user and one cashbook id.
     */
    public static WithdrawSummaryData getWithdrawSummary(String accountBookType) {
        long startTimestamp;
        long endTimestamp;

        // The literal is the receiver of equals, so a null type is accepted and, like any unknown
        // value other than lastMonth, falls through to the current month.
        if ("yesterday".equals(accountBookType)) {
            startTimestamp = DateHelper2.getYesterdayStartTimestamp();
            endTimestamp = DateHelper2.getYesterdayEndTimestamp();
        } else if ("today".equals(accountBookType)) {
            startTimestamp = DateHelper2.getTodayStartTimestamp();
            endTimestamp = DateHelper2.getTodayEndTimestamp();
        } else if ("week".equals(accountBookType)) {
            // The week window is built by formatting the Monday and Sunday of the current week as
            // yyyy-MM-dd and parsing them back with 00:00:00 and 23:59:59 appended, both through
            // TimeUtils in the local time zone. Because the end is a whole second and the range is
            // inclusive, an event at 23:59:59.500 on Sunday lies after endTimestamp.
            String startDay = TimeUtils.date2String(DateHelper2.getMondayOfWeek(new Date()), "yyyy-MM-dd");
            String endDay = TimeUtils.date2String(DateHelper2.getSundayOfWeek(new Date()), "yyyy-MM-dd");
            startTimestamp = TimeUtils.string2Millis(startDay + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTimestamp = TimeUtils.string2Millis(endDay + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else if ("lastMonth".equals(accountBookType)) {
            // Calendar.MONTH (0-based) is last month 1-based; month 0 rolls into last December.
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        } else {
            // Calendar.MONTH is 0-based, so adding 1 passes the current month in 1-based form; for
            // example, MONTH 4 is passed as 5.
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        }

        // No ordering is requested, because only totals are taken from the rows.
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(0),
                        MainNormalSectionItemDao.Properties.RecordType.eq(3),
                        MainNormalSectionItemDao.Properties.EventDate.ge(startTimestamp),
                        MainNormalSectionItemDao.Properties.EventDate.le(endTimestamp),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)
                ).list();

        // All totals start as the string "0", so an empty window yields "0" for the three amounts
        // and "0" for the platform count.
        WithdrawSummaryData withdrawSummaryData = new WithdrawSummaryData();
        String withdraw = "0";
        String unreceivedWithdraw = "0";
        String receivedWithdraw = "0";
        Map<String, String> counter = new HashMap<>();
        for (MainNormalSectionItem item : list) {
            // Every row's amount goes into withdraw. Status 1 also adds it to unreceivedWithdraw
            // and status 2 to receivedWithdraw, while any other status counts only in the total.
            // Example: amounts 10 (status 1), 5 (status 2) and 3 (status 0) give a withdraw of 18,
            // unreceived 10 and received 5.
            withdraw = BigDecimalUtils.addStrings(String.valueOf(item.getAmount()), withdraw);
            if (item.getStatus() == 1) {
                unreceivedWithdraw = BigDecimalUtils.addStrings(String.valueOf(item.getAmount()), unreceivedWithdraw);
            } else if (item.getStatus() == 2) {
                receivedWithdraw = BigDecimalUtils.addStrings(String.valueOf(item.getAmount()), receivedWithdraw);
            }
            // The map serves as a set of platform names, and its "1" values are not read. Names A,
            // A, B give a platform count of 2, and a null name counts as one key.
            counter.put(item.getPlatformName(), "1");
        }

        withdrawSummaryData.setWithdraw(withdraw);
        withdrawSummaryData.setUnreceivedWithdraw(unreceivedWithdraw);
        withdrawSummaryData.setReceivedWithdraw(receivedWithdraw);
        withdrawSummaryData.setPlatformCount(String.valueOf(counter.size()));
        return withdrawSummaryData;
    }

    /**
     * Totals the UserId 0, non-deleted rows of RecordType 1 inside the same period windows as
     * getWithdrawSummary. It reports principal and commission with their cleared and uncleared
     * parts, the number of rows, the number with IsDoubt 1, the revenue target and a
     * commission-to-target percentage. getWzTabSummaryByCashbook runs the same steps for the
     * cached user and one cashbook.
     */
    public static WzTabSummary getWzTabSummary(String accountBookType) {
        long startTimestamp;
        long endTimestamp;

        if ("yesterday".equals(accountBookType)) {
            startTimestamp = DateHelper2.getYesterdayStartTimestamp();
            endTimestamp = DateHelper2.getYesterdayEndTimestamp();
        } else if ("today".equals(accountBookType)) {
            startTimestamp = DateHelper2.getTodayStartTimestamp();
            endTimestamp = DateHelper2.getTodayEndTimestamp();
        } else if ("week".equals(accountBookType)) {
            String startDay = TimeUtils.date2String(DateHelper2.getMondayOfWeek(new Date()), "yyyy-MM-dd");
            String endDay = TimeUtils.date2String(DateHelper2.getSundayOfWeek(new Date()), "yyyy-MM-dd");
            startTimestamp = TimeUtils.string2Millis(startDay + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTimestamp = TimeUtils.string2Millis(endDay + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else if ("lastMonth".equals(accountBookType)) {
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        } else {
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        }

        // As in getWithdrawSummary, the rows are loaded unordered and every figure is computed in
        // memory from them.
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(0),
                        MainNormalSectionItemDao.Properties.RecordType.eq(1),
                        MainNormalSectionItemDao.Properties.EventDate.ge(startTimestamp),
                        MainNormalSectionItemDao.Properties.EventDate.le(endTimestamp),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)
                ).list();

        // The six running totals start at "0", so an empty window reports zero amounts and zero
        // counts, while the rate still goes through the target rule below.
        WzTabSummary wzTabSummary = new WzTabSummary();
        String principal = "0";
        String principalRefund = "0";
        String principalUnrefunded = "0";
        String commission = "0";
        String commissionRefund = "0";
        String commissionUnrefunded = "0";

        // Each loaded row counts as one order, so orderQuantity is the row count rather than the
        // sum of any field.
        int orderQuantity = list.size();
        int abnormalOrderQuantity = 0;

        for (MainNormalSectionItem item : list) {
            // Amounts are added as strings through BigDecimalUtils.addStrings, and String.valueOf
            // passes the stored text on unchanged.
            principal = BigDecimalUtils.addStrings(principal, String.valueOf(item.getPrincipal()));
            commission = BigDecimalUtils.addStrings(commission, String.valueOf(item.getCommission()));
            // Each row's principal lands in exactly one of principalRefund (IsClearPrincipal 1) or
            // principalUnrefunded (any other value). Commission is split the same way by
            // IsClearCommission, so each pair of parts covers every row of its total.
            if (item.getIsClearPrincipal() == 1) {
                principalRefund = BigDecimalUtils.addStrings(principalRefund, String.valueOf(item.getPrincipal()));
            } else {
                principalUnrefunded = BigDecimalUtils.addStrings(principalUnrefunded, String.valueOf(item.getPrincipal()));
            }

            if (item.getIsClearCommission() == 1) {
                commissionRefund = BigDecimalUtils.addStrings(commissionRefund, String.valueOf(item.getCommission()));
            } else {
                commissionUnrefunded = BigDecimalUtils.addStrings(commissionUnrefunded, String.valueOf(item.getCommission()));
            }

            // A row counts as abnormal only when IsDoubt is exactly 1.
            if (item.getIsDoubt() == 1) {
                abnormalOrderQuantity++;
            }
        }
        wzTabSummary.setPrincipal(principal);
        wzTabSummary.setPrincipalRefund(principalRefund);
        wzTabSummary.setPrincipalUnrefunded(principalUnrefunded);
        wzTabSummary.setCommission(commission);
        wzTabSummary.setCommissionRefund(commissionRefund);
        wzTabSummary.setCommissionUnrefunded(commissionUnrefunded);

        wzTabSummary.setOrderQuantity(String.valueOf(orderQuantity));
        wzTabSummary.setAbnormalOrderQuantity(String.valueOf(abnormalOrderQuantity));

        // The revenue target comes from the current cashbook in CashbookUserCache, not from the
        // queried rows. It falls back to "0" when there is no current cashbook or that cashbook
        // has no target.
        wzTabSummary.setRevenueTarget(CashbookUserCache.getInstance().getCurrentCashbook() != null && CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget() != null ? String.valueOf(CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget()) : "0");

        // The rate is commission divided by the revenue target, multiplied by 100 at the end. A
        // null or zero target leaves the divisor at "1", so the result is commission × 100. With
        // no current cashbook the division is skipped and the rate ends as 1 × 100. Example:
        // commission 50 with target 200 gives 50 / 200 = 0.25, then 25; commission 50 with target
        // 0 gives 5000.
        String rate = "1";
        if (CashbookUserCache.getInstance().getCurrentCashbook() != null) {
            // The target is parsed with Double.parseDouble only to test it against zero; a
            // non-numeric target throws NumberFormatException out of this method.
            if (CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget() != null && 0D != Double.parseDouble(CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget())) {
                rate = String.valueOf(CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget());
            }
            // The division runs whenever a current cashbook exists, with either its target or the
            // default "1" as divisor.
            rate = BigDecimalUtils.divideStrings(commission, rate);
        }

        // multiplyStrings turns the ratio into a percentage; for example, 0.25 becomes 25.
        wzTabSummary.setRate(BigDecimalUtils.multiplyStrings(rate, "100"));
        return wzTabSummary;
    }

    /**
     * Members of the cached user. getUser() must return a user, because its id is read without a
     * null check.
     */
    public static List<MemberEntity> listMembers() {
        return MyApplication.getDaoSession().getMemberEntityDao()
                .queryBuilder().where(MemberEntityDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId())).list();
    }

    /**
     * Looks up one record of the cached user with the given record type. It returns null when
     * nothing matches, and unique() throws greenDAO's DaoException when more than one row matches.
     */
    public static MainNormalSectionItem findRecord(Long tableId, Long id, int recordType) {
        MainNormalSectionItem recordItem;
        // Id takes precedence: when both keys are given, tableId is ignored.
        if (id != null) {
            recordItem = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                    .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                            MainNormalSectionItemDao.Properties.Id.eq(id),
                            MainNormalSectionItemDao.Properties.RecordType.eq(recordType)
                    ).build().unique();
        } else {
            recordItem = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                    .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                            MainNormalSectionItemDao.Properties.TableId.eq(tableId),
                            MainNormalSectionItemDao.Properties.RecordType.eq(recordType)
                    ).build().unique();
        }
        return recordItem;
    }

    /**
     * Records of the cached user in the current cashbook from CashbookUserCache, for one type and
     * an inclusive EventDate range, newest first. Both a cached user and a current cashbook are
     * required, because their ids are read without null checks.
     */
    public static List<MainNormalSectionItem> listRecordsByCashbook(int recordType, long begin, long end) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.CashbookId.eq(CashbookUserCache.getInstance().getCurrentCashbook().getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(recordType),
                        MainNormalSectionItemDao.Properties.EventDate.ge(begin),
                        MainNormalSectionItemDao.Properties.EventDate.le(end),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)
                ).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
    }



    /**
     * Works in two stages. Every non-null criterion in RecordParams becomes an SQL condition, with
     * null criteria replaced by TableId IS NOT NULL as in listRecordsByParams. The rebate, red
     * packet, member and keyword filters then run in memory, in that order, over the loaded list.
     */
    public static List<MainNormalSectionItem> searchRecords(RecordParams sectionItem) {
        // The min and max bounds use ge and le, so a value equal to a bound is kept. The
        // list-valued criteria become IN conditions on the matching column.
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0),
                        sectionItem.getCashbookIds() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.CashbookId.in(sectionItem.getCashbookIds()),
                        sectionItem.getCategoryTypes() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.CategoryType.in(sectionItem.getCategoryTypes()),
                        sectionItem.getMaxAmount() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Amount.le(sectionItem.getMaxAmount()),
                        sectionItem.getMinAmount() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Amount.ge(sectionItem.getMinAmount()),
                        sectionItem.getMaxCommission() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Commission.le(sectionItem.getMaxCommission()),
                        sectionItem.getMinCommission() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Commission.ge(sectionItem.getMinCommission()),
                        sectionItem.getMaxPrincipal() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Principal.le(sectionItem.getMaxPrincipal()),
                        sectionItem.getMinPrincipal() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Principal.ge(sectionItem.getMinPrincipal()),
                        sectionItem.getCategoryCodes() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.CategoryCode.in(sectionItem.getCategoryCodes()),
                        sectionItem.getPlatformCodes() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.PlatformCode.in(sectionItem.getPlatformCodes()),
                        sectionItem.getPlatformAccountIdList() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.PlatformAccountId.in(sectionItem.getPlatformAccountIdList()),
                        sectionItem.getAssetAccountIds() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.AssetAccountId.in(sectionItem.getAssetAccountIds()),
                        sectionItem.getPaymentMethod() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.PaymentMethod.eq(sectionItem.getPaymentMethod()),
                        sectionItem.getReceived() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Received.eq(sectionItem.getReceived()),
                        sectionItem.getIsClearCommission() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.IsClearCommission.eq(sectionItem.getIsClearCommission()),
                        sectionItem.getIsClearPrincipal() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.IsClearPrincipal.eq(sectionItem.getIsClearPrincipal()),
                        sectionItem.getIsDoubt() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.IsDoubt.eq(sectionItem.getIsDoubt()),
                        sectionItem.getTaskClass() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.TaskClass.eq(sectionItem.getTaskClass()),
                        sectionItem.getStatus() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.Status.eq(sectionItem.getStatus()),
                        sectionItem.getWithdrawType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.WithdrawType.eq(sectionItem.getWithdrawType()),
                        sectionItem.getRecordType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.RecordType.eq(sectionItem.getRecordType()),
                        sectionItem.getEventDateBegin() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.EventDate.ge(sectionItem.getEventDateBegin()),
                        sectionItem.getEventDateEnd() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() :
                                MainNormalSectionItemDao.Properties.EventDate.le(sectionItem.getEventDateEnd())
                ).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
        
        // 返点有无筛选
        if (sectionItem.getRebate() != null) {
            // Rebate filter: a value of 1 keeps rows whose rebate compares above "0", and any
            // other non-null value keeps rows with no rebate or a rebate equal to "0". A row with
            // a negative rebate passes neither branch.
            List<MainNormalSectionItem> filteredList = new ArrayList<>();
            if (sectionItem.getRebate() == 1) {
                // 有返点：返点金额大于0
                for (MainNormalSectionItem item : list) {
                    if (item.getRebate() != null && BigDecimalUtils.compareStrings(item.getRebate(), "0") > 0) {
                        filteredList.add(item);
                    }
                }
            } else {
                // 无返点：返点金额为null或0
                for (MainNormalSectionItem item : list) {
                    if (item.getRebate() == null || BigDecimalUtils.compareStrings(item.getRebate(), "0") == 0) {
                        filteredList.add(item);
                    }
                }
            }
            // Replacing list means the red packet, member and keyword filters below see only the
            // rows that survived this step; the EventDate order from the query is kept.
            list = filteredList;
        }
        
        // 红包有无筛选
        if (sectionItem.getRedPacket() != null) {
            // Red packet filter, with the same rules as the rebate filter: 1 keeps amounts above
            // "0", and any other non-null value keeps null or zero amounts.
            List<MainNormalSectionItem> filteredList = new ArrayList<>();
            if (sectionItem.getRedPacket() == 1) {
                // 有红包：红包金额大于0
                for (MainNormalSectionItem item : list) {
                    if (item.getRedPacket() != null && BigDecimalUtils.compareStrings(item.getRedPacket(), "0") > 0) {
                        filteredList.add(item);
                    }
                }
            } else {
                // 无红包：红包金额为null或0
                for (MainNormalSectionItem item : list) {
                    if (item.getRedPacket() == null || BigDecimalUtils.compareStrings(item.getRedPacket(), "0") == 0) {
                        filteredList.add(item);
                    }
                }
            }
            list = filteredList;
        }

        // Member filter: a record is kept when any entry in its member list has one of the
        // requested member codes. Records with a null member list are dropped.
        if (sectionItem.getMembers() != null) {
            List<MainNormalSectionItem> memberRecords = new ArrayList<>();
            // The outer loop runs over member codes, so the result is grouped by code rather than
            // by date. With codes [A, B] and records r1 (member B) newer than r2 (member A), the
            // result is r2, r1. The contains check keeps a record that has both A and B from being
            // added twice.
            for (String memberCode : sectionItem.getMembers()) {
                for (MainNormalSectionItem key : list) {
                    if (key.getMemberInfoList() != null) {
                        for (MemberEntity e : key.getMemberInfoList()) {
                            if (e.getMemberCode().equals(memberCode)) {
                                // break leaves the inner member loop as soon as this record has
                                // matched the current code.
                                if (!memberRecords.contains(key)) memberRecords.add(key);
                                break;
                            }
                        }
                    }
                }
            }

            // With members given, the keyword is matched only against the category name, the
            // remark and the amount, a narrower set than in the branch without members.
            if (sectionItem.getKeyword() != null) {
                ArrayList<MainNormalSectionItem> filteredList = new ArrayList<>();
                for (MainNormalSectionItem key : memberRecords) {
                    // Matching is a case-sensitive substring test with String.contains, and the
                    // else-if chain adds each record at most once.
                    if (key.getCategoryCodeName() != null && key.getCategoryCodeName().contains(sectionItem.getKeyword())) {
                        filteredList.add(key);
                    } else if (key.getRemark() != null && key.getRemark().contains(sectionItem.getKeyword())) {
                        filteredList.add(key);
                    } else if (key.getAmount() != null && String.valueOf(Double.parseDouble(key.getAmount())).contains(sectionItem.getKeyword())) {
                        filteredList.add(key);
                    }
                }
                // Returning here ends the method, so the keyword branch for searches without
                // members is not applied on top.
                return filteredList;
            }
            // With no keyword, the member-filtered list is returned as it is.
            return memberRecords;
        } else if (sectionItem.getKeyword() != null) {
            // Without a member filter, a record matches when the keyword occurs in the category
            // name, platform name, task type name, shop, task name, task id, task platform id,
            // task account code or remark. It also matches on the amount, commission or principal
            // after they pass through Double.parseDouble and String.valueOf. That conversion turns
            // a stored "12" into "12.0", so the keyword "12.0" matches while "12.00" does not, and
            // a non-numeric stored amount throws NumberFormatException.
            ArrayList<MainNormalSectionItem> filteredList = new ArrayList<>();
            for (MainNormalSectionItem key : list) {
                if (key.getCategoryCodeName() != null && key.getCategoryCodeName().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getPlatformName() != null && key.getPlatformName().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getTaskTypeName() != null && key.getTaskTypeName().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getTaskShop() != null && key.getTaskShop().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getTaskName() != null && key.getTaskName().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getTaskId() != null && key.getTaskId().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getTaskPlatformId() != null && key.getTaskPlatformId().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getTaskAccountCode() != null && key.getTaskAccountCode().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getRemark() != null && key.getRemark().contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getAmount() != null && String.valueOf(Double.parseDouble(key.getAmount())).contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getCommission() != null && String.valueOf(Double.parseDouble(key.getCommission())).contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                } else if (key.getPrincipal() != null && String.valueOf(Double.parseDouble(key.getPrincipal())).contains(sectionItem.getKeyword())) {
                    filteredList.add(key);
                }
            }
            return filteredList;
        }
        // With neither members nor a keyword, the SQL result is returned after the rebate and red
        // packet filters.
        return list;
    }

    /**
     * Task accounts of the cached user, unordered.
     */
    public static List<TaskAccountEntity> listTaskAccounts() {
        return MyApplication.getDaoSession().getTaskAccountEntityDao().queryBuilder()
                .where(TaskAccountEntityDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId())).list();
    }

    /**
     * The same query as listTaskTypes, but for the cached user's id instead of 0.
     */
    public static List<TaskTypeEntity> listUserTaskTypes() {
        return MyApplication.getDaoSession().getTaskTypeEntityDao().queryBuilder()
                .where(TaskTypeEntityDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId())).list();
    }

    /**
     * The getWithdrawSummary computation restricted to the cached user and one cashbook id. The
     * period string and the status split are handled the same way, and an empty window returns "0"
     * for every value.
     */
    public static WithdrawSummaryData getWithdrawSummaryByCashbook(int cashbookId, String accountBookType) {
        long startTimestamp;
        long endTimestamp;

        if ("yesterday".equals(accountBookType)) {
            startTimestamp = DateHelper2.getYesterdayStartTimestamp();
            endTimestamp = DateHelper2.getYesterdayEndTimestamp();
        } else if ("today".equals(accountBookType)) {
            startTimestamp = DateHelper2.getTodayStartTimestamp();
            endTimestamp = DateHelper2.getTodayEndTimestamp();
        } else if ("week".equals(accountBookType)) {
            String startDay = TimeUtils.date2String(DateHelper2.getMondayOfWeek(new Date()), "yyyy-MM-dd");
            String endDay = TimeUtils.date2String(DateHelper2.getSundayOfWeek(new Date()), "yyyy-MM-dd");
            startTimestamp = TimeUtils.string2Millis(startDay + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTimestamp = TimeUtils.string2Millis(endDay + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else if ("lastMonth".equals(accountBookType)) {
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        } else {
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        }

        // The cashbook condition sits alongside the user, type, date and IsDelete conditions, and
        // where() ANDs all of them.
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(3),
                        MainNormalSectionItemDao.Properties.CashbookId.eq(cashbookId),
                        MainNormalSectionItemDao.Properties.EventDate.ge(startTimestamp),
                        MainNormalSectionItemDao.Properties.EventDate.le(endTimestamp),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)).list();

        WithdrawSummaryData withdrawSummaryData = new WithdrawSummaryData();
        String withdraw = "0";
        String unreceivedWithdraw = "0";
        String receivedWithdraw = "0";
        Map<String, String> counter = new HashMap<>();

        for (MainNormalSectionItem item : list) {
            withdraw = BigDecimalUtils.addStrings(String.valueOf(item.getAmount()), withdraw);
            if (item.getStatus() == 1) {
                unreceivedWithdraw = BigDecimalUtils.addStrings(String.valueOf(item.getAmount()), unreceivedWithdraw);
            } else if (item.getStatus() == 2) {
                receivedWithdraw = BigDecimalUtils.addStrings(String.valueOf(item.getAmount()), receivedWithdraw);
            }
            counter.put(item.getPlatformName(), "1");
        }

        withdrawSummaryData.setWithdraw(withdraw);
        withdrawSummaryData.setUnreceivedWithdraw(unreceivedWithdraw);
        withdrawSummaryData.setReceivedWithdraw(receivedWithdraw);
        withdrawSummaryData.setPlatformCount(String.valueOf(counter.size()));
        return withdrawSummaryData;
    }

    // sync queries
    public static List<MainNormalSectionItem> listUnsynced() {
        // Unsynced records (IsSync 0) that belong either to the cached user or to UserId 0, oldest
        // EventDate first. The whereOr group is ANDed with the IsSync condition, and with no
        // cached user both alternatives become UserId 0. Any exception yields an empty list, so a
        // caller cannot tell a failure from having nothing to sync.
        try {
            return MyApplication.getDaoSession().getMainNormalSectionItemDao()
                    .queryBuilder().where(MainNormalSectionItemDao.Properties.IsSync.eq(0))
                    .whereOr(
                            MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser() == null ? 0 : CashbookUserCache.getInstance().getUser().getId()),
                            MainNormalSectionItemDao.Properties.UserId.eq(0)
                    ).orderAsc(MainNormalSectionItemDao.Properties.EventDate).build().list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Collects the distinct platforms seen in records of one user and record type. The query has
     * no IsDelete condition, so soft-deleted rows contribute codes too.
     */
    public static List<CategoryItem> listPlatforms(long userId, int recordType) {
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(userId),
                        MainNormalSectionItemDao.Properties.RecordType.eq(recordType)).build().list();
        Map<String, CategoryItem> map = new HashMap<>();
        for (MainNormalSectionItem item : list) {
            // Rows with a null or empty platform code are skipped, and the first row seen for a
            // code sets the name. For example, rows (P1, "A"), (P1, "B") and (P2, "C") in that
            // order give P1 named "A" and P2 named "C". The query sets no order, so which row
            // comes first depends on SQLite.
            if (!TextUtils.isEmpty(item.getPlatformCode()) && !map.containsKey(item.getPlatformCode())) {
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setCode(item.getPlatformCode());
                categoryItem.setName(item.getPlatformName());
                map.put(item.getPlatformCode(), categoryItem);
            }
        }
        // The result follows HashMap iteration order, which is unspecified and unrelated to the
        // order of the rows.
        List<CategoryItem> result = new ArrayList<>();
        for (Map.Entry<String, CategoryItem> entry : map.entrySet())
            result.add(entry.getValue());
        return result;
    }

    /**
     * The getWzTabSummary computation for the cached user and one cashbook id. The period windows,
     * split rules and rate formula are the same, and the revenue target still comes from the
     * current cashbook in CashbookUserCache rather than from the cashbook id passed in.
     */
    public static WzTabSummary getWzTabSummaryByCashbook(int cashbookId, String accountBookType) {
        long startTimestamp;
        long endTimestamp;

        if ("yesterday".equals(accountBookType)) {
            startTimestamp = DateHelper2.getYesterdayStartTimestamp();
            endTimestamp = DateHelper2.getYesterdayEndTimestamp();
        } else if ("today".equals(accountBookType)) {
            startTimestamp = DateHelper2.getTodayStartTimestamp();
            endTimestamp = DateHelper2.getTodayEndTimestamp();
        } else if ("week".equals(accountBookType)) {
            String startDay = TimeUtils.date2String(DateHelper2.getMondayOfWeek(new Date()), "yyyy-MM-dd");
            String endDay = TimeUtils.date2String(DateHelper2.getSundayOfWeek(new Date()), "yyyy-MM-dd");
            startTimestamp = TimeUtils.string2Millis(startDay + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTimestamp = TimeUtils.string2Millis(endDay + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else if ("lastMonth".equals(accountBookType)) {
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        } else {
            startTimestamp = DateHelper2.getMonthStartTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
            endTimestamp = DateHelper2.getMonthEndTimestamp(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        }

        // The cashbook condition narrows the same user, type 1, date and IsDelete filter.
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(1),
                        MainNormalSectionItemDao.Properties.CashbookId.eq(cashbookId),
                        MainNormalSectionItemDao.Properties.EventDate.ge(startTimestamp),
                        MainNormalSectionItemDao.Properties.EventDate.le(endTimestamp),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)
                ).list();

        WzTabSummary wzTabSummary = new WzTabSummary();
        String principal = "0";
        String principalRefund = "0";
        String principalUnrefunded = "0";
        String commission = "0";
        String commissionRefund = "0";
        String commissionUnrefunded = "0";
        int orderQuantity = list.size();
        int abnormalOrderQuantity = 0;

        for (MainNormalSectionItem item : list) {
            principal = BigDecimalUtils.addStrings(principal, String.valueOf(item.getPrincipal()));
            commission = BigDecimalUtils.addStrings(commission, String.valueOf(item.getCommission()));
            if (item.getIsClearPrincipal() == 1) {
                principalRefund = BigDecimalUtils.addStrings(principalRefund, String.valueOf(item.getPrincipal()));
            } else {
                principalUnrefunded = BigDecimalUtils.addStrings(principalUnrefunded, String.valueOf(item.getPrincipal()));
            }
            if (item.getIsClearCommission() == 1) {
                commissionRefund = BigDecimalUtils.addStrings(commissionRefund, String.valueOf(item.getCommission()));
            } else {
                commissionUnrefunded = BigDecimalUtils.addStrings(commissionUnrefunded, String.valueOf(item.getCommission()));
            }
            if (item.getIsDoubt() == 1) {
                abnormalOrderQuantity++;
            }
        }

        wzTabSummary.setPrincipal(principal);
        wzTabSummary.setPrincipalRefund(principalRefund);
        wzTabSummary.setPrincipalUnrefunded(principalUnrefunded);
        wzTabSummary.setCommission(commission);
        wzTabSummary.setCommissionRefund(commissionRefund);
        wzTabSummary.setCommissionUnrefunded(commissionUnrefunded);
        wzTabSummary.setOrderQuantity(String.valueOf(orderQuantity));
        wzTabSummary.setAbnormalOrderQuantity(String.valueOf(abnormalOrderQuantity));
        wzTabSummary.setRevenueTarget(CashbookUserCache.getInstance().getCurrentCashbook() != null && CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget() != null ? String.valueOf(CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget()) : "0");

        // The same rate rule as getWzTabSummary: commission 30 against a target of 120 gives 0.25,
        // then 25 after the ×100 step.
        String rate = "1";
        if (CashbookUserCache.getInstance().getCurrentCashbook() != null) {
            if (CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget() != null && 0D != Double.parseDouble(CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget())) {
                rate = String.valueOf(CashbookUserCache.getInstance().getCurrentCashbook().getRevenueTarget());
            }
            rate = BigDecimalUtils.divideStrings(commission, rate);
        }

        wzTabSummary.setRate(BigDecimalUtils.multiplyStrings(rate, "100"));
        return wzTabSummary;
    }

    // save/update reference data
    public static void saveAssetAccounts(List<AssertAccountItem> list) {
        // Inserts or replaces each asset account by primary key in one transaction; stored rows
        // whose keys are not in the list stay untouched.
        MyApplication.getDaoSession().getAssertAccountItemDao().insertOrReplaceInTx(list);
    }

    /**
     * The same insert-or-replace batch, for account books.
     */
    public static void saveAccountBooks(List<AccountBookItem> list) {
        MyApplication.getDaoSession().getAccountBookItemDao().insertOrReplaceInTx(list);
    }

    /**
     * Queues the category batch on a new async session and returns at once, before anything is
     * written. The same list object is written when the queued transaction runs, so the caller
     * must not change it before then.
     */
    public static void saveCategoriesAsync(final List<CategoryItem> list) {
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                MyApplication.getDaoSession().getCategoryItemDao().insertOrReplaceInTx(list);
                // detachAll after the write drops cached CategoryItem instances from the identity
                // scope, so later queries build their entities from the stored rows.
                MyApplication.getDaoSession().getCategoryItemDao().detachAll();
            }
        });
    }

    /**
     * Synchronous counterpart of saveCategoriesAsync: it writes in one transaction on the calling
     * thread and leaves the identity scope as it is.
     */
    public static void saveCategories(List<CategoryItem> list) {
        MyApplication.getDaoSession().getCategoryItemDao().insertOrReplaceInTx(list);
    }

    /** Stores the system categories and platforms the app ships (assets/system_categories.json) as UserId 0 rows. */
    public static void saveSystemCategories(Context context) {
        // try-with-resources closes the reader, and with it the asset stream, whether parsing
        // succeeds or fails; the file is decoded as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open("system_categories.json"), StandardCharsets.UTF_8)) {
            // Gson fills a CategoryItem array from the JSON, and Arrays.asList wraps it as a
            // fixed-size list for the insert-or-replace batch, so stored rows with the same keys
            // are replaced on every call.
            saveCategories(Arrays.asList(new Gson().fromJson(reader, CategoryItem[].class)));
        } catch (IOException e) {
            // An unreadable asset becomes an unchecked IllegalStateException. Gson's parse errors
            // are unchecked already and pass through uncaught.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Insert-or-replace batch for members, in one transaction.
     */
    public static void saveMembers(List<MemberEntity> list) {
        MyApplication.getDaoSession().getMemberEntityDao().insertOrReplaceInTx(list);
    }

    /**
     * Async counterpart for records: the batch is queued, written in one transaction with
     * insert-or-replace, and then the record identity scope is cleared. The method returns before
     * the write.
     */
    public static void saveRecordsAsync(final List<MainNormalSectionItem> list) {
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                MyApplication.getDaoSession().getMainNormalSectionItemDao().insertOrReplaceInTx(list);
                MyApplication.getDaoSession().getMainNormalSectionItemDao().detachAll();
            }
        });
    }

    /**
     * Insert-or-replace batch for task accounts.
     */
    public static void saveTaskAccounts(List<TaskAccountEntity> list) {
        MyApplication.getDaoSession().getTaskAccountEntityDao().insertOrReplaceInTx(list);
    }

    /**
     * Inserts or replaces one task account by primary key.
     */
    public static void saveTaskAccount(TaskAccountEntity item) {
        MyApplication.getDaoSession().getTaskAccountEntityDao().insertOrReplace(item);
    }

    /**
     * Insert-or-replace batch for task types.
     */
    public static void saveTaskTypes(List<TaskTypeEntity> list) {
        MyApplication.getDaoSession().getTaskTypeEntityDao().insertOrReplaceInTx(list);
    }

    /**
     * Inserts or replaces a single asset account.
     */
    public static void saveAssetAccount(AssertAccountItem item) {
        MyApplication.getDaoSession().getAssertAccountItemDao().insertOrReplace(item);
    }
    /**
     * Inserts or replaces a single account book.
     */
    public static void saveAccountBook(AccountBookItem item) {
        MyApplication.getDaoSession().getAccountBookItemDao().insertOrReplace(item);
    }

    /**
     * count() returns the number of the cached user's non-deleted rows with this record type;
     * amounts are not read.
     */
    public static long sumAmountByType(int recordType) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(recordType),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)).count();
    }

    /**
     * Inserts the category only when the cached user has no category with the same code. The item
     * is stored with whatever UserId it already carries, and an existing row is left unchanged
     * rather than overwritten.
     */
    public static void insertCategoryIfAbsent(CategoryItem item) {
        CategoryItem e = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder()
                .where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),CategoryItemDao.Properties.Code.eq(item.getCode())).unique();
        // If the user already has two rows with that code, unique() above throws before this line,
        // so the insert is not reached.
        if (e == null) MyApplication.getDaoSession().getCategoryItemDao().insertOrReplace(item);
    }

    /**
     * Empties seven tables for every user, UserId 0 rows included. Each table is cleared in its
     * own queued async transaction, so the method returns before any row is deleted, and a failure
     * in one table does not roll back the others.
     */
    public static void clearAllTables() {
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // A raw AbstractDao is enough here, because deleteAll and detachAll do not depend
                // on the entity type.
                AbstractDao dao = MyApplication.getDaoSession().getMemberEntityDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = MyApplication.getDaoSession().getAccountBookItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = MyApplication.getDaoSession().getAssertAccountItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = MyApplication.getDaoSession().getCategoryItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = MyApplication.getDaoSession().getMainNormalSectionItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = MyApplication.getDaoSession().getTaskAccountEntityDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao = MyApplication.getDaoSession().getTaskTypeEntityDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
    }

    public static void saveMember(MemberEntity item) {
        MyApplication.getDaoSession().getMemberEntityDao().insertOrReplace(item);
    }
    /**
     * Deletes every row of the given userId from the same seven tables inside one async
     * transaction queued on a new session. The method returns before the deletes run, and a
     * failure rolls back all seven.
     */
    public static void deleteAllUserData(final long userId) {
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao1 = MyApplication.getDaoSession().getMemberEntityDao();
                // The bulk delete runs as SQL and leaves cached entities attached, which is why
                // each table's identity scope is cleared with detachAll right after it.
                dao1.queryBuilder().where(MemberEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao1.detachAll();

                AbstractDao dao2 = MyApplication.getDaoSession().getAccountBookItemDao();
                dao2.queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao2.detachAll();

                AbstractDao dao3 = MyApplication.getDaoSession().getAssertAccountItemDao();
                dao3.queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao3.detachAll();

                AbstractDao dao4 = MyApplication.getDaoSession().getCategoryItemDao();
                dao4.queryBuilder().where(CategoryItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao4.detachAll();

                AbstractDao dao5 = MyApplication.getDaoSession().getMainNormalSectionItemDao();
                dao5.queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao5.detachAll();

                AbstractDao dao6 = MyApplication.getDaoSession().getTaskAccountEntityDao();
                dao6.queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao6.detachAll();

                AbstractDao dao7 = MyApplication.getDaoSession().getTaskTypeEntityDao();
                dao7.queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao7.detachAll();
            }
        });
    }

    /**
     * Inserts or replaces one record by primary key on the calling thread.
     */
    public static void saveRecord(MainNormalSectionItem item) {
        MyApplication.getDaoSession().getMainNormalSectionItemDao().insertOrReplace(item);
    }

    /**
     * Same deletions as deleteAllUserData, but passed to the session through runInTx() instead of
     * startAsyncSession().runInTx().
     */
    public static void deleteUserDataBlocking(final long userId) {
        // DaoSession.runInTx runs the block on the calling thread inside one transaction. When
        // this method returns, the deletes are committed; if one fails, an exception has rolled
        // them all back and propagated to the caller.
        MyApplication.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                AbstractDao dao1 = MyApplication.getDaoSession().getMemberEntityDao();
                dao1.queryBuilder().where(MemberEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao1.detachAll();

                AbstractDao dao2 = MyApplication.getDaoSession().getAccountBookItemDao();
                dao2.queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao2.detachAll();

                AbstractDao dao3 = MyApplication.getDaoSession().getAssertAccountItemDao();
                dao3.queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao3.detachAll();

                AbstractDao dao4 = MyApplication.getDaoSession().getCategoryItemDao();
                dao4.queryBuilder().where(CategoryItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao4.detachAll();

                AbstractDao dao5 = MyApplication.getDaoSession().getMainNormalSectionItemDao();
                dao5.queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao5.detachAll();

                AbstractDao dao6 = MyApplication.getDaoSession().getTaskAccountEntityDao();
                dao6.queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao6.detachAll();

                AbstractDao dao7 = MyApplication.getDaoSession().getTaskTypeEntityDao();
                dao7.queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
                dao7.detachAll();
            }
        });
    }

    /**
     * Deletes the stored row with the entity's table key; the counterpart of saveTaskAccount.
     */
    public static void deleteTaskAccountOrNothing(TaskAccountEntity item) {
        MyApplication.getDaoSession().getTaskAccountEntityDao().delete(item);
    }

    /**
     * Hard-deletes the cached user's asset account with this id. Every exception is swallowed,
     * including the NullPointerException raised when no user is cached, so a failed delete is
     * silent.
     */
    public static void deleteAssetAccount(int id) {
        try {
            MyApplication.getDaoSession().getAssertAccountItemDao().queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                    AssertAccountItemDao.Properties.Id.eq(id))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Updates the cached user's stored category with the same code, then copies its name and image
     * code onto the records that use it. The int chooses the record column that is matched: 1
     * means PlatformCode, and any other value means CategoryCode. If the user has no category with
     * that code, nothing is written at all.
     */
    public static void updateCategory(CategoryItem category, int i) {
        CategoryItem categoryItem = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                CategoryItemDao.Properties.Code.eq(category.getCode())).unique();
        if (categoryItem != null) {
            // Copying the stored TableId onto the incoming object makes update(), which writes by
            // key, target the existing row. The caller's object is changed as a side effect.
            category.setTableId(categoryItem.getTableId());
            MyApplication.getDaoSession().getCategoryItemDao().update(category);
            // The record rewrite is queued asynchronously after the synchronous category update. A
            // reader may therefore see the new category name while records still carry the old one
            // until the queued transaction finishes. The cached user is read again when the queue
            // runs.
            MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    List<MainNormalSectionItem> list;

                    if (i == 1) {
                        list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                                MainNormalSectionItemDao.Properties.PlatformCode.eq(category.getCode())).list();
                        for (MainNormalSectionItem item : list) {
                            item.setPlatformName(category.getName());
                            item.setImgCode(category.getImgCode());
                        }
                    } else {
                        // Records are matched by code alone, so every record of the user with this
                        // category code gets the new name, whatever its record type or deletion
                        // state.
                        list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                                MainNormalSectionItemDao.Properties.CategoryCode.eq(category.getCode())).list();
                        for (MainNormalSectionItem item : list) {
                            item.setCategoryCodeName(category.getName());
                            item.setImgCode(category.getImgCode());
                        }
                    }
                    // updateInTx writes every modified record in one transaction; with an empty
                    // list nothing is written.
                    MyApplication.getDaoSession().getMainNormalSectionItemDao().updateInTx(list);
                }
            });
        }
    }

    /**
     * Soft delete: the book keeps its row with IsDelete set to 1, which hides it from
     * listAccountBooks and getAccountBook. An id that is not found does nothing.
     */
    public static void deleteAccountBook(int id) {
        AccountBookItem item = MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                AccountBookItemDao.Properties.Id.eq(id)).unique();
        if (item != null) {
            item.setIsDelete(1);
            MyApplication.getDaoSession().getAccountBookItemDao().update(item);
        }
    }

    /**
     * Queues a rewrite of the stored platform account code on every record of the cached user that
     * references this platform account id, and returns before any record changes.
     */
    public static void updatePlatformAccountCode(final long platformAccountId,final String newCode) {
        MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.PlatformAccountId.eq(platformAccountId)).list();
                for (MainNormalSectionItem item : list) {
                    item.setPlatformAccountCode(newCode);
                }
                MyApplication.getDaoSession().getMainNormalSectionItemDao().updateInTx(list);
            }
        });
    }

    /**
     * Hard-deletes the cached user's category with this code. Records keep the code and name
     * already copied onto them, and exceptions are swallowed.
     */
    public static void deleteCategory(CategoryItem category) {
        try {
            MyApplication.getDaoSession().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                    CategoryItemDao.Properties.Code.eq(category.getCode()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
        }
    }

    /**
     * Renames the task account synchronously, then queues the same rename onto the task account
     * code of every record of the cached user with that TaskAccountId. Nothing happens when the
     * account is not found.
     */
    public static void updateTaskAccountName(final long id,final String account) {
        TaskAccountEntity item = MyApplication.getDaoSession().getTaskAccountEntityDao().queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                TaskAccountEntityDao.Properties.Id.eq(id)).unique();
        if (item != null) {
            item.setAccount(account);
            MyApplication.getDaoSession().getTaskAccountEntityDao().update(item);
            // Inside the runnable, the loop variable item shadows the outer one and refers to each
            // record, not to the task account.
            MyApplication.getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                            MainNormalSectionItemDao.Properties.TaskAccountId.eq(id)).list();
                    for (MainNormalSectionItem item : list) {
                        item.setTaskAccountCode(account);
                    }
                    MyApplication.getDaoSession().getMainNormalSectionItemDao().updateInTx(list);
                }
            });
        }
    }

    /**
     * Hard-deletes the cached user's member with this member code. Records are not touched, and
     * exceptions are swallowed.
     */
    public static void deleteMember(MemberEntity member) {
        try {
            MyApplication.getDaoSession().getMemberEntityDao().queryBuilder().where(MemberEntityDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                    MemberEntityDao.Properties.MemberCode.eq(member.getMemberCode()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the cached user's row by Id and record type. When no row matches, the whole record
     * is inserted or replaced. When one does, only its sync flag is taken from r and IsDelete is
     * reset to 0, so the other fields of r are not written, and a soft-deleted record comes back
     * with its stored content.
     */
    public static void saveOrUpdateRecord(MainNormalSectionItem r) {
        MainNormalSectionItem exist = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.Id.eq(r.getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(r.getRecordType())).build().unique();
        if (exist == null) saveRecord(r);
        else {
            // Writing through the stored entity rather than r keeps the stored row's key and
            // values.
            exist.setIsSync(r.getIsSync());
            exist.setIsDelete(0);
            MyApplication.getDaoSession().getMainNormalSectionItemDao().update(exist);
        }
    }

    /**
     * Finds the cached user's record with itemData's Id and the given type; no match does nothing.
     * A matched row whose Id is set is soft-deleted: IsDelete becomes 1 and IsSync is copied from
     * itemData. An IsSync of 0 therefore keeps the row in listUnsynced, while the IsDelete filters
     * of the list and summary queries hide it.
     */
    public static void deleteRecord(MainNormalSectionItem itemData, int recordType) {
        MainNormalSectionItem one = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.Id.eq(itemData.getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(recordType)).build().unique();
        if (one != null) {
            if (one.getId() == null) MyApplication.getDaoSession().getMainNormalSectionItemDao().delete(one);
            else {
                one.setIsSync(itemData.getIsSync());
                one.setIsDelete(1);
                MyApplication.getDaoSession().getMainNormalSectionItemDao().update(one);
            }
        }
    }

    public static List<CategoryItem> searchCategories(String type, String cashbookCode, String key) {
        // Returns the cached user's categories of one type and cashbook type whose name contains
        // key, excluding rows whose parent code is "SYS". SQLite's LIKE ignores ASCII case by
        // default, and a % or _ inside key acts as a wildcard. Rows with a null parent code drop
        // out as well, because NULL <> 'SYS' is not true in SQL.
        return MyApplication.getDaoSession().getCategoryItemDao().queryBuilder()
                .where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        CategoryItemDao.Properties.Type.eq(type),
                        CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookCode),
                        CategoryItemDao.Properties.Name.like("%" + key + "%"),
                        CategoryItemDao.Properties.ParentCode.notEq("SYS")
                ).list();
    }

    /**
     * Soft-deletes every record of this cashbook id for all users, since there is no user
     * condition, and writes them in one transaction.
     */
    public static void markCashbookRecordsDeleted(int cashbookId) {
        List<MainNormalSectionItem> list = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.CashbookId.eq(cashbookId)).list();
        if (list != null) {
            for (MainNormalSectionItem item : list) item.setIsDelete(1);
            MyApplication.getDaoSession().getMainNormalSectionItemDao().updateInTx(list);
        }
    }

    /**
     * System counterpart of searchCategories: it matches rows stored under UserId 0 with the same
     * LIKE and "SYS" rules.
     */
    public static List<CategoryItem> searchSystemCategories(String type, String cashbookCode, String key) {
        return MyApplication.getDaoSession().getCategoryItemDao().queryBuilder()
                .where(CategoryItemDao.Properties.UserId.eq(0),
                        CategoryItemDao.Properties.Type.eq(type),
                        CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookCode),
                        CategoryItemDao.Properties.Name.like("%" + key + "%"),
                        CategoryItemDao.Properties.ParentCode.notEq("SYS"))
                .list();
    }

    /**
     * Hard-deletes every record with this table key, for any user; exceptions are swallowed.
     */
    public static void deleteRecordByTableId(long tableId) {
        try {
            MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(tableId)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
        }
    }

    /**
     * Copies only the sort value of each item onto the cached user's stored category with the same
     * code. It runs one query and one update per item, outside a shared transaction, and skips
     * items whose code is not stored. An exception midway leaves the earlier items updated.
     */
    public static void updateCategorySort(List<CategoryItem> list, String label) {
        for (CategoryItem item : list) {
            CategoryItem e = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                    CategoryItemDao.Properties.Code.eq(item.getCode())).unique();
            if (e != null) {
                e.setSort(item.getSort());
                MyApplication.getDaoSession().getCategoryItemDao().update(e);
            }
        }
    }

    /**
     * Deletes by the entity's key, on the calling thread.
     */
    public static void deleteRecordEntity(MainNormalSectionItem itemData) {
        MyApplication.getDaoSession().getMainNormalSectionItemDao().delete(itemData);
    }

    /**
     * Renames the cached user's asset account and sets its balance, then writes the new name onto
     * every account book of the user whose default asset account is this id. The account book step
     * runs even when the asset account was not found.
     */
    public static void updateAssetAccount(final AssertAccountItem item, String name, String balance) {
        AssertAccountItem assertAccountItem = MyApplication.getDaoSession().getAssertAccountItemDao().queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                AssertAccountItemDao.Properties.Id.eq(item.getId())).unique();
        if (assertAccountItem != null) {
            assertAccountItem.setName(name);
            // A null or empty balance is stored as "0": "" becomes "0", while "15.5" is kept.
            if (!TextUtils.isEmpty(balance)) assertAccountItem.setBalance(balance);
            else assertAccountItem.setBalance("0");
            MyApplication.getDaoSession().getAssertAccountItemDao().update(assertAccountItem);
        }

        // DefaultAssetAccount is compared with item.getId(), the same id used to find the asset
        // account above.
        List<AccountBookItem> list = MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder()
                .where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        AccountBookItemDao.Properties.DefaultAssetAccount.eq(item.getId())).list();
        for (AccountBookItem accountBookItem : list) {
            accountBookItem.setDefaultAssetAccountName(name);
        }
        MyApplication.getDaoSession().getAccountBookItemDao().updateInTx(list);
    }

    /**
     * Hard-deletes the cached user's record whose Id equals itemData's OldId, with the given type.
     * A null itemData or a null OldId does nothing, and exceptions are swallowed.
     */
    public static void deleteOldRecord(MainNormalSectionItem itemData, int recordType) {
        try {
            if (itemData != null && itemData.getOldId() != null) {
                MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        MainNormalSectionItemDao.Properties.Id.eq(itemData.getOldId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(recordType))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies four flags (commission cleared, principal cleared, doubt and sync) from itemData onto
     * the cached user's stored RecordType 1 row with the same Id. Rows of other record types are
     * not matched. Exceptions are swallowed, including those from a missing user or duplicate
     * rows.
     */
    public static void updateRecordFlags(MainNormalSectionItem itemData) {
        try {
            MainNormalSectionItem item = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.Id.eq(itemData.getId()),
                    MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                    MainNormalSectionItemDao.Properties.RecordType.eq(1)).build().unique();
            if (item != null) {
                item.setIsClearCommission(itemData.getIsClearCommission());
                item.setIsClearPrincipal(itemData.getIsClearPrincipal());
                item.setIsDoubt(itemData.getIsDoubt());
                item.setIsSync(itemData.getIsSync());
                MyApplication.getDaoSession().getMainNormalSectionItemDao().update(item);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hard-deletes the cached user's task account with this id. Records keep the code copied onto
     * them, and exceptions are swallowed.
     */
    public static void deleteTaskAccount(long taskId) {
        try {

            MyApplication.getDaoSession().getTaskAccountEntityDao().queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                    TaskAccountEntityDao.Properties.Id.eq(taskId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites the name, budget, start date, default member, and default asset account id and
     * name of the cached user's book with the values in params, null values included. Other fields
     * of the book are kept. An id the user does not own does nothing, and deleted books are
     * matched too, because IsDelete is not part of the lookup.
     */
    public static void updateAccountBook(int id, CashbookUpdateParams params) {
        AccountBookItem item = MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                AccountBookItemDao.Properties.Id.eq(id)).unique();
        if (item != null) {
            item.setName(params.getName());
            item.setBudget(params.getBudget());
            item.setStartDate(params.getStartDate());
            item.setDefaultMember(params.getDefaultMember());
            item.setDefaultAssetAccount(params.getDefaultAssetAccount());
            item.setDefaultAssetAccountName(params.getDefaultAssetAccountName());
            MyApplication.getDaoSession().getAccountBookItemDao().update(item);
        }
    }

    /**
     * Marks or unmarks one of the cached user's categories as common; an unknown code does
     * nothing.
     */
    public static void setCategoryCommon(boolean selected, String code) {
        CategoryItem e = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                CategoryItemDao.Properties.Code.eq(code)).unique();
        if (e != null) {
            if (selected) {
                e.setIsCommon(1);
                // Sort 99999999 places a newly common category after those with smaller sort
                // values in the ascending Sort lists of listCategoryTree and
                // getCommonCategoryGroup. Unmarking keeps whatever sort value the category has.
                e.setSort(99999999);
            } else e.setIsCommon(0);
            MyApplication.getDaoSession().getCategoryItemDao().update(e);
        }
    }

    /**
     * Only pageCode and pageUrl of the cached user's book are changed.
     */
    public static void updateAccountBookPage(int id, CashbookUpdateParams params) {
        AccountBookItem item = MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                AccountBookItemDao.Properties.Id.eq(id)).unique();
        if (item != null) {
            item.setPageCode(params.getPageCode());
            item.setPageUrl(params.getPageUrl());
            MyApplication.getDaoSession().getAccountBookItemDao().update(item);
        }

    }

    /**
     * Asset accounts of the cached user, unordered.
     */
    public static List<AssertAccountItem> listAssetAccounts() {
        return MyApplication.getDaoSession().getAssertAccountItemDao().queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId())).list();
    }

    /**
     * Writes the target to the book's row. getWzTabSummary reads the target from the current
     * cashbook in CashbookUserCache, not from this row.
     */
    public static void updateAccountBookRevenueTarget(int id, CashbookUpdateParams params) {
        AccountBookItem item = MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                AccountBookItemDao.Properties.Id.eq(id)).unique();
        if (item != null) {
            item.setRevenueTarget(params.getRevenueTarget());
            MyApplication.getDaoSession().getAccountBookItemDao().update(item);
        }
    }

    /**
     * Non-deleted account books of the cached user, in SQLite's row order.
     */
    public static List<AccountBookItem> listAccountBooks() {
        return MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()), AccountBookItemDao.Properties.IsDelete.eq(0)).build().list();
    }

    /**
     * Copies the same four flags as updateRecordFlags onto the row with this TableId, but with no
     * user or record type condition; exceptions propagate to the caller.
     */
    public static void updateRecordFlagsByTableId(MainNormalSectionItem item) {
        MainNormalSectionItem itemData = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(item.getTableId())).build().unique();
        if (itemData != null) {
            itemData.setIsClearCommission(item.getIsClearCommission());
            itemData.setIsClearPrincipal(item.getIsClearPrincipal());
            itemData.setIsDoubt(item.getIsDoubt());
            itemData.setIsSync(item.getIsSync());
            MyApplication.getDaoSession().getMainNormalSectionItemDao().update(itemData);
        }
    }

    /**
     * Returns the cached user's book with this id, or null when it is missing or soft-deleted.
     */
    public static AccountBookItem getAccountBook(int accountBookId) {
        return MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()), AccountBookItemDao.Properties.Id.eq(accountBookId), AccountBookItemDao.Properties.IsDelete.eq(0)).build().unique();
    }

    /**
     * Finds the stored row by the item's TableId and then writes the whole item over it, so every
     * field of item replaces the stored values. There is no user condition.
     */
    public static void updateRecordTableId(MainNormalSectionItem item) {
        MainNormalSectionItem itemData = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(item.getTableId())).build().unique();
        if (itemData != null) {
            item.setTableId(itemData.getTableId());
            MyApplication.getDaoSession().getMainNormalSectionItemDao().update(item);
        }
    }

    /**
     * Counts the cached user's non-deleted records in one cashbook; amounts are not read.
     */
    public static long sumCashbookAmount(int cashbookId) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                MainNormalSectionItemDao.Properties.CashbookId.eq(cashbookId),
                        MainNormalSectionItemDao.Properties.IsDelete.eq(0)
                        ).count();
    }

    /**
     * Finds the stored row by Id and record type when the item has an Id, and by TableId
     * otherwise, with no user condition in either case. It copies the stored TableId onto the item
     * and writes the whole item over that row. No match does nothing, and every exception,
     * including one from unique() on duplicate rows, is swallowed.
     */
    public static void syncRecordTableId(MainNormalSectionItem item) {
        try {
            MainNormalSectionItem itemData = null;
            if (item.getId() != null) {

                itemData = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.Id.eq(item.getId()),
                        MainNormalSectionItemDao.Properties.RecordType.eq(item.getRecordType())).build().unique();
            } else {
                itemData = MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(item.getTableId())).build().unique();
            }
            if (itemData != null) {
                // Copying the stored TableId makes update(), which writes by key, target the row
                // that was found.
                item.setTableId(itemData.getTableId());
                MyApplication.getDaoSession().getMainNormalSectionItemDao().update(item);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds the category tree for the cached user. Element 0 is a synthetic group named "常用"
     * holding every category with IsCommon 1. It is followed by each category whose parent code is
     * "SYS", each carrying the categories whose parent code equals its code. Ascending Sort order
     * is kept throughout.
     */
    public static List<CategoryItem> listCategoryTree(String cashbookCode, String type) {
        List<CategoryItem> items = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder()
                .where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                        CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookCode),
                        CategoryItemDao.Properties.Type.eq(type))
                .orderAsc(CategoryItemDao.Properties.Sort).build().list();
        List<CategoryItem> commonItems = new ArrayList<>();
        // Only the name is set on the synthetic group; the list the loop below gives it is
        // replaced in the last step.
        CategoryItem commonGroup = new CategoryItem();
        commonGroup.setName("常用");
        commonItems.add(commonGroup);
        List<CategoryItem> commonItems2 = new ArrayList<>();
        // Example: items A (parent SYS), a1 (parent A, common) and B (parent SYS) give [常用 {a1}, A
        // {a1}, B {}]. A common category appears both in the common group and under its parent.
        for (CategoryItem item : items) {
            if (item.getIsCommon() == 1) {
                commonItems2.add(item);
            }
            // Top-level categories are reset to unselected each time the tree is built.
            if (item.getParentCode().equals("SYS")) {
                item.setSelect(false);
                commonItems.add(item);
            }
        }

        for (CategoryItem item : commonItems) {
            List<CategoryItem> subList = new ArrayList<>();
            for (CategoryItem x : items) {
                if (x.getParentCode().equals(item.getCode()))
                    subList.add(x);
            }
            item.setSubCategoryList(subList);
        }
        // This runs after the loop because the loop also visits the synthetic group and assigns it
        // a list of its own; setting commonItems2 earlier would be overwritten.
        commonItems.get(0).setSubCategoryList(commonItems2);
        return commonItems;
    }

    /**
     * Writes every field of the item over the row with its key.
     */
    public static void updateRecord(MainNormalSectionItem item) {
        MyApplication.getDaoSession().getMainNormalSectionItemDao().update(item);
    }

    /**
     * Only the common group of listCategoryTree, without the top-level categories; its items keep
     * ascending Sort order.
     */
    public static CategoryItem getCommonCategoryGroup(String cashbookCode, String type) {
        List<CategoryItem> items = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(CashbookUserCache.getInstance().getUser().getId()),
                CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookCode),
                CategoryItemDao.Properties.Type.eq(type)).orderAsc(CategoryItemDao.Properties.Sort).build().list();
        CategoryItem commonGroup = new CategoryItem();
        commonGroup.setName("常用");
        List<CategoryItem> commonItems = new ArrayList<>();
        for (CategoryItem item : items) {
            if (item.getIsCommon() == 1) {
                commonItems.add(item);
            }
        }
        commonGroup.setSubCategoryList(commonItems);
        return commonGroup;
    }

    /**
     * Updates the whole batch in one transaction. Any exception is swallowed, so a failed batch is
     * rolled back and nothing is reported.
     */
    public static void updateRecordFlagsBatch(List<MainNormalSectionItem> list) {
        try {
            MyApplication.getDaoSession().getMainNormalSectionItemDao().updateInTx(list);
        } catch (Exception ignored) {
        }
    }

    /**
     * Records with IsCycle 1 whose LastUpdateTime is at or before the current time, for all users
     * and with no IsDelete condition.
     */
    public static List<MainNormalSectionItem> listCyclicRecordsDue() {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.IsCycle.eq(1),
                        MainNormalSectionItemDao.Properties.LastUpdateTime.le(System.currentTimeMillis()))
                .list();
    }

    /**
     * Returns the first non-deleted UserId 0 book in SQLite's row order, or else a new default
     * book built in memory. The new book is not saved here; saveAccountBook would store it.
     */
    public static AccountBookItem getDefaultAccountBook() {
        List<AccountBookItem> books = MyApplication.getDaoSession().getAccountBookItemDao().queryBuilder()
                .where(AccountBookItemDao.Properties.UserId.eq(0),
                        AccountBookItemDao.Properties.IsDelete.eq(0))
                .build().list();
        AccountBookItem item = books.isEmpty() ? null : books.get(0);
        if (item == null) {
            item = new AccountBookItem();
            item.setIsDefault(1);
            item.setName("网赚账本");
            item.setPageCode("default");
            item.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            item.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
            item.setDefaultMember("SELF");
            item.setBudget("0");
            item.setUserId(0L);
        }
        return item;
    }

    /**
     * System version of listCategoryTree over UserId 0 rows, without the common group and without
     * Sort ordering, so groups and children follow SQLite's row order.
     */
    public static List<CategoryItem> listSystemCategoryTree(String cashbookCode, String type) {
        List<CategoryItem> items = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder()
                .where(CategoryItemDao.Properties.UserId.eq(0),
                        CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookCode),
                        CategoryItemDao.Properties.Type.eq(type))
                .build().list();
        List<CategoryItem> commonItems = new ArrayList<>();
        for (CategoryItem item : items) {
            if (item.getParentCode().equals("SYS")) {
                item.setSelect(false);
                commonItems.add(item);
            }
        }
        for (CategoryItem item : commonItems) {
            List<CategoryItem> subList = new ArrayList<>();
            for (CategoryItem x : items) {
                if (x.getParentCode().equals(item.getCode()))
                    subList.add(x);
            }
            item.setSubCategoryList(subList);
        }
        return commonItems;
    }

    /**
     * System version of getCommonCategoryGroup over UserId 0 rows, in ascending Sort order.
     */
    public static CategoryItem getSystemCommonCategoryGroup(String cashbookCode, String type) {
        List<CategoryItem> items = MyApplication.getDaoSession().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(0),
                CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookCode),
                CategoryItemDao.Properties.Type.eq(type)).orderAsc(CategoryItemDao.Properties.Sort).build().list();
        CategoryItem commonGroup = new CategoryItem();
        commonGroup.setName("常用");
        List<CategoryItem> commonItems = new ArrayList<>();
        for (CategoryItem item : items) {
            if (item.getIsCommon() == 1) {
                commonItems.add(item);
            }
        }
        commonGroup.setSubCategoryList(commonItems);
        return commonGroup;
    }

    /**
     * Looks up a record by TableId for any user. It returns null when none exists, and unique()
     * throws if two rows share the table key.
     */
    public static MainNormalSectionItem findRecordByTableId(Long tableId) {
        return MyApplication.getDaoSession().getMainNormalSectionItemDao().queryBuilder()
                .where(MainNormalSectionItemDao.Properties.TableId.eq(tableId))
                .build().unique();
    }

}
