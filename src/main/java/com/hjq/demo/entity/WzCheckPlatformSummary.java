/*
 * Represents one per-platform summary row: name, image code, date, order and exception counts,
 * commission and principal strings, and a list of task-record beans from CalendarCheckDayData. It
 * implements MultiItemEntity so a multi-type adapter from the same library can choose the row's
 * layout from getItemType, which returns 1 for every instance.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class WzCheckPlatformSummary implements MultiItemEntity {

    private String commission;
    private int count;
    private String date;
    private int exceptionCount;
    private String imgCode;
    private String name;
    private String principal;

    /**
     * Null until set; the getter returns the stored ArrayList itself, so adding to it changes this
     * row's contents directly.
     */
    private ArrayList<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> list;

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

    public ArrayList<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> getList() {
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

    public void setList(ArrayList<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    /**
     * Every instance reports type 1, so all rows map to the same view type; a different layout
     * needs a different value that matches a type registered with the adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
