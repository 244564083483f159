/*
 * Plain holder pairing an offlineId with an id, a recordType, a cashbook id and type code, and a
 * success flag read through isSuccess. The fields are declared after the accessors, and unset ones
 * read 0, null or false.
 */
package com.hjq.demo.entity;

public class SyncStatus {

    public int getOfflineId() {
        return offlineId;
    }

    public void setOfflineId(int offlineId) {
        this.offlineId = offlineId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getCashbookId() {
        return cashbookId;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public String getCashbookTypeCode() {
        return cashbookTypeCode;
    }

    public void setCashbookTypeCode(String cashbookTypeCode) {
        this.cashbookTypeCode = cashbookTypeCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private int offlineId;
    /**
     * A long, unlike the int offlineId and cashbookId, so copying it into an int needs a cast that
     * loses values beyond the int range.
     */
    private long id;
    private int recordType;
    private int cashbookId ;
    private String cashbookTypeCode;
    private boolean success;
}
