/*
 * Carries version-check data: a display version string and a numeric versionNum, a description, a
 * url, an id and two int flags. It is Serializable, so it can travel in Java serialization streams
 * such as Intent extras.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

/**
 * 功能：检查版本传的参数
 */
public class CheckVersionInfo implements Serializable {

    private String description;
    private int id;
    /**
     * int flags rather than booleans, so callers compare them against specific codes.
     */
    private int isNeed;
    private int isNotice;
    private String url;
    private String version;
    /**
     * Numeric form of the version that can be compared arithmetically, unlike the version string.
     */
    private int versionNum;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsNeed() {
        return isNeed;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNeed(int isNeed) {
        this.isNeed = isNeed;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }
}
