/*
 * Pairs a nullable Integer account id with a name, with plain getters and setters and no logic.
 */
package com.hjq.demo.entity;

public class AssetAccountLastItem {
    private Integer assetAccountId;
    private String name;

    public Integer getAssetAccountId() {
        return assetAccountId;
    }

    public String getName() {
        return name;
    }

    public void setAssetAccountId(Integer assetAccountId) {
        this.assetAccountId = assetAccountId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
