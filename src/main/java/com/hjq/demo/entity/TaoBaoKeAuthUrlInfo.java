/*
 * Holds three string values (a pid, a relation authorization URL and a relation id) behind plain
 * getters and setters. Nothing is validated, combined or derived, so each field reads null until
 * it is set.
 */
package com.hjq.demo.entity;

public class TaoBaoKeAuthUrlInfo {

    private String pid;
    private String relationAuthUrl;
    private String relationId;

    public String getPid() {
        return pid;
    }

    public String getRelationAuthUrl() {
        return relationAuthUrl;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRelationAuthUrl(String relationAuthUrl) {
        this.relationAuthUrl = relationAuthUrl;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }
}
