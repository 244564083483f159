/*
 * Holds one account relation: the linked account name, relation type, delete flag, whether it may
 * be modified, and its create and update times. Everything goes through plain getters and setters
 * with no checks.
 */
package com.hjq.demo.entity;

public class TaoBaoKeRelationInfo {

    /**
     * Both time fields are raw strings with no parsing.
     */
    private String createTime;
    /**
     * The delete flag is a String rather than a boolean, so it is compared as text.
     */
    private String delFlag;
    /**
     * modifyEnable is a primitive boolean, so it is false until set. Its getter uses the get
     * prefix instead of is.
     */
    private boolean modifyEnable;
    private String relationType;
    private String tbAccountName;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public boolean getModifyEnable() {
        return modifyEnable;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getTbAccountName() {
        return tbAccountName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setModifyEnable(boolean modifyEnable) {
        this.modifyEnable = modifyEnable;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public void setTbAccountName(String tbAccountName) {
        this.tbAccountName = tbAccountName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
