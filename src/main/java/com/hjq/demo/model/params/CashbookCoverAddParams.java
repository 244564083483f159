/*
 * Mutable bean of five string fields with plain getters and setters; each field stays null until
 * set.
 */
package com.hjq.demo.model.params;

public class CashbookCoverAddParams {

    //账簿类别
    private String appClass;

    //账簿标识
    private String cashbookTypeCode;

    //封面名称
    private String name;

    //主题类型
    private String themeType;

    //封面地址
    private String url;


    public String getAppClass() {
        return appClass;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public String getName() {
        return name;
    }

    public String getThemeType() {
        return themeType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Any string is accepted; nothing here checks it against known categories.
     */
    public void setAppClass(String appClass) {
        this.appClass = appClass;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    /**
     * Stored as given, with no check that the string is a valid address.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
