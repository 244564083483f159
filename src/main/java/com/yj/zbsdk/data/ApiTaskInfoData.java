package com.yj.zbsdk.data;

import java.io.Serializable;

/**
 * A task offered by a partner, done on the partner's page.
 */
public class ApiTaskInfoData implements Serializable {
    public String id = "";
    public String title = "";
    public String icon = "";
    public String price = "";
    public boolean is_coin;
    public String url = "";
}
