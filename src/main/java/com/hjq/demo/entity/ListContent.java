/*
 * Wraps one MainNormalSectionItem for a multi-type adapter of the BaseRecyclerViewAdapterHelper
 * library; the item type is fixed at construction, while setItem can swap the wrapped item.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListContent implements MultiItemEntity {
    private MainNormalSectionItem item;
    private int itemType;

    public ListContent(int itemType, MainNormalSectionItem item) {
        this.itemType = itemType;
        this.item = item;
    }



    public MainNormalSectionItem getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItem(MainNormalSectionItem item) {
        this.item = item;
    }

}
