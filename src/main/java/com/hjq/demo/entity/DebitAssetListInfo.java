/*
 * Describes one debit group with a total amount, a category code, a status and a nested list of
 * DetailDataBean entries. Each entry carries its own amounts, a linked cash record id, a name,
 * predicted and finish times and an overdue flag. Amounts are kept as Strings exactly as received,
 * so arithmetic needs explicit parsing, for example with BigDecimal. Ids, times and flags are
 * boxed, so each of them may be null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DebitAssetListInfo {

    private String amount;
    private String categoryCode;
    /**
     * Boxed Integer; comparing it to an int with == unboxes it and throws NullPointerException
     * when it is null.
     */
    private Integer debitStatus;
    /**
     * Null until setDetailData is called; nothing here creates an empty list.
     */
    private List<DetailDataBean> detailData;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDebitStatus(Integer debitStatus) {
        this.debitStatus = debitStatus;
    }

    public void setDetailData(List<DetailDataBean> detailData) {
        this.detailData = detailData;
    }

    public String getAmount() {
        return amount;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public Integer getDebitStatus() {
        return debitStatus;
    }

    public List<DetailDataBean> getDetailData() {
        return detailData;
    }

    /**
     * Declared static, so instances are created without any enclosing DebitAssetListInfo.
     */
    public static class DetailDataBean {

        private String amount;
        /**
         * Refers to a cash record by id only; nothing here loads that record.
         */
        private Long cashRecordId;
        private String debitAmount;
        /**
         * Long times are null when absent; unboxing them into long throws NullPointerException in
         * that case.
         */
        private Long debitFinishTime;
        private String debitName;
        /**
         * Kept as a separate String; nothing here derives it from amount or debitAmount, so the
         * three can disagree.
         */
        private String debitNoAmount;
        private Long debitPredictTime;
        /**
         * Boxed flag; null is distinct from 0, so check for null before comparing.
         */
        private Integer isOverdue;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCashRecordId(Long cashRecordId) {
            this.cashRecordId = cashRecordId;
        }

        public void setDebitAmount(String debitAmount) {
            this.debitAmount = debitAmount;
        }

        public void setDebitFinishTime(Long debitFinishTime) {
            this.debitFinishTime = debitFinishTime;
        }

        public void setDebitName(String debitName) {
            this.debitName = debitName;
        }

        public void setDebitNoAmount(String debitNoAmount) {
            this.debitNoAmount = debitNoAmount;
        }

        public void setDebitPredictTime(Long debitPredictTime) {
            this.debitPredictTime = debitPredictTime;
        }

        public void setIsOverdue(Integer isOverdue) {
            this.isOverdue = isOverdue;
        }

        public String getAmount() {
            return amount;
        }

        public Long getCashRecordId() {
            return cashRecordId;
        }

        public String getDebitAmount() {
            return debitAmount;
        }

        public Long getDebitFinishTime() {
            return debitFinishTime;
        }

        public String getDebitName() {
            return debitName;
        }

        public String getDebitNoAmount() {
            return debitNoAmount;
        }

        public Long getDebitPredictTime() {
            return debitPredictTime;
        }

        public Integer getIsOverdue() {
            return isOverdue;
        }
    }
}
