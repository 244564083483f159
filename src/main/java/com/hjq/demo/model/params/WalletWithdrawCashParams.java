/*
 * Holds a cash amount as text and an int account type for a withdrawal request.
 */
package com.hjq.demo.model.params;

public class WalletWithdrawCashParams {
    private String cash;
    /**
     * accountType starts at 0 when unset, and cash stays null until set.
     */
    private int accountType;

    public int getAccountType() {
        return accountType;
    }

    public String getCash() {
        return cash;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
