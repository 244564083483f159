/*
 * Wraps one row of a grouped category list as either a header with a title string or an item with
 * a CategoryItem. The list adapter reads getItemType to pick the layout for the row. Each
 * constructor fills only its own payload and leaves the other one null.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 功能：记账分类分组
 */
public class CategoryMultipleItem implements MultiItemEntity {
    /**
     * Item-type codes returned from getItemType; each layout registered with the adapter must use
     * these same values.
     */
    public static final int ITEM = 2;

    public static final int HEADER = 1;
    /**
     * Has no setter, so a row's kind is fixed once it is constructed.
     */
    private int itemType;

    /**
     * Grouping flag; the constructors set it next to the payload.
     */
    private boolean isCommon;

    private CategoryItem categoryItem;

    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isCommon() {
        return isCommon;
    }

    public void setCommon(boolean common) {
        isCommon = common;
    }

    public CategoryMultipleItem(int itemType, boolean isCommon, String header) {
        this.itemType = itemType;
        this.isCommon = isCommon;
        this.header = header;
    }

    public CategoryMultipleItem(int itemType, boolean isCommon, CategoryItem categoryItem) {
        this.itemType = itemType;
        this.isCommon = isCommon;
        this.categoryItem = categoryItem;
    }
}
