/*
 * Read-only view of a platform in the asset settings: its code, display name and image code,
 * exposed through getters only.
 */
package com.hjq.demo.entity;

/**
 * 资产设置中的平台
 */
public class AssetSettingPlatformInfo {
    private String platformCode;
    private String platformName;
    private String imgCode;

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getImgCode() {
        return imgCode;
    }
}
