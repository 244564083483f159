/*
 * Wraps a single TaoBaoKeGoodDetailInfo under a data field. getData() returns null until setData
 * is called.
 */
package com.hjq.demo.entity;

public class TaoBaoKeTklInfo {

    private TaoBaoKeGoodDetailInfo data;

    public TaoBaoKeGoodDetailInfo getData() {
        return data;
    }

    public void setData(TaoBaoKeGoodDetailInfo data) {
        this.data = data;
    }
}
