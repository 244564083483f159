/*
 * Holds one calendar day's data as three separate summaries, one each for cash records, task
 * records and withdrawal records, plus a list of day strings. Each summary keeps its own date, two
 * String totals and a list of MainNormalSectionItem entries, so the three lists can be read
 * independently. All values are stored as given. Totals are not computed from the lists, and
 * nothing ties a summary's date to the entries of days.
 */
package com.hjq.demo.entity;

import java.util.List;

public class CalendarDetailData {

    private CashRecordDaySummaryBean cashRecordDaySummary;
    private TaskRecordDaySummaryBean taskRecordDaySummary;
    private WithdrawRecordDaySummaryBean withdrawRecordDaySummary;
    /**
     * Day strings in the order supplied; null until set, and separate from the date fields of the
     * three summaries.
     */
    private List<String> days;


    public CashRecordDaySummaryBean getCashRecordDaySummary() {
        return cashRecordDaySummary;
    }

    public List<String> getDays() {
        return days;
    }

    public TaskRecordDaySummaryBean getTaskRecordDaySummary() {
        return taskRecordDaySummary;
    }

    public WithdrawRecordDaySummaryBean getWithdrawRecordDaySummary() {
        return withdrawRecordDaySummary;
    }

    public void setCashRecordDaySummary(CashRecordDaySummaryBean cashRecordDaySummary) {
        this.cashRecordDaySummary = cashRecordDaySummary;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public void setTaskRecordDaySummary(TaskRecordDaySummaryBean taskRecordDaySummary) {
        this.taskRecordDaySummary = taskRecordDaySummary;
    }

    public void setWithdrawRecordDaySummary(WithdrawRecordDaySummaryBean withdrawRecordDaySummary) {
        this.withdrawRecordDaySummary = withdrawRecordDaySummary;
    }

    /**
     * Cash summary: income and pay totals as Strings plus the cash entries; nothing here checks
     * the totals against the entries.
     */
    public static class CashRecordDaySummaryBean {

        private String date;
        private String income;
        private String pay;
        /**
         * Same element type as the task and withdrawal lists, so one item class serves all three;
         * a null list is distinct from an empty one.
         */
        private List<MainNormalSectionItem> cashRecordListVos;

        public List<MainNormalSectionItem> getCashRecordListVos() {
            return cashRecordListVos;
        }

        public String getDate() {
            return date;
        }

        public String getIncome() {
            return income;
        }

        public String getPay() {
            return pay;
        }

        public void setCashRecordListVos(List<MainNormalSectionItem> cashRecordListVos) {
            this.cashRecordListVos = cashRecordListVos;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

    }

    /**
     * Task summary: commission and principal totals as text alongside the task entries.
     */
    public static class TaskRecordDaySummaryBean {

        private String commission;
        private String date;
        private String principal;
        private List<MainNormalSectionItem> taskRecordListVos;

        public String getCommission() {
            return commission;
        }

        public String getDate() {
            return date;
        }

        public String getPrincipal() {
            return principal;
        }

        public List<MainNormalSectionItem> getTaskRecordListVos() {
            return taskRecordListVos;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setTaskRecordListVos(List<MainNormalSectionItem> taskRecordListVos) {
            this.taskRecordListVos = taskRecordListVos;
        }

    }

    /**
     * Withdrawal summary for the day: received and unreceived totals and the entries. The list is
     * named withdraws rather than following the ListVos naming of the other two, which matters for
     * name-based JSON binding.
     */
    public static class WithdrawRecordDaySummaryBean {

        private String date;
        private String received;
        private String unreceived;
        private List<MainNormalSectionItem> withdraws;


        public String getDate() {
            return date;
        }

        public String getReceived() {
            return received;
        }

        public String getUnreceived() {
            return unreceived;
        }

        public List<MainNormalSectionItem> getWithdraws() {
            return withdraws;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setReceived(String received) {
            this.received = received;
        }

        public void setUnreceived(String unreceived) {
            this.unreceived = unreceived;
        }

        public void setWithdraws(List<MainNormalSectionItem> withdraws) {
            this.withdraws = withdraws;
        }

    }


}
