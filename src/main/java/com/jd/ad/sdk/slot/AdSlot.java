package com.jd.ad.sdk.slot;

/**
 * An app's ad request: placement id and size in dp. The loader stamps the format code and the
 * template on it.
 */
public class AdSlot {
    private final String placementId;
    private float width;
    private float height;
    private int adType;
    private int templateId;
    private int templateType;

    public AdSlot(String placementId, float width, float height) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
    }

    public String getPlacementId() {
        return placementId;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }
}
