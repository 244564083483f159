/*
 * Serializable task-hall row kept as public fields, all text starting empty; AsoTaskInfoData
 * repeats every field here and adds an icon.
 */
package com.yj.zbsdk.data;

import java.io.Serializable;

/**
 * A task of the task hall.
 */
public class ZbTaskInfoData implements Serializable {
    public String id = "";
    public int type;
    public String title = "";
    public String type_name = "";
    public String app_name = "";
    public String market_name = "";
    public String head_img = "";
    public String duration = "";
    public String price = "";
    public String vip_price = "";
    public String balance_count = "";
    public int is_coin;
    public boolean is_doing;
    public boolean employer_is_vip;
    /**
     * Starts at "0" rather than empty, unlike every other text field here.
     */
    public String keepaliveId = "0";
    public String keepaliveIcon = "";
}
