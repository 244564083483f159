package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * The user's current VIP.
 */
public class Zb_HasVipInfoData implements Serializable {
    public String expire_time = "";
}
