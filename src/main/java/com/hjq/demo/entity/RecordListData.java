/*
 * Carries one month of records: year and month as ints, many money totals as strings, two nested
 * summary objects and a list of per-day entries. Each day entry holds three separate lists of
 * MainNormalSectionItem. A caller reaches the detail by walking getDayVos() and then each
 * DayVosBean's lists. Every level is a mutable holder whose getters return the stored references.
 * Nothing here computes or checks totals, so the monthly sums, the nested summaries and the
 * per-day values agree only as far as whatever filled them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class RecordListData {

    /**
     * Every money-like field in this class is a String, so text such as "12.50", "" or null is
     * stored as given and must be parsed before summing or comparing.
     */
    private String balance;
    private BudgetVo budgetVo;
    private String clearCommission;
    private String clearPrincipal;
    private String clearWithdrawAmount;
    private String commission;
    private String commissionBalance;
    /**
     * Counts are primitive ints and read 0 when never set.
     */
    private int doubtOrderNum;
    private String income;
    /**
     * An int, not a boolean, and any value is accepted; the class does not test it against a fixed
     * set.
     */
    private int isEnd;
    /**
     * Year and month have no range check, so a month of 0 or 13 is kept as given, and both read 0
     * if unset.
     */
    private int month;
    /**
     * Held as text rather than a date type, with no format enforced here.
     */
    private String nextBeginDate;
    private String pay;
    private String principal;
    private String principalBalance;
    private String rebate;
    private String redPacket;
    /**
     * Both nested objects are null until set, so getBudgetVo() and getTaskRecordTabSummaryVo() can
     * return null and need a check before use.
     */
    private TaskRecordTabSummaryVo taskRecordTabSummaryVo;
    private String totalCommission;
    private int totalOrderNum;
    private String withdrawAmount;
    private String withdrawAmountBalance;
    private int year;
    /**
     * The per-day list is null until set, and it is stored and returned by reference without a
     * copy.
     */
    private List<DayVosBean> dayVos;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public BudgetVo getBudgetVo() {
        return budgetVo;
    }

    public void setBudgetVo(BudgetVo budgetVo) {
        this.budgetVo = budgetVo;
    }

    public String getClearCommission() {
        return clearCommission;
    }

    public void setClearCommission(String clearCommission) {
        this.clearCommission = clearCommission;
    }

    public String getClearPrincipal() {
        return clearPrincipal;
    }

    public void setClearPrincipal(String clearPrincipal) {
        this.clearPrincipal = clearPrincipal;
    }

    public String getClearWithdrawAmount() {
        return clearWithdrawAmount;
    }

    public void setClearWithdrawAmount(String clearWithdrawAmount) {
        this.clearWithdrawAmount = clearWithdrawAmount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public int getDoubtOrderNum() {
        return doubtOrderNum;
    }

    public void setDoubtOrderNum(int doubtOrderNum) {
        this.doubtOrderNum = doubtOrderNum;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getNextBeginDate() {
        return nextBeginDate;
    }

    public void setNextBeginDate(String nextBeginDate) {
        this.nextBeginDate = nextBeginDate;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipalBalance() {
        return principalBalance;
    }

    public void setPrincipalBalance(String principalBalance) {
        this.principalBalance = principalBalance;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public TaskRecordTabSummaryVo getTaskRecordTabSummaryVo() {
        return taskRecordTabSummaryVo;
    }

    public void setTaskRecordTabSummaryVo(TaskRecordTabSummaryVo taskRecordTabSummaryVo) {
        this.taskRecordTabSummaryVo = taskRecordTabSummaryVo;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawAmountBalance() {
        return withdrawAmountBalance;
    }

    public void setWithdrawAmountBalance(String withdrawAmountBalance) {
        this.withdrawAmountBalance = withdrawAmountBalance;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<DayVosBean> getDayVos() {
        return dayVos;
    }

    public void setDayVos(List<DayVosBean> dayVos) {
        this.dayVos = dayVos;
    }

    /**
     * Three budget values held as strings. usedRate is not computed from budget and pay: with
     * budget "100" and pay "25", usedRate stays null until someone sets it.
     */
    public static class BudgetVo {

        private String budget;
        /**
         * Separate from the outer class's pay field, so setting one never changes the other.
         */
        private String pay;
        private String usedRate;

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getUsedRate() {
            return usedRate;
        }

        public void setUsedRate(String usedRate) {
            this.usedRate = usedRate;
        }
    }

    /**
     * Summary counters as ints and money values as strings. The refund and unrefunded fields sit
     * beside their base amounts and are never derived from them.
     */
    public static class TaskRecordTabSummaryVo {

        private int abnormalOrderQuantity;
        private int cashbookNum;
        private String commission;
        private String commissionRefund;
        /**
         * Not computed as commission minus commissionRefund: commission "10" and commissionRefund
         * "4" still leave this null until "6" or another value is set.
         */
        private String commissionUnrefunded;
        /**
         * Like abnormalOrderQuantity and cashbookNum, a primitive int that reads 0 when unset, and
         * no check ties it to the other counts.
         */
        private int orderQuantity;
        private String principal;
        private String principalRefund;
        private String principalUnrefunded;

        public int getAbnormalOrderQuantity() {
            return abnormalOrderQuantity;
        }

        public void setAbnormalOrderQuantity(int abnormalOrderQuantity) {
            this.abnormalOrderQuantity = abnormalOrderQuantity;
        }

        public int getCashbookNum() {
            return cashbookNum;
        }

        public void setCashbookNum(int cashbookNum) {
            this.cashbookNum = cashbookNum;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCommissionRefund() {
            return commissionRefund;
        }

        public void setCommissionRefund(String commissionRefund) {
            this.commissionRefund = commissionRefund;
        }

        public String getCommissionUnrefunded() {
            return commissionUnrefunded;
        }

        public void setCommissionUnrefunded(String commissionUnrefunded) {
            this.commissionUnrefunded = commissionUnrefunded;
        }

        public int getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(int orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getPrincipalRefund() {
            return principalRefund;
        }

        public void setPrincipalRefund(String principalRefund) {
            this.principalRefund = principalRefund;
        }

        public String getPrincipalUnrefunded() {
            return principalUnrefunded;
        }

        public void setPrincipalUnrefunded(String principalUnrefunded) {
            this.principalUnrefunded = principalUnrefunded;
        }
    }

    /**
     * One day's entry: a date string, day-level amounts as strings, and three lists of
     * MainNormalSectionItem kept apart from each other.
     */
    public static class DayVosBean {

        private String commission;
        /**
         * The date is plain text with no format check, and nothing here orders the entries by it.
         */
        private String date;
        private String income;
        private String pay;
        private String principal;
        /**
         * received and unreceived are independent strings, and neither one is derived from the
         * other or from income.
         */
        private String received;
        private String redPacket;
        private String totalCommission;
        private String unreceived;
        /**
         * All three lists share an element type but stay separate. Any of them may be null if
         * never set, so code that merges them has to check each one.
         */
        private List<MainNormalSectionItem> cashRecordListVos;
        private List<MainNormalSectionItem> taskRecordListVos;
        private List<MainNormalSectionItem> withdraws;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getReceived() {
            return received;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getUnreceived() {
            return unreceived;
        }

        public void setUnreceived(String unreceived) {
            this.unreceived = unreceived;
        }

        public List<MainNormalSectionItem> getCashRecordListVos() {
            return cashRecordListVos;
        }

        public void setCashRecordListVos(List<MainNormalSectionItem> cashRecordListVos) {
            this.cashRecordListVos = cashRecordListVos;
        }

        public List<MainNormalSectionItem> getTaskRecordListVos() {
            return taskRecordListVos;
        }

        public void setTaskRecordListVos(List<MainNormalSectionItem> taskRecordListVos) {
            this.taskRecordListVos = taskRecordListVos;
        }

        public List<MainNormalSectionItem> getWithdraws() {
            return withdraws;
        }

        public void setWithdraws(List<MainNormalSectionItem> withdraws) {
            this.withdraws = withdraws;
        }

    }
}
