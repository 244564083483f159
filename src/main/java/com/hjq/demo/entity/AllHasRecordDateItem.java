/*
 * Holds three separate lists of HasRecordDataItem, named for cash records, task records and
 * withdrawals, with plain getters and setters; nothing merges or sorts them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AllHasRecordDateItem {

    /**
     * Each list is null until set, and the getters return the stored list itself rather than a
     * copy.
     */
    private List<HasRecordDataItem> cashRecordEventDateVos;
    private List<HasRecordDataItem> taskRecordEventDateVos;
    private List<HasRecordDataItem> withdrawEventDateVos;

    public List<HasRecordDataItem> getCashRecordEventDateVos() {
        return cashRecordEventDateVos;
    }

    public List<HasRecordDataItem> getTaskRecordEventDateVos() {
        return taskRecordEventDateVos;
    }

    public List<HasRecordDataItem> getWithdrawEventDateVos() {
        return withdrawEventDateVos;
    }

    public void setCashRecordEventDateVos(List<HasRecordDataItem> cashRecordEventDateVos) {
        this.cashRecordEventDateVos = cashRecordEventDateVos;
    }

    public void setTaskRecordEventDateVos(List<HasRecordDataItem> taskRecordEventDateVos) {
        this.taskRecordEventDateVos = taskRecordEventDateVos;
    }

    public void setWithdrawEventDateVos(List<HasRecordDataItem> withdrawEventDateVos) {
        this.withdrawEventDateVos = withdrawEventDateVos;
    }
}
