/*
 * Carries a debit-list filter by category code and debit status; a status that is never set stays
 * null.
 */
package com.hjq.demo.model.params;

/**
 * 借贷列表
 */
public class DebitListParams {
    private String categoryCode;
    private Integer debitStatus;

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setDebitStatus(Integer debitStatus) {
        this.debitStatus = debitStatus;
    }
}
