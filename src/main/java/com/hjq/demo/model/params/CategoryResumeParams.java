/*
 * Carries a request to restore deleted categories, given by their codes, under one cash book type
 * code, category type and parent code.
 */
package com.hjq.demo.model.params;

import java.util.List;

/**
 * 恢复已删除的分类
 */
public class CategoryResumeParams {
    private String cashbookTypeCode;
    private String categoryType;
    private String parentCode;
    private List<String> codes;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
