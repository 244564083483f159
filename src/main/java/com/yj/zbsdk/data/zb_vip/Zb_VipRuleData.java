/*
 * Serializable plan with seven text fields starting empty; prices, including real_price and
 * profit_improve, are kept as strings, not numbers.
 */
package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * The VIP plan on offer.
 */
public class Zb_VipRuleData implements Serializable {
    public String id = "";
    public String name = "";
    public String explain = "";
    public String tag = "";
    public String price = "";
    public String real_price = "";
    public String profit_improve = "";
}
