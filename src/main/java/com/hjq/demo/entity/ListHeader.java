/*
 * Expandable header row for the same adapter library, with a date and three display strings, and
 * MainNormalSectionItem children held by the AbstractExpandableItem base.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ListHeader extends AbstractExpandableItem<MainNormalSectionItem> implements MultiItemEntity {
    private String date;
    private String firstValue;
    private String secondValue;
    private String redpacketValue;

    @Override
    public int getItemType() {
        // Fixed at 0 for every header, so ListContent rows built with item type 0 would share the
        // header's view type in the adapter.
        return 0;
    }

    public String getDate() {
        return date;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getRedpacketValue() {
        return redpacketValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    @Override
    public int getLevel() {
        // Level 0 makes each header a top-level node in the expandable list.
        return 0;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setRedpacketValue(String redpacketValue) {
        this.redpacketValue = redpacketValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }
}
