/*
 * Describes one bar entry as seven String fields with plain accessors. Because it implements
 * Serializable, whole instances can be written with Java serialization, and TaoBaoKeMainIndexInfo
 * keeps a list of them as its barList.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * Since the class is Serializable, every field must stay serializable; all seven are String, which
 * is.
 */
public class TaoBaoKeMainBar implements Serializable {
    private String barLogo;
    private String barType;
    private String barTypeValue;
    private String cid;
    private String id;
    private String positionCode;
    private String title;

    public String getBarLogo() {
        return barLogo;
    }

    public String getBarType() {
        return barType;
    }

    public String getBarTypeValue() {
        return barTypeValue;
    }

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getTitle() {
        return title;
    }

    public void setBarLogo(String barLogo) {
        this.barLogo = barLogo;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public void setBarTypeValue(String barTypeValue) {
        this.barTypeValue = barTypeValue;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
