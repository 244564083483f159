/*
 * Holds four withdrawal summary figures as strings: a platform count, the received and unreceived
 * amounts, and a total withdrawal. No rule such as received plus unreceived equals withdraw is
 * enforced; each setter stores only its own value.
 */
package com.hjq.demo.entity;

public class WithdrawSummaryData {

    /**
     * A count kept as a String, so numeric use requires parsing, and the text is returned exactly
     * as set.
     */
    private String platformCount;
    private String receivedWithdraw;
    private String unreceivedWithdraw;
    private String withdraw;

    public String getPlatformCount() {
        return platformCount;
    }

    public String getReceivedWithdraw() {
        return receivedWithdraw;
    }

    public String getUnreceivedWithdraw() {
        return unreceivedWithdraw;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setPlatformCount(String platformCount) {
        this.platformCount = platformCount;
    }

    public void setReceivedWithdraw(String receivedWithdraw) {
        this.receivedWithdraw = receivedWithdraw;
    }

    public void setUnreceivedWithdraw(String unreceivedWithdraw) {
        this.unreceivedWithdraw = unreceivedWithdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
