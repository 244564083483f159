/*
 * Mutable bean of five fields with plain getters and setters. Every field is a boxed or String
 * type, so any value not set reads as null rather than 0.
 */
package com.hjq.demo.model.params;

public class AssetSettingParams {
    private Integer assetAccountId;

    /**
     * 0：固定额度  1：累计额度 2：剩余额度 3：不计入额度
     */
    private Integer configLevel;

    /**
     * A Long, unlike the Integer assetAccountId, so values above the int range fit.
     */
    private Long platformAccountId;

    private String platformCode;

    private String recordType;

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public Integer getConfigLevel() {
        return configLevel;
    }

    public Long getPlatformAccountId() {
        return platformAccountId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    /**
     * Stores the value as given; nothing restricts it to the four levels listed on the field.
     */
    public void setConfigLevel(Integer configLevel) {
        this.configLevel = configLevel;
    }

    public void setPlatformAccountId(Long platformAccountId) {
        this.platformAccountId = platformAccountId;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
}
