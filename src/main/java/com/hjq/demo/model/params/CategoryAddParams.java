/*
 * Carries the fields of a request that adds a category: the cash book type by code and by id, the
 * category type, its name and icon code, and its parent's code and name. There are only setters,
 * and each stores its argument unchanged.
 */
package com.hjq.demo.model.params;

/**
 * 新增分类
 */
public class CategoryAddParams {
    private String cashbookTypeCode;
    private Integer cashbookTypeId;
    private String type;
    private String name;
    private String imgCode;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
