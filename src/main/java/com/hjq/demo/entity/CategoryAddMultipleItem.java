/*
 * Wraps either a CategoryAddItem or a title string as one row of a multi-type list. Each row has
 * an item type fixed at construction and a span size that can change later.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CategoryAddMultipleItem implements MultiItemEntity {
    /**
     * Row types returned by getItemType, which a multi-type adapter uses to pick each row's
     * layout.
     */
    public static final int HEADER = 1;
    public static final int ITEM = 2;
    public static final int TEXT = 3;

    /**
     * Span widths: in a grid of span count 5, a header set to 5 fills a row while items set to 1
     * fit five per row.
     */
    public static final int SPAN_SIZE_HEADER = 5;
    public static final int SPAN_SIZE_ITEM = 1;

    /**
     * Set only by a constructor, since there is no setter.
     */
    private int itemType;
    private int spanSize;
    private String title;
    private CategoryAddItem categoryAddItem;

    public CategoryAddItem getCategoryAddItem() {
        return categoryAddItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryAddItem(CategoryAddItem categoryAddItem) {
        this.categoryAddItem = categoryAddItem;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Item row, whose title stays null. Calling either constructor with a literal null as the
     * third argument does not compile, because both overloads match.
     */
    public CategoryAddMultipleItem(int itemType, int spanSize, CategoryAddItem categoryAddItem) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.categoryAddItem = categoryAddItem;
    }

    public CategoryAddMultipleItem(int itemType, int spanSize, String title) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.title = title;
    }
}
