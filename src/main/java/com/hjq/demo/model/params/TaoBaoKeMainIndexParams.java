/*
 * Holds two string values, id and positionCode, each null until set and returned exactly as
 * stored.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainIndexParams {

    private String id;
    private String positionCode;

    public String getId() {
        return id;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

}
