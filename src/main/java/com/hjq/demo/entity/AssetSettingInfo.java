/*
 * Links an asset account to a platform account and a platform code and name, plus a config level.
 * All fields are boxed or String, so any of them can be null, and each accessor just stores or
 * returns one field.
 */
package com.hjq.demo.entity;

public class AssetSettingInfo {
    /**
     * The asset account id is an Integer, while platformAccountId is a Long, so the two ids are
     * not interchangeable without a conversion.
     */
    private Integer assetAccountId;
    private String assetAccountName;
    /**
     * configLevel is boxed. An unset level is null, not 0.
     */
    private Integer configLevel;
    private Long platformAccountId;
    private String platformAccountName;
    private String platformCode;
    private String platformName;

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public String getAssetAccountName() {
        return assetAccountName;
    }

    public Integer getConfigLevel() {
        return configLevel;
    }

    public Long getPlatformAccountId() {
        return platformAccountId;
    }

    public String getPlatformAccountName() {
        return platformAccountName;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public void setAssetAccountName(String assetAccountName) {
        this.assetAccountName = assetAccountName;
    }

    public void setConfigLevel(Integer configLevel) {
        this.configLevel = configLevel;
    }

    public void setPlatformAccountId(Long platformAccountId) {
        this.platformAccountId = platformAccountId;
    }

    public void setPlatformAccountName(String platformAccountName) {
        this.platformAccountName = platformAccountName;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
