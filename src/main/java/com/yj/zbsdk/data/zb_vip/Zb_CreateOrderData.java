/*
 * Serializable order: text amount and expiry, an int payType and a token, text starting empty.
 */
package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * A VIP order to pay.
 */
public class Zb_CreateOrderData implements Serializable {
    public String order_no = "";
    public String amount = "";
    public String expire_time = "";
    public int payType;
    public String token = "";
}
