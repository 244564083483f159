/*
 * Holds a three-part summary of commission, platform and withdrawal figures as plain beans with
 * getters and setters and no logic. Every figure, counts included, is stored as a String, so
 * callers parse values before comparing or adding them and must expect null for anything not set.
 * Unlike ReportEntity, none of these classes implements Serializable, so they can't go through
 * Java serialization as they stand.
 */
package com.hjq.demo.entity;

/**
 * The three sections are separate objects, and any of them may be null on its own; getters return
 * the stored reference, so changes made through it show up in this summary.
 */
public class StatisticalBrushSummaryData {
    private CommissionSummaryVoBean commissionSummaryVo;
    private PlatformSummaryVoBean platformSummaryVo;
    private WithdrawSummaryVoBean withdrawSummaryVo;

    public CommissionSummaryVoBean getCommissionSummaryVo() {
        return commissionSummaryVo;
    }

    public PlatformSummaryVoBean getPlatformSummaryVo() {
        return platformSummaryVo;
    }

    public WithdrawSummaryVoBean getWithdrawSummaryVo() {
        return withdrawSummaryVo;
    }

    public void setCommissionSummaryVo(CommissionSummaryVoBean commissionSummaryVo) {
        this.commissionSummaryVo = commissionSummaryVo;
    }

    public void setPlatformSummaryVo(PlatformSummaryVoBean platformSummaryVo) {
        this.platformSummaryVo = platformSummaryVo;
    }

    public void setWithdrawSummaryVo(WithdrawSummaryVoBean withdrawSummaryVo) {
        this.withdrawSummaryVo = withdrawSummaryVo;
    }

    /**
     * Three counts held as strings; a null or non-numeric value fails only where a caller parses
     * it, not when it is set.
     */
    public static class PlatformSummaryVoBean {
        private String platformNum;
        private String taskRecordNum;
        private String withdrawRecordNum;

        public String getPlatformNum() {
            return platformNum;
        }

        public String getTaskRecordNum() {
            return taskRecordNum;
        }

        public String getWithdrawRecordNum() {
            return withdrawRecordNum;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public void setTaskRecordNum(String taskRecordNum) {
            this.taskRecordNum = taskRecordNum;
        }

        public void setWithdrawRecordNum(String withdrawRecordNum) {
            this.withdrawRecordNum = withdrawRecordNum;
        }
    }

    /**
     * Four independent string fields; no code here relates notGetCount to noGet or checks that
     * alreadyGet and noGet add up to withdrawIncome, so each is returned as stored.
     */
    public static class WithdrawSummaryVoBean {
        private String alreadyGet;
        private String noGet;
        private String notGetCount;
        private String withdrawIncome;

        public String getAlreadyGet() {
            return alreadyGet;
        }

        public String getNoGet() {
            return noGet;
        }

        public String getNotGetCount() {
            return notGetCount;
        }

        public String getWithdrawIncome() {
            return withdrawIncome;
        }

        public void setAlreadyGet(String alreadyGet) {
            this.alreadyGet = alreadyGet;
        }

        public void setNoGet(String noGet) {
            this.noGet = noGet;
        }

        public void setNotGetCount(String notGetCount) {
            this.notGetCount = notGetCount;
        }

        public void setWithdrawIncome(String withdrawIncome) {
            this.withdrawIncome = withdrawIncome;
        }
    }

    /**
     * Nine independent strings; totalAmount is stored rather than computed from commission, cost
     * and redPacket, and each notReceive count is kept apart from its matching amount, so the
     * object holds whatever combination was assigned.
     */
    public static class CommissionSummaryVoBean {
        private String commission;
        private String cost;
        /**
         * exceptionTaskCount and the notReceive count fields are strings despite their names, so
         * callers converting them need a fallback for null or blank text.
         */
        private String exceptionTaskCount;
        private String notReceiveCommission;
        private String notReceiveCommissionCount;
        private String notReceiveCost;
        private String notReceiveCostCount;
        private String redPacket;
        private String totalAmount;

        public String getCommission() {
            return commission;
        }

        public String getCost() {
            return cost;
        }

        public String getExceptionTaskCount() {
            return exceptionTaskCount;
        }

        public String getNotReceiveCommission() {
            return notReceiveCommission;
        }

        public String getNotReceiveCommissionCount() {
            return notReceiveCommissionCount;
        }

        public String getNotReceiveCost() {
            return notReceiveCost;
        }

        public String getNotReceiveCostCount() {
            return notReceiveCostCount;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setExceptionTaskCount(String exceptionTaskCount) {
            this.exceptionTaskCount = exceptionTaskCount;
        }

        public void setNotReceiveCommission(String notReceiveCommission) {
            this.notReceiveCommission = notReceiveCommission;
        }

        public void setNotReceiveCommissionCount(String notReceiveCommissionCount) {
            this.notReceiveCommissionCount = notReceiveCommissionCount;
        }

        public void setNotReceiveCost(String notReceiveCost) {
            this.notReceiveCost = notReceiveCost;
        }

        public void setNotReceiveCostCount(String notReceiveCostCount) {
            this.notReceiveCostCount = notReceiveCostCount;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
