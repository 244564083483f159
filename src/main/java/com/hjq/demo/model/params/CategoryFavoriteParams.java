/*
 * Carries a request that marks a category as frequently used. It names the category by code and
 * name, along with its cash book type (code and id), its category type, and its parent's code and
 * name. There are only setters, and each stores its argument unchanged.
 */
package com.hjq.demo.model.params;

/**
 * 设为常用分类
 */
public class CategoryFavoriteParams {
    private String cashbookTypeCode;
    /**
     * Boxed, so it stays null if it is never set.
     */
    private Integer cashbookTypeId;
    private String type;
    private String code;
    private String name;
    private String parentCode;
    private String parentName;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCashbookTypeId(Integer cashbookTypeId) {
        this.cashbookTypeId = cashbookTypeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
