/*
 * Describes one cashbook cover choice: its code, name, url, theme type, cashbook type code, and
 * flags for default and custom status. It only stores values, and no method checks that the fields
 * agree with one another.
 */
package com.hjq.demo.entity;

public class CashbookCoverEntity {

    private int appClass;
    private String cashbookTypeCode;
    private String code;
    /**
     * Boolean, so its getter follows the isCustom naming; it reads false until set.
     */
    private boolean custom;

    private int id;
    /**
     * An int rather than a boolean, so its getter is getIsDefault and values other than 0 and 1
     * pass through unchecked; it reads 0 until set.
     */
    private int isDefault;
    private String name;
    private String remark;
    private int state;
    private String themeType;
    private String url;

    public int getAppClass() {
        return appClass;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getThemeType() {
        return themeType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setAppClass(int appClass) {
        this.appClass = appClass;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
