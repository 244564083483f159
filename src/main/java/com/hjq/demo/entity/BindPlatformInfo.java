/*
 * Describes a binding between a platform account and a local cashbook, asset account and recorder,
 * with ids, names, phone numbers, a bind flag and a last sync time. It has no logic, and unlike
 * BindMobileInfo it implements neither Serializable nor Parcelable, so it cannot be put in a
 * Bundle as it stands.
 */
package com.hjq.demo.entity;

public class BindPlatformInfo {
    /**
     * assetAccountId and cashbookId are ints, while id and recorderId are longs. Code that copies
     * ids between this class and others must respect these widths.
     */
    private int assetAccountId;
    private String assetAccountName;
    private int cashbookId;
    private String cashbookName;
    private long id;
    /**
     * isBind is a primitive int, so an unset flag reads as 0. Its other values are not given
     * meaning here.
     */
    private int isBind;
    /**
     * lastSyncTime is a long that defaults to 0 when not set. Its unit is not fixed by this class.
     */
    private long lastSyncTime;
    /**
     * phone and platformPhone are separate fields, and setting one does not change the other.
     */
    private String phone;
    private String platformCode;
    /**
     * platformCodeName is stored alongside platformCode with no mapping between them here.
     */
    private String platformCodeName;
    private String platformPhone;
    private long recorderId;
    private String recorderName;

    public int getAssetAccountId() {
        return this.assetAccountId;
    }

    public String getAssetAccountName() {
        return this.assetAccountName;
    }

    public int getCashbookId() {
        return this.cashbookId;
    }

    public String getCashbookName() {
        return this.cashbookName;
    }

    public long getId() {
        return this.id;
    }

    public int getIsBind() {
        return this.isBind;
    }

    public long getLastSyncTime() {
        return this.lastSyncTime;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPlatformCode() {
        return this.platformCode;
    }

    public String getPlatformCodeName() {
        return this.platformCodeName;
    }

    public String getPlatformPhone() {
        return this.platformPhone;
    }

    public long getRecorderId() {
        return this.recorderId;
    }

    public String getRecorderName() {
        return this.recorderName;
    }

    public void setAssetAccountId(int assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public void setAssetAccountName(String assetAccountName) {
        this.assetAccountName = assetAccountName;
    }

    public void setCashbookId(int cashbookId) {
        this.cashbookId = cashbookId;
    }

    public void setCashbookName(String cashbookName) {
        this.cashbookName = cashbookName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformCodeName(String platformCodeName) {
        this.platformCodeName = platformCodeName;
    }

    public void setPlatformPhone(String platformPhone) {
        this.platformPhone = platformPhone;
    }

    public void setRecorderId(long recorderId) {
        this.recorderId = recorderId;
    }

    public void setRecorderName(String recorderName) {
        this.recorderName = recorderName;
    }
}
