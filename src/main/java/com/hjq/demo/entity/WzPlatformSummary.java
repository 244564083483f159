/*
 * Has the same fields as WzCheckPlatformSummary, but its list holds MainNormalSectionItem. It also
 * extends AbstractExpandableItem, so the library's expandable adapter can treat it as a
 * collapsible parent at level 0. The children that the adapter expands live in the inherited
 * sub-item state, not in the list field declared here, so filling only list does not give the row
 * any expandable children.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class WzPlatformSummary extends AbstractExpandableItem<MainNormalSectionItem> implements MultiItemEntity {

    private String commission;
    private int count;
    private String date;
    private int exceptionCount;
    private String imgCode;
    private String name;
    private String principal;

    /**
     * Separate from the inherited sub-items; the expandable adapter does not read this field
     * through any code shown here.
     */
    private ArrayList<MainNormalSectionItem> list;

    public String getCommission() {
        return commission;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getExceptionCount() {
        return exceptionCount;
    }

    public String getImgCode() {
        return imgCode;
    }

    public ArrayList<MainNormalSectionItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public void setList(ArrayList<MainNormalSectionItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    /**
     * Returns 1, the same value WzCheckPlatformSummary uses, so if both appear in one adapter they
     * resolve to the same layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * The expandable adapter reads this level to place the item in the nesting; 0 marks it as an
     * outermost, top-level entry.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
