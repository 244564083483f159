/*
 * Wraps either a footprint record or a header title as one list row, whose getItemType returns the
 * value passed in, HEADER (1) or ITEM (2), as the adapter library's MultiItemEntity interface
 * expects. Each constructor sets only its own payload, so a header row has a null item and an item
 * row has a null title.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 足迹的多项类型
 */
public class TaoBaoKeMineFootprintMultipleItem implements MultiItemEntity {
    public static final int HEADER = 1;
    public static final int ITEM = 2;

    private int itemType;
    private TaoBaoKeFavoritesFootprintInfo item;
    private String title;

    public TaoBaoKeMineFootprintMultipleItem(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public TaoBaoKeFavoritesFootprintInfo getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public TaoBaoKeMineFootprintMultipleItem(int itemType, TaoBaoKeFavoritesFootprintInfo item) {
        this.itemType = itemType;
        this.item = item;
    }
}
