/*
 * Serializable ASO row with every ZbTaskInfoData field plus icon; text fields start empty, and the
 * int and boolean fields start at 0 and false.
 */
package com.yj.zbsdk.data.aso_home;

import java.io.Serializable;

/**
 * An ASO task of a list.
 */
public class AsoTaskInfoData implements Serializable {
    public String id = "";
    public int type;
    public String title = "";
    public String type_name = "";
    public String app_name = "";
    public String market_name = "";
    public String head_img = "";
    public String icon = "";
    public String duration = "";
    public String price = "";
    public String vip_price = "";
    public String balance_count = "";
    public int is_coin;
    public boolean is_doing;
    public boolean employer_is_vip;
    /**
     * Starts at "0" rather than empty, unlike the other text fields.
     */
    public String keepaliveId = "0";
    public String keepaliveIcon = "";
}
