/*
 * Carries a single nullable asset account id, with one getter and one setter.
 */
package com.hjq.demo.entity;

public class AssetModifyHistoryParams {
    private Integer assetAccountId;

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }
}
