/*
 * Holds four string values with plain getters and setters. All start as null and are returned
 * exactly as set, with no encoding or validation applied to linkUrl or the ids.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeGoodClickUrlParams {

    private String linkUrl;
    private String materialId;
    private String relationId;
    private String taoId;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getTaoId() {
        return taoId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

}
