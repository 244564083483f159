/*
 * Carries a category-sort request for one cash book type (code and id) and one category type, with
 * the subcategories listed in their new order.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.CategoryItem;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类排序
 */
public class CategorySortParams {
    private String cashbookTypeCode;
    private Integer cashbookTypeId;
    private String type;
    private ArrayList<CategoryItem> subCategoryList;

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public void setCashbookTypeId(Integer cashbookTypeId) {
        this.cashbookTypeId = cashbookTypeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the caller's list itself, not a copy, so reordering that list afterwards also changes
     * this request.
     */
    public void setSubCategoryList(ArrayList<CategoryItem> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}
