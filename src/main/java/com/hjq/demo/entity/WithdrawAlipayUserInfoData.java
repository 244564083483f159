/*
 * Alipay withdrawal account details: name and account can be read and written, while mobile can
 * only be written. It implements Serializable, so the whole object can be put into a Bundle or
 * Intent extra.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * 提现支付宝账户
 */
public class WithdrawAlipayUserInfoData implements Serializable {
    private String name;
    private String account;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
