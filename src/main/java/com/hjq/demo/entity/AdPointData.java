/*
 * Holds one ad position name and seven Integer counters, exposed only through getters and setters
 * with no computation between them.
 */
package com.hjq.demo.entity;

public class AdPointData {

    private String adPosition;

    /**
     * All counters are boxed Integers, so each stays null until set; a caller that unboxes a null
     * one into an int, for example to add to it, gets a NullPointerException.
     */
    private Integer click;

    private Integer fail;

    private Integer renderFail;

    private Integer renderSuccess;

    private Integer showFail;

    private Integer showSuccess;

    /**
     * success and fail are separate fields beside the render and show pairs; nothing here keeps
     * any pair or any sum consistent.
     */
    private Integer success;

    public String getAdPosition() {
        return adPosition;
    }

    public Integer getClick() {
        return click;
    }

    public Integer getFail() {
        return fail;
    }

    public Integer getRenderFail() {
        return renderFail;
    }

    public Integer getRenderSuccess() {
        return renderSuccess;
    }

    public Integer getShowFail() {
        return showFail;
    }

    public Integer getShowSuccess() {
        return showSuccess;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public void setFail(Integer fail) {
        this.fail = fail;
    }

    public void setRenderFail(Integer renderFail) {
        this.renderFail = renderFail;
    }

    public void setRenderSuccess(Integer renderSuccess) {
        this.renderSuccess = renderSuccess;
    }

    public void setShowFail(Integer showFail) {
        this.showFail = showFail;
    }

    public void setShowSuccess(Integer showSuccess) {
        this.showSuccess = showSuccess;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
