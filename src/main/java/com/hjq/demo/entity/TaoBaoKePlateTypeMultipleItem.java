/*
 * Pairs one FormatDemoVoListBean with a view-type number. This lets a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library pick a row layout through getItemType().
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaoBaoKePlateTypeMultipleItem implements MultiItemEntity {
    /**
     * The three type constants are 1, 2 and 3. The constructor accepts any int, so the adapter
     * must have a layout registered for whatever value is passed.
     */
    public static final int TYPE5 = 1;
    public static final int TYPE8 = 2;
    public static final int TYPE11 = 3;
    private int itemType;

    private TaoBaoKeMainIndexInfo.FormatDemoVoListBean mData;

    public TaoBaoKePlateTypeMultipleItem(int itemType, TaoBaoKeMainIndexInfo.FormatDemoVoListBean data) {
        this.itemType = itemType;
        this.mData = data;
    }

    public TaoBaoKeMainIndexInfo.FormatDemoVoListBean getData() {
        return mData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
