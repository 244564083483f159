/*
 * Holds a financial report as a tree of value objects: the top level carries income and pay
 * sections by account, category, member and platform, a balance summary, month and day aggregates,
 * and order counts per platform and per task type. Every class is a mutable bean whose getters
 * return exactly what the matching setter stored, with no computation, copying or validation.
 * Amounts, averages and rates are all strings, so callers parse them before doing arithmetic. The
 * whole tree implements Serializable, so a filled-in report can go through Java serialization in
 * one piece.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every nested field, so it succeeds only if the runtime values in the
 * Object-typed fields and the List implementations are themselves serializable. No
 * serialVersionUID is declared, so the JVM derives one from the class structure; adding, removing
 * or retyping a field changes it, and bytes written before such a change no longer deserialize.
 */
public class ReportEntity implements Serializable {
    /**
     * Nothing enforces which ItemTotal fields a section fills in, so readers should null-check
     * each total and each item list before use.
     */
    private ItemTotal accountIncome;
    private ItemTotal  accountPay;
    /**
     * balanceAggregate has its own shape, holding overall totals plus a list of full ItemTotal
     * sections.
     */
    private BalanceAggregateBean balanceAggregate;
    private ItemTotal bigCategoryIncome;
    private ItemTotal bigCategoryPay;
    /**
     * smallCategoryIncome is reached through getCategoryIncome and setCategoryIncome, while
     * smallCategoryPay uses getSmallCategoryPay and setSmallCategoryPay; code that finds
     * properties by accessor name sees categoryIncome, code that reads fields directly sees
     * smallCategoryIncome.
     */
    private ItemTotal smallCategoryIncome;
    private ItemTotal smallCategoryPay;

    private ItemTotal memberIncome;
    private ItemTotal memberPay;
    private MonthAggregateBean monthAggregate;
    /**
     * dayAggregate reuses MonthAggregateBean, so per-day figures come in the same shape as
     * per-month ones, including the int month field in each entry and the beginMonth and endMonth
     * bounds.
     */
    private MonthAggregateBean dayAggregate;
    private ItemTotal platformCategoryIncomeRebate;
    private ItemTotal platformCategoryIncomeRedPacket;
    private ItemTotal platformIncome;
    /**
     * Each of these two fields shares its name with the nested class it holds; Java keeps field
     * names and type names in separate namespaces, so this compiles, and the accessors write the
     * type as ReportEntity.platformOrderNum or ReportEntity.taskOrderNum to make the meaning
     * plain.
     */
    private platformOrderNum platformOrderNum;
    private ItemTotal platformPay;
    private taskOrderNum taskOrderNum;



    /**
     * Getters return the stored reference itself, not a copy, so changing the returned section or
     * its lists changes this report.
     */
    public ItemTotal getAccountIncome() {
        return accountIncome;
    }

    public ItemTotal getAccountPay() {
        return accountPay;
    }

    public BalanceAggregateBean getBalanceAggregate() {
        return balanceAggregate;
    }

    public ItemTotal getBigCategoryIncome() {
        return bigCategoryIncome;
    }

    public ItemTotal getBigCategoryPay() {
        return bigCategoryPay;
    }

    public ItemTotal getCategoryIncome() {
        return smallCategoryIncome;
    }

    public MonthAggregateBean getDayAggregate() {
        return dayAggregate;
    }

    public ItemTotal getMemberIncome() {
        return memberIncome;
    }

    public ItemTotal getMemberPay() {
        return memberPay;
    }

    public MonthAggregateBean getMonthAggregate() {
        return monthAggregate;
    }

    public ItemTotal getPlatformCategoryIncomeRebate() {
        return platformCategoryIncomeRebate;
    }

    public ItemTotal getPlatformCategoryIncomeRedPacket() {
        return platformCategoryIncomeRedPacket;
    }

    public ItemTotal getPlatformIncome() {
        return platformIncome;
    }

    public ReportEntity.platformOrderNum getPlatformOrderNum() {
        return platformOrderNum;
    }

    public ItemTotal getPlatformPay() {
        return platformPay;
    }

    public ItemTotal getSmallCategoryPay() {
        return smallCategoryPay;
    }

    public ReportEntity.taskOrderNum getTaskOrderNum() {
        return taskOrderNum;
    }

    /**
     * Setters store the given reference without copying or null checks; passing null clears that
     * section.
     */
    public void setAccountIncome(ItemTotal accountIncome) {
        this.accountIncome = accountIncome;
    }

    public void setAccountPay(ItemTotal accountPay) {
        this.accountPay = accountPay;
    }

    public void setBalanceAggregate(BalanceAggregateBean balanceAggregate) {
        this.balanceAggregate = balanceAggregate;
    }

    public void setBigCategoryIncome(ItemTotal bigCategoryIncome) {
        this.bigCategoryIncome = bigCategoryIncome;
    }

    public void setBigCategoryPay(ItemTotal bigCategoryPay) {
        this.bigCategoryPay = bigCategoryPay;
    }

    public void setCategoryIncome(ItemTotal smallCategoryIncome) {
        this.smallCategoryIncome = smallCategoryIncome;
    }

    public void setDayAggregate(MonthAggregateBean dayAggregate) {
        this.dayAggregate = dayAggregate;
    }

    public void setMemberIncome(ItemTotal memberIncome) {
        this.memberIncome = memberIncome;
    }

    public void setMemberPay(ItemTotal memberPay) {
        this.memberPay = memberPay;
    }

    public void setMonthAggregate(MonthAggregateBean monthAggregate) {
        this.monthAggregate = monthAggregate;
    }

    public void setPlatformCategoryIncomeRebate(ItemTotal platformCategoryIncomeRebate) {
        this.platformCategoryIncomeRebate = platformCategoryIncomeRebate;
    }

    public void setPlatformCategoryIncomeRedPacket(ItemTotal platformCategoryIncomeRedPacket) {
        this.platformCategoryIncomeRedPacket = platformCategoryIncomeRedPacket;
    }

    public void setPlatformIncome(ItemTotal platformIncome) {
        this.platformIncome = platformIncome;
    }

    public void setPlatformOrderNum(ReportEntity.platformOrderNum platformOrderNum) {
        this.platformOrderNum = platformOrderNum;
    }

    public void setPlatformPay(ItemTotal platformPay) {
        this.platformPay = platformPay;
    }

    public void setSmallCategoryPay(ItemTotal smallCategoryPay) {
        this.smallCategoryPay = smallCategoryPay;
    }

    public void setTaskOrderNum(ReportEntity.taskOrderNum taskOrderNum) {
        this.taskOrderNum = taskOrderNum;
    }

    /**
     * One section total with its line items: income and pay sums, an outstanding amount, a total
     * amount, a balance, a remark, and two lists of ItemList entries split into income and pay.
     * The sums are stored, not computed from the lists, so they match the items only if whoever
     * fills the object keeps them consistent.
     */
    public static class ItemTotal implements Serializable{

        private String totalIncome;
        private String totalPay;
        private String outstandingAmount;
        /**
         * sumdate is typed Object, so it holds whatever value was assigned; check its runtime type
         * before casting.
         */
        private Object sumdate;
        private String remark;
        private String totalAmount;
        private String totalBalance;
        /**
         * Both lists are held by reference; a caller that edits the list returned by
         * getIncomeItemList or getPayItemList edits this object.
         */
        private List<ItemList> incomeItemList;
        private List<ItemList> payItemList;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public Object getSumdate() {
            return sumdate;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public List<ItemList> getIncomeItemList() {
            return incomeItemList;
        }

        public List<ItemList> getPayItemList() {
            return payItemList;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public void setSumdate(Object sumdate) {
            this.sumdate = sumdate;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public void setIncomeItemList(List<ItemList> incomeItemList) {
            this.incomeItemList = incomeItemList;
        }

        public void setPayItemList(List<ItemList> payItemList) {
            this.payItemList = payItemList;
        }
    }

    /**
     * One line item within a section: amounts as strings, item and image codes, a record count, a
     * maximum amount, an outstanding amount, a rate and two int flags. isMaxRecordCnt and
     * isMaxAmount are ints rather than booleans, and no values are defined for them here, so
     * readers compare them against the codes the data actually uses.
     */
    public static class ItemList implements Serializable{

        private String amount;
        private String totalAmount;
        private String itemCode;
        private String itemName;
        private String imgCode;
        /**
         * recordCnt is an int, so a missing count reads as 0, while the string fields read as null
         * when missing.
         */
        private int recordCnt;
        private String maxAmount;
        private int isMaxRecordCnt;
        private int isMaxAmount;
        private String outstandingAmount;
        /**
         * rate is a string with no format enforced here; callers parse it themselves and should
         * expect null.
         */
        private String rate;

        public String getAmount() {
            return amount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public String getImgCode() {
            return imgCode;
        }

        public int getRecordCnt() {
            return recordCnt;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public int getIsMaxRecordCnt() {
            return isMaxRecordCnt;
        }

        public int getIsMaxAmount() {
            return isMaxAmount;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public String getRate() {
            return rate;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public void setRecordCnt(int recordCnt) {
            this.recordCnt = recordCnt;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setIsMaxRecordCnt(int isMaxRecordCnt) {
            this.isMaxRecordCnt = isMaxRecordCnt;
        }

        public void setIsMaxAmount(int isMaxAmount) {
            this.isMaxAmount = isMaxAmount;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Aggregate over a range: total income and pay, averages, remarks, balance and commission,
     * plus one ItemVosBean per period in itemVos. The summary figures are stored apart from
     * itemVos; nothing here recomputes totalIncome or the averages from the list.
     */
    public static class MonthAggregateBean implements Serializable{

        private String totalIncome;
        private String totalPay;
        private String incomeAverage;
        private String payAverage;
        private String payRemark;
        private String incomeRemark;
        private String totalBalance;
        private String totalCommission;
        /**
         * beginMonth and endMonth are typed Object, so their runtime type depends on what was
         * assigned; check it before casting.
         */
        private Object beginMonth;
        private Object endMonth;
        /**
         * itemVos may be null or empty when unset; the element type is this class's own nested
         * ItemVosBean, not the ones under platformOrderNum or taskOrderNum.
         */
        private List<ItemVosBean> itemVos;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public String getIncomeAverage() {
            return incomeAverage;
        }

        public String getPayAverage() {
            return payAverage;
        }

        public String getPayRemark() {
            return payRemark;
        }

        public String getIncomeRemark() {
            return incomeRemark;
        }

        public String getTotalBalance() {
            return totalBalance;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public Object getBeginMonth() {
            return beginMonth;
        }

        public Object getEndMonth() {
            return endMonth;
        }

        public List<ItemVosBean> getItemVos() {
            return itemVos;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public void setIncomeAverage(String incomeAverage) {
            this.incomeAverage = incomeAverage;
        }

        public void setPayAverage(String payAverage) {
            this.payAverage = payAverage;
        }

        public void setPayRemark(String payRemark) {
            this.payRemark = payRemark;
        }

        public void setIncomeRemark(String incomeRemark) {
            this.incomeRemark = incomeRemark;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public void setBeginMonth(Object beginMonth) {
            this.beginMonth = beginMonth;
        }

        public void setEndMonth(Object endMonth) {
            this.endMonth = endMonth;
        }

        public void setItemVos(List<ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        /**
         * One period's figures: income, pay and balance strings with averages, rate-info strings,
         * and three int flags isIncomeAsc, isPayAsc and isBalanceAsc. The flags are plain ints
         * with no constants defined here, so their meaning lives in the code that reads them.
         */
        public static class ItemVosBean implements Serializable{

            private String balance;
            private String balanceRateInfo;
            /**
             * month is an int, so an unset entry reads as 0, and no range check is applied to it.
             */
            private int month;
            private String payAverage;
            private int isPayAsc;
            private String income;
            private String incomeRateInfo;
            private String pay;
            private String payRateInfo;
            private String incomeAverage;
            private int isIncomeAsc;
            private int isBalanceAsc;

            public String getBalance() {
                return balance;
            }

            public String getBalanceRateInfo() {
                return balanceRateInfo;
            }

            public int getMonth() {
                return month;
            }

            public String getPayAverage() {
                return payAverage;
            }

            public int getIsPayAsc() {
                return isPayAsc;
            }

            public String getIncome() {
                return income;
            }

            public String getIncomeRateInfo() {
                return incomeRateInfo;
            }

            public String getPay() {
                return pay;
            }

            public String getPayRateInfo() {
                return payRateInfo;
            }

            public String getIncomeAverage() {
                return incomeAverage;
            }

            public int getIsIncomeAsc() {
                return isIncomeAsc;
            }

            public int getIsBalanceAsc() {
                return isBalanceAsc;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setBalanceRateInfo(String balanceRateInfo) {
                this.balanceRateInfo = balanceRateInfo;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public void setPayAverage(String payAverage) {
                this.payAverage = payAverage;
            }

            public void setIsPayAsc(int isPayAsc) {
                this.isPayAsc = isPayAsc;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public void setIncomeRateInfo(String incomeRateInfo) {
                this.incomeRateInfo = incomeRateInfo;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public void setPayRateInfo(String payRateInfo) {
                this.payRateInfo = payRateInfo;
            }

            public void setIncomeAverage(String incomeAverage) {
                this.incomeAverage = incomeAverage;
            }

            public void setIsIncomeAsc(int isIncomeAsc) {
                this.isIncomeAsc = isIncomeAsc;
            }

            public void setIsBalanceAsc(int isBalanceAsc) {
                this.isBalanceAsc = isBalanceAsc;
            }

        }
    }

    /**
     * Overall totals: income, pay and balance strings, a remark, and a list of ItemTotal sections;
     * balance is stored, not derived from totalIncome and totalPay.
     */
    public static class BalanceAggregateBean implements Serializable{

        private String totalIncome;
        private String totalPay;
        private String balance;
        private String remark;
        /**
         * Each entry is a full ItemTotal, so it can carry its own income and pay item lists as
         * well as its sums.
         */
        private List<ItemTotal> itemList;

        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalPay() {
            return totalPay;
        }

        public String getBalance() {
            return balance;
        }

        public String getRemark() {
            return remark;
        }

        public List<ItemTotal> getItemList() {
            return itemList;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalPay(String totalPay) {
            this.totalPay = totalPay;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setItemList(List<ItemTotal> itemList) {
            this.itemList = itemList;
        }
    }
    /**
     * Order counts per platform: a totalNum and one ItemVosBean per platform. totalNum is stored
     * on its own; nothing here checks that it equals the sum of the entries' num values.
     */
    public static class platformOrderNum implements Serializable {
        /**
         * Three nested classes in this file share the simple name ItemVosBean; the qualified name
         * makes plain that this list holds platformOrderNum's own.
         */
        private List<ReportEntity.platformOrderNum.ItemVosBean> itemVos;
        /**
         * totalNum is an int, so an unset total reads as 0.
         */
        private int totalNum;

        public List<ReportEntity.platformOrderNum.ItemVosBean> getItemVos() {
            return itemVos;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setItemVos(List<ReportEntity.platformOrderNum.ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public static class ItemVosBean implements Serializable {

            private String imgCode;
            /**
             * itemList is typed Object, unlike the List fields elsewhere, so its contents are
             * whatever was assigned; check the runtime type before casting.
             */
            private Object itemList;
            private int num;
            private String platformCode;
            private String platformName;

            public String getImgCode() {
                return imgCode;
            }

            public Object getItemList() {
                return itemList;
            }

            public int getNum() {
                return num;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public String getPlatformName() {
                return platformName;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
            }

            public void setItemList(Object itemList) {
                this.itemList = itemList;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }

            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }
        }
    }
    /**
     * Order counts per task type, each of which further splits its num across accounts through
     * AccountNumItemVosBean entries. As in platformOrderNum, totalNum and each entry's num are
     * stored values, not sums computed from the nested lists.
     */
    public static class taskOrderNum implements Serializable {

        private int totalNum;
        private List<ReportEntity.taskOrderNum.ItemVosBean> itemVos;

        public int getTotalNum() {
            return totalNum;
        }

        public List<ReportEntity.taskOrderNum.ItemVosBean> getItemVos() {
            return itemVos;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setItemVos(List<ReportEntity.taskOrderNum.ItemVosBean> itemVos) {
            this.itemVos = itemVos;
        }

        public static class ItemVosBean implements Serializable {

            private String imgCode;
            private int num;
            private String taskTypeCode;
            private String taskTypeName;
            /**
             * The third nesting level under taskOrderNum; the list may be null when unset, so
             * iterate only after a null check.
             */
            private List<ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean> accountNumItemVos;

            public String getImgCode() {
                return imgCode;
            }

            public int getNum() {
                return num;
            }

            public String getTaskTypeCode() {
                return taskTypeCode;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public List<ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean> getAccountNumItemVos() {
                return accountNumItemVos;
            }

            public void setImgCode(String imgCode) {
                this.imgCode = imgCode;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setTaskTypeCode(String taskTypeCode) {
                this.taskTypeCode = taskTypeCode;
            }

            public void setTaskTypeName(String taskTypeName) {
                this.taskTypeName = taskTypeName;
            }

            public void setAccountNumItemVos(List<ReportEntity.taskOrderNum.ItemVosBean.AccountNumItemVosBean> accountNumItemVos) {
                this.accountNumItemVos = accountNumItemVos;
            }

            /**
             * One account code with its count under a task type; an unset num reads as 0 and an
             * unset accountCode as null.
             */
            public static class AccountNumItemVosBean implements Serializable {

                private String accountCode;
                private int num;

                public String getAccountCode() {
                    return accountCode;
                }

                public int getNum() {
                    return num;
                }

                public void setAccountCode(String accountCode) {
                    this.accountCode = accountCode;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
