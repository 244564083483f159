/*
 * Carries a category-delete request: cash book type code, category type, category code, parent
 * code and an isSelf flag. There are only setters, and each stores its argument as given.
 */
package com.hjq.demo.model.params;

/**
 * 删除分类
 */
public class CategoryDeleteParams {
    private String cashbookTypeCode;
    private String type;
    private String code;
    private String parentCode;
    /**
     * Primitive int, so an unset flag is 0.
     */
    private int isSelf;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
}
