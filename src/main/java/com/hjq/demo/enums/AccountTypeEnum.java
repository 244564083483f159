/*
 * Four top-level asset account kinds, each with a code, a title and a description. getIcon turns
 * the code into a drawable resource that is looked up by name at runtime instead of being
 * referenced through R.
 */
package com.hjq.demo.enums;

import com.hjq.demo.common.MyApplication;

/**
 * 资产账户的大类。code 是账户的 parentTypeCode；图标按小写的 code 取 drawable。
 */
public enum AccountTypeEnum {
    TYPE_ACCOUNT_LIST_CASH("CASH", "现金", "现金钱包"),
    TYPE_ACCOUNT_LIST_DEBIT_CARD("DEBIT_CARD", "储蓄卡", "银行储蓄卡"),
    TYPE_ACCOUNT_LIST_CREDIT_CARD("CREDIT_CARD", "信用卡", "银行信用卡"),
    TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT("NETWORK_ACCOUNT", "网络账户", "支付宝、微信等网络账户");

    private final String code;
    private final String title;
    private final String description;

    AccountTypeEnum(String code, String title, String description) {
        this.code = code;
        this.title = title;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Looks up a drawable named after the lowercased code, so DEBIT_CARD gives debit_card.
     * getIdentifier returns 0 when no such drawable exists, so callers get 0 rather than an
     * exception.
     */
    public int getIcon() {
        return MyApplication.getAppContext().getResources().getIdentifier(code.toLowerCase(), "drawable", MyApplication.getAppContext().getPackageName());
    }
}
