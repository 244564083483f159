/*
 * Describes one platform account's statistics. It holds commission, principal, withdraw,
 * unWithdraw and enableWithdraw amounts plus a sumDate, all as Strings, together with the account
 * name and a numeric id.
 */
package com.hjq.demo.entity;

public class StatisticalPlatformAccountListData {

    private String commission;
    private String enableWithdraw;
    private String platformAccount;
    /**
     * Boxed Long, so it can be null when unset; unboxing it into a long, for example passing
     * getPlatformAccountId() to a long parameter, then throws NullPointerException.
     */
    private Long platformAccountId;
    private String principal;
    /**
     * Stored as a String here, unlike the Integer sumDate in StatisticalPlatformListData, so the
     * two can't be compared without conversion.
     */
    private String sumDate;
    private String unWithdraw;
    private String withdraw;

    public String getCommission() {
        return commission;
    }

    public String getEnableWithdraw() {
        return enableWithdraw;
    }

    public String getPlatformAccount() {
        return platformAccount;
    }

    public Long getPlatformAccountId() {
        return platformAccountId;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getSumDate() {
        return sumDate;
    }

    public String getUnWithdraw() {
        return unWithdraw;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setEnableWithdraw(String enableWithdraw) {
        this.enableWithdraw = enableWithdraw;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public void setPlatformAccountId(Long platformAccountId) {
        this.platformAccountId = platformAccountId;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setSumDate(String sumDate) {
        this.sumDate = sumDate;
    }

    public void setUnWithdraw(String unWithdraw) {
        this.unWithdraw = unWithdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
