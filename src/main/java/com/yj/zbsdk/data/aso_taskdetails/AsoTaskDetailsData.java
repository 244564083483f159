/*
 * Serializable ASO detail with three prices (price, vip_price, no_vip_price), int flags and an int
 * count_down. task_type_info is a plain string here, while ZbTaskDetailsData holds it as an object
 * with a name.
 */
package com.yj.zbsdk.data.aso_taskdetails;

import java.io.Serializable;

/**
 * An ASO task in full.
 */
public class AsoTaskDetailsData implements Serializable {
    public String id = "";
    public String title = "";
    public String app_name = "";
    public String market_name = "";
    public String keyword = "";
    public String head_img = "";
    public String price = "";
    public String vip_price = "";
    public String no_vip_price = "";
    public int is_coin;
    public int is_vip;
    public String balance_count = "";
    public String complete_count = "";
    public String task_no = "";
    public String task_type_id = "";
    public String task_type_info = "";
    public int status;
    public int count_down;
}
