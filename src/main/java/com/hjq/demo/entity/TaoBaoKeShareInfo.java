/*
 * Stores two share texts, shareContent and shareContentWx, together with a model string. It only
 * holds them; choosing which text to use is left to the caller.
 */
package com.hjq.demo.entity;

public class TaoBaoKeShareInfo {

    private String model;
    private String shareContent;
    private String shareContentWx;

    public String getModel() {
        return model;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareContentWx() {
        return shareContentWx;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareContentWx(String shareContentWx) {
        this.shareContentWx = shareContentWx;
    }
}
