/*
 * Carries a category-modify request: the cash book type code and category type, the category code
 * that identifies it, and the new name, icon code and parent code. There are only setters, and
 * each stores its argument unchanged.
 */
package com.hjq.demo.model.params;

/**
 * 修改分类
 */
public class CategoryModParams {
    private String cashbookTypeCode;
    private String type;
    private String code;
    private String name;
    private String imgCode;
    private String parentCode;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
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

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
