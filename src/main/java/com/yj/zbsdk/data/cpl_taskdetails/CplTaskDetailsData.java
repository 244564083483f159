package com.yj.zbsdk.data.cpl_taskdetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game (CPL) task in full: its steps, the user's sign-up and the game's download.
 */
public class CplTaskDetailsData implements Serializable {
    public String title = "";
    public String icon = "";
    public String dayBalance = "";
    public String price = "";
    public int is_coin;
    public String has_get = "";
    public String amount = "0";
    public String device_no = "";
    public int status;
    public String download_link = "";
    public String pack_name = "";
    public List<TaskUserInfo> user_info = new ArrayList<>();
    public List<TaskStep> steps = new ArrayList<>();
    public GameInfo game_info = new GameInfo();
}
