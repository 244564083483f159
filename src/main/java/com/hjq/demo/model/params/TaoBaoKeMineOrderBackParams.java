/*
 * Carries an order-recovery request that names the order by its type and its id, both as strings.
 */
package com.hjq.demo.model.params;

/**
 * 找回订单
 */
public class TaoBaoKeMineOrderBackParams {
    private String orderType;
    private String orderId;

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
