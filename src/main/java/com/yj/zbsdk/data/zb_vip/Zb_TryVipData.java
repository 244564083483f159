package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * The user's VIP trial: type 0 unused, 1 running (expire_time seconds left), 2 ended.
 */
public class Zb_TryVipData implements Serializable {
    public int type;
    public int expire_time;
}
