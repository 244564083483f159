/*
 * Serializable holder whose three parts all start non-null: an empty Zb_HasVipInfoData and empty
 * lists of privileges and giftable plans.
 */
package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What VIP the user can gift.
 */
public class Zb_SendVipData implements Serializable {
    public Zb_HasVipInfoData has_vip_info = new Zb_HasVipInfoData();
    public List<Zb_SendPowerData> power = new ArrayList<>();
    public List<Zb_SendVipRuleData> vips = new ArrayList<>();
}
