/*
 * Carries a new platform account as a platform code and an account string.
 */
package com.hjq.demo.model.params;

/**
 * 新增平台账号
 */
public class PlatformAccountParams {
    private String platformCode;
    private String account;

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
