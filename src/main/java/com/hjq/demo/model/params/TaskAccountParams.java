/*
 * Holds one account entry: the account text, a category code and a default flag.
 */
package com.hjq.demo.model.params;

public class TaskAccountParams {
    /**
     * This is a primitive int, so an unset flag reads 0 rather than null.
     */
    private int isDefault;
    private String account;
    private String categoryCode;

    public String getAccount() {
        return account;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
