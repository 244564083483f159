package com.yj.zbsdk.data.zb_vip;

import java.io.Serializable;

/**
 * The user's VIP page: who they are, their VIP, trial and the plan on offer.
 */
public class Zb_VipData implements Serializable {
    public String id = "";
    public String name = "";
    public String head_img = "";
    public String is_vip = "0";
    public boolean can_buy;
    public Zb_HasVipInfoData has_vip_info = new Zb_HasVipInfoData();
    public Zb_TryVipData try_vip = new Zb_TryVipData();
    public Zb_VipRuleData vip_rule = new Zb_VipRuleData();
}
