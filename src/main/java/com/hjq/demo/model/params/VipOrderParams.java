/*
 * Holds a package code, a payment method number and a price for a purchase request.
 */
package com.hjq.demo.model.params;

public class VipOrderParams {
    private String packageCode;
    /**
     * payWay is a primitive int, so an instance whose setPayWay is never called carries 0.
     */
    private int payWay;
    /**
     * The price is text, so no numeric parsing happens; "9.90" stays exactly "9.90".
     */
    private String price;


    public String getPackageCode() {
        return packageCode;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPrice() {
        return price;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
