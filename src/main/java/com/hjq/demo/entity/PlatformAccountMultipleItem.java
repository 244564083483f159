/*
 * Wraps either a header string or a PlatformAccountItem for a list that mixes row kinds.
 * getItemType reports the kind through MultiItemEntity, so a BaseRecyclerViewAdapterHelper adapter
 * can choose a layout per row.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlatformAccountMultipleItem implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ITEM = 2;

    private int itemType;
    private String header;
    private PlatformAccountItem item;

    /**
     * Leaves item null. itemType is stored without being checked against HEADER or ITEM.
     */
    public PlatformAccountMultipleItem(int itemType, String header) {
        this.itemType = itemType;
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public PlatformAccountItem getItem() {
        return item;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setItem(PlatformAccountItem item) {
        this.item = item;
    }

    /**
     * Leaves header null, so getHeader on an item row returns null.
     */
    public PlatformAccountMultipleItem(int itemType, PlatformAccountItem item) {
        this.itemType = itemType;
        this.item = item;
    }

}
