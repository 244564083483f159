/*
 * Bundles three lists of MainNormalSectionItem so they travel together in one object. Each list is
 * stored and returned by reference and stays null until its setter runs.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.entity.MainNormalSectionItem;

import java.util.List;

public class SyncOfflineParams {

    /**
     * All three lists share one element type, so nothing in the type system stops an item from
     * being placed in the wrong list.
     */
    private List<MainNormalSectionItem> cashRecordList;
    private List<MainNormalSectionItem> taskRecordList;
    private List<MainNormalSectionItem> withdrawRecordList;

    public List<MainNormalSectionItem> getCashRecordList() {
        return cashRecordList;
    }

    public List<MainNormalSectionItem> getTaskRecordList() {
        return taskRecordList;
    }

    public List<MainNormalSectionItem> getWithdrawRecordList() {
        return withdrawRecordList;
    }

    public void setCashRecordList(List<MainNormalSectionItem> cashRecordList) {
        this.cashRecordList = cashRecordList;
    }

    public void setTaskRecordList(List<MainNormalSectionItem> taskRecordList) {
        this.taskRecordList = taskRecordList;
    }

    public void setWithdrawRecordList(List<MainNormalSectionItem> withdrawRecordList) {
        this.withdrawRecordList = withdrawRecordList;
    }
}
