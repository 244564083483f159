package com.hjq.demo.other.event;

import com.hjq.demo.entity.CategoryItem;

/**
 * A category was picked or changed. tag tells which sender posted it.
 */
public class CategoryChangedEvent {
    public String tag;
    public CategoryItem item;

    public CategoryChangedEvent() {
    }

    public CategoryChangedEvent(String tag, CategoryItem item) {
        this.tag = tag;
        this.item = item;
    }
}
