package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * A privilege a gifted VIP brings.
 */
public class Zb_SendPowerData implements Serializable {
    public String name = "";
}
