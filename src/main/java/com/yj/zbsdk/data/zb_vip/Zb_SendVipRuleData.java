package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * A VIP plan that can be gifted.
 */
public class Zb_SendVipRuleData implements Serializable {
    public String id = "";
    public String name = "";
}
