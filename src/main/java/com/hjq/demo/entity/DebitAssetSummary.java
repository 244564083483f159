/*
 * Holds four debit totals, for income, pay, receiver and refund, each as a String amount with
 * plain setters and getters. Nothing here relates the four values to one another or parses them.
 */
package com.hjq.demo.entity;

public class DebitAssetSummary {

    /**
     * Strings keep the amount text as received; parse before comparing, since "10.00" and "10"
     * differ as strings but are equal as numbers.
     */
    private String debitIncomeAmount;
    private String debitPayAmount;
    private String debitReceiverAmount;
    private String debitRefundAmount;

    public void setDebitIncomeAmount(String debitIncomeAmount) {
        this.debitIncomeAmount = debitIncomeAmount;
    }

    public void setDebitPayAmount(String debitPayAmount) {
        this.debitPayAmount = debitPayAmount;
    }

    public void setDebitReceiverAmount(String debitReceiverAmount) {
        this.debitReceiverAmount = debitReceiverAmount;
    }

    public void setDebitRefundAmount(String debitRefundAmount) {
        this.debitRefundAmount = debitRefundAmount;
    }

    public String getDebitIncomeAmount() {
        return debitIncomeAmount;
    }

    public String getDebitPayAmount() {
        return debitPayAmount;
    }

    public String getDebitReceiverAmount() {
        return debitReceiverAmount;
    }

    public String getDebitRefundAmount() {
        return debitRefundAmount;
    }
}
