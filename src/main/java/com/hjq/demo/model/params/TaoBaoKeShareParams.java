/*
 * Holds the text, image and link values used to build a share of an item; every field is a String,
 * with plain getters and setters and no checks.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeShareParams {
    /**
     * This price is kept as a String, so no numeric parsing or rounding happens here; a value such
     * as "19.90" is passed on exactly as given.
     */
    private String quanhouJiage;
    /**
     * size is also text, not a number, and is left null until set.
     */
    private String size;
    private String logo;
    private String title;
    private String text;
    /**
     * url and linkUrl are separate fields; setting one does not fill in the other.
     */
    private String url;
    private String linkUrl;
    /**
     * materialId and taoId are independent ids; either may be null when unset.
     */
    private String materialId;
    private String taoId;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getQuanhouJiage() {
        return quanhouJiage;
    }

    public String getSize() {
        return size;
    }

    public String getTaoId() {
        return taoId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setQuanhouJiage(String quanhouJiage) {
        this.quanhouJiage = quanhouJiage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTaoId(String taoId) {
        this.taoId = taoId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
