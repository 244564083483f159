/*
 * Describes a configurable dialog with a title, text, image and link url, a button name, a
 * position, a delay and display flags. It also holds a list of nested DialogFindData entries for
 * its buttons, so one class models both the dialog and each of its buttons. Most flags are boxed
 * Integer or Boolean and may be null, while delay is a primitive int that defaults to 0.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DialogFindData {

    private String buttonName;
    /**
     * Boxed id; nothing here checks that it matches an id in dialogButtonList.
     */
    private Integer closeButtonId;
    /**
     * Primitive, so a missing value reads as 0 rather than null.
     */
    private int delay;
    private Integer enforce;
    private Integer id;
    private String imgUrl;
    private String position;
    /**
     * Boxed Integer; unboxing a null show throws NullPointerException.
     */
    private Integer show;
    /**
     * Boxed Boolean: if (getShowButtonName()) throws when it is null, while
     * Boolean.TRUE.equals(getShowButtonName()) treats null as false.
     */
    private Boolean showButtonName;
    private Boolean showText;
    private String text;
    private String title;
    private String url;

    /**
     * Nested entries of this same class; null until set, and each entry can hold its own list.
     */
    private List<DialogFindData> dialogButtonList;

    public String getButtonName() {
        return buttonName;
    }

    public Integer getCloseButtonId() {
        return closeButtonId;
    }

    public int getDelay() {
        return delay;
    }

    public List<DialogFindData> getDialogButtonList() {
        return dialogButtonList;
    }

    public Integer getEnforce() {
        return enforce;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPosition() {
        return position;
    }

    public Integer getShow() {
        return show;
    }

    public Boolean getShowButtonName() {
        return showButtonName;
    }

    public Boolean getShowText() {
        return showText;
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

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCloseButtonId(Integer closeButtonId) {
        this.closeButtonId = closeButtonId;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDialogButtonList(List<DialogFindData> dialogButtonList) {
        this.dialogButtonList = dialogButtonList;
    }

    public void setEnforce(Integer enforce) {
        this.enforce = enforce;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public void setShowButtonName(Boolean showButtonName) {
        this.showButtonName = showButtonName;
    }

    public void setShowText(Boolean showText) {
        this.showText = showText;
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
