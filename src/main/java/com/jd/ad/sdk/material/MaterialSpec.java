package com.jd.ad.sdk.material;

/**
 * Template a placement's material is rendered with.
 */
public class MaterialSpec {
    public int templateId;
    public int templateType;

    public int getTemplateId() {
        return templateId;
    }

    public int getTemplateType() {
        return templateType;
    }
}
