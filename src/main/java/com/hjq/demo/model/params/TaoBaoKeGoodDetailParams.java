/*
 * Holds four string values: content, id, platformType and typeOneId. Each is null until set and
 * returned exactly as stored, with no checks on format or on how they combine.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeGoodDetailParams {

    private String content;
    private String id;
    private String platformType;
    private String typeOneId;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getTypeOneId() {
        return typeOneId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setTypeOneId(String typeOneId) {
        this.typeOneId = typeOneId;
    }

}
